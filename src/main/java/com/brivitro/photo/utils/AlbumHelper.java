/*
 * Reads external images of four MIME types from MediaStore, newest first, groups them by bucket id
 * into Album objects, and puts a synthetic album holding every picture at the front. loadAlbums
 * must run before getAllPictures, because that method reads index 0 of the shared albums list.
 * getAlbums hands out that same list instance, so a caller's reference is refilled in place on
 * each reload. Each picture carries its id, path, modification time and a fixed edit-status
 * string.
 */
package com.brivitro.photo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.brivitro.photo.entity.Album;
import com.brivitro.photo.entity.XPicture;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取系统相册中的所有图片信息，按照文件夹（相册）分组，
 * 并在列表首位新建一个“所有图片”相册，包含全部图片
 */
public class AlbumHelper {

    private ContentResolver contentResolver;
    /**
     * The list is cleared and refilled by loadAlbums rather than replaced, so lists already
     * returned by getAlbums see every reload.
     */
    private List<Album> albums = new ArrayList<>();

    public AlbumHelper(Context context) {
        contentResolver = context.getContentResolver();
    }

    // 查找Id对应相册的索引index
    private int findAlbumIndex(List<Album> albumList, String albumId) {
        // Linear scan by bucket id, so grouping n pictures into k buckets costs about n·k
        // comparisons. The result -1 tells loadAlbums to create a new album.
        int i = 0;
        for (; i < albumList.size(); i++) {
            Album album = albumList.get(i);
            if (album.getBucketId().equals(albumId)) {
                return i;
            }
        }
        return -1;
    }

    public List<XPicture> getAllPictures() {
        // Requires a prior loadAlbums call, since get(0) throws on an empty list. The returned
        // list belongs to the synthetic album and is not a copy.
        return albums.get(0).getPictures();
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public boolean loadAlbums() {
        List<Album> albumList = new ArrayList<>();
        String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.PICASA_ID,
                MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.TITLE,
                MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_MODIFIED, MediaStore.Images.ImageColumns.MIME_TYPE};
        // Rows arrive sorted by date_modified descending and are appended in that order, so each
        // album's pictures stay newest-first. Albums themselves are ordered by when their bucket
        // is first seen, which is by their newest picture.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " +
                        MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " +
                        MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " +
                        MediaStore.Images.ImageColumns.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/jpg", "image/png", "image/gif"}, "date_modified DESC");
        // With no matching rows the loop is skipped, albumList stays empty, and the result holds
        // only the synthetic album with an empty picture list.
        if (cursor.moveToFirst()) {
            do {
                // 一个Picture将被放到一个Album中
                int pictureId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));
                long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED));

                String albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                String albumId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID));
                // Example: rows from buckets X, Y, X give -1, -1, then 0, so the third picture is
                // appended to X's album.
                int albumIndex = findAlbumIndex(albumList, albumId);
                if (albumIndex == -1) {
                    // do not exist, create
                    Album album = new Album();
                    album.setName(albumName);
                    album.setBucketId(albumId);
                    XPicture picture = new XPicture();
                    picture.setId(pictureId);
                    picture.setEditStatus("图片未编辑");
                    picture.setPath(path);
                    picture.setDateModified(dateModified);
                    album.setPictures(new ArrayList<XPicture>());
                    album.getPictures().add(picture);
                    albumList.add(album);
                } else {
                    // index found, exist
                    Album album = albumList.get(albumIndex);
                    XPicture picture = new XPicture();
                    picture.setId(pictureId);
                    picture.setEditStatus("图片未编辑");
                    picture.setPath(path);
                    picture.setDateModified(dateModified);
                    album.getPictures().add(picture);
                    albumList.set(albumIndex, album);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        // The all-pictures list concatenates whole albums, so it is not globally date-sorted. For
        // albums A [a1, a3] and B [b2], the result is a1, a3, b2 even when b2 is newer than a3.
        List<XPicture> allPictures = new ArrayList<>();
        for (int i = 0; i < albumList.size(); i++) {
            Album album = albumList.get(i);
            allPictures.addAll(album.getPictures());
        }
        Album allPicAlbum = new Album();
        allPicAlbum.setName("所有图片");
        allPicAlbum.setBucketId("0");
        allPicAlbum.setPictures(allPictures);
        // The synthetic album goes first because getAllPictures() reads index 0; a reload replaces
        // the albums of the last one.
        albums.clear();
        albums.add(allPicAlbum);
        albums.addAll(albumList);
        Log.d("AlbumHelper", "系统相册读取完成：" + albums.size());
        return albums.size() > 0;
    }
}
