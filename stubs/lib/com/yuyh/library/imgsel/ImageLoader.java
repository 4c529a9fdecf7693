// Stand-in for the ImageSelector library (com.yuyh.library.imgsel, not served): loads a thumbnail for the chooser.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
