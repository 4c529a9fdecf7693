/*
 * About page: the title shows the app's name and version (from PackageManager) over the about web
 * page. Layout and binding are FeedBackActivity's.
 */
package com.melnelio.ikiss.mine;

import android.content.pm.PackageManager;

public class AboutQinqinActivity extends FeedBackActivity {

    @Override
    protected String getTitleText() {
        String name = getApplicationInfo().loadLabel(getPackageManager()).toString();
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return version == null ? name : name + " " + version;
        } catch (PackageManager.NameNotFoundException e) {
            return name;
        }
    }

    @Override
    protected String getPageUrl() {
        return PAGE_BASE + "about";
    }
}
