/*
 * One order in full, as order-by-id and checkin-order return it.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

/**
 * The class has no setters and no constructor with arguments, so its fields are filled only when a
 * reply is parsed by reflection. Without naming annotations, each field name has to match the
 * reply's key, underscores included, or that field stays null.
 */
public class OrderDetailObj implements Serializable {
    private String order_id;
    private String order_trade_no;
    private String club_id;
    private String club_name;
    private String club_address;
    private String user_id;
    private String customer_name;
    private String customer_mobile;
    private String employee_name;
    private String room_type;
    private String room_alloc;
    private String book_date;
    private String pay_type;
    private String pay_desc;
    /**
     * The price is kept as a String, so any sum, comparison or formatting has to parse it first; a
     * null or empty price fails that parse.
     */
    private String price;
    private String order_status;
    private String created_at;

    /**
     * Each getter returns the parsed value as it is, or null when the reply had no such key.
     */
    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_trade_no() {
        return order_trade_no;
    }

    public String getClub_id() {
        return club_id;
    }

    public String getClub_name() {
        return club_name;
    }

    public String getClub_address() {
        return club_address;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public String getRoom_type() {
        return room_type;
    }

    public String getRoom_alloc() {
        return room_alloc;
    }

    public String getBook_date() {
        return book_date;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_desc() {
        return pay_desc;
    }

    public String getPrice() {
        return price;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getCreated_at() {
        return created_at;
    }
}
