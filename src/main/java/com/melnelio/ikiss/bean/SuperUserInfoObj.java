/*
 * The fields shared by every user shape (login user, user detail, employee rows): profile, role ids, staff and approve state, chat token. All text.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

/**
 * Serializable, so a whole user can be passed in an Intent extra or a Bundle. Every field is a
 * String, which is Serializable too. No field is typed: age, ids and status flags are all text and
 * have to be parsed or compared with equals.
 */
public class SuperUserInfoObj implements Serializable {
    private String user_id;
    private String user_name;
    private String user_portrait;
    /**
     * Age is text, so "" or null is possible and any numeric use must parse it first.
     */
    private String age;
    private String gender;
    private String job;
    private String mobile;
    private String manager_id;
    private String staff_id;
    private String employee_id;
    private String employee_name;
    private String club_id;
    private String pub_club_name;
    /**
     * Compare this flag and the status fields below with equals on the string value; the class
     * gives them no meaning of its own.
     */
    private String is_public_club;
    private String staff_status;
    private String status;
    private String approve_status;
    private String image_url;
    private String expiry_date;
    /**
     * The chat token has only a getter, so it keeps the value from the last parsed reply until a
     * new object is parsed.
     */
    private String chat_token;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getJob() {
        return job;
    }

    public String getMobile() {
        return mobile;
    }

    public String getManager_id() {
        return manager_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public String getClub_id() {
        return club_id;
    }

    public String getPub_club_name() {
        return pub_club_name;
    }

    public String getIs_public_club() {
        return is_public_club;
    }

    public String getStaff_status() {
        return staff_status;
    }

    public String getStatus() {
        return status;
    }

    public String getApprove_status() {
        return approve_status;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getChat_token() {
        return chat_token;
    }

    /**
     * Only five fields have setters (age, gender, user name, portrait and manager id), so these
     * can be edited in place after a profile change while every other field keeps its parsed
     * value.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_portrait(String user_portrait) {
        this.user_portrait = user_portrait;
    }

    /**
     * manager_id is the only id with a setter, so it can be changed in place without parsing a new
     * reply.
     */
    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }
}
