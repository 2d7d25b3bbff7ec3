package app.zalletix.utils;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.u1city.androidframe.common.display.DensityUtil;

public class TabLayoutUtils {
    /** Shows the scroll-to-top button once the list is scrolled down by more than its height. */
    public static void bindScrollTopView(RecyclerView recyclerView, final ImageView scrollTopView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scrollTopView.setVisibility(rv.computeVerticalScrollOffset() > rv.getHeight() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Narrows each tab, and so its indicator, by the given margin in dp on both sides. */
    public static void adjustIndicator(final TabLayout tabLayout, final int dp) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                int margin = DensityUtil.dpToPx(tabLayout.getContext(), dp) / 2;
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tab.setLayoutParams(params);
                }
            }
        });
    }
}
