/*
 * One shared loader that hands a path or uri string to Glide, which loads it and, through
 * centerCrop, fills the ImageView and crops what overflows.
 */
package image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows an image or a video's frame, given by path or uri text, in an ImageView, through Glide.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
