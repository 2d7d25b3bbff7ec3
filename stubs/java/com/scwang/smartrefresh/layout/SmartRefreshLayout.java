// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served in this package: it hands on to the support SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private boolean disableContentWhenRefresh;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The spinner never moves the content here, so there is nothing to switch. */
    public void setEnableHeaderTranslationContent(boolean enabled) {
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // SwipeRefreshLayout adds its spinner as child 0, so child 1 is the content. Only that
        // child's enabled flag is switched, whereas the library blocks touches on the content
        // itself.
        if (disableContentWhenRefresh && getChildCount() > 1) {
            getChildAt(1).setEnabled(!refreshing);
        }
    }

    public void setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }
}
