/*
 * Shows a paged, pull-to-refresh list of properties from PropertyProvider in one of four modes: a
 * seller's own listings, another seller's listings or similar properties opened from a details
 * screen, or a map search filtered by area, price, type, grade, size and flags. Callers set the
 * mode and filter fields through the setters before the view is created, because onCreateView runs
 * setUpRecyclerView, which calls loadFirstPage at once. loadFirstPage builds a fresh adapter and
 * attaches it only when the first page arrives. The scroll listener then calls loadNextPage, which
 * appends to that adapter while isNextPage holds. onLoadingStarted and onLoadingFinished switch
 * isLoading, the swipe layout and the progress bar around every request, and the toolbar buttons
 * open favorites, the filter screen (whose result reloads from page one) or an add-property web
 * page, depending on the mapButton argument.
 */
package com.daltevex.connectedinvestors.properties.propertieslist;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLngBounds;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.PaginationScrollListener;
import com.daltevex.connectedinvestors.maps.FilterFragment;
import com.daltevex.connectedinvestors.maps.PropertyProvider;
import com.daltevex.connectedinvestors.properties.favoritepropertieslist.FavoritePropertiesListFragment;
import com.daltevex.connectedinvestors.properties.propertydetails.PropertyDetailsFragment;
import com.daltevex.connectedinvestors.webview.WebViewActivity;

/**
 * rootView, recyclerView, toolbarTitle, toolbarIcon, token and addOnScrollListener are used here
 * without being declared, so they come from ViewPagerManagerFragment.
 */
public class PropertiesListFragment extends ViewPagerManagerFragment {
    private static final String TAG = "PropertiesListFragment";

    /**
     * Read from the "mapButton" argument. "listButton" enables favorites and filter,
     * "userListButton" turns the filter button into an add button, and null or any other value
     * hides both.
     */
    private String mapButton;
    private ProgressBar progressBar;
    private TextView emptyList;

    private SwipeRefreshLayout swipeRefreshLayout;
    private PropertiesListAdapter adapter;

    /**
     * Copied from propertyProvider.isNextPage() after each successful response. It starts false,
     * so the scroll listener asks for nothing until the first page is in.
     */
    private boolean isNextPage;
    /**
     * True from onLoadingStarted until onLoadingFinished. The scroll listener reads it so that a
     * second page is not requested while one is in flight.
     */
    private boolean isLoading;
    /**
     * Always the next page to request. loadFirstPage resets it to 1 and post-increments it, so
     * after the first load it holds 2. Every later successful request moves it up by one.
     */
    private int page = 1;

    /**
     * Filter fields for the map search, read when a request is built. Changing them through the
     * setters has no effect until the next loadFirstPage.
     */
    private String location;
    private String type;
    private Integer priceFrom;
    private Integer priceTo;
    private String propertyGrade;
    private Integer sqftFrom;
    private Integer sqftTo;
    private int[] grades;
    private Integer isUserFollowedArea;

    private Integer addition;
    /**
     * Visible-map bounds set by initiateLatLngs. They stay null until it is called and are passed
     * as they are to the map search.
     */
    private Float latitudeFrom;
    private Float latitudeTo;
    private Float longitudeFrom;
    private Float longitudeTo;

    /**
     * Null means no value for that key, because each flag is put into the filter screen's bundle
     * only when non-null.
     */
    private Boolean ciMarketplaceChecked;
    private Boolean bankOwnedChecked;
    private Boolean savedProspectsChecked;

    /**
     * similarId is passed to retrieveSimilarProperties, and excludePropertyId goes with a seller's
     * listings. Both are used only in fromPropertyDetails mode.
     */
    private Integer similarId;
    private Integer excludePropertyId;

    /**
     * An empty title makes setUpToolbar fall back to the properties_list_title string.
     */
    private String title = "";
    /**
     * In fromPropertyDetails mode, a null userId selects the similar-properties request instead of
     * the seller's listings.
     */
    private Integer userId;

    /**
     * Both load methods check these mode flags in the same order. usersProps wins over
     * fromPropertyDetails, and with neither set the map search runs.
     */
    private boolean usersProps = false;
    private boolean fromPropertyDetails = false;

