/*
 * Shows dialogs of type "offer" as a paged list with pull-to-refresh and a placeholder text when
 * the first page is empty. Creating the view builds the provider from the inherited token and runs
 * setUpRecyclerView, which adds a scroll listener and starts the first load. Page loads share
 * isLoading, page and isNextPage: a load sets the flag through onLoadingStarted, and the stream's
 * doOnComplete clears it again in onLoadingFinished. Requests are held in one CompositeDisposable
 * that is cleared when the view goes away.
 */
package com.daltevex.connectedinvestors.dialogs.offers;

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

public class OffersListFragment extends ViewPagerManagerFragment {
    private static final String TAG = OffersListFragment.class.getSimpleName();
    private SwipeRefreshLayout swipeRefreshLayout;
    private DialogsProvider dialogsProvider;
    private MessagesAndOffersAdapter adapter;
    private boolean isLoading = false;
    private boolean isNextPage;
    /**
     * The next page to request: reset to 1 by loadFirstPage, 2 once a non-empty first page
     * arrives, then one higher after each next-page success.
     */
    private int page = 1;
    private TextView noDialogs;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Sent with each request and set on the adapter, so only offers are listed here.
     */
    private final String TYPE = "offer";

    /**
     *On the Create View method.
     *
     * @param inflater provides inflater
     * @param container provides container
     * @param savedInstanceState provides saved instance state
     * @return rootView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_messages_plus_offers, container, false);
        recyclerView = rootView.findViewById(R.id.list);
        // Depends on the token inherited from the parent fragment, which has to be set before this
        // view is created.
        dialogsProvider = new DialogsProvider(token);
        noDialogs = new TextView(getActivity());

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);

        setUpRecyclerView();
        addOnScrollListener();

        return rootView;
    }

    /**
     * Adds a vertical layout and a scroll listener that requests more once the last row is
     * reached, then starts the first load.
     */
    private void setUpRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                boolean canLoadNextPage = !OffersListFragment.this.isLoading && isNextPage;
                // Example: 4 visible rows starting at position 16 of 20 gives 4 + 16 = 20 >= 20,
                // so a downward scroll loads the next page, but only if no load is running and the
                // provider reported more.
                boolean reachedBottom = canLoadNextPage && dy > 0 && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount;

                if (reachedBottom) {
                    loadNextPage();
                }
            }
        });
        loadFirstPage();
    }

    /**
     *Load First Page.
     */
    public void loadFirstPage() {
        onLoadingStarted();
        page = 1;
        // Asks for page 1 with 20 items; the success handler doesn't reset the loading state, so
        // doOnComplete is what clears it on success.
        disposables.add(dialogsProvider.retrieveDialogs(1, 20, TYPE)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(this::onFirstPageRetrieved, this::onFirstPageThrowable));
    }

    private void onFirstPageRetrieved(List<Dialog> dialogs) {
        Log.d(TAG, "loadFirstPage success");
        if (dialogs.size() > 0) {
            noDialogs.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter replaces the old one, so a refresh drops pages loaded earlier.
            adapter = new MessagesAndOffersAdapter(dialogs, getActivity(), getFragmentManager());
            adapter.setRecyclerView(recyclerView);
            adapter.setType(TYPE);
            recyclerView.setAdapter(adapter);

            isNextPage = dialogsProvider.isNextPage();
            // Moves page from 1 to 2, so the first scroll load asks for page 2.
            page++;
        } else {
            noDialogs.setTextSize(14);
            noDialogs.setText(getString(R.string.no_dialogs));

            RelativeLayout recyclerViewContainer = rootView.findViewById(R.id.recycler_view_container);
            recyclerViewContainer.setGravity(Gravity.CENTER);
            recyclerView.setVisibility(View.GONE);
            noDialogs.setVisibility(View.VISIBLE);
            // The reused TextView can be added to a parent only once, so it is added only when it
            // has none yet.
            if (noDialogs.getParent() == null) {
                recyclerViewContainer.addView(noDialogs);
            }
        }
    }

    private void onFirstPageThrowable(Throwable throwable) {
        // page and isNextPage stay as they were; only the loading state is reset so a pull can
        // retry.
        Log.e(TAG, "loadFirstPage: exception" + throwable);
        onLoadingFinished();
    }

    /**
     *Load the next page.
     */
    private void loadNextPage() {
        // Checks isNextPage again even though the scroll listener already tested it.
        if (isNextPage) {
            onLoadingStarted();
            // page advances only on success, so a failed request is retried with the same page
            // number.
            disposables.add(dialogsProvider.retrieveDialogs(page, 20, TYPE)
                    .doOnComplete(this::onLoadingFinished)
                    .subscribe(dialogs -> {
                        Log.d(TAG, "loadNextPage success");
                        adapter.addAll(dialogs);
                        page++;
                        // The loading state is cleared by doOnComplete, not by this handler, so a
                        // stream that emitted but never completed would keep isLoading true.
                        isNextPage = dialogsProvider.isNextPage();
                    }, throwable -> {
                        Log.e(TAG, "loadNextPage exception: " + throwable);
                        onLoadingFinished();
                    }));
        }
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
     *Refresh Method.
     */
    public void refreshList() {
        onLoadingStarted();
        loadFirstPage();
    }

    private void onLoadingStarted() {
        isLoading = true;
        // The layout stays enabled during a user pull so its spinner keeps running; other loads
        // disable it so no pull starts a second request.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    private void onLoadingFinished() {
        isLoading = false;
        swipeRefreshLayout.setEnabled(true);
        // Re-enables the pull gesture and stops the spinner after success and failure alike.
        swipeRefreshLayout.setRefreshing(false);
    }
}
