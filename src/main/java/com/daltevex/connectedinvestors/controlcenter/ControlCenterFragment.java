/*
 * Builds a control-center screen for the signed-in user: onCreateView shows the user's name and
 * avatar, wires four shortcut buttons, two investor-count buttons and a debounced people search,
 * and sends each choice either to a fragment in the secondary container or to WebViewActivity.
 * Each onResume asks SingleShotLocationProvider for one location fix. Its callback stores
 * longitude and latitude and hands them to InvestorsCountProvider, whose reply runs the func
 * callable built in onCreateView to relabel the count buttons. The floating action button manager
 * is shared with the host through a RetainedFragment. Closing this screen, by that button or by
 * the toolbar icon, removes the fragment and sets the button back to opening the control center.
 */
package com.daltevex.connectedinvestors.controlcenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.RetainedFragment;
import com.daltevex.connectedinvestors.common.SingleShotLocationProvider;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ComposeMessageFragment;
import com.daltevex.connectedinvestors.dialogs.DialogsTabsSelectionListener;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionForumSelectionListener;
import com.daltevex.connectedinvestors.discussionsforum.discussions.fragments.PostDiscussionFragment;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.properties.propertieslist.PropertiesListFragment;
import com.daltevex.connectedinvestors.tours.ViewPagerManager;
import com.daltevex.connectedinvestors.webview.WebViewActivity;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ControlCenterFragment extends ViewPagerManagerFragment {
    private static final String TAG = ControlCenterFragment.class.getSimpleName();

    /**
     * Read from the stored User for this device in initAddPropertyText. It is null when that
     * lookup throws a NullPointerException, and the add-property button treats null the same as
     * false.
     */
    private Boolean isHaveProperty;

    /**
     * Injected through setViewPagerManager or, if still null, fetched from the RetainedFragment in
     * onDestroyView.
     */
    private ViewPagerManager viewPagerManager;


    /**
     * Passed to InvestorsCountProvider and to each SearchNetworkItemsProvider created here, so
     * setToken must be called before onCreateView for those requests to carry it.
     */
    private String token;

    private TextView profileNameTV;
    private ImageView profileImageView;

    private TextView investorChar;

    /**
     * Forwarded to the search adapters and to the PostDiscussionFragment and UsersListFragment
     * this screen opens.
     */
    private boolean isOpenedFromDF;

    private DiscussionForumSelectionListener discussionForumSelectionListener;

    private DialogsTabsSelectionListener dialogsTabsSelectionListener;

    private TextView addPropertyTV;

    private InvestorsCountProvider investorsCountProvider;

    /**
     * Replaced by a new instance on each search response, but always built over the same
     * searchNetworkItems list.
     */
    private AutocompleteArrayAdapter adapter;

    /**
     * One list shared by every adapter created here; each search response clears and refills it.
     */
    private List<SearchNetworkItem> searchNetworkItems;

    private AutoCompleteTextView autoCompleteTextView;

    /**
     * Loaded from shared preferences in onCreateView; the location callback shows the settings
     * dialog only when this is true.
     */
    private Boolean isTourShown;

    /**
     * Last fix delivered by the location callback. Either value may be null, and both are passed
     * as they are to the count request and to UsersListFragment.
     */
    private Float longitude;
    private Float latitude;

    /**
     * Built in onCreateView and run by InvestorsCountProvider after a successful count response,
     * once the new counts are stored.
     */
    private Callable<Void> func;

    private AutoCompleteTextViewManager autoCompleteTextViewManager;

    private FloatingActionButtonManager floatingActionButtonManager;

    private String previousTitle;

    // The Handler is created with the fragment on the main thread, so the debounced search runs on
    // the main looper. The pending search and its request are dropped in onDestroyView.
    private final Handler handler = new Handler();
    /**
     * Collects each search subscription so onDestroyView can cancel the ones still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Runs after each onResume request. When the tour has been shown and the fix lacks a
     * coordinate, it asks the user to open location settings. Choosing Cancel, or any case outside
     * that one, still requests the counts with whatever coordinates there are; choosing Settings
     * leaves the counts unrequested for this fix.
     */
    private SingleShotLocationProvider.LocationCallback locationCallback = gpsCoordinates -> {
        longitude = gpsCoordinates.longitude;
        latitude = gpsCoordinates.latitude;
        if (isTourShown != null && isTourShown && (longitude == null || latitude == null)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Location settings");
            builder.setMessage("Network location provider is not enabled! Please select Mode to \"High accuracy\" or \"Battery saving\" in the location settings.\nWant to go to the location settings menu?");
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "Settings",
                    (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                        dialog.dismiss();

                        getActivity().startActivity(intent);
                    });
            builder.setNegativeButton(
                    "Cancel",
                    (dialog, which) -> {
                        dialog.cancel();
                        investorsCountProvider.retrieveCountOfInvestors(longitude, latitude, func);
                    });

            builder.show();
        } else {
            investorsCountProvider.retrieveCountOfInvestors(longitude, latitude, func);
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_control_center, container, false);


        // The host keeps shared managers in a retained fragment under this tag; it is used only
        // when no manager was injected through the setter.
        RetainedFragment dataFragment = (RetainedFragment) getFragmentManager().findFragmentByTag("RetainedFragment");

        if (floatingActionButtonManager == null && dataFragment != null) {
            floatingActionButtonManager = dataFragment.getFloatingActionButtonManager();
        }

        // Requires floatingActionButtonManager to be non-null at this point. The click listener
        // set further down on the same button is assigned after this call.
        floatingActionButtonManager.setFABOnClickListenerToPopBackStack();

        // Defaults to false when the key was never written, which keeps the location-settings
        // dialog from appearing.
        isTourShown = getActivity().getSharedPreferences("shared_preferences",
                Context.MODE_PRIVATE).getBoolean("isTourShown", false);

        toolbarTitle = root.findViewById(R.id.toolbar_title);
        toolbarIcon = root.findViewById(R.id.toolbar_icon);


        profileNameTV = root.findViewById(R.id.profile_name);
        profileImageView = root.findViewById(R.id.profile_image);
        investorChar = root.findViewById(R.id.profile_name_char);

        // The name is first and last name joined by a space. The user is fetched from the host
        // activity each time, so the host must be a ContainerActivity.
        profileNameTV.setText(((ContainerActivity) getActivity()).getUser_2().getFirstName() + " " + ((ContainerActivity) getActivity()).getUser_2().getLastName());

        // The letter-on-color avatar is used when a color is set or no avatar URL exists; only a
        // non-empty URL with no color loads the image through Picasso, cropped to a circle.
        if (((ContainerActivity) getActivity()).getUser_2().getAvatarColor() != null || ((ContainerActivity) getActivity()).getUser_2().getAvatar() == null || ((ContainerActivity) getActivity()).getUser_2().getAvatar().isEmpty()) {
            CIColor avatarColor = ((ContainerActivity) getActivity()).getUser_2().getAvatarColor();

            // The initial is the first letter of the first name, or of the last name when the
            // first is empty. With both empty the letter is hidden and only the circle shows.
            if (!((ContainerActivity) getActivity()).getUser_2().getFirstName().equals(""))
                investorChar.setText("" + ((ContainerActivity) getActivity()).getUser_2().getFirstName().charAt(0));
            else if (!((ContainerActivity) getActivity()).getUser_2().getLastName().equals(""))
                investorChar.setText("" + ((ContainerActivity) getActivity()).getUser_2().getLastName().charAt(0));
            else
                investorChar.setVisibility(View.INVISIBLE);

            // Alpha 150 of 255 gives a tint that is about 59% opaque over the avatar color. Without
            // a color the circle keeps its own.
            if (avatarColor != null)
                profileImageView.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, avatarColor.getR(), avatarColor.getG(), avatarColor.getB())));
            profileImageView.setVisibility(View.VISIBLE);
        } else {
            Picasso.get()
                    .load(((ContainerActivity) getActivity()).getUser_2().getAvatar())
                    .fit()
                    .transform(new CircleTransform())
                    .into(profileImageView);
            investorChar.setVisibility(View.INVISIBLE);
        }

        profileImageView.setOnClickListener(view -> {
        });

        Button nearYouBtn = root.findViewById(R.id.near_you);
        Button yourAreasBtn = root.findViewById(R.id.your_areas);
        addPropertyTV = root.findViewById(R.id.add_property_tv);

        ImageButton getFundedImgBtn = root.findViewById(R.id.get_funded_btn);
        ImageButton addPropertyImgBtn = root.findViewById(R.id.add_property_btn);
        ImageButton composeMessageImgBtn = root.findViewById(R.id.compose_message_btn);
        ImageButton addPostImgBtn = root.findViewById(R.id.add_post_btn);

        // Closing by the floating button removes this fragment and switches the button back to
        // opening the control center.
        floatingActionButtonManager.getFloatingActionButton().setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ControlCenterFragment FloatingActionButton clicked");
            getFragmentManager().beginTransaction().remove(this).commit();
            floatingActionButtonManager.setFABOnClickListenerOpenCC();
        });

        // Both counts show 0 until a count response arrives and func relabels them.
        nearYouBtn.setText(getString(R.string.near_you, 0));
        yourAreasBtn.setText(getString(R.string.your_areas, 0));

        // Uses the token as it stands when the view is created; a later setToken does not reach
        // this provider.
        investorsCountProvider = new InvestorsCountProvider(token);

        // Retrofit delivers enqueue callbacks on the Android main thread, so the buttons can be
        // updated here. A null near count shows a separate label, and the button then shows a
        // toast asking to enable the network provider instead of opening the list.
        func = () -> {
            yourAreasBtn.setText(getString(R.string.your_areas, investorsCountProvider.getAreas()));
            if(investorsCountProvider.getNear() != null) {
                nearYouBtn.setText(getString(R.string.near_you, investorsCountProvider.getNear()));
                nearYouBtn.setOnClickListener(v -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("ControlCenterFragment nearYou clicked");
                    onInvestorsButtonsClick(true);
                });
            }
            else {
                nearYouBtn.setText(getString(R.string.near_you_null));
                nearYouBtn.setOnClickListener(v -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("ControlCenterFragment nearYou clicked");
                    Toast.makeText(getActivity(), getString(R.string.enable_network_provider), Toast.LENGTH_SHORT).show();
                });
            }
            return null;
        };

        // Opens the users list with near set to false; unlike the near button, this listener is
        // set at once, before any count arrives.
        yourAreasBtn.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ControlCenterFragment yourAreas clicked");
            onInvestorsButtonsClick(false);
        });

        searchNetworkItems = new ArrayList<>();

        adapter = new AutocompleteArrayAdapter(getActivity(),
                R.layout.search_network_item, searchNetworkItems);

        autoCompleteTextView = root.findViewById(R.id.search_et);


        // Each adapter gets the text view, the forum flag and the fragment manager; the adapter
        // rebuilt after a search repeats these three settings.
        adapter.setAutoCompleteTextView(autoCompleteTextView);
        adapter.setOpenedFromDF(isOpenedFromDF);
        adapter.setFragmentManager(getFragmentManager());

        // Matches the 3-character minimum used by the text watcher below.
        autoCompleteTextView.setThreshold(3);
        autoCompleteTextView.setAdapter(adapter);

        // Searches are debounced: a request runs 700 ms after the last change of at least 3 characters
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            // Set just before each post, so the request that finally runs searches the most recent
            // text.
            private String input = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a, b, c, d quickly: from abc on, each keystroke removes the pending
                // request and posts a new one, so only abcd is searched 700 ms after the last key.
                // Deleting back to ab cancels any pending search and empties the list.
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            // Posted to the main-thread handler; the subscription it creates is kept in
            // disposables so onDestroyView can cancel it.
            private final Runnable request = new Runnable() {
                @Override
                public void run() {
                    // A new provider is built for each search with the fragment's current token.
                    disposables.add(new SearchNetworkItemsProvider(token).retrieveSearchResults(input)
                            .subscribe(
                                    contacts -> {
                                        searchNetworkItems.clear();
                                        // An empty result is replaced by a single placeholder item
                                        // carrying the no-results text, so the dropdown still
                                        // shows a row.
                                        if (contacts.size() == 0) {
                                            searchNetworkItems.add(new SearchNetworkItem(1, "There is no results", "", "avatar", "", "", null));
                                        } else {
                                            searchNetworkItems.addAll(contacts);
                                        }
                                        // A new adapter over the refilled list is set on the view
                                        // each time, with the same three settings as the first
                                        // one.
                                        adapter = new AutocompleteArrayAdapter(getActivity(),
                                                R.layout.search_network_item, searchNetworkItems);

                                        adapter.setAutoCompleteTextView(autoCompleteTextView);
                                        adapter.setOpenedFromDF(isOpenedFromDF);
                                        adapter.setFragmentManager(getFragmentManager());

                                        autoCompleteTextView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                    ,
                                    e -> Log.e(TAG, "Investors retrieving exception: " + e)));
                }
            };
        });


        // Opens the funding page in WebViewActivity, passing the page address, title and a false
        // isPreLogin flag as extras.
        getFundedImgBtn.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ControlCenterFragment getFunded button clicked");
            Utils.logEventFirebaseAnalytics("app_get_funded");
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://funding.example/borrower-apply?action=flip");
            bundle.putString("title", "Get Funded");
            bundle.putBoolean("isPreLogin", false);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        composeMessageImgBtn.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ControlCenterFragment composeMessage button clicked");
            Utils.logEventFirebaseAnalytics("app_send_message");

            // The floating button is clicked first, running whatever listener it holds at that
            // moment. ComposeMessageFragment then replaces the secondary container and goes on the
            // back stack, so Back returns to the previous content.
            if (floatingActionButtonManager != null) {
                floatingActionButtonManager.performFABClick();
            }

            ComposeMessageFragment composeMessageFragment = new ComposeMessageFragment();
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.secondary_fragments_container, composeMessageFragment, "COMPOSE_MESSAGE_FRAGMENT");
            ft.addToBackStack("COMPOSE_MESSAGE_FRAGMENT");
            ft.commit();

        });

        addPostImgBtn.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ControlCenterFragment addPost button clicked");
            Utils.logEventFirebaseAnalytics("app_add_post");

            if (floatingActionButtonManager != null) {
                floatingActionButtonManager.performFABClick();
            }

            PostDiscussionFragment postDiscussionFragment = new PostDiscussionFragment();
            // Same order as the compose button: click the floating button, then replace the
            // secondary container with the post editor on the back stack.
            postDiscussionFragment.setOpenedFromDF(isOpenedFromDF);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.secondary_fragments_container, postDiscussionFragment, "POST_DISCUSSION_FRAGMENT");
            ft.addToBackStack("POST_DISCUSSION_FRAGMENT");
            ft.commit();
        });

        initAddPropertyText();
        addPropertyImgBtn.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ControlCenterFragment addProperty button clicked");
            // Only a true flag opens the user's own listings; false or null sends the user to the
            // add-property web page instead.
            if (isHaveProperty != null && isHaveProperty) {
                if (floatingActionButtonManager != null) {
                    floatingActionButtonManager.performFABClick();
                }

                PropertiesListFragment propertiesListFragment = new PropertiesListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mapButton", "userListButton");
                propertiesListFragment.setArguments(bundle);
                // Looks up the stored User for the current device id and passes that User's id to
                // the list fragment.
                propertiesListFragment.setUserId(Realm.getDefaultInstance().where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity().getApplication())).findFirst().getId());
                propertiesListFragment.setUsersProps(true);
                propertiesListFragment.setTitle("Your properties for sale");

                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.secondary_fragments_container, propertiesListFragment, "PROPERTIES_LIST_FRAGMENT");
                ft.addToBackStack("PROPERTIES_LIST_FRAGMENT");
                ft.commit();
            } else {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://portal.example/property-v3/creation-flow?app=true");
                bundle.putString("title", "Add Property");
                bundle.putBoolean("isPreLogin", false);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });

        return root;
    }

    /**
     * Opens UsersListFragment with the near flag and the last known coordinates, which are still
     * null if no fix has arrived. It is added over the current content rather than replacing it
     * and put on the back stack; the floating button is clicked after the commit.
     */
    private void onInvestorsButtonsClick(boolean near) {
        UsersListFragment usersListFragment = new UsersListFragment();
        usersListFragment.setNear(near);
        usersListFragment.setOpenedFromDF(isOpenedFromDF);
        usersListFragment.setLongitude(longitude);
        usersListFragment.setLatitude(latitude);

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.secondary_fragments_container, usersListFragment, "USERS_LIST_FRAGMENT");
        ft.addToBackStack("USERS_LIST_FRAGMENT");
        ft.commit();

        if (floatingActionButtonManager != null) {
            floatingActionButtonManager.performFABClick();
        }
    }

    /**
     * Drops the pending search and its request, and clears the view pager's clicked-tab flag when
     * this view goes away. The manager is taken from the retained fragment if it was not injected.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message, not only the search runnable.
        handler.removeCallbacksAndMessages(null);
        // clear disposes the current subscriptions but leaves the container usable, so a view
        // created later can add new ones.
        disposables.clear();
        RetainedFragment dataFragment = (RetainedFragment) getFragmentManager().findFragmentByTag("RetainedFragment");

        if (viewPagerManager == null && dataFragment != null) {
            viewPagerManager = dataFragment.getViewPagerManager();
        }

        if (viewPagerManager.isClickedTab()) {
            viewPagerManager.setClickedTab(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh fix is requested on each resume, so the counts are reloaded whenever the screen
        // comes back.
        try {
            SingleShotLocationProvider.requestSingleUpdate(getActivity(), locationCallback);
        } catch (Exception e) {
            // Any exception thrown by the request call is reported as a location-access toast, and
            // no count request follows from this resume.
            Toast.makeText(getActivity(), "Please, provide access to your location in settings", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the have-property flag of the stored User for this device and labels the add-property
     * button to match. A missing User, or any other NullPointerException in the chain, leaves the
     * flag null, which gives the Add Property label.
     */
    private void initAddPropertyText() {
        try {
            this.isHaveProperty = Realm.getDefaultInstance().where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity())).findFirst().getHaveProperty();
        } catch (NullPointerException npe) {
            isHaveProperty = null;
            Log.e(TAG, "initAddPropertyText exception: " + npe);
        }

        if (isHaveProperty != null && isHaveProperty) {
            addPropertyTV.setText("Your Properties");
        } else {
            addPropertyTV.setText("Add Property");
        }
    }

    /**
     * Sets the title and makes the toolbar icon close this screen the same way the floating button
     * does. It uses toolbarTitle and toolbarIcon, which onCreateView assigns, so it must run after
     * the view exists.
     */
    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        toolbarTitle.setText("Control Center");
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ControlCenterFragment toolbar back arrow button clicked");
            getFragmentManager().beginTransaction().remove(this).commit();
            floatingActionButtonManager.setFABOnClickListenerOpenCC();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lets the host inject the manager; onCreateView otherwise takes it from the retained
     * fragment.
     */
    @Override
    public void setFloatingActionButtonManager(FloatingActionButtonManager floatingActionButtonManager) {
        this.floatingActionButtonManager = floatingActionButtonManager;
    }

    public void setViewPagerManager(ViewPagerManager viewPagerManager) {
        this.viewPagerManager = viewPagerManager;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isOpenedFromDF() {
        return isOpenedFromDF;
    }

    public DiscussionForumSelectionListener getDiscussionForumSelectionListener() {
        return discussionForumSelectionListener;
    }

    public void setDiscussionForumSelectionListener(DiscussionForumSelectionListener discussionForumSelectionListener) {
        this.discussionForumSelectionListener = discussionForumSelectionListener;
    }

    public void setOpenedFromDF(boolean openedFromDF) {
        isOpenedFromDF = openedFromDF;
    }

    public DialogsTabsSelectionListener getDialogsTabsSelectionListener() {
        return dialogsTabsSelectionListener;
    }

    public void setDialogsTabsSelectionListener(DialogsTabsSelectionListener dialogsTabsSelectionListener) {
        this.dialogsTabsSelectionListener = dialogsTabsSelectionListener;
    }

    public AutoCompleteTextViewManager getAutoCompleteTextViewManager() {
        return autoCompleteTextViewManager;
    }

    public void setAutoCompleteTextViewManager(AutoCompleteTextViewManager autoCompleteTextViewManager) {
        this.autoCompleteTextViewManager = autoCompleteTextViewManager;
    }
    public String getPreviousTitle() {
        return previousTitle;
    }

    public void setPreviousTitle(String previousTitle) {
        this.previousTitle = previousTitle;
    }
}
