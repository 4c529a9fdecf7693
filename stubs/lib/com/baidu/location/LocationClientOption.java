// Stand-in for the Baidu location SDK (a device service, not served): the options tune the real
// positioning engine only; the stand-in has one fixed source, so they are accepted and ignored.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    public void setLocationMode(LocationMode mode) {}
    public void setCoorType(String type) {}
    public void setScanSpan(int millis) {}
    public void setIsNeedAddress(boolean b) {}
    public void setOpenGps(boolean b) {}
    public void setLocationNotify(boolean b) {}
    public void setIsNeedLocationDescribe(boolean b) {}
    public void setIsNeedLocationPoiList(boolean b) {}
    public void setIgnoreKillProcess(boolean b) {}
    public void SetIgnoreCacheException(boolean b) {}
    public void setEnableSimulateGps(boolean b) {}
}
