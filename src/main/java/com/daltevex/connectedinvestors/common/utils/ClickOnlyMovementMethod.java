/*
 * Fires the ClickableSpan under a tap in a TextView by turning the touch point into a character
 * offset. Touches that miss every span return false, so the view handles them as usual.
 */
package com.daltevex.connectedinvestors.common.utils;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Only reacted to some taps(text click listener)
 */
public class ClickOnlyMovementMethod implements View.OnTouchListener {
    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        boolean handled = false;
        TextView tv = (TextView) widget;
        CharSequence text = tv.getText();
        if (text instanceof Spanned) {
            Spanned buffer = (Spanned) text;
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Touch coordinates are relative to the view, so padding is taken off and scroll
                // is added to get layout coordinates.
                x -= tv.getTotalPaddingLeft();
                y -= tv.getTotalPaddingTop();

                x += tv.getScrollX();
                y += tv.getScrollY();

                Layout layout = tv.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-width range at the tapped offset returns the spans that cover that
                // character. Only the first of them is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    // DOWN and UP over a span both count as handled, but only UP calls onClick, so
                    // each tap fires once.
                    if (action == MotionEvent.ACTION_UP)
                        link[0].onClick(tv);
                    handled = true;
                }
            }
        }
        return handled;
    }
}
