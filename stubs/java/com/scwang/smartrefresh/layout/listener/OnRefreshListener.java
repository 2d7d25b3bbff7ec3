// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served in this package: it hands on to the support SwipeRefreshLayout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
