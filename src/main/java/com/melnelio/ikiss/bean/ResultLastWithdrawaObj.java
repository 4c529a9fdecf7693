/*
 * The last withdrawal request of a user, with a note, on top of BaseResponseObj.
 */
package com.melnelio.ikiss.bean;

import com.melnelio.ikiss.bean.base.BaseResponseObj;

public class ResultLastWithdrawaObj extends BaseResponseObj {
    private WithdrawalRecordObj result;
    private String note;

    public WithdrawalRecordObj getResult() {
        return result;
    }

    public String getNote() {
        return note;
    }
}
