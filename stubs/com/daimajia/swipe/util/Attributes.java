/*
 * Stand-in for AndroidSwipeLayout's attributes: the swipe mode that its adapters take.
 */
package com.daimajia.swipe.util;

public class Attributes {

    public enum Mode {
        /**
         * Only Single exists here, while the library's Mode also has Multiple.
         */
        Single
    }
}
