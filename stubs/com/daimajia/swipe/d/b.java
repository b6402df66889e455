/*
 * Stand-in for AndroidSwipeLayout's obfuscated swipe mode enum.
 */
package com.daimajia.swipe.d;

public enum b {
    Single
}
