/*
 * Shows locally stored Notification rows as cards in a RecyclerView, newest first, and turns taps
 * into fragment transactions on a secondary container. onCreateViewHolder captures the Context
 * that binding later uses for drawables and dates. NotificationsFragment calls setToken and
 * setFragmentManager right after building the adapter, and the tap handlers and read reports
 * depend on both. Binding picks an avatar style, a relative or formatted time, and a per-type icon
 * and tap target. Types 2, 3 and 5 fetch their item from the server before opening a screen, and
 * every type except 9 reports unseen rows as read while they are bound.
 */
package com.daltevex.connectedinvestors.notifications;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.RealmRecyclerViewAdapter;
import com.daltevex.connectedinvestors.common.utils.CustomDrawableUtils;
import com.daltevex.connectedinvestors.common.utils.DateFormatter;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionFragment;
import com.daltevex.connectedinvestors.discussionsforum.SingleDiscussionProvider;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.discussionsforum.groups.GroupDiscussionsFragment;
import com.daltevex.connectedinvestors.discussionsforum.groups.GroupsProvider;
import com.daltevex.connectedinvestors.discussionsforum.groups.MemberListFragment;
import com.daltevex.connectedinvestors.maps.PropertyProvider;
import com.daltevex.connectedinvestors.model.realm.Notification;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.daltevex.connectedinvestors.properties.propertydetails.PropertyDetailsFragment;
import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.Sort;

import java.util.Date;

public class NotificationAdapter extends RealmRecyclerViewAdapter<Notification, NotificationAdapter.ViewHolder> {

    private static final String TAG = "NotificationAdapter";
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created, unless setContext supplies it first.
     */
    private Context context;
    private FragmentManager fragmentManager;
    private String token;
    /**
     * Filled lazily by getData, then kept as the same live result for the adapter's lifetime.
     */
    private OrderedRealmCollection<Notification> notifications;

    public NotificationAdapter(OrderedRealmCollection<Notification> data, boolean autoUpdate,
                               boolean updateOnModification) {
        super(data, autoUpdate, updateOnModification);
    }

    /**
     * The first call queries the default Realm, ignoring the collection passed to the constructor,
     * and later calls reuse that live result. Rows are newest first by "created".
     */
    @Override
    public OrderedRealmCollection<Notification> getData() {
        if (notifications == null) {
            notifications = Realm.getDefaultInstance().where(Notification.class)
                    .sort("created", Sort.DESCENDING)
                    .findAll();
        }
        return notifications;
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, which needs it for ContextCompat drawables and
        // DateFormatter.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item, parent, false);
        return new NotificationAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder holder, int position) {
        // Reads the row at the bound position through getData().
        Notification notification = getData().get(position);

        holder.message.setText(notification.getTitle());

        // The avatar tests run in order and the first match wins: a photo URL with no color; the
        // launcher icon when both values are null; a forum avatar for type 5; nothing extra for
        // type 2; otherwise the sender's initial. For example, a null color with an empty avatar
        // string fails the first two tests and both color checks, so it lands in the last branch
        // with no tint.
        if (notification.getAvatarColor() == null && notification.getAvatar() != null
                && !notification.getAvatar().isEmpty()) {
            Picasso.get().load(notification.getAvatar())
                    .fit()
                    .transform(new CircleTransform())
                    .into(holder.fromPhoto);
            holder.investorChar.setVisibility(View.INVISIBLE);
        } else if (notification.getAvatarColor() == null & notification.getAvatar() == null) {
            holder.investorChar.setVisibility(View.INVISIBLE);
            Picasso.get().load(R.mipmap.ic_launcher)
                    .fit()
                    .transform(new CircleTransform())
                    .into(holder.fromPhoto);

        } else if (notification.getAvatarColor() != null && notification.getAvatar() != null
                && !notification.getAvatar().contains("member_nopic") && notification.getType() == 5) {
            // In this branch the avatar goes into iconForum, not fromPhoto, and fromPhoto only
            // gets the tint. An avatar URL containing "member_nopic" skips this branch and shows
            // the sender's initial instead.
            CIColor avatarColor = notification.getAvatarColor();
            if (avatarColor != null) {
                holder.fromPhoto.setBackgroundTintList(
                        ColorStateList.valueOf(Color.argb(150, avatarColor.getR(), avatarColor.getG(),
                                avatarColor.getB())));
            }

            Picasso.get().load(notification.getAvatar())
                    .fit()
                    .transform(new CircleTransform())
                    .into(holder.iconForum);
            holder.investorChar.setVisibility(View.INVISIBLE);
        } else if (notification.getAvatarColor() != null && notification.getAvatar() != null
                && notification.getType() == 2) {
            // The type 2 case below loads the property image into fromPhoto, so this branch only
            // hides the initial.
            holder.investorChar.setVisibility(View.INVISIBLE);
        } else {
            CIColor avatarColor = notification.getAvatarColor();
            // A null sender name leaves investorChar as the layout or an earlier bind left it. An
            // empty name hides it.
            if (notification.getSenderName() != null) {
                if (!notification.getSenderName().equals("")) {
                    // Only the first character is shown, so "Investor" becomes "I".
                    holder.investorChar.setText(notification.getSenderName().charAt(0) + "");
                } else {
                    holder.investorChar.setVisibility(View.INVISIBLE);
                }
            }
            if (avatarColor != null) {
                // Alpha 150 of 255 keeps the sender color partly transparent over the circle.
                holder.fromPhoto.setBackgroundTintList(
                        ColorStateList.valueOf(Color.argb(150, avatarColor.getR(), avatarColor.getG(),
                                avatarColor.getB())));
            }
        }

        // userId is copied into a local, so the lambda keeps the value read at bind time. The
        // photo opens the profile with replace, while the row taps below use add. With no userId
        // the listener is cleared, so a rebound holder cannot keep one from an earlier row.
        Integer userId = notification.getUserId();
        if (userId != null) {
            holder.fromPhoto.setOnClickListener(v -> {
                CrashlyticsLogger.INSTANCE.logUserAction("NotificationsAdapter fromPhoto clicked");

                ProfileFragment fragment = new ProfileFragment();
                fragment.setUserId(userId);

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.secondary_fragments_container, fragment,
                        "PROFILE_FRAGMENT");
                transaction.addToBackStack("PROFILE_FRAGMENT");

                transaction.commit();
            });
        } else {
            holder.fromPhoto.setOnClickListener(null);
        }

