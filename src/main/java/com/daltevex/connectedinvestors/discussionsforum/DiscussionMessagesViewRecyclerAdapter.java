/*
 * Shows one discussion as a flat scrolling list. Row 0 is a header built mostly from the injected
 * Discussion: title, body, an optional YouTube embed, a share action and a like heart. Every later
 * row is a message, indented and coloured by its nesting level. The host screen must inject the
 * token, discussion, listener factory, layout manager, fragment manager, like callback and its
 * compose and reply views through setters before rows are bound, because binding and click
 * handlers read them without checks. A reply click stores the target in replyId, replyPosition,
 * discussionMessage and replyResult, which the host reads back through getters before handing the
 * new message to insertReply. Like and delete clicks call the message or discussion providers,
 * then patch the shared messages list and notify the affected rows.
 */
package com.daltevex.connectedinvestors.discussionsforum;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.CustomDrawableUtils;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.controlcenter.FloatingActionButtonManager;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.feed.OnLikeClicked;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.model.realm.Discussion;
import com.daltevex.connectedinvestors.model.realm.DiscussionMessage;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.tours.ViewPagerManager;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Single message + all comments and replies
 */
public class DiscussionMessagesViewRecyclerAdapter extends RecyclerView.Adapter<DiscussionMessagesViewRecyclerAdapter.ViewHolder> {

    /**
     * Log tag for the error and debug output of the click handlers.
     */
    private static final String TAG = DiscussionMessagesViewRecyclerAdapter.class.getSimpleName();
    /**
     * Flat list in display order. Index 0 backs the header row, and each reply follows its parent
     * at a deeper level, an order that getRecipientByPosition and insertReply both rely on.
     * getMessages and setMessages pass this reference without copying, so outside edits need a
     * matching notify call.
     */
    private List<DiscussionMessage> messages;
    private Context context;
    /**
     * Used only by insertReply to scroll to the inserted reply, so it must be set before a reply
     * is inserted.
     */
    private WrapContentLinearLayoutManager layoutManager;

    /**
     * Auth token handed to every SingleDiscussionMessageProvider and SingleDiscussionProvider
     * created by the like and delete clicks.
     */
    private String token;
    /**
     * Feeds the whole header row and is also read while binding message rows (the replying-to
     * label, the name passed to prepareTextForMessage), so it must be set before the first bind.
     */
    private Discussion discussion;

    /**
     * The compose field, reply banner and quoted-text view belong to the host screen. The reply
     * click writes into them and focuses the compose field.
     */
    private EditText compose;
    private RelativeLayout replyContainer;
    private TextView replyMessage;

    private FragmentManager fragmentManager;
    /**
     * Creates a fresh avatar click listener for each bind so every row carries its own author id.
     */
    private DiscussionFragment.OnAvatarClickListenerFactory factory;
    /**
     * Told after a header like succeeds, so the host can refresh its copy of the discussion.
     */
    private OnLikeClicked onLikeClicked;

    private FloatingActionButtonManager floatingActionButtonManager;
    private ViewPagerManager viewPagerManager;

    /**
     * Fallback name in the replying-to label, used when no parent message is found or when the
     * discussion author's last name is short.
     */
    private String discussionAuthor;

    /**
     * Id of the message picked by the last reply click; setReplyId can also overwrite it.
     */
    private int replyId;
    /**
     * Position of the reply target at the time its row was bound, not at the time of the click.
     */
    private int replyPosition;

    /**
     * View type codes returned by getItemViewType. ViewHolder tests for the literal 1, so MESSAGE
     * has to stay 1.
     */
    private final int TITLE = 0, MESSAGE = 1;
    /**
     * Pixels per dp, used to turn the 8 dp margins of level 0 and 1 rows into pixels.
     */
    private float scale;
    /**
     * Set true by a reply click. Only setReplyResult sets it back, so the host must clear it after
     * sending.
     */
    private Boolean replyResult = false;

    /**
     * The message chosen by the last reply click, exposed through getDiscussionMessage.
     */
    private DiscussionMessage discussionMessage;

