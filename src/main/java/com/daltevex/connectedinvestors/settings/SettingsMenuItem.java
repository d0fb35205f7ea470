package com.daltevex.connectedinvestors.settings;

import com.daltevex.connectedinvestors.utils.SideMenuItem;

/**
 * One row of the settings drawer: a drawable id and a title. It is a SideMenuItem under the
 * getter names CustomAdapter reads.
 */
public class SettingsMenuItem {

    private final SideMenuItem item;

    public SettingsMenuItem(int resource, String title) {
        this.item = new SideMenuItem(resource, title);
    }

    public int getResource() {
        return item.getIconSource();
    }

    public String getTitle() {
        return item.getTitle();
    }
}
