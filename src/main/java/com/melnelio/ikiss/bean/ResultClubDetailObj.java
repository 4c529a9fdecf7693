/*
 * Bundles one ClubObj as the result with its lists of RoomObj and AttachObj on top of
 * BaseResponseObj.
 */
package com.melnelio.ikiss.bean;

import com.melnelio.ikiss.bean.base.BaseResponseObj;

import java.util.List;

/**
 * 返回值
 */
public class ResultClubDetailObj extends BaseResponseObj{

    private ClubObj result;
    private List<RoomObj> room;
    private List<AttachObj> attach;

    public ClubObj getResult() {
        return result;
    }

    public void setResult(ClubObj result) {
        this.result = result;
    }

    /**
     * Both lists are null until set, so check before iterating; the stored list reference is
     * returned as is.
     */
    public List<RoomObj> getRoom() {
        return room;
    }

    public void setRoom(List<RoomObj> room) {
        this.room = room;
    }

    public List<AttachObj> getAttach() {
        return attach;
    }

    public void setAttach(List<AttachObj> attach) {
        this.attach = attach;
    }

}