    /**
     * Font scale from the configuration, handed to every adapter that loadFirstPage builds.
     */
    private float scale;

    private PropertyProvider propertyProvider;
    private Spinner typeSpinner;
    private Spinner priceSpinner;
    private boolean typeSpinnerInited = false;
    private Integer sqftSpinnerPosition;

    /**
     * Used here only to hand on to each FilterFragment opened from the filter button.
     */
    private FilterFragment.MapFilterUpdatedInterface mapFilterUpdatedInterface;

    // Property Open Listener
    private OnPropertyClickListener onPropertyClickListener = (property, position) -> {
        // The details screen gets the adapter and the position so it can refer back to this row.
        // It reads the adapter attached to the list at click time, which holds the clicked row.
        PropertyDetailsFragment propertyDetailsFragment = new PropertyDetailsFragment();
        propertyDetailsFragment.setProperty(property);
        propertyDetailsFragment.setAdapterPosition(position);
        propertyDetailsFragment.setPropertiesListAdapter((PropertiesListAdapter) recyclerView.getAdapter());

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.secondary_fragments_container, propertyDetailsFragment, "PROPERTY_DETAILS_FRAGMENT");
        fragmentTransaction.addToBackStack("PROPERTY_DETAILS_FRAGMENT");
        fragmentTransaction.commit();
    };

    /**
     * Reads the arguments and wires the toolbar buttons first, then builds the provider and the
     * list. setUpRecyclerView starts the first request, so every mode and filter field must be set
     * before this runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_properties_list, container, false);
        emptyList = rootView.findViewById(R.id.empty_list);

        Bundle args = getArguments();
        if (args != null) {
            mapButton = args.getString("mapButton", null);
        }

        // Toolbar
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        ImageView filterButton = rootView.findViewById(R.id.filter_button);
        ImageView favoriteButton = rootView.findViewById(R.id.favorite_button);

        // hide/show filter based on type of fragment
        if (mapButton != null) {
            // equals is called on a non-null mapButton, so any unknown string falls through to the
            // last branch and hides both buttons.
            if (mapButton.equals("listButton")) {
                favoriteButton.setOnClickListener((v) -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("PropertiesListFragment favorite menuItem clicked");

                    FavoritePropertiesListFragment favoritePropertiesListFragment = new FavoritePropertiesListFragment();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.secondary_fragments_container, favoritePropertiesListFragment, "FAVORITE_PROPERTIES_LIST_FRAGMENT");
                    fragmentTransaction.addToBackStack("FAVORITE_PROPERTIES_LIST_FRAGMENT");
                    fragmentTransaction.commit();
                });

                // Hands the current filter to the new FilterFragment so its controls start from
                // what this list shows.
                filterButton.setOnClickListener((v) -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("PropertiesListFragment filter menuItem clicked");

                    FilterFragment filterFragment = new FilterFragment();
                    Bundle bundle = new Bundle();
                    if (priceFrom != null) bundle.putInt("priceFrom", priceFrom);
                    if (priceTo != null) bundle.putInt("priceTo", priceTo);
                    if (type != null) bundle.putString("type", type);
                    if (propertyGrade != null) bundle.putString("propertyGrade", propertyGrade);
                    if (sqftSpinnerPosition != null) bundle.putInt("sqftSpinnerPosition", sqftSpinnerPosition);
                    if (ciMarketplaceChecked != null) bundle.putBoolean("ci_marketplace_checked", ciMarketplaceChecked);
                    // Unlike the other flags, bank-owned is stored as a string, so true arrives as
                    // "true". A reader of this key must use getString.
                    if (bankOwnedChecked != null) bundle.putString("bank_owned_checked", String.valueOf(bankOwnedChecked));
                    if (savedProspectsChecked != null) bundle.putBoolean("ci_saved_prospects", savedProspectsChecked);
                    filterFragment.setArguments(bundle);

                    // pass updated filter from mapfragment to the filter fragment
                    filterFragment.setMapFilterUpdatedInterface(mapFilterUpdatedInterface);

                    // set listener for when we update the filter from the listfilter button
                    filterFragment.setPropertiesListFilterUpdatedInterface(new FilterFragment.PropertiesListFilterUpdatedInterface() {
                        @Override
                        public void onFilterUpdated(Integer priceFrom, Integer priceTo, int[] grades, String propertyGrade, Integer sqftFrom
                                                    , Integer sqftTo, Integer sqftSpinnerPosition, String type, Boolean bankOwnedChecked, Boolean ciMarketplaceChecked, Boolean savedProspectsChecked) {
                            // Takes every value the filter screen returns, nulls included, so a
                            // field cleared there is cleared here before the reload.
                            PropertiesListFragment.this.priceFrom = priceFrom;
                            PropertiesListFragment.this.priceTo = priceTo;
                            PropertiesListFragment.this.grades = grades;
                            PropertiesListFragment.this.propertyGrade = propertyGrade;
                            PropertiesListFragment.this.sqftFrom = sqftFrom;
                            PropertiesListFragment.this.sqftTo = sqftTo;
                            PropertiesListFragment.this.sqftSpinnerPosition = sqftSpinnerPosition;
                            PropertiesListFragment.this.type = type;
                            PropertiesListFragment.this.bankOwnedChecked = bankOwnedChecked;
                            PropertiesListFragment.this.ciMarketplaceChecked = ciMarketplaceChecked;
                            PropertiesListFragment.this.savedProspectsChecked = savedProspectsChecked;

                            // reload the data with the new filter
                            loadFirstPage(false);
                        }
                    });

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.secondary_fragments_container, filterFragment, "FILTER_FRAGMENT");
                    fragmentTransaction.addToBackStack("FILTER_FRAGMENT");
                    fragmentTransaction.commit();
                });
            // on userproperties fragment
            } else if (mapButton.equals("userListButton")) {
                // Own-listings mode has no favorites screen and no filter.
                favoriteButton.setVisibility(View.GONE);

                // change the filter button to add a new one.
                filterButton.setImageResource(R.drawable.ic_add_circle_outline_24dp);

                // open webview for new property
                filterButton.setOnClickListener((v) -> {

                    CrashlyticsLogger.INSTANCE.logUserAction("PropertiesListFragment add property menuItem clicked");
                    // Opens the property creation page in WebViewActivity, passing the url, the
                    // title and isPreLogin false as extras.
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://properties.example/property-v3/creation-flow?app=true");
                    bundle.putString("title", "Add Property");
                    bundle.putBoolean("isPreLogin", false);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                });

            } else {
                favoriteButton.setVisibility(View.GONE);
                filterButton.setVisibility(View.GONE);
            }
        }
        else { // hide buttons
            favoriteButton.setVisibility(View.GONE);
            filterButton.setVisibility(View.GONE);
        }

        scale = getResources().getConfiguration().fontScale;
        // token comes from the base class. The provider also reports whether more pages exist,
        // which both load methods read after each response.
        propertyProvider = new PropertyProvider(token);

        // recyclerview
        recyclerView = rootView.findViewById(R.id.list);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // A pull runs refreshList, which reloads from page one without the full-screen progress
        // bar.
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);

        // Progress Bar
        progressBar = rootView.findViewById(R.id.progress_bar);

        // Order matters: setUpRecyclerView calls loadFirstPage, which needs progressBar,
        // swipeRefreshLayout and emptyList already found above.
        setUpRecyclerView();
        addOnScrollListener();

        return rootView;
    }

    /**
     * Sets the title from the title field as it is when this runs, so setTitle must come first. It
     * also makes the left icon remove this fragment.
     */
    @Override
    public void setUpToolbar() {
        super.setUpToolbar();

        if (title.isEmpty()) {
            toolbarTitle.setText(getString(R.string.properties_list_title));
        } else {
            toolbarTitle.setText(title);
        }

        // setting back arrow/hamburger icon on left of toolbar
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PropertiesListFragment toolbar back button clicked");
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Both branches remove this fragment at once rather than later. Below API 24 the code
            // commits and then flushes pending transactions, and from 24 on it uses commitNow.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                fragmentTransaction.remove(this).commit();
                fragmentManager.executePendingTransactions();
            } else {
                fragmentTransaction.remove(this).commitNow();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * update is true, so the swipe spinner shows instead of the progress bar. The scroll to the
     * top happens at once, while the old adapter is still attached, and the new adapter replaces
     * it when page one arrives.
     */
    private void refreshList() {
        loadFirstPage(true);
        recyclerView.scrollToPosition(0);
    }

    private void setUpRecyclerView() {
        // The same layout manager is handed to the pagination listener below.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // item changes need no relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                loadNextPage();
            }

            @Override
            public boolean isLastPage() {
                // Paging ends once the last response said there is no next page.
                return !isNextPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public int getTotalPageCount() {
                return 0;
            }
        });

        // The first request starts as soon as the list is set up.
        loadFirstPage(false);
    }

    /**
     * Restarts paging: resets page to 1, builds a new empty adapter, then asks for 20 items with
     * the request for the current mode. The new adapter replaces the attached one only on success,
     * so the old rows stay visible during the load and after a failure. Example: a filter change
     * calls this with update false, the progress bar shows, page 1 is sent and page becomes 2.
     */
    private void loadFirstPage(boolean update) {
        onLoadingStarted(update);

        page = 1;
        adapter = new PropertiesListAdapter(getActivity(), scale);
        adapter.setOnPropertyClickListener(onPropertyClickListener);
        // Hidden before the request so an old empty message does not sit over the new load. It
        // shows again only if the first page has zero rows.
        emptyList.setVisibility(View.GONE);

        // Retrieve properties
        if (usersProps) {
            propertyProvider.retrievePropertiesBySellerIdForList(userId, page++, 20)
                    .doOnComplete(this::onLoadingFinished)
                    .subscribe(properties -> {
                        // Rows are added before setAdapter, so the list appears with its rows in
                        // one step. The empty check then covers a first page with no items.
                        adapter.addAll(properties);
                        if (adapter.getItemCount() == 0) emptyList.setVisibility(View.VISIBLE);
                        isNextPage = propertyProvider.isNextPage();
                        recyclerView.setAdapter(adapter);
                        // onLoadingFinished only clears flags and hides spinners, so running it
                        // here and again from doOnComplete leaves the same state.
                        onLoadingFinished();
                    }, throwable -> {
                        Log.e(TAG, "loadFirstPage exception: " + throwable);
                        onLoadingFinished();
                    });
        } else if (fromPropertyDetails) {
            // A seller id lists that seller's other listings, leaving out excludePropertyId.
            // Without one, properties similar to similarId are listed.
            if (userId != null) {
                propertyProvider.retrievePropertiesBySellerId(userId, page++, 20, excludePropertyId)
                        .doOnComplete(this::onLoadingFinished)
                        .subscribe(properties -> {
                            adapter.addAll(properties);
                            if (adapter.getItemCount() == 0) emptyList.setVisibility(View.VISIBLE);
                            isNextPage = propertyProvider.isNextPage();
                            recyclerView.setAdapter(adapter);
                            onLoadingFinished();
                        }, throwable -> {
                            Log.e(TAG, "loadFirstPage exception: " + throwable);
                            onLoadingFinished();
                        });
            } else {
                propertyProvider.retrieveSimilarProperties(null, page++, 20, similarId)
                        .doOnComplete(this::onLoadingFinished)
                        .subscribe(properties -> {
                            adapter.addAll(properties);
                            if (adapter.getItemCount() == 0) emptyList.setVisibility(View.VISIBLE);
                            isNextPage = propertyProvider.isNextPage();
                            recyclerView.setAdapter(adapter);
                            onLoadingFinished();
                        }, throwable -> {
                            Log.e(TAG, "loadFirstPage exception: " + throwable);
                            onLoadingFinished();
                        });

            }
        } else {
            // The map search sends every filter field as it stands now, nulls included, with the
            // same page size of 20.
            propertyProvider.retrievePropertiesFromMap(page++, 20, location, type, priceFrom, priceTo, addition, latitudeFrom, latitudeTo, longitudeFrom, longitudeTo,
                    bankOwnedChecked, ciMarketplaceChecked, grades, savedProspectsChecked, sqftFrom, sqftTo, isUserFollowedArea)
                    .doOnComplete(this::onLoadingFinished)
                    .subscribe(properties -> {
                        adapter.addAll(properties);
                        if (adapter.getItemCount() == 0) emptyList.setVisibility(View.VISIBLE);
                        isNextPage = propertyProvider.isNextPage();
                        recyclerView.setAdapter(adapter);
                        onLoadingFinished();
                    }, throwable -> {
                        Log.e(TAG, "loadFirstPage exception: " + throwable);
                        onLoadingFinished();
                    });
        }
    }

    /**
     * Appends the next 20 items of the same mode to the current adapter. requestAdapter records
     * which adapter was live when the request left. If loadFirstPage has swapped in a new one
     * before the page arrives, that page belongs to the old query and is dropped, so rows from two
     * filters never mix.
     */
    private void loadNextPage() {
        onLoadingStarted(false);
        final PropertiesListAdapter requestAdapter = adapter;

        if (usersProps) {
            // Sends the current page and advances it when the page arrives. After the first load
            // this sends 2, then 3, and so on. A failed page is asked for again.
            propertyProvider.retrievePropertiesBySellerIdForList(userId, page, 20)
                    .doOnComplete(this::onLoadingFinished)
                    .subscribe(properties -> {
                        // On a stale response, page and isNextPage stay as the newer load set
                        // them.
                        if (requestAdapter != adapter) return;
                        adapter.addAll(properties);
                        page++;
                        isNextPage = propertyProvider.isNextPage();
                        onLoadingFinished();
                    }, throwable -> {
                        // isNextPage keeps its last value after a failure, so further scrolling
                        // can trigger the retry.
                        Log.e(TAG, "loadNextPage exception: " + throwable);
                        onLoadingFinished();
                    });
        } else if (fromPropertyDetails) {
            if (userId != null) {
                propertyProvider.retrievePropertiesBySellerId(userId, page, 20, excludePropertyId)
                        .doOnComplete(this::onLoadingFinished)
                        .subscribe(properties -> {
                            if (requestAdapter != adapter) return;
                            adapter.addAll(properties);
                            page++;
                            isNextPage = propertyProvider.isNextPage();
                            onLoadingFinished();
                        }, throwable -> {
                            Log.e(TAG, "loadNextPage exception: " + throwable);
                            onLoadingFinished();
                        });
            } else {
                propertyProvider.retrieveSimilarProperties(null, page, 20, similarId)
                        .doOnComplete(this::onLoadingFinished)
                        .subscribe(properties -> {
                            if (requestAdapter != adapter) return;
                            adapter.addAll(properties);
                            page++;
                            isNextPage = propertyProvider.isNextPage();
                            onLoadingFinished();
                        }, throwable -> {
                            Log.e(TAG, "loadNextPage exception: " + throwable);
                            onLoadingFinished();
                        });

            }
        } else {
            propertyProvider.retrievePropertiesFromMap(page, 20, location, type, priceFrom, priceTo, addition, latitudeFrom, latitudeTo, longitudeFrom, longitudeTo,
                    bankOwnedChecked, ciMarketplaceChecked, grades, savedProspectsChecked, sqftFrom, sqftTo, isUserFollowedArea)
                    .doOnComplete(this::onLoadingFinished)
                    .subscribe(properties -> {
                        if (requestAdapter != adapter) return;
                        adapter.addAll(properties);
                        page++;
                        isNextPage = propertyProvider.isNextPage();
                        onLoadingFinished();
                    }, throwable -> {
                        Log.e(TAG, "loadNextPage exception: " + throwable);
                        onLoadingFinished();
                    });
        }

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(Integer priceFrom) {
        this.priceFrom = priceFrom;
    }

    public Integer getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(Integer priceTo) {
        this.priceTo = priceTo;
    }

    public Integer getAddition() {
        return addition;
    }

    public void setAddition(Integer addition) {
        this.addition = addition;
    }

    /**
     * Turns map bounds into the four filter corners: southwest gives the lower latitude and
     * longitude, and northeast the upper ones. The doubles are narrowed to float, which keeps
     * about seven significant digits, so 40.71283 stays close but finer digits are lost. The new
     * bounds take effect on the next loadFirstPage.
     */
    public void initiateLatLngs(LatLngBounds bounds) {
        latitudeFrom = (float) bounds.southwest.latitude;
        latitudeTo = (float) bounds.northeast.latitude;
        longitudeFrom = (float) bounds.southwest.longitude;
        longitudeTo = (float) bounds.northeast.longitude;
    }

    /**
     * The int is boxed into Integer and cannot be set back to null here. In fromPropertyDetails
     * mode, that fixes the request to the seller's listings.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Selects own-listings mode, which takes precedence over fromPropertyDetails.
     */
    public void setUsersProps(boolean usersProps) {
        this.usersProps = usersProps;
    }

    /**
     * When the load was not started by a pull, the swipe layout is disabled so the user cannot
     * start another reload mid-request. update is true only from refreshList, where the swipe
     * spinner already shows, so the progress bar stays hidden. Next-page loads pass false and do
     * show it.
     */
    private void onLoadingStarted(boolean update) {
        isLoading = true;
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }

        if (!update) progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enables pull to refresh and hides both spinners. It keeps no count, so extra calls do no
     * harm.
     */
    private void onLoadingFinished() {
        isLoading = false;
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    public Integer getSimilarId() {
        return similarId;
    }

    /**
     * Read only when fromPropertyDetails is set and userId is null.
     */
    public void setSimilarId(Integer similarId) {
        this.similarId = similarId;
    }

    public boolean isFromPropertyDetails() {
        return fromPropertyDetails;
    }

    public void setFromPropertyDetails(boolean fromPropertyDetails) {
        this.fromPropertyDetails = fromPropertyDetails;
    }

    public void setExcludePropertyId(Integer excludePropertyId) {
        this.excludePropertyId = excludePropertyId;
    }

    public Boolean getCiMarketplaceChecked() {
        return ciMarketplaceChecked;
    }

    public void setCiMarketplaceChecked(Boolean ciMarketplaceChecked) {
        this.ciMarketplaceChecked = ciMarketplaceChecked;
    }

    public Boolean getBankOwnedChecked() {
        return bankOwnedChecked;
    }

    public void setBankOwnedChecked(Boolean bankOwnedChecked) {
        this.bankOwnedChecked = bankOwnedChecked;
    }

    /**
     * Passed as isUserFollowedArea to the map search.
     */
    public void setUserFollowedArea(Integer userFollowedArea) {
        isUserFollowedArea = userFollowedArea;
    }

    public void setPropertyGrade(String propertyGrade) {
        this.propertyGrade = propertyGrade;
    }

    /**
     * Kept only to hand back to the filter screen. The actual size limits sent are sqftFrom and
     * sqftTo.
     */
    public void setSqftSpinnerPosition(Integer sqftSpinnerPosition) {
        this.sqftSpinnerPosition = sqftSpinnerPosition;
    }

    /**
     * The array is stored by reference, so later changes to it by the caller show up in the next
     * request.
     */
    public void setGrades(int[] grades) {
        this.grades = grades;
    }

    public void setSavedProspectsChecked(Boolean savedProspectsChecked) {
        this.savedProspectsChecked = savedProspectsChecked;
    }

    public void setSqftFrom(Integer sqftFrom) {
        this.sqftFrom = sqftFrom;
    }

    public void setSqftTo(Integer sqftTo) {
        this.sqftTo = sqftTo;
    }

    // get updated filter from map and pass to the next view
    public void setMapFilterUpdatedInterface(FilterFragment.MapFilterUpdatedInterface mapFilterUpdatedInterface) {
        // Each FilterFragment gets the value held when the filter button is pressed, so this must
        // be set before then.
        this.mapFilterUpdatedInterface = mapFilterUpdatedInterface;
    }
}
