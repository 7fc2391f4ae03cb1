/*
 * Plain holder for one album row. imageId is the nullable primary key: it stays null until
 * ProfileAlbumDao inserts the row and writes the assigned id back. isVideo and size are primitives
 * and are always stored, while uid, path and url may be null.
 */
package com.db.database.entity;

/** A picture or video of the user's profile album, kept only in the local database (ProfileAlbumDao). */
public class ProfileAlbum {
    private Long imageId;
    private String uid;
    private String path;
    private String url;
    private boolean isVideo;
    private long size;

    public Long getImageId() { return imageId; }
    public void setImageId(Long imageId) { this.imageId = imageId; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public boolean getIsVideo() { return isVideo; }
    public void setIsVideo(boolean isVideo) { this.isVideo = isVideo; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
