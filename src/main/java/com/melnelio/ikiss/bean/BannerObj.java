/*
 * One home banner: its image and the id of the club it opens.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

public class BannerObj implements Serializable {
    private String banner_image;
    private String activity_id;

    public String getBanner_image() {
        return banner_image;
    }

    public String getActivity_id() {
        return activity_id;
    }
}
