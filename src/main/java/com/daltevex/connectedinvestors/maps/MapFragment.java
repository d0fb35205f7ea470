/*
 * Shows property markers on a map, lets the user narrow them by filters, a searched location or
 * the current map area, and opens list, swipe, filter and detail screens on top of the map. Once
 * the map is ready, onMapReady sets up clustering and the search bar and starts the first load.
 * Loading runs on a worker thread that requests pages of up to 10000 markers, adds each page to
 * clusterItems and asks for the next page while the provider reports more. The filter fields,
 * visibleRegion and savedProspectsChecked are shared state read when a load starts, and the button
 * and filter callbacks change them by clearing the cluster items, disposing pending requests and
 * reloading from page 1. Search results fill two parallel lists, display strings for the dropdown
 * and data objects for the picked item, and picking a result moves the camera, captures the new
 * area and reloads.
 */
package com.daltevex.connectedinvestors.maps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.RetainedFragment;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.maps.clusterview.ClusterViewGenerator;
import com.daltevex.connectedinvestors.maps.markerclustering.Cluster;
import com.daltevex.connectedinvestors.maps.markerclustering.ClusterManager;
import com.daltevex.connectedinvestors.model.realm.Coordinates;
import com.daltevex.connectedinvestors.model.realm.PropertyMarker;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.model.retrofit.mapsearchresult.MapSearchResultData;
import com.daltevex.connectedinvestors.profile.BooleanProvider;
import com.daltevex.connectedinvestors.properties.propertieslist.PropertiesListFragment;
import com.daltevex.connectedinvestors.propertiesswipe.PropertiesSwipeFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends ViewPagerManagerFragment implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener,
        GoogleMap.OnCameraMoveStartedListener {
    private static final String TAG = "MapFragment";
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    /**
     * Set to false when each page request starts and to true once the provider reports no further
     * page, so it is true only after a complete multi-page load.
     */
    private boolean loadEnded = false;
    /**
     * When set, the next page step clears it and restarts loading from page 1 instead of sending a
     * request.
     */
    private boolean interruptLoading = false;
    /**
     * Worker that runs loadMarkersInBackground; startLoading checks it so that at most one such
     * thread is alive at a time.
     */
    private Thread thread;
    /**
     * One-based index of the next marker page, advanced after each page arrives and reset to 1 by
     * updateMarkersOnMap.
     */
    private int page = 1;
    /**
     * Holds every marker subscription so that a reload or onDestroy can dispose the requests still
     * in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Integer priceFrom;
    private Integer priceTo;
    private Integer addition;
    private RelativeLayout relativeLayout;
    private MapView mapView;
    private GoogleMap googleMap;
    private String type;
    private String markersType;
    private ImageButton listButton;
    private ImageButton userSavedProspects;
    /**
     * Area the markers are limited to; null means no area bounds are sent with the marker query,
     * and the list and swipe buttons then use the whole current view.
     */
    private VisibleRegion visibleRegion = null;
    private View filterButton;
    private Integer sqftFrom;
    private Integer sqftTo;
    /**
     * Both checkbox filters are tri-state: null means the filter value was never set and is passed
     * on as null.
     */
    private Boolean ciMarketplaceChecked;
    private Boolean bankOwnedChecked;
    private int[] gradeIds;
    private String propertyGrade;
    private View saveSearchButton;
    private ImageView iconCloseSearch;
    private AutoCompleteTextView searchEditText;
    /**
     * Toggled by the heart button between true and null (never false), and also written back by
     * the filter screens.
     */
    private Boolean savedProspectsChecked;
    /**
     * Kept index-aligned with locationsStr: entry i here is the data for dropdown string i.
     */
    private List<MapSearchResultData> adapterData;
    private List<String> locationsStr;
    /**
     * Every polygon drawn for a zip code or a searched area, kept so clearPolygonsOnMap can remove
     * them from the map.
     */
    private List<Polygon> polygon;
    private String location;
    private Integer searchResultId;
    private Integer sqftSpinnerPosition;
    private ArrayAdapter<String> adapter;
    private ProgressBar progressBar;
    private RelativeLayout searchThisAreaButton;
    /**
     * Cumulative marker list across all loaded pages; the whole list is handed to the cluster
     * manager after each page, so it must be cleared before a new query.
     */
    List<PropertyMarker> clusterItems = new ArrayList<>();

    private ClusterManager<PropertyMarker> clusterManager;

    private MarkersProvider markersProvider;
    private PropertyProvider propertyProvider;

    /**
     * Reads the fields when it runs, not when it is created, so each load uses the filters in
     * effect at that moment.
     */
    private Runnable loadMarkersInBackground = new Runnable() {
        @Override
        public void run() {
            loadPropertyMarkers(location, type, markersType, priceFrom, priceTo, addition, savedProspectsChecked,
                    gradeIds, visibleRegion);
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base class's toolbar and FAB fields are assigned below from this layout, so the
        // inflate must come first.
        rootView = inflater.inflate(R.layout.fragment_map, container, false);

        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        progressBar = rootView.findViewById(R.id.progress_bar);
        filterButton = rootView.findViewById(R.id.filter_button);
        saveSearchButton = rootView.findViewById(R.id.save_search_button);
        iconCloseSearch = rootView.findViewById(R.id.icon_close_search);
        searchEditText = rootView.findViewById(R.id.search_field);

        relativeLayout = rootView.findViewById(R.id.container);
        mapView = rootView.findViewById(R.id.map);
        listButton = rootView.findViewById(R.id.button_list);
        userSavedProspects = rootView.findViewById(R.id.user_saved_prospects);
        ImageButton userProperties = rootView.findViewById(R.id.user_properties);
        ImageButton swipeButton = rootView.findViewById(R.id.swipe_ib);
        searchThisAreaButton = rootView.findViewById(R.id.search_this_area_button);

        // Reuses the floating action button manager kept in the retained fragment, if present, so
        // it is the same object the activity already holds.
        RetainedFragment retainedFragment = (RetainedFragment) getFragmentManager().findFragmentByTag("RetainedFragment");
        if (retainedFragment != null) {
            floatingActionButtonManager = retainedFragment.getFloatingActionButtonManager();
        }
        floatingActionButtonManager.setFABOnClickListenerOpenCC();

        // Map state is kept in its own nested bundle under MAPVIEW_BUNDLE_KEY; onSaveInstanceState
        // writes it there.
        Bundle mapState = null;
        if (savedInstanceState != null) {
            mapState = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }

        // MapView needs onCreate before getMapAsync, and onMapReady runs later on the main thread
        // once the map exists.
        mapView.onCreate(mapState);
        mapView.getMapAsync(this);
        propertyProvider = new PropertyProvider(token);
        markersProvider = new MarkersProvider(token);

        adapterData = new ArrayList<>();
        locationsStr = new ArrayList<>();
        polygon = new ArrayList<>();
        // The adapter is backed by locationsStr itself, so changes to that list show up in the
        // dropdown after notifyDataSetChanged.
        adapter = new ArrayAdapter<>(getActivity(), R.layout.mapsearch_dropdown_item, locationsStr);


        listButton.setOnClickListener(
                v -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("MapFragment list button clicked");
                    Utils.logEventFirebaseAnalytics("app_listviewproperties");
                    PropertiesListFragment fragment = new PropertiesListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("mapButton", "listButton");
                    fragment.setArguments(bundle);
                    // With a user-chosen area the list gets only the part of it that is still on
                    // screen; otherwise it gets the whole view and is told the user-followed-area
                    // flag is 1.
                    LatLngBounds bounds;
                    if (visibleRegion != null) {
                        bounds = intersect(visibleRegion, googleMap.getProjection().getVisibleRegion());
                    } else {
                        fragment.setUserFollowedArea(1);
                        bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                    }
                    fragment.initiateLatLngs(bounds);
                    fragment.setBankOwnedChecked(bankOwnedChecked);
                    fragment.setCiMarketplaceChecked(ciMarketplaceChecked);
                    fragment.setLocation(location);
                    fragment.setType(type);
                    fragment.setPriceFrom(priceFrom);
                    fragment.setPriceTo(priceTo);
                    fragment.setAddition(addition);
                    fragment.setSavedProspectsChecked(savedProspectsChecked);
                    fragment.setType(type);
                    fragment.setSqftSpinnerPosition(sqftSpinnerPosition);
                    fragment.setPropertyGrade(propertyGrade);
                    fragment.setGrades(gradeIds);
                    fragment.setSqftFrom(sqftFrom);
                    fragment.setSqftTo(sqftTo);
                    // Filter changes made in the list screen are copied back here and trigger a
                    // full marker reload, so the map and the list stay on the same filters.
                    fragment.setMapFilterUpdatedInterface(new FilterFragment.MapFilterUpdatedInterface() {
                        @Override
                        public void onFilterUpdated(Integer priceFrom, Integer priceTo, int[] gradeIds,
                                                    String propertyGrade, Integer sqftFrom, Integer sqftTo,
                                                    Integer sqftSpinnerPosition, String type, Boolean bankOwned,
                                                    Boolean ciMarketplace, Boolean savedProspects) {
                            MapFragment.this.priceFrom = priceFrom;
                            MapFragment.this.priceTo = priceTo;
                            MapFragment.this.gradeIds = gradeIds;
                            MapFragment.this.propertyGrade = propertyGrade;
                            MapFragment.this.sqftFrom = sqftFrom;
                            MapFragment.this.sqftTo = sqftTo;
                            MapFragment.this.sqftSpinnerPosition = sqftSpinnerPosition;
                            MapFragment.this.type = type;
                            bankOwnedChecked = bankOwned;
                            ciMarketplaceChecked = ciMarketplace;
                            savedProspectsChecked = savedProspects;
                            updateFavoriteIcon();
                            initSetFilterButton();
                        }

                    });

                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.secondary_fragments_container, fragment, "PROPERTIES_LIST_FRAGMENT");
                    fragmentTransaction.addToBackStack("PROPERTIES_LIST_FRAGMENT");
                    fragmentTransaction.commit();

                }
        );

        swipeButton.setOnClickListener(
                v -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("MapFragment swipe button clicked");
                    Utils.logEventFirebaseAnalytics("app_swipeproperties");
                    displayProgressBar();
                    Integer userFollowedArea = null;
                    LatLngBounds bounds;
                    if (visibleRegion != null) {
                        bounds = intersect(visibleRegion, googleMap.getProjection().getVisibleRegion());
                    } else {
                        userFollowedArea = 1;
                        bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                    }
                    // Requests the first page of up to 40 properties with the "neutral" argument
                    // for the chosen bounds; coordinates are narrowed to float for the provider.
                    Observable observable = propertyProvider.retrievePropertiesByFavoriteFromMap(
                            1, 40, "neutral", location, type, priceFrom, priceTo, addition,
                            (float) bounds.southwest.latitude, (float) bounds.northeast.latitude,
                            (float) bounds.southwest.longitude, (float) bounds.northeast.longitude,
                            bankOwnedChecked, ciMarketplaceChecked, userFollowedArea);
                    // The same query is packed into a Filter so the swipe screen can fetch further
                    // pages with identical parameters.
                    Filter filter = new Filter(location, type, priceFrom, priceTo, addition,
                            (float) bounds.southwest.latitude, (float) bounds.northeast.latitude,
                            (float) bounds.southwest.longitude, (float) bounds.northeast.longitude,
                            bankOwnedChecked, ciMarketplaceChecked);
                    // Lambdas may only capture effectively final locals, and userFollowedArea is
                    // reassigned above, so it is copied here first.
                    Integer finalUserFollowedArea = userFollowedArea;
                    observable.subscribe((Consumer<List>) responseProperties -> {
                                hideProgressBar();
                                // An empty first page shows a dialog instead of opening an empty
                                // swipe screen; the progress bar is hidden on success and on error
                                // alike.
                                if (responseProperties.size() > 0) {
                                    PropertiesSwipeFragment fragment = new PropertiesSwipeFragment();
                                    fragment.setUserFollowedArea(finalUserFollowedArea);
                                    fragment.setFilter(filter);
                                    fragment.setNextPage(propertyProvider.isNextPage());
                                    fragment.setProperties(responseProperties);
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.add(R.id.secondary_fragments_container, fragment, "PROPERTIES_SWIPE_FRAGMENT");
                                    fragmentTransaction.addToBackStack("PROPERTIES_SWIPE_FRAGMENT");
                                    fragmentTransaction.commit();
                                } else {
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                    alertDialogBuilder.setTitle(getString(R.string.no_properties));
                                    alertDialogBuilder.setMessage(getString(R.string.zero_properties));
                                    alertDialogBuilder.setNeutralButton("OK", (dialog, which) -> dialog.dismiss());
                                    alertDialogBuilder.show();
                                }
                            },
                            (Consumer<Throwable>) throwable -> {
                                hideProgressBar();
                                Toast.makeText(getActivity(), "Could not load properties", Toast.LENGTH_SHORT).show();
                                Log.e(TAG, "loadNextPage exception: " + throwable);
                            });
                }
        );
        userProperties.setOnClickListener(
                v -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("MapFragment userProperties button clicked");
                    Utils.logEventFirebaseAnalytics("app_yourproperties");
                    PropertiesListFragment fragment = new PropertiesListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("mapButton", "userListButton");
                    fragment.setArguments(bundle);
                    // Looks up the User for this device to pass its id to the list; the Realm
                    // instance is closed once the id has been read.
                    Realm mRealm = Realm.getDefaultInstance();
                    User user = mRealm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity().getApplication())).findFirst();
                    fragment.setUserId(user.getId());
                    mRealm.close();
                    fragment.setUsersProps(true);
                    fragment.setTitle("Your properties for sale");

                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.secondary_fragments_container, fragment, "PROPERTIES_LIST_FRAGMENT");
                    fragmentTransaction.addToBackStack("PROPERTIES_LIST_FRAGMENT");
                    fragmentTransaction.commit();
                }
        );
        userSavedProspects.setOnClickListener(
                view -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("MapFragment userSavedProspects button clicked");
                    // Flips between true and null: true becomes null with the outlined icon, null
                    // or false becomes true with the filled icon, then markers reload.
                    if (savedProspectsChecked != null && savedProspectsChecked) {
                        savedProspectsChecked = null;
                        userSavedProspects.setImageResource(R.drawable.ic_favorite_border_black_48px);

                    } else {
                        savedProspectsChecked = true;
                        userSavedProspects.setImageResource(R.drawable.ic_favorite_black_48px);
                    }
                    initSetFilterButton();
                }
        );
        filterButton.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("MapFragment filter button clicked");
            FilterFragment fragment = new FilterFragment();
            Bundle fragmentArguments = new Bundle();
            // Only values that are set go into the arguments, so the filter screen can tell an
            // unset value from a real one; bank-owned is stored as a string while the other flags
            // are booleans.
            if (priceFrom != null) {
                fragmentArguments.putInt("priceFrom", priceFrom);
            }
            if (priceTo != null) {
                fragmentArguments.putInt("priceTo", priceTo);
            }
            if (type != null) {
                fragmentArguments.putString("type", type);
            }
            if (propertyGrade != null) {
                fragmentArguments.putString("propertyGrade", propertyGrade);
            }
            if (markersType != null) {
                fragmentArguments.putString("markersType", markersType);
            }
            if (sqftSpinnerPosition != null) {
                fragmentArguments.putInt("sqftSpinnerPosition", sqftSpinnerPosition);
            }
            if (ciMarketplaceChecked != null) {
                fragmentArguments.putBoolean("ci_marketplace_checked", ciMarketplaceChecked);
            }
            if (bankOwnedChecked != null) {
                fragmentArguments.putString("bank_owned_checked", bankOwnedChecked.toString());
            }
            if (savedProspectsChecked != null) {
                fragmentArguments.putBoolean("ci_saved_prospects", savedProspectsChecked);
            }

            fragment.setArguments(fragmentArguments);
            // Same write-back as in the list path: store every filter value, sync the heart icon,
            // then reload markers.
            fragment.setMapFilterUpdatedInterface((priceFrom, priceTo, grade, propertyGrade, sqftFrom, sqftTo,
                                                   sqftSpinnerPosition, type, bankOwned, ciMarketplace, savedProspects) -> {
                MapFragment.this.priceFrom = priceFrom;
                MapFragment.this.priceTo = priceTo;
                gradeIds = grade;
                MapFragment.this.propertyGrade = propertyGrade;
                MapFragment.this.sqftFrom = sqftFrom;
                MapFragment.this.sqftTo = sqftTo;
                MapFragment.this.sqftSpinnerPosition = sqftSpinnerPosition;
                MapFragment.this.type = type;
                bankOwnedChecked = bankOwned;
                ciMarketplaceChecked = ciMarketplace;
                savedProspectsChecked = savedProspects;
                updateFavoriteIcon();
                initSetFilterButton();
            });

            // The filter screen is added through the activity's fragment manager, unlike the other
            // screens, which use this fragment's manager.
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.secondary_fragments_container, fragment, "FILTER_FRAGMENT");
            fragmentTransaction.addToBackStack("FILTER_FRAGMENT");
            fragmentTransaction.commit();
        });

        saveSearchButton.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("MapFragment saveSearch button clicked");
            // Saves the picked search result as a user location only when one was chosen; the
            // button is hidden either way and the response is ignored apart from logging errors.
            if (searchResultId != null) {
                BooleanProvider booleanProvider = new BooleanProvider(token);
                booleanProvider.setUsersLocations(new int[]{searchResultId})
                        .subscribe(o -> {
                        }, throwable -> Log.e(TAG, "Set user area exception: " + throwable));
            }
            saveSearchButton.setVisibility(View.GONE);
        });

        iconCloseSearch.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("MapFragment iconCloseSearch button clicked");
            // Clearing the text also fires afterTextChanged, which resets the icon and clears
            // polygons as well.
            searchEditText.setText("");
            clearPolygonsOnMap();
            saveSearchButton.setVisibility(View.GONE);
            iconCloseSearch.setImageResource(R.drawable.ic_search_green_24dp);
        });

        searchThisAreaButton.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("MapFragment searchThisArea button clicked");
            // Area search is allowed only above zoom 10; for example at zoom 11 the current view
            // becomes visibleRegion and markers reload, while at zoom 9 only a toast is shown.
            if (googleMap.getCameraPosition().zoom > 10) {
                visibleRegion = googleMap.getProjection().getVisibleRegion();
                initSearchThisAreaButton();
                searchThisAreaButton.setVisibility(View.GONE);
                // Old outlines are removed before the new area's outline is drawn, so only the
                // current search area is outlined.
                clearPolygonsOnMap();
                addPolygonOfVisibleAreaToMap();
            } else {
                Toast.makeText(getActivity(), "Area is too large, zoom in please", Toast.LENGTH_SHORT).show();
            }
        });
        return rootView;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(final GoogleMap map) {
        googleMap = map;
        googleMap.setOnCameraMoveStartedListener(this);
        // Reserves 64 px at the bottom so map controls stay clear of the bottom edge.
        googleMap.setPadding(0, 0, 0, 64);
        // Starts at a fixed point at zoom 3, which is also the minimum zoom set below, so the user
        // cannot zoom out past the opening view.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.09024, -95.712891), 3));
        map.getUiSettings().setZoomControlsEnabled(true);
        map.setMinZoomPreference(3);

        clusterManager = new ClusterManager<>(getActivity(), googleMap);

        clusterManager.setCallbacks(new ClusterManager.Callbacks<PropertyMarker>() {
            @Override
            public boolean onClusterClick(Cluster<PropertyMarker> cluster) {
                // At zoom 21 a cluster cannot be split further, so the list screen opens instead;
                // otherwise the camera centres on the cluster one level closer, e.g. zoom 12
                // becomes 13.
                if (map.getCameraPosition().zoom == 21d) {
                    listButton.performClick();
                } else {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(cluster.getLatitude(),
                            cluster.getLongitude()), map.getCameraPosition().zoom + 1f));
                    Log.d(TAG, "zoom: " + map.getCameraPosition().zoom);
                }
                // Returning true marks the click as handled, so the default marker behaviour does
                // not run.
                return true;
            }

            @Override
            public boolean onClusterItemClick(PropertyMarker propertyMarker) {
                // Centres on the marker without changing zoom, then shows its details in the
                // existing details fragment if one is already added, or in a new one.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(propertyMarker.getLatitude(),
                        propertyMarker.getLongitude()), map.getCameraPosition().zoom));
                PropertyDetailsOnMapFragment fragment = ((PropertyDetailsOnMapFragment) getFragmentManager().findFragmentByTag("PROPERTY_DETAILS_ON_MAP"));
                if (fragment != null) {
                    fragment.setPropertyId(propertyMarker.getId());
                    // The existing fragment is already on screen, so onResume is called by hand to
                    // make it load the newly set property id.
                    fragment.onResume();
                } else {
                    PropertyDetailsOnMapFragment propertyDetailsOnMapFragment = new PropertyDetailsOnMapFragment();
                    propertyDetailsOnMapFragment.setPropertyId(propertyMarker.getId());
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.secondary_fragments_container, propertyDetailsOnMapFragment, "PROPERTY_DETAILS_ON_MAP");
                    fragmentTransaction.addToBackStack("PROPERTY_DETAILS_ON_MAP");
                    fragmentTransaction.commit();
                }
                return true;
            }

        });

        // The cluster manager re-clusters whenever the camera stops moving.
        googleMap.setOnCameraIdleListener(clusterManager);

        ClusterViewGenerator clusterViewGenerator = new ClusterViewGenerator(getActivity());
        clusterManager.setIconGenerator(clusterViewGenerator.iconGenerator);


        // The location layer and button exist only with fine-location permission, so the button is
        // moved only in that case.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
            // Finds a view by id 1, takes its parent and finds the child with id 2 there; its
            // layout params are cast to RelativeLayout params, so that cast throws if the parent
            // is a different layout.
            View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).
                    getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // align the my-location button to the top
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            // Clearing the rule first and then setting it ensures the button ends up pinned to the
            // top, 17 dp down and 10 px from the right.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            rlp.setMargins(0, convertDpToPx(17), 10, 0);
        }

        // The search bar and the first load are started only here because both use googleMap and
        // clusterManager, which do not exist before the map is ready.
        initSearchBar();
        startLoading();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // User gestures show the area-search button and camera moves started by the app hide it;
        // moves with any other reason leave it as it is.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            searchThisAreaButton.setVisibility(View.VISIBLE);
        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            searchThisAreaButton.setVisibility(View.GONE);
        }
    }

    void updateFavoriteIcon() {
        // Only true shows the filled heart; null and false both show the outline.
        if (savedProspectsChecked != null && savedProspectsChecked) {
            userSavedProspects.setImageResource(R.drawable.ic_favorite_black_48px);

        } else {
            userSavedProspects.setImageResource(R.drawable.ic_favorite_border_black_48px);
        }
    }

    /**
     * Intersects two visible regions using nearLeft as the lower-left corner and farRight as the
     * upper-right. Example: a from (10,20) to (30,40) and b from (15,25) to (35,45) give top 15,
     * bottom 30, left 25, right 40, so bounds (15,25)-(30,40). If the regions do not overlap, a
     * fixed zero-size bounds at a single point is returned.
     */
    public LatLngBounds intersect(VisibleRegion a, VisibleRegion b) {
        double left, right, top, bottom;

        top = Math.max(a.nearLeft.latitude, b.nearLeft.latitude);
        bottom = Math.min(a.farRight.latitude, b.farRight.latitude);
        left = Math.max(a.nearLeft.longitude, b.nearLeft.longitude);
        right = Math.min(a.farRight.longitude, b.farRight.longitude);

        // Both spans must be positive; this also keeps the southwest latitude below the northeast
        // one, which LatLngBounds requires.
        if ((bottom > top) && (right > left))
            return new LatLngBounds(
                    new LatLng(top, left),
                    new LatLng(bottom, right));
        else
            return new LatLngBounds(
                    new LatLng(-80.851486, 37.604837),
                    new LatLng(-80.851486, 37.604837));
    }

    /**
     * Removes every polygon recorded in the list from the map.
     */
    public void clearPolygonsOnMap() {
        if (polygon != null) {
            for (Polygon poly : polygon) {
                poly.remove();
            }
        }
    }

    /**
     * Outlines visibleRegion in green, adding its corners in perimeter order so the edges do not
     * cross; visibleRegion must be non-null.
     */
    public void addPolygonOfVisibleAreaToMap() {
        PolygonOptions rectOptions = new PolygonOptions();
        rectOptions.add(visibleRegion.farLeft);
        rectOptions.add(visibleRegion.farRight);
        rectOptions.add(visibleRegion.nearRight);
        rectOptions.add(visibleRegion.nearLeft);

        if (rectOptions.getPoints().size() > 0) {
            polygon.add(googleMap.addPolygon(rectOptions.strokeColor(Color.GREEN)));
        }

    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();

        toolbarTitle.setText(getString(R.string.properties_title));

        // The toolbar icon moves the pager back to its first page.
        toolbarIcon.setOnClickListener(
                view -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("MapFragment toolbar back button clicked");
                    viewPagerManager.setCurrentItem(0);
                }
        );
    }

    private void displayProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Restarts from page 1; if a loading thread is still alive, startLoading does not start a new
     * one.
     */
    public void updateMarkersOnMap() {
        page = 1;
        startLoading();
    }

    public void startLoading() {
        // Starts a worker only when none exists or the previous one has ended, so repeated calls
        // never run two loads at once.
        if (thread == null || !thread.isAlive()) {
            thread = new Thread(null, loadMarkersInBackground);
            thread.start();
        }
    }

    private void loadPropertyMarkers(String location, String type, String markersType,
                                     Integer priceFrom, Integer priceTo, Integer addition,
                                     Boolean savedProspectsChecked, int[] gradeIds, VisibleRegion visibleRegion) {
        // Each page step marks the load as unfinished until the provider reports no further page.
        loadEnded = false;
        if (interruptLoading) {
            interruptLoading = false;
            updateMarkersOnMap();
            return;
        }
        // Asks for up to 10000 markers per page; with no area chosen, all four bound arguments are
        // null.
        Observable<List<PropertyMarker>> observable = markersProvider.retrieveMarkers(page, 10000, location, type,
                sqftFrom, sqftTo, gradeIds, bankOwnedChecked, ciMarketplaceChecked,
                priceFrom, priceTo, addition, savedProspectsChecked,
                visibleRegion == null ? null : (float) visibleRegion.nearLeft.latitude,
                visibleRegion == null ? null : (float) visibleRegion.farRight.latitude,
                visibleRegion == null ? null : (float) visibleRegion.nearLeft.longitude,
                visibleRegion == null ? null : (float) visibleRegion.farRight.longitude);
        // Results are delivered through getMapAsync so that cluster updates run on the main thread
        // with the map ready; each page is added and, while the provider reports more, the next
        // page is requested with the same parameters.
        Disposable disposable = observable.subscribe(responsePropertyMarkers -> mapView.getMapAsync(googleMap -> {
                    showPropertyMarkersOnMap(responsePropertyMarkers);
                    page++;
                    if (markersProvider.isNextPage()) {
                        loadPropertyMarkers(location, type, markersType, priceFrom, priceTo, addition, savedProspectsChecked,
                                gradeIds, visibleRegion);
                    } else {
                        loadEnded = true;
                    }
                }),
                throwable -> Log.e(TAG, "loadNextPage exception: " + throwable));
        // Tracked so that a reload or onDestroy disposes this page request; after dispose the
        // composite disposes anything added to it right away.
        disposables.add(disposable);
    }

    /**
     * Clears old markers and disposes in-flight page requests before reloading, so results of the
     * earlier query are not mixed into the new one.
     */
    private void initSearchThisAreaButton() {
        clearClusterItems();
        disposables.clear();
        updateMarkersOnMap();
    }

    /**
     * Same reset-and-reload sequence as the area search, used after any filter change.
     */
    public void initSetFilterButton() {
        clearClusterItems();
        disposables.clear();
        updateMarkersOnMap();
    }

    /**
     * Empties the shared list and pushes the empty list to the cluster manager so old markers
     * leave the map right away; before the map is ready only the list is cleared.
     */
    public void clearClusterItems() {
        clusterItems.clear();
        if (clusterManager != null) {
            clusterManager.setItems(clusterItems);
        }
    }

    private void initSearchBar() {
        // The dropdown needs three characters, matching the three-character minimum of the text
        // watcher below.
        searchEditText.setThreshold(3);
        searchEditText.setAdapter(adapter);

        searchEditText.setFocusableInTouchMode(true);
        // Makes the field's underline transparent.
        searchEditText.getBackground().setColorFilter(ContextCompat.getColor(
                getActivity(),android.R.color.transparent),PorterDuff.Mode.SRC_IN);

        searchEditText.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped string is looked up in locationsStr, whose index matches adapterData, so
            // adapterData must stay in the same order as locationsStr.
            MapSearchResultData item = adapterData.get(locationsStr.indexOf(parent.getItemAtPosition(position)));
            // If two results have the same display string, indexOf finds the first, so picking
            // either one uses the first result's data.
            searchResultId = item.getId();
            saveSearchButton.setVisibility(View.VISIBLE);

            // Above zoom 10 the current zoom is kept, otherwise the camera zooms in to 10, so an
            // area captured afterwards is never larger than a zoom-10 view.
            if (googleMap.getCameraPosition().zoom > 10) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(item.getLatitude(),
                                item.getLongitude()), googleMap.getCameraPosition().zoom),
                        new GoogleMap.CancelableCallback() {
                            // Only when the animation finishes is the new view captured and
                            // markers reloaded; onCancel does nothing, so an interrupted animation
                            // leaves the old area in effect.
                            public void onFinish() {
                                visibleRegion = googleMap.getProjection().getVisibleRegion();
                                initSearchThisAreaButton();
                            }
                            public void onCancel() {}
                        });
            } else {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(item.getLatitude(),
                                item.getLongitude()), 10f),
                        new GoogleMap.CancelableCallback() {
                            public void onFinish() {
                                visibleRegion = googleMap.getProjection().getVisibleRegion();
                                initSearchThisAreaButton();
                            }
                            public void onCancel() {}
                        });
            }

            hideKeyboard(searchEditText);
            // For a result with a zip code its outline is fetched; each inner coordinate list
            // becomes one green polygon, and lists with no points are skipped.
            CoordinatesProvider coordinatesProvider = new CoordinatesProvider(token);
            if (item.getZipcode() != null) {
                coordinatesProvider.retrieveCoordinatesFromZipCode(item.getZipcode())
                        .subscribe(zipcodeResponses -> {
                                    if (zipcodeResponses.size() != 0) {
                                        for (int j = 0; j < zipcodeResponses.size(); j++) {
                                            PolygonOptions rectOptions = new PolygonOptions();
                                            for (Coordinates coordinates : zipcodeResponses.get(j)) {
                                                rectOptions.add(new LatLng(coordinates.getLat(),
                                                        coordinates.getLng()));
                                            }
                                            if (rectOptions.getPoints().size() > 0) {
                                                polygon.add(googleMap.addPolygon(rectOptions.strokeColor(Color.GREEN)));
                                            }
                                        }
                                    }
                                },
                                throwable -> Log.e(TAG, "Retrieve polygons exception: " + throwable));
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            private String input = "";
            private Handler handler = new Handler();

            // send the search request on a short delay, so that it goes out
            // only after the user pauses typing
            private final Runnable request = new Runnable() {
                @Override
                public void run() {
                    // Runs only when no keystroke came within 700 ms; it queries with the latest
                    // text captured in input.
                    MapSearchProvider mapSearchProvider = new MapSearchProvider(token);
                    mapSearchProvider.retrieveMapSearchResult(input)
                            .subscribe(responses -> {
                                        // locationsStr is rebuilt in response order and
                                        // adapterData is set to the same responses, which keeps
                                        // the index alignment the item click relies on.
                                        locationsStr.clear();
                                        for (MapSearchResultData response : responses) {
                                            locationsStr.add(response.getResultString());
                                        }
                                        adapterData = responses;

                                        adapterData = responses;
                                        // A new adapter over the same list is set so the dropdown
                                        // shows the new strings.
                                        adapter = new ArrayAdapter<>(getActivity(), R.layout.mapsearch_dropdown_item,
                                                locationsStr);
                                        searchEditText.setAdapter(adapter);

                                        adapter.notifyDataSetChanged();
                                    },
                                    throwable -> Log.e(TAG, "RetrieveMapSearchResult exception: " + throwable));
                }
            };

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change of three or more characters cancels the pending request and
                // schedules a new one 700 ms later; e.g. typing "Aus" then "Aust" within 700 ms
                // sends one request, for "Aust". Shorter text cancels the request and empties the
                // dropdown.
                if (s.length() >= 3) {
                    handler.removeCallbacks(request);
                    input = s.toString();
                    handler.postDelayed(request, 700);
                } else {
                    handler.removeCallbacks(request);
                    adapter.clear();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit removes the drawn outlines, and the icon shows the search glass when
                // empty and the back arrow when there is text.
                clearPolygonsOnMap();
                if (s.length() == 0) {
                    iconCloseSearch.setImageResource(R.drawable.ic_search_green_24dp);
                } else {
                    iconCloseSearch.setImageResource(R.drawable.ic_arrow_back_black);
                }
            }
        });

        searchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Hides the keyboard for search or done actions or key events; returning false leaves
            // the default editor handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    keyEvent.getAction() == KeyEvent.ACTION_DOWN ||
                    keyEvent.getAction() == KeyEvent.KEYCODE_ENTER) {
                hideKeyboard(searchEditText);
            }
            return false;
        });

    }

    private void showPropertyMarkersOnMap(List<PropertyMarker> markers) {
        // Appends the page to the cumulative list and hands the whole list to the cluster manager,
        // which replaces its items and re-clusters.
        clusterItems.addAll(markers);
        if (markers != null && clusterManager != null) {
            clusterManager.setItems(clusterItems);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reuses the nested bundle if one exists, so the MapView writes into the same bundle that
        // onCreateView reads back.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }
        mapView.onSaveInstanceState(mapViewBundle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs every lifecycle call forwarded from its host to load, draw and release the
        // map correctly.
        mapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment, the reverse of the resume order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // In-flight marker and page requests are disposed before the map is destroyed, so their
        // callbacks do not reach a destroyed map.
        disposables.dispose();
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Sets only the bottom margin and zeroes the other three; the layout must sit in a
     * RelativeLayout parent, or the cast fails.
     */
    public static void changeButtonsMargin(int bottomMarginPx, RelativeLayout relativeLayout) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();

        params.setMargins(0, 0, 0, bottomMarginPx);
        relativeLayout.setLayoutParams(params);
    }

    // method converting dp (density-independent pixels) units to pixels
    private int convertDpToPx(int paddingDp) {
        // Converts with the screen density and truncates; e.g. 17 dp at density 2.0 gives 34 px,
        // and at density 1.5 gives 25 px (25.5 truncated).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                paddingDp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * The accessors below only read or store fields; setters do not reload markers, so a caller
     * must call initSetFilterButton or updateMarkersOnMap for the map to reflect new values.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getPropertyGrade() {
        return propertyGrade;
    }

    public void setPropertyGrade(String propertyGrade) {
        this.propertyGrade = propertyGrade;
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

    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public void setRelativeLayout(RelativeLayout relativeLayout) {
        this.relativeLayout = relativeLayout;
    }

    /**
     * markersType is only passed on to the filter screen and the loader's parameters; the marker
     * request itself does not use it.
     */
    public void setMarkersType(String markersType) {
        this.markersType = markersType;
    }

    public void setSqftFrom(Integer sqftFrom) {
        this.sqftFrom = sqftFrom;
    }

    public void setSqftTo(Integer sqftTo) {
        this.sqftTo = sqftTo;
    }

    public void setSqftSpinnerPosition(Integer sqftSpinnerPosition) {
        this.sqftSpinnerPosition = sqftSpinnerPosition;
    }

    public void setCiMarketplaceChecked(Boolean ciMarketplaceChecked) {
        this.ciMarketplaceChecked = ciMarketplaceChecked;
    }

    public void setBankOwnedChecked(Boolean bankOwnedChecked) {
        this.bankOwnedChecked = bankOwnedChecked;
    }

    public int[] getGradeIds() {
        return gradeIds;
    }

    public void setGradeIds(int[] gradeIds) {
        this.gradeIds = gradeIds;
    }

    public Boolean getSavedProspectsChecked() {
        return savedProspectsChecked;
    }

    public void setSavedProspectsChecked(Boolean savedProspectsChecked) {
        this.savedProspectsChecked = savedProspectsChecked;
    }

}
