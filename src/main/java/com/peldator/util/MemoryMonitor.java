/*
 * Eagerly created singleton that reacts to memory callbacks forwarded to it by requesting garbage
 * collection. It requests collection on every low-memory call and for trim levels at or above
 * TRIM_MEMORY_UI_HIDDEN. The LogUtil.debug calls produce no output.
 */
package com.peldator.util;

import android.content.ComponentCallbacks2;
import android.os.Debug;

public class MemoryMonitor {
	  private static final String TAG = "MemoryMonitor";
	  private static final int LEVEL_ZERO = 0;
	  private static final int LEVEL_ONE = 1;
	  private static final int LEVEL_TWO = 2;
	  private static final int LEVEL_THREE = 3;
	  private static final int LEVEL_FOUR = 4;
	  
	  boolean checkMemory()   
	  {   
	      double maxMem = Runtime.getRuntime().maxMemory();   
	      double totalMem = Runtime.getRuntime().totalMemory();   
	      double freeMem = Runtime.getRuntime().freeMemory();   
	      double useMem = Debug.getNativeHeapAllocatedSize();
	      return false;
	  }
	  
	  private static MemoryMonitor INSTANCE = new MemoryMonitor();
	  
	  public static MemoryMonitor getInstance() {
	    return INSTANCE;
	  }
	  
	  public void handleLowMemory() {
		LogUtil.debug(TAG, "onLowMemory() notification received");
	    System.gc();
	  }
	  
	  public void onTrimMemory(int level) {
		LogUtil.debug(TAG, "onTrimMemory() notification received:" + level);
		// TRIM_MEMORY_UI_HIDDEN and the background, moderate and complete levels pass this check.
		// The TRIM_MEMORY_RUNNING_* levels are numerically lower, so they do not. System.gc is
		// only a request.
		if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
			 System.gc();
		}
	  }
}
