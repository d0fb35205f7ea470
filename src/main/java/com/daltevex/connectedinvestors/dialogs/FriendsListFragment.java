/*
 * Shows the user's friends with a search box and endless scrolling, and lets the user pick a row
 * for a message being composed. On creation it requests page 1 of the unfiltered list. The search
 * action restarts from page 1 with the typed text, and the cancel button re-runs the original
 * unfiltered request. Each first page rebuilds the adapter around the shared friends list and
 * hands it the compose fragment, edit text and title set on this fragment, so those setters must
 * be called before the view is created. Scrolling to the end loads further pages with the current
 * text while the provider reports more.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.controlcenter.SearchNetworkItemsProvider;
import com.daltevex.connectedinvestors.model.realm.ProfileInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FriendsListFragment extends ViewPagerManagerFragment {
    private static final String TAG = FriendsListFragment.class.getSimpleName();

    private TextView cancel;
    /**
     * text holds the last submitted search and is passed to loadNextPage. previousTitle is only
     * stored and returned.
     */
    private String text, previousTitle, title;
    private EditText friendEditText;
    /**
     * Shared with each adapter built in initRecyclerView, which clears and refills it.
     */
    private ArrayList<ProfileInfo> friends = new ArrayList<>();
    private ComposeMessageFragment composeMessageFragment;
    private SearchNetworkItemsProvider searchNetworkItemsProvider;
    private EditText editTextTo;
    private FriendsListAdapter friendsListAdapter;
    /**
     * The scroll listener reads both flags. isNextPage is refreshed from the provider after each
     * page.
     */
    private boolean isNextPage = false, isLoading = false;
    /**
     * Page to request next; reset to 1 for a new search or a cancel.
     */
    private int page = 1;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_friends_list, container, false);

        toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = (ImageView) rootView.findViewById(R.id.toolbar_icon);
        editTextTo = (EditText) rootView.findViewById(R.id.search_friend);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        cancel = (TextView) rootView.findViewById(R.id.button_cancel);

        // The bar is shown at once because the first request starts before the view is returned.
        progressBar.setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) rootView
                .findViewById(R.id.users_list_recycler_view);

        editTextTo.requestFocus();
        // Tinting the field's background with a transparent color makes that background invisible.
        editTextTo.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), android.R.color.transparent), PorterDuff.Mode.SRC_IN);

        searchNetworkItemsProvider = new SearchNetworkItemsProvider(token);

        // The arguments are evaluated now, so this observable always asks for page 1 with empty
        // text. Cancel subscribes to it again to reload the unfiltered first page.
        Observable<List<ProfileInfo>> observable = searchNetworkItemsProvider.retrieveFriendsResults("", true, page);

        editTextTo.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the keyboard's search action starts a new search. Returning true marks the
            // action as handled; other actions return false so default handling continues.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                progressBar.setVisibility(View.VISIBLE);
                hideKeyboard(editTextTo);
                text = editTextTo.getText().toString();
                page = 1;

                Observable<List<ProfileInfo>> observable1 = searchNetworkItemsProvider.retrieveFriendsResults(text, true, page);

                loadFirstPage(observable1);

                return true;
            }
            return false;
        });

        // Cancel clears the query and paging state, so scroll loads after the reloaded first page
        // use empty text.
        cancel.setOnClickListener(view -> {
            // log button click
            CrashlyticsLogger.INSTANCE.logUserAction("FriendsListFragment cancel button clicked");

            editTextTo.setText("");
            text = "";
            isNextPage = false;
            page = 1;

            loadFirstPage(observable);
        });

        loadFirstPage(observable);

        return rootView;
    }

    /**
     * Subscribes to a first-page request. Results replace the list through initRecyclerView and
     * advance page to 2. An empty result hides the list, so no scroll can trigger a further load.
     */
    private void loadFirstPage(Observable<List<ProfileInfo>> observable) {
        onLoadingStarted();
        observable
                .subscribe(friendsList -> {
                        if (friendsList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            page++;
                            isNextPage = searchNetworkItemsProvider.isNextPage();

                            initRecyclerView(friendsList);
                        }

                        onLoadingFinished();
                    },
                    throwable -> {
                        // Errors are only logged; the loading flag and the bar are reset.
                        Log.e(TAG, throwable.toString());
                        onLoadingFinished();
                    },
                    () -> onLoadingFinished()
                );
    }

    private void loadNextPage(String text) {
        onLoadingStarted();
        // Uses the current page and the given text, so it continues whichever query produced the
        // first page.
        Observable<List<ProfileInfo>> observable1 = searchNetworkItemsProvider.retrieveFriendsResults(text, true, page);

        observable1
                .doOnComplete(() -> onLoadingFinished())
                .subscribe(results -> {
                    // page advances before the provider flag is read, in the same order as the
                    // first-page path.
                    page++;
                    isNextPage = searchNetworkItemsProvider.isNextPage();
                    // Appends to the adapter created by the most recent initRecyclerView call.
                    friendsListAdapter.addAll(results);

                    Log.d(TAG, "loadNextPage success");
                }, throwable -> {
                    // A failed page leaves page unchanged, so the next qualifying scroll retries
                    // it.
                    Log.e(TAG, "loadNextPage exception: " + throwable);
                    onLoadingFinished();
                });
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();

        toolbarIcon.setOnClickListener(view -> {
            // log button click
            CrashlyticsLogger.INSTANCE.logUserAction("FriendsListFragment toolbar back arrow button clicked");

            // The back arrow removes this fragment without popping the back stack.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        });

        toolbarTitle.setText("Friends");
    }

    public void setFriendEditText(EditText friendEditText) {
        this.friendEditText = friendEditText;
    }

    /**
     * Clears the shared list, fills it with the new results and builds a fresh adapter wired to
     * this fragment's compose fragment, edit text and title.
     */
    public void initRecyclerView(Collection collection) {
        friends.clear();
        rootView.findViewById(R.id.no_items).setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        friends.addAll(collection);

        friendsListAdapter = new FriendsListAdapter(friends, getActivity(), getFragmentManager());
        friendsListAdapter.setFriendEditText(friendEditText);
        friendsListAdapter.setFriendsListFragment(this);
        friendsListAdapter.setComposeMessageFragment(composeMessageFragment);
        // Passes the same manager the constructor already received.
        friendsListAdapter.setFragmentManager(getFragmentManager());
        friendsListAdapter.setTitle(title);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(friendsListAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Requests the next page only while idle, while more pages exist, on a downward
                // scroll and once the last loaded item is visible. For example, 10 visible rows
                // from position 30 with 40 items loaded gives 40 ≥ 40.
                if (!isLoading && isNextPage) {
                    if (dy > 0) {
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                            loadNextPage(text);
                        }
                    }
                }
            }
        });
    }

    private void onLoadingStarted() {
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    private void onLoadingFinished() {
        isLoading = false;
        progressBar.setVisibility(View.GONE);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreviousTitle() {
        return previousTitle;
    }

    public void setPreviousTitle(String previousTitle) {
        this.previousTitle = previousTitle;
    }

    public void setComposeMessageFragment(ComposeMessageFragment composeMessageFragment) {
        this.composeMessageFragment = composeMessageFragment;
    }
}
