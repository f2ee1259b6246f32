/*
 * Describes a device document by name, type, modified date, size text and path, all strings, and
 * carries it between components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the five fields in the same order, and CREATOR rebuilds each instance through that
 * constructor.
 */
package com.galdarix.publishing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A document found on the device for a live; handed back from the file chooser in a parcel.
 */
public class LocalFileBean implements Parcelable {

    private String fileName;
    // pdf / ppt / pptx, or a MIME type
    private String fileType;
    private String modifyDate;
    private String fileSize;
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * The no-arg constructor builds an empty instance to be filled field by field through the
     * setters.
     */
    public LocalFileBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout; a new field must be written and read at the same
        // position in both methods.
        dest.writeString(this.fileName);
        dest.writeString(this.fileType);
        dest.writeString(this.modifyDate);
        dest.writeString(this.fileSize);
        dest.writeString(this.filePath);
    }

    /**
     * Reads in the order writeToParcel wrote; any mismatch would shift values into the wrong
     * fields, such as a size landing in the date.
     */
    protected LocalFileBean(Parcel in) {
        this.fileName = in.readString();
        this.fileType = in.readString();
        this.modifyDate = in.readString();
        this.fileSize = in.readString();
        this.filePath = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<LocalFileBean> CREATOR = new Parcelable.Creator<LocalFileBean>() {
        @Override
        public LocalFileBean createFromParcel(Parcel source) {
            return new LocalFileBean(source);
        }

        @Override
        public LocalFileBean[] newArray(int size) {
            // Parcelable.Creator requires this; the returned array's entries start as null.
            return new LocalFileBean[size];
        }
    };
}
