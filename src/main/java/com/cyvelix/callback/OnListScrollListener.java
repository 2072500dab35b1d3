package com.cyvelix.callback;

import android.widget.AbsListView;

//滚动监听
public interface OnListScrollListener {

    //在用户滚动时执行的方法
    void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount);
}
