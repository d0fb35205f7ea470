/*
 * Binds the messages of one Realm dialog to incoming and outgoing rows. The constructor looks up
 * the dialog and the current user by device id, and adds a change listener that scrolls to the
 * last message. getData re-queries the dialog and sorts its messages by creation time, and the row
 * count, view type and binding all read that list. Callers must set the RecyclerView and the
 * layout manager before the listener fires or updateData runs. Binding picks offer,
 * friend-or-support, or plain formatting, and shows a date header only where the day changes.
 */
package com.daltevex.connectedinvestors.dialogs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.BuildConfig;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.RealmRecyclerViewAdapter;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.DateFormatter;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Dialog;
import com.daltevex.connectedinvestors.model.realm.DialogMessage;
import com.daltevex.connectedinvestors.model.realm.User;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MessageListAdapter extends RealmRecyclerViewAdapter<DialogMessage, MessageListViewHolder> {
    private final String TAG = MessageListAdapter.class.getSimpleName();
    private Context context;
    private Dialog dialog;
    /**
     * Default Realm instance opened in the constructor and used by getData to re-query the dialog
     * by id.
     */
    private Realm realm;
    /**
     * Id of the user whose stored deviceId matches this device; a message by this id is shown as
     * an outgoing row.
     */
    private Integer currentUserId;
    private String currentUserName;
    private Integer dialogId;
    private RecyclerView recyclerView;
    /**
     * When true, the first row shows the offer summary (author, price, phone) with the first
     * message's text as its terms.
     */
    private boolean isOffer = false;
    private WrapContentLinearLayoutManager layoutManager;
    private FragmentManager fragmentManager;

    /**
     * View types returned by getItemViewType and used by onCreateViewHolder to choose between the
     * incoming and outgoing layouts.
     */
    public static final int INCOMING_ITEM = 0;
    public static final int OUTGOING_ITEM = 1;


    public MessageListAdapter(OrderedRealmCollection<DialogMessage> data, boolean autoUpdate, boolean updateOnModification, Context context, int dialogId) {
        super(data, autoUpdate, updateOnModification);

        this.dialogId = dialogId;
        this.context = context;
        realm = Realm.getDefaultInstance();
        RealmObject realmObject = realm.where(Dialog.class).equalTo("id", dialogId).findFirst();
        dialog = realm.where(Dialog.class).equalTo("id", dialogId).findFirst();

        // Each change to the dialog counts its messages again and scrolls to the last one; with 12
        // messages it scrolls to position 11.
        realmObject.addChangeListener(element -> {
            int count = Realm.getDefaultInstance().where(DialogMessage.class).equalTo("dialogId", dialogId).findAll().size();
            recyclerView.scrollToPosition(count - 1);
        });

        // Requires a stored User for the current device id, since its id and name are read without
        // a check.
        User user = Realm.getDefaultInstance().where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(context)).findFirst();
        currentUserId = user.getId();
        currentUserName = user.getFirstName() + " " + user.getLastName();
    }

    @Override
    public OrderedRealmCollection<DialogMessage> getData() {
        // While the dialog is still valid it is fetched again by id, and its messages are returned
        // sorted oldest first by "created".
        if (dialog.isValid()) {
            dialog = realm.where(Dialog.class).equalTo("id", dialog.getId()).findFirst();
            return dialog.getMessages().sort("created", Sort.ASCENDING);
        }
        return dialog.getMessages();
    }

    @Override
    public void updateData(OrderedRealmCollection<DialogMessage> data) {
        super.updateData(data);
        // Scrolls to the last item after new data, so layoutManager has to be set before this
        // runs.
        layoutManager.scrollToPosition(layoutManager.getItemCount() - 1);
    }

    @Override
    public MessageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == INCOMING_ITEM ?
                R.layout.list_item_message_in : R.layout.list_item_message_out, parent, false);
        return new MessageListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageListViewHolder holder, int position) {
        // The message is taken at the holder's adapter position, while the author checks below use
        // the position argument.
        int p = holder.getAdapterPosition();
        DialogMessage message = getData().get(p);
        // A message whose dialog has no message list is shown as an offer summary, and this branch
        // sets no time text.
        if (message != null && dialog.getMessages() == null) {
            String offerText = message.getText();

            String offer = "Name: " + dialog.getAuthor() + "\n" + "Price: $ " + dialog.getPrice() + "\n"
                    + "Phone #: " + dialog.getPhone() + "\n" + "Terms: " + offerText;

            holder.textView.setText(offer);
        } else {
            // Only the first row of an offer dialog gets the summary.
            if (isOffer && dialog.getMessages() != null && p == 0) {
                String offerText = message.getText();

                String offer = "Name: " + dialog.getAuthor() + "\n" + "Price: $ " + dialog.getPrice() + "\n"
                        + "Phone #: " + dialog.getPhone() + "\n" + "Terms: " + offerText;

                holder.textView.setText(offer);
            } else if (dialog.getFriends() || (dialog.getCompanionId() != null && dialog.getCompanionId() == BuildConfig.CI_SUPPORT_USER_ID)) {
                CustomStringUtils.prepareTextForMessageFromCiSupportOrFriends(message.getText(),
                        holder.textView,
                        dialog.getCompanionName(), context, this.getFragmentManager());
            } else {
                // For plain dialogs the author label is the current user's full name on their own
                // messages, and the companion's name otherwise.
                CustomStringUtils.prepareTextForMessage(message.getText(), holder.textView,
                        dialog.getCompanionName(), isCurrentUserAuthor(position) ? currentUserName :
                                dialog.getCompanionName(), getData().get(position).getAuthorId(),
                        context, this.getFragmentManager());
            }
            holder.timeTextView.setText(DateFormatter.accountFor24HourTime(context,
                    new SimpleDateFormat("h:mm a", Locale.US)).format(message.getCreated()));
        }

        // Example: messages at 09:00 and 17:00 on the same day leave the second without a header,
        // while a message on the next day gets "today" or a formatted date.
        if (holder.getAdapterPosition() > 0) {
            DialogMessage previousMessage = getData().get(holder.getAdapterPosition() - 1);
            if (DateFormatter.isSameDay(message.getCreated().getTime(), previousMessage.getCreated().getTime())) {
                holder.dateTextView.setVisibility(View.GONE);
            } else {
                if (DateFormatter.isSameDay(message.getCreated().getTime())) {
                    holder.dateTextView.setText(R.string.date_today);
                } else {
                    holder.dateTextView.setText(DateFormatter.getMessageTimestamp(context, message.getCreated().getTime()));
                }
                holder.dateTextView.setVisibility(View.VISIBLE);
            }
        } else {
            // The first row always shows a date header because it has no earlier message to
            // compare with.
            holder.dateTextView.setVisibility(View.VISIBLE);
            if (DateFormatter.isSameDay(message.getCreated().getTime())) {
                holder.dateTextView.setText(R.string.date_today);
            } else {
                holder.dateTextView.setText(DateFormatter.getMessageTimestamp(context, message.getCreated().getTime()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isCurrentUserAuthor(position) ? OUTGOING_ITEM : INCOMING_ITEM;
    }

    private boolean isCurrentUserAuthor(int position) {
        return currentUserId.equals(getData().get(position).getAuthorId());
    }

    @Override
    public int getItemCount() {
        // An invalid dialog reports no rows, so the list binds nothing for it.
        if (dialog.isValid()) {
            return getData().size();
        }
        return 0;
    }

    public Integer getDialogId() {
        return dialogId;
    }

    public void setDialogId(Integer dialogId) {
        this.dialogId = dialogId;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public WrapContentLinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(WrapContentLinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public boolean isOffer() {
        return isOffer;
    }

    public void setOffer(boolean offer) {
        isOffer = offer;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
