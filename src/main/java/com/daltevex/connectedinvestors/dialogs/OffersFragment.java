/*
 * Shows one offer conversation: a header with the companion's avatar, name and property address, a
 * Realm-backed list of messages and a compose box for replies. The Dialog must be set through
 * setDialog before the view is created. onCreateView marks the dialog read, wires the header and
 * compose controls, and hands off to setUpRecyclerView. That method opens a Realm, binds the
 * dialog's managed message list and loads page 1. Scrolling up at the top fetches older pages,
 * scrolling to the bottom fetches page 1 again, and the isLoading flag keeps these requests from
 * overlapping. The Realm instance and keyboard listener set up here are released in onDestroyView.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.KeyboardUtils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.dialogs.ui.MessageListAdapter;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.maps.PropertyProvider;
import com.daltevex.connectedinvestors.model.realm.Dialog;
import com.daltevex.connectedinvestors.model.realm.DialogMessage;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.notifications.NotificationsProvider;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.daltevex.connectedinvestors.properties.propertydetails.PropertyDetailsFragment;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmList;

public class OffersFragment extends ViewPagerManagerFragment {

    private static final String TAG = OffersFragment.class.getSimpleName();
    /**
     * Kept as a field so onDestroyView can unregister the same instance that onCreateView
     * registered.
     */
    private KeyboardUtils.SoftKeyboardToggleListener keyboardToggleListener;

    private EditText compose;
    private ImageButton send;
    private Dialog dialog;
    private MessageListAdapter adapter;
    /**
     * Next server page to request for older messages: starts at 1, becomes 2 after loadFirstPage
     * succeeds and grows by one with each successful loadNextPage.
     */
    private int page = 1;
    private ProgressBar progressBar;
    /**
     * isLoading is true from onLoadingStarted to onLoadingFinished and stops the scroll listener
     * from starting another request; isNextPage holds the provider's answer to whether older pages
     * remain.
     */
    private boolean isLoading, isNextPage;
    private DialogMessagesProvider dialogMessagesProvider;
    /**
     * Opened in setUpRecyclerView and closed in onDestroyView; the adapter's managed message list
     * can only be read while this instance stays open.
     */
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_offers, container, false);

        // Without a Dialog only the bare layout is returned, with no listeners, list or Realm.
        if(dialog == null) {
            return rootView;
        }

        // Unread dialogs are reported as read to the server; the response body is ignored and
        // failures are only logged.
        if(!dialog.getRead()) {
            new NotificationsProvider(token).putReadNotification("messages", dialog.getId()).subscribe(body -> {},
                    exception -> Log.e(TAG, "putReadNotification exception: " + exception));
        }

        toolbarTitle = (TextView)rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = (ImageView)rootView.findViewById(R.id.toolbar_icon);
        progressBar =(ProgressBar) rootView.findViewById(R.id.progress_bar);

        compose = (EditText) rootView.findViewById(R.id.compose);
        send = (ImageButton) rootView.findViewById(R.id.send);

        // With no companion id the compose box and send button are disabled and the hint shows the
        // unregistered-user text, so no send path is wired.
        if(dialog.getCompanionId() == null) {
            compose.setEnabled(false);
            compose.setHint(getString(R.string.unregistered_user));
            send.setEnabled(false);
        } else {
            compose.setOnEditorActionListener((v, actionId, event) -> {
                // The keyboard Done action sends only text that is not blank; returning false for
                // anything else leaves the event to the default editor handling.
                if(!CustomStringUtils.isOnlySpaces(compose.getText().toString()) && compose.length() > 0 && actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(compose);
                    sendMessage(compose.getText().toString());
                    compose.setText("");
                    return true;
                }
                return false;
            });

            send.setOnClickListener(view -> {
                CrashlyticsLogger.INSTANCE.logUserAction("OffersFragment send button clicked");
                // The button checks only that some text exists; empty input shows a toast instead
                // of sending, and sent text is cleared from the box.
                if (compose.length() > 0) {
                    hideKeyboard(compose);
                    sendMessage(compose.getText().toString());
                    compose.setText("");
                } else {
                    Toast.makeText(getActivity(), getString(R.string.empty_message), Toast.LENGTH_SHORT).show();
                }
            });
        }

        ImageView profileImage = (ImageView)rootView.findViewById(R.id.profile_image);

        TextView investorNameChar = (TextView) rootView.findViewById(R.id.investor_name_char);

        // Avatar choice: a remote photo when there is no avatar color and the avatar URL is
        // non-empty. The launcher icon is used when both are null. Otherwise an initial letter is
        // shown: from the email when there is no name, no color and an empty avatar, else from the
        // companion name, with the circle tinted by the avatar color.
        if(dialog.getAvatarColor() == null && dialog.getAvatar() != null && !dialog.getAvatar().isEmpty()) {
            Picasso.get().load(dialog.getAvatar()).fit().transform(new CircleTransform()).into(profileImage);
            investorNameChar.setVisibility(View.INVISIBLE);
        } else {
            boolean isAvatarColorNull = dialog.getAvatarColor() == null;
            boolean isAvatarNull = dialog.getAvatar() == null;
            if (isAvatarColorNull & isAvatarNull) {
                investorNameChar.setVisibility(View.INVISIBLE);
                Picasso.get().load(R.mipmap.ic_launcher).fit().transform(new CircleTransform()).into(profileImage);
            } else {

                if(dialog.getCompanionName() == null &&
                        dialog.getAvatarColor() == null && dialog.getAvatar().isEmpty() && dialog.getEmail() != null) {
                    if(!dialog.getEmail().equals("")) {
                        investorNameChar.setText(dialog.getEmail().charAt(0)+"");
                    } else {
                        investorNameChar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    CIColor color = dialog.getAvatarColor();
                    if(dialog.getCompanionName() != null && !dialog.getCompanionName().equals("")) {
                        investorNameChar.setText(dialog.getCompanionName().charAt(0) + "");
                    } else {
                        investorNameChar.setVisibility(View.INVISIBLE);
                    }

                    if(color != null) {
                        // Alpha 150 of 255 gives a partly transparent tint; for example color (0,
                        // 128, 255) becomes ARGB (150, 0, 128, 255).
                        profileImage.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, color.getR(), color.getG(), color.getB())));
                    }
                }
            }
        }

        // Opens the companion's profile on top of the secondary container and puts it on the back
        // stack, so Back returns to this conversation.
        profileImage.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("OffersFragment profileImage clicked, id = " + dialog.getCompanionId());
            ProfileFragment profileFragment = new ProfileFragment();
            profileFragment.setUserId(dialog.getCompanionId());

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.secondary_fragments_container, profileFragment, "PROFILE_FRAGMENT");
            fragmentTransaction.addToBackStack("PROFILE_FRAGMENT");
            fragmentTransaction.commit();
        });

        TextView companion = (TextView) rootView.findViewById(R.id.companion);
        TextView propertyAddress = (TextView) rootView.findViewById(R.id.property_address);
        // Falls back to the email when the companion has no name.
        companion.setText(dialog.getCompanionName() == null ? dialog.getEmail() : dialog.getCompanionName());
        propertyAddress.setText(dialog.getPropertyAddress());
        propertyAddress.setOnClickListener(view -> {

            PropertyProvider propertyProvider = new PropertyProvider(token);
            Observable<Property> observable;

            // A motivated id, when present, takes priority over the property id for fetching the
            // property to show.
            if(dialog.getMotivatedId() != null) {

                CrashlyticsLogger.INSTANCE.logUserAction("OffersFragment propertyAddress clicked, motivatedId = " + dialog.getMotivatedId());
                observable = propertyProvider.retrievePropertyById(dialog.getMotivatedId());
            } else {
                CrashlyticsLogger.INSTANCE.logUserAction("OffersFragment propertyAddress clicked, propertyId = " + dialog.getPropertyId());
                observable = propertyProvider.retrievePropertyById(dialog.getPropertyId());
            }

            // On success the property details fragment is stacked over this one with its own back
            // stack entry; lookup errors are only logged.
            observable.subscribe(property -> {
                PropertyDetailsFragment propertyDetailsFragment = new PropertyDetailsFragment();
                propertyDetailsFragment.setHasOptionsMenu(true);
                propertyDetailsFragment.setProperty(property);

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.secondary_fragments_container, propertyDetailsFragment, "PROPERTY_DETAILS_FRAGMENT");
                fragmentTransaction.addToBackStack("PROPERTY_DETAILS_FRAGMENT");
                fragmentTransaction.commit();
            }, exception -> Log.e(TAG, "retrievePropertyById exception: " + exception));
        });

        // Lets the compose box grow to 9 lines while the keyboard is open and caps it at 5 when it
        // closes.
        keyboardToggleListener = isOpen -> {
            if(isOpen) {
                compose.setMinLines(1);
                compose.setMaxLines(9);
            } else {
                compose.setMinLines(1);
                compose.setMaxLines(5);
            }
        };
        KeyboardUtils.addKeyboardToggleListener(getActivity(), keyboardToggleListener);

        // Runs last because it starts the first load, which needs progressBar and the dialog
        // already set up above.
        setUpRecyclerView();

        return rootView;
    }

    /**
     * Builds the list from the Realm copy of this dialog rather than the Dialog passed in: it
     * looks the dialog up by id and gives its managed messages list to the adapter. The dialog
     * must already be stored under that id, since findFirst returns null otherwise. Stacking from
     * the end keeps the newest messages at the bottom.
     */
    private void setUpRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.conversation);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        realm = Realm.getDefaultInstance();
        Dialog managedDialog = realm.where(Dialog.class).equalTo("id", dialog.getId()).findFirst();
        RealmList<DialogMessage> dialogMessages = managedDialog.getMessages();

        adapter = new MessageListAdapter(dialogMessages, true, true, getActivity(), dialog.getId());
        adapter.setOffer(true);
        adapter.setDialog(dialog);
        adapter.setFragmentManager(getFragmentManager());
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = 0, totalItemCount = 0, pastVisibleItems = 0;
                if(!isLoading) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                    // Scrolling up (negative dy) by more than 70 pixels while the first item is
                    // visible loads the next older page, but only if the server reported one.
                    if (isNextPage && pastVisibleItems == 0 && dy < -70) {
                        loadNextPage();
                    } else if (dy > 0) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            refreshMessages();
                        }
                    }
                }
            }
        });

        loadFirstPage();
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        toolbarTitle.setText(getString(R.string.offers_title));
        toolbarIcon.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("OffersFragment toolbar back arrow button clicked");
            // Closes by removing this fragment directly rather than popping the back stack entry
            // that added it.
            getFragmentManager().beginTransaction().remove(this).commit();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the keyboard listener and closes the Realm opened in setUpRecyclerView;
        // nulling the field keeps a second call from closing it twice.
        KeyboardUtils.removeKeyboardToggleListener(keyboardToggleListener);
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /**
     * Posts the text to the server. On success it asks the pager's messages-and-offers screen to
     * refresh both its lists and stores the returned message in Realm, inserting or replacing it
     * by primary key. It then fetches page 1 again. The Realm opened here is closed by the
     * try-with-resources block; errors are only logged.
     */
    private void sendMessage(String body ) {
        SingleDialogMessageProvider singleDialogMessageProvider = new SingleDialogMessageProvider(token);
        singleDialogMessageProvider.postDialogMessage(dialog.getId(), body).subscribe(newDialogMessage -> {
            viewPagerManager.getMessagesAndOffersFragment().refreshAll();
            viewPagerManager.getMessagesAndOffersFragment().refreshOffers();
            try (Realm messageRealm = Realm.getDefaultInstance()) {
                messageRealm.executeTransaction(realm -> {
                    realm.copyToRealmOrUpdate(newDialogMessage);
                    refreshMessages();
                });
            }

        }, exception -> Log.e(TAG, "postDialogMessage exception: " + exception));
    }

    @Override
    protected void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Fetches page 1, advances page to 2 and records whether more pages exist. It then scrolls to
     * the last message by counting the DialogMessage rows stored for this dialog id; for example
     * 30 stored rows scroll to position 29. It also creates the provider that loadNextPage and
     * refreshMessages reuse, so it has to run before them.
     */
    private void loadFirstPage() {
        onLoadingStarted();
        dialogMessagesProvider = new DialogMessagesProvider(token);
                dialogMessagesProvider.retrieveDialogMessages(dialog.getId(), 1)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(newDialogMessages -> {
                    Log.d(TAG, "loadFirstPage success");
                    page++;
                    isNextPage = dialogMessagesProvider.isNextPage();
                    int messagesCount;
                    try (Realm countRealm = Realm.getDefaultInstance()) {
                        messagesCount = countRealm
                                .where(DialogMessage.class)
                                .equalTo("dialogId", dialog.getId())
                                .findAll()
                                .size();
                    }
                    recyclerView.scrollToPosition(messagesCount - 1);
                    onLoadingFinished();
                }, exception -> {
                    Log.e(TAG, "loadFirstPage exception: " + exception);
                    onLoadingFinished();
                });
    }

    /**
     * Requests the page held in page and moves it forward only on success, so a failed page is
     * asked for again on the next qualifying scroll.
     */
    private void loadNextPage() {
        onLoadingStarted();
        dialogMessagesProvider.retrieveDialogMessages(dialog.getId(), page)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(newDialogMessages -> {
                    Log.d(TAG, "loadNextPage success");
                    page++;
                    isNextPage = dialogMessagesProvider.isNextPage();
                    onLoadingFinished();
                }, exception -> {
                    Log.e(TAG, "loadNextPage exception: " + exception);
                    onLoadingFinished();
                });
    }

    /**
     * Fetches page 1 again to pick up new messages and scrolls to the adapter's last item; page
     * and isNextPage stay unchanged.
     */
    private void refreshMessages() {
        onLoadingStarted();
        dialogMessagesProvider.retrieveDialogMessages(dialog.getId(), 1)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(newDialogMessages -> {
                    Log.d(TAG, "messages refreshing success");
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    onLoadingFinished();
                }, exception -> {
                    Log.e(TAG, "refreshMessages exception: " + exception);
                    onLoadingFinished();
                });
    }

    /**
     * Paired with onLoadingFinished: the flag gates the scroll listener, and the progress bar
     * shows while it is set.
     */
    private void onLoadingStarted() {
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    private void onLoadingFinished() {
        isLoading = false;
        progressBar.setVisibility(View.GONE);
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Must be called before the view is created, since onCreateView and every loader read this
     * dialog.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
