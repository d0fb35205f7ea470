/*
 * Provides a form for creating a discussion inside one group. The post button checks that the
 * title and description are non-empty, then calls PostProvider.createDiscussionInsideGroup with
 * the text and groupId, keeping the button disabled while the request runs. On success it logs
 * analytics events and swaps this fragment for a DiscussionFragment showing the new post. On
 * error, or on completion with no result, it re-enables the button. The subscription is held in a
 * CompositeDisposable that onDestroyView clears, so results arriving after that are dropped.
 */
package com.daltevex.connectedinvestors.discussionsforum.groups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionFragment;
import com.daltevex.connectedinvestors.discussionsforum.PostProvider;

import io.reactivex.disposables.CompositeDisposable;

public class PostGroupDiscussionFragment extends ViewPagerManagerFragment {
    private static final String TAG = "PostGroupDiscussionFragment";

    private EditText title;
    private EditText content;
    private ProgressBar progressBar;
    private Button postButton;
    private PostProvider postProvider;
    private Integer groupId;
    /**
     * Collects post requests so they can be disposed together. clear, unlike dispose, leaves the
     * container usable if the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PostGroupDiscussionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_post_group_discussion, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        progressBar = rootView.findViewById(R.id.progress_bar);
        title = rootView.findViewById(R.id.title_et);
        content = rootView.findViewById(R.id.description_et);
        postButton = rootView.findViewById(R.id.post_button);
        postButton.setOnClickListener(postListener);
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        toolbarTitle.setText(getString(R.string.post_discussion_title));
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " toolbar back arrow button clicked");
            getFragmentManager().beginTransaction().remove(this).commit();
        });
    }

    /**
     * A field initializer, so the listener exists before initView attaches it in onCreateView.
     */
    View.OnClickListener postListener = view -> {
        CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " post clicked");
        if (checkFields()) {
            progressBar.setVisibility(View.VISIBLE);
            postButton.setEnabled(false);
            // A new PostProvider is built on each valid click from the inherited token.
            postProvider = new PostProvider(token);
            disposables.add(postProvider.createDiscussionInsideGroup(title.getText().toString(), content.getText().toString(), groupId)
                    .subscribe(discussion -> {
                        Utils.logEventFirebaseAnalytics("app_new_post");
                        // getFirst marks the user's first post, which logs one extra analytics
                        // event.
                        if (discussion.getFirst()) {
                            Utils.logEventFirebaseAnalytics("app_first_post_created");
                        }
                        // getFragmentManager returns null when the fragment is not attached to an
                        // activity, in which case no navigation is attempted.
                        FragmentManager fragmentManager = getFragmentManager();
                        if (fragmentManager == null) {
                            return;
                        }
                        DiscussionFragment fragment = new DiscussionFragment();
                        fragment.setGroupId(groupId);
                        fragment.setDiscussion(discussion);
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // Removing this form and adding the discussion in one transaction replaces
                        // the form without a back-stack entry, so back does not return to it.
                        transaction.remove(PostGroupDiscussionFragment.this);
                        transaction.add(
                                R.id.secondary_fragments_container,
                                fragment,
                                "DISCUSSION_FRAGMENT"
                        );
                        transaction.commit();
                        // The button stays disabled here because the form has just been removed.
                        progressBar.setVisibility(View.GONE);
                    }, e -> {
                        progressBar.setVisibility(View.GONE);
                        postButton.setEnabled(true);
                    }, () -> postButton.setEnabled(true))); // offline ends with no post and no error

        }

    };
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Only emptiness is checked. For example, a title of a single space passes.
     */
    private Boolean checkFields() {
        Boolean isValid = true;
        if (title.getText().length() <= 0 || content.getText().length() <= 0) {
            isValid = false;
        }
        return isValid;
    }


    public Integer getGroupId() {
        return groupId;
    }

    /**
     * Must be set before posting. The value is passed unchanged to the request and to the new
     * DiscussionFragment.
     */
    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

}
