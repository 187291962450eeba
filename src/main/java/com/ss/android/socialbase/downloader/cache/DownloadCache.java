/*
 * Defines a cross-process contract for a download store that holds DownloadInfo tasks and
 * DownloadChunk records, carried over Android Binder. A caller gets a DownloadCache from
 * DownloadCacheStub.asInterface. In the same process that is the service object itself; otherwise
 * it is a DownloadCacheProxy that packs each call's arguments into a Parcel, sends it under a
 * numbered transaction code and unpacks the reply. On the serving side,
 * DownloadCacheStub.onTransact checks the interface token, reads the arguments back in the same
 * order, calls the concrete method and writes a no-exception marker followed by any result. Proxy
 * and stub share the descriptor string, the code numbers and the field order, so a change to any
 * of these must be made on both sides together.
 */
package com.ss.android.socialbase.downloader.cache;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

/**
 * Each method is tied to one fixed transaction code, written as a literal in both onTransact and
 * DownloadCacheProxy. The codes run from 1 to 36 and do not follow declaration order, so
 * reordering declarations changes nothing on the wire. A new method needs a new unused code on
 * both sides. Every method declares RemoteException because a call through the proxy may cross a
 * process boundary.
 */
public interface DownloadCache extends IInterface {
    /**
     * Code 1. The proxy sends only the interface token, and the reply carries nothing but the
     * exception marker.
     */
    void clearAll() throws RemoteException;

    /**
     * Code 15. All four values travel as ints in parameter order, so nothing beyond int range fits
     * here, unlike updateRange and updateOffset, whose last value is a long.
     */
    void updateProgress(int downloadId, int chunkIndex, int start, int end) throws RemoteException;

    /**
     * Code 14. Sent as three ints followed by one long, and onTransact reads them back in exactly
     * that sequence.
     */
    void updateRange(int downloadId, int chunkIndex, int offset, long total) throws RemoteException;

    /**
     * Code 13. Two ints then a long, so the last value keeps its full 64-bit range across the
     * process boundary.
     */
    void updateOffset(int downloadId, int chunkIndex, long offset) throws RemoteException;

    /**
     * Code 34. The list goes through writeTypedList, which writes a null list as a count of -1; on
     * the serving side that count becomes null, not an empty list.
     */
    void saveChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException;

    /**
     * Code 36. The listener crosses as a binder reference rather than as copied fields, so the
     * receiving side gets an object it can call rather than a snapshot.
     */
    void insertTask(DownloadListener listener) throws RemoteException;

    /**
     * Code 11. A null chunk is encoded as a single 0 int; a present one as 1 followed by the
     * fields its own writeToParcel emits.
     */
    void saveChunk(DownloadChunk chunk) throws RemoteException;

    /**
     * Code 2. The boolean result comes back as an int, 1 for true and 0 for false.
     */
    boolean removeTask(int downloadId) throws RemoteException;

    /**
     * Code 17. The DownloadInfo uses the same 1/0 presence flag as saveChunk, and the boolean
     * result returns as 1 or 0.
     */
    boolean addTask(DownloadInfo info) throws RemoteException;

    /**
     * Code 3. A leading 0 in the reply means no task, so callers must be ready for null.
     */
    DownloadInfo getTaskById(int downloadId) throws RemoteException;

    /**
     * Code 24. Sends an int then a long and returns one DownloadInfo or null.
     */
    DownloadInfo getTaskSince(int downloadId, long timestamp) throws RemoteException;

    /**
     * Code 8 takes no arguments. Through the proxy the list and every element are new objects
     * built from the reply, so editing them changes nothing on the serving side.
     */
    List<DownloadInfo> getAllTasks() throws RemoteException;

    /**
     * Code 5. The string goes through writeString, which can also carry null.
     */
    List<DownloadInfo> getTasksByName(String packageName) throws RemoteException;

