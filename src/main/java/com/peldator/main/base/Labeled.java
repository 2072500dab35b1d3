/*
 * Contract for objects that supply a display label through getLabel.
 */
package com.peldator.main.base;

public interface Labeled {
    String getLabel();
}
