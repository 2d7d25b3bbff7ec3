/*
 * Lays the window out under a transparent status bar and pushes a title bar down by the status bar
 * height once, so its content is not hidden beneath it. Instances come from
 * LdyBaseMvpActivity.getImmersion, one per activity.
 */
package app.zalletix.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

/**
 * Draws the screen under a transparent status bar and pads the given title bar by the status bar
 * height; dark = dark status bar icons for a light title bar.
 */
public class Immersion {
    private final Activity activity;

    Immersion(Activity activity) {
        this.activity = activity;
    }

    public void setTitleBar(View titleBar, boolean dark) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The flag for dark status bar icons exists only from API 23, so older versions keep their
        // default icons.
        if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // A tag keyed by the bar's own id marks it as padded, so a later call does not add the
        // height again. Example: top padding 8 px and a 63 px status bar give 71 px, and a second
        // call leaves 71.
        if (titleBar != null && titleBar.getTag(titleBar.getId()) == null) {
            titleBar.setTag(titleBar.getId(), Boolean.TRUE);
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Falls back to 0 when the system has no such dimension, which leaves the padding as
            // it was.
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    public void setToolbar(Toolbar toolbar, boolean dark) {
        setTitleBar(toolbar, dark);
    }

    public void setToolbarImmersion(Toolbar toolbar, boolean dark) {
        setTitleBar(toolbar, dark);
    }
}