    /**
     * Code 35. Same wire layout as saveChunks (int id, then typed list); only the code differs, so
     * swapping 34 and 35 on one side would silently swap the two operations.
     */
    void appendChunks(int downloadId, List<DownloadChunk> newChunks) throws RemoteException;

    /**
     * Code 33. One DownloadInfo with the presence flag; there is no result beyond the exception
     * marker.
     */
    void updateTask(DownloadInfo info) throws RemoteException;

    /**
     * Code 12. Same layout as saveChunk, dispatched under a different code.
     */
    void updateChunk(DownloadChunk chunk) throws RemoteException;

    /**
     * Code 26. An int then a long in; a single nullable DownloadInfo out.
     */
    DownloadInfo getTaskByDate(int downloadId, long timestamp) throws RemoteException;

    /**
     * Code 9. The only list call whose elements are rebuilt with DownloadChunk.CREATOR rather than
     * DownloadInfo.CREATOR.
     */
    List<DownloadChunk> getChunks(int downloadId) throws RemoteException;

    /**
     * Code 6. One string in, typed DownloadInfo list out, the same shape as codes 4, 5 and 7.
     */
    List<DownloadInfo> getTasksByGroup(String group) throws RemoteException;

    /**
     * Code 20. No arguments and no result.
     */
    void clearCompleted() throws RemoteException;

    /**
     * Code 27. Same int-then-long layout as codes 23, 24, 26 and 28.
     */
    DownloadInfo getTaskAfter(int downloadId, long timestamp) throws RemoteException;

    /**
     * Code 7. One string in, typed DownloadInfo list out.
     */
    List<DownloadInfo> getTasksByPath(String path) throws RemoteException;

    /**
     * Code 10. Unlike removeTask (code 2), the reply carries no value after the exception marker.
     */
    void deleteTask(int downloadId) throws RemoteException;

    /**
     * Code 31. No arguments; the boolean comes back as an int.
     */
    boolean hasPendingTasks() throws RemoteException;

    /**
     * Code 28. An int then a long in; a nullable DownloadInfo out.
     */
    DownloadInfo getTaskBefore(int downloadId, long timestamp) throws RemoteException;

    /**
     * Code 32. No arguments; the boolean comes back as an int.
     */
    boolean isClosed() throws RemoteException;

    /**
     * Code 18. One int in, boolean back as 1 or 0.
     */
    boolean hasTask(int downloadId) throws RemoteException;

    /**
     * Code 19. One int in, boolean back as 1 or 0.
     */
    boolean isCompleted(int downloadId) throws RemoteException;

    /**
     * Code 21. One int in, a nullable DownloadInfo out.
     */
    DownloadInfo getLatestTask(int downloadId) throws RemoteException;

    /**
     * Code 4. One string in, typed DownloadInfo list out.
     */
    List<DownloadInfo> getTasksByUrl(String url) throws RemoteException;

    /**
     * Code 22, the only call with four arguments. Both strings may be null on the wire, since
     * writeString and readString carry null.
     */
    DownloadInfo getTaskByKey(int downloadId, long timestamp, String packageName, String eventHash) throws RemoteException;

    /**
     * Code 23. An int then a long in; a nullable DownloadInfo out.
     */
    DownloadInfo getTaskAt(int downloadId, long timestamp) throws RemoteException;

    /**
     * Code 25. One int in, nullable DownloadInfo out.
     */
    DownloadInfo getRunningTask(int downloadId) throws RemoteException;

    /**
     * Code 29. One int in, nullable DownloadInfo out.
     */
    DownloadInfo getFailedTask(int downloadId) throws RemoteException;

    /**
     * Code 30. One int in, nullable DownloadInfo out.
     */
    DownloadInfo getPausedTask(int downloadId) throws RemoteException;
    
    /**
     * Code 16. Takes two ints, yet like the lookups by id it returns a single nullable
     * DownloadInfo, rebuilt on the caller side with DownloadInfo.CREATOR.
     */
    DownloadInfo getChunk(int downloadId, int chunkIndex) throws RemoteException;

