/*
 * Wraps a list of PhotoObj in one Serializable holder.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;
import java.util.List;

public class ViewPagerPhotoObj implements Serializable {
    private List<PhotoObj> photoObjs;

    public ViewPagerPhotoObj(){}

    /**
     * Keeps the caller's list reference, not a copy; the no-arg form leaves it null.
     */
    public ViewPagerPhotoObj(List<PhotoObj> photoObjs){
        this.photoObjs = photoObjs;
    }

    public List<PhotoObj> getPhotoObjs() {
        return photoObjs;
    }

    public void setPhotoObjs(List<PhotoObj> photoObjs) {
        this.photoObjs = photoObjs;
    }
}
