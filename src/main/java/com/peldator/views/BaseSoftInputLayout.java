/*
 * Base layout for a chat-style input bar that tracks whether the soft keyboard is showing and
 * switches between the keyboard and subclass panels such as an emoji panel. A global layout
 * listener on the decor view calls onLayoutChanged, which measures how much of the window the
 * keyboard covers. It sizes panelView to that height and resizes contentView through refreshFrame.
 * onClick moves panelState between 0 (nothing open), STATE_KEYBOARD and the codes given to
 * registerTrigger, showing and hiding views to match. Subclasses build their views through the
 * abstract factory methods, which init calls from the constructor before the subclass's own field
 * initializers have run.
 */
package com.peldator.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 键盘事件处理viewgroup
 * 处理了onlayout事件，设置对应大小
 */
public abstract class BaseSoftInputLayout extends LinearLayout implements View.OnClickListener {
    public static final int STATE_KEYBOARD = 1;
    public static final int STATE_EMOJI = 0x10;
    public static final int STATE_MORE = 0x11;

    /**
     * panelHeight is replaced by the measured keyboard height the first time the keyboard appears;
     * navBarHeight stays -1 until the first onMeasure.
     */
    private int panelHeight = 400, navBarHeight = -1;

    private View toggleView;
    private View contentView;
    private View decorView;
    /**
     * The bottom gap measured while no keyboard is shown, such as a navigation bar, subtracted
     * from later gaps to get the keyboard alone.
     */
    private int baseOffset;
    private int keyboardHeight;
    /**
     * Gap from the previous layout pass, used to ignore callbacks where nothing changed.
     */
    private int lastDiff;

    private List<View> hiddenViews;
    /**
     * Maps each trigger view to its state code and panel; registering the same view again replaces
     * the entry.
     */
    private Map<View, TriggerInfo> triggerMap;

    int panelState;    //面板状态
    boolean keyboardShown; //是否软键盘弹出
    View panelView;    //面板view

    public BaseSoftInputLayout(Context context) {
        super(context);
        init();
    }

