/*
 * Lets a host set and report the selected dialogs tab and its title.
 */
package com.daltevex.connectedinvestors.dialogs;

public interface DialogsTabsSelectionListener {
    void setDialogsTabSelection(int position);

    int getDialogsTabSelection();

    String getTitleOfDialogsSelection();
}
