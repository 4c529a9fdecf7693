// Stand-in for the Baidu map SDK (a map renderer, not served): something added to the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