    /**
     * Keeps the list by reference and reads the density once. All other dependencies arrive later
     * through setters.
     */
    public DiscussionMessagesViewRecyclerAdapter(List<DiscussionMessage> messages, Context context) {
        this.messages = messages;
        this.context = context;

        // Get the screen's density scale
        scale = context.getResources().getDisplayMetrics().density;
    }

    public int getReplyId() {
        return replyId;
    }

    /**
     * Holds the views of both row layouts. Fields the inflated layout lacks stay null: reply,
     * delete, container, messageText exist only for messages, while share, title, description and
     * the video views exist only for the header.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public CardView container;
        public TextView reply, timeAgo, authorBy, investorChar, replyingTo, authorLocation;
        public TextView messageText, title, description, share, likesCount;
        public ImageView avatar, like, delete;
        public RelativeLayout personLayout, messageLayout, youtubeVideoContainer;
        public WebView youTubeVideoWebView;


        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            // viewType 1 is a message item, anything else is the discussion title item
            if (viewType == 1) {
                container = itemView.findViewById(R.id.discussion_message_container);
                avatar = itemView.findViewById(R.id.img);
                reply = itemView.findViewById(R.id.reply);
                messageText = itemView.findViewById(R.id.message_text);
                like = itemView.findViewById(R.id.like);
                investorChar = itemView.findViewById(R.id.investor_name_char);
                delete = itemView.findViewById(R.id.delete);
                likesCount = itemView.findViewById(R.id.likes_count);
                authorBy = itemView.findViewById(R.id.author_by);
                replyingTo = itemView.findViewById(R.id.replying_to);
                timeAgo = itemView.findViewById(R.id.time_ago);
                personLayout = itemView.findViewById(R.id.person_layout);
                messageLayout = itemView.findViewById(R.id.message_layout);
                authorLocation = itemView.findViewById(R.id.author_location);
            } else {
                share = itemView.findViewById(R.id.share_tv);
                likesCount = itemView.findViewById(R.id.likes_count);
                like = itemView.findViewById(R.id.like);
                description = itemView.findViewById(R.id.description);
                title = itemView.findViewById(R.id.title);
                investorChar = itemView.findViewById(R.id.investor_name_char);
                avatar = itemView.findViewById(R.id.img);
                authorBy = itemView.findViewById(R.id.author_by);
                timeAgo = itemView.findViewById(R.id.time_ago);
                authorLocation = itemView.findViewById(R.id.author_location);
                youTubeVideoWebView = itemView.findViewById(R.id.youtube_video_web_view);
                youtubeVideoContainer = itemView.findViewById(R.id.youtube_video_container);

                // The WebView is set up only when the header layout provides one. JavaScript is on
                // for the embedded player, while file and content access are off.
                if (youTubeVideoWebView != null) {
                    youTubeVideoWebView.setWebChromeClient(new WebChromeClient());
                    youTubeVideoWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                    youTubeVideoWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
                    youTubeVideoWebView.setWebViewClient(new WebViewClient());
                    youTubeVideoWebView.getSettings().setJavaScriptEnabled(true);
                    youTubeVideoWebView.getSettings().setAllowFileAccess(false);
                    youTubeVideoWebView.getSettings().setAllowContentAccess(false);
                    youTubeVideoWebView.getSettings().setAllowFileAccessFromFileURLs(false);
                    youTubeVideoWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header, so an empty list shows nothing and a one-entry list shows
        // only the header.
        return messages.size();
    }

    @NonNull
    @Override
    public DiscussionMessagesViewRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                               int viewType) {
        View view;
        // getItemViewType picks the layout: the title layout for position 0 and the message layout
        // for every other row.
        if (viewType == TITLE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.discussion_message_title_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.discussion_message_item, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final DiscussionMessagesViewRecyclerAdapter.ViewHolder holder,
                                 int position) {

        // pos is captured by the reply listener, so it stays the position at bind
        // time. Inserts or removals above this row shift it until the row is bound again.
        final int pos = holder.getAdapterPosition();
        // Reads by the holder's adapter position, the same value the reply listener captures as
        // pos.
        final DiscussionMessage message = messages.get(pos);

        if (holder.getItemViewType() == MESSAGE) {
            final float density = scale;
            int marginRightPx;
            int marginTopPx;

            // Converts 8 dp to pixels, rounding to the nearest pixel. At density 1.33, 8 × 1.33 =
            // 10.64, plus 0.5 gives 11.14, which truncates to 11 px.
            marginTopPx = (int) (8f * density + 0.5f);
            marginRightPx = (int) (8f * density + 0.5f);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();

            // Levels 0 and 1 get even 8 dp margins and a white background. Levels 2 and 3 take
            // indent and top margins from dimension resources and a green background. Any other
            // level leaves the margins and background from the row's previous bind untouched.
            switch (message.getLevel()) {
                case 0:
                    layoutParams.setMargins(marginRightPx, marginTopPx, marginRightPx, 0);
                    holder.container.setLayoutParams(layoutParams);
                    holder.messageLayout.setBackgroundResource(R.drawable.message_item_bordered_background_white_solid);
                    break;
                case 1:
                    layoutParams.setMargins(marginRightPx, marginTopPx, marginRightPx, 0);
                    holder.container.setLayoutParams(layoutParams);
                    holder.messageLayout.setBackgroundResource(R.drawable.message_item_bordered_background_white_solid);
                    break;
                case 2:
                    marginRightPx = (int) context.getResources().getDimension(R.dimen.discussion_message_level_2_margin_right_top);
                    marginTopPx = (int) context.getResources().getDimension(R.dimen.discussion_message_level_2_margin_right_top);
                    int marginLeftPx = (int) context.getResources().getDimension(R.dimen.discussion_message_level_2_margin_left);
                    layoutParams.setMargins(marginLeftPx, marginTopPx, marginRightPx, 0);
                    holder.container.setLayoutParams(layoutParams);
                    holder.messageLayout.setBackgroundResource(R.drawable.message_item_bordered_background_green_solid);
                    break;
                case 3:
                    marginRightPx = (int) context.getResources().getDimension(R.dimen.discussion_message_level_3_margin_right_top);
                    marginTopPx = (int) context.getResources().getDimension(R.dimen.discussion_message_level_3_margin_right_top);
                    marginLeftPx = (int) context.getResources().getDimension(R.dimen.discussion_message_level_3_margin_left);
                    layoutParams.setMargins(marginLeftPx, marginTopPx, marginRightPx, 0);
                    holder.container.setLayoutParams(layoutParams);
                    holder.messageLayout.setBackgroundResource(R.drawable.message_item_bordered_background_green_solid);
                    break;
                default:
                    break;
            }

            // A null like count shows as empty text rather than "0".
            holder.likesCount.setText(message.getLikes() != null ? String.valueOf(message.getLikes()) : "");

            // Last names over 10 characters shrink to an initial. First name "Ann" with a
            // 13-letter last name starting with M shows "Ann M.". With a null last name the author
            // line is not set in this bind.
            String lastName = message.getAuthorLastName();
            if (lastName != null) {
                if (lastName.length() > 10) {
                    char initial = lastName.charAt(0);
                    String name = message.getAuthorFirstName() + " " + initial + ".";
                    holder.authorBy.setText(context.getString(R.string.by_author, name));
                } else {
                    holder.authorBy.setText(context.getString(R.string.by_author, message.getAuthorName()));
                }
            }

            if (holder.getAdapterPosition() == 0) {
                holder.replyingTo.setVisibility(View.GONE);
            } else {
                // A top-level comment answers the discussion author. A deeper one answers the
                // nearest earlier message one level up, and falls back to discussionAuthor when
                // none is found.
                if (message.getLevel() == 0) {
                    holder.replyingTo.setVisibility(View.VISIBLE);
                    String lastNameDiscussionAuthor = discussion.getAuthorLastName();
                    // Applies the same 10-character rule to the discussion author. Shorter names
                    // show discussionAuthor, not discussion.getAuthorName().
                    if (lastNameDiscussionAuthor.length() > 10) {
                        char initial = lastNameDiscussionAuthor.charAt(0);
                        String name = discussion.getAuthorFirstName() + " " + initial + ".";
                        holder.replyingTo.setText(context.getString(R.string.replying_to, name));
                    } else {
                        holder.replyingTo.setText(context.getString(R.string.replying_to, discussionAuthor));
                    }
                } else {
                    holder.replyingTo.setVisibility(View.VISIBLE);
                    String recipient = getRecipientByPosition(holder.getAdapterPosition());
                    holder.replyingTo.setText(context.getString(R.string.replying_to,
                            recipient == null ? discussionAuthor : recipient));
                }
            }

            holder.timeAgo.setText(context.getString(R.string.time_ago,
                    CustomStringUtils.getDate(message.getCreated())));

            // The reply button appears only on level 1 and level 2 rows. Level 0 and level 3 rows
            // hide it.
            if (message.getLevel() == 1 || message.getLevel() == 2) {
                holder.reply.setVisibility(View.VISIBLE);
                // Remembers the reply target so the screen's send action can use it. That means
                // the message itself, its bind position and its id, while replyResult flags the
                // next send as a reply.
                holder.reply.setOnClickListener(v -> {
                    CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " reply clicked, message id = " + message.getId());
                    discussionMessage = message;
                    // The quoted text goes through removePersonalData before it is shown in the
                    // reply banner.
                    replyMessage.setText(CustomStringUtils.removePersonalData(message.getText()));
                    compose.requestFocus();
                    replyContainer.setVisibility(View.VISIBLE);
                    replyResult = true;
                    replyPosition = pos;
                    replyId = message.getId();
                    InputMethodManager imm =
                            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Asks for the soft keyboard on the compose field, which was just focused
                    // above.
                    imm.showSoftInput(compose, InputMethodManager.SHOW_IMPLICIT);
                });
            } else {
                holder.reply.setVisibility(View.GONE);
            }

            // The image URL is used only when the message has no avatar colour and the URL is
            // non-empty. Otherwise an initial letter is drawn over a tinted circle.
            if (message.getAvatarColor() == null && message.getAvatar() != null
                    && !message.getAvatar().isEmpty()) {
                holder.avatar.setImageDrawable(null);
                Picasso.get().load(message.getAvatar()).fit().transform(new CircleTransform()).into(holder.avatar);
                holder.investorChar.setVisibility(View.INVISIBLE);
            } else {
                // Cancels any pending Picasso load for this recycled ImageView so an earlier row's
                // image cannot arrive after the initial is shown.
                Picasso.get().cancelRequest(holder.avatar);
                holder.avatar.setImageDrawable(null);
                holder.investorChar.setVisibility(View.VISIBLE);
                CIColor color = message.getAvatarColor();
                // An empty author name hides the initial entirely.
                if (!message.getAuthorName().equals("")) {
                    holder.investorChar.setText(message.getAuthorName().charAt(0) + "");
                } else {
                    holder.investorChar.setVisibility(View.INVISIBLE);
                }
                if (color != null) {
                    // Alpha 150 of 255 makes the author's colour about 59% opaque behind the
                    // initial.
                    holder.avatar.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150,
                            color.getR(),
                            color.getG(),
                            color.getB())));
                }
            }

            // Each bind gets a new listener carrying this message's author id, so a recycled row
            // never opens the previous author.
            DiscussionFragment.OnAvatarClickListener listenerAvatar = factory.getNewListenerInstance();
            listenerAvatar.setUserId(message.getAuthor());
            holder.avatar.setOnClickListener(listenerAvatar);

            // Turns the message text into display content inside messageText, passing the
            // discussion name, author details and fragment manager along.
            if (holder.messageText != null) {
                CustomStringUtils.prepareTextForMessage(message.getText(),
                        holder.messageText,
                        discussion.getName(),
                        message.getAuthorName(),
                        message.getAuthor(),
                        context,
                        getFragmentManager());
            }

            holder.authorLocation.setText(message.getAuthorLocation());

            // A green arrow marks a message the user has liked, grey one they have not.
            final Drawable likeDrawable = message.getLiked()
                    ? ContextCompat.getDrawable(context, R.drawable.ic_arrow_upward_green_24dp)
                    : ContextCompat.getDrawable(context, R.drawable.ic_arrow_upward_grey_24dp);
            holder.like.setImageDrawable(likeDrawable);

            GregorianCalendar current = new GregorianCalendar();
            current.setTimeInMillis(message.getCreated().getTime());
            // Disables the arrow while the toggle request runs and sends the inverse of the
            // current liked flag. On success the returned message replaces the old one and only
            // that row is rebound; on error only a log line is written.
            holder.like.setOnClickListener(v -> {
                CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " like clicked, message id = " + message.getId());
                v.setClickable(false);
                new SingleDiscussionMessageProvider(token)
                        .setIsLikedDiscussionMessage(message.getId(), !message.getLiked())
                        .subscribe(discussionMessage -> {
                            // The index is looked up again instead of reusing pos, so inserts or
                            // deletions made meanwhile still update the right row. An index of -1
                            // means the message is gone and nothing is changed.
                            int idx = messages.indexOf(message);
                            if (idx >= 0) {
                                messages.set(idx, discussionMessage);
                                notifyItemChanged(idx);
                            }
                            v.setClickable(true);
                        }, throwable -> Log.e(TAG, "setIsLikedDiscussionMessage exception: " + throwable));
            });

            // A message with no author id counts as the user's own. Otherwise the author must
            // equal the id of the User stored in Realm for this device, and try-with-resources
            // closes that Realm instance. Only own messages show the delete button.
            boolean ownMessage = message.getAuthor() == null;
            if (!ownMessage) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    User user = realm
                            .where(User.class)
                            .equalTo("deviceId", Utils.getCurrentDeviceId(context))
                            .findFirst();
                    ownMessage = user != null && message.getAuthor().equals(user.getId());
                }
            }
            if (ownMessage) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }

            // Asks for confirmation first. The delete request uses the id of the message bound
            // to this row.
            holder.delete.setOnClickListener(v -> {
                CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " delete clicked, message id = " + message.getId());
                Log.d(TAG, "VIEWHOLDER POSITION: " + holder.getAdapterPosition());
                Log.d(TAG, " POSITION: " + pos);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Confirm action");
                builder.setMessage("Are you sure you want to delete this comment?");
                builder.setPositiveButton("Yes",
                        (dialog, which) -> new SingleDiscussionMessageProvider(token)
                                .deleteDiscussionMessage(message.getId())
                                .subscribe(result -> {
                                            // The server answers with every id it deleted, which
                                            // can be more than the tapped message. All list
                                            // positions holding those ids are collected in
                                            // ascending order.
                                            List<Integer> itemsToDelete = new ArrayList<>();
                                            for (int i = 0; i < messages.size(); i++) {
                                                if (result.getData().getDeletedIds().contains(messages.get(i).getId()))
                                                    itemsToDelete.add(i);
                                            }

                                            // Removes from the highest index down so the remaining
                                            // indices stay valid. For [3, 4, 7], removing 7, then
                                            // 4, then 3 works, while removing 3 first would shift
                                            // 4 to 3.
                                            for (int i = itemsToDelete.size() - 1; i >= 0; i--) {
                                                messages.remove((int) itemsToDelete.get(i));
                                                notifyItemRemoved(itemsToDelete.get(i));
                                            }
                                            // Writes the server's new comment count into the
                                            // stored Discussion with the same id, inside a Realm
                                            // transaction.
                                            try (Realm defaultRealm = Realm.getDefaultInstance()) {
                                                defaultRealm.executeTransaction(realm -> {
                                                    Discussion discussion = realm.where(Discussion.class)
                                                            .equalTo("id", this.discussion.getId())
                                                            .findFirst();
                                                    discussion.setComments(result.getData().getDiscussionCommentsCount());
                                                    realm.copyToRealmOrUpdate(discussion);
                                                });
                                            }

                                            Toast.makeText(context, "Comment deleted", Toast.LENGTH_SHORT).show();
                                        },
                                        throwable -> Log.e(TAG, "Comment deletion exception: " + throwable)));
                builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
                builder.setCancelable(true);
                builder.show();
            });
        } else {
            // Only the first YouTube link in the discussion body is embedded. An empty video id
            // hides the container, and a body with no links leaves the container's visibility as
            // it was.
            List<String> youtubeLinks = CustomStringUtils.getYoutubeLinks(discussion.getMessage());
            if (youtubeLinks.size() > 0) {
                String videoId = CustomStringUtils.getYoutubeVideoId(youtubeLinks.get(0));
                if (videoId.equals("")) {
                    holder.youtubeVideoContainer.setVisibility(View.GONE);
                } else {
                    holder.youtubeVideoContainer.setVisibility(View.VISIBLE);

                    // The id is turned into an embed address and loaded into the header's WebView.
                    final String videoFrameHTML = CustomStringUtils.getEmbedYouTubeLinkFromId(videoId);

                    holder.youTubeVideoWebView.loadUrl(videoFrameHTML);
                }
            }


            // Shares plain text built from the title, the body with personal data removed and the
            // share URL, each separated by a blank line (two CRLFs), through the system chooser.
            holder.share.setOnClickListener(v -> {
                CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " share clicked, discussion id = " + discussion.getId());
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.putExtra(Intent.EXTRA_TEXT, discussion.getName()
                        + "\r\n\r\n"
                        + CustomStringUtils.removePersonalData(discussion.getMessage())
                        + "\r\n\r\n"
                        + discussion.getShareUrl());
                context.startActivity(Intent.createChooser(intent, "Share discussion"));
            });

            // Header avatar in three cases: no colour with a non-empty avatar loads an image; no
            // colour and no avatar shows the app launcher icon; otherwise an initial over a tinted
            // circle.
            if (discussion.getAvatarColor() == null && discussion.getAvatar() != null
                    && !discussion.getAvatar().isEmpty()) {
                Picasso.get().load(message.getAvatar()).fit().transform(new CircleTransform()).into(holder.avatar);
                holder.investorChar.setVisibility(View.INVISIBLE);
            } else if (discussion.getAvatarColor() == null & discussion.getAvatar() == null) {
                holder.investorChar.setVisibility(View.INVISIBLE);
                Picasso.get().load(R.mipmap.ic_launcher).fit().transform(new CircleTransform()).into(holder.avatar);
            } else {
                CIColor color = discussion.getAvatarColor();
                if (!discussion.getAuthorName().equals("")) {
                    holder.investorChar.setText(discussion.getAuthorName().charAt(0) + "");
                } else {
                    holder.investorChar.setVisibility(View.INVISIBLE);
                }
                if (color != null) {
                    holder.avatar.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150,
                            color.getR(),
                            color.getG(),
                            color.getB())));
                }
            }

            // The location comes from the entry at index 0, not from the Discussion object.
            holder.authorLocation.setText(message.getAuthorLocation());

            if (holder.description != null) {
                // The header body uses getMessageBr, while link scanning and sharing use
                // getMessage.
                CustomStringUtils.prepareTextForMessage(discussion.getMessageBr(),
                        holder.description,
                        discussion.getName(),
                        message.getAuthorName(),
                        message.getAuthor(),
                        context,
                        getFragmentManager());
            }

            // The header avatar opens the discussion author, not the author of entry 0.
            DiscussionFragment.OnAvatarClickListener listener = factory.getNewListenerInstance();
            listener.setUserId(discussion.getAuthor());
            holder.avatar.setOnClickListener(listener);

            // Applies the same rule as message rows: last names over 10 characters become "First
            // L.".
            String lastName = discussion.getAuthorLastName();
            if (lastName.length() > 10) {
                char initial = lastName.charAt(0);
                String name = discussion.getAuthorFirstName() + " " + initial + ".";
                holder.authorBy.setText(context.getString(R.string.by_author, name));
            } else {
                holder.authorBy.setText(context.getString(R.string.by_author,
                        discussion.getAuthorName()));
            }

            if (holder.title != null) {
                holder.title.setText(discussion.getName());
            }

            // A filled heart shows a liked discussion, an outlined heart one that is not liked,
            // both tinted with the accent colour by CustomDrawableUtils.
            Drawable redHeart = ContextCompat.getDrawable(context,
                    discussion.getLiked() ? R.drawable.ic_favorite_black_48px
                            : R.drawable.ic_favorite_border_black_48px);
            redHeart = CustomDrawableUtils.getTintColorAccent(redHeart, context);
            holder.like.setImageDrawable(redHeart);

            holder.timeAgo.setText(
                    context.getString(R.string.time_ago, CustomStringUtils.getDate(discussion.getCreated())));

            holder.likesCount.setText(String.valueOf(discussion.getLikes()));

            // Flips the heart at once, before the server answers, then sends the inverse of the
            // current liked flag.
            holder.like.setOnClickListener(v -> {
                CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " like clicked, discussion id = " + discussion.getId());
                Drawable red = !discussion.getLiked()
                        ? ContextCompat.getDrawable(context, R.drawable.ic_favorite_black_48px)
                        : ContextCompat.getDrawable(context, R.drawable.ic_favorite_border_black_48px);
                red = CustomDrawableUtils.getTintColorAccent(red, context);
                ((ImageView) v).setImageDrawable(red);

                SingleDiscussionProvider discussionProvider = new SingleDiscussionProvider(token);
                discussionProvider.setIsLikedDiscussion(discussion.getId(),
                        !discussion.getLiked()).subscribe(discussion -> {
                    this.discussion.setLiked(discussion.getLiked());
                    this.discussion.setLikes(discussion.getLikes());
                    holder.likesCount.setText(String.valueOf(discussion.getLikes()));
                    String toastText = discussion.getLiked() ? context.getString(R.string.liked) : context.getString(R.string.unliked);
                    Toast.makeText(this.context, toastText, Toast.LENGTH_SHORT).show();
                    onLikeClicked.updateAdapterAfterLike(this.discussion);
                }, throwable -> Log.e(TAG, "setIsLikedDiscussion exception: " + throwable));
            });
        }
    }

    /**
     * Walks back from the given row to the nearest entry exactly one level up and returns its
     * name, shortened by the 10-character rule. A match with a null last name is skipped and the
     * search goes on; with no match it returns null. For levels 1, 2, 2 at rows 5, 6, 7, row 7
     * skips row 6 and returns row 5's author.
     */
    private String getRecipientByPosition(int position) {
        int level = messages.get(position).getLevel();
        for (int i = position - 1; i >= 0; i--) {
            if (messages.get(i).getLevel() == level - 1) {
                String lastName = messages.get(i).getAuthorLastName();
                if (lastName != null) {
                    if (lastName.length() > 10) {
                        char initial = lastName.charAt(0);
                        return messages.get(i).getAuthorFirstName() + " " + initial + ".";
                    } else {
                        return messages.get(i).getAuthorName();
                    }
                }
            }
        }
        return null;
    }

