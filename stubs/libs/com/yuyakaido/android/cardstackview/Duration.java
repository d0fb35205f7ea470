// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view, not served here): only the members this app calls; not the library's code.
package com.yuyakaido.android.cardstackview;

/** Swipe animation lengths in milliseconds. */
public enum Duration {
    Normal(200);

    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
