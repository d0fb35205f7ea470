/*
 * Shows a paged, pull-to-refresh list of discussions matching one hashtag, and opens detail,
 * profile and report screens from each row. onCreateView wires the views and ends by starting the
 * first-page load, which builds a new PostsAdapter; scrolling to the end of the list then appends
 * later pages through the same ForumDiscussionProvider. The page counter and the isLoading and
 * isNextPage flags are shared by the scroll listener and both load methods. onLoadingStarted and
 * onLoadingFinished keep the progress bar and swipe gesture in step with those flags, and inner
 * factory classes give the adapter the row click listeners.
 */
package com.daltevex.connectedinvestors.discussionsforum;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.forum.ForumDiscussionProvider;
import com.daltevex.connectedinvestors.model.realm.Discussion;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.profile.PostsAdapter;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.daltevex.connectedinvestors.report.ReportFragment;

import io.realm.Realm;

public class SearchDiscussionByHashtag extends ViewPagerManagerFragment {

	private static final String TAG = SearchDiscussionByHashtag.class.getSimpleName();

	private Integer forumId;
	/**
	 * Text placed in the toolbar by setUpToolbar.
	 */
	private String forumTitle;
	/**
	 * Sent with every page request. The first request goes out from onCreateView, so set this
	 * before the view is created.
	 */
	private String hashtag;


	private ImageView addButton;
	private ProgressBar progressBar;

	private PostsAdapter adapter;

