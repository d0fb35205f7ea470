/*
 * Screen for writing a direct message. It picks a recipient, checks the text, posts it, and then
 * swaps itself for the resulting conversation. The caller sets the companion, user, property,
 * address and friend fields before the view is built, and onCreateView reads them once to choose
 * between a fixed recipient and a searchable one. A free recipient field gets a debounced network
 * search whose results feed an autocomplete adapter; the friends list opened from the add button
 * can also fill the field and the friend fields. The send handler picks the recipient id by a
 * fixed order of checks, and every branch shares one error path that re-enables the button.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.CustomPhoneUtils;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.KeyboardUtils;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.controlcenter.AutocompleteArrayAdapter;
import com.daltevex.connectedinvestors.controlcenter.SearchNetworkItem;
import com.daltevex.connectedinvestors.controlcenter.SearchNetworkItemsProvider;
import com.daltevex.connectedinvestors.model.realm.ProfileInfo;
import com.daltevex.connectedinvestors.model.realm.User;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ComposeMessageFragment extends ViewPagerManagerFragment {

    private ProgressBar progressBar;
    private ProfileInfo profileInfo;
    /**
     * An empty default means there is no fixed recipient, so onCreateView turns on the search
     * instead of locking the field.
     */
    private String companion = "";
    /**
     * When set, the send path posts a property-linked message to userId and skips every other
     * recipient check.
     */
    private Integer propertyId = null;
    /**
     * Preset recipient id. It is compared with the current device's user to block messaging
     * oneself, and it is the target when no property, friend or search pick applies.
     */
    private Integer userId;

    private ImageView friendsButton;
    private EditText text;
    private ImageButton send;
    private String address;
    /**
     * Backing list shared with each adapter built for the recipient search; each search result
     * clears and refills it in place.
     */
    private List<SearchNetworkItem> users;
    /**
     * Replaced on every search result, so the send handler asks the most recent adapter for the
     * selected suggestion.
     */
    private AutocompleteArrayAdapter adapter;

    /**
     * Set together with friendId by the friends list. A friend counts only while the recipient
     * field still reads exactly this name.
     */
    private String friendName;
    private Integer friendId;

    TextView addressTv;

    private AutoCompleteTextView to;
    private static final String TAG = "ComposeMessageFragment";
    private KeyboardUtils.SoftKeyboardToggleListener keyboardToggleListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_compose_message, container, false);
        progressBar = rootView.findViewById(R.id.progress_bar);

        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);

        to = rootView.findViewById(R.id.to);

        text = rootView.findViewById(R.id.compose);

        addressTv = rootView.findViewById(R.id.address);

        send = rootView.findViewById(R.id.send_button);
        friendsButton = rootView.findViewById(R.id.add_button);

        text.setHint(getString(R.string.text));

        to.requestFocus();

        // Tints the recipient field's background transparent so no underline shows.
        to.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),android.R.color.transparent),
                PorterDuff.Mode.SRC_IN);

        // Looks up the user row for this device to detect a message addressed to oneself; the
        // instance is closed once the check is done.
        Realm realm = Realm.getDefaultInstance();
        User me = realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity())).
                findFirst();

        // A null userId skips the check, so a free-choice compose is never disabled here.
        if (userId != null && userId.equals(me.getId())) {
            text.setHint(getString(R.string.message_to_yourself));
            text.setEnabled(false);
            send.setEnabled(false);
            send.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.rectangle_green_buttons_not_clickable));
        }
        realm.close();

        if (address != null) {
            addressTv.setVisibility(View.VISIBLE);
            addressTv.setText("Address: "+ address);
        }

        // A non-empty companion locks the recipient: the field is filled and disabled and the
        // friends button is hidden, so no search or friend pick can change it.
        if (companion != null && !companion.isEmpty()) {
            to.setText(companion);
            to.setEnabled(false);
            friendsButton.setVisibility(View.GONE);
        } else {

            // Done on the keyboard moves focus to the message body.
            to.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    text.requestFocus();
                    return true;
                }
                return false;
            });
            initToAutocomplete();
        }

        friendsButton.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ComposeMessageFragment friends button clicked");
            FriendsListFragment mFragment = new FriendsListFragment();
            // Hands over the recipient field and this fragment so the list can write the chosen
            // name and the friend fields back.
            mFragment.setFriendEditText(to);
            mFragment.setComposeMessageFragment(this);
            mFragment.setTitle("Friends");
            // The friends list is added on top rather than replacing this screen, so going back
            // returns here with the typed text intact.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.secondary_fragments_container, mFragment,
                    "FRIENDS_LIST_FRAGMENT");
            transaction.addToBackStack("FRIENDS_LIST_FRAGMENT");
            transaction.commit();
        });

        send.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ComposeMessageFragment send button clicked");
            // A valid phone number on file is required before anything is sent; without one the
            // add-phone dialog is shown instead.
            if (CustomPhoneUtils.checkPhoneNumber(CustomPhoneUtils.getPhoneNumber())) {
                // Rejects empty text and text made only of spaces, such as three blanks.
                if (text.getText().length() != 0 && !CustomStringUtils.isOnlySpaces(text.getText().toString())) {
                    // Recipient choice order: property first, then a matching friend, then a
                    // search pick when no userId is preset, and finally the preset userId.
                    if (propertyId != null) {
                            // Blocks repeat taps while the request runs; onSendError makes the
                            // button clickable again.
                            send.setClickable(false);
                            progressBar.setVisibility(View.VISIBLE);
                            new SingleDialogProvider(token).postMessageToUser(propertyId, userId, text.getText().toString())
                                    .subscribe(dialog -> {
                                        // On success the messages list scrolls to the top and this
                                        // screen is replaced by the new conversation, with the
                                        // replace kept on the back stack.
                                        viewPagerManager.getMessagesRecyclerView().scrollToPosition(0);
                                        MessagesFragment mFragment = new MessagesFragment();
                                        mFragment.setDialog(dialog);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.secondary_fragments_container, mFragment,
                                                "MESSAGES_FRAGMENT");
                                        transaction.addToBackStack("MESSAGES_FRAGMENT");
                                        progressBar.setVisibility(View.GONE);
                                        transaction.commit();
                                    }, this::onSendError);
                    } else {
                        // The name check drops a friend pick once the field is edited. Picking
                        // friend Ann Lee and then deleting the last letter falls through to the
                        // next case.
                        if (friendId != null && to.getText().toString().equals(friendName)) {
                            send.setClickable(false);
                            progressBar.setVisibility(View.VISIBLE);
                            new SingleDialogProvider(token).postMessageToUser(null, friendId, text.getText().toString())
                                    .subscribe(dialog -> {
                                        viewPagerManager.getMessagesRecyclerView().scrollToPosition(0);
                                        MessagesFragment mFragment = new MessagesFragment();
                                        mFragment.setDialog(dialog);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.secondary_fragments_container, mFragment,
                                                "MESSAGES_FRAGMENT");
                                        transaction.addToBackStack("MESSAGES_FRAGMENT");
                                        progressBar.setVisibility(View.GONE);
                                        transaction.commit();
                                    }, this::onSendError);
                        } else {
                            if (userId == null) {
                                SearchNetworkItem selectedItem = adapter.getSelectedItem();
                                // The field must equal the suggestion's first and last name joined
                                // by one space. First name Ann and last name Lee need the field to
                                // read "Ann Lee"; editing the field after picking makes the match
                                // fail.
                                if (selectedItem != null && !to.getText().toString().isEmpty() &&
                                        (selectedItem.getFirstName() + " " + selectedItem.getLastName()
                                                ).equals(to.getText().toString())) {
                                    send.setClickable(false);
                                    progressBar.setVisibility(View.VISIBLE);
                                    new SingleDialogProvider(token).postMessageToUser(null, adapter.getSelectedItem().getId(), text.getText().toString())
                                            .subscribe(dialog -> {
                                                viewPagerManager.getMessagesRecyclerView().scrollToPosition(0);
                                                MessagesFragment mFragment = new MessagesFragment();
                                                mFragment.setDialog(dialog);
                                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                                transaction.replace(R.id.secondary_fragments_container, mFragment,
                                                        "MESSAGES_FRAGMENT");
                                                transaction.addToBackStack("MESSAGES_FRAGMENT");
                                                progressBar.setVisibility(View.GONE);
                                                transaction.commit();
                                            }, this::onSendError);
                                } else {
                                    Toast.makeText(getActivity(), "Please, select a companion from the list", Toast.LENGTH_LONG).show();
                                }

                            } else {
                                // A preset userId with no property goes straight to that user.
                                send.setClickable(false);
                                progressBar.setVisibility(View.VISIBLE);
                                new SingleDialogProvider(token).postMessageToUser(null, userId, text.getText().toString())
                                        .subscribe(dialog -> {
                                                    viewPagerManager.getMessagesRecyclerView().scrollToPosition(0);
                                                    MessagesFragment mFragment = new MessagesFragment();
                                                    mFragment.setDialog(dialog);
                                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                                    transaction.replace(R.id.secondary_fragments_container, mFragment,
                                                            "MESSAGES_FRAGMENT");
                                                    transaction.addToBackStack("MESSAGES_FRAGMENT");
                                                    progressBar.setVisibility(View.GONE);
                                                    transaction.commit();
                                                }, this::onSendError
                                        );
                            }
                        }
                    }

                    // Runs for every non-empty send attempt, including the one refused by the
                    // select-from-list toast.
                    hideKeyboard(text);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.empty_message),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                CustomPhoneUtils.showAddPhoneDialog();
            }
        });

        // Lets the body grow to nine lines while the keyboard is up and caps it at three when it
        // is hidden. The listener is removed in onDestroyView so it does not outlive this view.
        keyboardToggleListener = isVisible -> {
            if (isVisible) {
                text.setMinLines(1);
                text.setMaxLines(9);
            } else {
                text.setMinLines(1);
                text.setMaxLines(3);
            }
        };
        KeyboardUtils.addKeyboardToggleListener(getActivity(), keyboardToggleListener);

        return rootView;
    }

    public void setProfileInfo(ProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }

    /**
     * Shared failure path for every send branch: it logs, re-enables the button and hides the
     * spinner, leaving the typed text in place.
     */
    private void onSendError(Throwable throwable) {
        Log.e(TAG, "Message sending exception: " + throwable);
        send.setClickable(true);
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Wires the free recipient field to a search adapter; it is only called when no companion is
     * fixed.
     */
    private void initToAutocomplete() {
        users = new ArrayList<>();
        adapter = new AutocompleteArrayAdapter(getActivity(), R.layout.search_network_item, users);
        adapter.setTo(to);
        adapter.setText(text);
        adapter.setFragmentManager(getFragmentManager());

        // Suggestions appear from three characters, the same length at which onTextChanged starts
        // searching.
        to.setThreshold(3);
        to.setAdapter(adapter);
        to.addTextChangedListener(new TextWatcher() {
            private String input = "";
            private Handler handler = new Handler();
            // Searches for the last captured input. An empty result shows a single placeholder row
            // instead of an empty dropdown.
            private final Runnable request = new Runnable() {
                @Override
                public void run() {
                    new SearchNetworkItemsProvider(token).retrieveSearchResults(input, true).subscribe(
                            (List<SearchNetworkItem> queryResults) -> {
                                users.clear();
                                if (queryResults.size() == 0) {
                                    users.add(
                                            new SearchNetworkItem(1,"There is no results","","avatar_compose_message","","",null));
                                } else {
                                    users.addAll(queryResults);
                                }

                                // A fresh adapter over the refilled list is set on the field so
                                // the dropdown shows the new results.
                                adapter = new AutocompleteArrayAdapter(getActivity(), R.layout.search_network_item, users);
                                adapter.setTo(to);
                                adapter.setText(text);
                                adapter.setFragmentManager(getFragmentManager());
                                to.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            },
                            (Throwable throwable) -> Log.e(TAG, "Location retrieving exception: " + throwable)
                    );
                }
            };

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the recipient clears the stored profile info.
                setProfileInfo(null);

                // Debounce the search request while the user is typing
                if (s.length() >= 3) {
                    // Each change of three or more characters cancels the pending search and
                    // reschedules it 700 ms later. Typing "abcd" quickly therefore sends one
                    // request, for "abcd".
                    handler.removeCallbacks(request);
                    input = s.toString();
                    handler.postDelayed(request, 700);
                } else {
                    // Below three characters, any pending search is dropped and the suggestions
                    // are cleared.
                    handler.removeCallbacks(request);
                    adapter.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        // The back arrow removes this fragment directly instead of popping the back stack.
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ComposeMessageFragment toolbar back arrow button clicked");
            getFragmentManager().beginTransaction().remove(this).commit();
        });

        toolbarTitle.setText(getString(R.string.message_title));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardUtils.removeKeyboardToggleListener(keyboardToggleListener);
    }

    public String getCompanion() {
        return companion;
    }

    public void setCompanion(final String companion) {
        this.companion = companion;
    }

    public Integer getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(final Integer propertyId) {
        this.propertyId = propertyId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AutoCompleteTextView getTo() {
        return to;
    }

    /**
     * A later onCreateView overwrites this with the inflated field.
     */
    public void setTo(AutoCompleteTextView to) {
        this.to = to;
    }

    /**
     * Read by the send handler only together with friendName.
     */
    public void setFriendId(Integer friendId) {
        this.friendId = friendId;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }
}
