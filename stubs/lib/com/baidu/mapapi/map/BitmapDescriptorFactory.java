// Stand-in for the Baidu map SDK (a map renderer, not served): makes BitmapDescriptors.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(null); }

    public static BitmapDescriptor fromView(View view) { return new BitmapDescriptor(view); }
}
