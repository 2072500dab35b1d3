/*
 * Contract for a view that exposes primary and secondary views, a typed target, four boolean flags
 * and a styled-attribute hook.
 */
package com.peldator.views;

import android.content.res.TypedArray;
import android.view.View;

public interface StyledView<T extends View> {
  public View getPrimaryView();

  public View getSecondaryView();

  public T getViewTarget();

  public boolean isFirstFlag();

  public boolean isSecondFlag();

  public boolean isThirdFlag();

  public boolean isFourthFlag();

  public void handleStyledAttributes(TypedArray attrs);
}
