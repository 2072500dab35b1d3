/*
 * Declares an empty package-private interface with no methods or constants.
 */
package com.zaldarix.chat.holders;

interface ItemHolder {
}
