/*
 * Shows a paged, pull-to-refresh list of discussion groups with a search box and a create button,
 * and opens the create, search, member, discussion and profile screens on top of it in the
 * secondary fragment container. onCreateView builds the views and starts the first load.
 * loadFirstPage rebuilds the adapter from page one, and loadNextPage appends later pages when the
 * scroll listener sees the end of the list. The fields page, isLoading and isNextPage are shared
 * by the loaders and the scroll listener. onLoadingStarted and onLoadingFinished switch isLoading
 * together with the progress views. The adapter receives listener factories whose listeners each
 * open a screen for one Group.
 */
package com.daltevex.connectedinvestors.discussionsforum.groups;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.forum.CustomAutoCompleteTextView;
import com.daltevex.connectedinvestors.discussionsforum.groups.groupsearch.GroupsSearchResultFragment;
import com.daltevex.connectedinvestors.model.realm.Group;
import com.daltevex.connectedinvestors.profile.ProfileFragment;

import java.util.concurrent.Callable;

public class GroupsFragment extends ViewPagerManagerFragment {

    private static final String TAG = GroupsFragment.class.getSimpleName();

    /**
     * Text put into the toolbar by setUpToolbar; it is null unless setTitle was called first.
     */
    private String title;

    /**
     * Number of the next page to request. Each request passes page++, so after the first load it
     * holds 2, and a failed next-page load steps it back.
     */
    private int page = 1;

    /**
     * True while a request is running; the scroll listener checks it so scrolling starts at most
     * one page load at a time.
     */
    private boolean isLoading;
    /**
     * Copy of the provider's next-page flag, taken after each successful page; while false,
     * scrolling starts no further loads.
     */
    private boolean isNextPage;

    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    private CustomAutoCompleteTextView groupsSearchEditText;
    private GroupsAdapter groupsAdapter;
    /**
     * Holds the session token and the last next-page flag from the server; created once in
     * initView and reused for every page.
     */
    private GroupsProvider groupsProvider;

    public GroupsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        // rootView, the toolbar fields and recyclerView are inherited fields; rootView must be set
        // here before initView looks views up in it.
        rootView = inflater.inflate(R.layout.fragment_groups, container, false);

        initView();

