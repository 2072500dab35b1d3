/*
 * Implemented by whoever watches an expandable view; each method marks one stage of the change.
 */
package com.peldator.views;

/**
 * Told about each step of an expand or collapse animation.
 */
public interface ExpandListener {

    void onAnimationStart();

    void onAnimationEnd();

    void onPreExpand();

    void onPreCollapse();

    void onExpanded();

    void onCollapsed();
}
