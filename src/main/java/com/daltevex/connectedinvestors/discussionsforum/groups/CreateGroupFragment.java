/*
 * Screen that collects a new group's name, description, public flag and location, then posts the
 * group through GroupsProvider and removes itself when the post succeeds. Typing in the location
 * field schedules a delayed lookup on locationHandler. Its results refill the parallel locations
 * and locationsName lists and get a fresh dropdown adapter. Picking a suggestion stores its id in
 * postCode, so checkFields passes only after a pick whose name is still among the current
 * suggestions. The create button disables itself while a request is pending and comes back on
 * after a validation failure or a failed post.
 */
package com.daltevex.connectedinvestors.discussionsforum.groups;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.login.StringsProvider;
import com.daltevex.connectedinvestors.model.realm.Location;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupFragment extends ViewPagerManagerFragment {

    private static final String TAG = CreateGroupFragment.class.getSimpleName();
    /**
     * Id of the Location last picked from the dropdown. It stays null until an item is clicked, is
     * cleared when the location text is edited, and is sent with the new group.
     */
    private Integer postCode;
    /**
     * Shared with the location text watcher so that onDestroyView can drop a pending delayed
     * lookup once the views are gone.
     */
    private final android.os.Handler locationHandler = new android.os.Handler();

    public AutoCompleteTextView autoCompleteTextView;
    /**
     * Suggestions from the latest lookup, kept index-aligned with locationsName, whose entries are
     * their areas.
     */
    private List<Location> locations;
    private List<String> locationsName;
    private ArrayAdapter<String> adapter;
    public Button create;
    public CheckBox isPublic;
    public EditText groupName, groupDescription;
    public GroupsProvider groupsProvider;
    private ProgressBar progressBar;

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_create_group, container, false);
        initView();
        // Built from the token held by the base fragment; in this class only the create listener
        // uses it.
        groupsProvider = new GroupsProvider(token);
        return rootView;
    }

    private void initView() {
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        isPublic = rootView.findViewById(R.id.is_public);
        progressBar = rootView.findViewById(R.id.progress_bar);
        autoCompleteTextView = rootView.findViewById(R.id.search_location);
        groupName = rootView.findViewById(R.id.group_name);
        groupDescription = rootView.findViewById(R.id.group_description);
        create = rootView.findViewById(R.id.create_group);
        initStateAutoComplete();
        autoCompleteTextView.setOnItemClickListener((parent, view, position, id) ->
        {
            // Position indexes the possibly filtered dropdown, so the clicked name is looked up in
            // locationsName, which is filled in the same order as locations.
            int index = locationsName.indexOf(parent.getItemAtPosition(position));
            // If the clicked name is not found, postCode stays null and checkFields rejects the
            // form.
            postCode = index >= 0 ? locations.get(index).getId() : null;
        });
        create.setOnClickListener(createListener);
    }

    @Override
    public void onDestroyView() {
        // Cancels any queued location request so its callback cannot run against a destroyed view.
        locationHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        toolbarTitle.setText("Create Group");

        toolbarIcon.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " toolbar back arrow button clicked");
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Removes this fragment with a transaction instead of popping the back stack.
            transaction.remove(CreateGroupFragment.this).commit();
        });
    }

    private void initStateAutoComplete() {
        locations = new ArrayList<>();
        locationsName = new ArrayList<>();
        // The adapter starts out backed by locationsName; every completed lookup replaces it with
        // a new adapter over the same list.
        adapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_item, locationsName);
        // A threshold of 1 lets the dropdown appear after one character, though lookups only start
        // at three.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setAdapter(adapter);
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            private String input = "";
            private android.os.Handler handler = locationHandler;
            // Debounced location lookup, fired after typing pauses
            private final Runnable request = new Runnable() {
                @Override
                public void run() {
                    StringsProvider stringsProvider = new StringsProvider();
                    stringsProvider.retrieveLocationsWithLatLng(input)
                            .subscribe((List<Location> mLocations) -> {
                                // The response can arrive after the fragment has lost its view or
                                // activity; touching widgets then would fail, so the result is
                                // dropped.
                                if (getView() == null || getActivity() == null) {
                                    return;
                                }
                                // Both lists are rebuilt in the same loop so that position i in
                                // locationsName still maps to locations.get(i), which the
                                // item-click handler relies on.
                                locationsName.clear();
                                locations.clear();
                                for (int i = 0; i < mLocations.size(); i++) {
                                    locations.add(mLocations.get(i));
                                    locationsName.add(mLocations.get(i).getArea());
                                }
                                adapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_item, locationsName);
                                autoCompleteTextView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }, throwable -> {
                                // Errors are only logged; the previous suggestions stay in place.
                                Log.e(TAG, "Location retrieving exception: " + throwable);
                            });
                }
            };

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                postCode = null;
                // Debounce: each change with three or more characters cancels the queued lookup
                // and posts it again 700 ms later with the latest text. Typing "Bos" and then
                // "Bost" within 700 ms cancels the first lookup, so only "Bost" is requested.
                if (s.length() >= 3) {
                    handler.removeCallbacks(request);
                    input = s.toString();
                    handler.postDelayed(request, 700);
                } else {
                    // Below three characters, any queued lookup is cancelled and the current
                    // suggestions are emptied.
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
        });
    }

    View.OnClickListener createListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " create button clicked");
            // Disabled first so repeated taps cannot post the group twice; every failure path
            // enables it again, while success leaves it disabled as the fragment is removed.
            view.setEnabled(false);
            if (checkFields()) {
                progressBar.setVisibility(View.VISIBLE);
                // The third argument is the negation of the public checkbox, and postCode is the
                // id picked from the dropdown.
                groupsProvider.postGroup(groupName.getText().toString(),
                        groupDescription.getText().toString(), !isPublic.isChecked(), postCode)
                        .subscribe(group -> {
                            Toast.makeText(getActivity(), "Group created. Waiting for approve. " + group.getName(), Toast.LENGTH_SHORT).show();
                            Log.d(TAG, "GROUP ID: " + group.getId().toString());
                            progressBar.setVisibility(View.GONE);
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.remove(CreateGroupFragment.this).commit();
                        }, throwable -> {
                            Log.e(TAG, "Group creating exception: " + throwable);
                            Toast.makeText(getActivity(), "Group was not created", Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            view.setEnabled(true);
                        });
            } else {
                view.setEnabled(true);
            }
        }
    };

    /**
     * Valid only when name, description and location are non-empty and the location text exactly
     * matches one of the latest suggestions and was picked from the dropdown.
     */
    private boolean checkFields() {
        if (groupName.getText().length() > 0 && autoCompleteTextView.getText().length() > 0 && groupDescription.getText().length() > 0) {
            if (postCode == null || !locationsName.contains(autoCompleteTextView.getText().toString())) {
                Toast.makeText(getActivity(), getString(R.string.select_from_dropdown), Toast.LENGTH_SHORT).show();
            } else {
                return true;
            }
        } else Toast.makeText(getActivity(), R.string.fill_location_and_name, Toast.LENGTH_SHORT).show();
        return false;
    }
}
