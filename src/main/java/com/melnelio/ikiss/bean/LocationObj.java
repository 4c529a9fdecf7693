/*
 * A point (latitude, longitude) with an optional address; also posted on EventBus as the user's location.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

public class LocationObj implements Serializable {
    private double latitude;
    private double longitude;
    private String address;

    public LocationObj(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LocationObj(double latitude, double longitude, String address) {
        this(latitude, longitude);
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
