/*
 * Lets the user start a discussion by choosing a forum in a carousel and entering a title and
 * description. onCreateView wires a ViewPager to a CarouselPagerAdapter, which also serves as its
 * page transformer, with arrow buttons to step between pages. The post button checks the phone
 * number and the fields, then sends the post through PostProvider. On success the fragment
 * replaces itself with a DiscussionFragment showing the result. The static count fixes the
 * carousel's page count, and disposables ties the pending request to the view's lifetime.
 */
package com.daltevex.connectedinvestors.discussionsforum.discussions.fragments;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.CustomPhoneUtils;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionForumSelectionListener;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionFragment;
import com.daltevex.connectedinvestors.discussionsforum.PostProvider;
import com.daltevex.connectedinvestors.model.realm.Forum;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

/**
 * Fragment that lets user to add new discussion by selecting the proper forum, adding title
 * and description.
 */

public class PostDiscussionFragment extends ViewPagerManagerFragment {

    private static final String TAG = "PostDiscussionFragment";

    private EditText description;
    private EditText title;
    private Button post;
    private ProgressBar progressBar;

    private ImageView buttonLeft;
    private ImageView buttonRight;
    public ViewPager pager;

    /**
     * Evaluated once, when the class loads, from the default Realm, and never recomputed.
     * CarouselPagerAdapter uses it as its page count.
     */
    public static int count = Realm.getDefaultInstance().where(Forum.class).findAll().size();

    public CarouselPagerAdapter adapter;

    /**
     * Decides what the toolbar back arrow does in addition to removing this fragment.
     */
    private boolean isOpenedFromDF;

