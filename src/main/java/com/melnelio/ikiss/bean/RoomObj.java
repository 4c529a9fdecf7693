/*
 * One room type of a club with its price; in the public club "0" a room belongs to one staff member (user_id).
 */
package com.melnelio.ikiss.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class RoomObj implements IPickerViewData, Serializable {
    private String user_id;
    private String room_name;
    private String price;

    public String getUser_id() {
        return user_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String getPickerViewText() {
        return room_name;
    }
}
