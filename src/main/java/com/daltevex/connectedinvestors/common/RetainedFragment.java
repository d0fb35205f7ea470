/*
 * Holds a token and four listener and manager objects across activity recreation by keeping one
 * Fragment instance alive through configuration changes. Callers store references with the
 * setters, read them back after the activity is rebuilt, and call cleanUp to drop all of them at
 * once.
 */
package com.daltevex.connectedinvestors.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.daltevex.connectedinvestors.controlcenter.FloatingActionButtonManager;
import com.daltevex.connectedinvestors.dialogs.DialogsTabsSelectionListener;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionForumSelectionListener;
import com.daltevex.connectedinvestors.tours.ViewPagerManager;

public class RetainedFragment extends Fragment {
    private String token;
    private DialogsTabsSelectionListener dialogsTabsSelectionListener;
    private DiscussionForumSelectionListener discussionForumSelectionListener;
    private ViewPagerManager viewPagerManager;
    private FloatingActionButtonManager floatingActionButtonManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps these fields when the activity is destroyed for a
        // configuration change such as rotation; without it the fields would be lost along with
        // the fragment.
        setRetainInstance(true);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DialogsTabsSelectionListener getDialogsTabsSelectionListener() {
        return dialogsTabsSelectionListener;
    }

    public void setDialogsTabsSelectionListener(DialogsTabsSelectionListener dialogsTabsSelectionListener) {
        this.dialogsTabsSelectionListener = dialogsTabsSelectionListener;
    }

    public DiscussionForumSelectionListener getDiscussionForumSelectionListener() {
        return discussionForumSelectionListener;
    }

    public void setDiscussionForumSelectionListener(DiscussionForumSelectionListener discussionForumSelectionListener) {
        this.discussionForumSelectionListener = discussionForumSelectionListener;
    }

    public ViewPagerManager getViewPagerManager() {
        return viewPagerManager;
    }

    public void setViewPagerManager(ViewPagerManager viewPagerManager) {
        this.viewPagerManager = viewPagerManager;
    }

    public FloatingActionButtonManager getFloatingActionButtonManager() {
        return floatingActionButtonManager;
    }

    public void setFloatingActionButtonManager(FloatingActionButtonManager floatingActionButtonManager) {
        this.floatingActionButtonManager = floatingActionButtonManager;
    }

    /**
     * Nulls every held reference, so getters return null afterwards and the retained fragment no
     * longer keeps the stored listeners and managers reachable.
     */
    public void cleanUp(){
        token = null;
        dialogsTabsSelectionListener = null;
        discussionForumSelectionListener = null;
        viewPagerManager = null;
        floatingActionButtonManager = null;
    }
}
