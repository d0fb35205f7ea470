/*
 * Lets the user add one location to their profile by picking from server suggestions in an
 * AutoCompleteTextView. On creation it reads the device user's token from Realm and sets up the
 * field: edits of three or more characters schedule a delayed lookup through StringsProvider,
 * whose results refill two parallel lists, locations and locationsName. Tapping a suggestion
 * stores the matching Location; OK sends its id through BooleanProvider and, on success, appends
 * it to the LocationsProfileViewRecyclerAdapter supplied through the setter and closes the dialog.
 */
package com.daltevex.connectedinvestors.settings;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.login.StringsProvider;
import com.daltevex.connectedinvestors.model.realm.Location;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.profile.BooleanProvider;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class AddLocationDialog extends DialogFragment {

    private String token;
    private TextView okButton;
    private TextView closeDialog;
    private AutoCompleteTextView autoCompleteTextView;
    private ArrayAdapter<String> adapter;
    private List<Location> locations;
    private List<String> locationsName;
    private Location location;

    private static final String TAG = "AddLocationDialog";
    LocationsProfileViewRecyclerAdapter locationsProfileViewRecyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_add_location, null);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A User row for the current device must exist: otherwise findFirst returns null and
        // getToken throws during onCreateView.
        try (Realm realm = Realm.getDefaultInstance()) {
            token = realm
                    .where(User.class)
                    .equalTo("deviceId", Utils.getCurrentDeviceId(getActivity()))
                    .findFirst().getToken();
        }

        autoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.location_add);
        initStateAutoComplete();
        okButton = (TextView) view.findViewById(R.id.add_location_dialog_ok);
        okButton.setOnClickListener(view1 -> {
            CrashlyticsLogger.INSTANCE.logUserAction("AddLocationDialog ok button clicked");
            // Sends only when the text is non-empty, is one of the current suggestion names, and a
            // suggestion was tapped since the last edit; a name typed in full rather than tapped
            // leaves location null, so OK does nothing.
            if (!autoCompleteTextView.getText().toString().isEmpty() && this.locationsName.contains(autoCompleteTextView.getText().toString()) && this.location != null) {
                new BooleanProvider(token).setUsersLocations(new int[]{this.location.getId()}).subscribe(
                        bool -> {
                            // The location is added locally only after the server call succeeds;
                            // on failure the dialog stays open and the list is unchanged.
                            locationsProfileViewRecyclerAdapter.addNewLocation(this.location);
                            locationsProfileViewRecyclerAdapter.notifyDataSetChanged();
                            dismiss();
                        },
                        e -> {
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                            Log.e(TAG, "addLocation error:" + e);
                        }
                );

            } else if (!autoCompleteTextView.getText().toString().isEmpty() && !this.locationsName.contains(autoCompleteTextView.getText().toString())) {
                Toast.makeText(getActivity(), "Please, select a autoCompleteTextView from the list", Toast.LENGTH_LONG).show();
            }
        });

        closeDialog = (TextView) view.findViewById(R.id.add_location_dialog_close);
        closeDialog.setOnClickListener(view1 -> {
            CrashlyticsLogger.INSTANCE.logUserAction("AddLocationDialog closeDialog button clicked");
            dismiss();
        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any keyboard the field opened, using the field's window token; this relies on
        // onCreateView having set autoCompleteTextView.
        imm.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
    }

    private void initStateAutoComplete() {

        locations = new ArrayList<>();
        locationsName = new ArrayList<>();
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.dropdown_item, locationsName);
        // Threshold 1 lets the dropdown filter from the first character, though new suggestions
        // are only fetched from three characters on.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setAdapter(adapter);

        autoCompleteTextView.addTextChangedListener(new TextWatcher() {

            // Holds the text of the latest qualifying edit and is read when request runs, not when
            // it was scheduled.
            private String input = "";
            private Handler handler = new Handler();
            private final Runnable request = new Runnable() {
                @Override
                public void run() {
                    StringsProvider stringsProvider = new StringsProvider();
                    stringsProvider.retrieveLocationsWithLatLng(input).subscribe(
                            locs -> {
                                // The response can arrive after the dialog is detached; returning
                                // early avoids building an adapter without a context.
                                if (getActivity() == null) {
                                    return;
                                }
                                // Both lists are cleared and refilled in the same loop so index i
                                // of locationsName names locations.get(i), which the item-click
                                // lookup relies on.
                                locationsName.clear();
                                locations.clear();
                                for (int i = 0; i < locs.size(); i++) {
                                    locations.add(locs.get(i));
                                    locationsName.add(locs.get(i).getArea());
                                }
                                adapter = new ArrayAdapter<String>(getActivity(), R.layout.dropdown_item, locationsName);
                                autoCompleteTextView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                            },
                            e -> {
                                Log.e(TAG, "Location retrieving exception: " + e);

                            }
                    );
                }
            };

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit drops the previous selection, so OK needs a suggestion tapped after the
                // latest change.
                location = null;
                if (s.length() >= 3) {
                    // Each qualifying edit cancels the pending request and reschedules it 700 ms
                    // later, so typing "Aus" then "Aust" within that window sends one request, for
                    // "Aust".
                    handler.removeCallbacks(request);
                    input = s.toString();
                    handler.postDelayed(request, 700);
                } else {
                    handler.removeCallbacks(request);
                    adapter.clear();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //item click selection
        // The position indexes the shown, possibly filtered, names, so the tapped name is looked up
        // in locationsName, whose index matches locations.
        autoCompleteTextView.setOnItemClickListener((parent, v, position, id) -> {
            // indexOf returns the first match, so duplicate area names all resolve to the first
            // such location.
            location = locations.get(locationsName.indexOf(parent.getItemAtPosition(position)));
        });
    }

    public LocationsProfileViewRecyclerAdapter getLocationsProfileViewRecyclerAdapter() {
        return locationsProfileViewRecyclerAdapter;
    }

    /**
     * Must be set before a successful OK, since the success handler calls addNewLocation and
     * notifyDataSetChanged on this adapter.
     */
    public void setLocationsProfileViewRecyclerAdapter(LocationsProfileViewRecyclerAdapter locationsProfileViewRecyclerAdapter) {
        this.locationsProfileViewRecyclerAdapter = locationsProfileViewRecyclerAdapter;
    }
}
