/*
 * Exposes a title and an integer discussion-forum selection to read and write.
 */
package com.daltevex.connectedinvestors.discussionsforum;

public interface DiscussionForumSelectionListener {

    String getTitleOfDiscussionForumSelectionListener();

    void setDiscussionForumSelection(int selection);

    int getDiscussionForumSelection();
}
