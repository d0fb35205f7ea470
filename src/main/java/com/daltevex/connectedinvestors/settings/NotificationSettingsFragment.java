/*
 * Fragment that loads the notification types from SettingsProvider into a spinner, with the active
 * type preselected, and saves the chosen type's key when the button is pressed. The progress bar
 * shows while loading or saving, and the save click is ignored while it is visible. onCreateView
 * hides the host's bottom buttons and onDestroyView shows them again, so the host must be a
 * ContainerActivity.
 */
package com.daltevex.connectedinvestors.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.TypeNotification;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsFragment extends ViewPagerManagerFragment {

    private String TAG = "NotificationSettingsFragment";
    private Spinner notificationSpinner;
    private Spinner viaSpinner;
    /**
     * Built when the fragment object is created, from the token value the superclass holds at that
     * moment.
     */
    private SettingsProvider settingsProvider = new SettingsProvider(token);
    private ProgressBar progressBar;

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        toolbarIcon.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(TAG + " toolbar back arrow button clicked");
            // Removes only this fragment with a new transaction; the bottom buttons come back
            // through onDestroyView.
            getFragmentManager().beginTransaction().remove(this).commit();
        });
        toolbarTitle.setText(getString(R.string.notification_settings_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_notification_settings, container, false);

        //hide the bottom navigation buttons
        ((ContainerActivity) getActivity()).removeBottomButtons();

        // setUpToolbar uses toolbarTitle and toolbarIcon, so it only works after this method has
        // assigned them.
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);

        /*Toolbar*/
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);

        /*ProgressBar*/
        progressBar = rootView.findViewById(R.id.progress_bar);
        displayProgressBar();

        notificationSpinner = rootView.findViewById(R.id.receive_notification_spinner);

        final List<String> spinnerArray = new ArrayList<String>();
        final List<TypeNotification> typeNotificationList = new ArrayList<>();
        // An error status or no connection completes without settings, and other failures end in
        // the error handler; both hide the progress bar too.
        settingsProvider.getNotificationSettings()
                .subscribe(data -> {
                    // The last active type in the list wins and, if none is active, the first one
                    // is chosen. With active flags false, true, true the spinner opens on index 2.
                    int selected = 0;
                    for (int i = 0; i < data.getTypeNotification().size(); i++) {

                        typeNotificationList.add(data.getTypeNotification().get(i));
                        spinnerArray.add(data.getTypeNotification().get(i).getName());
                        if (data.getTypeNotification().get(i).isActive())
                            selected = i;
                    }

                    // Names are added in the same order as typeNotificationList, so a spinner
                    // position indexes both lists.
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, spinnerArray);
                    notificationSpinner.setAdapter(spinnerArrayAdapter);
                    notificationSpinner.setSelection(selected);
                    hideProgressBar();
                }, throwable -> hideProgressBar(), this::hideProgressBar);


        final Button button = rootView.findViewById(R.id.save_btn);
        button.setOnClickListener(view -> {
            // A visible progress bar means a load or save is still running, and an empty type list
            // means nothing has loaded yet; either way the click does nothing.
            if (progressBar.getVisibility() != View.VISIBLE && typeNotificationList.size() > 0) {
                CrashlyticsLogger.INSTANCE.logUserAction("PagesSettingsActivity notification settings save button clicked");
                displayProgressBar();
                // The button stays disabled until the save ends, which blocks a second request.
                button.setEnabled(false);

                // Sends the key of the type at the spinner's selected position.
                settingsProvider.changeNotificationSettings(typeNotificationList.get(notificationSpinner.getSelectedItemPosition()).getKey())
                        .subscribe(data -> {
                            hideProgressBar();
                            button.setEnabled(true);
                            Toast.makeText(getActivity(), "Save successful", Toast.LENGTH_SHORT).show();
                        }, throwable -> {
                            hideProgressBar();
                            button.setEnabled(true);
                            Toast.makeText(getActivity(), "Save failed", Toast.LENGTH_SHORT).show();
                        }, () -> {
                            hideProgressBar();
                            button.setEnabled(true);
                        });

            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The bottom buttons hidden in onCreateView are shown again here when this view is
        // destroyed.
        super.onDestroyView();

        //after destroy show bottom navigation buttons
        ((ContainerActivity) getActivity()).showBottomButtons();
    }

    private void displayProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

}
