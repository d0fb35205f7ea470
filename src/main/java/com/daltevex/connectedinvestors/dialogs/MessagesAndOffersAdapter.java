/*
 * Shows a list of Dialog records as cards in a RecyclerView, each with the message text or
 * property address, the companion's name or email, a relative timestamp, an avatar and an unread
 * marker. onCreateViewHolder inflates one card layout, and the ViewHolder finds its child views
 * once. onBindViewHolder fetches the Dialog at the position and passes it to bindViewHolder, which
 * fills every view and sets two click listeners. Tapping the avatar adds a ProfileFragment, and
 * tapping the card adds a MessagesFragment or an OffersFragment, each into
 * secondary_fragments_container through the supplied FragmentManager with a back stack entry.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.BuildConfig;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.DateFormatter;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.model.realm.Dialog;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MessagesAndOffersAdapter extends RecyclerView.Adapter<MessagesAndOffersAdapter.ViewHolder> {
    private static final String TAG = "MessagesAndOffersAdapter";

    /**
     * The caller's list is stored as given, so add and addAll change that same list and
     * getItemCount reads it.
     */
    private List<Dialog> dialogs;
    private FragmentManager fragmentManager;
    private Context context;
    private String type = null;
    private RecyclerView recyclerView;

    public MessagesAndOffersAdapter(List<Dialog> dialogs, Context context, FragmentManager fragmentManager) {
        this.dialogs = dialogs;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Appends at the end and announces only that index; for example, a list of 3 becomes 4 and
     * position 3 is reported as inserted.
     */
    public void add(Dialog dialog) {
        dialogs.add(dialog);
        notifyItemInserted(dialogs.size() - 1);
    }

    /**
     * The parameter shadows the field, so the loop reads the argument, and each item gets its own
     * insert notification through add.
     */
    public void addAll(List<Dialog> dialogs) {
        for (Dialog result : dialogs) {
            add(result);
        }
    }

    @Override
    public int getItemCount() {
        return dialogs.size();
    }

    @Override
    public MessagesAndOffersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false applies the XML layout params but leaves
        // attaching to RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_and_offer_item, parent, false);
        MessagesAndOffersAdapter.ViewHolder vh = new MessagesAndOffersAdapter.ViewHolder(v);
        return vh;
    }

    /**
     * A null dialog hides the whole card; otherwise every view is set from the dialog's fields.
     */
    private void bindViewHolder(ViewHolder viewHolder, Dialog dialog) {
        if (dialog != null) {
            // Only the exact type "message" takes this branch; any other type shows the property
            // address or the filtered message instead.
            if (dialog.getType().equals("message")) {
                if (dialog.getMessage() != null) {
                    String message;
                    // The full text is shown only for friends or for the CI support user. All
                    // other messages go through removePersonalData first.
                    if (dialog.getFriends() || (dialog.getCompanionId() != null && BuildConfig.CI_SUPPORT_USER_ID == dialog.getCompanionId())) {
                        message = dialog.getMessage();
                    } else {
                        message = CustomStringUtils.removePersonalData(dialog.getMessage());
                    }
                    // From API 24 (N), fromHtml takes a mode flag, and FROM_HTML_MODE_LEGACY
                    // matches the older single-argument behaviour used below it.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        viewHolder.msgText.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        viewHolder.msgText.setText(Html.fromHtml(message));
                    }
                }
            } else {
                // For non-message dialogs, the property address is shown as plain text when
                // present; otherwise the message always goes through removePersonalData, with no
                // exception for friends or support.
                if (dialog.getPropertyAddress() != null) {
                    viewHolder.msgText.setText(dialog.getPropertyAddress());
                } else {
                    String message = CustomStringUtils.removePersonalData(dialog.getMessage());
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        viewHolder.msgText.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        viewHolder.msgText.setText(Html.fromHtml(message));
                    }
                }
            }

            // Falls back to the email only when the name is null; an empty name is still shown as
            // is.
            viewHolder.author.setText(dialog.getCompanionName() == null ? dialog.getEmail() : dialog.getCompanionName());
            if (dialog.getLastMessageTime() != null) {
                viewHolder.dateOfMsg.setText(DateFormatter.getConversationTimestamp(context, dialog.getLastMessageTime().getTime()));
            } else {
                // With no last message time, a fixed placeholder is shown instead of a formatted
                // timestamp.
                viewHolder.dateOfMsg.setText("? ago");
            }

            // The photo is loaded only when there is no avatar color and the avatar URL is
            // non-empty; a set color always leads to the letter avatar below.
            if (dialog.getAvatarColor() == null && dialog.getAvatar() != null && !dialog.getAvatar().isEmpty()) {
                Picasso.get().load(dialog.getAvatar()).fit().transform(new CircleTransform()).into(viewHolder.authorPhoto);
                viewHolder.investorChar.setVisibility(View.INVISIBLE);
            } else {
                // The single & evaluates both null checks, giving the same result as &&: no color
                // and no avatar shows the app icon.
                if (dialog.getAvatarColor() == null & dialog.getAvatar() == null) {
                    viewHolder.investorChar.setVisibility(View.INVISIBLE);
                    Picasso.get().load(R.mipmap.ic_launcher).fit().transform(new CircleTransform()).into(viewHolder.authorPhoto);
                } else {
                    // This branch is reached only when there is a color or the avatar is an empty
                    // string. So when the color is null, getAvatar() is non-null here and isEmpty
                    // cannot throw, and when the color is set, && stops before calling it.
                    if (dialog.getCompanionName() == null && dialog.getAvatarColor() == null && dialog.getAvatar().isEmpty() && dialog.getEmail() != null) {
                        if (!dialog.getEmail().equals("")) {
                            // Concatenating with "" turns the first char into a one-letter string,
                            // so an email starting with "k" shows "k".
                            viewHolder.investorChar.setText(dialog.getEmail().charAt(0) + "");
                        } else {
                            viewHolder.investorChar.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        CIColor color = dialog.getAvatarColor();

                        if (dialog.getCompanionName() != null && !dialog.getCompanionName().equals("")) {
                            viewHolder.investorChar.setText(dialog.getCompanionName().charAt(0) + "");
                        } else {
                            viewHolder.investorChar.setVisibility(View.INVISIBLE);
                        }

                        if (color != null) {
                            // The alpha of 150 out of 255 gives a tint of about 59% opacity, made
                            // from the CIColor's red, green and blue parts.
                            viewHolder.authorPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150,
                                    color.getR(), color.getG(), color.getB())));
                        }
                    }
                }
            }

            // The listener is set only when a companion id exists. isValid is checked again at
            // click time because the dialog may no longer be valid by then; in that case the
            // ProfileFragment is still added, just with no user id set.
            if (dialog.getCompanionId() != null) {
                viewHolder.authorPhoto.setOnClickListener(v -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("MessagesAndOffersAdapter authorPhoto clicked, id = " + (dialog.isValid() ? dialog.getCompanionId() : null));
                    ProfileFragment profileFragment = new ProfileFragment();
                    if (dialog.isValid()) {
                        profileFragment.setUserId(dialog.getCompanionId());
                    } else {
                        Log.d(TAG, "onBindViewHolder: dialog isn`t valid anymore.");
                    }
                    // add keeps the current fragment underneath, and the back stack entry lets
                    // Back remove the profile.
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.secondary_fragments_container, profileFragment,
                            "PROFILE_FRAGMENT");
                    fragmentTransaction.addToBackStack("PROFILE_FRAGMENT");
                    fragmentTransaction.commit();
                });
            }

            // The screen is chosen with the same type test used for the text: "message" opens
            // MessagesFragment, and any other type opens OffersFragment.
            viewHolder.cardView.setOnClickListener(v -> {
                CrashlyticsLogger.INSTANCE.logUserAction("MessagesAndOffersAdapter cardView clicked, id = " + dialog.getId());
                if (dialog.getType().equals("message")) {
                    MessagesFragment messagesFragment = new MessagesFragment();
                    messagesFragment.setDialog(dialog);
                    messagesFragment.setHasOptionsMenu(true);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.secondary_fragments_container, messagesFragment,
                            "MESSAGES_FRAGMENT");
                    fragmentTransaction.addToBackStack("MESSAGES_FRAGMENT");
                    fragmentTransaction.commit();
                } else {
                    OffersFragment offersFragment = new OffersFragment();
                    offersFragment.setDialog(dialog);
                    offersFragment.setHasOptionsMenu(true);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.secondary_fragments_container, offersFragment,
                            "OFFERS_FRAGMENT");
                    fragmentTransaction.addToBackStack("OFFERS_FRAGMENT");
                    fragmentTransaction.commit();
                }

                // Hides the unread dot on screen only; the dialog's read flag is not changed here,
                // so the next bind sets the dot again from getRead.
                if (viewHolder.unreadMessages.getVisibility() == ImageView.VISIBLE) {
                    viewHolder.unreadMessages.setVisibility(ImageView.GONE);
                }
            });

            // This is set on every bind so a recycled card does not keep the previous row's
            // marker.
            if (!dialog.getRead()) {
                viewHolder.unreadMessages.setVisibility(ImageView.VISIBLE);
            } else {
                viewHolder.unreadMessages.setVisibility(ImageView.GONE);
            }
        } else {
            viewHolder.cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binds by the position argument. Positions at or past the list size are skipped.
        if (position < dialogs.size()) {
            bindViewHolder(holder, dialogs.get(position));
        }
    }

    /**
     * Holds the card's child views, looked up once per inflated item, so binding does not search
     * the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView msgText;
        public TextView author;
        public ImageView authorPhoto;
        public TextView dateOfMsg;
        public CardView cardView;
        public ImageView unreadMessages;
        public TextView investorChar;

        public ViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.dialog_card_view);
            msgText = (TextView) view.findViewById(R.id.msg_text);
            author = (TextView) view.findViewById(R.id.author);
            authorPhoto = (ImageView) view.findViewById(R.id.author_photo);
            dateOfMsg = (TextView) view.findViewById(R.id.date_of_msg);
            unreadMessages = (ImageView) view.findViewById(R.id.unread_messages);
            // itemView is the view passed to super, so this is the same lookup as
            // view.findViewById.
            investorChar = (TextView) itemView.findViewById(R.id.investor_name_char);
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView rv){
        recyclerView = rv;
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position; onCreateViewHolder ignores viewType and always inflates the same
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
