// Stand-in for the maker's android framework (com.u1city.androidframe), which is not served.
// Images are not fetched here: the view shows a grey placeholder and keeps the address as its tag.
package com.u1city.androidframe.Component.imageLoader;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class ImageLoaderHelper {
    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }

    public void loadImage(String url, ImageView imageView) {
        imageView.setTag(url);
        imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }
}
