// Stand-in for the Umeng share SDK (host apps, not served): open() shows the share panel as a list dialog;
// no sharing app exists here, so a pick reports onStart and then onError; dismissing reports nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] list = SHARE_MEDIA.values();
    private UMShareListener listener;

    public ShareAction(Activity activity) { this.activity = activity; }

    public ShareAction withMedia(UMWeb web) { this.web = web; return this; }
    public ShareAction setDisplayList(SHARE_MEDIA... list) { this.list = list; return this; }
    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    public void open() {
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) names[i] = list[i].name();
        new AlertDialog.Builder(activity).setTitle(web != null ? web.getTitle() : null)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener == null) return;
                        listener.onStart(list[which]);
                        listener.onError(list[which], new Throwable("no app for " + list[which] + " on this device"));
                    }
                }).show();
    }
}