    public void add(DiscussionMessage message) {
        messages.add(message);
        // Appends and notifies only the new last position.
        notifyItemInserted(messages.size() - 1);
    }

    public void add(int index, DiscussionMessage message) {
        // Index may range from 0 to size. Index 0 would put the message in the header slot.
        messages.add(index, message);
        notifyItemInserted(index);
    }

    public void addAll(List<DiscussionMessage> mcList) {
        // Each item fires its own insert notification through add.
        for (DiscussionMessage mc : mcList) {
            add(mc);
        }
    }

    /**
     * Inserts a new reply under the message whose id is replyId. Scanning starts just after that
     * message and skips entries at the new message's level or deeper. The reply goes before the
     * first shallower entry. Example: parent at 4, entries 5 and 6 at the reply's level or deeper,
     * 7 shallower, so the reply lands at 7. If no such entry follows, the reply is appended and the list
     * scrolls to the end. If no id matches, nothing is inserted.
     */
    public void insertReply(DiscussionMessage message, int replyId) {

        // Loops over a copy because add() below changes messages, and changing the list being
        // iterated would throw ConcurrentModificationException.
        List<DiscussionMessage> list = new ArrayList<>();
        list.addAll(messages);
        for (DiscussionMessage m : list) {
            if (m.getId() == replyId) {
                // indexOf returns the first equal entry, which is the same object m for distinct
                // messages.
                int index = list.indexOf(m);
                for (int i = index + 1; i < list.size(); i++) {
                    // getLevel() yields an object rather than a primitive here, so the levels are
                    // unboxed for the comparison.
                    if (list.get(i).getLevel() < message.getLevel()) {
                        add(i, message);
                        layoutManager.scrollToPosition(i);
                        return;
                    }
                }
                // Append case for a parent with no shallower entry after it. notifyDataSetChanged
                // then rebinds every row, refreshing positions and replying-to labels.
                add(message);
                notifyDataSetChanged();
                layoutManager.scrollToPosition(messages.size() - 1);
            }
        }
    }

