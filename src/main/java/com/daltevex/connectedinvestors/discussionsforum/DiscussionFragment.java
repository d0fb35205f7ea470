/*
 * Shows one discussion's messages in a paged list and lets the user post new messages or replies
 * to a chosen message. When the view is created, the fragment records the discussion among recent
 * forum searches and wires up the compose box and send button. It then builds the list, and
 * loadFirstPage creates a DiscussionMessagesProvider whose paging state (next-page flag and last
 * message id) drives loadNextPage as the user scrolls down. The isLoading flag, set and cleared by
 * onLoadingStarted and onLoadingFinished, gates the scroll listener so only one page request runs
 * at a time. When the view is destroyed, the other discussion lists held by the activity are
 * refreshed.
 */
package com.daltevex.connectedinvestors.discussionsforum;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.CustomPhoneUtils;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.KeyboardUtils;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.feed.OnLikeClicked;
import com.daltevex.connectedinvestors.discussionsforum.forum.ForumDiscussionsFragment;
import com.daltevex.connectedinvestors.discussionsforum.groups.GroupDiscussionsFragment;
import com.daltevex.connectedinvestors.model.realm.DialogMessage;
import com.daltevex.connectedinvestors.model.realm.Discussion;
import com.daltevex.connectedinvestors.model.realm.DiscussionMessage;
import com.daltevex.connectedinvestors.model.realm.ForumSearchItem;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.daltevex.connectedinvestors.properties.propertydetails.OnBackPressedListener;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.List;

public class DiscussionFragment extends ViewPagerManagerFragment implements OnBackPressedListener {
    /**
     * Handed to the adapter so it can get a fresh avatar listener for each use and set that
     * listener's user id.
     */
    class OnAvatarClickListenerFactory {
        public OnAvatarClickListener getNewListenerInstance() {
            return new OnAvatarClickListener();
        }
    }

    class OnAvatarClickListener implements View.OnClickListener {
        private int userId;

        /**
         * Opens the profile of the stored user by adding a ProfileFragment to the secondary
         * container and pushing it on the back stack under "PROFILE_FRAGMENT". Pressing back then
         * pops the profile and returns here.
         */
        @Override
        public void onClick(View v) {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " OnAvatar clicked, id = " + userId);
            ProfileFragment profileFragment = new ProfileFragment();
            profileFragment.setUserId(userId);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.secondary_fragments_container, profileFragment, "PROFILE_FRAGMENT");
            fragmentTransaction.addToBackStack("PROFILE_FRAGMENT");
            fragmentTransaction.commit();
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    private static final String TAG = "DiscussionsProvider";
    private KeyboardUtils.SoftKeyboardToggleListener keyboardToggleListener;
    private OnLikeClicked onLikeClicked;

    private DiscussionMessagesViewRecyclerAdapter adapter;
    private EditText compose;
    private ImageButton send;
    private boolean focusEditText = false;
    /**
     * Page number sent with next-page requests. It starts at 1 and loadNextPage advances it only
     * when a page comes back empty.
     */
    private int page = 1;
    private Integer groupId;
    private boolean isLoading = false;
    private boolean isNextPage = false;
    /**
     * Id of the last message in the most recent non-empty batch, as reported by the provider. It
     * is passed as the cursor when the next page is requested.
     */
    private Integer lastSavedId;

    private Discussion discussion;
    private DiscussionMessage discussionMessage;
    private DiscussionMessagesProvider discussionMessagesProvider;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout replyContainer;
    private TextView replyMessage;
    private WrapContentLinearLayoutManager layoutManager;

