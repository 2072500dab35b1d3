/*
 * A mutable holder for one PublishPostActivity; its field is null until something assigns it.
 */
package com.peldator.main.dyb;

/**
 * Holds the publish screen whose keyboard ParentDispatchRunnable hides.
 */
class OwnerHolder {
    PublishPostActivity activity;
}
