/*
 * Map step of sign-up: the user picks an area from the device position or from a server-backed
 * search, sizes a circle with the seek bar, and the location ids inside that circle are fetched
 * into listLocationIds. All button listeners are attached in onMapReady, so nothing responds
 * before the map is ready, and the chosen position, radius and ids live in fields shared by those
 * callbacks. Continue reads the extras of the host activity's intent and sends a plain or a social
 * sign-up; on success the user is stored in Realm and the locations, licenses, phone number and
 * avatar are sent with the returned token. A social sign-up then opens the splash screen, directly
 * or once the avatar upload succeeds. A plain one starts a 15-second timer that asks the server
 * for an activation push, repeats while the answer is true and opens the login screen on false.
 * The MapView gets the fragment's lifecycle calls forwarded to it and keeps its state in a nested
 * bundle.
 */
package com.daltevex.connectedinvestors.signup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.SingleShotLocationProvider;
import com.daltevex.connectedinvestors.common.SplashScreenActivity;
import com.daltevex.connectedinvestors.common.utils.TalonUtils;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.login.LoginActivity;
import com.daltevex.connectedinvestors.login.OnLoginListener;
import com.daltevex.connectedinvestors.login.StringsProvider;
import com.daltevex.connectedinvestors.login.retrofit.LoginResult;
import com.daltevex.connectedinvestors.model.realm.Location;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.model.retrofit.locations.LocationsResult;
import com.daltevex.connectedinvestors.profile.BooleanProvider;
import com.daltevex.connectedinvestors.settings.SettingsProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapSignUpFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "MapSignUpFragment";
    /**
     * Key of the nested bundle that holds the MapView's own saved state. onSaveInstanceState
     * writes it and onCreateView reads it back, so both must use this same key.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(
            new LatLng(-14, -168), new LatLng(71, 136));
    /**
     * Links login progress to the progress bar. Within this class only onLoginFailure is called,
     * from the offline branches of the sign-up and upload paths.
     */
    protected OnLoginListener onLoginListener = new OnLoginListener() {
        @Override
        public void onLoginStart() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoginSuccess(String token) {
            // The session token goes to the next screen as the "token" extra. NEW_TASK with
            // CLEAR_TOP drops activities above it on the stack, and finishing the host afterwards
            // keeps Back from returning to sign-up.
            Intent intent = new Intent(getActivity(), ContainerActivity.class);
            intent.putExtra("token", token);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            progressBar.setVisibility(View.GONE);
            getActivity().finish();
        }

        @Override
        public void onLoginFailure(String message) {
            progressBar.setVisibility(View.GONE);
            // showToast posts to the UI thread and does nothing once the fragment is detached, so
            // this is safe to call from a network callback.
            showToast(message);
        }

        @Override
        public void hideProgressBar() {
            progressBar.setVisibility(View.GONE);
        }

    };
    /**
     * The search results replace this adapter with a new one, so it always refers to the adapter
     * currently set on the search field.
     */
    private ArrayAdapter<String> adapter;
    private MapView mapView;
    private ProgressBar progressBar;
    private SeekBar seekBar;
    private Button addLocation;
    private Button continueButton;
    private Button setRadius;
    private Button searchButton;
    private GoogleMap myMap;
    private Marker marker;
    private Circle circle;
    /**
     * When true, both sign-up paths skip uploading the image at the "URI" extra. The social path
     * then stores the user directly.
     */
    private boolean isSocialAvatar = false;
    /**
     * Extras of the host activity's intent, read once in onCreateView. When this is null, continue
     * shows only an error toast.
     */
    private Bundle dataFromPreviousScreens;
    /**
     * Boxed so that null means no position yet. Both the location callback and searchLocation set
     * it, and the add-location button checks for null before it draws anything.
     */
    private Float latitude;
    private Float longitude;
    /**
     * Radius in miles, read from the circle's radius in meters when set radius is tapped.
     */
    private Float radius;
    /**
     * Id of the location picked through search. It stays null when the area comes from the device
     * position, and it is passed to the radius query either way.
     */
    private Integer postcode;
    private AutoCompleteTextView autoCompleteTextView;
    /**
     * Parallel to locationsName: entry i here is the location whose area name is entry i there.
     */
    private List<Location> locations;
    private List<String> locationsName;
    private TextView mapTitle;
    /**
     * The last image decoded by getBitmap. That method returns this value even when a new decode
     * fails.
     */
    private Bitmap bitmap;
    private View rootView;
    /**
     * The activation-push loop started after a plain sign-up succeeds. onDestroy cancels it so no
     * further requests or navigation happen after the fragment is gone.
     */
    private CountDownTimer timer;
    /**
     * Ids returned by the radius query. sendLocations turns this list into an int array and sends
     * it with the new session token.
     */
    private List<Integer> listLocationIds = new ArrayList<>();
    /**
     * Provider created by the most recent sendLocations call.
     */
    private BooleanProvider booleanProvider;

    /**
     * One-shot position handler. It is requested only from onMapReady and the add-location button,
     * both after myMap is assigned, so myMap is set when this runs.
     */
    private SingleShotLocationProvider.LocationCallback locationCallback = new SingleShotLocationProvider.LocationCallback() {
        @Override
        public void onNewLocationAvailable(SingleShotLocationProvider.GPSCoordinates location) {
            longitude = location.longitude;
            latitude = location.latitude;

            // Either coordinate may be missing from the provider's result. In that case only a
            // toast asks the user to pick an area.
            if (longitude != null && latitude != null) {
                // Zoom 6 shows the region around the user. The add-location step later zooms to 8
                // on the same point.
                myMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 6f));

                // The English locale fixes the language of the country and locality names put into
                // the search field.
                Geocoder geocoder = new Geocoder(getActivity(), Locale.ENGLISH);
                List<Address> addresses = null;
                try {
                    // Asks for at most one address. Setting the text below fires the search
                    // field's TextWatcher, so a text of 3 or more characters also schedules a
                    // location search 700 ms later.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        autoCompleteTextView.setText(String.format("%s, %s", addresses.get(0).getCountryName(), addresses.get(0).getLocality()));
                    }
                } catch (IOException e) {
                    // A geocoder failure only prints the trace. The camera has already moved and
                    // the field keeps its text.
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(),
                        "Please select your area in order to receive relevant property and investor info.", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

    public MapSignUpFragment() {
    }

    /**
     * Binds the views, prepares the search field and starts the MapView. getMapAsync calls
     * onMapReady later, and only there do the buttons get their listeners.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sign_up_map, container, false);
        mapTitle = rootView.findViewById(R.id.toolbar_title);
        progressBar = rootView.findViewById(R.id.progress_bar);
        continueButton = rootView.findViewById(R.id.continue_button);
        addLocation = rootView.findViewById(R.id.add_location);
        setRadius = rootView.findViewById(R.id.set_radius);
        searchButton = rootView.findViewById(R.id.search_button);
        seekBar = rootView.findViewById(R.id.seek_bar);
        autoCompleteTextView = rootView.findViewById(R.id.search_location);

        // Needs autoCompleteTextView bound above, because it sets the adapter and the text watcher
        // on it.
        initStateAutoComplete();

        Bundle mapViewBundle = null;
        // On a fresh start there is no saved state, and MapView.onCreate takes a null bundle.
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        mapView = rootView.findViewById(R.id.map);
        // MapView has no lifecycle of its own. It must get onCreate here and the other lifecycle
        // calls forwarded from the fragment below, or the map doesn't draw or release resources.
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsync(this);

        // Extras are read only when an activity is attached. Otherwise the field stays null and
        // continue shows an error.
        if (getActivity() != null) {
            dataFromPreviousScreens = getActivity().getIntent().getExtras();
        }

        return rootView;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored so that the location callback, which has no map parameter, can move the camera.
        myMap = googleMap;
        // The blue-dot layer is turned on only when both fine and coarse location are already
        // granted. No permission request is made here.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }

        // Fixed starting view at zoom 3, shown until the location callback or a search moves the
        // camera.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.480555, -102.073733), 3f));
        try {
            // Asks for the device position once. Any exception, such as a refused permission, is
            // only logged and the user can still search.
            SingleShotLocationProvider.requestSingleUpdate(getActivity(), locationCallback);
        } catch (Exception e) {
            Log.e(TAG, "Location retrieving exception: " + e);
        }

        // The tapped name is looked up in locationsName, whose index matches locations. This holds
        // only while locations and the adapter's names are filled in the same order.
        autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
            Location loc = locations.get(locationsName.indexOf(parent.getItemAtPosition(position)));
            // Moves the camera to the picked location and switches the screen to the radius step.
            searchLocation(loc, googleMap);
        });

        // Opens a fresh search. Clearing the text fires onTextChanged with length 0, which cancels
        // any pending search and clears the dropdown before the keyboard is shown.
        searchButton.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("MapSignUpFragment search button clicked");

            autoCompleteTextView.setText("");
            autoCompleteTextView.setVisibility(View.VISIBLE);
            autoCompleteTextView.setFocusableInTouchMode(true);
            autoCompleteTextView.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(autoCompleteTextView, InputMethodManager.SHOW_IMPLICIT);
        });

        // Drops a pin at the device position. The check below uses whatever coordinates the fields
        // hold when the click runs; without them only a toast is shown.
        addLocation.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("MapSignUpFragment add location button clicked");
            Utils.logEventFirebaseAnalytics("app_map_droppin");

            try {
                SingleShotLocationProvider.requestSingleUpdate(getActivity(), locationCallback);
            } catch (Exception e) {
                Log.e(TAG, "Location retrieving exception: " + e);
            }
            if (longitude != null && latitude != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 8f));
                // Switches to the radius step: add location and search are hidden, the seek bar
                // and set radius are shown, and the title changes.
                addLocation.setVisibility(View.GONE);
                setRadius.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.GONE);
                mapTitle.setText(R.string.set_radius);

                // Every successful click adds a new marker and circle. The circle field then
                // refers to the newest circle, which the seek bar and set radius use.
                marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title("Your position"));
                // The starting radius is (progress + 10) miles in meters. For example, progress 0
                // gives 16093.4 m and progress 40 gives 50 × 1609.34 = 80467 m.
                circle = googleMap.addCircle(new CircleOptions()
                        .center(new LatLng(latitude, longitude))
                        .radius((seekBar.getProgress() + 10) * 1609.34)
                        .strokeColor(ContextCompat.getColor(getActivity(), R.color.colorAccent)));
            } else {
                Toast.makeText(getActivity(),
                        "Please select your area in order to receive relevant property and investor info.", Toast.LENGTH_SHORT)
                        .show();
            }
        });

        setRadius.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("MapSignUpFragment set radius button clicked");

            // Turns the circle's meters back into miles. For example, 80467 m / 1609.34 = 50.0
            // miles.
            radius = (float) (circle.getRadius() / 1609.34);
            if (longitude != null || latitude != null || radius != null || postcode != null) {
                // The returned ids are added to listLocationIds when the reply arrives. Errors are
                // only logged, so a failed query leaves the list as it was.
                retrieveLocationWithRadius(latitude, longitude, radius, postcode).subscribe(locationList -> {
                    if (locationList.size() > 0) {
                        for (int i = 0; i < locationList.size(); i++) {
                            listLocationIds.add(locationList.get(i).getId());
                        }
                    }
                }, throwable -> Log.e(TAG, "Location with radius exception: " + throwable));
            }
            // The view moves on right away without waiting for the query. This is the only place
            // where continue is made visible again after searchLocation hides it.
            continueButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.GONE);
            setRadius.setVisibility(View.GONE);
        });

        // Only resizes the current circle. The radius field is read from the circle when set
        // radius is tapped, not from the seek bar.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress plus 10 miles, converted to meters
                circle.setRadius((progress + 10) * 1609.34);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Clickable is turned off before the request so a second tap can't start a second sign-up.
        // It is turned back on when a sign-up attempt fails. Without extras only the error toast is shown.
        continueButton.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("MapSignUpFragment continue button clicked");

            if (dataFromPreviousScreens != null) {

                // Turned off before the request; see the note above.
                continueButton.setClickable(false);

                Utils.logEventFirebaseAnalytics("app_final_sign_up_all");
                Utils.logEventFirebaseAnalytics("app_map_continue");

                // Bundle.getBoolean returns false for a missing key, so extras without
                // "isSocialNetworkSignUp" take the plain sign-up path.
                if (!dataFromPreviousScreens.getBoolean("isSocialNetworkSignUp")) {
                    // Missing int extras read as 0 and missing strings or arrays as null. These
                    // values are passed to the server as they are.
                    signUp(dataFromPreviousScreens.getString("email"),
                            dataFromPreviousScreens.getString("name"),
                            dataFromPreviousScreens.getString("pass"),
                            dataFromPreviousScreens.getInt("experienceId"),
                            dataFromPreviousScreens.getInt("strategyId"),
                            dataFromPreviousScreens.getIntArray("forumIds"),
                            dataFromPreviousScreens.getString("phoneNumber"));
                } else {
                    // Social sign-up also passes the picked image URI and the social network ids.
                    // It uses the same "email", "name", "pass" and forum keys as the plain path.
                    signUpSocial(dataFromPreviousScreens.getString("URI"),
                            dataFromPreviousScreens.getInt("socialNetworkId"),
                            dataFromPreviousScreens.getString("socialNetworkUserId"),
                            dataFromPreviousScreens.getString("email"),
                            dataFromPreviousScreens.getString("name"),
                            dataFromPreviousScreens.getString("pass"),
                            dataFromPreviousScreens.getString("picture"),
                            dataFromPreviousScreens.getInt("experienceId"),
                            dataFromPreviousScreens.getInt("strategyId"),
                            dataFromPreviousScreens.getIntArray("forumIds"),
                            dataFromPreviousScreens.getString("phoneNumber"));
                }

            } else {
                Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets up a debounced search: each change of 3 or more characters cancels the pending request
     * and schedules a new one 700 ms later, so only text left unchanged for 700 ms is searched.
     * For example, typing "Aus" and then "Aust" within 700 ms sends a single request for "Aust".
     * Threshold 1 only controls when the dropdown may open.
     */
    private void initStateAutoComplete() {
        locations = new ArrayList<>();
        locationsName = new ArrayList<>();
        adapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_item, locationsName);
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setAdapter(adapter);
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            // The latest text of 3 or more characters. The runnable reads it when it fires, not
            // when it was scheduled.
            private String input = "";
            // Created on the thread that sets up the view, so the request runnable runs there too.
            private Handler handler = new Handler();

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 3) {
                    handler.removeCallbacks(request);
                    input = s.toString();
                    handler.postDelayed(request, 700);
                } else {
                    // Below 3 characters any pending search is cancelled and the dropdown entries
                    // are removed.
                    handler.removeCallbacks(request);
                    adapter.clear();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            // A single instance is shared by every scheduled post, so removeCallbacks(request)
            // cancels the earlier one before a new one is posted.
            private final Runnable request = new Runnable() {
                @Override
                public void run() {
                    StringsProvider provider = new StringsProvider();
                    // Asks the server for locations that match the text. Errors are only logged
                    // and the earlier results stay.
                    provider.retrieveLocationsWithLatLng(input)
                            .subscribe(locationsResult -> {
                                // Both lists are rebuilt together and in the same order, because
                                // the item click listener looks up locations by the index of the
                                // tapped name in locationsName.
                                locationsName.clear();
                                locations.clear();
                                for (int i = 0; i < locationsResult.size(); i++) {
                                    locations.add(locationsResult.get(i));
                                    locationsName.add(locationsResult.get(i).getArea());
                                }
                                // A new adapter over the rebuilt names is set on the field, and
                                // the adapter field is updated so the short-text branch clears
                                // this one.
                                adapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_item, locationsName);
                                autoCompleteTextView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }, throwable -> Log.e(TAG, "Location retrieving exception: " + throwable));
                }
            };
        });
    }

    /**
     * Takes a search result as the chosen area. Its coordinates replace any device position, its
     * id becomes postcode for the radius query, and the screen switches to the radius step with
     * continue hidden until set radius is tapped.
     */
    public void searchLocation(Location location, GoogleMap googleMap) {
        Log.d(TAG, "geoLocate: geolocating");
        latitude = location.getLat();
        longitude = location.getLng();
        postcode = location.getId();

        // Zoom 8 matches the add-location step, so both ways of choosing an area show the same
        // scale.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 8f));

        searchButton.setVisibility(View.GONE);
        addLocation.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        setRadius.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        mapTitle.setText(R.string.set_radius);

        // Like the add-location step, this adds a new marker and a new circle, and the circle
        // field then refers to the new circle.
        marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(location.getArea()));
        circle = googleMap.addCircle(new CircleOptions()
                .center(new LatLng(latitude, longitude))
                .radius((seekBar.getProgress() + 10) * 1609.34)
                .strokeColor(ContextCompat.getColor(getActivity(), R.color.colorAccent)));

        // Closes the keyboard from the search so the map and the seek bar can be seen.
        Utils.hideKeyboard(autoCompleteTextView, getActivity());
    }

    /**
     * Saves the MapView's state in its own nested bundle under MAPVIEW_BUNDLE_KEY, which
     * onCreateView passes back to MapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        // The nested bundle is attached to outState before the MapView writes into it, so the
        // MapView's writes end up in the saved state.
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }

        mapView.onSaveInstanceState(mapViewBundle);
        super.onSaveInstanceState(outState);
    }

    /**
     * Social sign-up. It checks connectivity off the main thread, sends the social login and, on
     * success, sends licenses and locations with the new token. It then either stores the user and
     * opens the splash screen, or uploads the avatar, whose success handler stores the user and
     * opens the splash screen.
     */
    private void signUpSocial(String selectedImageUri,
                              int socialNetworkId,
                              String socialNetworkUserId,
                              String email,
                              String name,
                              String pass,
                              String picture,
                              int experienceId,
                              int strategyId,
                              int[] forumIds,
                              String userPhoneNumber) {

        progressBar.setVisibility(View.VISIBLE);

        String deviceId = Utils.getCurrentDeviceId(getActivity());

        // The connectivity check runs on a new thread and its result comes back on the main
        // thread, so the views can be changed directly in the subscriber.
        Utils.isInternetConnected(getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(isConnected -> {
                    if (isConnected) {
                        App.getCiApi()
                                .socialLogin(socialNetworkId,
                                        socialNetworkUserId,
                                        email,
                                        name,
                                        pass,
                                        deviceId,
                                        picture,
                                        experienceId,
                                        strategyId,
                                        forumIds,
                                        TalonUtils.getTalonJson(deviceId))
                                .enqueue(new Callback<LoginResult>() {
                                    @Override
                                    public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {

                                        // The progress bar is hidden only while the fragment is
                                        // attached, before any other handling of the reply.
                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                                        }
                                        Log.d(TAG, "register request: " + call.request().url());
                                        if (response.isSuccessful()) {
                                            // All profile fields come from the data object of the
                                            // reply. The token is the session token used by every
                                            // follow-up request below.
                                            int id = response.body().getData().getId();
                                            String token = response.body().getData().getToken();
                                            String content = response.body().getData().getContent();
                                            String firstName = response.body().getData().getFirstName();
                                            String lastName = response.body().getData().getLastName();
                                            String avatar = response.body().getData().getAvatar();
                                            String sessionId = response.body().getData().getSessionId();
                                            CIColor avatarColor = response.body().getData().getAvatarColor();
                                            String phoneNumber = response.body().getData().getPhone();
                                            Boolean isAdmin = response.body().getData().getAdmin();

                                            Log.d(TAG, "signUp response: id = " + id);

                                            // Licenses from the earlier screens are sent only when
                                            // the array is not empty. Errors there show a toast
                                            // and don't stop sign-up.
                                            if(dataFromPreviousScreens.getIntArray("licensesIds").length != 0){
                                                SettingsProvider settingsProvider = new SettingsProvider(token);
                                                settingsProvider.addLicense(dataFromPreviousScreens.getIntArray("licensesIds"))
                                                        .subscribe(result ->{}, e ->
                                                                Toast.makeText(getActivity(),
                                                                        "Message server error" + e, Toast.LENGTH_SHORT)
                                                                        .show());
                                            }
                                            // Sends the ids collected at the set-radius step.
                                            sendLocations(token);

                                            // When no image was picked, or the avatar is the
                                            // social one, the user is stored here from the login
                                            // reply. Otherwise the upload's success handler stores
                                            // the user and navigates.
                                            if (selectedImageUri == null || isSocialAvatar) {
                                                User user = new User(
                                                        id,
                                                        email,
                                                        Utils.getCurrentDeviceId(getActivity()),
                                                        token,
                                                        content,
                                                        firstName,
                                                        lastName,
                                                        avatar,
                                                        sessionId,
                                                        avatarColor,
                                                        phoneNumber,
                                                        isAdmin != null ? isAdmin : false,
                                                        false);

                                                // copyToRealmOrUpdate inserts the user or replaces
                                                // the stored user that has the same primary key.
                                                Realm.getDefaultInstance()
                                                        .executeTransaction(realm -> realm.copyToRealmOrUpdate(user));

                                                // Finishing the host keeps Back from returning to
                                                // the sign-up screens.
                                                Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                                                startActivity(intent);
                                                getActivity().finish();
                                            } else {
                                                uploadProfileImage(token, Uri.parse(dataFromPreviousScreens.getString("URI")));
                                            }

                                            // The phone number goes to the server separately. On
                                            // success, uploadPhoneNumber also writes it to the
                                            // stored user.
                                            if (userPhoneNumber != null) {
                                                uploadPhoneNumber(token, userPhoneNumber);
                                            }
                                        } else {
                                            try {
                                                // Shows the first field error or the message from
                                                // the error body. If the body can't be read or
                                                // parsed, a generic text is shown.
                                                showToast(parseErrorResponse(response.errorBody()));
                                            } catch (JSONException | IOException e) {
                                                showToast("Sign Up unsuccessful");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<LoginResult> call, Throwable t) {
                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                                        }
                                        Log.d(TAG, "Social failure request: " + call.request().url());
                                        Log.d(TAG, "Social exception: " + t);
                                        // Network-level failure, such as no connection or a
                                        // timeout. Only the exception message is shown.
                                        showToast(t.getMessage());
                                    }
                                });
                    } else {
                        // Offline: the progress bar is hidden and a connection message is shown.
                        onLoginListener.onLoginFailure(getString(R.string.check_your_internet_connection));
                    }
                });
    }

    /**
     * Plain sign-up. It first gets the messaging token, which is sent with the request and cached
     * in shared preferences when it changed. It then checks connectivity and sends the sign-up. On
     * success the user is stored, the avatar, locations, licenses and phone are sent, and the
     * activation timer starts. Every failure path hides the progress bar and makes continue
     * clickable again, except the offline branch, which only hides the progress bar through
     * onLoginFailure.
     */
    private void signUp(String email, String name, String pass, Integer experienceId,
                        Integer strategyId, int[] forumIds, String userPhoneNumber) {
        progressBar.setVisibility(View.VISIBLE);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // Without a messaging token no sign-up is sent. The UI is reset so the user
                    // can tap continue again.
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "FCM registration token failed", task.getException());
                        progressBar.setVisibility(View.GONE);
                        continueButton.setClickable(true);
                        showToast(getString(R.string.something_went_wrong));
                        return;
                    }

                    SharedPreferences prefs = getActivity().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
                    String savedToken = prefs.getString("firebaseToken", "");
                    String token = task.getResult();
                    // The preference is written only when the token differs from the stored one,
                    // so an unchanged token causes no write.
                    if (!savedToken.equals(token)) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("firebaseToken", token);
                        editor.apply();
                    }

                    String deviceId = Utils.getCurrentDeviceId(getActivity());

                    Utils.isInternetConnected(getActivity())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(isConnected -> {
                                if (isConnected) {
                                    App.getCiApi()
                                            .signUp(email, pass, name, deviceId, experienceId, strategyId, token, forumIds)
                                            .enqueue(new Callback<LoginResult>() {
                                                @Override
                                                public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                                                    if (response.isSuccessful()) {
                                                        Log.d(TAG, "Register request: " + call.request().url());

                                                        int id = response.body().getData().getId();
                                                        String content = response.body().getData().getContent();
                                                        // The session token from the reply. It shadows the
                                                        // messaging token sent in the request and is the one
                                                        // used for every follow-up call below.
                                                        String token = response.body().getData().getToken();
                                                        String firstName = response.body().getData().getFirstName();
                                                        String lastName = response.body().getData().getLastName();
                                                        String avatar = response.body().getData().getAvatar();
                                                        String sessionId = response.body().getData().getSessionId();
                                                        CIColor avatarColor = response.body().getData().getAvatarColor();
                                                        String phone = response.body().getData().getPhone();
                                                        Boolean isAdmin = response.body().getData().getAdmin();

                                                        // The avatar upload is started before the user is
                                                        // saved below. Its reply is handled on the main
                                                        // thread after this method returns, so the user is
                                                        // stored by then and the upload only updates its
                                                        // avatar.
                                                        if (dataFromPreviousScreens.getString("URI") != null && !isSocialAvatar) {
                                                            uploadProfileImage(token, Uri.parse(dataFromPreviousScreens.getString("URI")));
                                                        }

                                                        User user = new User(
                                                                id,
                                                                email,
                                                                Utils.getCurrentDeviceId(getActivity()),
                                                                token,
                                                                content,
                                                                firstName,
                                                                lastName,
                                                                avatar,
                                                                sessionId,
                                                                avatarColor,
                                                                phone,
                                                                isAdmin != null ? isAdmin : false,
                                                                false);

                                                        Realm.getDefaultInstance()
                                                                .executeTransaction(realm -> realm.copyToRealmOrUpdate(user));
                                                        Log.d(TAG, "signUp response: id = " + id);

                                                        sendLocations(token);

                                                        if(dataFromPreviousScreens.getIntArray("licensesIds").length != 0){
                                                            SettingsProvider settingsProvider = new SettingsProvider(token);
                                                            settingsProvider.addLicense(dataFromPreviousScreens.getIntArray("licensesIds"))
                                                                    .subscribe(result ->{}, e ->
                                                                            Toast.makeText(getActivity(),
                                                                                    "Message server error" + e, Toast.LENGTH_SHORT)
                                                                                    .show());
                                                        }

                                                        if (userPhoneNumber != null) {
                                                            uploadPhoneNumber(token, userPhoneNumber);
                                                        }

                                                        // The progress bar stays visible and continue stays
                                                        // unclickable while the timer repeats. Leaving this
                                                        // screen depends on the timer's result.
                                                        timer = initializeTimer(token);
                                                        timer.start();
                                                    } else {
                                                        // A rejected sign-up makes continue clickable again.
                                                        // If the error body can't be parsed, the failure is
                                                        // only logged and no toast is shown.
                                                        progressBar.setVisibility(View.GONE);
                                                        continueButton.setClickable(true);
                                                        try {
                                                            showToast(parseErrorResponse(response.errorBody()));
                                                        } catch (JSONException | IOException e) {
                                                            Log.e(TAG, "signUp response parse exception: " + e);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<LoginResult> call, Throwable t) {
                                                    Log.d(TAG, "Register failure request: " + call.request().url());
                                                    Log.d(TAG, "Register exception: " + t);
                                                    // The UI reset runs on the UI thread and only while
                                                    // the fragment is attached.
                                                    if (getActivity() != null) {
                                                        getActivity().runOnUiThread(() -> {
                                                            progressBar.setVisibility(View.GONE);
                                                            continueButton.setClickable(true);
                                                        });
                                                    }
                                                    showToast(t.getMessage());
                                                }
                                            });
                                } else {
                                    onLoginListener.onLoginFailure(getString(R.string.check_your_internet_connection));

                                }
                            });
                });
    }

    /**
     * 15-second timer whose ticks are ignored. When it finishes, it asks the server to send a new
     * activation push. A true answer restarts the same timer through the field, so the request
     * repeats every 15 s. A false answer opens the login screen and ends the loop. Errors are only
     * logged and a detached fragment stops the loop; neither restarts the timer.
     */
    private CountDownTimer initializeTimer(String token) {
        return new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // Uses the session token from the sign-up reply, which the timer captures when it
                // is created.
                new BooleanProvider(token).sendNewActivatePushNotification()
                        .subscribe(isSuccessful -> {
                            if (getActivity() == null) {
                                return;
                            }
                            if (isSuccessful) {
                                // Refers to the field, which sign-up sets to this same timer
                                // before starting it.
                                timer.start();
                            } else if (!isSuccessful) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                                timer.cancel();
                            }
                        }, throwable -> Log.e(TAG, "sendNewActivatePushNotification exception: " + throwable));
            }
        };
    }

    /**
     * Decodes the image at the "URI" extra. The stream is closed by try-with-resources. If opening
     * or reading fails, the previously decoded bitmap, which may be null, is returned.
     * BitmapFactory itself returns null for data it can't decode.
     */
    private Bitmap getBitmap() {
        Uri uri = Uri.parse(dataFromPreviousScreens.getString("URI"));
        try (InputStream stream = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Copies the collected ids into an int array and sends them with the session token. An empty
     * list sends an empty array, the result is ignored and errors are only logged.
     */
    private void sendLocations(String token) {
        int[] intArray = new int[listLocationIds.size()];
        for (int i = 0; i < listLocationIds.size(); i++) {
            intArray[i] = listLocationIds.get(i);
        }
        booleanProvider = new BooleanProvider(token);
        booleanProvider.setUsersLocations(intArray)
                .subscribe(isSuccessful -> {

                }, e -> Log.e(TAG, "Set user area exception: " + e));
    }

    /**
     * Wraps the callback request in an Observable. The request is sent on subscription, a
     * successful reply emits the location list once and then completes, and a rejected reply
     * completes with no item, so the subscriber's item handler doesn't run.
     */
    private Observable<List<Location>> retrieveLocationWithRadius(Float latitude, Float longitude, Float radius, Integer postcode) {
        return Observable.create(subscriber ->
                App.getCiApi().getLocationsWithRadius(latitude, longitude, radius, postcode)
                        .enqueue(new Callback<LocationsResult>() {
                            @Override
                            public void onResponse(Call<LocationsResult> call, Response<LocationsResult> response) {
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "getRecommendedLocation request: " + call.request().url());
                                    subscriber.onNext(response.body().getLocations());
                                }

                                subscriber.onComplete();
                            }

                            @Override
                            public void onFailure(Call<LocationsResult> call, Throwable t) {
                                // Connection-type failures show a toast and complete without an
                                // error. Other failures go to onError, after which the create
                                // emitter ignores the onComplete below.
                                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection\u2026");
                                } else {
                                    subscriber.onError(t);
                                }

                                subscriber.onComplete();
                            }
                        }));
    }

    /**
     * Sends the phone number. On success, the stored user whose device id matches this device gets
     * the same number in a Realm transaction. Errors are only logged.
     */
    public void uploadPhoneNumber(String token, String phone) {
        SettingsProvider settingsProvider = new SettingsProvider(token);
        settingsProvider.setMobilePhoneNumber(phone)
                .subscribe(result -> {
                    Realm.getDefaultInstance().executeTransaction(realm -> {
                        User currentUser = realm.where(User.class)
                                .equalTo("deviceId", Utils.getCurrentDeviceId(getActivity().getApplication()))
                                .findFirst();
                        currentUser.setPhone(phone);
                    });
                }, throwable -> Log.e(TAG, "setMobilePhoneNumber exception: " + throwable));
    }

    /**
     * Uploads the image at the "URI" extra as a JPEG. It re-encodes the decoded bitmap at quality
     * 80 into avatar.jpeg in the cache dir, overwriting the previous file, and sends it as the
     * "avatar" multipart part. The outer catch covers failures of the file write and a null
     * bitmap, which show a toast.
     */
    private void uploadProfileImage(String token, Uri selectedImageUri) {
        // Write the image into a cache file for the multipart upload.
        File f = new File(getActivity().getCacheDir(), "avatar.jpeg");
        try {
            f.createNewFile();
            //Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            getBitmap().compress(Bitmap.CompressFormat.JPEG, 80, bos);
            byte[] bitmapData = bos.toByteArray();

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bitmapData);
            fos.flush();
            fos.close();

            RequestBody requestFile =
                    RequestBody.create(MultipartBody.FORM, f);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("avatar", f.getName(), requestFile);

            // The same connectivity check as the sign-up paths. Offline shows the connection
            // message and sends nothing.
            Utils.isInternetConnected(getActivity())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(isConnected -> {
                        if (isConnected) {
                            App.getCiApi().uploadProfileImage(token, body)
                                    .enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
                                        @Override
                                        public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call,
                                                               retrofit2.Response<okhttp3.ResponseBody> response) {
                                            Log.d(TAG, "uploadProfileImage request: " + call.request().url());
                                            if (response.isSuccessful()) {
                                                ResponseBody responseBody = response.body();
                                                try {
                                                    // The reply is read as JSON. Only a "data" object
                                                    // leads to a user update; without one nothing is
                                                    // stored or opened.
                                                    JSONObject json = new JSONObject(responseBody.string());

                                                    if (json.has("data")) {
                                                        JSONObject jsonObject = json.getJSONObject("data");

                                                        User user = new User();

                                                        if (jsonObject.has("id")) {
                                                            user.setId(jsonObject.getInt("id"));
                                                        }
                                                        if (jsonObject.has("email")) {
                                                            user.setEmail(jsonObject.getString("email"));
                                                        }
                                                        if (jsonObject.has("name")) {
                                                            user.setName(jsonObject.getString("name"));
                                                            // The name is split on spaces: the first word
                                                            // becomes the first name and the second the last
                                                            // name. For example, "Ann Marie Lee" gives "Ann" and
                                                            // "Marie".
                                                            String[] fullNameArray = user.getName().split(" ");
                                                            if (fullNameArray.length > 0) {
                                                                user.setFirstName(fullNameArray[0]);
                                                            }

                                                            if (fullNameArray.length > 1) {
                                                                user.setLastName(fullNameArray[1]);
                                                            }
                                                        }
                                                        if (jsonObject.has("city")) {
                                                            user.setCity(jsonObject.getString("city"));
                                                        }
                                                        if (jsonObject.has("state")) {
                                                            user.setState(jsonObject.getString("state"));
                                                        }
                                                        if (jsonObject.has("avatar")) {
                                                            user.setAvatar(jsonObject.getString("avatar"));
                                                        }

                                                        user.setToken(token);
                                                        user.setDeviceId(Utils.getCurrentDeviceId(getActivity()));

                                                        Log.d(TAG, "uploadProfileImage response: id: " + user.getId());
                                                        Log.d(TAG, "uploadProfileImage response: email: " + user.getEmail());
                                                        Log.d(TAG, "uploadProfileImage response: name: " + user.getName());
                                                        Log.d(TAG, "uploadProfileImage response: city: " + user.getCity());
                                                        Log.d(TAG, "uploadProfileImage response: state: " + user.getState());
                                                        Log.d(TAG, "uploadProfileImage response: avatar: " + user.getProfileImageUrl());

                                                        // The transaction keeps an existing plain-sign-up
                                                        // user except for its avatar, so the full profile
                                                        // stored from the sign-up reply is kept.
                                                        Realm.getDefaultInstance().executeTransaction(realm -> {
                                                            //be careful here, profile avatar is updated and token is changed, if we have existing user in DB
                                                            // Plain sign-up has already stored the full user, so only its avatar is updated.
                                                            User storedUser = realm.where(User.class)
                                                                    .equalTo("deviceId", Utils.getCurrentDeviceId(getActivity()))
                                                                    .findFirst();
                                                            if (storedUser != null && !dataFromPreviousScreens.getBoolean("isSocialNetworkSignUp")) {
                                                                if (jsonObject.has("avatar")) {
                                                                    storedUser.setAvatar(jsonObject.optString("avatar"));
                                                                }
                                                            } else {
                                                                // Social sign-up, or no stored user for this device:
                                                                // the partial user built from the reply is inserted
                                                                // or replaces the one with the same key.
                                                                realm.copyToRealmOrUpdate(user);
                                                            }
                                                            // Social sign-up leaves this screen only here, after
                                                            // a successful upload. Plain sign-up stays on the
                                                            // activation timer.
                                                            if (dataFromPreviousScreens.getBoolean("isSocialNetworkSignUp")) {
                                                                Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                                                                startActivity(intent);
                                                                getActivity().finish();
                                                            }
                                                        });
                                                    }
                                                } catch (JSONException e) {
                                                    Log.e(TAG, "uploadProfileImage exception: " + e);
                                                    Toast.makeText(getActivity(), "Something went wrong during loading photo", Toast.LENGTH_SHORT).show();
                                                } catch (IOException e) {
                                                    Log.e(TAG, "uploadProfileImage exception: " + e);
                                                    Toast.makeText(getActivity(), "Something went wrong during loading photo", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                // A rejected upload shows the first field error or
                                                // the message, or a generic failure text if the body
                                                // can't be parsed.
                                                try {
                                                    showToast(parseErrorResponse(response.errorBody()));
                                                } catch (JSONException | IOException e) {
                                                    showToast("Upload profile image failure");
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
                                            Log.e(TAG, "uploadProfileImage: onFailure: " + t);
                                            // Only social sign-up reports a failed upload and
                                            // makes continue clickable again. In a plain sign-up
                                            // the timer is already running and the upload is only
                                            // logged.
                                            if (dataFromPreviousScreens.getBoolean("isSocialNetworkSignUp")) {
                                                showToast("Upload profile image failure");
                                                continueButton.setClickable(true);
                                            }
                                        }
                                    });
                        } else {
                            onLoginListener.onLoginFailure(getString(R.string.check_your_internet_connection));
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "uploadProfileImage exception: " + e);
            Toast.makeText(getActivity(), "Something went wrong during loading photo", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a short toast on the UI thread, so network callbacks may call it. It is skipped once
     * the fragment is detached.
     */
    protected void showToast(String text) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Reads an error body shaped like {"errors": {field: [messages]}, "message": text}. It returns
     * the first message of the first field in names() order, for example
     * {"errors":{"email":["taken"]}} gives "taken". An empty or missing "errors" falls back to
     * "message". If "message" is missing too, the JSONException reaches the caller. The body can
     * be read only once.
     */
    protected String parseErrorResponse(ResponseBody errorBody) throws IOException, JSONException {
        JSONObject jsonObject = new JSONObject(errorBody.string());

        try {
            JSONObject errorJSONObject = jsonObject.getJSONObject("errors");
            if (errorJSONObject.length() == 0) return jsonObject.get("message").toString();
            JSONArray fieldsObject = errorJSONObject.names();
            String firstValue = fieldsObject.getString(0);
            JSONArray messageArray = errorJSONObject.getJSONArray(firstValue);

            return messageArray.getString(0);
        } catch (JSONException e) {
            return jsonObject.get("message").toString();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        // The MapView is paused before the fragment, mirroring onResume, where the fragment goes
        // first.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops the activation loop so it doesn't send requests or open screens after the fragment
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        // Must be forwarded for the map to release its resources.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * The activation timer, or null until a plain sign-up succeeds.
     */
    public CountDownTimer getTimer() {
        return timer;
    }

}
