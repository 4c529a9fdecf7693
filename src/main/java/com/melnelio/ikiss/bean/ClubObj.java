/*
 * Describes a single club as a flat set of string properties, each with a plain getter and setter
 * that store and return the value unchanged. All fields are null until set, and nothing here
 * validates, trims or converts them. ResultClubDetailObj carries one of these as its result; the
 * field set mirrors CategoryClubObj exactly, yet neither type extends the other, so conversion
 * needs a manual copy.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java computes one from the class structure, so any field
 * change breaks reading back copies serialized before it.
 */
public class ClubObj implements Serializable {
    private String club_id        ;	//酒店ID
    private String club_name      ;	//酒店名称
    private String club_address   ;	//酒店地址
    /**
     * Any string is accepted; code that branches on status has to match the stored text exactly.
     */
    private String club_status    ;	//酒店状态  "营业中"
    private String club_tel       ;	//酒店电话
    private String image_url      ;	//图片
    private String icon_url       ;	//缩略图URL
    private String created_at     ;	//创建时间
    private String updated_at     ;	//更新时间
    private String club_desc      ;	//描述
    /**
     * Stored as text; convert before summing or comparing prices, and expect null if never set.
     */
    private String avg_price      ;	//均价
    /**
     * Coordinate pair as strings: parse both this and addr_y to double before plotting or
     * measuring distance.
     */
    private String addr_x         ;	//经度
    private String addr_y         ;	//纬度
    private String club_location  ;	//酒店位置
    private String promoted       ;	//促销标签
    /**
     * Numeric in meaning but kept as a string, so a minimum check needs Integer.parseInt first.
     */
    private String min_buynum     ;	//最小可购买数
    private String ticket_desc    ;
    /**
     * String order differs from numeric order here: "2" compares greater than "10" unless parsed
     * first.
     */
    private String seq            ;	//序列

    public String getClub_id() {
        return club_id;
    }

    public void setClub_id(String club_id) {
        this.club_id = club_id;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getClub_address() {
        return club_address;
    }

    public void setClub_address(String club_address) {
        this.club_address = club_address;
    }

    public String getClub_status() {
        return club_status;
    }

    public void setClub_status(String club_status) {
        this.club_status = club_status;
    }

    public String getClub_tel() {
        return club_tel;
    }

    public void setClub_tel(String club_tel) {
        this.club_tel = club_tel;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getClub_desc() {
        return club_desc;
    }

    public void setClub_desc(String club_desc) {
        this.club_desc = club_desc;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public String getAddr_x() {
        return addr_x;
    }

    public void setAddr_x(String addr_x) {
        this.addr_x = addr_x;
    }

    public String getAddr_y() {
        return addr_y;
    }

    public void setAddr_y(String addr_y) {
        this.addr_y = addr_y;
    }

    public String getClub_location() {
        return club_location;
    }

    public void setClub_location(String club_location) {
        this.club_location = club_location;
    }

    public String getPromoted() {
        return promoted;
    }

    public void setPromoted(String promoted) {
        this.promoted = promoted;
    }

    public String getMin_buynum() {
        return min_buynum;
    }

    public void setMin_buynum(String min_buynum) {
        this.min_buynum = min_buynum;
    }

    public String getTicket_desc() {
        return ticket_desc;
    }

    public void setTicket_desc(String ticket_desc) {
        this.ticket_desc = ticket_desc;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }
}
