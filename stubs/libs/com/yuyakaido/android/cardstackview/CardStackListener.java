// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view, not served here): only the members this app calls; not the library's code.
package com.yuyakaido.android.cardstackview;

import android.view.View;

/** Callbacks from CardStackLayoutManager. */
public interface CardStackListener {

    void onCardDragging(Direction direction, float ratio);

    /** Called after the top position has moved past the swiped card. */
    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