	/**
	 * The next page number to request. loadFirstPage asks for page 1 and then sets this to 2, and
	 * every later successful request moves it up by one.
	 */
	private int page = 1;
	/**
	 * True while a request is in flight, so the scroll listener does not fire a second page
	 * request before the first returns.
	 */
	private boolean isLoading;
	/**
	 * Copied from the provider after each successful response. It starts false, so no next-page
	 * load can start until a first page has arrived and created the adapter.
	 */
	private boolean isNextPage;

	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Shared by both load methods; its isNextPage is read right after each successful response, so
	 * it reflects the last finished request.
	 */
	private ForumDiscussionProvider forumDiscussionProvider;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_discussions, container, false);

		addButton = rootView.findViewById(R.id.add_button);
		addButton.setVisibility(View.GONE);

		toolbarTitle   = rootView.findViewById(R.id.toolbar_title);
		toolbarIcon    = rootView.findViewById(R.id.toolbar_icon);
		progressBar = rootView.findViewById(R.id.progress_bar);
		// Created here, so token must already hold its value when the view is inflated.
		forumDiscussionProvider = new ForumDiscussionProvider(token);

		// RecyclerView
		recyclerView = rootView.findViewById(R.id.list);

		swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
		// A pull gesture reloads page 1 through refreshList.
		swipeRefreshLayout.setOnRefreshListener(this::refreshList);

		// setUpRecyclerView starts the first load, which uses swipeRefreshLayout and progressBar
		// through onLoadingStarted, so both must be found before this call.
		setUpRecyclerView();
		return rootView;
	}

	@Override
	public void setUpToolbar() {
		super.setUpToolbar();

		// The back icon removes this fragment with its own transaction rather than popping the
		// back stack.
		toolbarIcon.setOnClickListener(v -> {
			CrashlyticsLogger.INSTANCE.logUserAction(SearchDiscussionByHashtag.this.getClass().getSimpleName() + " toolbar back arrow button clicked");
			getFragmentManager().beginTransaction().remove(SearchDiscussionByHashtag.this).commit();
		});

		toolbarTitle.setText(forumTitle);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void setUpRecyclerView() {
		WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int visibleItemCount = layoutManager.getChildCount();
				int totalItemCount = layoutManager.getItemCount();
				int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

				// Loads more only when the last adapter item is on screen during a downward
				// scroll. Example: 20 items, first visible position 14 and 6 children gives 14 + 6
				// = 20 >= 20, so the next page is requested. Callbacks with dy of 0 or less never
				// load.
				if (!isLoading && isNextPage && dy > 0 && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
					loadNextPage();
				}
			}
		});
		loadFirstPage(false);
	}

	/**
	 * Requests page 1 with 20 items. On success it replaces the adapter with a new one, so a
	 * refresh discards every appended page. isSwipeRefresh only decides whether the central
	 * progress bar appears.
	 */
	private void loadFirstPage(boolean isSwipeRefresh) {
		onLoadingStarted(isSwipeRefresh);

		forumDiscussionProvider.discussionsRetrievingByHashtags(1, 20, hashtag)
			.doOnComplete(() -> {
				onLoadingFinished();
			})
			.subscribe(discussions -> {
				adapter = new PostsAdapter(discussions, getActivity());
				// The factories are inner classes, so the listeners they make can reach this
				// fragment's adapter and fragment manager.
				adapter.setFactoryPostClickSearchByHashtag(new OnPostClickListenerFactory());
				adapter.setFactoryAvatarClickSearchByHashtag(new OnAvatarClickListenerFactory());
				adapter.setFactoryReportClickSearchByHashtag(new OnReportClickListenerFactory());
				adapter.setFull(true);
				adapter.setToken(token);
				adapter.setFragmentManager(getFragmentManager());

				recyclerView.setAdapter(adapter);

				Log.d(TAG, "loadFirstPage success");
				isNextPage = forumDiscussionProvider.isNextPage();
			}, throwable -> {
				Log.e(TAG, "loadFirstPage exception: " + throwable);
				onLoadingFinished();
			});

		// The first page is loaded, so the next request fetches page 2
		page = 2;
	}

	/**
	 * Appends to the adapter built by loadFirstPage. The scroll listener only calls this once
	 * isNextPage is true, which is only set after that adapter exists.
	 */
	private void loadNextPage() {
		onLoadingStarted(false);

		// Requests the current page and then advances the counter. Example: with page = 2, page 2
		// is fetched and page becomes 3. The counter advances only if the request succeeds.
		forumDiscussionProvider.discussionsRetrievingByHashtags(page, 20, hashtag)
			.doOnComplete(this::onLoadingFinished)
			.subscribe(discussions -> {
				adapter.addDiscussions(discussions);
				page++;
				Log.d(TAG, "loadNextPage success");
				isNextPage = forumDiscussionProvider.isNextPage();
			}, throwable -> {
				Log.e(TAG, "loadNextPage exception: " + throwable);
				onLoadingFinished();
			});
	}

	private void refreshList() {
		// Scrolls to the top first, because the reload puts in a new adapter that starts again at
		// page 1.
		recyclerView.scrollToPosition(0);
		loadFirstPage(true);
	}

	/**
	 * For a load not started by a pull, swipe is disabled so a pull cannot start a parallel
	 * first-page load, and any spinner is hidden. During a pull the spinner keeps running and the
	 * central progress bar stays hidden.
	 */
	private void onLoadingStarted(boolean isSwipeRefresh) {
		isLoading = true;
		if (!swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setEnabled(false);
			swipeRefreshLayout.setRefreshing(false);
		}
		if (!isSwipeRefresh) progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Ends any kind of load: re-enables pulling, hides both indicators and lets the scroll
	 * listener request pages again.
	 */
	private void onLoadingFinished() {
		isLoading = false;
		swipeRefreshLayout.setEnabled(true);
		swipeRefreshLayout.setRefreshing(false);
		progressBar.setVisibility(View.GONE);
	}


	/**
	 * Gives the adapter a new listener on each call, so each listener holds its own discussion and
	 * position.
	 */
	public class OnPostClickListenerFactory {
		public OnPostClickListener getNewListenerInstance() {
			return new OnPostClickListener();
		}
	}

	/**
	 * Opens a DiscussionFragment for one row. The discussion must be set before a click, since
	 * onClick reads it without a null check.
	 */
	public class OnPostClickListener implements View.OnClickListener {

		private Discussion discussion;
		private boolean    focusEditText;
		private int        adapterPos;

		@Override
		public void onClick(View view) {
			CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + "  OnPostClick clicked, discussion id = " + discussion.getId());

			DiscussionFragment discussionFragment = new DiscussionFragment();
			// Writes like state and count changed in the detail screen back into the row at
			// adapterPos, so the list shows them when the user returns.
			discussionFragment.setOnLikeClicked(discussion -> {
				adapter.getDiscussions().get(adapterPos).setLiked(discussion.getLiked());
				adapter.getDiscussions().get(adapterPos).setLikes(discussion.getLikes());
				adapter.notifyDataSetChanged();
			});
			discussionFragment.setFocusEditText(focusEditText);
			discussionFragment.setDiscussion(discussion);

			// Added over the list and placed on the back stack, so Back closes the detail screen
			// and leaves this list as it was.
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.add(R.id.secondary_fragments_container, discussionFragment, "SEARCH_DISCUUSION_BY_HASHTAG_FRAGMENT");
			ft.addToBackStack("DISCUSSION_FRAGMENT");
			ft.commit();
		}

		public void setDiscussion(Discussion discussion) {
			this.discussion = discussion;
		}

		public void setFocusEditText(boolean focusEditText) {
			this.focusEditText = focusEditText;
		}

		public void setAdapterPos(int pos) {
			adapterPos = pos;
		}
	}

	public class OnAvatarClickListenerFactory {
		public OnAvatarClickListener getNewListenerInstance() {
			return new OnAvatarClickListener();
		}
	}

	/**
	 * Opens the author's profile for one row.
	 */
	public class OnAvatarClickListener implements View.OnClickListener {

		private Discussion discussion;

		@Override
		public void onClick(View view) {
			CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + "  OnAvatar clicked, user id = " + discussion.getAuthor());
			ProfileFragment profileFragment = new ProfileFragment();
			// A Realm object that is no longer valid cannot be read, so in that case the profile
			// opens without a user id.
			if (discussion.isValid()) {
				profileFragment.setUserId(discussion.getAuthor());
			} else {
				Log.d(TAG, "onBindViewHolder: discussion isn`t valid anymore.");
			}
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.add(R.id.secondary_fragments_container, profileFragment, "PROFILE_FRAGMENT");
			ft.addToBackStack("PROFILE_FRAGMENT");
			ft.commit();
		}

		public void setDiscussion(Discussion discussion) {
			this.discussion = discussion;
		}
	}

	public class OnReportClickListenerFactory {
		public OnReportClickListener getNewListenerInstance() {
			return new OnReportClickListener();
		}
	}

	/**
	 * Shows a popup with a report action for one row. The report item is disabled on the current
	 * user's own posts.
	 */
	public class OnReportClickListener implements View.OnClickListener {

		Discussion discussion;

		public void setDiscussion(Discussion discussion) {
			this.discussion = discussion;
		}

		@Override
		public void onClick(View v) {
			MenuBuilder menuBuilder = new MenuBuilder(requireContext());
			MenuInflater inflater = new MenuInflater(requireContext());
			inflater.inflate(R.menu.posts_report_menu, menuBuilder);
			// The popup is anchored to the tapped view and forced to show its icons.
			MenuPopupHelper optionsMenu = new MenuPopupHelper(requireContext(), menuBuilder, v);
			optionsMenu.setForceShowIcon(true);

			// Finds the signed-in user by this device's id in the default Realm. The instance is
			// closed as soon as the author comparison is done, before the menu is shown.
			Realm realm = Realm.getDefaultInstance();
			User currentUser = realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity())).findFirst();

			MenuItem reportItem = menuBuilder.getRootMenu().findItem(R.id.action_report);

			// Users cannot report their own posts
			reportItem.setEnabled(currentUser.getId() != discussion.getAuthor());
			realm.close();

			// Menu item selected listener
			menuBuilder.setCallback(new MenuBuilder.Callback() {
				@Override
				public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {

					if (item.getItemId() == R.id.action_report) {
						Log.i("tag", "onClick navigate profile");
						CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + "OnReport clicked");
						ReportFragment reportFragment = new ReportFragment();
						// A post with a group id is reported as a group discussion post, and any
						// other post as a forum discussion post. The report targets the root post
						// id.
						reportFragment.setType(discussion.getGroupId() != null ? "groupDiscussionPost" : "forumDiscussionPost");
						reportFragment.setSubtitleText(discussion.getName());
						reportFragment.setContentId(discussion.getRootpostId());

						FragmentTransaction ft = getFragmentManager().beginTransaction();
						ft.add(R.id.secondary_fragments_container, reportFragment, "REPORT_FRAGMENT");
						ft.addToBackStack("REPORT_FRAGMENT");
						ft.commit();

						// Returning true marks the selection as handled; false leaves other items
						// unhandled by this callback.
						return true;
					} else {
						return false;
					}
				}

				@Override
				public void onMenuModeChange(MenuBuilder menu) {

				}
			});


			optionsMenu.show();
		}
	}

	public Integer getForumId() {
		return forumId;
	}

	public void setForumId(Integer forumId) {
		this.forumId = forumId;
	}

	public String getForumTitle() {
		return forumTitle;
	}

	public void setForumTitle(final String forumTitle) {
		this.forumTitle = forumTitle;
	}

	public String getHashtag() {
		return hashtag;
	}

	public void setHashtag(final String hashtag) {
		this.hashtag = hashtag;
	}
}
