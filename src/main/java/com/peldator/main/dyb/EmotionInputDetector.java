/*
 * Built with from(activity), then configured with the chained setters and started with init.
 * setEditText must come before init, because hideSoftInput needs the field's window token. The
 * panels, content view and edit field must all be set before any toggle or touch, since every
 * helper reads these fields directly. The package's listener and task classes reach back into this
 * object: EditTouchListener, EmotionToggleListener, PluginToggleListener and the posted tasks.
 * Panel height comes from the keyboard height recorded by initSoftInputHeight.
 */
package com.peldator.main.dyb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Switches the bottom input area between the soft keyboard, the emoji panel and the plugin
 * (image) panel. A panel takes the height the keyboard had, and the content above keeps its
 * height while one replaces the other.
 */
public class EmotionInputDetector {
    Activity activity;
    InputMethodManager inputMethodManager;
    View emojiPanel;
    View pluginPanel;
    View contentView;
    EditText editText;
    /**
     * Its callback reacts to message 1000 by giving way from an open panel to the keyboard.
     */
    final SoftInputHandler softInputHandler = new SoftInputHandler(this);
    /**
     * This stays 0 until the keyboard has been measured open; while it is 0, panels keep their
     * layout height.
     */
    private int softInputHeight;

    /**
     * Leaves every view field null; the setters and init must run before this object is used.
     */
    public static EmotionInputDetector from(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.activity = activity;
        detector.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    public EmotionInputDetector setEmojiPanel(View emojiPanel) {
        this.emojiPanel = emojiPanel;
        return this;
    }

    public EmotionInputDetector setPluginPanel(View pluginPanel) {
        this.pluginPanel = pluginPanel;
        return this;
    }

    public EmotionInputDetector setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionInputDetector setEditText(EditText editText) {
        this.editText = editText;
        // The field takes focus at once, and its touch listener is attached in the same call.
        editText.requestFocus();
        attachEditTouchListener();
        return this;
    }

    public EmotionInputDetector setEmojiButton(View emojiButton) {
        emojiButton.setOnClickListener(new EmotionToggleListener(this));
        return this;
    }

    public EmotionInputDetector bindPluginButton(View pluginButton) {
        pluginButton.setOnClickListener(new PluginToggleListener(this));
        return this;
    }

    public EmotionInputDetector init() {
        // ALWAYS_HIDDEN keeps the keyboard closed on entry. ADJUST_RESIZE makes the visible
        // display frame shrink by the keyboard's height, which is what getSoftInputHeight
        // measures.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * Hides an open panel and answers true, so the back press is used up; answers false when no
     * panel is open.
     */
    public boolean onBackPressed() {
        // The emoji panel is checked first; if both panels were open, one back press hides only
        // the emoji panel.
        if (emojiPanel.isShown()) {
            hideEmojiPanel(false);
            return true;
        }
        if (pluginPanel.isShown()) {
            hidePluginPanel(false);
            return true;
        }
        return false;
    }

    /**
     * Called when the keyboard has opened: its height becomes the panels' height.
     */
    public void initSoftInputHeight() {
        int height = getSoftInputHeight();
        // A zero result means the keyboard was not open, so the last good height is kept. For
        // example, a root height of 1920 and a frame bottom of 1100 store 820.
        if (height > 0) {
            softInputHeight = height;
        }
    }

    void attachEditTouchListener() {
        editText.setOnTouchListener(new EditTouchListener(this));
    }

    /**
     * Fixing the content at its current pixel height with weight 0 keeps it from jumping while the
     * keyboard and a panel swap. scheduleContentWeightReset posts ContentWeightResetTask 200 ms
     * later.
     */
    void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        params.height = contentView.getHeight();
        params.weight = 0.0F;
    }

    void scheduleContentWeightReset() {
        editText.postDelayed(new ContentWeightResetTask(this), 200L);
    }

    void showEmojiPanel() {
        showPanel(emojiPanel);
    }

    void showPluginPanel() {
        showPanel(pluginPanel);
    }

    public void hideEmojiPanel(boolean showSoftInput) {
        hidePanel(emojiPanel, showSoftInput);
    }

    public void hidePluginPanel(boolean showSoftInput) {
        hidePanel(pluginPanel, showSoftInput);
    }

    boolean isSoftInputVisible() {
        return getSoftInputHeight() > 0;
    }

    private void showPanel(View panel) {
        // Before any measurement, the panel opens at whatever height its layout gives it.
        if (softInputHeight > 0) {
            panel.getLayoutParams().height = softInputHeight;
        }
        // The keyboard is hidden before the panel appears, so the two never show together.
        hideSoftInput();
        panel.setVisibility(View.VISIBLE);
    }

    private void hidePanel(View panel, boolean showSoftInput) {
        // isShown is false for a panel already gone, so hiding a closed panel never asks for the
        // keyboard.
        if (panel.isShown()) {
            panel.setVisibility(View.GONE);
            if (showSoftInput) {
                editText.requestFocus();
                // Posting defers ShowSoftInputTask until after the focus request and the
                // visibility change have been handled.
                editText.post(new ShowSoftInputTask(this));
            }
        }
    }

    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private int getSoftInputHeight() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // This is the root view's height minus the bottom of the visible frame. It is about the
        // keyboard height while the keyboard is open, and 0 when nothing covers the window.
        return activity.getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
    }

    /**
     * Gets message 1000 when the edit field is touched: an open panel gives way to the keyboard.
     */
    static class SoftInputHandler implements Handler.Callback {
        final EmotionInputDetector detector;

        SoftInputHandler(EmotionInputDetector detector) {
            this.detector = detector;
        }

        @Override
        public boolean handleMessage(Message msg) {
            // When no panel is open nothing happens here, and the keyboard opens on its own.
            if (msg.what == 1000 && (detector.emojiPanel.isShown() || detector.pluginPanel.isShown())) {
                detector.lockContentHeight();
                detector.hideEmojiPanel(true);
                // Both hides are called, but only the panel that is actually shown reopens the
                // keyboard.
                detector.hidePluginPanel(true);
                detector.editText.postDelayed(new DelayedFocusTask(this), 200L);
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    }
}