    /**
     * Server-side base class. A concrete subclass supplies the DownloadCache methods, and this
     * Binder turns incoming transactions into calls on them. Its asBinder returns the object
     * itself, so that object is what gets handed to other processes.
     */
    abstract class DownloadCacheStub extends Binder implements DownloadCache {
        public DownloadCacheStub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it when caller and service share a process. Same-process calls then skip
            // parceling entirely.
            attachInterface(this, "com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
        }

        /**
         * Picks direct use or a proxy for a binder received from elsewhere. Callers should always
         * go through here rather than constructing DownloadCacheProxy themselves, so that
         * same-process calls avoid the transaction path.
         */
        public static DownloadCache asInterface(IBinder iBinder) {
            IInterface iin;
            // A null binder yields null, so callers must check the result before use.
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface returns the attached object only when the binder lives in this
            // process and was registered under the identical descriptor; for a remote binder it
            // returns null.
            iin = iBinder.queryLocalInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
            // The instanceof check stops an object registered under the same descriptor but of
            // another type from being cast and used here.
            if (iin != null && (iin instanceof DownloadCache)) {
                return (DownloadCache) iin;
            }
            // Remote case. Every call on the returned proxy becomes a synchronous transaction on
            // iBinder, so the calling thread waits for the serving side to finish.
            return new DownloadCacheProxy(iBinder);
        }

