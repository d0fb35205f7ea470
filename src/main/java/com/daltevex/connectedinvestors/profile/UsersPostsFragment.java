/*
 * Shows the posts written by one user, loading them page by page with pull-to-refresh.
 * onCreateView builds a DiscussionsProvider from the token, attaches a scroll listener that asks
 * for the next page near the end of the list, and loads the first page. setToken and setUser must
 * be called first, because the provider is built from the token and every request and the toolbar
 * title read the user. page, isLoading and isNextPage are shared between the two loaders and the
 * scroll listener, and the inner factories give the adapter new click listeners that open a
 * profile, a report or a discussion screen in the secondary container.
 */
package com.daltevex.connectedinvestors.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionFragment;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionsProvider;
import com.daltevex.connectedinvestors.model.realm.Discussion;
import com.daltevex.connectedinvestors.model.realm.ProfileInfo;
import com.daltevex.connectedinvestors.report.ReportFragment;
import com.daltevex.connectedinvestors.tours.ViewPagerManager;

public class UsersPostsFragment extends ViewPagerManagerFragment {
    private static final String TAG = UsersPostsFragment.class.getSimpleName();
    private PostsAdapter adapter;
    private DiscussionsProvider discussionsProvider;
    /**
     * The number of the next page to request, counting from 1.
     */
    private int page = 1;
    /**
     * While true, the scroll listener starts no further request, which keeps pages from being
     * fetched twice.
     */
    private boolean isLoading = false;
    /**
     * Stays false until a response reports that more pages exist, so scrolling before the first
     * page arrives loads nothing.
     */
    private boolean isNextPage = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String title;
    private String token;
    private ViewPagerManager viewPagerManager;
    private ProfileInfo user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This local rootView hides the inherited field of the same name, so that field is not
        // assigned here.
        final View rootView = inflater.inflate(R.layout.fragment_users_posts, container, false);

