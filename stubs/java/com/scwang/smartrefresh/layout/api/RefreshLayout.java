// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served in this package: it hands on to the support SwipeRefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();
}
