/*
 * Declares the action-bar and toolbar setup operations for different screens, plus a boolean flag
 * with a getter and setter.
 */
package com.daltevex.connectedinvestors.common;

public interface ActionBarManager {

    boolean isBolABoolean();

    void setBolABoolean(boolean bolABoolean);

    void setUpActionBar();

    void setUpActionBarForNotDiscussionsForum();

    void setUpActionBarForDiscussionsForum();

    void setUpActionBarForDiscussionsForumImmediately();

    void setUpToolBarActionBarForPropertyDetails();
}
