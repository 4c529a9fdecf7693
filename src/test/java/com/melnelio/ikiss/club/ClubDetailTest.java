/*
 * Checks the club detail screen, the map screen it opens and the photo viewer against the seeded
 * clubs. Host.openClub opens a club by id and Host.click returns the intent a tap starts; the
 * maintenance test expects null where no screen is started. Club "1" has a location, two photos
 * and grids to open, while club "2" shows maintenance dialogs instead of opening its grids. The
 * map test adds installed packages through the package manager shadow so the navigation tap
 * chooses a different app.
 */
package com.melnelio.ikiss.club;

import static com.melnelio.ikiss.Host.click;
import static com.melnelio.ikiss.Host.openClub;
import static com.melnelio.ikiss.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.melnelio.ikiss.Host;
import com.melnelio.ikiss.MainActivity;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.bean.LocationObj;
import com.melnelio.ikiss.bean.ResultClubDetailObj;
import com.melnelio.ikiss.bean.ViewPagerPhotoObj;
import com.melnelio.ikiss.view.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Club detail, club map, photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class ClubDetailTest {

    @Test
    public void clubDetailShowsClubAndOpensMapAndGrids() {
        ClubDetailActivity a = openClub("1");
        assertEquals("金色年华KTV", text(a, R.id.tv_club_name));
        assertEquals("深圳市福田区深南大道1号", text(a, R.id.tv_location));
        assertEquals("金色年华KTV，欢迎光临", text(a, R.id.tv_desc));
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        assertEquals(3, rv.getAdapter().getItemCount()); // header + 2 photos

        Intent map = click(a, a.findViewById(R.id.tv_location));
        assertEquals(ClubAddressMapActivity.class.getName(), map.getComponent().getClassName());
        // The location travels as a serializable LocationObj under
        // ClubAddressMapActivity.locationExtra, with latitude and longitude already parsed.
        LocationObj loc = (LocationObj) map.getSerializableExtra(ClubAddressMapActivity.locationExtra);
        assertEquals(22.54, loc.getLatitude(), 1e-9); // "lng,lat" = "114.0600,22.5400"
        assertEquals(114.06, loc.getLongitude(), 1e-9);

        Intent managers = click(a, a.findViewById(R.id.btn_manager));
        assertEquals(ManagerOrModelGridActivity.class.getName(), managers.getComponent().getClassName());
        // The same grid activity serves managers with EXTRA_FLAG 0 and models with 1, checked on
        // the model icon below; the whole club detail result is passed along.
        assertEquals(0, managers.getIntExtra("EXTRA_FLAG", -1));
        assertEquals("1", ((ResultClubDetailObj) managers.getSerializableExtra("EXTRA_CLUB_DETAIL")).getResult().getClub_id());
        assertEquals(1, click(a, a.findViewById(R.id.iv_model)).getIntExtra("EXTRA_FLAG", -1));
    }

    @Test
    public void clubWithoutRoomsShowsMaintenanceDialogs() {
        // MainActivity's start stores the settings' messages (MSG001) in prefs.
        Host.start();
        // Settling after the start lets the settings messages be stored before the club screen
        // needs them for its dialogs.
        Host.settle();
        ClubDetailActivity a = openClub("2");
        assertEquals("星河会所", text(a, R.id.tv_club_name));
        // For club 2 the manager button starts nothing and shows the maintenance dialog; it is
        // dismissed before the model button is tried.
        assertNull(click(a, a.findViewById(R.id.btn_manager)));
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("该场所包间正在维护中", d.getContentView().getText().toString());
        d.dismiss();
        assertNull(click(a, a.findViewById(R.id.btn_model)));
        assertEquals("内容正在维护", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void mapShowsAddressAndNavigatesByInstalledApp() {
        ClubDetailActivity club = openClub("1");
        Intent i = click(club, club.findViewById(R.id.tv_location));
        ClubAddressMapActivity a = Robolectric.buildActivity(ClubAddressMapActivity.class, i).setup().get();
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        InfoWindow w = map.getShownInfoWindow();
        // The info window's custom view carries the address; the window sits at 22.54 latitude and
        // 114.06 longitude, and the map is zoomed to 18.
        assertEquals("深圳市福田区深南大道1号", ((TextView) w.getBitmapDescriptor().getView().findViewById(R.id.tv_address)).getText().toString());
        assertEquals(22.54, w.getPosition().latitude, 1e-9);
        assertEquals(114.06, w.getPosition().longitude, 1e-9);
        assertEquals(18f, map.getMapStatus().zoom, 0);

        String address = Uri.encode("深圳市福田区深南大道1号");
        // With no map app installed the tap falls back to the web navigation URL, whose "to" lists
        // longitude, latitude and the Uri-encoded address.
        w.getListener().onInfoWindowClick();
        assertEquals("http://uri.amap.com/navigation?to=114.06,22.54," + address + "&mode=car",
                shadowOf(a).getNextStartedActivity().getData().toString());
        // With only Baidu Maps installed the tap switches to its URI scheme, which puts latitude
        // before longitude.
        install("com.baidu.BaiduMap");
        w.getListener().onInfoWindowClick();
        assertEquals("baidumap://map/direction?destination=latlng:22.54,114.06|name:" + address + "&mode=driving",
                shadowOf(a).getNextStartedActivity().getData().toString());
        install("com.autonavi.minimap"); // Amap wins over Baidu
        w.getListener().onInfoWindowClick();
        // Only the prefix is compared, so parameters after the destination name are free to
        // change.
        assertTrue(shadowOf(a).getNextStartedActivity().getData().toString()
                .startsWith("amapuri://route/plan/?dlat=22.54&dlon=114.06&dname=" + address));
    }

    /**
     * A bare PackageInfo is enough for the shadow to report the package as installed; it stays
     * installed for the rest of the test, which is what lets the two installs above test
     * precedence.
     */
    static void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    @Test
    public void photoViewerStartsAtTappedClubPhoto() {
        ClubDetailActivity a = openClub("1");
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Adapter position 2 is the second photo because position 0 is the header; the intent
        // carries all club photos together with the tapped index.
        Intent i = click(a, rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv));
        assertTrue(((ViewPagerPhotoObj) i.getSerializableExtra("EXTRA_PHOTOURL")).getPhotoObjs().get(1).getUrl().endsWith("img/a2.png"));
        PhotoViewActivity v = Robolectric.buildActivity(PhotoViewActivity.class, i).setup().get();
        ViewPager pager = v.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager starts on the tapped photo at index 1, while the indicator counts from one, so
        // it reads "2/2".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(v, R.id.tv_indicator));
        pager.setCurrentItem(0);
        assertEquals("1/2", text(v, R.id.tv_indicator));
    }
}
