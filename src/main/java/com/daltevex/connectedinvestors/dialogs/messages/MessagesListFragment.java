/*
 * Shows dialogs of type "message" as a paged list with pull-to-refresh. onCreateView builds the
 * provider from the inherited token and hooks up the refresh gesture, then calls
 * setUpRecyclerView, which adds a bottom-of-list scroll listener and starts the first load. Every
 * load runs onLoadingStarted, then a provider request for 20 dialogs, then onLoadingFinished, and
 * the isLoading flag blocks scroll-triggered loads in between. page and isNextPage hold the paging
 * state between loads, and onDestroyView clears the shared disposables.
 */
package com.daltevex.connectedinvestors.dialogs.messages;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.dialogs.DialogsProvider;
import com.daltevex.connectedinvestors.dialogs.MessagesAndOffersAdapter;
import com.daltevex.connectedinvestors.model.realm.Dialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MessagesListFragment extends ViewPagerManagerFragment {
    private static final String TAG = MessagesListFragment.class.getSimpleName();
    private SwipeRefreshLayout swipeRefreshLayout;
    private DialogsProvider dialogsProvider;
    private MessagesAndOffersAdapter adapter;
    /**
     * Set by onLoadingStarted and cleared by onLoadingFinished; while it is true the scroll
     * listener starts no page load, so two requests for the same page can't overlap.
     */
    private boolean isLoading = false;
    /**
     * Stays false until a first page arrives, so scrolling before then loads nothing; after that
     * it copies the provider's answer for the last page fetched.
     */
    private boolean isNextPage;
    /**
     * Number of the next page to request: loadFirstPage resets it to 1, a non-empty first page
     * moves it to 2, and each next-page success adds one.
     */
    private int page = 1;
    private TextView noDialogs;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Sent with every provider request and handed to the adapter, so this list holds only this
     * kind of dialog.
     */
    private final String TYPE = "message";

    /**
     *On Create View.
     *
     * @param inflater provides inflater
     * @param container provides container
     * @param savedInstanceState provides saved instance state
     * @return returns root view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_messages_plus_offers, container, false);
        recyclerView = rootView.findViewById(R.id.list);
        // Built from the token inherited from the parent fragment, so that token has to be set
        // before the view is created.
        dialogsProvider = new DialogsProvider(token);
        noDialogs = new TextView(getActivity());

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);

        // setUpRecyclerView also starts the first load, which uses swipeRefreshLayout in
        // onLoadingStarted, so the layout has to be looked up before this call.
        setUpRecyclerView();
        addOnScrollListener();

        return rootView;
    }

    /**
     * Sets up the recycler view and loads the next page when scrolled to the bottom.
     */
    private void setUpRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                boolean canLoadNextPage = !MessagesListFragment.this.isLoading && isNextPage;
                // Example: 5 rows are visible starting at position 15 out of 20 items; 5 + 15 = 20
                // >= 20, so a downward scroll (dy > 0) loads the next page, and an upward scroll
                // never does.
                boolean reachedBottom = canLoadNextPage && dy > 0 && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount;

                if (reachedBottom) {
                    loadNextPage();
                }
            }
        });
        loadFirstPage();
    }

    /**
     * Runs right after a non-empty first page installs a new adapter, and swaps the list for the
     * centred no-dialogs text only if that adapter reports no items.
     */
    private void checkDialogsList() {
        if (adapter.getItemCount() == 0) {
            noDialogs.setTextSize(14);
            noDialogs.setText(getString(R.string.no_dialogs));

            RelativeLayout recyclerViewContainer = rootView.findViewById(R.id.recycler_view_container);
            recyclerViewContainer.setGravity(Gravity.CENTER);
            recyclerView.setVisibility(View.GONE);
            recyclerViewContainer.addView(noDialogs);
        } else {
            noDialogs.setVisibility(View.GONE);
        }
    }

    /**
     *Load the first page.
     */
    public void loadFirstPage() {
        onLoadingStarted();
        page = 1;
        // Always asks for page 1 with 20 items; doOnComplete resets the loading state when the
        // source completes, on top of the handlers' own calls.
        disposables.add(dialogsProvider.retrieveDialogs(1, 20, TYPE)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(this::onFirstPageRetrieved, this::onFirstPageThrowable));
    }

    private void onFirstPageRetrieved(List<Dialog> dialogs) {
        Log.d(TAG, "loadFirstPage success");
        if (dialogs.size() > 0) {
            noDialogs.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A fresh adapter replaces the old one, so a refresh drops pages loaded earlier
            // instead of appending to them.
            adapter = new MessagesAndOffersAdapter(dialogs, getActivity(), getFragmentManager());
            adapter.setRecyclerView(recyclerView);
            adapter.setType(TYPE);
            recyclerView.setAdapter(adapter);

            isNextPage = dialogsProvider.isNextPage();
            page++;
            checkDialogsList();
        } else {
            noDialogs.setTextSize(14);
            noDialogs.setText(getString(R.string.no_dialogs));

            RelativeLayout recyclerViewContainer = rootView.findViewById(R.id.recycler_view_container);
            recyclerViewContainer.setGravity(Gravity.CENTER);
            recyclerView.setVisibility(View.GONE);
            noDialogs.setVisibility(View.VISIBLE);
            // The same TextView is reused across loads, and Android rejects adding a view that
            // already has a parent, so it is added only once.
            if (noDialogs.getParent() == null) {
                recyclerViewContainer.addView(noDialogs);
            }
        }
        onLoadingFinished();
    }

    private void onFirstPageThrowable(Throwable throwable) {
        Log.e(TAG, "loadFirstPage: exception" + throwable);
        // page and isNextPage stay unchanged, so only the loading state is reset and a pull to
        // refresh can try again.
        onLoadingFinished();
    }

    /**
     *Load the next page.
     */
    private void loadNextPage() {
        onLoadingStarted();
        // Page advances only on success, so after a failed load the next scroll asks for the same
        // page again.
        disposables.add(dialogsProvider.retrieveDialogs(page, 20, TYPE)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(dialogs -> {
                    Log.d(TAG, "loadNextPage success");
                    page++;
                    // Appends to the adapter made by a non-empty first page; isNextPage is true
                    // only after such a page, so that adapter exists here.
                    adapter.addAll(dialogs);
                    isNextPage = dialogsProvider.isNextPage();
                    onLoadingFinished();
                }, throwable -> {
                    Log.e(TAG, "loadNextPage exception: " + throwable);
                    onLoadingFinished();
                }));
    }

    /**
     * Drops a load still running, so its answer doesn't reach views that are gone. A new view loads
     * the first page again.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /**
     *Refresh.
     */
    public void refreshList() {
        onLoadingStarted();
        loadFirstPage();
    }

    private void onLoadingStarted() {
        isLoading = true;
        // After a user pull the layout stays enabled so its spinner keeps showing; other loads
        // disable it so a pull can't start a second request meanwhile.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    private void onLoadingFinished() {
        isLoading = false;
        swipeRefreshLayout.setEnabled(true);
        // Re-enables the pull gesture and stops the spinner, whether the load succeeded or failed.
        swipeRefreshLayout.setRefreshing(false);
    }
}
