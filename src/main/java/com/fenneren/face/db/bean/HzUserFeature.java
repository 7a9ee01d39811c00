/*
 * Holds one HZ_USER_FEATURE row: a nullable row id, the user id it belongs to and the feature
 * bytes. The setters let the DAO refill the object and store the row id made on insert. The
 * feature array is kept and returned as the same reference, not copied.
 */
package com.fenneren.face.db.bean;

public class HzUserFeature {
    private Long id;
    private String userId;
    private byte[] feature;

    public HzUserFeature(Long id, String userId, byte[] feature) {
        this.id = id;
        this.userId = userId;
        this.feature = feature;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public byte[] getFeature() {
        return feature;
    }

    public void setFeature(byte[] feature) {
        this.feature = feature;
    }
}
