/*
 * Static helpers over the system InputMethodManager that show, hide and toggle the soft keyboard
 * and query whether input is active. Each helper looks the manager up from the context it is
 * given.
 */
package com.peldator.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * 输入法软键盘工具类
 * 
 */
public class InputMethodUtil {

    /**
     * Reassigned on each call to showInput, hide and toggle. The two query methods use their own
     * local lookups instead.
     */
    private static InputMethodManager inputMethodManager;

    /**
     * 显示软键盘
     * 
     * @param context
     * @param currentFocus
     */
    public static void showInput(Context context, View currentFocus) {
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly. currentFocus should
        // be the view that receives the input.
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(currentFocus, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软键盘
     * 
     * @param context
     */
    public static void hide(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException. peekDecorView
        // returns null before the decor view exists, and the window token is null until attached.
        // In either case nothing is hidden.
        Activity activity = (Activity) context;

        View currentFocus = activity.getWindow().peekDecorView();

        if (currentFocus != null && currentFocus.getWindowToken() != null) {
            inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * 判断软键盘是否显示
     * 
     * @param context
     * @return
     */
    public static boolean isInputActive(Context context) {
        // isActive() with no argument is true when any view is currently active in the input
        // method. That does not prove the keyboard is visible.
        return ((InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
    }

    /**
     * 点击屏幕，输入法显示或者隐藏
     * 
     * @param context
     */
    public static void toggle(Context context) {
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Shows the keyboard if it is hidden and hides it if it is shown. HIDE_NOT_ALWAYS leaves
        // open a keyboard that was shown with SHOW_FORCED.
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 判断光标所在视图的键盘是否打开
     * 
     * @param context
     * @param view
     * @return
     */
    public static boolean isViewInputActive(Context context, View view) {
        Object service = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        System.out.println(service);
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The method returns this value, which is true when the given view is the input method's
        // active target.
        boolean isOpen = imm.isActive(view);// isOpen若返回true，则表示输入法打开

        List<InputMethodInfo> enabledInputMethodList = imm.getEnabledInputMethodList();
        // 根据id获取当前的输入法的参数值
        int index = 0;
        String defaultInputMethod = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        for (int i = 0, size = enabledInputMethodList.size(); i < size; i++) {
            if (enabledInputMethodList.get(i).getId().equals(defaultInputMethod)) {
                index = i;
                break;
            }
        }
        return isOpen;
    }

}
