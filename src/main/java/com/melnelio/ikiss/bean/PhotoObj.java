/*
 * One photo: its id (used to delete it) and its URL.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

public class PhotoObj implements Serializable {
    private String photo_id;
    private String url;

    public PhotoObj(String photo_id, String url) {
        this.photo_id = photo_id;
        this.url = url;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public String getUrl() {
        return url;
    }
}