        // Rows from the same day get relative text based on the gap in milliseconds to now. Older
        // rows use DateFormatter's timestamp with the captured context.
        if (DateFormatter.isSameDay(new Date().getTime(), notification.getCreated().getTime())) {
            String timeAgo;
            long difference = new Date().getTime() - notification.getCreated().getTime();
            if (difference < 60000) {
                timeAgo = "less then a minute ago";
            } else {
                // A gap of exactly 3,600,000 ms is not above the limit, so it takes the minute
                // branch and reads "60 minutes ago".
                if (difference > 3600000) {
                    // Fractional hours are rounded. For example, 7,200,000 ms gives 2 and "2 hours
                    // ago".
                    double hours = difference / 3600000.0;
                    int wholeHours = (int) hours;
                    // Only a fraction strictly above one half rounds up. 5,400,000 ms is 1.5 hours
                    // and stays "about an hour ago", while 5,500,000 ms (about 1.53 hours) becomes
                    // "2 hours ago".
                    if (hours - wholeHours > 0.5) {
                        hours = wholeHours + 1;
                    }
                    timeAgo = ((int) hours == 1) ? "about an hour ago" : (int) hours + " hours ago";
                } else {
                    // Integer division drops the seconds, so 150,000 ms gives 2 and "2 minutes
                    // ago". roundedMinutes holds the same whole number, so the singular form
                    // appears only at 1: 90,000 ms gives "1 minute ago".
                    long minutes = difference / 60000;
                    double roundedMinutes = minutes;
                    int wholeMinutes = (int) roundedMinutes;
                    if (roundedMinutes - wholeMinutes > 0.5) {
                        roundedMinutes = wholeMinutes + 1;
                    }
                    timeAgo = minutes + " minute" + ((roundedMinutes != 1) ? "s" : "") + " ago";
                }
            }
            holder.timeAgo.setText(timeAgo);
        } else {
            holder.timeAgo.setText(DateFormatter.getMessageTimestamp(context, notification.getCreated().getTime()));
        }

        // Based on the stored seen flag, which the server call in putReadNotification does not
        // update locally. Shown before the switch so putReadNotification can hide it.
        if (!notification.getSeen()) {
            holder.unreadNotification.setVisibility(View.VISIBLE);
        }

        // Cleared first because types 4 and 6 and the default case set no row listener, and a
        // rebound holder would otherwise keep one set by a previous bind.
        holder.listNotificationItem.setOnClickListener(null);

