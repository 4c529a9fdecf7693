/*
 * One attachment (image file) of a club in the club-detail reply.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

public class AttachObj implements Serializable {
    private String attach_id;
    private String file_path;

    public String getAttach_id() {
        return attach_id;
    }

    public String getFile_path() {
        return file_path;
    }
}