        recyclerView = rootView.findViewById(R.id.users_posts_recycler_view);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);
        // Created once per view, so the token has to be set before this point.
        discussionsProvider = new DiscussionsProvider(token);

        final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                // For example, with 5 children on screen, the first visible at position 15 and 20
                // items in total, 5 + 15 >= 20 starts the next page.
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                if (!isLoading && isNextPage) {
                    // Only downward scrolls count, so scrolling back up at the end of the list
                    // does not request again.
                    if (dy > 0) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loadNextPage();
                        }
                    }
                }
            }
        });
        loadFirstPage();
        return rootView;
    }

    /**
     * Starts again from page 1, and the new adapter built by loadFirstPage replaces the old rows.
     */
    private void refreshList() {
        loadFirstPage();
        recyclerView.scrollToPosition(0);
    }

    private void loadFirstPage() {
        onLoadingStarted();
        // Combined with the post-increment below, page 1 is requested and page is left at 2 for
        // the next load.
        page = 1;

        // isLoading is cleared on completion or error. Each first load builds a new adapter,
        // replacing every page shown before.
        discussionsProvider.retrieveDiscussionsByAuthorId(user.getId(),page++).doOnComplete(this::onLoadingFinished).subscribe(discussions -> {
            // The provider's last-page state is read after this response, so it describes the page
            // just received.
            isNextPage = !discussionsProvider.isLastPage();
            adapter = new PostsAdapter(discussions, getActivity());

            // The adapter uses these factories to make a fresh listener for each row, which then
            // gets that row's discussion.
            adapter.setFactoryAvatarClickUserPosts(new OnAvatarClickListenerFactory());
            adapter.setFactoryReportClickUserPosts(new OnReportClickListenerFactory());
            adapter.setFactoryPostClickUserPosts(new OnPostClickListenerFactory());
            adapter.setFull(true);
            adapter.setToken(token);
            // The adapter receives this fragment's manager and token so that it can start screens
            // itself.
            adapter.setFragmentManager(getFragmentManager());
            recyclerView.setAdapter(adapter);
        }, throwable -> {
            Log.e(TAG, "loadFirstPage: request failed", throwable);
            // Clears the loading state after a failed first load, so pull-to-refresh works again.
            onLoadingFinished();
        });
    }



    private void loadNextPage() {
        onLoadingStarted();
        // Sends the current page number and then advances it, so the following scroll asks for the
        // next page.
        discussionsProvider.retrieveDiscussionsByAuthorId(user.getId(),page++)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(discussions -> {
                    isNextPage = !discussionsProvider.isLastPage();
                    adapter.addDiscussions(discussions);
                }, throwable -> {
                    Log.e(TAG, "loadNextPage: request failed", throwable);
                    // Steps back to the page that failed, so the next scroll to the end requests
                    // it again.
                    page--;
                    onLoadingFinished();
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();

        title = user.getFirstName() + " " + user.getLastName() + "`s posts";
        toolbarTitle.setText(title);

        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("UserPostsFragment toolbar back arrow button clicked");
            // The fragment is removed directly, not popped from the back stack.
            getFragmentManager().beginTransaction().remove(this).commit();});
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ViewPagerManager getViewPagerManager() {
        return viewPagerManager;
    }

    public void setViewPagerManager(ViewPagerManager viewPagerManager) {
        this.viewPagerManager = viewPagerManager;
    }

    public ProfileInfo getUser() {
        return user;
    }

    public void setUser(ProfileInfo user) {
        this.user = user;
    }


    /**
     * Swipe is disabled during loads the user did not start by pulling, so a refresh cannot begin
     * while they run. During a pull the layout stays enabled so its spinner keeps showing.
     */
    private void onLoadingStarted() {
        isLoading = true;
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Runs on completion and on error, so the spinner always stops and swipe is turned back on.
     */
    private void onLoadingFinished() {
        isLoading = false;
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * An inner class, so the listeners it creates can reach this fragment's adapter and fragment
     * manager.
     */
    public class OnAvatarClickListenerFactory {
        public OnAvatarClickListener getNewListenerInstance() {
            return new OnAvatarClickListener();
        }
    }

    public class OnReportClickListenerFactory {
        public OnReportClickListener getNewListenerInstance() {
            return new OnReportClickListener();
        }
    }

    public class OnPostClickListenerFactory {
        public OnPostClickListener getNewListenerInstance() {
            return new OnPostClickListener();
        }
    }

    public class OnAvatarClickListener implements View.OnClickListener {
        private Discussion discussion;

        @Override
        public void onClick(View v) {
            // If the Realm object is no longer valid, the author is logged as null and the profile
            // opens without a user id.
            CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + "  OnAvatar clicked, user id = " + (discussion.isValid() ? discussion.getAuthor() : null));
            ProfileFragment profileFragment = new ProfileFragment();
            if (discussion.isValid()) {
                profileFragment.setUserId(discussion.getAuthor());
            } else {
                Log.d(TAG, "onBindViewHolder: discussion isn`t valid anymore.");
            }
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.secondary_fragments_container, profileFragment, "PROFILE_FRAGMENT");
            ft.addToBackStack("PROFILE_FRAGMENT");
            ft.commit();
        }

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }
    }

    public class OnReportClickListener implements View.OnClickListener {
        Discussion discussion;

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }


        @Override
        public void onClick(View v) {
            Log.i("tag", "onClick navigate");
            CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + "OnReport clicked");
            ReportFragment fragment = new ReportFragment();
            // Posts that have a group id are reported as group posts, and all others as forum
            // posts.
            fragment.setType(discussion.getGroupId() != null ?
                    "groupDiscussionPost" : "forumDiscussionPost");
            fragment.setSubtitleText(discussion.getName());
            fragment.setContentId(discussion.getRootpostId());

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.secondary_fragments_container, fragment, "REPORT_FRAGMENT");
            transaction.addToBackStack("REPORT_FRAGMENT");
            transaction.commit();
        }
    }

    public class OnPostClickListener implements View.OnClickListener {
        private Discussion discussion;
        private boolean focusEditText;
        private int adapterPos;

        @Override
        public void onClick(View view) {
            CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + "  OnPostClick clicked, discussion id = " + discussion.getId());
            DiscussionFragment discussionFragment = new DiscussionFragment();
            // When the user likes a post on the discussion screen, its liked state and like count
            // are copied into the row at adapterPos and the whole list is redrawn. This requires
            // adapterPos to still point at the same discussion.
            discussionFragment.setOnLikeClicked(discussion -> {
                adapter.getDiscussions().get(adapterPos).setLiked(discussion.getLiked());
                adapter.getDiscussions().get(adapterPos).setLikes(discussion.getLikes());
                adapter.notifyDataSetChanged();
            });
            // Sets whether the discussion screen should focus its text input, which the adapter
            // chooses per row.
            discussionFragment.setFocusEditText(focusEditText);
            discussionFragment.setDiscussion(discussion);
            FragmentTransaction ft = getFragmentManager().beginTransaction();

            ft.add(R.id.secondary_fragments_container, discussionFragment, "DISCUSSION_FRAGMENT");
            ft.addToBackStack("DISCUSSION_FRAGMENT");
            ft.commit();
        }

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }

        public void setFocusEditText(boolean focusEditText) {
            this.focusEditText = focusEditText;
        }

        public void setAdapterPos(int adapterPos) {
            this.adapterPos = adapterPos;
        }
    }

}
