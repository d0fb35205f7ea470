/*
 * Lets the user enter the first step of adding or editing a property (street address, a "City,
 * State" location and a zip), then hands those values on to AddPropertySecondFragment. The
 * location box suggests places from a server after a short typing pause. Taking a photo triggers a
 * one-time GPS reading, and the coordinates are turned into an address that pre-fills the fields.
 * The Next button goes on only if the location matches a suggestion, the photo-derived location
 * or, when editing, the property's stored city and state. setItEdit (and setProperty when editing)
 * must be called before the view is created.
 */
package com.daltevex.connectedinvestors.addproperty;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.SingleShotLocationProvider;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.CustomPhoneUtils;
import com.daltevex.connectedinvestors.common.utils.PermissionsHelper;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.login.StringsProvider;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.tours.TourProvider;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AddPropertyFirstFragment extends ViewPagerManagerFragment {

    private static final String TAG = "AddPropertyFirstFragment";
    private EditText address, zip;
    private AutoCompleteTextView location;
    private ImageView imageViewForCamera;
    /**
     * Serves as the request code both for the camera permission request and for the camera
     * activity result checked in onActivityResult.
     */
    private static int CAM_REQUEST = 1313;
    /**
     * Backing list for the suggestion adapter; it is shared by the debounced request, which
     * refills it, and by the Next button, which checks the typed location against it.
     */
    private List<String> locations;
    private ArrayAdapter<String> adapter;
    /**
     * "City, State" text from the last photo-based lookup, kept so a location that came from a
     * photo is accepted even if it is not in the suggestions.
     */
    private String locationByPhoto;
    private PermissionsHelper permissionsHelper;
    private Float latitude, longitude;
    private Property property;
    private Boolean itEdit;
    private String userPhoneNumber;
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_property_first, container, false);
        // With no edit flag set, the bare layout is returned and no field, listener or adapter is
        // wired.
        if (itEdit == null)
            return rootView;

        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        Button buttonNext = rootView.findViewById(R.id.next_btn);
        address = rootView.findViewById(R.id.address);
        address.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),
                R.color.android_dark_grey), PorterDuff.Mode.SRC_IN);
        location = rootView.findViewById(R.id.location_actv);
        location.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),
                R.color.android_dark_grey), PorterDuff.Mode.SRC_IN);
        zip = rootView.findViewById(R.id.zip);
        zip.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),
                R.color.android_dark_grey), PorterDuff.Mode.SRC_IN);
        imageViewForCamera = rootView.findViewById(R.id.add_property1_circles);

        //Check permission to use camera
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAM_REQUEST);
        }

        imageViewForCamera.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("AddPropertyFirstFragment imageViewForCamera button clicked");
            // Capture needs camera and both storage permissions; if any is missing, the click asks
            // for the full permission set instead of opening the camera.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAM_REQUEST);
            } else {
                checkPermissions();
            }
        });

        // Pressing Done on the zip keyboard acts as a tap on Next.
        zip.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(zip);
                buttonNext.performClick();
                return true;
            }
            return false;
        });
        // In edit mode the fields start from the stored property, with the location in the same
        // "City, State" form the Next check compares against.
        if (itEdit) {
            address.setText(property.getStreet());
            location.setText(String.format("%s, %s", property.getCity(),
                    property.getState()));
            zip.setText(String.valueOf(property.getZip()));
        }

        buttonNext.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("AddPropertyFirstFragment next button clicked");
            // A valid phone number is required before any field is checked; without one, only the
            // add-phone dialog is shown.
            userPhoneNumber = CustomPhoneUtils.getPhoneNumber();

            boolean isPhoneValid = CustomPhoneUtils.checkPhoneNumber(userPhoneNumber);
            if (!isPhoneValid) {
                //Show dialog with add phone number
                CustomPhoneUtils.showAddPhoneDialog();
                return;
            }
            // Both address and location must be non-empty, and checkFields must pass, before the
            // location itself is checked.
            if (address.length() > 0 && location.length() > 0) {
            if (checkFields()) {
                if (!itEdit) {
                    // The location must equal one suggestion string exactly; for example, "Austin,
                    // TX" passes only if that exact entry was returned for the text typed.
                    if (locations.contains(location.getText().toString())) {
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        AddPropertySecondFragment nextFrag = new AddPropertySecondFragment();
                        setPropertyInformation(fragmentTransaction, nextFrag);
                        fragmentTransaction.addToBackStack("ADD_PROPERTY_SECOND_FRAGMENT");
                        fragmentTransaction.commit();
                    } else {
                        // When the location is not a suggestion, it can still pass if it is
                        // exactly the text filled in from the last photo lookup.
                        if (locationByPhoto != null) {
                            if (locationByPhoto.equals(location.getText().toString())) {
                                FragmentManager fragmentManager = getFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                AddPropertySecondFragment nextFrag = new AddPropertySecondFragment();
                                setPropertyInformation(fragmentTransaction, nextFrag);
                                fragmentTransaction.addToBackStack("ADD_PROPERTY_SECOND_FRAGMENT");
                                fragmentTransaction.commit();
                            }
                        } else
                            Toast.makeText(getActivity(),
                                    getString(R.string.select_from_dropdown), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // When editing, the unchanged stored location is accepted even if no
                    // suggestions were loaded; for city "Austin" and state "TX" the text "Austin,
                    // TX" passes.
                    if (locations.contains(location.getText().toString()) ||
                            location.getText().toString().equals(property.getCity() + ", " + property.getState())) {
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        AddPropertySecondFragment nextFrag = new AddPropertySecondFragment();
                        setPropertyInformation(fragmentTransaction, nextFrag);
                        fragmentTransaction.addToBackStack("ADD_PROPERTY_SECOND_FRAGMENT");
                        fragmentTransaction.commit();
                    } else
                        Toast.makeText(getActivity(),
                                getString(R.string.select_from_dropdown), Toast.LENGTH_SHORT).show();
                }
            }
            }
            else
                Toast.makeText(getActivity(),
                        getString(R.string.fill_address_location), Toast.LENGTH_SHORT).show();
        });
        // Sets up the suggestion list and its debounce, then asks for every permission the screen
        // uses.
        initStateAutoComplete();
        checkPermissions();
        return rootView;
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        // The title depends on the edit flag, so setItEdit must have been called by this point.
        if (itEdit)
            toolbarTitle.setText(getString(R.string.edit_property_title));
        else
            toolbarTitle.setText(getString(R.string.add_property_title));

        // The back icon removes this fragment with its own transaction rather than popping the
        // back stack.
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("AddPropertyFirstFragment toolbar back arrow button clicked");
            getFragmentManager().beginTransaction().remove(this).commit();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        try {
            // A NullPointerException raised while handing the result to the helper is logged
            // rather than thrown.
            permissionsHelper.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        } catch (NullPointerException e) {
            Log.e(TAG, "NullPointerException: " + e);
        }
    }

    /**
     * Creates a new helper on each call, replacing the one used for earlier permission results.
     */
    private void checkPermissions() {
        permissionsHelper = new PermissionsHelper();
        permissionsHelper.checkAndRequestPermissions(getActivity(), Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET);
    }

    @Override
    public void onDestroyView() {
        // Drops any pending debounced suggestion request so it cannot run after the view is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Receives the single GPS reading requested after a photo is taken, and fills the form from a
     * reverse lookup of those coordinates.
     */
    private SingleShotLocationProvider.LocationCallback locationCallback = new SingleShotLocationProvider.LocationCallback() {

        // Built when the fragment is instantiated, using the token available at that point.
        TourProvider tourProvider = new TourProvider(token);

        @Override
        public void onNewLocationAvailable(SingleShotLocationProvider.GPSCoordinates location) {
            longitude = location.longitude;
            latitude = location.latitude;
            // A missing coordinate means no reading was obtained, so the user is asked to enable
            // location access.
            if (longitude != null && latitude != null) {
                tourProvider.getLocationForAddProperty(latitude, longitude)
                        .subscribe(locationPhoto -> {
                            // Each field is overwritten only with a non-empty value from the
                            // lookup; city and state are set only when both are present.
                            if (!locationPhoto.getState().equals("") &&
                                    !locationPhoto.getCity().equals("")) {
                                AddPropertyFirstFragment.this.location.setText(locationPhoto.getCity() + ", " + locationPhoto.getState());
                                locationByPhoto = locationPhoto.getCity() + ", " + locationPhoto.getState();
                            }
                            if (!locationPhoto.getAddress().equals(""))
                                AddPropertyFirstFragment.this.address.setText(locationPhoto.getAddress());
                            if (!locationPhoto.getZip().equals(""))
                                zip.setText(locationPhoto.getZip());
                        }, e -> Log.e(TAG, "Location retrieving exception: " + e));
            } else
                Toast.makeText(getActivity(), "Please, provide access to your location in settings.",
                        Toast.LENGTH_LONG).show();
        }
    };

    private boolean checkFields() {
        boolean isValid = true;
        // Only the zip length is checked, with a limit of nine characters: "123456789" passes and
        // "12345-6789" (ten characters) fails with an error on the field.
        if (zip.getText().length() > 9) {
            zip.setError(getString(R.string.too_big_zip));
            isValid = false;
        }
        return isValid;
    }

    /**
     * Hands the mode, the property and the current text of the three fields to the next fragment,
     * then adds it to the secondary container with a tag; the caller adds it to the back stack and
     * commits.
     */
    private void setPropertyInformation(FragmentTransaction fragmentTransaction,
                                        AddPropertySecondFragment nextFrag) {
        nextFrag.setItEdit(itEdit);
        nextFrag.setProperty(property);
        nextFrag.setAddress(address.getText().toString());
        nextFrag.setLocation(location.getText().toString());
        nextFrag.setZip(zip.getText().toString());
        fragmentTransaction.add(R.id.secondary_fragments_container, nextFrag, "ADD_PROPERTY_SECOND_FRAGMENT");
    }

    private void initStateAutoComplete() {
        handler = new Handler();
        locations = new ArrayList<>();
        adapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_item, locations);
        // Threshold 1 lets the dropdown show from one character, but requests are only sent from
        // three characters on.
        location.setThreshold(1);
        location.setAdapter(adapter);
        location.addTextChangedListener(
                new TextWatcher() {
                    private String input = "";
                    private final Runnable request = new Runnable() {
                        @Override
                        public void run() {
                            new StringsProvider()
                                    .retrieveLocations(input)
                                    .subscribe(list -> {
                                                // A response that arrives after the fragment has
                                                // left its activity is ignored.
                                                if (getActivity() == null)
                                                    return;
                                                locations.clear();
                                                locations.addAll(list);
                                                // A new adapter over the same list is attached on
                                                // each response, so the dropdown filters against the
                                                // fresh results.
                                                adapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_item, locations);
                                                location.setAdapter(adapter);
                                                adapter.notifyDataSetChanged();
                                            }, e -> Log.e(TAG, "Location retrieving exception: " + e)
                                    );
                        }
                    };

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Debounces requests: each change of three or more characters cancels the
                        // pending request and schedules a new one 700 ms later. Typing "Aus" then
                        // "Aust" within that time sends only "Aust".
                        if (s.length() >= 3) {
                            handler.removeCallbacks(request);
                            input = s.toString();
                            handler.postDelayed(request, 700);
                        } else {
                            handler.removeCallbacks(request);
                            // Clearing the adapter also empties the locations list it wraps, so a
                            // location typed after this fails the suggestion check until new
                            // results load.
                            adapter.clear();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture with returned data triggers the location lookup and the
        // preview.
        if (requestCode == CAM_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            try {
                SingleShotLocationProvider.requestSingleUpdate(getActivity(), locationCallback);
            } catch (Exception e) {
                Log.e(TAG, "Location retrieving exception: " + e);
                Toast.makeText(getActivity(), "Error occurred...",
                        Toast.LENGTH_LONG).show();
            }
            // With no output location given to the capture intent, the camera returns a small
            // thumbnail bitmap in the "data" extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            CrashlyticsLogger.INSTANCE.logNonFatalError(
                    new Exception("bitmap = " + bitmap + ", intent extra = " + data.getExtras() +
                            ", intent get (data) = " + data.getExtras().get("data")));
            // The thumbnail is saved to the media store so Picasso can load it by Uri, crop it to
            // a circle and resize it to 350 by 350 pixels.
            Uri imageUri = getImageUri(getActivity(), bitmap);
            Picasso.get().load(imageUri).transform(new CircleTransform()).resize(350, 350).into(imageViewForCamera);
        }
    }

    /**
     * Inserts the bitmap into the device's image store with the title "Title" and returns the Uri
     * parsed from the path returned.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public Property getProperty() {
        return property;
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    public Boolean getItEdit() {
        return itEdit;
    }

    /**
     * Must be set before onCreateView; a null value leaves the view unwired.
     */
    public void setItEdit(Boolean itEdit) {
        this.itEdit = itEdit;
    }
}
