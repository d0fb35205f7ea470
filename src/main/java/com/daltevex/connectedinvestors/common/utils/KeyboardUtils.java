package com.daltevex.connectedinvestors.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells when the soft keyboard opens or closes, judged from how much of the window it covers.
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The window must lose at least this much height (in dp) before the keyboard counts as shown,
     * so a status or navigation bar change is not taken for it.
     */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 100;

    /** Each listener still registered, with the layout listener that calls it. */
    private static final Map<SoftKeyboardToggleListener, KeyboardUtils> REGISTERED = new HashMap<>();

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
     * one reported, the first layout included, until removeKeyboardToggleListener is called.
     */
    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        REGISTERED.put(listener, new KeyboardUtils(activity, listener));
    }

    /** Stops calling a listener that addKeyboardToggleListener registered. */
    public static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        KeyboardUtils registration = REGISTERED.remove(listener);
        if (registration != null) {
            registration.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(registration);
        }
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
