package com.brivitro.photo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture: a local file (path) or a server picture (path holds its url, id its server id).
 * Handed between the pick, album, crop and browse screens as a Parcelable; a list of them travels
 * as an ArrayList extra.
 */
public class XPicture implements Parcelable {

    public String path;
    public int id;
    private String description;
    private String editStatus;
    private String fileName;
    private long createTime;
    private long dateModified;
    private boolean selected;

    public XPicture() {
    }

    protected XPicture(Parcel in) {
        path = in.readString();
        id = in.readInt();
        description = in.readString();
        editStatus = in.readString();
        fileName = in.readString();
        createTime = in.readLong();
        dateModified = in.readLong();
        selected = in.readByte() != 0;
    }

    public static final Creator<XPicture> CREATOR = new Creator<XPicture>() {
        @Override
        public XPicture createFromParcel(Parcel in) {
            return new XPicture(in);
        }

        @Override
        public XPicture[] newArray(int size) {
            return new XPicture[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(id);
        dest.writeString(description);
        dest.writeString(editStatus);
        dest.writeString(fileName);
        dest.writeLong(createTime);
        dest.writeLong(dateModified);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A server picture is shown and told apart (path contains "http") by its url, so the url is
     * its path.
     */
    public void setImgUrl(String imgUrl) {
        this.path = imgUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEditStatus(String editStatus) {
        this.editStatus = editStatus;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
