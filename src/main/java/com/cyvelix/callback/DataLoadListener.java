package com.cyvelix.callback;

import com.cyvelix.model.ApiResult;

/**
 * 数据加载接口 负责提供数据进行加载后的回调，以及显示一些加载数据所进的工作
 * 
 */
public interface DataLoadListener {
	//空闲状态，表没有加载数据
    public static final int STATE_IDLE = 0;
    //表正在加载数据
    public static final int STATE_LOADING = 1;
    /**
     * 对数据加载成功或失败后进行一些工作
     * 
     * @param result
     */
    public void onLoadData(ApiResult result);
}
