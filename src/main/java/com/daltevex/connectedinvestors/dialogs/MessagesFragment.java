/*
 * Shows one conversation and lets the user reply. setDialog must be called before the view is
 * created, or onCreateView returns the bare layout with nothing wired. Creation marks the dialog
 * read on the server if it is unread, enables or disables the compose box depending on the
 * companion, and draws the avatar. It then builds a RecyclerView whose adapter reads the dialog's
 * messages from the default Realm and requests pages from DialogMessagesProvider as the user
 * scrolls. Sending goes through SingleDialogMessageProvider, stores the result in Realm and
 * refreshes both this list and the parent list reached through viewPagerManager.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.BuildConfig;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.KeyboardUtils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.dialogs.ui.MessageListAdapter;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.model.realm.Dialog;
import com.daltevex.connectedinvestors.model.realm.DialogMessage;
import com.daltevex.connectedinvestors.notifications.NotificationsProvider;
import com.daltevex.connectedinvestors.profile.BooleanProvider;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

public class MessagesFragment extends ViewPagerManagerFragment {

    private static final String TAG = "MessagesFragment";
    /**
     * Kept so that onDestroyView can unregister the same listener instance that onCreateView
     * registered with KeyboardUtils.
     */
    private KeyboardUtils.SoftKeyboardToggleListener keyboardToggleListener;

    private MessageListAdapter adapter;

    /**
     * Server page that loadNextPage asks for next. loadFirstPage fetches page 1 and leaves this at
     * 2; each successful older-page load then adds one.
     */
    private int page = 1;
    /**
     * Copied from DialogMessagesProvider after each first or older page load. The scroll listener
     * only asks for older messages while it is true.
     */
    private boolean isNextPage = false;
    /**
     * Set by onLoadingStarted and cleared by onLoadingFinished. While it is true, the scroll
     * listener starts no new request.
     */
    private boolean isLoading = false;

    private EditText compose;
    private ImageButton send;
    private ProgressBar progressBar;

    /**
     * Supplied through setDialog. Its id keys every server call and the Realm lookups, and its
     * companion fields drive the header and the compose state.
     */
    private Dialog dialog;

    private DialogMessagesProvider dialogMessagesProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_messages, container, false);

        // Without a dialog, no view is looked up and setUpRecyclerView never runs, so no request
        // is made and no listener is registered.
        if (dialog == null) {
            return rootView;
        }

        toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = (ImageView) rootView.findViewById(R.id.toolbar_icon);

        // The result of the read call is ignored; only a failure is logged.
        if (!dialog.getRead()) {
            NotificationsProvider provider = new NotificationsProvider(token);

            provider.putReadNotification("messages", dialog.getId())
                    .subscribe(aBoolean -> {
                    }, e -> Log.e(TAG, "putReadNotification exception: " + e));
        }

        compose = (EditText) rootView.findViewById(R.id.compose);
        send = (ImageButton) rootView.findViewById(R.id.send);

        // Sending is wired only for a companion other than the CI support user. A null id means
        // an unregistered user; the support user gets its own hint, and both disable the compose
        // box and the button.
        if (dialog.getCompanionId() == null) {
            compose.setEnabled(false);
            compose.setHint(getString(R.string.unregistered_user));
            send.setEnabled(false);

        } else if (dialog.getCompanionId() == BuildConfig.CI_SUPPORT_USER_ID) {
            compose.setEnabled(false);
            compose.setHint(getString(R.string.you_cannot_send_messages_to_this_user));
            send.setEnabled(false);

        } else {
            // The keyboard Done action sends whenever the box is non-empty. Unlike the send
            // button, this path does not check for text made only of spaces.
            compose.setOnEditorActionListener((textView2, actionId, event) -> {
                if (compose.length() > 0 && actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(compose);

                    // The text is read here before setText("") clears the box, so the message
                    // reaches sendMessage intact.
                    sendMessage(compose.getText().toString());

                    compose.setText("");

                    // Returning true consumes the Done action so the keyboard does not also handle
                    // it.
                    return true;
                }

                return false;
            });

            send.setOnClickListener(view -> {
                CrashlyticsLogger.INSTANCE.logUserAction("MessagesFragment send button clicked");

                // Empty text, or text made only of spaces, is rejected with a toast instead of
                // being sent.
                if (compose.length() > 0 && !CustomStringUtils.isOnlySpaces(compose.getText().toString())) {
                    hideKeyboard(compose);

                    sendMessage(compose.getText().toString());

                    compose.setText("");

                } else {
                    Toast.makeText(getActivity(), getString(R.string.empty_message), Toast.LENGTH_SHORT).show();
                }
            });
        }

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

        ImageView image = (ImageView) rootView.findViewById(R.id.profile_image);
        TextView profileImageName = rootView.findViewById(R.id.investor_name_char);

        // Avatar choice. A non-empty URL with no color loads the picture cropped to a circle and
        // hides the initial. Null color and null URL show the launcher icon. No name, no color, an
        // empty URL and an email show the email's first letter. Otherwise the name's first letter
        // is shown over the tinted background.
        if (dialog.getAvatarColor() == null && dialog.getAvatar() != null && !dialog.getAvatar().isEmpty()) {
            Picasso.get()
                    .load(dialog.getAvatar())
                    .fit()
                    .transform(new CircleTransform())
                    .into(image);

            profileImageName.setVisibility(View.INVISIBLE);

        } else if (dialog.getAvatarColor() == null & dialog.getAvatar() == null) {
            profileImageName.setVisibility(View.INVISIBLE);
            Picasso.get()
                    .load(R.mipmap.ic_launcher)
                    .fit()
                    .transform(new CircleTransform())
                    .into(image);

        } else if (dialog.getCompanionName() == null && dialog.getAvatarColor() == null && dialog.getAvatar().isEmpty() && dialog.getEmail() != null) {
            // email clause added to prevent 'trying to get 0 character of empty String' error

            if (dialog.getEmail().equals("")) {
                profileImageName.setVisibility(View.INVISIBLE);

            } else {
                profileImageName.setText(dialog.getEmail().charAt(0) + "");

            }

        } else {
            CIColor color = dialog.getAvatarColor();

            if (dialog.getCompanionName() == null || dialog.getCompanionName().equals("")) {
                profileImageName.setVisibility(View.INVISIBLE);

            } else {
                profileImageName.setText(dialog.getCompanionName().charAt(0) + "");
            }

            if (color != null) {
                // An alpha of 150 out of 255 makes the companion's color tint roughly 59% opaque.
                image.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, color.getR(), color.getG(), color.getB())));
            }
        }

        // The profile is added over the secondary container rather than replacing it, so this
        // fragment stays underneath and Back pops the profile off.
        image.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("MessagesFragment profileImage clicked");

            ProfileFragment fragment = new ProfileFragment();

            fragment.setUserId(dialog.getCompanionId());

            FragmentManager manager = getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.secondary_fragments_container, fragment, "PROFILE_FRAGMENT");
            transaction.addToBackStack("PROFILE_FRAGMENT");
            transaction.commit();
        });

        TextView name = (TextView) rootView.findViewById(R.id.companion_name);
        // The header falls back to the email when the companion has no name.
        name.setText(dialog.getCompanionName() == null ? dialog.getEmail() : dialog.getCompanionName());

        // The compose box may grow to 9 lines while the soft keyboard is shown and only 5 while it
        // is hidden.
        keyboardToggleListener = isVisible -> {
            if (isVisible) {
                compose.setMinLines(1);
                compose.setMaxLines(9);
            } else {
                compose.setMinLines(1);
                compose.setMaxLines(5);
            }
        };
        KeyboardUtils.addKeyboardToggleListener(getActivity(), keyboardToggleListener);

        // Runs last because it starts loadFirstPage, which needs progressBar and the dialog
        // already in place.
        setUpRecyclerView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view takes focus so that it receives key events. Back on key-up removes this
        // fragment directly instead of popping a back stack entry.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView()
                .setOnKeyListener((v, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            FragmentManager manager = getFragmentManager();
                            manager.beginTransaction().remove(MessagesFragment.this).commit();
                            return true;
                        } else return false;
                    } else {
                        return false;
                    }
                });
    }

    private void setUpRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.conversation);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        // Stacking from the end fills the list from the bottom, so the newest messages sit in view
        // as in a chat.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        Realm realm = Realm.getDefaultInstance();

        // The adapter is given the message list of the Realm copy of this dialog, found by id.
        // Rows show what Realm holds, and the lists delivered to the provider callbacks below are
        // not passed to the adapter.
        Dialog latest = realm.where(Dialog.class).equalTo("id", dialog.getId()).findFirst();

        io.realm.RealmList<DialogMessage> messages = latest.getMessages();

        adapter = new MessageListAdapter(messages, true, true, getActivity(), dialog.getId());
        adapter.setLayoutManager(layoutManager);
        adapter.setRecyclerView(recyclerView);
        adapter.setFragmentManager(getFragmentManager());
        recyclerView.setAdapter(adapter);

        // Pulling down at the top loads older messages; scrolling to the bottom refreshes the newest ones
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // A negative dy means the user is scrolling up. Older messages load only when
                    // the first row is visible, another page exists and the move is stronger than
                    // 70 px: dy = -80 at position 0 loads, dy = -50 does not.
                    if (isNextPage && firstVisibleItemPosition == 0 && dy < -70) {
                        loadNextPage();

                    } else if (dy > 0) {
                        // Scrolling down to the end reloads page 1. For example, 8 visible rows
                        // starting at position 42 of 50 gives 50 >= 50.
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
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

        // The toolbar arrow removes this fragment with a plain remove, the same as the Back key
        // handler in onResume.
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("MessagesFragment toolbar back arrow button clicked");

            FragmentManager manager = getFragmentManager();
            manager.beginTransaction().remove(this).commit();
        });

        toolbarTitle.setText(getString(R.string.messages_title));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener so that KeyboardUtils stops resizing the compose box of a
        // destroyed view.
        KeyboardUtils.removeKeyboardToggleListener(keyboardToggleListener);
    }

    private void sendMessage(String message) {
        SingleDialogMessageProvider provider = new SingleDialogMessageProvider(token);

        provider.postDialogMessage(dialog.getId(), message)
                .subscribe(result -> {
                    // On success, the parent messages-and-offers list is refreshed first. The
                    // returned result is then written to Realm, and page 1 of this conversation is
                    // refetched from inside the transaction.
                    viewPagerManager.getMessagesAndOffersFragment().refreshAll();
                    viewPagerManager.getMessagesAndOffersFragment().refreshMessages();

                    // Try-with-resources closes this Realm instance once the transaction returns.
                    try (Realm txRealm = Realm.getDefaultInstance()) {
                        txRealm.executeTransaction(realm -> {
                            realm.copyToRealmOrUpdate(result);
                            refreshMessages();
                        });
                    }
                }, e -> {
                    // On failure only a toast appears; the caller has already cleared the compose
                    // box, so the typed text is gone.
                    Log.e(TAG, "postDialogMessage exception: " + e);
                    Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Creates the provider that loadNextPage and refreshMessages reuse, so neither of those may
     * run before this method.
     */
    private void loadFirstPage() {
        onLoadingStarted();

        dialogMessagesProvider = new DialogMessagesProvider(token);

        dialogMessagesProvider.retrieveDialogMessages(dialog.getId(), 1)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(
                        list -> {
                            Log.d(TAG, "loadFirstPage success");

                            page++;

                            isNextPage = dialogMessagesProvider.isNextPage();

                            // Scrolls to the last stored message. With 30 DialogMessage rows in
                            // Realm for this dialog, it scrolls to position 29.
                            int pos;
                            try (Realm countRealm = Realm.getDefaultInstance()) {
                                pos = countRealm
                                        .where(DialogMessage.class)
                                        .equalTo("dialogId", dialog.getId())
                                        .findAll()
                                        .size();
                            }

                            recyclerView.scrollToPosition(pos - 1);

                            // onLoadingFinished runs here and again on completion. Both calls only
                            // reset the flag and hide the bar, so repeating them is harmless.
                            onLoadingFinished();
                        }, e -> {
                            Log.e(TAG, "loadFirstPage exception: " + e);
                            onLoadingFinished();
                        }
                );
    }

    private void loadNextPage() {
        onLoadingStarted();

        // Asks for the page that page points at, then advances it and refreshes isNextPage. New
        // rows reach the screen through the Realm-backed adapter, not through list.
        dialogMessagesProvider.retrieveDialogMessages(dialog.getId(), page)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(
                        list -> {
                            Log.d(TAG, "loadNextPage success");

                            page++;

                            isNextPage = dialogMessagesProvider.isNextPage();

                            onLoadingFinished();
                        }, e -> {
                            Log.e(TAG, "loadNextPage exception: " + e);
                            onLoadingFinished();
                        }
                );
    }

    private void refreshMessages() {
        onLoadingStarted();

        // Reloads page 1 and touches neither page nor isNextPage, so the cursor for older messages
        // is kept.
        dialogMessagesProvider.retrieveDialogMessages(dialog.getId(), 1)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(

                        list -> {
                            Log.d(TAG, "messages refreshing success");

                            // Jumps to the adapter's last row, which is the newest message.
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);

                            onLoadingFinished();

                        }, e -> {
                            Log.e(TAG, "refreshMessages exception: " + e);
                            onLoadingFinished();
                        }
                );
    }

    /**
     * Posts to the UI thread through runOnUiThread before touching any view. It disables composing
     * and shows an alert that cannot be dismissed by tapping outside; its Add Friend button sends
     * a friend request for the companion.
     */
    public void onMessageNotToFriend() {
        getActivity().runOnUiThread(() -> {
            compose.setText("");
            compose.setHint("You must be friends to direct message " + (dialog.getCompanionName() == null ? dialog.getEmail() : dialog.getCompanionName()));
            compose.setEnabled(false);
            send.setEnabled(false);

            AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
            alert.setTitle("You must be friends to direct message " + (dialog.getCompanionName() == null ? dialog.getEmail() : dialog.getCompanionName()));
            alert.setMessage("If you would like to direct message " + (dialog.getCompanionName() == null ? dialog.getEmail() : dialog.getCompanionName()) + " please add them as a friend first by clicking the " +
                    "\"Add Friend\" button below ");

            // dialog1 is the alert itself, while this.dialog is the conversation. The alert is
            // closed after the request either succeeds or fails.
            alert.setPositiveButton("Add Friend", ((dialog1, which) -> {
                BooleanProvider provider = new BooleanProvider(token);
                provider.addToFriend(this.dialog.getCompanionId(), getActivity())
                        .subscribe(result -> {
                            Toast.makeText(requireContext(), getString(R.string.request_sent), Toast.LENGTH_SHORT).show();
                            dialog1.dismiss();
                        }, e -> {
                            Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            dialog1.dismiss();
                            Log.e(TAG, "addToFriendObservable exception: " + e);
                        });
            }));

            alert.setNegativeButton("Close", ((dialog1, which) -> {
                dialog1.dismiss();
            }));

            // Not cancelable, so only Add Friend or Close can close the alert.
            alert.setCancelable(false);

            alert.show();
        });
    }

    private void onLoadingStarted() {
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    private void onLoadingFinished() {
        isLoading = false;
        progressBar.setVisibility(View.GONE);
    }

    public MessageListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Must be called before the fragment's view is created; onCreateView returns early when this
     * is still null.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
