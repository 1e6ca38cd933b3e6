/*
 * Holds one comment in a shape Firestore can map: a no-argument constructor with getters and
 * setters lets toObject fill it, while the four-argument constructor builds a new comment stamped
 * with the current time. @Exclude on the getter keeps documentId out of what Firestore stores, and
 * CommentsViewModel sets it after reading. Equality and hashing cover all six fields.
 */
package com.braviria.techiapplib.models;

import com.google.firebase.firestore.Exclude;

import java.util.Objects;

/**
 * A comment on a video, stored under comments/{videoId}/video_comments. documentId is the
 * Firestore id, set when the comment is read, and is not stored.
 */
public class VideoCommentsModel {
    private String userId;
    private String userMobile;
    private String userName;
    private String commentText;
    /**
     * Milliseconds since the epoch; CommentsViewModel orders its query by this field, newest
     * first.
     */
    private Long addedDateTimeStamp;
    private String documentId;

    /**
     * Needed by Firestore's toObject; every field starts null.
     */
    public VideoCommentsModel() {
    }

    public VideoCommentsModel(String userId, String userMobile, String userName, String commentText) {
        this.userId = userId;
        this.userMobile = userMobile;
        this.userName = userName;
        this.commentText = commentText;
        // Taken from the device clock when the object is built, not from the server.
        this.addedDateTimeStamp = System.currentTimeMillis();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public Long getAddedDateTimeStamp() {
        return addedDateTimeStamp;
    }

    public void setAddedDateTimeStamp(Long addedDateTimeStamp) {
        this.addedDateTimeStamp = addedDateTimeStamp;
    }

    @Exclude
    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoCommentsModel)) return false;
        VideoCommentsModel that = (VideoCommentsModel) o;
        // documentId takes part, so a comment read back with its id does not equal the same
        // comment built locally before saving.
        return Objects.equals(userId, that.userId)
                && Objects.equals(userMobile, that.userMobile)
                && Objects.equals(userName, that.userName)
                && Objects.equals(commentText, that.commentText)
                && Objects.equals(addedDateTimeStamp, that.addedDateTimeStamp)
                && Objects.equals(documentId, that.documentId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, userMobile, userName, commentText, addedDateTimeStamp, documentId);
    }
}