    public BaseSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BaseSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 初始化
     */
    protected void init() {
        triggerMap = new HashMap<>();
        hiddenViews = new ArrayList<>();
        // setupViews runs before the factory methods below, so views created there are available
        // to createPanel and the others.
        setupViews();
        if (getContext() instanceof Activity) {
            // Outside an Activity the layout watches itself instead of the window decor view.
            decorView = ((Activity) getContext()).getWindow().getDecorView();
        } else {
            decorView = this;
        }
        toggleView = createToggleView();
        panelView = createPanel();
        contentView = createContentView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    /**
     * 全局布局变化时调用
     */
    final void onLayoutChanged() {
        Rect src = new Rect();//当前框架大小r
        decorView.getWindowVisibleDisplayFrame(src);
        Rect src2 = new Rect();//原框架大小
        decorView.getHitRect(src2);
        // Hit-rect bottom minus visible-frame bottom is the height hidden at the bottom of the
        // window. The early return below also stops the resize done here from repeating, since
        // that resize causes another layout pass with the same gap.
        int diff = src2.bottom - src.bottom;    //计算出与初始的差值
        if (lastDiff == diff) {
            return;
        }
        lastDiff = diff;
        if (diff > navBarHeight) { //大于导航栏，软键盘弹出
            // For example, a gap of 720 with baseOffset 96 gives keyboardHeight 624, so the panel
            // becomes 624 px tall, the same as the keyboard.
            keyboardHeight = diff - baseOffset;
            if (panelHeight != keyboardHeight) {
                panelHeight = keyboardHeight;
                panelView.getLayoutParams().height = panelHeight;
                panelView.requestLayout();
            }
            keyboardShown = true;
            panelState = STATE_KEYBOARD;
            // src.bottom + keyboardHeight equals the hit-rect bottom minus baseOffset, so
            // contentView keeps the height it has without the keyboard: with a 1920 hit-rect
            // bottom, 1200 + 624 = 1920 - 96.
            refreshFrame(src.bottom + keyboardHeight);
        } else {
            if (diff != baseOffset) {
                // A gap no larger than the navigation bar becomes the new resting offset, so the
                // content again ends at the hit-rect bottom minus baseOffset.
                baseOffset = diff;
            }
            refreshFrame(src.bottom);
            keyboardShown = false;
            if (panelState == STATE_KEYBOARD) {
                // A panel state is left as is, because the keyboard is hidden whenever a panel
                // opens.
                panelState = 0;
            }
        }
    }

    /**
     * 调整本view大小
     */
    public void refreshFrame(int h) {
        Rect src2 = new Rect();//原始框架大小
        contentView.getHitRect(src2);

        int location[] = new int[2];
        contentView.getLocationOnScreen(location);
        contentView.getLocationInWindow(location);

        // Height that makes contentView end at y = h: h minus its top within the parent minus its
        // y in the window. location holds window coordinates because the second call overwrites
        // it. For example, h 1824, top 0 and window y 72 give 1752.
        int h2 = (h - src2.top) - location[1];
        // Requests layout only when the height actually changes.
        if (h2 != contentView.getLayoutParams().height) {
            contentView.getLayoutParams().height = h2;
            contentView.requestLayout();
        }
    }

    /**
     * 注册触发视图，例如表情按钮或者录音按钮
     */
    protected void registerTrigger(View triggerView, int code, View panel) {
        // Codes should differ from 0 and STATE_KEYBOARD, because onClick compares them against
        // panelState.
        triggerMap.put(triggerView, new TriggerInfo(code, panel));
    }

    protected void addHiddenView(View hiddenView) {
        hiddenViews.add(hiddenView);
    }

    @Override
    public void onClick(View v) {
        // From state 0 the keyboard opens and panelView is also made visible. From a panel, the
        // registered hidden views close and the keyboard opens while panelView stays visible.
        if (v == toggleView) {
            if (panelState == STATE_KEYBOARD) {
                panelState = 0;
                hideKeyboard();
            } else if (panelState == 0) {
                panelState = STATE_KEYBOARD;
                showKeyboard();
                showView(panelView);
            } else {
                panelState = STATE_KEYBOARD;
                hideAllViews();
                showKeyboard();
            }
        } else {
            TriggerInfo info = triggerMap.get(v);
            if (info != null) {
                int code = info.getState();
                View panel = info.getPanel();
                // Tapping the trigger of the open panel closes both it and panelView. From the
                // keyboard, or from another panel after hideAllViews, it shows the requested panel
                // and panelView. hideAllViews hides only views passed to addHiddenView, so trigger
                // panels must be added there to close when switching.
                if (panelState == code) {
                    panelState = 0;
                    hideView(panel);
                    hideView(panelView);
                } else if (panelState == STATE_KEYBOARD) {
                    panelState = code;
                    hideKeyboard();
                    showView(panel);
                    showView(panelView);
                } else {
                    panelState = code;
                    hideAllViews();
                    showView(panel);
                    showView(panelView);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // -1 marks the first measure: contentView takes this layout's measured height, and the
        // navigation bar height is read once.
        if (navBarHeight == -1) {
            contentView.getLayoutParams().height = getMeasuredHeight();
            navBarHeight = getNavigationBarHeight(getContext());
        }
    }

    protected abstract void setupViews();

    protected abstract View createPanel();

    protected abstract View createContentView();

    public abstract EditText getEditText();

    protected abstract View createToggleView();

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Uses the edit text's window token; nothing happens when getEditText returns null.
        if (getEditText() != null) {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getEditText().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        if (getEditText() != null) {
            // Focus comes first so the keyboard attaches to this edit text.
            getEditText().requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(getEditText(), 0);
        }
    }

    final void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    final void hideAllViews() {
        for (int i = 0; i < hiddenViews.size(); i++) {
            hideView(hiddenViews.get(i));
        }
    }

    /**
     * 重置状态
     */
    public void reset() {
        // Closes the keyboard and panelView and returns to state 0; trigger panels keep their
        // current visibility.
        panelState = 0;
        hideKeyboard();
        hideView(panelView);
    }

    final void showView(View v) {
        v.setVisibility(View.VISIBLE);
    }

    /**
     * 获取navigationbar高度
     */
    private static int getNavigationBarHeight(Context context) {
        int result = 0;
        try {
            Resources resources = context.getResources();
            // Looks up the platform dimension by name; the result is 0 when the resource is
            // missing or the lookup throws.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 触发器数据结构
     */
    public static class TriggerInfo {
        private int state;
        private View panel;

        public TriggerInfo(int state, View panel) {
            this.state = state;
            this.panel = panel;
        }

        public int getState() {
            return state;
        }

        public View getPanel() {
            return panel;
        }
    }
}