    public int getReplyPosition() {
        return replyPosition;
    }

    public void setReplyPosition(int replyPosition) {
        this.replyPosition = replyPosition;
    }

    public List<DiscussionMessage> getMessages() {
        return messages;
    }

    /**
     * Replaces the list reference and rebinds every row. Later edits to the passed list show up
     * here.
     */
    public void setMessages(List<DiscussionMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FloatingActionButtonManager getFloatingActionButtonManager() {
        return floatingActionButtonManager;
    }

    public void setFloatingActionButtonManager(FloatingActionButtonManager floatingActionButtonManager) {
        this.floatingActionButtonManager = floatingActionButtonManager;
    }

    public ViewPagerManager getViewPagerManager() {
        return viewPagerManager;
    }

    public void setViewPagerManager(ViewPagerManager viewPagerManager) {
        this.viewPagerManager = viewPagerManager;
    }

    public WrapContentLinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(WrapContentLinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setFactory(DiscussionFragment.OnAvatarClickListenerFactory factory) {
        this.factory = factory;
    }

    public void setDiscussionAuthor(String discussionAuthor) {
        this.discussionAuthor = discussionAuthor;
    }

    public void setDiscussion(Discussion discussion) {
        this.discussion = discussion;
    }

    public EditText getCompose() {
        return compose;
    }

    public void setCompose(EditText compose) {
        this.compose = compose;
    }

    public RelativeLayout getReplyContainer() {
        return replyContainer;
    }

    public void setReplyContainer(RelativeLayout replyContainer) {
        this.replyContainer = replyContainer;
    }

    /**
     * Returns the boxed flag set by the reply click. It stays true until setReplyResult changes
     * it.
     */
    public Boolean getReplyResult() {
        return replyResult;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setReplyResult(Boolean replyResult) {
        this.replyResult = replyResult;
    }

    public TextView getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(TextView replyMessage) {
        this.replyMessage = replyMessage;
    }

    public DiscussionMessage getDiscussionMessage() {
        return discussionMessage;
    }

    public void setDiscussionMessage(DiscussionMessage discussionMessage) {
        this.discussionMessage = discussionMessage;
    }

    public OnLikeClicked getOnLikeClicked() {
        return onLikeClicked;
    }

    public void setOnLikeClicked(OnLikeClicked onLikeClicked) {
        this.onLikeClicked = onLikeClicked;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header. Every other position, including any reply inserted at 0,
        // binds as a message.
        if (position == 0) return TITLE;
        return MESSAGE;
    }
}
