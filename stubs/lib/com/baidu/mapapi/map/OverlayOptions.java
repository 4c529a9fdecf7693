// Stand-in for the Baidu map SDK (a map renderer, not served): describes an overlay to add.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay build();
}
