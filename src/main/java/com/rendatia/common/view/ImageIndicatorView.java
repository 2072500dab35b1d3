/*
 * Banner view that pages through a list of views with a ViewPager, marks the current page with a
 * row of indicator dots and offers two arrow buttons. Pages are added first through addPage,
 * addImageResources or addAdverts, and options such as mode, start position and callbacks are set.
 * populate is called last to fix the page count, create one dot per page and attach the adapter.
 * Swipes and arrow taps change the pager page, and PageChangeListener copies the new index into
 * currentPosition and sends it to the handler. refreshState repaints the dots, sets arrow
 * visibility and reports to the page callback, with currentPosition and count as the state these
 * steps share.
 */
package com.rendatia.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peldator.R;
import com.peldator.util.ImageLoadUtil;
import com.peldator.http.pojo.bbs.Advert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageIndicatorView extends RelativeLayout {
    private ViewPager viewPager;
    // 指示器的容器
    private LinearLayout indicatorLayout;
    // 箭头
    private Button leftButton;
    private Button rightButton;
    // 页面回调处理
    private OnPageChangeCallback pageCallback;
    // item点击
    private OnItemClickListener itemClickListener;
    // 刷新状态的Handler
    private Handler handler;
    // view列表
    private List<View> views = new ArrayList<View>();
    // 滚动条图片总数,默认0
    private int count = 0;
    // 当前位置,默认0
    private int currentPosition = 0;
    /**
     * 模式,默认MODE_NORMAL 若MODE_FIXED,则隐藏按钮,指示器下边距为45
     */
    private int mode = MODE_NORMAL;
    /** 默认正常模式 */
    public static final int MODE_NORMAL = 0;
    /** 固定模式 */
    public static final int MODE_FIXED = 1;
    // 最后一次更新时间
    private long lastUpdateTime = 0;

    public ImageIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the layout into this view and binds the pager and arrows; both arrows start hidden
     * until refreshState decides which to show.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.image_indicator_layout, this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicater_layout);
        leftButton = (Button) findViewById(R.id.left_button);
        rightButton = (Button) findViewById(R.id.right_button);
        leftButton.setVisibility(GONE);
        rightButton.setVisibility(GONE);

        // 绑定监听器
        viewPager.setOnPageChangeListener(new PageChangeListener());
        ArrowClickListener arrowClickListener = new ArrowClickListener();
        leftButton.setOnClickListener(arrowClickListener);
        rightButton.setOnClickListener(arrowClickListener);
        handler = new ImageIndicatorHandler(this);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getCount() {
        return count;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * 添加页面
     * 
     * @param view
     */
    public void addPage(View view) {
        // The index is taken before the add, so it equals the page's place in views; for example,
        // with two pages already added, the new one reports position 2 when clicked.
        int position = views.size();
        view.setOnClickListener(new ItemClickListener(position));
        views.add(view);
    }

    /**
     * 添加本地图片
     * 
     * @param resources
     */
    public void addImageResources(Integer[] resources) {
        // Unlike addAdverts, a null argument is rejected with an exception rather than ignored.
        if (resources == null) {
            throw new NullPointerException();
        }
        addImageResources(Arrays.asList(resources));
    }

    public void addImageResources(List<Integer> resources) {
        if (resources == null) {
            throw new NullPointerException();
        }
        int size = resources.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                ImageView img = new ImageView(this.getContext());
                // Each resource id is set as the ImageView background, so the image fills the page
                // bounds.
                img.setBackgroundResource(resources.get(i));
                addPage(img);
            }
        }
    }

    /**
     * 添加广告图片
     * 
     * @param adverts
     */
    public void addAdverts(List<Advert> adverts) {
        // A null or empty list adds no pages and raises no error.
        if (adverts != null) {
            int size = adverts.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    Advert adert = adverts.get(i);
                    ImageView img = new ImageView(this.getContext());
                    img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoadUtil.display(adert.imgUrl, img);
                    // The Advert is kept as the view tag, so an item click listener can read it
                    // back from the clicked view.
                    img.setTag(adert);
                    addPage(img);
                }
            }
        }
    }

    /**
     * 设置当前位置
     * 
     * @param position
     */
    public void setCurrentPosition(int position) {
        // Only stores the index: populate uses it for the first page shown, but a call after
        // populate neither moves the pager nor repaints the dots.
        this.currentPosition = position;
    }

    /**
     * 设置模式
     * 
     * @param mode 默认正常模式:ImageIndicatorView.MODE_NORMAL 固定模式:ImageIndicatorView.MODE_FIXED
     */
    public void setMode(int mode) {
        // Read by populate for the indicator margin and by refreshState, where MODE_FIXED keeps
        // both arrows hidden.
        this.mode = mode;
    }

    /**
     * 设置回调
     * 
     * @param callback
     */
    public void setPageCallback(OnPageChangeCallback callback) {
        // A null callback is rejected here, although refreshState also copes with an unset one.
        if (callback == null) {
            throw new NullPointerException();
        }
        this.pageCallback = callback;
    }

    /**
     * 设置项点击回调
     * 
     * @param listener
     */
    public void setItemClickListener(OnItemClickListener listener) {
        // Null is allowed and leaves page taps without effect.
        this.itemClickListener = listener;
    }

    /**
     * 填充数据 注意：使用时需要先设置页面、回调等数据，最后调用此方法
     */
    public void populate() {
        // count stays 0 until this point and is fixed here, so pages added after this call get no
        // dot and are not counted by the arrows or by refreshState.
        count = views.size();
        LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
        if (ImageIndicatorView.MODE_FIXED == mode) {
            // Layout margins are in pixels, so fixed mode lifts the dots by 45 pixels whatever the
            // screen density.
            lp.bottomMargin = 45;
        }
        indicatorLayout.setLayoutParams(lp);

        // 初始化滚动条
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(this.getContext());
            indicatorLayout.addView(iv, i);
        }
        // The start index is sent as the message what value, before the adapter is attached.
        handler.sendEmptyMessage(currentPosition);
        viewPager.setAdapter(new MyPagerAdapter(views));
        // Passing false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
    }

    /**
     * 刷新状态
     */
    protected void refreshState() {
        // Stamped on every refresh so getLastUpdateTime tells callers when the dots were last
        // repainted.
        lastUpdateTime = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            ImageView iv = (ImageView) indicatorLayout.getChildAt(i);
            if (currentPosition == i) {
                iv.setBackgroundResource(R.drawable.image_indicator_focus);
            } else {
                iv.setBackgroundResource(R.drawable.image_indicator);
            }
        }
        // 如果不存在多页,则隐藏控制按钮
        if (ImageIndicatorView.MODE_FIXED == mode) {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        } else {
            // With no page or one page, both arrows are hidden; otherwise the shown arrow matches
            // ArrowClickListener. For example, with count 3, position 0 shows only the left arrow
            // (which advances), position 2 shows only the right arrow (which steps back) and
            // position 1 shows both.
            if (count <= 1) {
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
            } else if (count == 2) {
                // 只有两页时,索只有开头或者结尾显示一个按钮即可
                if (currentPosition == 0) {
                    leftButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.GONE);
                } else {
                    leftButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);
                }
            } else {
                // 判断是否开头或者结尾
                if (currentPosition == 0) {
                    leftButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.GONE);
                } else if (currentPosition == count - 1) {
                    leftButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);
                } else {
                    leftButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // 回调
        if (pageCallback != null) {
            // An exception from the callback is printed and swallowed so it cannot stop the
            // refresh.
            try {
                pageCallback.onPageChanged(currentPosition, count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 页面适配器
     */
    public class MyPagerAdapter extends PagerAdapter {
        // 视图
        private List<View> items = new ArrayList<View>();

        /**
         * Keeps the very list passed in, so it shares the views list with the outer view rather
         * than holding a copy.
         */
        public MyPagerAdapter(List<View> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as its key, so a plain identity check
            // matches a page to its key.
            return view == obj;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View view, int position, Object obj) {
            ((ViewPager) view).removeView(items.get(position));
        }

        /**
         * Each page view is added to the pager when needed and removed again in destroyItem, since
         * a view can have only one parent at a time.
         */
        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(items.get(position));
            return items.get(position);
        }

        @Override
        public void finishUpdate(View arg0) {
        }
    }

    /**
     * 左右按钮处理
     */
    private class ArrowClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Any click not from leftButton is treated as the right arrow. The left arrow advances
            // one page and stops at the last page; the right arrow steps back by one.
            if (v == leftButton) {
                if (currentPosition < count - 1) {
                    viewPager.setCurrentItem(currentPosition + 1, true);
                }
            } else {
                if (count > 0) {
                    viewPager.setCurrentItem(currentPosition - 1, true);
                }
            }
        }
    }

    /**
     * 页面条目点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 绑定子view的点击事件
     */
    private class ItemClickListener implements OnClickListener {
        private int position = 0;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // position was fixed when addPage created this listener, but the outer listener is
            // looked up at click time, so setting it after pages are added still works.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * 接口:页面回调
     */
    public interface OnPageChangeCallback {
        /**
         * 页面改变时回调
         * 
         * @param current
         * @param count
         */
        void onPageChanged(int current, int count);
    }

    /**
     * 内部监听器:页面改变监听器
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // The index is stored before the message is sent, so anything run from the handler
            // sees the new page.
            currentPosition = position;
            handler.sendEmptyMessage(currentPosition);
        }
    }
}