        // Each case sets its tinted type icon and, except type 9, calls putReadNotification. Tap
        // targets exist for types 1, 2, 3, 5 and 9, and all of them except 9 need a non-null
        // itemId.
        switch (notification.getType()) {
            case 1: {
                holder.icon.setImageDrawable(
                        CustomDrawableUtils.getTintColorAccent((ContextCompat
                                .getDrawable(context, R.drawable.ic_user)), context));

                putReadNotification(holder, notification);

                if (notification.getItemId() != null) {
                    // Opens ProfileFragment for itemId on top of the list. Adding it to the back
                    // stack lets Back return to the notifications.
                    holder.listNotificationItem.setOnClickListener(v -> {
                        CrashlyticsLogger.INSTANCE.logUserAction("NotificationsAdapter listNotificationItem clicked " +
                                "type 1, id = " + notification.getId());

                        ProfileFragment fragment = new ProfileFragment();
                        fragment.setUserId(notification.getItemId());

                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.add(R.id.secondary_fragments_container, fragment,
                                "PROFILE_FRAGMENT");
                        transaction.addToBackStack("PROFILE_FRAGMENT");

                        transaction.commit();
                    });
                }
                break;
            }
            case 2: {
                holder.icon.setImageDrawable(
                        CustomDrawableUtils.getTintColorAccent((ContextCompat
                                .getDrawable(context, R.drawable.ic_home_icon_notification_screen)), context));

                // The last load into fromPhoto is the one shown, so this fixed property image
                // takes the place of whatever the avatar branches requested.
                Picasso.get().load(R.mipmap.property_notification)
                        .fit()
                        .transform(new CircleTransform())
                        .into(holder.fromPhoto);

                putReadNotification(holder, notification);

                if (notification.getItemId() != null) {
                    holder.listNotificationItem.setOnClickListener(v -> {
                        CrashlyticsLogger.INSTANCE.logUserAction("NotificationsAdapter listNotificationItem clicked " +
                                "type 2, id = " + notification.getId());

                        // Each tap builds a new PropertyProvider with the token and fetches the
                        // property by itemId. The details screen opens only on success; a failure
                        // is only logged, and the user stays on the list.
                        PropertyProvider propertyProvider = new PropertyProvider(token);
                        // retrieve single property, hit server
                        propertyProvider.retrievePropertyById(notification.getItemId())
                                .subscribe(property -> {
                                    PropertyDetailsFragment fragment = new PropertyDetailsFragment();
                                    fragment.setFromFavorite(true);
                                    fragment.setProperty(property);

                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.add(R.id.secondary_fragments_container, fragment,
                                            "PROPERTY_DETAILS_FRAGMENT");
                                    transaction.addToBackStack("PROPERTY_DETAILS_FRAGMENT");

                                    transaction.commit();
                                }, throwable -> {
                                    Log.e(TAG, "Open property notification exception: " + throwable);
                                });
                    });
                }

                break;
            }
            case 3: {
                holder.icon.setImageDrawable(
                        CustomDrawableUtils.getTintColorAccent((ContextCompat
                                .getDrawable(context, R.drawable.ic_users)), context));

                putReadNotification(holder, notification);

                if (notification.getItemId() != null) {
                    holder.listNotificationItem.setOnClickListener(v -> {
                        CrashlyticsLogger.INSTANCE.logUserAction("NotificationsAdapter listNotificationItem clicked " +
                                "type 3, id = " + notification.getId());

                        // Same fetch-then-open flow as type 2, but GroupDiscussionsFragment is set
                        // up from the returned group's own id and name, not from itemId.
                        GroupsProvider groupsProvider = new GroupsProvider(token);
                        // retrieve single group
                        groupsProvider.retrieveGroupById(notification.getItemId())
                                .subscribe(group -> {
                                    GroupDiscussionsFragment fragment = new GroupDiscussionsFragment();
                                    fragment.setGroupId(group.getId());
                                    fragment.setGroupTitle(group.getName());

                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.add(R.id.secondary_fragments_container, fragment,
                                            "GROUP_DISCUSSIONS_FRAGMENT");
                                    transaction.addToBackStack("GROUP_DISCUSSIONS_FRAGMENT");

                                    transaction.commit();
                                }, throwable -> {
                                    Log.e(TAG, "Open group notification exception: " + throwable);
                                });
                    });
                }

                break;
            }
            case 4: {
                holder.icon.setImageDrawable(
                        CustomDrawableUtils.getTintColorAccent((ContextCompat
                                .getDrawable(context, R.drawable.ic_trophy)), context));

                putReadNotification(holder, notification);
                break;
            }
            case 5: {
                holder.icon.setImageDrawable(
                        CustomDrawableUtils.getTintColorAccent((ContextCompat
                                .getDrawable(context, R.drawable.ic_comment)), context));

                putReadNotification(holder, notification);

                if (notification.getItemId() != null) {
                    holder.listNotificationItem.setOnClickListener(v -> {
                        CrashlyticsLogger.INSTANCE.logUserAction("NotificationsAdapter listNotificationItem clicked " +
                                "type 5, id = " + notification.getId());

                        // Opens the discussion with its comment field focused. This path reads the
                        // fragmentManager field directly, which holds the same value that
                        // getFragmentManager returns.
                        SingleDiscussionProvider discussionProvider = new SingleDiscussionProvider(token);
                        discussionProvider.getDiscussionById(notification.getItemId())
                                .subscribe(discussion -> {
                                    DiscussionFragment fragment = new DiscussionFragment();
                                    fragment.setFocusEditText(true);
                                    fragment.setDiscussion(discussion);

                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.add(R.id.secondary_fragments_container, fragment,
                                            "DISCUSSION_FRAGMENT");
                                    transaction.addToBackStack("DISCUSSION_FRAGMENT");

                                    transaction.commit();
                                }, throwable -> {
                                    Log.e(TAG, "Open discussion notification exception: " + throwable);
                                });
                    });
                }

                break;
            }
            case 6: {
                holder.icon.setImageDrawable(
                        CustomDrawableUtils.getTintColorAccent((ContextCompat
                                .getDrawable(context, R.drawable.ic_hand_left)), context));

                putReadNotification(holder, notification);
                break;
            }
            // Type 9 never calls putReadNotification, so its unread marker stays as the seen flag
            // sets it. Its tap is attached even when itemId is null, and it passes itemId as the
            // group id to MemberListFragment in owner mode.
            case 9: {
                holder.icon.setImageDrawable(
                        CustomDrawableUtils.getTintColorAccent((ContextCompat
                                .getDrawable(context, R.drawable.ic_user)), context));

                holder.listNotificationItem.setOnClickListener(v -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("NotificationsAdapter listNotificationItem clicked " +
                            "type 9, id = " + notification.getId());

                    MemberListFragment fragment = new MemberListFragment();
                    fragment.setGroupId(notification.getItemId());
                    fragment.setOwner(true);

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(R.id.secondary_fragments_container, fragment,
                            "MEMBER_LIST_FRAGMENT");
                    transaction.addToBackStack("MEMBER_LIST_FRAGMENT");

                    transaction.commit();
                });
                break;
            }
            // Unlisted types, such as 7 and 8, get the generic notifications icon, are marked
            // read, and have no tap target.
            default: {
                holder.icon.setImageDrawable(
                        CustomDrawableUtils.getTintColorAccent((ContextCompat
                                .getDrawable(context, R.drawable.ic_notifications_black_48px)), context));

                putReadNotification(holder, notification);
                break;
            }
        }

    }

    /**
     * For an unseen row, reports the notification id to the server under "notifications" and hides
     * the holder's unread marker at once, without waiting for the reply. The result is discarded
     * and a failure is only logged. Seen rows are left alone. While the stored flag stays false,
     * every bind sends the request again.
     */
    public void putReadNotification(NotificationAdapter.ViewHolder holder, Notification notification) {
        if (!notification.getSeen()) {
            NotificationsProvider notificationsProvider = new NotificationsProvider(token);
            notificationsProvider.putReadNotification("notifications", notification.getId())
                    .subscribe(notificationPutResult -> {
                    }, throwable -> {
                        Log.e(TAG, "putReadNotification exception: " + throwable);
                    });

            holder.unreadNotification.setVisibility(View.GONE);
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the row at that same position. Visibility that onBindViewHolder sets without
     * resetting, such as on investorChar, therefore carries over only within one position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the card's child views once per inflation, so binding only sets their contents.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public CardView listNotificationItem;
        public ImageView fromPhoto;
        public TextView message;
        public ImageView icon;
        public TextView timeAgo;
        public TextView investorChar;
        public ImageView iconForum;
        public ImageView unreadNotification;
        public ImageView photo;

        public ViewHolder(View v) {
            super(v);
            listNotificationItem = v.findViewById(R.id.notification_list_item);
            fromPhoto = v.findViewById(R.id.notification_img_from);
            message = v.findViewById(R.id.notification_message);
            icon = v.findViewById(R.id.notification_icon);
            timeAgo = v.findViewById(R.id.time_ago);
            investorChar = v.findViewById(R.id.investor_name_char);
            iconForum = v.findViewById(R.id.icon_forum);
            unreadNotification = v.findViewById(R.id.unread_notification);
        }
    }
}
