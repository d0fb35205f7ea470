// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view, not served here): only the members this app calls; not the library's code.
package com.yuyakaido.android.cardstackview;

/** Side from which the cards under the top one peek out; None keeps them centered under it. */
public enum StackFrom {
    None
}
