/*
 * Groups lists of ManagerObj, DjObj and JiaLiObj with an int jiali on top of BaseResponseObj.
 */
package com.melnelio.ikiss.bean;

import com.melnelio.ikiss.bean.base.BaseResponseObj;

import java.util.List;

/**
 * 服务列表返回的列表
 */
public class ResultManagerAndModelListObj extends BaseResponseObj {
    private List<ManagerObj> result;
    private List<DjObj> DJdata;
    private List<JiaLiObj> jialidata;
    /**
     * Defaults to 0 when never set; it is not tied to the size of jialidata.
     */
    private int jiali;

    public List<ManagerObj> getResult() {
        return result;
    }

    public void setResult(List<ManagerObj> result) {
        this.result = result;
    }

    public List<JiaLiObj> getJialidata() {
        return jialidata;
    }

    public void setJialidata(List<JiaLiObj> jialidata) {
        this.jialidata = jialidata;
    }

    /**
     * Because the name starts with two capitals, bean introspection keeps the property name as
     * DJdata.
     */
    public List<DjObj> getDJdata() {
        return DJdata;
    }

    public void setDJdata(List<DjObj> DJdata) {
        this.DJdata = DJdata;
    }

    public int getJiali() {
        return jiali;
    }

    public void setJiali(int jiali) {
        this.jiali = jiali;
    }
}
