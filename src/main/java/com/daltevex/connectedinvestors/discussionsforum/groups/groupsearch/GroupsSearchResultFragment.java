/*
 * Shows the groups found for the string given to `setSearch`, loaded from `GroupsProvider` in
 * pages of 20. `loadFirstPage` resets paging, builds a new `GroupSearchAdapter` with this
 * fragment's listener factories and token, and then asks for the next page at once. After that,
 * the scroll listener loads further pages when the last row comes into view while scrolling down,
 * guarded by `isLoading` and `isNextPage`. `onLoadingStarted` and `onLoadingFinished` switch
 * `isLoading`, the pull-to-refresh control and the progress bar. The inner listener classes open
 * group discussions, the member list or the owner's profile in `secondary_fragments_container`,
 * with a back stack entry. `setSearch` and the inherited `token` must be set before the view is
 * created, because `onCreateView` starts the first request.
 */
package com.daltevex.connectedinvestors.discussionsforum.groups.groupsearch;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.groups.GroupDiscussionsFragment;
import com.daltevex.connectedinvestors.discussionsforum.groups.GroupsProvider;
import com.daltevex.connectedinvestors.discussionsforum.groups.MemberListFragment;
import com.daltevex.connectedinvestors.model.realm.Group;
import com.daltevex.connectedinvestors.profile.ProfileFragment;

public class GroupsSearchResultFragment extends ViewPagerManagerFragment {
    private static final String TAG = "GroupsSearchResultFragment";

    /**
     * The next page to request. loadFirstPage resets it to 1 and post-increments it, so it holds 2
     * once page 1 has been requested. Every later successful request moves it up by one.
     */
    private int page = 1;

    /**
     * The query sent with every page request. It is null unless `setSearch` ran before loading
     * began.
     */
    private String search;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;

    /**
     * Created once in `initView` with the inherited token. Its `isNextPage()` is read after each
     * successful page to decide whether more pages exist.
     */
    private GroupsProvider groupsProvider;
    private GroupSearchAdapter groupsAdapter;

