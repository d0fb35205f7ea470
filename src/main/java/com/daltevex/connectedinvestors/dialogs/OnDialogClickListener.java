/*
 * Callback for a click on a dialog, identified by its list position.
 */
package com.daltevex.connectedinvestors.dialogs;

public interface OnDialogClickListener {
    void onDialogClick(int position);
}
