/*
 * Collects the string parameters of a payment order: club, customer, manager-check flag, booking
 * date, room type and pay type, each set and read through plain accessors.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

/**
 * No field is validated or converted, so every value must already be in the form its consumer
 * expects.
 */
public class PayOrderObj implements Serializable {

    private String club_id;//	酒店ID号	17
    private String customer_id		;//服务人员ID	1
    /**
     * A string flag, not a boolean: callers compare against "1" or "0"; other values pass through
     * unchecked.
     */
    private String pass_manager_check		;//	是否通知经理(1，0)
    private String book_date	; //预约日期	2014-03-02 13
    private String room_type		;//房间类型
    private String pay_type		;//支付方式

    public String getClub_id() {
        return club_id;
    }

    public void setClub_id(String club_id) {
        this.club_id = club_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getPass_manager_check() {
        return pass_manager_check;
    }

    public void setPass_manager_check(String pass_manager_check) {
        this.pass_manager_check = pass_manager_check;
    }

    public String getBook_date() {
        return book_date;
    }

    public void setBook_date(String book_date) {
        this.book_date = book_date;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