    /**
     * Set by `onLoadingStarted` and cleared by `onLoadingFinished`. The scroll listener checks it
     * so that scrolling never starts a second page request while one is running.
     */
    private boolean isLoading = false;
    /**
     * False until the first page returns, so scrolling cannot trigger paging before the adapter
     * exists.
     */
    private boolean isNextPage = false;

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.fragment_groups_result_fragment, container, false);

        // init view
        initView();

        return rootView;
    }

    private void initView() {
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        progressBar = rootView.findViewById(R.id.progress_bar);
        recyclerView = rootView.findViewById(R.id.list);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // The provider captures the token here, so the token must be set before `onCreateView`.
        groupsProvider = new GroupsProvider(token);

        swipeRefreshLayout.setOnRefreshListener(this::refreshList);

        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // `setHasFixedSize` tells the `RecyclerView` that adapter changes do not change its own
        // size, which lets it skip a full layout pass on inserts.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // - pagination
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: 5 rows visible, the first at index 15, 20 rows in total. Then 5 + 15 >=
                // 20, so the next page is requested.
                final int visibleItemCount = layoutManager.getChildCount();
                final int totalItemCount = layoutManager.getItemCount();
                final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (!GroupsSearchResultFragment.this.isLoading && isNextPage) {
                    // `dy > 0` limits loading to downward scrolls, so scrolling back up at the end
                    // does not request again.
                    if ((dy > 0) && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        loadNextPage();
                    }
                }
            }
        });

        // The first request starts here, during `onCreateView`.
        loadFirstPage(false);

    }

    private void refreshList() {
        // Jumps to the top before reloading, because `loadFirstPage` replaces the whole adapter
        // with a new first page.
        recyclerView.scrollToPosition(0);
        loadFirstPage(true);
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();

        toolbarIcon.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " toolbar back arrow button clicked");

            // The back arrow removes this fragment with a plain transaction instead of popping the
            // back stack.
            getFragmentManager().beginTransaction().remove(this).commit();
        });

        toolbarTitle.setText(R.string.forum_search_result_title);
    }

    // - the first loading of groups
    private void loadFirstPage(final boolean isRefresh) {
        // On a pull-to-refresh the swipe spinner already shows, so the progress bar stays hidden.
        onLoadingStarted(isRefresh);

        // `page++` sends 1 in the request and leaves `page` at 2 for the next one.
        page = 1;
        groupsProvider
                .retrieveGroupsSearchResult(page++, 20, search)
                .doOnComplete(() -> {
                    if (isRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        onLoadingFinished();
                    }
                })
                .subscribe(groups -> {
                    // An empty first page hides the list, the swipe layout and the progress bar,
                    // and shows the `no_groups_tv` message.
                    if (groups.size() > 0) {
                        // A new adapter is made on every first-page load, so a refresh replaces
                        // the old rows instead of appending to them.
                        groupsAdapter = new GroupSearchAdapter(groups, getActivity());
                        groupsAdapter.setFactoryAvatarClickGroups(new OnAvatarClickListenerFactory());
                        groupsAdapter.setFactoryMemberCountClickGroups(new OnMemberCountClickListenerFactory());
                        groupsAdapter.setFactoryGroupClickGroups(new OnGroupClickListenerFactory());
                        groupsAdapter.setToken(token);
                        groupsAdapter.setFragmentManager(getFragmentManager());

                        recyclerView.setAdapter(groupsAdapter);

                        Log.d(TAG, "loadFirstPage success");

                        // - initializing of isNextPage
                        // - very important to initialize isNextPage after success groups getting
                        isNextPage = groupsProvider.isNextPage();
                        // `loadNextPage` is called straight after page 1, whatever `isNextPage`
                        // holds, so page 2 is requested at once.
                        loadNextPage();
                    } else {
                        recyclerView.setEnabled(false);
                        recyclerView.setVisibility(View.INVISIBLE);
                        swipeRefreshLayout.setEnabled(false);
                        swipeRefreshLayout.setVisibility(View.INVISIBLE);
                        progressBar.setEnabled(false);
                        progressBar.setVisibility(View.INVISIBLE);
                        rootView.findViewById(R.id.no_groups_tv).setVisibility(View.VISIBLE);
                    }
                }, e -> {
                    Log.e(TAG, "loadFirstPage exception: " + e);

                    if (isRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        onLoadingFinished();
                    }
                });
    }

    private void loadNextPage() {
        onLoadingStarted(false);

        // `page` is only incremented on success, so after a failed request the next scroll asks
        // for the same page again.
        groupsProvider
                .retrieveGroupsSearchResult(page, 20, search)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(groups -> {
                    // Rows are appended to the existing adapter, which must already have been
                    // created by `loadFirstPage`.
                    groupsAdapter.addGroups(groups);
                    page++;

                    Log.d(TAG, "loadNextPage success");

                    // - initializing of isNextPage
                    // - very important to initialize isNextPage after success groups getting
                    isNextPage = groupsProvider.isNextPage();
                }, e -> {
                    Log.e(TAG, "loadNextPage exception: " + e);
                    // On failure, `onLoadingFinished` is still called so that `isLoading` is
                    // cleared and scrolling can retry.
                    onLoadingFinished();
                });
    }

    private void onLoadingStarted(final boolean isRefresh) {
        isLoading = true;

        // If no pull-to-refresh is in progress, the swipe control is disabled so the user cannot
        // start a refresh during a load. An active pull keeps its spinner.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }

        if (!isRefresh) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-enables pull-to-refresh, stops its spinner and removes the progress bar from the layout.
     */
    private void onLoadingFinished() {
        isLoading = false;

        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    // - classes for adapter
    public class OnGroupClickListenerFactory {
        public OnGroupClickListener getNewListenerInstance() {
            return new OnGroupClickListener();
        }
    }

    /**
     * `setGroup` must be called before a click, because `onClick` reads the group's id and name
     * without a null check.
     */
    public class OnGroupClickListener implements View.OnClickListener {
        private Group group;

        public void setGroup(Group group) {
            this.group = group;
        }

        @Override
        public void onClick(View v) {
            final GroupDiscussionsFragment groupDiscussionsFragment = new GroupDiscussionsFragment();
            groupDiscussionsFragment.setGroupId(group.getId());
            groupDiscussionsFragment.setGroupTitle(group.getName());
            final FragmentTransaction fragmentTransaction =
                    getFragmentManager()
                            .beginTransaction();
            // The new fragment is added over the results rather than replacing them. The back
            // stack entry lets Back return to the same list and scroll position.
            fragmentTransaction.add(R.id.secondary_fragments_container, groupDiscussionsFragment, "GROUP_DISCUSSIONS_FRAGMENT");
            fragmentTransaction.addToBackStack("GROUP_DISCUSSIONS_FRAGMENT");
            fragmentTransaction.commit();
        }
    }

    public class OnMemberCountClickListenerFactory {
        public OnMemberCountClickListener getNewListenerInstance() {
            return new OnMemberCountClickListener();
        }
    }

    public class OnMemberCountClickListener implements View.OnClickListener {
        private Group group;

        public void setGroup(Group group) {
            this.group = group;
        }

        @Override
        public void onClick(View v) {
            final MemberListFragment memberListFragment = new MemberListFragment();
            memberListFragment.setGroupId(group.getId());
            // Passes on whether the current user owns the group, so the member list can act on
            // that.
            memberListFragment.setOwner(group.getIsOwner());
            final FragmentTransaction fragmentTransaction =
                    getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.secondary_fragments_container, memberListFragment, "MEMBER_LIST_FRAGMENT");
            fragmentTransaction.addToBackStack("MEMBER_LIST_FRAGMENT");
            fragmentTransaction.commit();
        }
    }

    public class OnAvatarClickListenerFactory {
        public OnAvatarClickListener getNewListenerInstance() {
            return new OnAvatarClickListener();
        }
    }

    public class OnAvatarClickListener implements View.OnClickListener {
        private Group group;

        public void setGroup(Group group) {
            this.group = group;
        }

        @Override
        public void onClick(View v) {
            // Opens the profile only for a non-null, still-valid group that has an owner. In every
            // other case it shows the "something went wrong" toast.
            if (group != null && group.isValid() && group.getOwner() != null) {
                final ProfileFragment profileFragment = new ProfileFragment();
                // isValid is false once the Realm object was deleted or its Realm closed; reading
                // its fields then throws, so such a group shows the toast below instead.
                if (group.isValid()) {
                    if (group.getOwner().getId() != null) {
                        profileFragment.setUserId(group.getOwner().getId());
                    } else {
                        Toast.makeText(GroupsSearchResultFragment.this.getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d(TAG, "onBindViewHolder: group isn`t valid anymore.");
                }

                final FragmentTransaction fragmentTransaction =
                        getFragmentManager()
                                .beginTransaction();
                fragmentTransaction.add(R.id.secondary_fragments_container, profileFragment, "PROFILE_FRAGMENT");
                fragmentTransaction.addToBackStack("PROFILE_FRAGMENT");
                fragmentTransaction.commit();
            } else {
                Toast.makeText(GroupsSearchResultFragment.this.getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Must be called before the view is created, because the first page request reads `search`
     * during `onCreateView`.
     */
    public void setSearch(String search) {
        this.search = search;
    }
}
