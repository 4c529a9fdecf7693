/*
 * Holds one income record tied to an order as string properties: the customer, club, room,
 * booking, contact and several money amounts, plus a type and title for the income. Each getter
 * returns exactly what its setter last stored; nothing is computed, parsed or checked, and unset
 * fields are null. Many fields overlap NewIncomeItemObj, but there is no shared supertype or
 * conversion between them in this code.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so its default ID shifts whenever fields
 * change and older serialized copies stop loading.
 */
public class InComeObj implements Serializable {
    private String customer_id;
    private String actual_amt; //实际收入
    private String club_name;
    /**
     * The amounts are independent strings: setting room_amt "100" and package_amt "50" leaves
     * total_amt untouched, so any sum must be computed and set by the caller.
     */
    private String total_amt;
    /**
     * A timestamp kept as raw text; no format is parsed or enforced here.
     */
    private String created_at;
    /**
     * Like the other amounts, stored as text and must be parsed before arithmetic; parsing fails
     * on null.
     */
    private String price;
    private String order_trade_no;
    /**
     * The status code and its readable text in status_desc are set separately, so nothing keeps
     * the two in step.
     */
    private String order_status;
    private String room_alloc;
    private String status_desc;
    private String mobile;
    private String order_id;
    private String icon_url;
    private String room_type;
    private String room_fee;
    /**
     * Booking date as a string in whatever format the setter received.
     */
    private String book_date;
    /**
     * Contact name and phone are distinct from customer_name and mobile; each pair is set on its
     * own.
     */
    private String contact_user;
    private String contact_tel;
    private String customer_name;
    private String room_amt;
    private String package_amt;
    /**
     * Free text; no list of allowed income types is enforced here.
     */
    private String income_type;
    private String user_name;
    /**
     * Returned exactly as set; it is not built from income_type or any other field.
     */
    private String income_title;

    public String getRoom_amt() {
        return room_amt;
    }

    public void setRoom_amt(String room_amt) {
        this.room_amt = room_amt;
    }

    public String getPackage_amt() {
        return package_amt;
    }

    public void setPackage_amt(String package_amt) {
        this.package_amt = package_amt;
    }

    public String getIncome_type() {
        return income_type;
    }

    public void setIncome_type(String income_type) {
        this.income_type = income_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getOrder_trade_no() {
        return order_trade_no;
    }

    public void setOrder_trade_no(String order_trade_no) {
        this.order_trade_no = order_trade_no;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    public String getActual_amt() {
        return actual_amt;
    }

    /**
     * Stores the reference without trimming or format checks; an empty string and null stay
     * distinct.
     */
    public void setActual_amt(String actual_amt) {
        this.actual_amt = actual_amt;
    }


    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getBook_date() {
        return book_date;
    }

    public void setBook_date(String book_date) {
        this.book_date = book_date;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getRoom_fee() {
        return room_fee;
    }

    public void setRoom_fee(String room_fee) {
        this.room_fee = room_fee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRoom_alloc() {
        return room_alloc;
    }

    public void setRoom_alloc(String room_alloc) {
        this.room_alloc = room_alloc;
    }

    public String getContact_user() {
        return contact_user;
    }

    public void setContact_user(String contact_user) {
        this.contact_user = contact_user;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    public void setContact_tel(String contact_tel) {
        this.contact_tel = contact_tel;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getIncome_title() {
        return income_title;
    }

    public void setIncome_title(String income_title) {
        this.income_title = income_title;
    }
}
