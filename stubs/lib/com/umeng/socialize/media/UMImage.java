// Stand-in for the Umeng share SDK (host apps, not served): an image given by URL (nothing is sent).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {}
}
