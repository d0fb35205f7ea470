/*
 * Shows paged forum search results for a query passed in through setSearch, and saves that query
 * in a search history in Realm that holds up to four entries. onCreateView stores the query and
 * creates a ForumDiscussionProvider with the token. setUpRecyclerView then adds a scroll listener
 * and requests page 1, and later pages load as the user scrolls near the end. The fields
 * isLoading, isNextPage and page are shared by both load methods and the scroll listener, and
 * onLoadingStarted and onLoadingFinished keep the progress bar and swipe layout in step with them.
 * The inner listener classes reach PostsAdapter through small factories and open profile,
 * discussion or report screens in the secondary fragment container.
 */
package com.daltevex.connectedinvestors.discussionsforum.forum;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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
import com.daltevex.connectedinvestors.model.realm.ForumSearchItem;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.profile.PostsAdapter;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.daltevex.connectedinvestors.report.ReportFragment;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;

/**
 * Uses rootView, recyclerView, token, toolbarTitle and toolbarIcon inherited from
 * ViewPagerManagerFragment. setSearch must be called before the view is created, because
 * onCreateView both saves search and sends it with the first request.
 */
public class ForumSearchResultFragment extends ViewPagerManagerFragment {
    private static final String TAG = "ForumSearchResultFragment";

    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PostsAdapter adapter;

    private ForumDiscussionProvider forumDiscussionProvider;

    /**
     * The query text, written to the history and sent unchanged with each page request.
     */
    private String search;

