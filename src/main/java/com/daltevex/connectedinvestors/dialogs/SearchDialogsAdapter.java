/*
 * Binds a list of Dialog records into conversation cards. Each card shows the last message as
 * HTML, the companion's name or email, a timestamp and an avatar. Rows can be appended one at a
 * time with add or in bulk with addAll, each notifying its own insertion. Tapping a card opens
 * MessagesFragment for dialogs of type "message" and OffersFragment for any other type, and
 * tapping the avatar opens the companion's profile. Each screen is added over the secondary
 * fragments container with a back stack entry. Because holders are recycled, binding resets
 * listeners, tint and image before setting them again.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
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

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.DateFormatter;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.model.realm.Dialog;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.Callable;

public class SearchDialogsAdapter extends RecyclerView.Adapter<SearchDialogsAdapter.ViewHolder> {

    private static final String TAG = SearchDialogsAdapter.class.getSimpleName();

    /**
     * Held and changed in place by add; the constructor keeps the caller's list itself.
     */
    private List<Dialog> dialogs;
    private Callable<Void> prevScreenSetUps;
    private Context context;
    private FragmentManager fragmentManager;

    public SearchDialogsAdapter(Context context, List<Dialog> dialogs, FragmentManager fragmentManager) {
        this.context = context;
        this.dialogs = dialogs;
        this.fragmentManager = fragmentManager;
    }

    public void add(Dialog dialog) {
        dialogs.add(dialog);
        // Notifies only the new last position; for example adding to 3 existing items notifies
        // position 3.
        notifyItemInserted(dialogs.size() - 1);
    }

    /**
     * Goes through add so each row gets its own insertion notice.
     */
    public void addAll(List<Dialog> dialogs) {
        for(Dialog dialog : dialogs) {
            add(dialog);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.message_and_offer_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Reads the holder's current adapter position instead of the i parameter.
        Dialog dialog = dialogs.get(viewHolder.getAdapterPosition());

        // From Android N on, the fromHtml overload with a mode flag is used; older versions only
        // offer the single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            viewHolder.msgText.setText(Html.fromHtml(dialog.getMessage(), Html.FROM_HTML_MODE_LEGACY));
        } else{
            viewHolder.msgText.setText(Html.fromHtml(dialog.getMessage()));
        }

        viewHolder.author.setText(dialog.getCompanionName() == null ? dialog.getEmail() : dialog.getCompanionName());
        // Passes the last message time in epoch milliseconds to the formatter.
        viewHolder.dateOfMsg.setText(DateFormatter.getConversationTimestamp(context,  dialog.getLastMessageTime().getTime()));

        // Only dialogs with a companion id get an avatar that opens a profile; otherwise the
        // listener is cleared so a recycled row does not keep an old one.
        if(dialog.getCompanionId() != null) {
            viewHolder.authorPhoto.setOnClickListener(view -> {
                CrashlyticsLogger.INSTANCE.logUserAction("SearchDialogsAdapter authorPhoto clicked, id = " + dialog.getCompanionId());
                ProfileFragment profileFragment = new ProfileFragment();

                // The companion id is read only while the Realm object is still valid; an invalid
                // one is only logged.
                if (dialog.isValid()) {
                    profileFragment.setUserId(dialog.getCompanionId());
                } else {
                    Log.d(TAG, "onBindViewHolder: dialog isn`t valid anymore.");
                }

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.secondary_fragments_container, profileFragment, "PROFILE_FRAGMENT");
                fragmentTransaction.addToBackStack("PROFILE_FRAGMENT");
                fragmentTransaction.commit();
            });
        } else {
            viewHolder.authorPhoto.setOnClickListener(null);
        }

        // Clears any tint left from a previous binding before the avatar is chosen.
        viewHolder.authorPhoto.setBackgroundTintList(null);
        // A remote photo is loaded when there is no avatar color and the URL is non-empty, and the
        // initial letter is hidden over it.
        if(dialog.getAvatarColor() == null && dialog.getAvatar() != null && !dialog.getAvatar().isEmpty()) {
            viewHolder.authorPhoto.setImageDrawable(null);
            Picasso.get().load(dialog.getAvatar()).fit()
                    .transform(new CircleTransform()).fit().centerCrop().into(viewHolder.authorPhoto);
            viewHolder.investorChar.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.investorChar.setVisibility(View.VISIBLE);
            // Cancelling the pending Picasso load stops a photo from an earlier binding from
            // landing on this recycled row.
            Picasso.get().cancelRequest(viewHolder.authorPhoto);
            viewHolder.authorPhoto.setImageDrawable(null);
            CIColor color = dialog.getAvatarColor();
            if(dialog.getCompanionName() != null && !dialog.getCompanionName().equals("")) {
                viewHolder.investorChar.setText(dialog.getCompanionName().charAt(0) + "");
            } else {
                viewHolder.investorChar.setVisibility(View.INVISIBLE);
            }

            if(color != null) {
                // Alpha 150 of 255 makes the avatar color a partly transparent tint behind the
                // initial.
                viewHolder.authorPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, color.getR(), color.getG(), color.getB())));
            }
        }


        // The whole row only logs the click; navigation is handled by the card view.
        viewHolder.itemView.setOnClickListener(view -> CrashlyticsLogger.INSTANCE.logUserAction("SearchDialogsAdapter itemView clicked, id = " + dialog.getId()));

        viewHolder.cardView.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SearchDialogsAdapter cardView clicked, id = " + dialog.getId());
            // Only the exact type "message" opens the messages screen; every other type opens the
            // offers screen.
            if (dialog.getType().equals("message")) {
                MessagesFragment messagesFragment = new MessagesFragment();
                messagesFragment.setDialog(dialog);
                messagesFragment.setHasOptionsMenu(true);

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.secondary_fragments_container, messagesFragment, "MESSAGES_FRAGMENT");
                fragmentTransaction.addToBackStack("MESSAGES_FRAGMENT");
                fragmentTransaction.commit();
            } else {
                OffersFragment offersFragment = new OffersFragment();
                offersFragment.setDialog(dialog);

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.secondary_fragments_container, offersFragment, "OFFERS_FRAGMENT");
                fragmentTransaction.addToBackStack("OFFERS_FRAGMENT");
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dialogs.size();
    }

    public void setPrevScreenSetUps(Callable<Void> prevScreenSetUps) {
        this.prevScreenSetUps = prevScreenSetUps;
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView msgText;
        public TextView author;
        public ImageView authorPhoto;
        public TextView dateOfMsg;
        public TextView investorChar;

        public ViewHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.dialog_card_view);
            msgText = (TextView) itemView.findViewById(R.id.msg_text);
            author = (TextView) itemView.findViewById(R.id.author);
            investorChar = (TextView) itemView.findViewById(R.id.investor_name_char);
            authorPhoto = (ImageView) itemView.findViewById(R.id.author_photo);
            dateOfMsg = (TextView) itemView.findViewById(R.id.date_of_msg);
        }
    }
}
