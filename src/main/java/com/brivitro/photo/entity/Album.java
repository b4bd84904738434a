package com.brivitro.photo.entity;

import java.util.List;

/**
 * One media-store bucket (folder) and its pictures; bucket id "0" is the "all pictures" album.
 */
public class Album {

    private String name;
    private String bucketId;
    private List<XPicture> pictures;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public List<XPicture> getPictures() {
        return pictures;
    }

    public void setPictures(List<XPicture> pictures) {
        this.pictures = pictures;
    }
}
