package com.daltevex.connectedinvestors.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, judged from how much of the window it covers.
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The window must lose at least this much height (in dp) before the keyboard counts as shown,
     * so a status or navigation bar change is not taken for it.
     */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 100;

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    private final View rootView;
    private final SoftKeyboardToggleListener listener;
    private final float minKeyboardHeightPx;
    private Boolean lastVisible = null;

    private KeyboardUtils(Activity activity, SoftKeyboardToggleListener listener) {
        this.listener = listener;
        this.rootView = activity.findViewById(android.R.id.content);
        this.minKeyboardHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                MIN_KEYBOARD_HEIGHT_DP, activity.getResources().getDisplayMetrics());
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Calls the listener after each layout in which the keyboard's state differs from the last
     * one reported, the first layout included.
     */
    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        new KeyboardUtils(activity, listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visibleFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int coveredHeight = rootView.getRootView().getHeight() - visibleFrame.height();
        boolean visible = coveredHeight > minKeyboardHeightPx;
        if (lastVisible == null || lastVisible != visible) {
            lastVisible = visible;
            listener.onToggleSoftKeyboard(visible);
        }
    }
}
