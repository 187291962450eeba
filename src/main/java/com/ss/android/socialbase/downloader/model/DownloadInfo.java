/*
 * Immutable record of a download task, an int id plus the save folder and file name, that can be
 * sent across processes in a Parcel.
 */
package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A download task: its id and the folder and name of the file it saves to.
 */
public class DownloadInfo implements Parcelable {
    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel
            // writes; swapping either side would exchange savePath and name.
            return new DownloadInfo(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    private final int id;
    private final String savePath;
    private final String name;

    public DownloadInfo(int id, String savePath, String name) {
        this.id = id;
        this.savePath = savePath;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the reads in CREATOR.
        dest.writeInt(id);
        dest.writeString(savePath);
        dest.writeString(name);
    }
}
