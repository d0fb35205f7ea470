/*
 * Shows a group's discussions in a paged list with pull-to-refresh, and opens screens to post,
 * read a discussion, see an author's profile or report a post. Pages of 20 come from
 * GroupDiscussionProvider. The first page builds a new PostsAdapter wired with three listener
 * factories, and later pages are appended when scrolling reaches the end. The scroll listener and
 * both load methods share isLoading, isNextPage and page, which gate further requests. groupId
 * must be set before the view is created, since the first page loads from onCreateView.
 */
package com.daltevex.connectedinvestors.discussionsforum.groups;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.daltevex.connectedinvestors.model.realm.Discussion;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.profile.PostsAdapter;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.daltevex.connectedinvestors.report.ReportFragment;

import io.realm.Realm;

public class GroupDiscussionsFragment extends ViewPagerManagerFragment {
    private static final String TAG = GroupDiscussionsFragment.class.getSimpleName();
    private GroupDiscussionProvider groupDiscussionProvider;
    private Integer groupId;
    private String groupTitle;
    /**
     * Next page number to request; each load post-increments it, so it is 2 after the first page
     * is requested.
     */
    private int page = 1;
    /**
     * Copied from the provider after a successful load with items; the scroll listener loads more
     * only while it is true.
     */
    private boolean isNextPage;
    /**
     * True from onLoadingStarted until the load ends, so scrolling cannot queue a second request.
     */
    private boolean isLoading;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private PostsAdapter adapter;
    private TextView noDiscussionsTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discussions, container, false);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);

        ImageView add = rootView.findViewById(R.id.add_button);
        add.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " add button clicked");
            PostGroupDiscussionFragment postGroupDiscussionFragment = new PostGroupDiscussionFragment();
            // The new post is created in this fragment's group.
            postGroupDiscussionFragment.setGroupId(groupId);
            androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.add(R.id.secondary_fragments_container, postGroupDiscussionFragment, "POST_GROUP_DISCUSSION_FRAGMENT");
            ft.addToBackStack("POST_GROUP_DISCUSSION_FRAGMENT");
            ft.commit();

        });
        progressBar = rootView.findViewById(R.id.progress_bar);
        // Created before setUpRecyclerView, which starts the first load through it.
        groupDiscussionProvider = new GroupDiscussionProvider(token);
        recyclerView = rootView.findViewById(R.id.list);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        noDiscussionsTextView = rootView.findViewById(R.id.no_discussions_tv);
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);
        setUpRecyclerView();
        return rootView;
    }

    private void setUpRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Loads more only when scrolling down, not already loading, the server reported
                // another page, and the last item is on screen. With 5 visible rows starting at
                // position 15 of 20 items, 5 + 15 >= 20 starts a load.
                if (!isLoading && isNextPage && dy > 0 && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                    loadNextPage();
                }
            }
        });
        // The first load starts here, so groupId must already be set.
        loadFirstPage(false);
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        toolbarIcon.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " toolbar back arrow button clicked");
            // Removes this fragment with a transaction instead of popping the back stack.
            getFragmentManager().beginTransaction().remove(GroupDiscussionsFragment.this).commit();
        });
        toolbarTitle.setText(groupTitle);
    }

    public void loadFirstPage(boolean isRefresh) {
        onLoadingStarted(isRefresh);
        page = 1;
        noDiscussionsTextView.setVisibility(View.GONE);
        // Requests page 1 and leaves page at 2 for loadNextPage.
        groupDiscussionProvider.groupDiscussionsRetrieving(groupId, page++, 20)
                .doOnComplete(() -> {
                    if (isRefresh) {
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        onLoadingFinished();
                    }
                })
                .subscribe(discussions -> {
                    // Each first-page load replaces the adapter, which drops earlier pages from
                    // the list.
                    adapter = new PostsAdapter(discussions, getActivity());
                    adapter.setFactoryPostClickGroup(new OnPostClickListenerFactory());
                    adapter.setFactoryAvatarClickGroup(new OnAvatarClickListenerFactory());
                    adapter.setFactoryReportClickGroup(new OnReportClickListenerFactory());
                    adapter.setFull(true);
                    adapter.setToken(token);
                    adapter.setFragmentManager(getFragmentManager());
                    recyclerView.setAdapter(adapter);
                    if (discussions.size() > 0) {
                        Log.d(TAG, "loadFirstPage success");
                        // An empty first page shows the empty message and leaves isNextPage as it
                        // was.
                        isNextPage = groupDiscussionProvider.isNextPage();
                    } else {
                        noDiscussionsTextView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    Log.e(TAG, "loadFirstPage exception: " + throwable);
                    // RxJava does not run doOnComplete after an error, so the same cleanup is
                    // repeated here.
                    if (isRefresh) {
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        onLoadingFinished();
                    }
                });
    }

    private void loadNextPage() {
        onLoadingStarted(false);
        // Sends the current page and advances the counter, so page 2 is requested and page becomes
        // 3.
        groupDiscussionProvider.groupDiscussionsRetrieving(groupId, page++, 20)
                .doOnComplete(() -> {
                    onLoadingFinished();
                })
                .subscribe(discussions -> {
                    // Appended to the adapter built by loadFirstPage.
                    adapter.addDiscussions(discussions);
                    Log.d(TAG, "loadNextPage success");
                    isNextPage = groupDiscussionProvider.isNextPage();
                }, throwable -> {
                    Log.e(TAG, "loadNextPage exception: " + throwable);
                    // Rolls the counter back so that the next scroll retries the page that failed.
                    page--;
                    onLoadingFinished();
                });
    }

    private void refreshList() {
        loadFirstPage(true);
    }

    private void onLoadingStarted(boolean isRefresh) {
        isLoading = true;
        // A pull-to-refresh in progress keeps its spinner; otherwise swiping is disabled so a
        // refresh cannot start during the load.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
        // The progress bar is shown only for loads that are not refreshes.
        if (!isRefresh) {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    private void onLoadingFinished() {
        isLoading = false;
        // Resets every loading indicator, whichever kind of load ran.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public PostsAdapter getAdapter() {
        return adapter;
    }

    public class OnAvatarClickListenerFactory {
        /**
         * Each call returns a new listener. Its discussion must be set through setDiscussion
         * before a click, because onClick reads it.
         */
        public OnAvatarClickListener getNewListenerInstance() {
            return new OnAvatarClickListener();
        }
    }

    public class OnAvatarClickListener implements View.OnClickListener {
        private Discussion discussion;

        @Override
        public void onClick(View view) {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + "  OnAvatar clicked, user id = " + discussion.getAuthor());
            ProfileFragment fragment = new ProfileFragment();
            // If the Realm object was deleted or its Realm closed, it is no longer valid, and the
            // profile opens without a user id.
            if (discussion.isValid()) {
                fragment.setUserId(discussion.getAuthor());
            } else {
                Log.d(TAG, "onBindViewHolder: discussion isn`t valid anymore.");
            }
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.secondary_fragments_container, fragment, "PROFILE_FRAGMENT");
            ft.addToBackStack("PROFILE_FRAGMENT");
            ft.commit();
        }

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }
    }

    public class OnPostClickListenerFactory {
        public OnPostClickListener getNewListenerInstance() {
            return new OnPostClickListener();
        }
    }

    public class OnPostClickListener implements View.OnClickListener {
        private Discussion discussion;
        private boolean isFocusEditText;

        @Override
        public void onClick(View view) {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + "  OnPostClick clicked, discussion id = " + discussion.getId());
            DiscussionFragment discussionFragment = new DiscussionFragment();
            // Passes the focus flag, the discussion and this group's id to the discussion screen.
            discussionFragment.setFocusEditText(isFocusEditText);
            discussionFragment.setDiscussion(discussion);
            discussionFragment.setGroupId(groupId);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.secondary_fragments_container, discussionFragment, "DISCUSSION_FRAGMENT");
            ft.addToBackStack("DISCUSSION_FRAGMENT");
            ft.commit();
        }

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }

        public void setFocusEditText(boolean focusEditText) {
            isFocusEditText = focusEditText;
        }
    }

    public class OnReportClickListenerFactory {
        public OnReportClickListener getNewListenerInstance() {
            return new OnReportClickListener();
        }
    }

    public class OnReportClickListener implements View.OnClickListener {
        Discussion discussion;


        @Override
        public void onClick(View v) {
            MenuBuilder menuBuilder = new MenuBuilder(GroupDiscussionsFragment.this.requireContext());
            MenuInflater inflater = new MenuInflater(GroupDiscussionsFragment.this.requireContext());
            inflater.inflate(R.menu.posts_report_menu, menuBuilder);
            MenuPopupHelper optionsMenu = new MenuPopupHelper(GroupDiscussionsFragment.this.requireContext(), menuBuilder, v);
            optionsMenu.setForceShowIcon(true);
            Realm realm = Realm.getDefaultInstance();
            // Looks up the current user by this device's id; the Realm is closed once the report
            // item's enabled state is set.
            User user = realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity())).findFirst();
            // Users cannot report their own posts
            menuBuilder.getRootMenu().findItem(R.id.action_report).setEnabled(user.getId() != discussion.getAuthor());
            realm.close();
            menuBuilder.setCallback(new MenuBuilder.Callback() {
                @Override
                public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                    if (item.getItemId() == R.id.action_report) {
                        Log.i("tag", "onClick navigate profile");
                        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + "OnReport clicked");
                        ReportFragment reportFragment = new ReportFragment();
                        // Discussions with a group id are reported as group posts and others as
                        // forum posts; the report targets the root post id.
                        reportFragment.setType(discussion.getGroupId() != null ? "groupDiscussionPost"
                                : "forumDiscussionPost");
                        reportFragment.setSubtitleText(discussion.getName());
                        reportFragment.setContentId(discussion.getRootpostId());
                        androidx.fragment.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.add(R.id.secondary_fragments_container, reportFragment, "REPORT_FRAGMENT");
                        ft.addToBackStack("REPORT_FRAGMENT");
                        ft.commit();
                        // Returning true marks the report item as handled; other items return
                        // false and are left unhandled here.
                        return true;
                    }
                    return false;
                }

                @Override
                public void onMenuModeChange(MenuBuilder menu) {

                }
            });
            optionsMenu.show();

        }

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }
    }
}
