package com.daltevex.connectedinvestors.controlcenter;

import android.widget.AutoCompleteTextView;

/**
 * Gives callers access to the host's AutoCompleteTextView.
 */
public interface AutoCompleteTextViewManager {
    AutoCompleteTextView getAutoCompleteTextView();
}
