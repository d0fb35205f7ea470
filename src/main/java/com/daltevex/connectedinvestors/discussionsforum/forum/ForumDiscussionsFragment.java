/*
 * Shows the discussions of one forum as a vertical list that loads twenty at a time, and opens the
 * discussion, author profile, report screen or new-post screen on top of itself. onCreateView
 * wires the views and calls setUpRecyclerView, which installs an end-of-list scroll listener and
 * starts loadFirstPage. loadFirstPage builds a fresh PostsAdapter and loadNextPage appends to it;
 * both share the page, isLoading and isNextPage fields with the scroll listener. The forum id must
 * be set through setForumId before the view is created, since the first request reads it during
 * onCreateView. Row clicks reach the inner listener classes through factories handed to the
 * adapter.
 */
package com.daltevex.connectedinvestors.discussionsforum.forum;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionFragment;
import com.daltevex.connectedinvestors.discussionsforum.discussions.fragments.PostDiscussionFragment;
import com.daltevex.connectedinvestors.model.realm.Discussion;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.profile.PostsAdapter;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.daltevex.connectedinvestors.report.ReportFragment;

import io.realm.Realm;

public class ForumDiscussionsFragment extends ViewPagerManagerFragment {

    private static final String TAG = ForumDiscussionsFragment.class.getSimpleName();
    private ProgressBar progressBar;
    /**
     * Next page number to request; loadFirstPage resets it to 2 and each successful loadNextPage
     * adds one.
     */
    private int page = 1;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ForumDiscussionProvider forumDiscussionProvider;
    /**
     * True while a request is running; the scroll listener checks it so a second page request
     * cannot start before the current one ends.
     */
    private boolean isLoading;
    /**
     * Copied from the provider after each successful load; it stays false until the first page
     * arrives, so no paging can happen before that.
     */
    private boolean isNextPage;
    private Integer forumId;
    private String forumTitle;
    /**
     * Replaced on every first-page load, including pull-to-refresh. loadNextPage can only run
     * after a first page has set isNextPage, so the adapter already exists by then.
     */
    private PostsAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discussions, container, false);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        ImageView fab = rootView.findViewById(R.id.add_button);
        // The add button opens the new-post screen in the secondary container and puts it on the
        // back stack, so Back returns to this list.
        fab.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " add button clicked");
            PostDiscussionFragment fragment = new PostDiscussionFragment();
            fragment.setOpenedFromDF(false);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.secondary_fragments_container, fragment, "POST_DISCUSSION_FRAGMENT");
            transaction.addToBackStack("POST_DISCUSSION_FRAGMENT");
            transaction.commit();
        });
        // The progress bar, provider and refresh layout are all assigned before setUpRecyclerView,
        // because that call starts the first load, which uses each of them straight away.
        progressBar = rootView.findViewById(R.id.progress_bar);
        forumDiscussionProvider = new ForumDiscussionProvider(token);
        recyclerView = rootView.findViewById(R.id.list);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);
        setUpRecyclerView();
        return rootView;
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        // The back arrow takes this fragment off the screen directly with its own remove
        // transaction.
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " toolbar back arrow button clicked");
            getFragmentManager().beginTransaction().remove(this).commit();
        });
        // The title shown is whatever was passed to setForumTitle.
        toolbarTitle.setText(forumTitle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setUpRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 5 rows on screen, the first at position 15 and 20 items in all, 5
                // + 15 = 20 reaches the total, so the next page is requested.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Only a downward scroll (dy > 0) can trigger a load, and only when no request is
                // running and the provider reported more pages.
                if (!isLoading && isNextPage && dy > 0) {
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        loadNextPage();
                    }
                }
            }
        });


        // The load at setup is not a refresh, so the progress bar is shown for it.
        loadFirstPage(false);

    }

    /**
     * isRefresh is true when a pull-to-refresh started the load. In that case the pull spinner is the only
     * indicator, and the progress bar stays hidden.
     */
    private void loadFirstPage(boolean isRefresh) {
        onLoadingStarted(isRefresh);
        // the first page is requested below, so paging continues from the second one
        page = 2;
        // Asks for page 1 with a page size of 20. Loading ends either in doOnComplete for a
        // finished stream or in the error lambda for a failed one, and both pick the same cleanup
        // by isRefresh.
        forumDiscussionProvider.forumDiscussionsRetrieving(forumId, 1, 20)
                .doOnComplete(() -> {
                    // A refresh only clears the loading flag and stops the pull spinner here. A
                    // normal load also re-enables pulling and hides the progress bar.
                    if (isRefresh) {
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        ForumDiscussionsFragment.this.onLoadingFinished();
                    }
                })
                .subscribe(
                        discussions -> {
                            // Each successful first load builds a new adapter around the received
                            // discussions, which drops any pages appended to the previous adapter.
                            adapter = new PostsAdapter(discussions, getActivity());
                            // The adapter gets a factory for each kind of click rather than a
                            // single listener, so it can make one listener per row.
                            adapter.setFactoryPostClickForumDiscussions(new ForumDiscussionsFragment.OnPostClickListenerFactory());
                            adapter.setFactoryReportClickForumDiscussions(new ForumDiscussionsFragment.OnReportClickListenerFactory());
                            adapter.setFactoryAvatarClickForumDiscussions(new ForumDiscussionsFragment.OnAvatarClickListenerFactory());

                            adapter.setFull(true);
                            adapter.setToken(token);
                            adapter.setFragmentManager(getFragmentManager());
                            recyclerView.setAdapter(adapter);
                            Log.d(TAG, "loadFirstPage success");
                            // Read only on success, so a failed first load leaves paging switched
                            // off.
                            isNextPage = forumDiscussionProvider.isNextPage();
                        },
                        throwable -> {
                            Log.e(TAG, "loadFirstPage exception: " + throwable);

                            // On failure the previous adapter, if any, stays in place and only the
                            // loading state is cleared.
                            if (isRefresh) {
                                isLoading = false;
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                ForumDiscussionsFragment.this.onLoadingFinished();
                            }
                        });
    }

    private void loadNextPage() {
        onLoadingStarted(false);
        // Sends the current value and advances it when a page arrives. After the first page, the
        // calls ask for pages 2, 3 and so on. A failed page is asked for again.
        forumDiscussionProvider.forumDiscussionsRetrieving(forumId, page, 20)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(
                        discussions -> {
                            // Appends to the adapter created by the first page instead of
                            // replacing it.
                            adapter.addDiscussions(discussions);
                            page++;
                            Log.d(TAG, "loadNextPage success");
                            isNextPage = forumDiscussionProvider.isNextPage();
                        },
                        throwable -> {
                            Log.e(TAG, "loadNextPage exception: " + throwable);
                            // Clears isLoading so the scroll listener can trigger again.
                            ForumDiscussionsFragment.this.onLoadingFinished();
                        });
    }

    private void refreshList() {
        // Jumps to the top before reloading from page 1.
        recyclerView.scrollToPosition(0);
        loadFirstPage(true);
    }

    /**
     * When the call does not come from a pull gesture, the refresh layout is disabled so a pull
     * cannot start a second load while this one runs. During a pull the layout stays enabled with
     * its spinner, which is why the refresh branches in loadFirstPage only need to stop the
     * spinner.
     */
    private void onLoadingStarted(boolean isRefresh) {
        isLoading = true;
        if(!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
        if (!isRefresh) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes onLoadingStarted for both kinds of load: re-enables pulling, stops any spinner and
     * hides the progress bar.
     */
    private void onLoadingFinished() {
        isLoading = false;
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    public Integer getForumId() {
        return forumId;
    }

    /**
     * Must be set before the view is created, because onCreateView starts the first request with
     * this id.
     */
    public void setForumId(Integer forumId) {
        this.forumId = forumId;
    }

    public String getForumTitle() {
        return forumTitle;
    }

    public void setForumTitle(String forumTitle) {
        this.forumTitle = forumTitle;
    }

    /**
     * Each call returns a new listener. Because a listener holds a single discussion set through
     * setDiscussion, separate instances keep their discussions apart.
     */
    public class OnPostClickListenerFactory {
        public OnPostClickListener getNewListenerInstance() {
            return new OnPostClickListener();
        }
    }

    public class OnReportClickListenerFactory {
        public OnReportClickListener getNewListenerInstance() {
            return new OnReportClickListener();
        }
    }

    /**
     * Opens a popup menu with a report action, anchored at the clicked view, for the discussion
     * set through setDiscussion.
     */
    public class OnReportClickListener implements View.OnClickListener {
        Discussion discussion;

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }

        @Override
        public void onClick(View anchor) {
            final MenuBuilder menuBuilder = new MenuBuilder(requireContext());
            MenuInflater menuInflater = new MenuInflater(requireContext());
            menuInflater.inflate(R.menu.posts_report_menu, menuBuilder);
            MenuPopupHelper optionsMenu = new MenuPopupHelper(requireContext(), menuBuilder, anchor);
            optionsMenu.setForceShowIcon(true);
            // Looks up the current user in Realm by this device's id. The Realm is closed as soon
            // as the author check below is done.
            Realm realm = Realm.getDefaultInstance();
            User realmUser = realm
                    .where(User.class)
                    .equalTo("deviceId", Utils.getCurrentDeviceId(getActivity()))
                    .findFirst();
            // The report item is enabled only when the user's id differs from the discussion's
            // author value, so users cannot report their own posts.
            menuBuilder.getRootMenu().findItem(R.id.action_report).setEnabled(realmUser.getId() != discussion.getAuthor());
            realm.close();
            menuBuilder.setCallback(new MenuBuilder.Callback() {
                @Override
                public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                    if (item.getItemId() == R.id.action_report) {
                        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + "OnReport clicked");
                        ReportFragment reportFragment = new ReportFragment();
                        // A discussion with a group id is reported as a group post and one without
                        // as a forum post; the reported content id is the root post id.
                        reportFragment.setType(discussion.getGroupId() != null ? "groupDiscussionPost" : "forumDiscussionPost");
                        reportFragment.setSubtitleText(discussion.getName());
                        reportFragment.setContentId(discussion.getRootpostId());
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.add(R.id.secondary_fragments_container, reportFragment, "REPORT_FRAGMENT");
                        transaction.addToBackStack("REPORT_FRAGMENT");
                        transaction.commit();
                        return true;
                    }
                    return false;
                }

                @Override
                public void onMenuModeChange(@NonNull MenuBuilder menu) {
                }
            });
            optionsMenu.show();
        }
    }

    /**
     * Opens the full discussion screen for one row; focusEditText is passed on unchanged to
     * DiscussionFragment.
     */
    public class OnPostClickListener implements View.OnClickListener {

        private Discussion discussion;
        private boolean focusEditText;

        @Override
        public void onClick(View view) {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + "  OnPostClick clicked, discussion id = " + discussion.getId());
            DiscussionFragment discussionFragment = new DiscussionFragment();
            discussionFragment.setFocusEditText(focusEditText);
            discussionFragment.setDiscussion(discussion);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.secondary_fragments_container, discussionFragment, "DISCUSSION_FRAGMENT");
            fragmentTransaction.addToBackStack("DISCUSSION_FRAGMENT");
            fragmentTransaction.commit();
        }

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }

        public void setFocusEditText(boolean focusEditText) {
            this.focusEditText = focusEditText;
        }
    }
    public class OnAvatarClickListenerFactory {
        public OnAvatarClickListener getNewListenerInstance() {
            return new OnAvatarClickListener();
        }
    }
    /**
     * Opens the author's profile. If the Realm discussion is no longer valid, the profile screen
     * is still opened, but without a user id set.
     */
    public class OnAvatarClickListener implements View.OnClickListener {
        private Discussion discussion;

        @Override
        public void onClick(View view) {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + "  OnAvatar clicked, user id = " + discussion.getAuthor());
            ProfileFragment userProfileFragment = new ProfileFragment();
            // isValid guards against reading the author from a discussion that Realm no longer
            // holds.
            if (discussion.isValid()) {
                userProfileFragment.setUserId(discussion.getAuthor());
            } else {
                Log.d(TAG, "onBindViewHolder: discussion isn`t valid anymore.");
            }
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.secondary_fragments_container, userProfileFragment, "PROFILE_FRAGMENT");
            fragmentTransaction.addToBackStack("PROFILE_FRAGMENT");
            fragmentTransaction.commit();
        }

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }
    }

    /**
     * Returns null until a first page has loaded successfully.
     */
    public PostsAdapter getAdapter() {
        return adapter;
    }
}