    /**
     * Chooses how the fragment closes: when true, closing also moves the view pager to page 1 and
     * then back to page 0.
     */
    private boolean isOpenByAddPost;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_discussion, container, false);

        // setDiscussion must be called before the view is created; without it, the bare layout is
        // returned and no views or listeners are wired.
        if (discussion == null)
            return rootView;

        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        replyContainer = rootView.findViewById(R.id.container_reply);
        replyMessage = rootView.findViewById(R.id.reply_text);
        progressBar = rootView.findViewById(R.id.progress_bar);

        try {
            // Reading a Realm-managed discussion can throw IllegalStateException. The catch below
            // shows an error toast and removes the fragment.
            if (discussion.getForumId() != null) {
                // Store the opened discussion among the recent forum searches
                try (Realm forumRealm = Realm.getDefaultInstance()) {
                forumRealm.executeTransaction(realm -> {
                    if (realm.where(ForumSearchItem.class).equalTo("value", discussion.getName()).count() == 0) {
                        RealmResults<ForumSearchItem> savedPreviousSearches = realm.where(ForumSearchItem.class)
                                .sort("date", Sort.DESCENDING).findAll();
                        // The stored searches are sorted newest first, so when exactly four are
                        // stored the oldest is deleted before the new entry is added, leaving
                        // four.
                        if (savedPreviousSearches.size() == 4) {
                            savedPreviousSearches.deleteLastFromRealm();
                        }
                        realm.copyToRealmOrUpdate(new ForumSearchItem(discussion.getName(), false, new Date()));
                    } else {
                        // A search with the same name already exists, so only its date is moved to
                        // now. This makes it the newest entry instead of adding a duplicate.
                        ForumSearchItem forumSearchItem = realm.where(ForumSearchItem.class)
                                .equalTo("value", discussion.getName())
                                .findFirst();
                        forumSearchItem.setDate(new Date());
                        realm.copyToRealmOrUpdate(forumSearchItem);
                    }
                });
                }
            }
        } catch (IllegalStateException e) {
            Toast.makeText(getContext(), getString(R.string.open_discussion_error), Toast.LENGTH_SHORT).show();
            closeDiscussionFragment();
        }

        floatingActionButtonManager.setFABOnClickListenerOpenCC();

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // The swipe spinner is stopped at once; the progress bar shown by loadFirstPage marks the
        // reload instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshMessages();
            swipeRefreshLayout.setRefreshing(false);
        });

        compose = rootView.findViewById(R.id.compose);
        send  = rootView.findViewById(R.id.send);
        final ImageView closeReplyButton = rootView.findViewById(R.id.close_reply);

        // Leaves reply mode: the reply target goes back to the id of the first message in the
        // adapter, which is the default target for a plain post.
        closeReplyButton.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("DiscussionFragment closeReply clicked");
            adapter.setReplyResult(false);
            adapter.setReplyId(adapter.getMessages().get(0).getId());
            replyContainer.setVisibility(View.GONE);
        });

        recyclerView = rootView.findViewById(R.id.discussions_messages_list);
        setUpRecyclerView();

        // Pressing Done on the keyboard hides it and sends the text through the same path as
        // tapping the send button.
        compose.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(compose);
                send.performClick();
                return true;
            }
            return false;
        });

        // The button is disabled at once so repeated taps cannot post twice. Every branch below
        // re-enables it, either directly or in the request's result or error callback.
        send.setOnClickListener(v -> {
            send.setClickable(false);
            CrashlyticsLogger.INSTANCE.logUserAction("DiscussionFragment send clicked");
            // Posting requires a valid phone number on the device; otherwise the add-phone dialog
            // is shown and nothing is sent.
            if (CustomPhoneUtils.checkPhoneNumber(CustomPhoneUtils.getPhoneNumber())) {

                if (adapter != null) {

                    // Text that is empty or made only of spaces is rejected with a toast before
                    // any request is made.
                    if (compose.getText().toString().isEmpty() || CustomStringUtils.isOnlySpaces(compose.getText().toString())) {
                        Toast.makeText(getActivity(), getString(R.string.empty_message), Toast.LENGTH_SHORT).show();
                        send.setClickable(true);
                    } else {
                        // Reply mode is set by the adapter when the user picks a message to
                        // answer. The post goes to that message's discussion with the adapter's
                        // reply id as the parent.
                        if (adapter.getReplyResult()) {
                            if (compose.getText().length() <= 0 || CustomStringUtils.isOnlySpaces(compose.getText().toString())) {
                                Toast.makeText(getActivity(), getString(R.string.empty_message), Toast.LENGTH_SHORT).show();
                                send.setClickable(true);
                            } else {
                                Utils.logEventFirebaseAnalytics("app_post_reply");
                                onLoadingStarted();
                                discussionMessage = adapter.getDiscussionMessage();
                                SingleDiscussionMessageProvider singleDiscussionMessageProvider = new SingleDiscussionMessageProvider(token);
                                int replyId = adapter.getReplyId();
                                singleDiscussionMessageProvider.postDiscussionMessage(discussionMessage.getDiscussionId(), replyId, compose.getText().toString())
                                        .subscribe(discussionMessage -> {
                                            compose.setText("");
                                            compose.clearFocus();
                                            // The new reply is placed under its parent message via
                                            // insertReply, using the replyId captured before the
                                            // request. The adapter's reply id may change while the
                                            // request is running.
                                            adapter.insertReply(discussionMessage, replyId);
                                            adapter.setReplyResult(false);
                                            adapter.setReplyId(adapter.getMessages().get(0).getId());
                                            onLoadingFinished();
                                            send.setClickable(true);
                                        }, throwable -> {
                                            Log.e(TAG, "postDiscussionMessage reply exception: " + throwable);
                                            throwable.printStackTrace();
                                            onLoadingFinished();
                                            send.setClickable(true);
                                        });
                                replyContainer.setVisibility(View.GONE);
                                hideKeyboard(compose);
                            }
                        } else {
                            onLoadingStarted();
                            SingleDiscussionMessageProvider singleDiscussionMessageProvider = new SingleDiscussionMessageProvider(token);
                            try {
                                // A plain post uses the first loaded message's id as the parent.
                                // When the adapter holds no messages, get(0) throws and the catch
                                // below resets the loading state and the button.
                                singleDiscussionMessageProvider.postDiscussionMessage(discussion.getId(), adapter.getMessages().get(0).getId(), compose.getText().toString())
                                        .subscribe(discussionMessage -> {
                                            compose.setText("");
                                            compose.clearFocus();
                                            adapter.add(discussionMessage);
                                            // New posts are appended at the end, so the list
                                            // scrolls to the last position to show the new
                                            // message.
                                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                            onLoadingFinished();
                                            send.setClickable(true);
                                        }, throwable -> {
                                            Log.e(TAG, "postDiscussionMessage exception: " + throwable);
                                            throwable.printStackTrace();
                                            onLoadingFinished();
                                            send.setClickable(true);
                                        });
                                // After posting, the discussion lists are fetched again. Their
                                // result is not used here.
                                DiscussionsProvider discussionsProvider = new DiscussionsProvider(token);
                                discussionsProvider.retrieveAllInfoWithDiscussions(false)
                                        .subscribe(discussionsWithGroups -> { }, exception -> {
                                            Log.e(TAG, "retrieveAllInfoWithDiscussions exception: " + exception);
                                        });
                                hideKeyboard(compose);
                            } catch (IndexOutOfBoundsException e) {
                                Log.e(TAG, "IndexOutOfBoundsException" + e);
                                onLoadingFinished();
                                send.setClickable(true);
                            }
                        }
                    }
                } else {
                    send.setClickable(true);
                }
            } else {
                CustomPhoneUtils.showAddPhoneDialog();
                send.setClickable(true);
            }
        });

        // The compose box may grow to nine lines while the keyboard is open and is limited to
        // three when it is closed. The listener is removed in onDestroyView.
        keyboardToggleListener = isVisible -> {
            if (isVisible) {
                compose.setMinLines(1);
                compose.setMaxLines(9);
            } else {
                compose.setMinLines(1);
                compose.setMaxLines(3);
            }
        };
        KeyboardUtils.addKeyboardToggleListener(getActivity(), keyboardToggleListener);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set by setFocusEditText before the view exists; it opens the keyboard on the compose box
        // as soon as the fragment appears.
        if (focusEditText) {
            compose.requestFocus();
            showKeyboard(compose);
        }
    }

    /**
     * Both branches remove this fragment. When it was opened after adding a post, the view pager
     * is also switched to page 1 and then back to page 0.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();
        if (isOpenByAddPost) {
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commit();
            }
            viewPagerManager.setCurrentItem(1);
            viewPagerManager.setCurrentItem(0);
        } else {
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commit();
            }
        }
    }

    /**
     * Undoes the keyboard listener registered in onCreateView, then refreshes the other discussion
     * lists the activity holds.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardUtils.removeKeyboardToggleListener(keyboardToggleListener);
        updateAdapters();
    }

    /**
     * Walks the activity's fragments: forum lists have their adapter notified to rebind, and group
     * lists reload their first page.
     */
    private void updateAdapters() {
        List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment: fragments) {
                if (fragment instanceof ForumDiscussionsFragment) {
                    ((ForumDiscussionsFragment) fragment).getAdapter().notifyDataSetChanged();
                } else if (fragment instanceof GroupDiscussionsFragment) {
                    ((GroupDiscussionsFragment) fragment).loadFirstPage(true);
                }
            }
        }
    }

    private void setUpRecyclerView() {
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Loads the next page when scrolling down and the last item is on screen, but only while
        // no load is running and the server has reported another page. For example, with 5 visible
        // children starting at position 15 of 20 items, 5 + 15 >= 20 and a request starts.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (!isLoading && isNextPage) {
                    if (dy > 0) {
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                            loadNextPage();
                        }
                    }
                }
            }
        });

        loadFirstPage();
    }

    private void closeDiscussionFragment() {
        if (isOpenByAddPost) {
            getFragmentManager().beginTransaction().remove(this).commit();
            viewPagerManager.setCurrentItem(1);
            viewPagerManager.setCurrentItem(0);
        } else {
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();

        if (discussion != null) {
            try {
                toolbarTitle.setText(discussion.getName());
            } catch (IllegalStateException e) {
                Toast.makeText(getContext(), getString(R.string.open_discussion_error), Toast.LENGTH_SHORT).show();
                closeDiscussionFragment();
            }
        } else {
            toolbarTitle.setText(getResources().getString(R.string.discussion_name_title));
        }

        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("DiscussionFragment toolbar back arrow button clicked");
            closeDiscussionFragment();
        });
    }

    /**
     * Starts over from page 1. loadFirstPage builds a new provider and a new adapter, so earlier
     * paging and reply state are dropped.
     */
    private void refreshMessages() {
        page = 1;
        loadFirstPage();
    }

    /**
     * Requests the first 20 messages with no cursor and then builds a new adapter. The adapter is
     * given the compose box, reply views, layout manager and listeners it needs to start replies
     * and open profiles.
     */
    private void loadFirstPage(){
        onLoadingStarted();
        discussionMessagesProvider = new DiscussionMessagesProvider(token);
        discussionMessagesProvider.retrieveDiscussionMessages(discussion.getId(), 20, 1, null)
                .subscribe(discussionMessages -> {
                    adapter = new DiscussionMessagesViewRecyclerAdapter(discussionMessages, getActivity());
                    adapter.setDiscussion(discussion);
                    adapter.setCompose(compose);
                    adapter.setReplyMessage(replyMessage);
                    adapter.setReplyContainer(replyContainer);
                    adapter.setDiscussionAuthor(discussion.getAuthorName());
                    adapter.setFactory(new OnAvatarClickListenerFactory());
                    adapter.setLayoutManager(layoutManager);
                    adapter.setFloatingActionButtonManager(floatingActionButtonManager);
                    adapter.setToken(token);
                    adapter.setViewPagerManager(viewPagerManager);
                    adapter.setFragmentManager(getFragmentManager());
                    adapter.setOnLikeClicked(onLikeClicked);

                    recyclerView.setAdapter(adapter);

                    // The provider sets these fields before emitting the list, so they already
                    // describe this response when read here.
                    lastSavedId = discussionMessagesProvider.getLastSavedMessageId();
                    isNextPage = discussionMessagesProvider.isNextPage();
                    int dialogSize;
                    // The scroll target is the number of stored DialogMessage rows whose dialogId
                    // equals this discussion's id, minus one.
                    try (Realm dialogRealm = Realm.getDefaultInstance()) {
                        dialogSize = dialogRealm.where(DialogMessage.class)
                                .equalTo("dialogId", discussion.getId()).findAll().size();
                    }
                    recyclerView.scrollToPosition(dialogSize - 1);
                    onLoadingFinished();
                }, e -> {
                    Log.e(TAG, "loadFirstPage exception: " + e);
                    onLoadingFinished();
                });
    }
    /**
     * Requests 20 messages for the current page number, using the id of the last message already
     * shown as the cursor. The provider's paging fields are read again after each response.
     */
    private void loadNextPage() {
        onLoadingStarted();
        discussionMessagesProvider.retrieveDiscussionMessages(discussion.getId(), 20, page, lastSavedId)
                .subscribe(discussionMessages -> {
                    // An empty page moves on to the next page number and, while the server reports
                    // more pages, requests again with the same cursor. isLoading stays true
                    // throughout, so scrolling cannot start a
                    // parallel load.
                    if (discussionMessages.size() == 0) {
                        page++;
                        isNextPage = discussionMessagesProvider.isNextPage();
                        if (isNextPage) {
                            loadNextPage();
                        } else {
                            onLoadingFinished();
                        }
                    } else {
                        // A non-empty batch is appended and its last message id becomes the cursor
                        // for the next request. The page number is left unchanged.
                        adapter.addAll(discussionMessages);
                        lastSavedId = discussionMessagesProvider.getLastSavedMessageId();
                        onLoadingFinished();
                    }
                }, e -> {
                    Log.e(TAG, "loadNextPage retrieveDiscussionMessages exception: " + e);
                    e.printStackTrace();
                    onLoadingFinished();
                });
    }

    /**
     * isLoading blocks the scroll listener from starting another page request until
     * onLoadingFinished runs.
     */
    private void onLoadingStarted() {
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    private void onLoadingFinished() {
        isLoading = false;
        progressBar.setVisibility(View.GONE);
    }

    public Discussion getDiscussion() {
        return discussion;
    }

    public DiscussionForumSelectionListener getDiscussionForumSelectionListener() {
        return discussionForumSelectionListener;
    }

    public void setDiscussionForumSelectionListener(DiscussionForumSelectionListener discussionForumSelectionListener) {
        this.discussionForumSelectionListener = discussionForumSelectionListener;
    }

    /**
     * Must be set before the view is created; onCreateView, setUpToolbar and both page loads read
     * the discussion.
     */
    public void setDiscussion(Discussion discussion) {
        this.discussion = discussion;
    }

    /**
     * Read only in onViewCreated, so it takes effect when set before the fragment's view is
     * created.
     */
    public void setFocusEditText(boolean isFocusEditText) {
        this.focusEditText = isFocusEditText;
    }

    public void setOpenByAddPost(boolean openByAddPost) {
        isOpenByAddPost = openByAddPost;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public OnLikeClicked getOnLikeClicked() {
        return onLikeClicked;
    }

    public void setOnLikeClicked(OnLikeClicked onLikeClicked) {
        this.onLikeClicked = onLikeClicked;
    }
}
