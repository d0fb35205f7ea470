/*
 * Shows paginated results of a search across the user's dialogs in a list that loads more pages as
 * it is scrolled. The search text must be set through setSearchValue before the view is created;
 * otherwise the list gets no layout manager, scroll listener or data. loadFirstPage creates the
 * provider and the adapter. Each later scroll near the end calls loadNextPage, which reuses that
 * provider and appends to that adapter. The page counter, the isNextPage flag read from the
 * provider after each response, and the isLoading flag read by the scroll listener keep at most
 * one request running and stop loading once the server reports no further page.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.Dialog;

import io.reactivex.Observable;

import java.util.List;

public class DialogSearchResultsFragment extends ViewPagerManagerFragment {
    /**
     * Next page to request. It starts at 1 and advances after each successful page.
     */
    private int page = 1;
    private String searchValue;


    private ProgressBar progressBar;
    private RelativeLayout relativeLayout;
    /**
     * isNextPage copies the provider's flag after each response. isLoading is true while a request
     * is running and blocks further page loads.
     */
    private boolean isNextPage, isLoading;
    private DialogsProvider dialogsProvider;
    private SearchDialogsAdapter adapter;
    private TextView noResults;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_search_dialogs, container, false);

        toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = (ImageView) rootView.findViewById(R.id.toolbar_icon);
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.recycler_view_container);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        noResults = (TextView) rootView.findViewById(R.id.no_results);

        // Pull to refresh is switched off, so new pages load only through scrolling.
        rootView.findViewById(R.id.swipe_refresh_layout).setEnabled(false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);

        // Without a search value nothing is requested and the list stays empty.
        if (searchValue != null) {
            final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Loads the next page only when no request is running, the server reported
                    // more pages, the user scrolls down and the last loaded item is visible. For
                    // example, 8 visible rows starting at position 12 reach 20, so with 20 items
                    // loaded the next page is requested.
                    if (!isLoading && isNextPage) {
                        if (dy > 0) {
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                                loadNextPage();
                            }
                        }
                    }
                }
            });

            loadFirstPage();
        }


        return rootView;
    }

    public void setUpToolbar() {
        super.setUpToolbar();

        toolbarTitle.setText(getString(R.string.messages_and_offers_title));

        toolbarIcon.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("DialogSearchResultsFragment toolbar back arrow button clicked");
            // The back arrow removes this fragment directly instead of popping the back stack.
            getFragmentManager().beginTransaction().remove(this).commit();
        });

    }

    private void loadFirstPage() {
        onLoadingStarted();

        // The provider keeps isNextPage from its latest response, so loadNextPage must use this
        // same instance.
        dialogsProvider = new DialogsProvider(token);

        Observable<List<Dialog>> observable = dialogsProvider.searchAcrossDialogs(searchValue, page, 20);

        // onLoadingFinished can run both from doOnComplete and inside the callbacks. It only
        // clears the flag and hides the bar, so repeated calls change nothing further.
        observable
                .doOnComplete(() -> onLoadingFinished())
                .subscribe(dialogs -> {
                    // An empty first page shows the no-results label and builds no adapter.
                    // isNextPage then stays false, so scrolling never calls loadNextPage.
                    if (dialogs.size() > 0) {
                        isNextPage = dialogsProvider.isNextPage();
                        adapter = new SearchDialogsAdapter(getActivity(), dialogs, getFragmentManager());
                        page++;
                        recyclerView.setAdapter(adapter);
                    } else {
                        noResults.setVisibility(View.VISIBLE);
                    }

                    onLoadingFinished();
                }, throwable -> {
                    // Any failure of the first request shows the toast and the no-results label.
                    Toast.makeText(getActivity(), getString(R.string.only_latin), Toast.LENGTH_SHORT).show();
                    noResults.setVisibility(View.VISIBLE);
                    onLoadingFinished();
                });
    }

    private void loadNextPage() {
        onLoadingStarted();
        Observable<List<Dialog>> observable = dialogsProvider.searchAcrossDialogs(searchValue, page, 20);

        observable
                .doOnComplete(() -> onLoadingFinished())
                .subscribe(dialogs -> {
                    isNextPage = dialogsProvider.isNextPage();
                    // Appends to the adapter built for the first page. The counter advances even
                    // if this page comes back empty.
                    adapter.addAll(dialogs);
                    page++;

                    onLoadingFinished();
                }, throwable -> {
                    // A failed page leaves page unchanged, so the next qualifying scroll requests
                    // the same page again.
                    Toast.makeText(getActivity(), getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                    onLoadingFinished();
                });
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    private void onLoadingStarted() {
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    private void onLoadingFinished() {
        isLoading = false;
        progressBar.setVisibility(View.GONE);
    }
}
