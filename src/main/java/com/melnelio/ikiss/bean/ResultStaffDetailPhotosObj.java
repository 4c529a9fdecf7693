/*
 * A staff member's photos on top of BaseResponseObj.
 */
package com.melnelio.ikiss.bean;

import com.melnelio.ikiss.bean.base.BaseResponseObj;

import java.util.List;

public class ResultStaffDetailPhotosObj extends BaseResponseObj {
    private List<PhotoObj> photos;

    public List<PhotoObj> getPhotos() {
        return photos;
    }
}
