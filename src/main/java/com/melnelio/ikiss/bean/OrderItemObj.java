/*
 * One row of the order list; order_status "U" means unused (open).
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

/**
 * A read-only row: it has only getters, so a list shows the values exactly as they were parsed.
 */
public class OrderItemObj implements Serializable {
    private String order_id;
    private String order_trade_no;
    private String club_name;
    private String club_address;
    private String contact_user;
    private String contact_tel;
    /**
     * The status is a String, so a check for "U" has to use equals, not ==, and must allow for
     * null.
     */
    private String order_status;
    private String room_alloc;
    private String pay_desc;
    /**
     * The icon URL may be null or empty when the reply has no icon, so image loading must tolerate
     * both.
     */
    private String icon_url;
    private String created_at;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_trade_no() {
        return order_trade_no;
    }

    public String getClub_name() {
        return club_name;
    }

    public String getClub_address() {
        return club_address;
    }

    public String getContact_user() {
        return contact_user;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getRoom_alloc() {
        return room_alloc;
    }

    public String getPay_desc() {
        return pay_desc;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getCreated_at() {
        return created_at;
    }
}
