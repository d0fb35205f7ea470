/*
 * Base for pager-managed fragments that share one token, pager manager and set of listeners
 * through static fields, so every subclass instance sees whatever the latest onAttach stored.
 * onAttach refreshes these from the fragment tagged RetainedFragment and, if that yields no token,
 * reads the token from the Realm user for this device. onDestroyView drops its toolbar view
 * references and re-runs onAttach when the pager manager has been lost. onResume calls
 * setUpToolbar, an empty hook for subclasses.
 */
package com.daltevex.connectedinvestors.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.dialogs.DialogsTabsSelectionListener;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionForumSelectionListener;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.tours.ViewPagerManager;

import io.realm.Realm;

/**
 * ViewPagerManagerFragment is extended by the fragments managed by the ViewPagerManager. When
 * attached, it takes the most recent shared references from the RetainedFragment.
 */
public abstract class ViewPagerManagerFragment extends ViewRecyclerFragment {


    protected static ViewPagerManager viewPagerManager;
    protected static String token;
    protected static DialogsTabsSelectionListener dialogsTabsSelectionListener;
    protected static DiscussionForumSelectionListener discussionForumSelectionListener;
    protected TextView toolbarTitle;
    protected ImageView toolbarIcon;


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // If no RetainedFragment is found, the static fields keep the values from an earlier
        // attach, which are null on first use.
        RetainedFragment retainedFragment = (RetainedFragment) getFragmentManager().findFragmentByTag("RetainedFragment");
        if (retainedFragment != null) {
            token = retainedFragment.getToken();
            dialogsTabsSelectionListener = retainedFragment.getDialogsTabsSelectionListener();
            viewPagerManager = retainedFragment.getViewPagerManager();
            // floatingActionButtonManager is the static field inherited from ViewRecyclerFragment,
            // so this also changes what its getter returns for every fragment.
            floatingActionButtonManager = retainedFragment.getFloatingActionButtonManager();
            discussionForumSelectionListener = retainedFragment.getDiscussionForumSelectionListener();
            if (token == null) {
                Realm realm = Realm.getDefaultInstance();
                // The finally closes the Realm even when the lookup fails. The token is a plain
                // String, so it stays usable after the close.
                try {
                    User user = realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(context)).findFirst();
                    token = user.getToken();
                } finally {
                    realm.close();
                }
            }
        }
    }


    protected void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    protected void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
        // decline it or hide the keyboard again more readily.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        toolbarIcon = null;
        toolbarTitle = null;

        // reload the shared references if the viewPagerManager has been lost
        if (viewPagerManager == null) {
            onAttach(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpToolbar();
    }

    public void setUpToolbar() {

    }

}
