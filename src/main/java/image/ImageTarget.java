package image;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Glide target that shows the image in an ImageView, playing a GIF at most maxLoopCount times.
 */
public class ImageTarget {

    private final GlideDrawableImageViewTarget target;

    public ImageTarget(ImageView imageView, int maxLoopCount) {
        target = new GlideDrawableImageViewTarget(imageView, maxLoopCount);
    }

    public Target<GlideDrawable> getTarget() {
        return target;
    }
}
