/*
 * Shows one location from the launching intent on a Baidu map, with a marker and an info window
 * that holds its address. Tapping the window starts route planning in the Amap app, else in the
 * Baidu Map app, else on Amap's web page. initViews reads the LocationObj extra, gets the map and
 * sets a first zoom, then calls addMarker. addMarker places the marker, recenters the map and
 * opens the info window. The activity lifecycle callbacks are forwarded to the MapView.
 */
package com.melnelio.ikiss.club;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.LocationObj;
import util.DeviceUtil;

public class ClubAddressMapActivity extends BaseActivity {

    /**
     * This is assigned only when the intent has extras, so without extras it stays null when the
     * lifecycle forwards run.
     */
    MapView mapView;
    private BaiduMap baiduMap;
    private Marker marker;
    private LocationObj location;
    /**
     * This is the extra key for the LocationObj to display; ClubDetailActivity fills it when the
     * address is tapped.
     */
    public static final String locationExtra = "EXTRA_LOCATION";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_address_map;
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected String getTitleText() {
        return "位置信息";
    }

    @Override
    protected void initViews() {
        // Without extras no map setup happens at all. addMarker must only run after location is
        // read, because it dereferences location at once.
        if (getIntent() != null && getIntent().getExtras() != null) {
            location = (LocationObj) getIntent().getExtras().get(locationExtra);
            mapView = findViewById(R.id.bmapView);
            baiduMap = mapView.getMap();
            //初始化地图缩放
            final int mapZoom = 15;
            // Zoom 15 is only the first state; addMarker later replaces it with newLatLngZoom at
            // level 18 centered on the marker.
            MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(mapZoom);
            baiduMap.setMapStatus(zoomUpdate);
            addMarker();
        }
    }

    private void addMarker() {
        // The view is inflated against mapView with attachToRoot false, so layout params resolve
        // but the view is never added to the hierarchy. It is only rendered into a bitmap by
        // BitmapDescriptorFactory.fromView for the info window.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_navigation,
                mapView, false);
        TextView tvAddress = view.findViewById(R.id.tv_address);
        tvAddress.setText(location.getAddress());

        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);
        //在地图上添加Marker，并显示
        LatLng latLng = new LatLng(location.getLatitude(),
                location.getLongitude());
        final int zIndex = 9;
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(descriptor)
                .zIndex(zIndex)
                .draggable(true);
        // addOverlay returns an Overlay, and the cast is valid because the options are
        // MarkerOptions. The marker is kept so its position can anchor the info window below.
        marker = (Marker) baiduMap.addOverlay(option);

        // 单击进导航
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick() {
                Intent intent = new Intent();
                // The intent carries only a data URI, so which app handles it depends on the URI
                // scheme. Installed apps are checked in order: Amap first, then Baidu Map, and the
                // web page only when neither is present.
                if (isAmapInstalled()) {//调用高德地图APP
                    intent.setData(Uri.parse("amapuri://route/plan/?" +
                            "dlat=" + location.getLatitude() + "&dlon=" + location.getLongitude() +
                            "&dname=" + Uri.encode(location.getAddress()) + "&dev=0&t=0"));
                } else if (isBaiduMapInstalled()) {//调用百度地图APP
                    intent.setData(Uri.parse("baidumap://map/direction?" +
                            "destination=latlng:" + location.getLatitude() + "," + location.getLongitude() +
                            "|name:" + Uri.encode(location.getAddress()) + "&mode=driving"));
                } else { //调用高德地图网页版
                    // The web URL puts longitude before latitude in the "to" value, while both app
                    // URIs take latitude first.
                    intent.setData(Uri.parse("http://uri.amap.com/navigation?" +
                            "to=" + location.getLongitude() + "," + location.getLatitude()
                            + "," + Uri.encode(location.getAddress()) + "&mode=car"));
                }
                startActivity(intent);
            }
        };

        //设定中心点坐标
        final int scale = 18;// 缩放级别
        // This recenters on the marker's own coordinates and overrides the zoom set in initViews.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, scale);
        baiduMap.setMapStatus(update);

        // 底部间距
        int yOffset = -40;
        // 定位到指定marker标注点
        LatLng ll = marker.getPosition();
        // 创建弹出pop布局
        BitmapDescriptor bmpDescriptor = BitmapDescriptorFactory
                .fromView(view);
        // 创建infowindow对象
        InfoWindow infoWindow = new InfoWindow(bmpDescriptor, ll,
                yOffset, listener);
        // The info window sits at the marker's position with a y offset of -40, so it floats above
        // the icon. Its listener is the only place in this code that starts navigation; the marker
        // itself gets no click handler.
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * 判断 高德地图
     */
    private boolean isAmapInstalled() {
        // DeviceUtil.isAppInstalled checks for the app by its package name.
        return DeviceUtil.isAppInstalled(this, "com.autonavi.minimap");
    }

    /**
     * 判断 百度地图
     */
    private boolean isBaiduMapInstalled() {
        return DeviceUtil.isAppInstalled(this, "com.baidu.BaiduMap");
    }

    @Override
    protected void onDestroy() {
        // Each forward is wrapped in try/catch, so a failure in the map view, such as a null
        // mapView when the intent had no extras, is printed and does not stop the activity
        // lifecycle.
        super.onDestroy();
        // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        try {
            mapView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        try {
            mapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行 mapView.onPause ()，实现地图生命周期管理
        try {
            mapView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
