/*
 * Binds discussion records to cards in a RecyclerView list that several screens share, and handles
 * each card's like, share, delete, report, comment and avatar taps. Each screen supplies its own
 * click-listener factories through the setters. At bind time the adapter picks the first screen
 * whose factory is set and asks it for a fresh listener per row, handing that listener the
 * discussion. Like and delete call SingleDiscussionProvider with the stored token and, on success,
 * write the result into Realm and update the row or the list. Unless full is set, only the first
 * three discussions are shown, and addDiscussion notifies inserts under the same limit.
 */
package com.daltevex.connectedinvestors.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.CustomDrawableUtils;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.controlcenter.FloatingActionButtonManager;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.SearchDiscussionByHashtag;
import com.daltevex.connectedinvestors.discussionsforum.SingleDiscussionProvider;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.discussionsforum.forum.ForumDiscussionsFragment;
import com.daltevex.connectedinvestors.discussionsforum.forum.ForumSearchResultFragment;
import com.daltevex.connectedinvestors.discussionsforum.groups.GroupDiscussionsFragment;
import com.daltevex.connectedinvestors.model.realm.Discussion;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.tours.ViewPagerManager;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

/**
 * The discussions list is shared state: binding reads it by position, addDiscussion and the delete
 * callback change it, and getDiscussions hands out the same reference.
 */
public class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.ViewHolder> {

    /**
     * Tag for the Log.e calls made when a like or delete request fails.
     */
    private static final String TAG = PostsAdapter.class.getSimpleName();
    /**
     * Null until setFragmentManager is called; each bind passes it to
     * CustomStringUtils.prepareTextForMessage.
     */
    private FragmentManager fragmentManager;
    private List<Discussion> discussions;
    private Context context;
    private ViewPagerManager viewPagerManager;
    private FloatingActionButtonManager floatingActionButtonManager;
    /**
     * Sent with every like and delete request through SingleDiscussionProvider; null until
     * setToken is called.
     */
    private String token;
    /**
     * Three listener factories per screen: post, avatar and report. Binding tests the post
     * factories in the order forum discussions, hashtag search, forum search result, profile,
     * group, then user posts. It tests the avatar factories in the order forum discussions, forum
     * search result, profile, hashtag search, group, then user posts. If two screens' factories
     * are set, the earlier one in that order wins.
     */
    private ForumDiscussionsFragment.OnPostClickListenerFactory factoryPostClickForumDiscussions;
    private ForumDiscussionsFragment.OnAvatarClickListenerFactory factoryAvatarClickForumDiscussions;
    private ForumDiscussionsFragment.OnReportClickListenerFactory factoryReportClickForumDiscussions;
    private ForumSearchResultFragment.OnPostClickListenerFactory factoryPostClickForumSearchResult;
    private ForumSearchResultFragment.OnAvatarClickListenerFactory factoryAvatarClickForumSearchResult;
    private ForumSearchResultFragment.OnReportClickListenerFactory factoryReportClickForumSearchResult;
    private ProfileFragment.OnAvatarClickListenerFactory factoryAvatarClickProfile;
    private ProfileFragment.OnReportClickListenerFactory factoryReportClickProfile;
    private ProfileFragment.OnPostClickListenerFactory factoryPostClickProfile;
    private SearchDiscussionByHashtag.OnPostClickListenerFactory factoryPostClickSearchByHashtag;
    private SearchDiscussionByHashtag.OnReportClickListenerFactory factoryReportClickSearchByHashtag;
    private SearchDiscussionByHashtag.OnAvatarClickListenerFactory factoryAvatarClickSearchByHashtag;
    private UsersPostsFragment.OnPostClickListenerFactory factoryPostClickUserPosts;
    private UsersPostsFragment.OnAvatarClickListenerFactory factoryAvatarClickUserPosts;
    private UsersPostsFragment.OnReportClickListenerFactory factoryReportClickUserPosts;
    private GroupDiscussionsFragment.OnPostClickListenerFactory factoryPostClickGroup;
    private GroupDiscussionsFragment.OnAvatarClickListenerFactory factoryAvatarClickGroup;
    private GroupDiscussionsFragment.OnReportClickListenerFactory factoryReportClickGroup;
    /**
     * When false, getItemCount caps the list at three rows and addDiscussion notifies only inserts
     * that land in those rows.
     */
    private boolean full = false;

