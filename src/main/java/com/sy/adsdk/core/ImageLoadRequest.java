package com.sy.adsdk.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One image load of an ad: the image at url is fetched through Dispatcher and set on target; the
 * listener is told of the loaded image or of the failure.
 */
public final class ImageLoadRequest {
    public ImageView target;
    public String url;
    public ImageLoadListener listener;

    public void load() {
        final ImageView view = target;
        final ImageLoadListener l = listener;
        Dispatcher.loadImage(view.getContext(), url, 0, new ImageLoadListener() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
                if (l != null) {
                    l.onImageLoaded(bitmap);
                }
            }

            @Override
            public void onImageLoadFailed(Throwable th) {
                if (l != null) {
                    l.onImageLoadFailed(th);
                }
            }
        });
    }
}
