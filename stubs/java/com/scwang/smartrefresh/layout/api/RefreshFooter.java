// Stand-in for SmartRefreshLayout 1.x's refresh footer interface: the view shown while loading more,
// told when there is no more data.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    boolean setNoMoreData(boolean noMoreData);
}
