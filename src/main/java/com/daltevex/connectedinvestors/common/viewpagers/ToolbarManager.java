/*
 * Contract for any object that can hand out its toolbar.
 */
package com.daltevex.connectedinvestors.common.viewpagers;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarManager {
    Toolbar getToolbar();
}