    /**
     * Holds the post request subscription so it can be cancelled in onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PostDiscussionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_discussion, container, false);


        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        toolbarIcon = (ImageView) view.findViewById(R.id.toolbar_icon);
        title = (EditText) view.findViewById(R.id.title_et);
        description = (EditText) view.findViewById(R.id.description_et);
        progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
        buttonLeft = (ImageView) view.findViewById(R.id.button_left);
        buttonRight = (ImageView) view.findViewById(R.id.button_right);
        post = (Button) view.findViewById(R.id.post_button);
        pager = (ViewPager) view.findViewById(R.id.forum_view_pager);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // A negative page margin pulls the neighbouring pages under the centre one, so the side
        // forums peek in. The math is integer: a 1080 px width gives 1080/4*2 = 540, and a 480 px
        // width gives 240 - 200 = 40.
        int margin = 0;
        if(metrics.widthPixels > 500)
            margin = metrics.widthPixels / 4 * 2;
        else
            margin = metrics.widthPixels / 4 * 2 - 200;

        pager.setPageMargin(-margin);
        Realm realm = Realm.getDefaultInstance();
        // Runs the same Forum query that ForumItemFragment uses, so a page index picks the same
        // forum in both lists.
        adapter = new CarouselPagerAdapter(this, getActivity().getSupportFragmentManager(), realm.where(Forum.class).findAll());
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Opens on page 1, the second forum, which leaves page 0 visible to its left.
        pager.setCurrentItem(1);
        pager.setPageTransformer(false, adapter);
        // Keeps up to three pages on either side alive, so they stay built while sliding.
        pager.setOffscreenPageLimit(3);

        //click listener for right button
        buttonRight.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " buttonRight clicked");
            // ViewPager clamps the index to its page range, so tapping past either end stays on
            // the last or first page.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        });

        //click listener for left button
        buttonLeft.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " buttonLeft clicked");
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        });

        // jump to description on 'done' keyboard action
        title.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                description.requestFocus();
                return true;
            }
            return false;
        });

        // post button listener to post a discussion
        post.setOnClickListener(v -> {
                    CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " post clicked");
                    // Posting requires a valid phone number. Without one, the user is asked to add
                    // it and the fields are not checked.
                    if (CustomPhoneUtils.checkPhoneNumber(CustomPhoneUtils.getPhoneNumber())) {
                        if (checkFields()) {
                            // Makes the button unclickable while the request runs, so a second tap
                            // cannot send a duplicate post.
                            onPostDiscussionStarted();
                            PostProvider postProvider = new PostProvider(token);
                            // The forum id comes from the forum under the centre page at the
                            // moment of the tap.
                            Integer forumId = adapter.getForum().get(pager.getCurrentItem()).getId();
                            disposables.add(postProvider
                                    .postDiscussion(title.getText().toString(), forumId, description.getText().toString())
                                    .subscribe(discussion -> {
                                        Utils.logEventFirebaseAnalytics("app_new_post");
                                        if (discussion.getFirst()) {
                                            Utils.logEventFirebaseAnalytics("app_first_post_created");
                                        }

                                        // Switches the outer pager to its first page, then shows
                                        // the new discussion in the secondary container and
                                        // removes this fragment in the same transaction.
                                        viewPagerManager.setCurrentItem(0);

                                        FragmentManager fragmentManager = getFragmentManager();
                                        DiscussionFragment discussionFragment = new DiscussionFragment();
                                        discussionFragment.setDiscussionForumSelectionListener(discussionForumSelectionListener);
                                        discussionFragment.setDiscussion(discussion);
                                        discussionFragment.setOpenByAddPost(true);
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        transaction.replace(R.id.secondary_fragments_container,discussionFragment, "DISCUSSION_FRAGMENT");
                                        onPostDiscussionFinished();
                                        transaction.remove(this).commit();
                                    }, error -> {
                                        // Resets only the button and spinner; the entered text
                                        // stays for another attempt.
                                        onPostDiscussionFinished();
                                        Log.e(TAG, "Post discussion exception: " + error);
                                    }));
                        }
                    } else {
                        CustomPhoneUtils.showAddPhoneDialog();
                    }
                }
        );

        return view;
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();

        toolbarTitle.setText(getString(R.string.post_discussion_title));
        toolbarIcon.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " toolbar back arrow clicked");
            // Both branches remove this fragment; only the discussion-forum case also moves the
            // outer pager.
            if(isOpenedFromDF) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(this).commit();

                viewPagerManager.setCurrentItem(1);
                viewPagerManager.setCurrentItem(0);
            }
            else {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(this).commit();
            }
        });
    }

    // Check used to determine whether 'post' button should send the values
    private boolean checkFields() {
        // get values from title and description EditTexts
        String titleToCheck = title.getText().toString();
        String descriptionToCheck = description.getText().toString();
        // Errors are collected rather than returned early, so every offending field gets its own
        // message in one pass. Example: a title of three spaces with a 300-character description
        // gets the empty-field error and toast for the title, plus the too-long error for the
        // description, and returns false.
        boolean correct = true;
        // check if any of the title or description is empty or just consists of spaces
        if (titleToCheck.isEmpty() || descriptionToCheck.isEmpty()
                || CustomStringUtils.isOnlySpaces(titleToCheck) || CustomStringUtils.isOnlySpaces(descriptionToCheck)) {
            correct = false;
            // set error for the empty field
            if (titleToCheck.isEmpty() || CustomStringUtils.isOnlySpaces(titleToCheck))
                title.setError(getString(R.string.fill_this_field));
            if (descriptionToCheck.isEmpty() || CustomStringUtils.isOnlySpaces(descriptionToCheck))
                description.setError(getString(R.string.fill_this_field));
            Toast.makeText(getActivity(), R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
        }

        // The limits count raw characters, including surrounding spaces: 60 for the title and 255
        // for the description.
        if(title.getText().length() > 60) {
            title.setError(getString(R.string.too_long_title));
            correct = false;
        }

        if(description.getText().length() > 255) {
            description.setError(getString(R.string.too_long_description));
            correct = false;
        }

        return correct;
    }

    @Override
    public void onDestroyView() {
        // clear disposes a pending post, so its callbacks cannot touch views or run fragment
        // transactions after the view is gone. It also leaves the container reusable if the view
        // is recreated.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isOpenedFromDF() {
        return isOpenedFromDF;
    }

    public void setOpenedFromDF(boolean openedFromDF) {
        isOpenedFromDF = openedFromDF;
    }

    public DiscussionForumSelectionListener getDiscussionForumSelectionListener() {
        return discussionForumSelectionListener;
    }

    /**
     * Paired with onPostDiscussionFinished, which both the success and error paths call.
     */
    private void onPostDiscussionStarted() {
        progressBar.setVisibility(View.VISIBLE);
        post.setClickable(false);
    }

    private void onPostDiscussionFinished() {
        progressBar.setVisibility(View.GONE);
        post.setClickable(true);
    }
}