        /**
         * Returns the fallback shared by all proxies. While it is null, a proxy always parses the
         * remote reply itself, even when transact reports the code as unhandled.
         */
        public static DownloadCache getDefaultImpl() {
            return DownloadCacheProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches one incoming call by its code, and returns true for each handled code so the
         * Binder layer knows it was recognised. Arguments are read in exactly the order the proxy
         * wrote them. Java evaluates call arguments left to right, so data.readInt(),
         * data.readInt(), data.readLong() fills the first, second and third parameters in turn.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    DownloadInfo _arg0;
                    DownloadChunk _arg02;
                    DownloadListener _arg1;
                    DownloadChunk _arg03;
                    DownloadInfo _arg04;
                    // enforceInterface reads the token that writeInterfaceToken put first and
                    // throws if the descriptor differs, so a caller using another interface never
                    // reaches clearAll. Every case starts with this same check.
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    clearAll();
                    // The marker is written only after the call returns normally. The proxy's
                    // readException consumes it before reading any result, so the marker must
                    // always precede result data.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // The int read here is the id the proxy wrote right after the token.
                    boolean _result = removeTask(data.readInt());
                    reply.writeNoException();
                    // Booleans cross as ints: true becomes 1 and false becomes 0. The proxy treats
                    // any non-zero value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    DownloadInfo _result2 = getTaskById(data.readInt());
                    reply.writeNoException();
                    // Presence flag: 1 followed by the object's fields, or a lone 0 for null. It
                    // matches the check the proxy makes before calling DownloadInfo.CREATOR.
                    if (_result2 != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value being
                        // written into the reply.
                        _result2.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 4:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // writeTypedList writes the element count and then each element, or -1 for a
                    // null list; the proxy's createTypedArrayList turns -1 back into null.
                    List<DownloadInfo> _result3 = getTasksByUrl(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(_result3);
                    return true;
                case 5:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Same string-in, list-out layout as code 4, for getTasksByName.
                    List<DownloadInfo> _result4 = getTasksByName(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(_result4);
                    return true;
                case 6:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Same layout again, for getTasksByGroup.
                    List<DownloadInfo> _result5 = getTasksByGroup(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(_result5);
                    return true;
                case 7:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Same layout again, for getTasksByPath.
                    List<DownloadInfo> _result6 = getTasksByPath(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(_result6);
                    return true;
                case 8:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // getAllTasks takes no arguments, so nothing is read after the token.
                    List<DownloadInfo> _result7 = getAllTasks();
                    reply.writeNoException();
                    reply.writeTypedList(_result7);
                    return true;
                case 9:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // The id is the only argument; the reply holds DownloadChunk entries, and the
                    // proxy reads them with DownloadChunk.CREATOR.
                    List<DownloadChunk> _result8 = getChunks(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(_result8);
                    return true;
                case 10:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Code 10 writes only the no-exception marker, and the proxy reads nothing
                    // after it.
                    deleteTask(data.readInt());
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // The leading int decides whether a DownloadChunk follows; 0 means the caller
                    // passed null, and saveChunk then receives null.
                    if (data.readInt() != 0) {
                        _arg02 = DownloadChunk.CREATOR.createFromParcel(data);
                    } else {
                        _arg02 = null;
                    }
                    saveChunk(_arg02);
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Same presence-flag decoding as code 11, but handed to updateChunk.
                    if (data.readInt() != 0) {
                        _arg03 = DownloadChunk.CREATOR.createFromParcel(data);
                    } else {
                        _arg03 = null;
                    }
                    updateChunk(_arg03);
                    reply.writeNoException();
                    return true;
                case 13:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // The order int, int, long matches the proxy's updateOffset. Reading the long
                    // before an int would misalign every field after it.
                    updateOffset(data.readInt(), data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
                case 14:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Three ints then a long, matching the proxy's three writeInt calls and one
                    // writeLong for updateRange.
                    updateRange(data.readInt(), data.readInt(), data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
                case 15:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // All four values are read as ints, matching the four writeInt calls in the
                    // proxy's updateProgress.
                    updateProgress(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 16:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Two ints in; the result uses the same presence flag as the single-task
                    // lookups.
                    DownloadInfo _result9 = getChunk(data.readInt(), data.readInt());
                    reply.writeNoException();
                    if (_result9 != null) {
                        reply.writeInt(1);
                        _result9.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 17:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // addTask receives null when the flag is 0, and its boolean result goes back
                    // as 1 or 0.
                    if (data.readInt() != 0) {
                        _arg0 = DownloadInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    boolean _result10 = addTask(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result10 ? 1 : 0);
                    return true;
                case 18:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // One int in, boolean out as 1 or 0.
                    boolean _result11 = hasTask(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result11 ? 1 : 0);
                    return true;
                case 19:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // One int in, boolean out as 1 or 0.
                    boolean _result12 = isCompleted(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result12 ? 1 : 0);
                    return true;
                case 20:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // No arguments, and only the marker in the reply.
                    clearCompleted();
                    reply.writeNoException();
                    return true;
                case 21:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // One int in, nullable DownloadInfo out with the presence flag.
                    DownloadInfo _result13 = getLatestTask(data.readInt());
                    reply.writeNoException();
                    if (_result13 != null) {
                        reply.writeInt(1);
                        _result13.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 22:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Read as int, long, string, string. The two readString calls return values in
                    // the order the proxy's writeString calls stored them, so swapping those
                    // writes would pass packageName as eventHash without any error.
                    DownloadInfo _result14 = getTaskByKey(data.readInt(), data.readLong(), data.readString(), data.readString());
                    reply.writeNoException();
                    if (_result14 != null) {
                        reply.writeInt(1);
                        _result14.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 23:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Codes 23, 24, 26, 27 and 28 share one layout: an int and a long in, one
                    // nullable DownloadInfo out. Only the method called differs.
                    DownloadInfo _result15 = getTaskAt(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (_result15 != null) {
                        reply.writeInt(1);
                        _result15.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 24:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    DownloadInfo _result16 = getTaskSince(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (_result16 != null) {
                        reply.writeInt(1);
                        _result16.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 25:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Codes 25, 29 and 30 share the one-int-in, nullable-DownloadInfo-out layout.
                    DownloadInfo _result17 = getRunningTask(data.readInt());
                    reply.writeNoException();
                    if (_result17 != null) {
                        reply.writeInt(1);
                        _result17.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 26:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    DownloadInfo _result18 = getTaskByDate(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (_result18 != null) {
                        reply.writeInt(1);
                        _result18.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 27:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    DownloadInfo _result19 = getTaskAfter(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (_result19 != null) {
                        reply.writeInt(1);
                        _result19.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 28:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    DownloadInfo _result20 = getTaskBefore(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (_result20 != null) {
                        reply.writeInt(1);
                        _result20.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 29:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    DownloadInfo _result21 = getFailedTask(data.readInt());
                    reply.writeNoException();
                    if (_result21 != null) {
                        reply.writeInt(1);
                        _result21.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 30:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    DownloadInfo _result22 = getPausedTask(data.readInt());
                    reply.writeNoException();
                    if (_result22 != null) {
                        reply.writeInt(1);
                        _result22.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 31:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // No arguments; the result is sent as 1 or 0.
                    boolean _result23 = hasPendingTasks();
                    reply.writeNoException();
                    reply.writeInt(_result23 ? 1 : 0);
                    return true;
                case 32:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // No arguments; the result is sent as 1 or 0.
                    boolean _result24 = isClosed();
                    reply.writeNoException();
                    reply.writeInt(_result24 ? 1 : 0);
                    return true;
                case 33:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Same presence-flag decoding as code 17; updateTask returns nothing, so only
                    // the marker follows.
                    if (data.readInt() != 0) {
                        _arg04 = DownloadInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg04 = null;
                    }
                    updateTask(_arg04);
                    reply.writeNoException();
                    return true;
                case 34:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // createTypedArrayList reads the count, then builds each DownloadChunk with
                    // DownloadChunk.CREATOR. A count of -1 yields null and 0 yields an empty list.
                    saveChunks(data.readInt(), data.createTypedArrayList(DownloadChunk.CREATOR));
                    reply.writeNoException();
                    return true;
                case 35:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Same layout as code 34, dispatched to appendChunks instead.
                    appendChunks(data.readInt(), data.createTypedArrayList(DownloadChunk.CREATOR));
                    reply.writeNoException();
                    return true;
                case 36:
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // readStrongBinder returns the binder the proxy wrote for the callback, or
                    // null. DownloadListenerStub.asInterface turns it back into a DownloadListener
                    // that insertTask can call.
                    _arg1 = DownloadListener.DownloadListenerStub.asInterface(data.readStrongBinder());
                    insertTask(_arg1);
                    reply.writeNoException();
                    return true;
                // IBinder.getInterfaceDescriptor sends INTERFACE_TRANSACTION to a remote binder.
                // No token check applies here, because the asker does not yet know the descriptor.
                case INTERFACE_TRANSACTION:
                    // Replies with the interface descriptor.
                    reply.writeString("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    return true;
                default:
                    // Codes not listed above go to Binder.onTransact, which handles the
                    // framework's own codes and returns false for anything else. The proxy sees
                    // that false from transact and may then use the default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side. Each method obtains two pooled Parcels, writes the token and its arguments,
         * and calls transact with flags 0 so the thread waits for the reply. Both Parcels are
         * recycled in finally, whether the call returns or throws.
         */
        public static class DownloadCacheProxy implements DownloadCache {
            /**
             * Process-wide fallback, read through DownloadCacheStub.getDefaultImpl. It is
             * consulted only when transact returns false, meaning the serving side did not handle
             * the code.
             */
            public static DownloadCache defaultImpl;
            /**
             * Binder of the serving side. asBinder also returns it, so passing this proxy to
             * another process hands over the original service rather than the proxy.
             */
            public IBinder remote;

            public DownloadCacheProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void clearAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // The || sends control to readException both when the call went through and
                    // when it went unhandled with no fallback set. Only a false return with a
                    // fallback present delegates to defaultImpl.
                    if (this.remote.transact(1, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        // readException rethrows an exception that the serving side wrote into the
                        // reply; otherwise it just consumes the no-exception marker.
                        _reply.readException();
                    } else {
                        DownloadCacheStub.getDefaultImpl().clearAll();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateProgress(int id, int index, int start, int offset) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    _data.writeInt(index);
                    _data.writeInt(start);
                    _data.writeInt(offset);
                    // id, index, start and offset go out as four ints under code 15, the order
                    // onTransact reads them back.
                    if (this.remote.transact(15, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadCacheStub.getDefaultImpl().updateProgress(id, index, start, offset);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateRange(int id, int index, int start, long offset) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    _data.writeInt(index);
                    _data.writeInt(start);
                    // The last value is written as a long, matching the stub's readLong for code
                    // 14.
                    _data.writeLong(offset);
                    if (this.remote.transact(14, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadCacheStub.getDefaultImpl().updateRange(id, index, start, offset);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateOffset(int id, int index, long current) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    _data.writeInt(index);
                    // Two ints then a long under code 13; the stub reads them in the same order.
                    _data.writeLong(current);
                    if (this.remote.transact(13, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadCacheStub.getDefaultImpl().updateOffset(id, index, current);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void saveChunks(int id, List<DownloadChunk> list) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // writeTypedList writes a null list as -1, so saveChunks on the serving side
                    // also receives null.
                    _data.writeTypedList(list);
                    if (this.remote.transact(34, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadCacheStub.getDefaultImpl().saveChunks(id, list);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void insertTask(DownloadListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // A null callback is sent as a null binder. Otherwise the listener's binder is
                    // written, so the service holds a reference to the caller's object, not a
                    // copy.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.remote.transact(36, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadCacheStub.getDefaultImpl().insertTask(callback);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void saveChunk(DownloadChunk chunk) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Flag 1 plus the chunk's fields, or a lone 0 for null. writeToParcel gets
                    // flags 0 here because this is an argument, not a return value.
                    if (chunk != null) {
                        _data.writeInt(1);
                        chunk.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.remote.transact(11, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadCacheStub.getDefaultImpl().saveChunk(chunk);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean removeTask(int id) throws RemoteException {
                // _result starts true and flips only when the reply int is 0, so any non-zero int
                // reads as true. For example, the stub writes 1 for true, readInt returns 1 and
                // the method returns true.
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // The test is inverted compared with the void methods. When transact returns
                    // false and a fallback exists, its answer is returned at once; in every other
                    // case the reply is parsed. finally still recycles both Parcels on the early
                    // return.
                    if (!this.remote.transact(2, _data, _reply, 0) && DownloadCacheStub.getDefaultImpl() != null) {
                        return DownloadCacheStub.getDefaultImpl().removeTask(id);
                    }
                    // If the serving side threw, readException throws before readInt, so no
                    // boolean is read from an error reply.
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean addTask(DownloadInfo info) throws RemoteException {
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    if (info != null) {
                        _data.writeInt(1);
                        // Same presence-flag encoding as saveChunk, with the DownloadInfo's own
                        // writeToParcel supplying the fields.
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Same inverted fallback test as removeTask; the boolean is then decoded from
                    // a 1 or 0 int.
                    if (!this.remote.transact(17, _data, _reply, 0) && DownloadCacheStub.getDefaultImpl() != null) {
                        return DownloadCacheStub.getDefaultImpl().addTask(info);
                    }
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this proxy, so a proxy can be passed to another
                // process as the original service.
                return this.remote;
            }

            @Override
            public DownloadInfo getTaskById(int id) throws RemoteException {
                DownloadInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // If transact returned false and no fallback exists, the reply is empty. Reads
                    // past the end of a Parcel give 0, so readException finds no exception and the
                    // result comes out null rather than an error.
                    if (this.remote.transact(3, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            // The object is fully read from _reply while the return value is
                            // evaluated. This must happen before finally recycles _reply.
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    return DownloadCacheStub.getDefaultImpl().getTaskById(id);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo getTaskSince(int id, long timestamp) throws RemoteException {
                DownloadInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // The id goes first and the timestamp second, matching the stub's readInt and
                    // readLong for code 24.
                    _data.writeLong(timestamp);
                    if (this.remote.transact(24, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    return DownloadCacheStub.getDefaultImpl().getTaskSince(id, timestamp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getAllTasks() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    if (this.remote.transact(8, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        // createTypedArrayList builds a new list from the reply. If the serving
                        // side returned null, the -1 count makes this null as well.
                        return _reply.createTypedArrayList(DownloadInfo.CREATOR);
                    }
                    return DownloadCacheStub.getDefaultImpl().getAllTasks();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getTasksByName(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // A null name is carried through writeString and arrives at the serving side
                    // as null.
                    _data.writeString(name);
                    if (this.remote.transact(5, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.createTypedArrayList(DownloadInfo.CREATOR);
                    }
                    return DownloadCacheStub.getDefaultImpl().getTasksByName(name);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void appendChunks(int id, List<DownloadChunk> list) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // Same id-then-list layout as saveChunks; only the code, 35, tells the two
                    // apart.
                    _data.writeTypedList(list);
                    if (this.remote.transact(35, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadCacheStub.getDefaultImpl().appendChunks(id, list);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateTask(DownloadInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    if (info != null) {
                        _data.writeInt(1);
                        // Presence flag 1 plus the task's fields, or 0 for null, read back by case
                        // 33.
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.remote.transact(33, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadCacheStub.getDefaultImpl().updateTask(info);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateChunk(DownloadChunk chunk) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    if (chunk != null) {
                        _data.writeInt(1);
                        // Encoded like saveChunk but sent under code 12.
                        chunk.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.remote.transact(12, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadCacheStub.getDefaultImpl().updateChunk(chunk);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo getTaskByDate(int id, long timestamp) throws RemoteException {
                DownloadInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    _data.writeLong(timestamp);
                    // Code 26 with an int and a long; the reply is decoded exactly as in
                    // getTaskById.
                    if (this.remote.transact(26, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    return DownloadCacheStub.getDefaultImpl().getTaskByDate(id, timestamp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DownloadChunk> getChunks(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    if (this.remote.transact(9, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The elements are built with DownloadChunk.CREATOR; using
                        // DownloadInfo.CREATOR here would misread every field.
                        return _reply.createTypedArrayList(DownloadChunk.CREATOR);
                    }
                    return DownloadCacheStub.getDefaultImpl().getChunks(id);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getTasksByGroup(String group) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeString(group);
                    // Code 6; the reply parsing is the same as for the other string queries.
                    if (this.remote.transact(6, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.createTypedArrayList(DownloadInfo.CREATOR);
                    }
                    return DownloadCacheStub.getDefaultImpl().getTasksByGroup(group);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearCompleted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // No arguments beyond the token; the reply holds only the exception marker.
                    if (this.remote.transact(20, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadCacheStub.getDefaultImpl().clearCompleted();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo getTaskAfter(int id, long timestamp) throws RemoteException {
                DownloadInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    _data.writeLong(timestamp);
                    // Code 27, same int-then-long write order as the other timestamp lookups.
                    if (this.remote.transact(27, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    return DownloadCacheStub.getDefaultImpl().getTaskAfter(id, timestamp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getTasksByPath(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeString(path);
                    // Code 7; the string is the only argument.
                    if (this.remote.transact(7, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.createTypedArrayList(DownloadInfo.CREATOR);
                    }
                    return DownloadCacheStub.getDefaultImpl().getTasksByPath(path);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteTask(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // Only the exception marker is read back, even though removeTask, with the
                    // same argument, returns a boolean.
                    if (this.remote.transact(10, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        DownloadCacheStub.getDefaultImpl().deleteTask(id);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean hasPendingTasks() throws RemoteException {
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // Same inverted fallback test as removeTask. The result is true for any
                    // non-zero reply int and false only for 0.
                    if (!this.remote.transact(31, _data, _reply, 0) && DownloadCacheStub.getDefaultImpl() != null) {
                        return DownloadCacheStub.getDefaultImpl().hasPendingTasks();
                    }
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo getTaskBefore(int id, long timestamp) throws RemoteException {
                DownloadInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    _data.writeLong(timestamp);
                    // Code 28, decoded with the same presence flag as the other single-task
                    // lookups.
                    if (this.remote.transact(28, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    return DownloadCacheStub.getDefaultImpl().getTaskBefore(id, timestamp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isClosed() throws RemoteException {
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    // No arguments; a false transact with a fallback returns the fallback's value,
                    // otherwise the int from the reply decides.
                    if (!this.remote.transact(32, _data, _reply, 0) && DownloadCacheStub.getDefaultImpl() != null) {
                        return DownloadCacheStub.getDefaultImpl().isClosed();
                    }
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean hasTask(int id) throws RemoteException {
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // Code 18; the boolean is true for any non-zero reply int.
                    if (!this.remote.transact(18, _data, _reply, 0) && DownloadCacheStub.getDefaultImpl() != null) {
                        return DownloadCacheStub.getDefaultImpl().hasTask(id);
                    }
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isCompleted(int id) throws RemoteException {
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // Code 19; the boolean is true for any non-zero reply int.
                    if (!this.remote.transact(19, _data, _reply, 0) && DownloadCacheStub.getDefaultImpl() != null) {
                        return DownloadCacheStub.getDefaultImpl().isCompleted(id);
                    }
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo getLatestTask(int id) throws RemoteException {
                DownloadInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // Code 21; a leading 0 in the reply yields null.
                    if (this.remote.transact(21, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    return DownloadCacheStub.getDefaultImpl().getLatestTask(id);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo getRunningTask(int id) throws RemoteException {
                DownloadInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // Code 25; a leading 0 in the reply yields null.
                    if (this.remote.transact(25, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    return DownloadCacheStub.getDefaultImpl().getRunningTask(id);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo getFailedTask(int id) throws RemoteException {
                DownloadInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // Code 29; a leading 0 in the reply yields null.
                    if (this.remote.transact(29, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    return DownloadCacheStub.getDefaultImpl().getFailedTask(id);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo getPausedTask(int id) throws RemoteException {
                DownloadInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // Code 30; a leading 0 in the reply yields null.
                    if (this.remote.transact(30, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    return DownloadCacheStub.getDefaultImpl().getPausedTask(id);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getTasksByUrl(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeString(url);
                    // Code 4; the reply is a typed DownloadInfo list, or null if the serving side
                    // returned null.
                    if (this.remote.transact(4, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.createTypedArrayList(DownloadInfo.CREATOR);
                    }
                    return DownloadCacheStub.getDefaultImpl().getTasksByUrl(url);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Fields are written in the order int, long, string, string, which the stub reads back
             * for code 22.
             */
            @Override
            public DownloadInfo getTaskByKey(int id, long timestamp, String packageName, String eventHash) throws RemoteException {
                DownloadInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    _data.writeLong(timestamp);
                    _data.writeString(packageName);
                    _data.writeString(eventHash);
                    // The only call whose fallback receives four arguments. The reply still
                    // carries a single nullable DownloadInfo behind the presence flag.
                    if (this.remote.transact(22, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    return DownloadCacheStub.getDefaultImpl().getTaskByKey(id, timestamp, packageName, eventHash);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo getTaskAt(int id, long timestamp) throws RemoteException {
                DownloadInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // The timestamp is written as a long after the int id, the order case 23
                    // reads.
                    _data.writeLong(timestamp);
                    if (this.remote.transact(23, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    return DownloadCacheStub.getDefaultImpl().getTaskAt(id, timestamp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo getChunk(int id, int index) throws RemoteException {
                DownloadInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl");
                    _data.writeInt(id);
                    // Two ints, id then index, for code 16; the reply is decoded as a
                    // DownloadInfo, matching what case 16 writes.
                    _data.writeInt(index);
                    if (this.remote.transact(16, _data, _reply, 0) || DownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    return DownloadCacheStub.getDefaultImpl().getChunk(id, index);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
