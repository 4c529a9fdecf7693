// Stand-in for the Baidu map SDK (a map renderer, not served): keeps the map status, the overlays and the
// shown info window instead of drawing them.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatusUpdate status = new MapStatusUpdate(null, 0);
    private InfoWindow infoWindow;

    public void setMapStatus(MapStatusUpdate update) {
        status = new MapStatusUpdate(update.target != null ? update.target : status.target, update.zoom);
    }

    /** The current centre (null until one is set) and zoom. */
    public MapStatusUpdate getMapStatus() { return status; }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.build();
        overlays.add(o);
        return o;
    }

    public void showInfoWindow(InfoWindow window) { infoWindow = window; }

    public InfoWindow getShownInfoWindow() { return infoWindow; }
}
