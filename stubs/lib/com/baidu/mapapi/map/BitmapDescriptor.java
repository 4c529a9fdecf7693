// Stand-in for the Baidu map SDK (a map renderer, not served): an image for the map; nothing is drawn, so
// only a source view is kept.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    private final View view;

    BitmapDescriptor(View view) { this.view = view; }

    /** The view this image was made from, or null for a drawable. */
    public View getView() { return view; }
}
