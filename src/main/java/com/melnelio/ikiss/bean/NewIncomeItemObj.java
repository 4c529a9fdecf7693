/*
 * Holds one new-income list entry as string properties covering order, customer, club, room and
 * money details, with created and updated timestamps. Getters hand back exactly what setters
 * stored, with no parsing or derived values, and any field left unset reads as null. It overlaps
 * InComeObj in most fields but adds desc, income and updated_at while lacking the booking and
 * contact fields, and the two are not related by type.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or removing a field changes the computed one and
 * breaks reading older serialized instances.
 */
public class NewIncomeItemObj implements Serializable{
    private String customer_id;
    private String order_id;
    private String club_name;
    private String icon_url;
    /**
     * Plain text with no length or content limit imposed here.
     */
    private String desc;
    private String order_trade_no;
    /**
     * Price and the amounts below are strings; convert with a parser before comparing or adding,
     * since "9.5" sorts after "10" as text.
     */
    private String price;
    private String total_amt;
    private String actual_amt;
    private String room_type;
    private String room_fee;
    private String room_alloc;
    private String order_status;
    private String mobile;
    private String customer_name;
    /**
     * Separate from actual_amt and total_amt; nothing here computes one from the others.
     */
    private String income;
    private String user_name;
    /**
     * Compared by callers as a string; no allowed values are defined here.
     */
    private String income_type;
    /**
     * room_amt and package_amt are not summed into total_amt here; a caller wanting a total must
     * add the parsed values, e.g. 100 + 50 = 150.
     */
    private String room_amt;
    private String package_amt;
    /**
     * Both timestamps are raw strings, so ordering by them only matches time order if their text
     * format sorts that way.
     */
    private String created_at;
    private String updated_at;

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

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getIncome_type() {
        return income_type;
    }

    public void setIncome_type(String income_type) {
        this.income_type = income_type;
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

    public void setActual_amt(String actual_amt) {
        this.actual_amt = actual_amt;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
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

    public String getRoom_fee() {
        return room_fee;
    }

    public void setRoom_fee(String room_fee) {
        this.room_fee = room_fee;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }
}
