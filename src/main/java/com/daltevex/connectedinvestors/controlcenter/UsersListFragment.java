/*
 * Shows a paged list of investors, either near a given position or in the user's areas, as chosen
 * by setNear before the view is created. onCreateView builds the provider and then sets up the
 * RecyclerView, which loads page 1 at once; the exception is near mode without both coordinates,
 * where the fragment removes itself instead. Scrolling calls loadNextPage through
 * PaginationScrollListener, gated by the isLoading and isNextPage fields that the subscribe
 * callbacks update. Tapping a row opens a ProfileFragment in the secondary container, and in areas
 * mode a button opens profile settings. Pending subscriptions are cleared in onDestroyView.
 */
package com.daltevex.connectedinvestors.controlcenter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.PaginationScrollListener;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.daltevex.connectedinvestors.settings.ProfileSettingsFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class UsersListFragment extends ViewPagerManagerFragment {

    private static final String TAG = UsersListFragment.class.getSimpleName();

    /**
     * Holds the first page's Observable. It is set to null when near mode cannot start.
     */
    Observable<InvestorsNearYouResult> searchNetworkItemsObservable;
    private SearchNetworkItemsProvider searchNetworkItemsProvider;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private UsersListAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Next page number to request. loadFirstPage leaves it at 2, and each successful next page
     * adds one.
     */
    private int page = 1;

    private boolean isLoading;
    private boolean isNextPage;

    /**
     * isNear is the mode actually used for requests: it is true only when near was set and both
     * coordinates exist. near is the mode the caller asked for, and it also picks the toolbar
     * title and decides whether the manage-areas button appears.
     */
    private boolean isNear;
    private boolean near;
    /**
     * Boxed so that unset coordinates are null; they are unboxed to double when a near request is
     * built.
     */
    private Float longitude;
    private Float latitude;

    private boolean openedFromDF;
    private String title;
    private String previousTitle;

    private Button manageAreas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_users_list, container, false);

        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);

        progressBar = rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        manageAreas = rootView.findViewById(R.id.manage_areas);

        recyclerView = rootView.findViewById(R.id.users_list_recycler_view);
        searchNetworkItemsProvider = new SearchNetworkItemsProvider(token);
        // Near mode without both coordinates has nothing to query, so the fragment removes itself
        // and never loads.
        if(near){
            if(longitude != null && latitude != null){
                isNear = true;
                setUpRecyclerView();
            } else {
                searchNetworkItemsObservable = null;
                getFragmentManager().beginTransaction().remove(this).commit();
            }
        } else {
            setUpRecyclerView();
        }

        return rootView;
    }

    public void loadFirstPage() {
        onLoadingStarted();
        page = 1;
        // no_items is shown first and hidden only when a non-empty page arrives, so an empty
        // result or an error leaves it visible.
        rootView.findViewById(R.id.no_items).setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // The post-increment requests page 1 and leaves page at 2 for loadNextPage.
        searchNetworkItemsObservable = investorsPage(page++);
        disposables.add(searchNetworkItemsObservable.subscribe(
                result -> {
                    // The manage-areas button appears only in areas mode, and only once the first
                    // response has arrived.
                    if(!near){
                        initManageAreasButton();
                    }
            // An empty first page hides the list and spinner but leaves isLoading true, so the
            // scroll listener requests no further pages.
            if (result.getSearchNetworkItems().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.no_items).setVisibility(View.GONE);
                // The adapter wraps the response's own list, so later addAll calls append to that
                // list.
                adapter = new UsersListAdapter(result.getSearchNetworkItems(), getActivity(), getFragmentManager());
                adapter.setFactory(new OnProfileClickListenerFactory());
                adapter.setOpenedFromDF(openedFromDF);
                adapter.setTitle(title);
                recyclerView.setAdapter(adapter);
                Log.d(TAG, "loadFirstPage success");
                recyclerView.setAdapter(adapter);
                // The scroll listener reads this flag through isLastPage to decide whether more
                // pages exist.
                isNextPage = result.getNextPage();
                onLoadingFinished();
            }
        }, e -> {
            Log.e(TAG, "loadFirstPage: exception" + e);
            onLoadingFinished();
        }));
    }

    /**
     * Opens ProfileSettingsFragment in the secondary container and adds it to the back stack, so
     * Back returns here.
     */
    private void initManageAreasButton() {
        manageAreas.setVisibility(View.VISIBLE);
        manageAreas.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("UsersListFragment manageAreas button clicked");

            ProfileSettingsFragment fragment = new ProfileSettingsFragment();
            final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.secondary_fragments_container, fragment, "PROFILE_SETTINGS_FRAGMENT");
            fragmentTransaction.addToBackStack("PROFILE_SETTINGS_FRAGMENT");
            fragmentTransaction.commit();
        });
    }

    private void setUpRecyclerView() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // These overrides give PaginationScrollListener this fragment's isLoading and isNextPage
        // state, which it uses to decide when to call loadMoreItems.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                loadNextPage();
            }

            @Override
            public boolean isLastPage() {
                return !UsersListFragment.this.isNextPage;
            }

            @Override
            public boolean isLoading() {
                return UsersListFragment.this.isLoading;
            }

            @Override
            public int getTotalPageCount() {
                return 0;
            }
        });
        // Loading starts as soon as the list is configured, which means from onCreateView.
        loadFirstPage();

    }

    /** A page of 20 investors: near the given position in near mode, else in the user's areas. */
    private Observable<InvestorsNearYouResult> investorsPage(int requestedPage) {
        return isNear ? searchNetworkItemsProvider.retrieveInvestorsNearYou(longitude, latitude, requestedPage, 20)
                : searchNetworkItemsProvider.retrieveInvestorsUsersAreas(requestedPage, 20);
    }

    private void loadNextPage() {
        onLoadingStarted();
        progressBar.setVisibility(View.VISIBLE);
        // Uses the current page of the same query as the first page and advances it when a page
        // arrives, e.g. 2, then 3, on successive scrolls. A failed page is asked for again.
        disposables.add(investorsPage(page)
                .subscribe(result -> {
                    Log.d(TAG, "loadNextPage success");
                    adapter.addAll(result.getSearchNetworkItems());
                    page++;
                    isNextPage = result.getNextPage();
                    onLoadingFinished();
                }, e -> {
                    Log.e(TAG, "loadNextPage exception: " + e);
                    onLoadingFinished();
                }));
    }

    /**
     * While isLoading is true, the scroll listener starts no second request.
     */
    private void onLoadingStarted() {
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    private void onLoadingFinished() {
        isLoading = false;
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending subscriptions, so a late response no longer reaches the views
        // of the destroyed hierarchy. Unlike dispose, it leaves the container usable if the view
        // is created again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();

        // The back icon removes this fragment directly rather than popping a back stack entry.
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("UserListFragment toolbar back arrow button clicked");
            getFragmentManager().beginTransaction().remove(this).commit();
        });

        // The title follows the requested near flag, not the effective isNear.
        if (near) {
            toolbarTitle.setText(getString(R.string.investors_near_you_title));
        } else {
            toolbarTitle.setText(getString(R.string.investors_users_areas_title));
        }
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public boolean isNear() {
        return near;
    }

    public boolean isOpenedFromDF() {
        return openedFromDF;
    }

    public void setOpenedFromDF(boolean openedFromDF) {
        this.openedFromDF = openedFromDF;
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

    public void setNear(boolean near) {
        this.near = near;
    }

    /**
     * Handed to the adapter so that each row gets its own listener instance holding its own user
     * id.
     */
    class OnProfileClickListenerFactory {
        public OnProfileClickListener getNewListenerInstance(){
            return new OnProfileClickListener();
        }
    }

    /**
     * As an inner class, it reads the fragment's title at click time, so a later setTitle changes
     * the previous title passed to the profile.
     */
    class OnProfileClickListener implements View.OnClickListener {
        private int userId;
        private FragmentManager fragmentManager;

        public OnProfileClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Opens the profile for the stored user id, adding it over the secondary container and
            // onto the back stack under PROFILE_FRAGMENT.
            ProfileFragment fragment = new ProfileFragment();
            fragment.setUserId(userId);
            fragment.setPreviousToolbarTitle(title);
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.secondary_fragments_container, fragment, "PROFILE_FRAGMENT");
            fragmentTransaction.addToBackStack("PROFILE_FRAGMENT");
            fragmentTransaction.commit();
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }
    }

}
