package com.cyvelix.callback;

import android.widget.AbsListView;

//滚动状态的监听，即正在滚动或是停止滚动
public interface OnListScrollStateListener {
	//滚动状态改变时进行的操作
    void onScrollStateChanged(AbsListView view, int scrollState);
}