    /**
     * The list is kept as given. Factories and token start null, and binding falls through to the
     * user-posts branches when no other factory is set, so one screen's factories must be set
     * before the first bind.
     */
    public PostsAdapter(List<Discussion> discussions, Context context) {
        this.discussions = discussions;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params; attachToRoot is false because
        // RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.discussion_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * Appends to the end and notifies that single slot if it is shown. For example, in full mode
     * a list of 4 becomes 5 and position 4 is reported as inserted.
     */
    public void addDiscussion(Discussion discussion) {
        discussions.add(discussion);
        // Example: when not full and the list grows from 3 to 4, size is 4 and nothing is
        // notified, because getItemCount still reports 3.
        if (full || discussions.size() <= 3)
            notifyItemInserted(discussions.size() - 1);
    }

    /**
     * The parameter shadows the field. Each item goes through addDiscussion, so there is one
     * insert notification per shown item. An empty list changes nothing.
     */
    public void addDiscussions(List<Discussion> discussions) {
        for (Discussion d : discussions)
            addDiscussion(d);
    }

    /**
     * Fills the text, then wires listeners in three passes: comment button, avatar, and whole
     * card. Each pass picks one screen. The report button is assigned in several passes, and
     * whichever assignment runs last is the one that stays. New listener objects are made on every
     * bind, so a rebound holder never keeps an older row's discussion.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is read at the bound position, which is also handed to listeners through
        // setAdapterPos.
        Discussion discussion = discussions.get(position);
        // Counts are shown as plain decimal strings.
        holder.likesCount.setText(String.valueOf(discussion.getLikes()));
        holder.commentsCount.setText(String.valueOf(discussion.getComments()));

        // Both string resources take one argument; the updated value is first formatted by
        // CustomStringUtils.getDate.
        holder.authorName.setText(context.getString(R.string.by_author, discussion.getAuthorName()));
        holder.timeAgo.setText(context.getString(R.string.time_ago, CustomStringUtils.getDate(discussion.getUpdated())));
        holder.authorLocation.setText(discussion.getAuthorLocation());
        // First pass: comment-button listeners, all with setFocusEditText(true). Only the hashtag
        // search, forum search result, profile and user-posts listeners get the row position
        // through setAdapterPos. The profile and user-posts branches set no report listener here;
        // later passes do.
        if (factoryPostClickForumDiscussions != null) {
            ForumDiscussionsFragment.OnReportClickListener listenerR = factoryReportClickForumDiscussions.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            ForumDiscussionsFragment.OnPostClickListener listener1 = factoryPostClickForumDiscussions.getNewListenerInstance();
            listener1.setDiscussion(discussion);
            listener1.setFocusEditText(true);
            holder.comment.setOnClickListener(listener1);
        } else if (factoryPostClickSearchByHashtag != null) {
            SearchDiscussionByHashtag.OnReportClickListener listenerR = factoryReportClickSearchByHashtag.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            SearchDiscussionByHashtag.OnPostClickListener listener2 = factoryPostClickSearchByHashtag.getNewListenerInstance();
            listener2.setDiscussion(discussion);
            listener2.setFocusEditText(true);
            listener2.setAdapterPos(position);
            holder.comment.setOnClickListener(listener2);
        } else if (factoryPostClickForumSearchResult != null) {
            ForumSearchResultFragment.OnReportClickListener listenerR = factoryReportClickForumSearchResult.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            ForumSearchResultFragment.OnPostClickListener listener3 = factoryPostClickForumSearchResult.getNewListenerInstance();
            listener3.setDiscussion(discussion);
            listener3.setFocusEditText(true);
            listener3.setAdapterPos(position);
            holder.comment.setOnClickListener(listener3);
        } else if (factoryPostClickProfile != null) {
            ProfileFragment.OnPostClickListener listener4 = factoryPostClickProfile.getNewListenerInstance();
            listener4.setDiscussion(discussion);
            listener4.setFocusEditText(true);
            listener4.setAdapterPos(position);
            holder.comment.setOnClickListener(listener4);
        } else if (factoryPostClickGroup != null) {
            GroupDiscussionsFragment.OnReportClickListener listenerR = factoryReportClickGroup.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            GroupDiscussionsFragment.OnPostClickListener listener5 = factoryPostClickGroup.getNewListenerInstance();
            listener5.setDiscussion(discussion);
            listener5.setFocusEditText(true);
            holder.comment.setOnClickListener(listener5);
        } else { // factoryPostClickUserPosts
            UsersPostsFragment.OnPostClickListener listener3 = factoryPostClickUserPosts.getNewListenerInstance();
            listener3.setDiscussion(discussion);
            listener3.setFocusEditText(true);
            listener3.setAdapterPos(position);
            holder.comment.setOnClickListener(listener3);
        }
        // The share action needs no screen factory; it is wired the same way for every screen.
        holder.share.setOnClickListener(v -> {

            CrashlyticsLogger.INSTANCE.logUserAction("PostsAdapter share clicked");

            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // FLAG_ACTIVITY_NEW_DOCUMENT opens the chosen share target as its own document task in
            // the recent-apps list.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // The shared text is the title, the message after removePersonalData, and the share
            // URL, separated by blank lines, e.g. "Title\r\n\r\nmessage\r\n\r\nurl".
            shareIntent.putExtra(Intent.EXTRA_TEXT, discussion.getName() + "\r\n\r\n" + CustomStringUtils.removePersonalData(discussion.getMessage()) + "\r\n\r\n" + discussion.getShareUrl());
            context.startActivity(Intent.createChooser(shareIntent, "Share discussion"));

        });
        holder.title.setText(discussion.getName());
        // The raw message set here is passed again to prepareTextForMessage at the end of the
        // bind, together with this same view.
        holder.descr.setText(discussion.getMessage());

        // Avatar choice: a non-empty avatar URL with no color loads the picture, cropped to a
        // circle by CircleTransform, and hides the letter.
        if (discussion.getAvatarColor() == null && discussion.getAvatar() != null && !discussion.getAvatar().isEmpty()) {
            Picasso.get().load(discussion.getAvatar()).fit().transform(new CircleTransform()).into(holder.img);
            holder.investorChar.setVisibility(View.INVISIBLE);
        } else if (discussion.getAvatarColor() == null & discussion.getAvatar() == null) {
            holder.investorChar.setVisibility(View.INVISIBLE);
            Picasso.get().load(R.mipmap.ic_launcher).fit().transform(new CircleTransform()).into(holder.img);
        } else {
            CIColor color = discussion.getAvatarColor();
            // Example: an author name of "Investor" shows "I"; an empty name hides the letter view
            // instead.
            if (!discussion.getAuthorName().equals(""))
                holder.investorChar.setText("" + discussion.getAuthorName().charAt(0));
            else
                holder.investorChar.setVisibility(View.INVISIBLE);
            if (color != null) {
                // Alpha 150 out of 255 makes the tint about 59% opaque; a color of (200, 40, 40)
                // becomes argb(150, 200, 40, 40).
                holder.img.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, color.getR(), color.getG(), color.getB())));
            }
        }

        // Second pass: avatar listeners. Every branch also sets a report listener, which replaces
        // the one from the first pass.
        if (factoryAvatarClickForumDiscussions != null) {
            ForumDiscussionsFragment.OnReportClickListener listenerR = factoryReportClickForumDiscussions.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            ForumDiscussionsFragment.OnAvatarClickListener listener7 = factoryAvatarClickForumDiscussions.getNewListenerInstance();
            listener7.setDiscussion(discussion);
            holder.img.setOnClickListener(listener7);
        } else if (factoryAvatarClickForumSearchResult != null) {
            ForumSearchResultFragment.OnReportClickListener listenerR = factoryReportClickForumSearchResult.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            ForumSearchResultFragment.OnAvatarClickListener listener8 = factoryAvatarClickForumSearchResult.getNewListenerInstance();
            listener8.setDiscussion(discussion);
            holder.img.setOnClickListener(listener8);
        } else if (factoryAvatarClickProfile != null) {
            ProfileFragment.OnAvatarClickListener listener9 = factoryAvatarClickProfile.getNewListenerInstance();
            listener9.setDiscussion(discussion);
            holder.img.setOnClickListener(listener9);

            ProfileFragment.OnReportClickListener listenerR = factoryReportClickProfile.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);
        } else if (factoryAvatarClickSearchByHashtag != null) {
            SearchDiscussionByHashtag.OnReportClickListener listenerR = factoryReportClickSearchByHashtag.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            SearchDiscussionByHashtag.OnAvatarClickListener listener10 = factoryAvatarClickSearchByHashtag.getNewListenerInstance();
            listener10.setDiscussion(discussion);
            holder.img.setOnClickListener(listener10);
        } else if (factoryAvatarClickGroup != null) {
            GroupDiscussionsFragment.OnReportClickListener listenerR = factoryReportClickGroup.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            GroupDiscussionsFragment.OnAvatarClickListener listener10 = factoryAvatarClickGroup.getNewListenerInstance();
            listener10.setDiscussion(discussion);
            holder.img.setOnClickListener(listener10);
        } else { // factoryAvatarClickUserPosts
            UsersPostsFragment.OnAvatarClickListener listener10 = factoryAvatarClickUserPosts.getNewListenerInstance();
            listener10.setDiscussion(discussion);

            UsersPostsFragment.OnReportClickListener listenerR = factoryReportClickUserPosts.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            holder.img.setOnClickListener(listener10);
        }

        // The starting icon is filled or outlined according to the locally stored liked flag, then
        // tinted with the accent color.
        Drawable d = CustomDrawableUtils.getTintColorAccent(ContextCompat.getDrawable(context, discussion.getLiked() ? R.drawable.ic_favorite_black_48px : R.drawable.ic_favorite_border_black_48px), context);
        holder.like.setImageDrawable(d);
        // The click sends the opposite of the current liked flag, so each tap toggles it; e.g.
        // liked false sends true.
        holder.like.setOnClickListener(view -> {

            CrashlyticsLogger.INSTANCE.logUserAction("PostsAdapter like button clicked");

            // The clicked view is kept so the icon on that exact view is swapped when the response
            // arrives.
            final ImageView thisImageHolder = (ImageView) view;
            new SingleDiscussionProvider(token)
                    .setIsLikedDiscussion(discussion.getId(), !discussion.getLiked())
                    .subscribe(discussionResponse -> {
                        // Realm only allows writes to managed objects inside a transaction. The
                        // try-with-resources closes this Realm instance afterwards.
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransaction(r -> {
                                discussion.setLiked(discussionResponse.getLiked());
                                discussion.setLikes(discussionResponse.getLikes());
                                // The count shown comes from the server response, not from adding
                                // or subtracting one locally.
                                holder.likesCount.setText(String.valueOf(discussionResponse.getLikes()));
                            });
                        }

                        Drawable icon;
                        String message;
                        // The icon and toast follow the liked value the server returns, which may
                        // differ from the value requested.
                        if (discussionResponse.getLiked()) {
                            icon = ContextCompat.getDrawable(context, R.drawable.ic_favorite_black_48px);
                            message = context.getString(R.string.liked);
                        } else {
                            icon = ContextCompat.getDrawable(context, R.drawable.ic_favorite_border_black_48px);
                            message = context.getString(R.string.unliked);
                        }
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        icon = CustomDrawableUtils.getTintColorAccent(icon, context);
                        thisImageHolder.setImageDrawable(icon);
                    }, er -> Log.e(TAG, "discussion`s like exception: " + er));
        });

        // Only the author of the discussion may delete it
        boolean notOwnDiscussion;
        try (Realm realm = Realm.getDefaultInstance()) {
            // The current user is the stored User whose deviceId matches this device; such a row
            // is expected to exist. A discussion whose author is null counts as own, so its delete
            // button is shown.
            notOwnDiscussion = discussion.getAuthor() != null && !discussion.getAuthor().equals(realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(context)).findFirst().getId());
        }
        if (notOwnDiscussion)
            holder.delete.setVisibility(View.GONE);
        else {
            // Setting VISIBLE explicitly matters because a holder rebound here may have had the
            // button hidden earlier.
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(view -> {
                CrashlyticsLogger.INSTANCE.logUserAction("PostsAdapter delete clicked");

                // Deletion runs only after the user confirms with Yes in this dialog.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle("Confirm action");
                alertDialogBuilder.setMessage("Are you sure you want to delete this discussion?");
                alertDialogBuilder.setPositiveButton("Yes",
                        (arg0, arg1) -> {
                            // All six controls are disabled while the request runs, so the row
                            // cannot be deleted twice or opened meanwhile; they are re-enabled
                            // only if the request fails.
                            holder.cardView.setClickable(false);
                            holder.img.setClickable(false);
                            holder.like.setClickable(false);
                            holder.comment.setClickable(false);
                            holder.delete.setClickable(false);
                            holder.share.setClickable(false);
                            new SingleDiscussionProvider(token)
                                    .deleteDiscussion(discussion.getId())
                                    .subscribe(discussionResponse -> {
                                        try (Realm realm = Realm.getDefaultInstance()) {
                                            realm.executeTransaction(r -> {
                                                int index = discussions.indexOf(discussion);
                                                // The stored copy is found by the id the server
                                                // returns and is deleted only if it exists locally.
                                                Discussion storedDiscussion = r.where(Discussion.class).equalTo("id", discussionResponse.getId()).findFirst();
                                                if (storedDiscussion != null)
                                                    storedDiscussion.deleteFromRealm();
                                                // The backing list and the RecyclerView are both
                                                // updated from the discussion's index in the list,
                                                // found before the stored copy is deleted. This
                                                // keeps the displayed rows in step with the list.
                                                if (index != -1) {
                                                    discussions.remove(index);
                                                    notifyItemRemoved(index);
                                                }
                                                Toast.makeText(context, "Discussion deleted", Toast.LENGTH_SHORT).show();
                                            });
                                        }
                                    }, er -> {
                                        // Failure restores every control disabled before the
                                        // request, so the user can retry; the row stays in the
                                        // list.
                                        holder.cardView.setClickable(true);
                                        holder.img.setClickable(true);
                                        holder.like.setClickable(true);
                                        holder.comment.setClickable(true);
                                        holder.delete.setClickable(true);
                                        holder.share.setClickable(true);
                                        Log.e(TAG, "loadNextPage exception: " + er);
                                    });

                        });
                // Setting the dialog as cancelable also lets it close with Back or an outside tap,
                // which has the same effect as No.
                alertDialogBuilder.setNegativeButton("No",
                        (dialog, id) -> dialog.dismiss());
                alertDialogBuilder.setCancelable(true);
                final AlertDialog dialog = alertDialogBuilder.create();
                dialog.show();
            });
        }

        // Hands the message, title, author data and the fragment manager from setFragmentManager
        // on to format the description view.
        CustomStringUtils.prepareTextForMessage(discussion.getMessage(), holder.descr, discussion.getName(), discussion.getAuthorName(), discussion.getAuthor(), context, getFragmentManager());

        // Third pass: whole-card listeners. Most use setFocusEditText(false), but the hashtag
        // search branch passes true. The hashtag branch sets no report listener, so the one from
        // the avatar pass stays.
        if (factoryPostClickForumDiscussions != null) {
            ForumDiscussionsFragment.OnReportClickListener listenerR = factoryReportClickForumDiscussions.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            ForumDiscussionsFragment.OnPostClickListener listener2 = factoryPostClickForumDiscussions.getNewListenerInstance();
            listener2.setDiscussion(discussion);
            listener2.setFocusEditText(false);
            holder.cardView.setOnClickListener(listener2);
        } else if (factoryPostClickSearchByHashtag != null) {
            SearchDiscussionByHashtag.OnPostClickListener listener2 = factoryPostClickSearchByHashtag.getNewListenerInstance();
            listener2.setDiscussion(discussion);
            listener2.setFocusEditText(true);
            holder.cardView.setOnClickListener(listener2);
        } else if (factoryPostClickForumSearchResult != null) {
            ForumSearchResultFragment.OnReportClickListener listenerR = factoryReportClickForumSearchResult.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            ForumSearchResultFragment.OnPostClickListener listener3 = factoryPostClickForumSearchResult.getNewListenerInstance();
            listener3.setDiscussion(discussion);
            listener3.setFocusEditText(false);
            holder.cardView.setOnClickListener(listener3);
        } else if (factoryPostClickProfile != null) {
            ProfileFragment.OnPostClickListener listener4 = factoryPostClickProfile.getNewListenerInstance();
            listener4.setDiscussion(discussion);
            listener4.setFocusEditText(false);

            ProfileFragment.OnReportClickListener listenerR = factoryReportClickProfile.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            holder.cardView.setOnClickListener(listener4);
        } else if (factoryPostClickGroup != null) {
            GroupDiscussionsFragment.OnReportClickListener listenerR = factoryReportClickGroup.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            GroupDiscussionsFragment.OnPostClickListener listener5 = factoryPostClickGroup.getNewListenerInstance();
            listener5.setDiscussion(discussion);
            listener5.setFocusEditText(false);
            holder.cardView.setOnClickListener(listener5);
        } else { // factoryPostClickUserPosts
            UsersPostsFragment.OnPostClickListener listener3 = factoryPostClickUserPosts.getNewListenerInstance();
            listener3.setDiscussion(discussion);
            listener3.setFocusEditText(false);

            UsersPostsFragment.OnReportClickListener listenerR = factoryReportClickUserPosts.getNewListenerInstance();
            listenerR.setDiscussion(discussion);
            holder.report.setOnClickListener(listenerR);

            holder.cardView.setOnClickListener(listener3);
        }


    }

    /**
     * Example: with 5 discussions, this returns 3 when not full and 5 when full; with 2 it returns
     * 2 either way.
     */
    @Override
    public int getItemCount() {
        if (full)
            return discussions.size();
        else
            return discussions.size() <= 3 ? discussions.size() : 3;
    }

    /**
     * Returns the adapter's own list, so changes made through it alter what is bound without any
     * notification.
     */
    public List<Discussion> getDiscussions() {
        return discussions;
    }

    /**
     * Replaces the list reference and rebinds every row; the three-row cap still applies unless
     * full is set.
     */
    public void setDiscussions(List<Discussion> discussions) {
        this.discussions = discussions;
        notifyDataSetChanged();
    }

    public String getToken() {
        return token;
    }

    /**
     * Only requests started after this call use the new token, since each click reads the field
     * when it fires.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public ViewPagerManager getViewPagerManager() {
        return viewPagerManager;
    }

    public void setViewPagerManager(ViewPagerManager viewPagerManager) {
        this.viewPagerManager = viewPagerManager;
    }

    public FloatingActionButtonManager getFloatingActionButtonManager() {
        return floatingActionButtonManager;
    }

    public void setFloatingActionButtonManager(FloatingActionButtonManager floatingActionButtonManager) {
        this.floatingActionButtonManager = floatingActionButtonManager;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * Read during each bind, so only rows bound after this call use the new manager.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Factory setters only assign and do not notify; rows already bound keep their old listeners
     * until they are bound again.
     */
    public void setFactoryPostClickForumDiscussions(ForumDiscussionsFragment.OnPostClickListenerFactory factoryPostClickForumDiscussions) {
        this.factoryPostClickForumDiscussions = factoryPostClickForumDiscussions;
    }

    public void setFactoryAvatarClickForumDiscussions(ForumDiscussionsFragment.OnAvatarClickListenerFactory factoryAvatarClickForumDiscussions) {
        this.factoryAvatarClickForumDiscussions = factoryAvatarClickForumDiscussions;
    }

    public void setFactoryReportClickForumDiscussions(ForumDiscussionsFragment.OnReportClickListenerFactory factoryReportClickForumDiscussions) {
        this.factoryReportClickForumDiscussions = factoryReportClickForumDiscussions;
    }

    public void setFactoryPostClickForumSearchResult(ForumSearchResultFragment.OnPostClickListenerFactory factoryPostClickForumSearchResult) {
        this.factoryPostClickForumSearchResult = factoryPostClickForumSearchResult;
    }

    public void setFactoryAvatarClickForumSearchResult(ForumSearchResultFragment.OnAvatarClickListenerFactory factoryAvatarClickForumSearchResult) {
        this.factoryAvatarClickForumSearchResult = factoryAvatarClickForumSearchResult;
    }

    public void setFactoryReportClickForumSearchResult(ForumSearchResultFragment.OnReportClickListenerFactory factoryReportClickForumSearchResult) {
        this.factoryReportClickForumSearchResult = factoryReportClickForumSearchResult;
    }

    public void setFactoryAvatarClickProfile(ProfileFragment.OnAvatarClickListenerFactory factoryAvatarClickProfile) {
        this.factoryAvatarClickProfile = factoryAvatarClickProfile;
    }

    public void setFactoryReportClickProfile(ProfileFragment.OnReportClickListenerFactory factoryReportClickProfile) {
        this.factoryReportClickProfile = factoryReportClickProfile;
    }

    public void setFactoryPostClickProfile(ProfileFragment.OnPostClickListenerFactory factoryPostClickProfile) {
        this.factoryPostClickProfile = factoryPostClickProfile;
    }

    public void setFactoryPostClickUserPosts(UsersPostsFragment.OnPostClickListenerFactory factoryPostClickUserPosts) {
        this.factoryPostClickUserPosts = factoryPostClickUserPosts;
    }

    public void setFactoryAvatarClickUserPosts(UsersPostsFragment.OnAvatarClickListenerFactory factoryAvatarClickUserPosts) {
        this.factoryAvatarClickUserPosts = factoryAvatarClickUserPosts;
    }

    public void setFactoryReportClickUserPosts(UsersPostsFragment.OnReportClickListenerFactory factoryReportClickUserPosts) {
        this.factoryReportClickUserPosts = factoryReportClickUserPosts;
    }

    public void setFactoryPostClickSearchByHashtag(SearchDiscussionByHashtag.OnPostClickListenerFactory factoryPostClickSearchByHashtag) {
        this.factoryPostClickSearchByHashtag = factoryPostClickSearchByHashtag;
    }

    public void setFactoryAvatarClickSearchByHashtag(SearchDiscussionByHashtag.OnAvatarClickListenerFactory factoryAvatarClickSearchByHashtag) {
        this.factoryAvatarClickSearchByHashtag = factoryAvatarClickSearchByHashtag;
    }

    public void setFactoryReportClickSearchByHashtag(SearchDiscussionByHashtag.OnReportClickListenerFactory factoryReportClickSearchByHashtag) {
        this.factoryReportClickSearchByHashtag = factoryReportClickSearchByHashtag;
    }

    public void setFactoryPostClickGroup(GroupDiscussionsFragment.OnPostClickListenerFactory factoryPostClickGroup) {
        this.factoryPostClickGroup = factoryPostClickGroup;
    }

    public void setFactoryAvatarClickGroup(GroupDiscussionsFragment.OnAvatarClickListenerFactory factoryAvatarClickGroup) {
        this.factoryAvatarClickGroup = factoryAvatarClickGroup;
    }

    public void setFactoryReportClickGroup(GroupDiscussionsFragment.OnReportClickListenerFactory factoryReportClickGroup) {
        this.factoryReportClickGroup = factoryReportClickGroup;
    }

    /**
     * Only assigns the flag and does not notify, so the row count changes on the next notify or
     * layout pass.
     */
    public void setFull(boolean full) {
        this.full = full;
    }

    /**
     * Looks up each row view once by id from R.layout.discussion_item, so binding can set them
     * without repeated findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView descr;
        public ImageView img;
        public ImageView like;
        public CardView cardView;
        public TextView likesCount;
        public ImageView comment;
        public TextView commentsCount;
        public ImageView delete;
        public TextView share;
        public TextView investorChar;
        public TextView authorName;
        public TextView timeAgo;
        public TextView authorLocation;
        public ImageView report;

        public ViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            title = itemView.findViewById(R.id.title);
            descr = itemView.findViewById(R.id.description);
            img = itemView.findViewById(R.id.img);
            like = itemView.findViewById(R.id.like);
            cardView = itemView.findViewById(R.id.discussion_card_view);
            likesCount = itemView.findViewById(R.id.likes_count);
            comment = itemView.findViewById(R.id.comment);
            commentsCount = itemView.findViewById(R.id.comments_count);
            delete = itemView.findViewById(R.id.delete);
            share = itemView.findViewById(R.id.share_tv);
            investorChar = itemView.findViewById(R.id.investor_name_char);
            authorName = itemView.findViewById(R.id.author_by);
            timeAgo = itemView.findViewById(R.id.time_ago);
            authorLocation = itemView.findViewById(R.id.author_location);
            report = itemView.findViewById(R.id.iv_more_report);
        }

    }
}
