/*
 * Shows forums in a two-column grid with infinite scroll and pull-to-refresh, plus a search field
 * whose typed query or chosen suggestion opens a search result screen on top. onCreateView
 * configures the search field, creates the ForumProvider and calls setUpRecyclerView, which
 * installs the scroll listener and starts loadFirstPage. The first page builds the adapter from
 * the provider's Realm data, while later pages only advance the page counter and the next-page
 * flag. isLoading, isNextPage and page are shared between the scroll listener and the two load
 * methods, and the refresh layout is locked while a load that did not come from a pull runs.
 */
package com.daltevex.connectedinvestors.discussionsforum.forum;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.ForumProvider;

import java.util.concurrent.Callable;

public class ForumFragment extends ViewPagerManagerFragment {

    private static final String TAG = ForumFragment.class.getSimpleName();
    private SwipeRefreshLayout swipeRefreshLayout;
    private ForumAdapter adapter;
    private boolean isLoading;
    private boolean isNextPage;
    private ForumProvider forumProvider;
    private CustomAutoCompleteTextView forumSearchEditText;

    /**
     * Next page number to request; loadFirstPage sets it to 2 and each successful next page raises
     * it by one.
     */
    int page = 1;




    /**
     * Tapping the field, or its search control, shows the suggestion list if the field has focus.
     */
    private View.OnClickListener onSearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " onSearchClickListener clicked");
            forumSearchEditText.showDropDownIfFocused();
        }
    };

    public ForumFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_forum, container, false);
        recyclerView = rootView.findViewById(R.id.list);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        forumSearchEditText = rootView.findViewById(R.id.forum_search);
        forumSearchEditText.setShowAlways(true);
        forumSearchEditText.setContext(getActivity());
        forumSearchEditText.setOnSearchClickListener(onSearchClickListener);
        forumSearchEditText.setOnClickListener(onSearchClickListener);
        forumSearchEditText.setToken(token);
        // The field is given a callback that opens the result screen for its current text.
        forumSearchEditText.setOpeningFragment(new Callable<Void>() {
            public Void call() throws Exception {
                openSearchResults();
                return null;
            }
        });
        // The search key with blank or whitespace-only text shows an error toast instead of
        // opening results. The listener returns true for every action id, so it consumes all
        // editor actions.
        forumSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!forumSearchEditText.getText().toString().trim().isEmpty()) {
                    Utils.logEventFirebaseAnalytics("search_term", forumSearchEditText.getText().toString());
                    hideKeyboard(forumSearchEditText);
                    openSearchResults();
                } else {
                    Toast.makeText(getActivity(), R.string.search_error_message, Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        });
        // The provider is created before setUpRecyclerView, because that call starts the first
        // request on it.
        forumProvider = new ForumProvider();
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);
        setUpRecyclerView();
        return  rootView;
    }

    /**
     * The query is copied into the result fragment before the field is cleared; swapping those two
     * steps would pass an empty search.
     */
    private void openSearchResults() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ForumSearchResultFragment forumSearchResultFragment = new ForumSearchResultFragment();
        forumSearchResultFragment.setSearch(forumSearchEditText.getText().toString());
        forumSearchEditText.setText("");
        forumSearchEditText.dismissDropDown();
        hideKeyboard(forumSearchEditText);
        fragmentTransaction.add(R.id.secondary_fragments_container, forumSearchResultFragment, "FORUM_SEARCH_RESULT_FRAGMENT");
        fragmentTransaction.addToBackStack("FORUM_SEARCH_RESULT_FRAGMENT");
        fragmentTransaction.commit();
    }

    private void setUpRecyclerView() {
        // Two columns per row. The positions and counts used below are counted in items, not rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Example with two columns: 6 cells visible starting at position 14 of 20 gives 6
                // + 14 = 20, so the next page loads once the last row comes into view.
                if (!isLoading && isNextPage && dy > 0) {
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        loadNextPage();
                    }
                }
            }
        });

        addOnScrollListener();

        loadFirstPage();
    }

        private void loadFirstPage() {
        onLoadingStarted();
        // the first page is requested below, so paging continues from the second one
        page = 2;

            // Asks for page 1 of size 20. The emitted value is not used; the adapter is built from
            // retrieveFromRealm instead.
            forumProvider.forumsRetrieving(1, 20)
                    .doOnComplete(ForumFragment.this::onLoadingFinished)
                    .subscribe(
                            forums -> {
                                Log.d(TAG, "loadFirstPage success");
                                adapter = new ForumAdapter(forumProvider.retrieveFromRealm(), true, true, getActivity());
                                adapter.setFragmentManager(getFragmentManager());

                                recyclerView.setAdapter(adapter);
                                // Read only on success, so a failed first load leaves paging
                                // switched off.
                                isNextPage = forumProvider.isNextPage();
                            },
                            throwable -> {
                                Log.e(TAG, "loadFirstPage: exception: " + throwable);
                                ForumFragment.this.onLoadingFinished();
                            });
    }

    private void loadNextPage() {
        onLoadingStarted();
            forumProvider.forumsRetrieving(page, 20)
                    .doOnComplete(ForumFragment.this::onLoadingFinished)
                    .subscribe(
                            responseResult -> {
                                Log.d(TAG, "loadFirstPage success");
                                page++;
                                isNextPage = forumProvider.isNextPage();
                            },
                            throwable -> {
                                Log.e(TAG, "loadFirstPage: exception" + throwable);
                                ForumFragment.this.onLoadingFinished();
                            });
    }

    /**
     * Reloads page 1, which replaces the adapter, then scrolls to the top.
     */
    private void refreshList() {
        loadFirstPage();
        recyclerView.scrollToPosition(0);
    }

    /**
     * During a pull gesture the layout stays enabled, so its spinner keeps running until
     * onLoadingFinished stops it. Otherwise pulling is blocked for the length of the load.
     */
    private void onLoadingStarted() {
        isLoading = true;
        if(!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    private void onLoadingFinished() {
        isLoading = false;
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
    }

}