    /**
     * isLoading stops repeated scroll events from starting overlapping fetches. isNextPage starts
     * false and is updated from the provider after each successful page, so scrolling loads
     * nothing until page 1 reports that more results exist.
     */
    private boolean isLoading = false;
    private boolean isNextPage = false;
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_forum_search_result, container, false);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);

        //drop the oldest stored search when four are kept, then store the new one
        Realm realm = Realm.getDefaultInstance();
        // Sorting newest first puts the oldest entry last, which is the one deleteLastFromRealm
        // removes. Testing for >= 4 rather than == 4 also trims one entry if the count is already
        // above four.
        RealmResults<ForumSearchItem> forumSearchItems = realm.where(ForumSearchItem.class)
                .sort("date", Sort.DESCENDING)
                .findAll();

        if (forumSearchItems.size() >= 4) {
            realm.executeTransaction(realm1 -> forumSearchItems.deleteLastFromRealm());
        }
        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(new ForumSearchItem(
                search,
                false,
                new Date()
        )));
        // Closed only after both transactions have run; forumSearchItems is not read after this
        // point.
        realm.close();

        // The provider is kept for the fragment's lifetime because its isNextPage state is read
        // after every response.
        forumDiscussionProvider = new ForumDiscussionProvider(token);
        recyclerView = rootView.findViewById(R.id.list);

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

        progressBar = rootView.findViewById(R.id.progress_bar);

        setUpRecyclerView();
        return rootView;
    }

    private void setUpRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(
                getActivity(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 6 attached children, the first visible item at 14 and 20 items in
                // total, 6 + 14 = 20 reaches the total, so the next page is requested. The dy > 0
                // check means only downward scrolls trigger it.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (!isLoading && isNextPage && dy > 0 && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                    loadNextPage();
                }
            }
        });

        // Called with false, so the first load shows the progress bar instead of the
        // pull-to-refresh spinner.
        loadFirstPage(false);
    }

    private void loadFirstPage(boolean isRefreshing) {
        onLoadingStarted(isRefreshing);
        // Page 1 is requested here, so the next scroll fetch starts at 2. loadNextPage sends 2
        // and, once that page arrives, leaves 3 for the following call.
        page = 2;
        // doOnComplete ends the loading state when the stream completes. The error callback
        // repeats the same branch, so the indicators are reset whether the request succeeds or
        // fails.
        forumDiscussionProvider.forumSearchResultRetrieving(search, 1)
                .doOnComplete(() -> {
                    if (isRefreshing) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        onLoadingFinished();
                    }
                })
                .subscribe(discussions -> {
                    // An empty first page hides the list, swipe layout and progress bar and shows
                    // the empty-state text. isNextPage stays false in that case, so no scroll
                    // fetch follows.
                    if (discussions.size() > 0) {
                        // A new adapter is built on each non-empty first page and given the three
                        // listener factories, so every row gets its own listener instances tied to
                        // this fragment.
                        adapter = new PostsAdapter(discussions, getActivity());
                        adapter.setFull(true);
                        adapter.setFactoryAvatarClickForumSearchResult(new ForumSearchResultFragment.OnAvatarClickListenerFactory());
                        adapter.setFactoryPostClickForumSearchResult(new ForumSearchResultFragment.OnPostClickListenerFactory());
                        adapter.setFactoryReportClickForumSearchResult(new ForumSearchResultFragment.OnReportClickListenerFactory());
                        adapter.setToken(token);
                        adapter.setFragmentManager(getFragmentManager());
                        recyclerView.setAdapter(adapter);
                        Log.d(TAG, "loadFirstPage success");
                        // Read after the response arrives, so it describes the page just received.
                        isNextPage = forumDiscussionProvider.isNextPage();
                    } else {
                        recyclerView.setEnabled(false);
                        recyclerView.setVisibility(View.INVISIBLE);
                        swipeRefreshLayout.setEnabled(false);
                        swipeRefreshLayout.setVisibility(View.INVISIBLE);
                        progressBar.setEnabled(false);
                        progressBar.setVisibility(View.INVISIBLE);
                        rootView.findViewById(R.id.no_discussions_tv).setVisibility(View.VISIBLE);
                    }
                }, e -> {
                    Log.e(TAG, "loadFirstPage exception: " + e);
                    if (isRefreshing) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        onLoadingFinished();
                    }
                });
    }

    private void loadNextPage() {
        onLoadingStarted(false);
        // adapter is always set by this point, because isNextPage only becomes true in the branch
        // of loadFirstPage that creates the adapter.
        forumDiscussionProvider.forumSearchResultRetrieving(search, page)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(discussions -> {
                    adapter.addDiscussions(discussions);
                    // page advances only on success, so a failed request retries the same page on
                    // the next scroll that qualifies.
                    page++;
                    Log.d(TAG, "loadNextPage success");
                    isNextPage = forumDiscussionProvider.isNextPage();
                }, e -> {
                    Log.e(TAG, "loadNextPage exception: " + e);
                    onLoadingFinished();
                });
    }


    /**
     * During a pull-to-refresh the swipe spinner is left running. Otherwise the swipe layout is
     * disabled so a manual refresh cannot start while a page is loading. The progress bar is shown
     * only when the load is not a refresh.
     */
    private void onLoadingStarted(boolean isRefreshing) {
        isLoading = true;
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
        if (!isRefreshing) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing isLoading lets the scroll listener request again. Pull-to-refresh is re-enabled and
     * both indicators are hidden.
     */
    private void onLoadingFinished() {
        isLoading = false;
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        toolbarIcon.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " toolbar back arrow button clicked");
            // Removes this fragment directly with its own transaction instead of popping the back
            // stack.
            getFragmentManager().beginTransaction().remove(this).commit();
        });
        toolbarTitle.setText(getString(R.string.forum_search_result_title));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public class OnAvatarClickListenerFactory {

        public ForumSearchResultFragment.OnAvatarClickListener getNewListenerInstance() {
            return new ForumSearchResultFragment.OnAvatarClickListener();
        }
    }

    /**
     * The adapter gives each listener its discussion through setDiscussion. If isValid reports
     * that the Realm object is no longer usable, the profile still opens but without a user id.
     */
    public class OnAvatarClickListener implements View.OnClickListener {
        private Discussion discussion;

        @Override
        public void onClick(View view) {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + "  OnAvatar clicked, user id = " + (discussion.isValid() ? discussion.getAuthor() : "unknown"));
            ProfileFragment profileFragment = new ProfileFragment();
            if (discussion.isValid())
                profileFragment.setUserId(discussion.getAuthor());
            else
                Log.d(TAG, "onBindViewHolder: discussion isn`t valid anymore.");
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // Using add with addToBackStack keeps the results list underneath, so pressing back
            // returns to it.
            fragmentTransaction.add(R.id.secondary_fragments_container, profileFragment, "PROFILE_FRAGMENT");
            fragmentTransaction.addToBackStack("PROFILE_FRAGMENT");
            fragmentTransaction.commit();
        }

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }
    }

    public class OnPostClickListenerFactory {

        public ForumSearchResultFragment.OnPostClickListener getNewListenerInstance() {
            return new ForumSearchResultFragment.OnPostClickListener();
        }
    }

    public class OnReportClickListenerFactory {

        public ForumSearchResultFragment.OnReportClickListener getNewListenerInstance() {
            return new ForumSearchResultFragment.OnReportClickListener();
        }
    }

    public class OnPostClickListener implements View.OnClickListener {
        private Discussion discussion;
        private boolean focusEditText;
        /**
         * Position of the row in the adapter's list, used to copy like changes made in the
         * discussion screen back onto the matching row.
         */
        private int adapterPos;

        @Override
        public void onClick(View view) {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + "  OnPostClick clicked, discussion id = " + discussion.getId());
            DiscussionFragment discussionFragment = new DiscussionFragment();
            discussionFragment.setOnLikeClicked(
                    discussion -> {
                        // Copies the liked flag and like count onto the row at adapterPos, then
                        // redraws the whole list.
                        adapter.getDiscussions().get(adapterPos).setLiked(discussion.getLiked());
                        adapter.getDiscussions().get(adapterPos).setLikes(discussion.getLikes());
                        adapter.notifyDataSetChanged();
                    });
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

        public void setAdapterPos(int adapterPos) {
            this.adapterPos = adapterPos;
        }
    }

    /**
     * Shows a popup menu for a post whose Report entry leads to ReportFragment. The discussion
     * must be set before a click.
     */
    public class OnReportClickListener implements View.OnClickListener {
        Discussion discussion;

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }

        @Override
        public void onClick(View view) {
            MenuBuilder menuBuilder = new MenuBuilder(requireContext());
            MenuInflater inflater = new MenuInflater(requireContext());
            inflater.inflate(R.menu.posts_report_menu, menuBuilder);
            MenuPopupHelper optionsMenu = new MenuPopupHelper(requireContext(), menuBuilder, view);

            optionsMenu.setForceShowIcon(true);

            //Disable report option if the author is user
            Realm realm = Realm.getDefaultInstance();
            // Finds the stored user for this device so its id can be compared with the post's
            // author; Report is disabled on the user's own posts.
            int userId = realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity())).findFirst().getId();
            realm.close();
            MenuItem item = menuBuilder.getRootMenu().findItem(R.id.action_report);
            item.setEnabled(userId != discussion.getAuthor());

            // Set Item Click Listener
            menuBuilder.setCallback(new MenuBuilder.Callback() {
                @Override
                public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_report:
                            Log.i("tag", "onClick navigate profile");
                            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + "OnReport clicked");
                            ReportFragment reportFragment = new ReportFragment();
                            // A discussion with a group id is reported as a group post, and any
                            // other as a forum post.
                            reportFragment.setType(discussion.getGroupId() != null ? "groupDiscussionPost" : "forumDiscussionPost");
                            reportFragment.setSubtitleText(discussion.getName());
                            reportFragment.setContentId(discussion.getRootpostId());
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            fragmentTransaction.add(R.id.secondary_fragments_container, reportFragment, "REPORT_FRAGMENT");
                            fragmentTransaction.addToBackStack("REPORT_FRAGMENT");
                            fragmentTransaction.commit();
                            return true;
                    }
                    // Returns false for any item other than Report, leaving it unhandled.
                    return false;
                }

                @Override
                public void onMenuModeChange(MenuBuilder menu) {

                }
            });
            optionsMenu.show();
        }
    }
}
