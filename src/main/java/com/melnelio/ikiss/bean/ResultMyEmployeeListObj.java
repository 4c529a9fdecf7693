/*
 * Extends BaseResultObj with the same type parameter T and adds an is_admin string flag, null
 * until set.
 */
package com.melnelio.ikiss.bean;

import com.melnelio.ikiss.bean.base.BaseResultObj;

/**
 * 我的子账号列表
 */
public class ResultMyEmployeeListObj<T> extends BaseResultObj<T> {
    /**
     * 是否是主账号
     */
    private String is_admin;

    public String getIs_admin() {
        return is_admin;
    }
    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }
}
