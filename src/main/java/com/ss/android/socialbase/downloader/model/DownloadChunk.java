/*
 * Tracks where in the file a chunk's next byte goes, moving forward as bytes are written; a Parcel
 * carries only that long, so a chunk read back resumes at the same offset.
 */
package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chunk of a download, tracking the file offset its next byte goes to.
 */
public class DownloadChunk implements Parcelable {
    public static final Creator<DownloadChunk> CREATOR = new Creator<DownloadChunk>() {
        @Override
        public DownloadChunk createFromParcel(Parcel in) {
            return new DownloadChunk(in.readLong());
        }

        @Override
        public DownloadChunk[] newArray(int size) {
            return new DownloadChunk[size];
        }
    };

    private long currentOffset;

    public DownloadChunk(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    /**
     * Example: a chunk at 4 advanced by 3 and then 2 stands at 9, just past the last byte written.
     */
    public void advanceOffset(long length) {
        currentOffset += length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(currentOffset);
    }
}
