/*
 * Lists the user's favorite properties with pull-to-refresh and paging, 20 per request.
 * onCreateView builds the provider and adapter from the inherited token and wires the refresh
 * listener. setUpRecyclerView attaches a PaginationScrollListener and starts the first load.
 * isLoading prevents overlapping requests, and isNextPage, updated from the provider after each
 * page, tells the scroll listener when to stop asking for more. Tapping a card opens
 * PropertyDetailsFragment on the back stack, with the adapter and the row position.
 */
package com.daltevex.connectedinvestors.properties.favoritepropertieslist;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.PaginationScrollListener;
import com.daltevex.connectedinvestors.maps.PropertyProvider;
import com.daltevex.connectedinvestors.properties.propertieslist.OnPropertyClickListener;
import com.daltevex.connectedinvestors.properties.propertydetails.PropertyDetailsFragment;

import java.util.ArrayList;

public class FavoritePropertiesListFragment extends ViewPagerManagerFragment {

    private static final String TAG = FavoritePropertiesListFragment.class.getSimpleName();

    private TextView emptyList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FavoritePropertiesListAdapter adapter;
    private PropertyProvider propertyProvider;
    /**
     * Copied from propertyProvider.isNextPage after each successful page. It is false until the
     * first page arrives, so no next-page load can start before then.
     */
    private boolean isNextPage;
    /**
     * True from onLoadingStarted until onLoadingFinished; the refresh handler and the scroll
     * listener both check it.
     */
    private boolean isLoading;
    /**
     * 1-based number of the last page requested.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_properties_list, container, false);

        recyclerView = view.findViewById(R.id.list);
        emptyList = view.findViewById(R.id.empty_list);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        toolbarIcon = view.findViewById(R.id.toolbar_icon);

        // A font scale of 1.15 or more makes the adapter shrink the row text.
        float scale = getResources().getConfiguration().fontScale;

        propertyProvider = new PropertyProvider(token);
        adapter = new FavoritePropertiesListAdapter(getActivity(), scale);
        // The listener field is initialized when the fragment is constructed, so it is already
        // non-null here.
        adapter.setOnPropertyClickListener(onPropertyClickListener);
        adapter.setToken(token);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);
        setUpRecyclerView();
        addOnScrollListener();

        return view;
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        toolbarTitle.setText(getString(R.string.favorite_properties_title));
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FavoritePropertiesListFragment toolbar back button clicked");
            // Removes only this fragment, without touching the back stack.
            getFragmentManager().beginTransaction().remove(this).commit();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The details screen is added over the list rather than replacing it, and recorded on the back
     * stack so Back returns here. It gets the adapter and the clicked row's position along with
     * the property.
     */
    private OnPropertyClickListener onPropertyClickListener = ((touchedProperty, adapterPosition) -> {
        PropertyDetailsFragment propertyDetailsFragment = new PropertyDetailsFragment();
        propertyDetailsFragment.setFavoritePropertiesListAdapter(adapter);
        propertyDetailsFragment.setFromFavorite(true);
        propertyDetailsFragment.setProperty(touchedProperty);
        propertyDetailsFragment.setAdapterPosition(adapterPosition);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.secondary_fragments_container, propertyDetailsFragment, "PROPERTY_DETAILS_FRAGMENT");
        fragmentTransaction.addToBackStack("PROPERTY_DETAILS_FRAGMENT");

        fragmentTransaction.commit();
    });

    private void refreshList() {
        // A refresh during a load only stops the spinner, and the running request is left to
        // finish.
        if (isLoading) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        loadFirstPage();
        // The spinner stops as soon as the request is sent, not when it completes.
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.scrollToPosition(0);

    }

    private void loadFirstPage() {
        onLoadingStarted();
        // The page counter is reset before page 1 is requested.
        page = 1;
        propertyProvider.retrievePropertiesByFavorite(page,20, "true")
                .doOnComplete(this::onLoadingFinished)
                .subscribe(
                favoriteProperties -> {
                    // The list is swapped for an empty one and the adapter notified before the new
                    // rows are appended, so old rows are gone before any insert notifications.
                    adapter.setProperties(new ArrayList<>());
                    adapter.notifyDataSetChanged();
                    adapter.addAll(favoriteProperties);
                    isNextPage = propertyProvider.isNextPage();
                    // The empty label shows only when page 1 returns no rows.
                    if (adapter.getItemCount() == 0) {
                        emptyList.setVisibility(View.VISIBLE);
                    } else {
                        emptyList.setVisibility(View.GONE);
                    }
                    // Loading is cleared here on success and again in doOnComplete, and clearing
                    // it twice has no further effect.
                    onLoadingFinished();
                },
                throwable -> {
                    Log.e(TAG, "loadNextPage exception: " +  throwable);
                    onLoadingFinished();
                });
    }

    private void loadNextPage() {
        onLoadingStarted();
        // The page number is advanced before the request and stepped back on failure, so the next
        // scroll retries the same page. For example, a failed load of page 3 leaves page at 2.
        page++;
        propertyProvider.retrievePropertiesByFavorite(page, 20, "true")
                .doOnComplete(this::onLoadingFinished)
                .subscribe(
                        favoriteProperties -> {
                            adapter.addAll(favoriteProperties);
                            isNextPage = propertyProvider.isNextPage();
                            onLoadingFinished();
                        },
                        throwable -> {
                            Log.e(TAG, "loadNextPage exception: " +  throwable);
                            page--;
                            onLoadingFinished();
                        });
    }

    private void setUpRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                loadNextPage();
            }

            @Override
            public boolean isLastPage() {
                return !FavoritePropertiesListFragment.this.isNextPage;
            }

            @Override
            public boolean isLoading() {
                return FavoritePropertiesListFragment.this.isLoading;
            }

            @Override

            public int getTotalPageCount() {
                // No total page count is tracked here.
                return 0;
            }
        });
        // The first load starts as soon as the list is set up, during onCreateView.
        loadFirstPage();
    }

    private void onLoadingStarted() {
        isLoading = true;
    }

    private void onLoadingFinished() {
        isLoading = false;
    }
}
