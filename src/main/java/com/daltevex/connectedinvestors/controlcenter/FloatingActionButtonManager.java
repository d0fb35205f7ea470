/*
 * Contract for the shared floating action button: switch its click behavior between popping the
 * back stack and opening the control center, keep a callable, and trigger or enable clicks.
 */
package com.daltevex.connectedinvestors.controlcenter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.concurrent.Callable;

public interface FloatingActionButtonManager {


    void setFABOnClickListenerToPopBackStack();

    void setFABOnClickListenerOpenCC();

    Callable<Void> getPrevScreenSetUps();

    void setPrevScreenSetUps(Callable<Void> prevScreenSetUps);

    FloatingActionButton getFloatingActionButton();

    boolean performFABClick();

    void setClickable(Boolean isClickable);
}
