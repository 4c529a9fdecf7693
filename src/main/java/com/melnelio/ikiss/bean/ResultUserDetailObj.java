/*
 * Pairs one UserDetailObj with a list of PhotoObj on top of BaseResponseObj.
 */
package com.melnelio.ikiss.bean;

import com.melnelio.ikiss.bean.base.BaseResponseObj;

import java.util.List;

/**
 * 服务人员详情
 */
public class ResultUserDetailObj extends BaseResponseObj {
    private UserDetailObj result;
    private List<PhotoObj> photo;

    public UserDetailObj getResult() {
        return result;
    }

    public void setResult(UserDetailObj result) {
        this.result = result;
    }

    /**
     * Same element type ViewPagerPhotoObj holds, so this list can be passed straight to its
     * constructor.
     */
    public List<PhotoObj> getPhoto() {
        return photo;
    }

    public void setPhoto(List<PhotoObj> photo) {
        this.photo = photo;
    }

}
