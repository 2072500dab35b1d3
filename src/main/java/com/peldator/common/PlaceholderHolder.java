/*
 * Empty class with no fields or methods.
 */
package com.peldator.common;

public class PlaceholderHolder {
}
