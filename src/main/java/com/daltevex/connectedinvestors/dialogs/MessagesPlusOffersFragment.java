/*
 * Shows the user's dialogs as a list fetched 20 per page from DialogsProvider. Swipe-to-refresh
 * reloads from page 1, and scrolling down to the last row appends the next page. loadFirstPage
 * builds a new MessagesAndOffersAdapter each time it succeeds with a non-empty result. An empty
 * result hides the list and shows a centered text view that is added to the container only once.
 * The isLoading flag keeps the scroll listener from starting overlapping loads, and all
 * subscriptions go into a CompositeDisposable that onDestroyView clears.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;

import io.reactivex.disposables.CompositeDisposable;

public class MessagesPlusOffersFragment extends ViewPagerManagerFragment {

    private static final String TAG = "MessagesPlusOffersFragment";

    private boolean isLoading = false;
    /**
     * Stays false until a non-empty first page arrives, so no further page can load before an
     * adapter exists.
     */
    private boolean isNextPage;
    /**
     * Next page to fetch. loadFirstPage resets it to 1 and leaves it at 2 after a non-empty
     * result; each appended page adds one.
     */
    private int page = 1;

    private MessagesAndOffersAdapter adapter;
    private WrapContentLinearLayoutManager layoutManager;
    private DialogsProvider dialogsProvider;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView noDialogs;

    /**
     * Holds every request so that onDestroyView can dispose them all together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_messages_plus_offers, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);

        dialogsProvider = new DialogsProvider(token);

        // Created in code rather than inflated. It is placed in the container only when an empty
        // result first arrives.
        noDialogs = new TextView(getActivity());

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);

        swipeRefreshLayout.setOnRefreshListener(this::refreshList);

        setUpRecyclerView();

        addOnScrollListener();

        return rootView;
    }

    private void setUpRecyclerView() {
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (!isLoading) {
                    // Loads only on downward scrolls with the last row visible. For example, 5
                    // visible rows from position 15 of 20 gives 20 >= 20, so page 2 loads.
                    if (isNextPage && dy > 0) {
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                            loadNextPage();
                        }
                    }
                }
            }
        });
        loadFirstPage();
    }

    public void loadFirstPage() {
        onLoadingStarted();
        // Resetting to page 1 lets a refresh start the list over.
        page = 1;
        disposables.add(dialogsProvider.retrieveDialogs(page, 20, null)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(
                        list -> {
                            Log.d(TAG, "loadFirstPage success");
                            if (list.size() > 0) {
                                noDialogs.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                isNextPage = dialogsProvider.isNextPage();
                                page++;
                                // Replacing the adapter drops any pages appended before the
                                // refresh.
                                adapter = new MessagesAndOffersAdapter(list, getActivity(), getFragmentManager());
                                adapter.setRecyclerView(recyclerView);
                                recyclerView.setAdapter(adapter);
                            } else {
                                noDialogs.setTextSize(14);
                                noDialogs.setText(getString(R.string.no_dialogs));
                                noDialogs.setVisibility(View.VISIBLE);
                                RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.recycler_view_container);
                                layout.setGravity(Gravity.CENTER);
                                recyclerView.setVisibility(View.GONE);
                                // Adding a view that already has a parent throws
                                // IllegalStateException, so the view is attached only the first
                                // time the list comes back empty.
                                if (noDialogs.getParent() == null) {
                                    layout.addView(noDialogs);
                                }
                            }
                        }, e -> {
                            Log.e(TAG, "loadFirstPage: exception" + e);
                            onLoadingFinished();
                        }
                ));
    }

    private void loadNextPage() {
        // Checked again here so that a call made when no further page exists does nothing.
        if (isNextPage) {
            onLoadingStarted();

            disposables.add(dialogsProvider.retrieveDialogs(page, 20, null)
                    .doOnComplete(this::onLoadingFinished)
                    .subscribe(
                            list -> {
                                Log.d(TAG, "loadNextPage success");
                                page++;
                                isNextPage = dialogsProvider.isNextPage();
                                // An adapter exists here, because isNextPage can only have become
                                // true in the non-empty branch of loadFirstPage that creates it.
                                adapter.addAll(list);
                            }, e -> {
                                Log.e(TAG, "loadNextPage exception: " + e);
                                onLoadingFinished();
                            }
                    ));
        }
    }

    public void refreshList() {
        onLoadingStarted();
        // loadFirstPage calls onLoadingStarted again; setting the flag twice has no further
        // effect.
        loadFirstPage();
    }

    private void onLoadingStarted() {
        isLoading = true;
        // Disables pulling while a load started by something other than a swipe is running. During
        // a swipe refresh the layout stays enabled so that its spinner keeps showing.
        if (!swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setEnabled(false);
    }

    private void onLoadingFinished() {
        isLoading = false;
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests keeps their callbacks from touching views that no longer
        // exist. Resetting isLoading lets a recreated view start loading.
        disposables.clear();
        isLoading = false;
        super.onDestroyView();
    }
}