        return rootView;
    }

    private void initView() {
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);

        ImageView addButton = rootView.findViewById(R.id.add_button);
        // Each click adds a new create screen on top rather than replacing this one, so the list
        // keeps its state, and puts it on the back stack so Back removes it.
        addButton.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(GroupsFragment.this.getClass().getSimpleName() +
                    " add button clicked");

            CreateGroupFragment createGroupFragment = new CreateGroupFragment();

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.secondary_fragments_container, createGroupFragment, "CREATE_DISCUSSION_FRAGMENT");
            transaction.addToBackStack("CREATE_DISCUSSION_FRAGMENT");
            transaction.commit();
        });

        progressBar = rootView.findViewById(R.id.progress_bar);
        recyclerView = rootView.findViewById(R.id.list);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // Must be created before setUpRecyclerView, because that method starts the first load
        // through this provider.
        groupsProvider = new GroupsProvider(this.token);
        swipeRefreshLayout.setOnRefreshListener(() -> this.refreshList());
        setUpRecyclerView();

        groupsSearchEditText = rootView.findViewById(R.id.forum_search);
        groupsSearchEditText.setShowAlways(true);
        groupsSearchEditText.setContext(getActivity());
        groupsSearchEditText.setToken(token);
        // Callback handed to the search field so the field can open the results screen with its
        // current text.
        groupsSearchEditText.setOpeningFragment(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                openSearchResults();
                return null;
            }
        });
        // Handles the keyboard's search action: trimmed non-blank text is logged to analytics and
        // opens the results, while blank text only shows an error toast. Returning true for every
        // action marks it handled, so the keyboard's default handling never runs.
        groupsSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                if (!groupsSearchEditText.getText().toString().trim().isEmpty()) {

                    Utils.logEventFirebaseAnalytics("search_term", groupsSearchEditText.getText().toString());

                    hideKeyboard(groupsSearchEditText);

                    openSearchResults();
                } else {
                    Toast.makeText(getActivity(), R.string.search_error_message, Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        });
    }

    private void openSearchResults() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        GroupsSearchResultFragment groupsSearchResultFragment = new GroupsSearchResultFragment();
        // The query is read into the results fragment before the field is cleared; swapping these
        // two steps would pass an empty search.
        groupsSearchResultFragment.setSearch(groupsSearchEditText.getText().toString());
        groupsSearchEditText.setText("");
        groupsSearchEditText.dismissDropDown();
        hideKeyboard(groupsSearchEditText);
        ft.add(R.id.secondary_fragments_container, groupsSearchResultFragment, "GROUPS_SEARCH_RESULT_FRAGMENT");
        ft.addToBackStack("GROUPS_SEARCH_RESULT_FRAGMENT");
        ft.commit();
    }

    private void setUpRecyclerView() {

        // Kept final so the scroll listener below can read the child, item and position counts
        // from it.
        final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Loads more only when idle, when more pages exist, when the user scrolls down and
                // when the last visible row reaches the end. With 20 rows, first visible position
                // 14 and 6 rows on screen, 14 + 6 = 20 >= 20, so page two is requested.
                if (!isLoading && isNextPage && dy > 0 && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                    loadNextPage();
                }
            }

        });

        // First load counts as a normal load, so it shows the centre progress bar rather than the
        // refresh spinner.
        loadFirstPage(false);
    }

    private void refreshList(){
        // Jumps to the top before the adapter is replaced, then reloads from page one with the
        // swipe spinner as the only indicator.
        recyclerView.scrollToPosition(0);
        loadFirstPage(true);
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();

        // Back arrow removes this fragment with its own transaction instead of popping the back
        // stack.
        toolbarIcon.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(GroupsFragment.this.getClass().getSimpleName() +
                    " toolbar back arrow button clicked");

            getFragmentManager().beginTransaction().remove(GroupsFragment.this).commit();
        });

        toolbarTitle.setText(title);
    }

    /**
     * Resets paging and fetches page one with 20 items. page++ sends 1 and leaves page at 2 for
     * the next load, and a refresh drops the old rows because the adapter is rebuilt.
     */
    private void loadFirstPage(boolean isRefresh) {
        onLoadingStarted(isRefresh);
        page = 1;
        // The provider completes after a successful HTTP response, after an unsuccessful one and
        // after a network failure, so the indicators are cleared in each of these cases. A refresh
        // only needs its spinner stopped here.
        groupsProvider.retrieveAllGroups(page++, 20).doOnComplete(() -> {
            if (isRefresh) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                onLoadingFinished();
            }
        }).subscribe(items -> {
            // A new adapter replaces any previous one, so the listener factories, token and
            // fragment manager are set again on every first-page load.
            groupsAdapter = new GroupsAdapter(items, getActivity());
            groupsAdapter.setFactoryAvatarClickGroups(new OnAvatarClickListenerFactory());
            groupsAdapter.setFactoryMemberCountClickGroups(new OnMemberCountClickListenerFactory());
            groupsAdapter.setFactoryGroupClickGroups(new OnGroupClickListenerFactory());
            groupsAdapter.setToken(token);
            groupsAdapter.setFragmentManager(getFragmentManager());
            this.recyclerView.setAdapter(groupsAdapter);
            Log.d(TAG, "loadFirstPage success");
            // Read after the provider has stored this response's flag, which it does before
            // emitting the list.
            this.isNextPage = this.groupsProvider.isNextPage();

            // Posted, so it starts after this stream's completion has finished the first load.
            recyclerView.post(this::loadNextPage);
        }, t -> {
            // Reached only for errors the provider passes on. No completion follows an error, so
            // the indicators are reset here as well.
            Log.e(TAG, "loadFirstPage exception: " + t);
            if (isRefresh) {
                swipeRefreshLayout.setRefreshing(false);
                // Only the refresh branch needs isLoading cleared by hand, because
                // onLoadingFinished is not called on this path.
                isLoading = false;
            } else {
                onLoadingFinished();
            }
        });
    }

    /**
     * Appends the next page of 20 to the existing adapter, so loadFirstPage must already have
     * created groupsAdapter.
     */
    private void loadNextPage() {
        onLoadingStarted(false);
        // Completion from the provider, including the network-unreachable case, hides the loading
        // indicators.
        groupsProvider.retrieveAllGroups(page++, 20).doOnComplete(this::onLoadingFinished).subscribe(items -> {
            groupsAdapter.addGroups(items);
            Log.d(TAG, "loadNextPage success");
            isNextPage = groupsProvider.isNextPage();
        }, t -> {
            Log.e(TAG, "loadNextPage exception: " + t);
            // Undoes the page++ so the same page is asked for again: a failed request for page 3
            // leaves page at 4, and this puts it back to 3.
            page--;
            onLoadingFinished();
        });
    }

    /**
     * Marks loading and, unless a pull-to-refresh spinner is already showing, disables the swipe
     * gesture so a refresh cannot start during a page load. The centre progress bar appears only
     * for non-refresh loads, since a refresh has its own spinner.
     */
    private void onLoadingStarted(boolean isRefresh) {
        isLoading = true;
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
        if (!isRefresh) {
            progressBar.setVisibility(ProgressBar.VISIBLE);
        }
    }

    /**
     * Clears the loading flag, enables swipe again and hides both spinners.
     */
    private void onLoadingFinished() {
        isLoading = false;
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(ProgressBar.GONE);
    }


    /**
     * Handed to the adapter so it can ask for a fresh listener instance when it needs one.
     */
    public class OnMemberCountClickListenerFactory {

        public OnMemberCountClickListener getNewListenerInstance() {
            return new OnMemberCountClickListener();
        }
    }


    /**
     * Opens the member list for its group and passes whether the current user owns it. setGroup
     * must be called before a click, because onClick reads group without a null check.
     */
    public class OnMemberCountClickListener implements View.OnClickListener {

        private Group group;

        public OnMemberCountClickListener() {
        }

        @Override
        public void onClick(View v) {

            MemberListFragment memberListFragment = new MemberListFragment();
            memberListFragment.setGroupId(group.getId());
            memberListFragment.setOwner(group.getIsOwner());

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.secondary_fragments_container, memberListFragment, "MEMBER_LIST_FRAGMENT");
            transaction.addToBackStack("MEMBER_LIST_FRAGMENT");
            transaction.commit();

        }

        public void setGroup(Group group) {
            this.group = group;
        }
    }


    public class OnGroupClickListenerFactory {

        public OnGroupClickListener getNewListenerInstance() {
            return new OnGroupClickListener();
        }
    }


    /**
     * Opens the group's discussions with its id and name. Like the member-count listener, it needs
     * setGroup before a click.
     */
    public class OnGroupClickListener implements View.OnClickListener {

        private Group group;

        public OnGroupClickListener() {
        }

        @Override
        public void onClick(View v) {

            GroupDiscussionsFragment groupDiscussionsFragment = new GroupDiscussionsFragment();
            groupDiscussionsFragment.setGroupId(group.getId());
            groupDiscussionsFragment.setGroupTitle(group.getName());

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.secondary_fragments_container, groupDiscussionsFragment, "GROUP_DISCUSSIONS_FRAGMENT");
            transaction.addToBackStack("GROUP_DISCUSSIONS_FRAGMENT");
            transaction.commit();

        }

        public void setGroup(Group group) {
            this.group = group;
        }
    }


    public class OnAvatarClickListenerFactory {

        public OnAvatarClickListener getNewListenerInstance() {
            return new OnAvatarClickListener();
        }
    }


    /**
     * Opens the profile of the group's owner. A null group, a Realm object that is no longer
     * valid, a null owner or an owner with a null id shows a generic error toast, and no profile
     * is opened.
     */
    public class OnAvatarClickListener implements View.OnClickListener {

        private Group group;

        public OnAvatarClickListener() {
        }

        @Override
        public void onClick(View v) {

            if (group != null && group.isValid() && group.getOwner() != null) {

                ProfileFragment profileFragment = new ProfileFragment();

                if (group.isValid()) {

                    if (group.getOwner().getId() != null) {
                        profileFragment.setUserId(group.getOwner().getId());
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Log.d(TAG, "onBindViewHolder: group isn`t valid anymore.");
                }

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.secondary_fragments_container, profileFragment, "PROFILE_FRAGMENT");
                transaction.addToBackStack("PROFILE_FRAGMENT");
                transaction.commit();
            } else {
                Toast.makeText(getActivity(), getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show();
            }

        }

        public void setGroup(Group group) {
            this.group = group;
        }
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
