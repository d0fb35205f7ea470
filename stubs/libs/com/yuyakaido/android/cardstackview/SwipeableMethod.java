// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view, not served here): only the members this app calls; not the library's code.
package com.yuyakaido.android.cardstackview;

/** Which swipes are allowed: AutomaticAndManual allows both CardStackView.swipe() and dragging. */
public enum SwipeableMethod {
    AutomaticAndManual;

    boolean canSwipeAutomatically() {
        return this == AutomaticAndManual;
    }

    boolean canSwipeManually() {
        return this == AutomaticAndManual;
    }
}
