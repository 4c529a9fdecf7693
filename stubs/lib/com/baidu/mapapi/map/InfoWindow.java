// Stand-in for the Baidu map SDK (a map renderer, not served): a pop-up at a position; its click listener
// is reachable so a tap can be fired.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    private final BitmapDescriptor bitmap;
    private final LatLng position;
    private final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmap = bitmap;
        this.position = position;
        this.listener = listener;
    }

    public BitmapDescriptor getBitmapDescriptor() { return bitmap; }
    public LatLng getPosition() { return position; }
    public OnInfoWindowClickListener getListener() { return listener; }
}
