/*
 * RecyclerView adapter for the forum grid: one square card per Forum stored in Realm plus a
 * trailing card that opens the groups screen. The forum list is re-queried from the default Realm
 * each time getData is called, through an instance opened lazily and closed when the adapter is
 * detached. Clicking a forum card pushes a ForumDiscussionsFragment and clicking the last card
 * pushes a GroupsFragment, both onto the secondary fragment container with a back-stack entry, so
 * setFragmentManager has to be called before any click. The more button opens ForumDialog, which
 * finds its forum by position in the same query.
 */
package com.daltevex.connectedinvestors.discussionsforum.forum;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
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
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.groups.GroupsFragment;
import com.daltevex.connectedinvestors.model.realm.Forum;
import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;

public class ForumAdapter extends RealmRecyclerViewAdapter<Forum, ForumAdapter.ViewHolder> {

  private final int FORUM = 0;
  private final int GROUPS = 1;

  private Context context;
  private FragmentManager fragmentManager;
  private Realm realm;

  public ForumAdapter(OrderedRealmCollection<Forum> data, boolean autoUpdate, boolean updateOnModification, Context context) {
    super(data, autoUpdate, updateOnModification);
    this.context = context;
    // Stable ids let RecyclerView match cells to forums across data changes; getItemId supplies
    // them.
    setHasStableIds(true);

  }

  @Override
  public long getItemId(int position) {
    // Ids come from the forum ids. Where no forum is found at a position, a reserved id outside
    // the forum ids is used.
    return getItem(position) != null ? getItem(position).getId() : Long.MIN_VALUE;
  }

  @Override
  public int getItemViewType(int position) {
    // the last cell is the groups entry
    if (position == getItemCount() - 1) {
      return GROUPS;
    } else {
      return FORUM;
    }
  }

  @Override
  public OrderedRealmCollection<Forum> getData() {
    // Reopens the default instance if it is missing or was closed by onDetachedFromRecyclerView,
    // so the adapter keeps working after being reattached.
    if (realm == null || realm.isClosed()) {
      realm = Realm.getDefaultInstance();
    }
    // Unsorted findAll, so positions follow Realm's stored order; ForumDialog indexes the same
    // query and relies on that order matching.
    return realm.where(Forum.class).findAll();
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    if (realm != null && !realm.isClosed()) {
      realm.close();
    }
    // Cleared so the next getData call opens a fresh instance.
    realm = null;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = null;
    switch (viewType) {
      case FORUM:
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.forums_list_item, parent, false);
        break;
      case GROUPS:
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.groups_item, parent, false);
        break;
    }
    return new ViewHolder(v, viewType);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    int viewType = holder.getItemViewType();
    // определяем метрики экрана
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // число точек на дюйм
    float dpi = metrics.densityDpi;
    // ширина экрана в пикселях
    float screenWidthPixels = metrics.widthPixels;
    float screenWidthDp = screenWidthPixels / metrics.density;
    // Each cell is a square about half the screen wide minus 8 dp. For example, 1080 px wide at
    // density 2.625 and 420 dpi gives 411.4 dp, then (205.7 - 8) * 2.625 ≈ 519 px per side.
    float length = (screenWidthDp / 2 - 8) * (dpi / 160);
    ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
    lp.width = lp.height = Math.round(length);
    holder.container.setLayoutParams(lp);
    Log.i("tag", "Size of box :" + lp.width + "x" + lp.height);
    switch (viewType) {
      case FORUM:
        // Indexes getData() by the bound position. That is valid because FORUM cells only occupy
        // positions below the forum count.
        Forum currentForum = getData().get(position);
        setUpForForums(holder, currentForum);
        break;
      case GROUPS:
        setUpForGroups(holder);
        break;
    }
  }

  private void setUpForGroups(ViewHolder holder) {
    holder.container.setOnClickListener(v -> {
      CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " groups container clicked");
      GroupsFragment groupsFragment = new GroupsFragment();
      groupsFragment.setTitle("Groups");
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // Added rather than replaced, so the forum grid stays under the new fragment and back
      // navigation pops it off.
      transaction.add(R.id.secondary_fragments_container, groupsFragment, "GROUPS_FRAGMENT");
      transaction.addToBackStack("GROUPS_FRAGMENT");
      transaction.commit();
    });
  }

  private void setUpForForums(ViewHolder holder, Forum currentForum) {
    CIColor mainColor = currentForum.getColor();
    holder.title.setText(currentForum.getTitle());
    // Cards without an icon hide the image view so a recycled holder shows no stale picture.
    if (currentForum.getIcon() != null) {
      holder.icon.setVisibility(View.VISIBLE);
      Picasso.get().
          load(currentForum.getIcon()).
          resizeDimen(R.dimen.forum_icon_side, R.dimen.forum_icon_side).
          into(holder.icon);
    } else {
      holder.icon.setVisibility(View.GONE);
    }
    // A color is used only when all channels are set; alpha 150 of 255 makes the card about 59%
    // opaque, otherwise the theme accent color fills it.
    if (mainColor != null && mainColor.validateNulls()) {
      holder.container.setCardBackgroundColor(Color.argb(150,mainColor.getR(), mainColor.getG(), mainColor.getB()));
    } else {
      holder.container.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
    }
    holder.moreButton.setOnClickListener(v -> {
      CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " forums moreButton clicked");
      ForumDialog forumDialog = new ForumDialog();
      // The position is read at click time, not bind time, so it reflects moves made since the
      // cell was bound.
      forumDialog.setAdapterPosition(holder.getAdapterPosition());
      forumDialog.show(getFragmentManager(), "Forum dialog");
    });
    holder.container.setOnClickListener(v -> {
      CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " forums container clicked, title = " + holder.title.getText());
      ForumDiscussionsFragment forumDiscussionsFragment = new ForumDiscussionsFragment();
      // Title and id are captured from the forum bound to this holder and handed to the new
      // fragment.
      forumDiscussionsFragment.setForumTitle(currentForum.getTitle());
      forumDiscussionsFragment.setForumId(currentForum.getId());
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.secondary_fragments_container, forumDiscussionsFragment, "FORUM_DISCUSSIONS_FRAGMENT");
      transaction.addToBackStack("FORUM_DISCUSSIONS_FRAGMENT");
      transaction.commit();
    });
  }


  @Override
  public int getItemCount() {
    // One extra cell for the groups entry, so an empty forum table still shows one card.
    return getData().size() + 1;
  }

  /**
   * Looks up child views by type; for the groups layout moreButton is left null, which is why
   * setUpForGroups never touches it. Its FORUM and GROUPS values must match the adapter's.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public ImageView moreButton;
    public CardView container;
    private final int FORUM = 0;
    private final int GROUPS = 1;

    public ViewHolder(View itemView, int viewType) {
      super(itemView);
      switch (viewType) {
        case FORUM:
          icon = itemView.findViewById(R.id.icon);
          title = itemView.findViewById(R.id.title);
          moreButton = itemView.findViewById(R.id.view_more_button);
          container = itemView.findViewById(R.id.forum_item_container);
          break;
        case GROUPS:
          icon = itemView.findViewById(R.id.groups_icon);
          title = itemView.findViewById(R.id.groups_title);
          container = itemView.findViewById(R.id.groups_item_container);
          break;
      }
    }
  }

  public FragmentManager getFragmentManager() {
    return fragmentManager;
  }

  public void setFragmentManager(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }
}
