/*
 * Keeps a process-wide stack of activities through a lazily created singleton. Callers push
 * activities in and later pop them, and popping finishes each activity before removing it. The
 * bulk pop methods repeatedly take the top until the stack is empty or a given class is reached.
 * isActivityFinished reports whether an activity can no longer be used.
 */
package com.peldator.util;

import android.app.Activity;
import android.os.Build;

import java.util.Stack;

/**
 * Activity栈的管理工具类
 * 
 *
 */
public class ActivityStackManager {

	/**
	 * Static, so it is shared by every caller. It is created by the first pushActivity. The last
	 * element is treated as the top.
	 */
	private static Stack<Activity> activityStack; 
	
	private static ActivityStackManager instance;
	
	private ActivityStackManager() {
		
	}
	
	public static ActivityStackManager getInstance() {  
        if (instance == null) {  
            instance = new ActivityStackManager();  
        }  
        return instance;  
    }
	
	/**
	 * 出栈
	 */
	public void popActivity(Activity activity) {
		// Finishes the activity before removing it from the stack. A null activity is ignored.
		if (activity != null) {
			activity.finish();
			activityStack.remove(activity);
		} 
	}
	
	/**
	 * 获得当前栈顶的Activity
	 */
	public Activity getTopActivity() {
		// Returns null both before the first push and when the stack is empty, which ends both pop
		// loops.
		if (null == activityStack || activityStack.empty()) {
			return null;
		} else {
			return activityStack.lastElement();
		}
	}
	
	/**
	 * 入栈
	 */
	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		
		activityStack.add(activity);
		
		LogUtil.error("ActivityManager", "=====activityStack=====" + activityStack.size());
	}
	
	/**
	 * 栈中除了某个类的实例外，依次关闭Activity，并出栈
	 * 
	 * @param cls
	 */
	public void popAllActivityExceptOne(Class cls) {
		// Pops from the top until it reaches an activity whose class equals cls exactly, so a
		// subclass does not match. That activity and everything below it stay on the stack. If
		// none matches, every activity is popped.
		while (true) {
			Activity activity = getTopActivity();
			
			if (activity == null) {
				break;
			} else {
				if (activity.getClass().equals(cls)) {
					break;
				}
				
				popActivity(activity);
			}
		}
	}
	
	/**
	 * 依次关闭所有的Activity,并出栈
	 */
	public void popAllActivities() {
		while (true) {
			Activity activity = getTopActivity();
			
			if (activity == null) {
				break;
			}
			
			popActivity(activity);
		}
	}
	
	/**
	 * Returns true for null or finishing activities. SDK_INT > 16 means API 17 or later, where
	 * isDestroyed exists. A NoSuchMethodError is swallowed, and the result falls through to false.
	 */
	public static boolean isActivityFinished(Activity activity) {
		if (activity == null || activity.isFinishing()) {
			return true;
		} else {
			if (Build.VERSION.SDK_INT > 16) {
				try {
					if (activity.isDestroyed()) {
						return true;
					}
				} catch (NoSuchMethodError e) {
				}
			}
		}
		
		return false;
	}
}
