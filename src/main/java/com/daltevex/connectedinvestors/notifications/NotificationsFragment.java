/*
 * Shows the paged notification list as one page of a view pager. onCreateView builds an
 * empty-state label, a NotificationsProvider using the page's token, and the RecyclerView, then
 * clears the launcher badge. setUpRecyclerView attaches a pagination listener and starts the first
 * load. Each successful first-page load, including a swipe refresh, replaces the adapter and
 * updates the empty state. The isLoading flag is set by onLoadingStarted and cleared by
 * onLoadingFinished on completion or error, and the pagination listener reports it through
 * isLoading().
 */
package com.daltevex.connectedinvestors.notifications;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.PaginationScrollListener;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationsFragment extends ViewPagerManagerFragment {

    private static final String TAG = "NotificationsFragment";

    /**
     * Replaced on every successful first-page load and null until the first one succeeds.
     * checkNotificationsList runs only after it has been set.
     */
    private NotificationAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView noNotifications;
    /**
     * True from onLoadingStarted until onLoadingFinished, and reported to the pagination listener.
     */
    private boolean isLoading;

    private NotificationsProvider notificationsProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notifications, container, false);

        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);

        // Built in code and added to the centered container next to the list. It stays hidden
        // until checkNotificationsList finds no rows.
        noNotifications = new TextView(getActivity());
        noNotifications.setTextSize(14f);
        noNotifications.setText(getString(R.string.no_notifications));
        noNotifications.setVisibility(View.GONE);

        RelativeLayout recyclerViewContainer = rootView.findViewById(R.id.recycler_view_container);
        recyclerViewContainer.setGravity(Gravity.CENTER);
        recyclerViewContainer.addView(noNotifications);

        // Must exist before setUpRecyclerView, because that method's listener and first load both
        // use it.
        notificationsProvider = new NotificationsProvider(token);

        recyclerView = rootView.findViewById(R.id.list);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);
        setUpRecyclerView();

        // Clears the count on the app icon's badge whenever this screen's view is created.
        ShortcutBadger.removeCount(getActivity());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void refreshList() {
        Utils.logEventFirebaseAnalytics("app_update_notification");
        loadFirstPage();
        recyclerView.scrollToPosition(0);
    }

    private void setUpRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Page count and last-page state come from the provider; this listener only starts
        // loadNextPage.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return notificationsProvider.getPagesCount();
            }

            @Override
            public boolean isLastPage() {
                return notificationsProvider.isLastPage();
            }

            @Override
            public boolean isLoading() {
                return NotificationsFragment.this.isLoading;
            }
        });

        // The first load starts as soon as the list is configured, which is why the provider and
        // swipe layout are set up before this call.
        loadFirstPage();
    }

    private void checkNotificationsList() {
        // Switches between the list and the empty-state label, so only one of them is visible.
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            noNotifications.setVisibility(View.VISIBLE);
        } else {
            noNotifications.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void loadFirstPage() {
        onLoadingStarted();

        // doOnComplete ends the loading state on success. RxJava does not run it on error, so the
        // error handler calls onLoadingFinished itself.
        notificationsProvider.retrieveNotifications()
                .doOnComplete(this::onLoadingFinished)
                .subscribe(notifications -> {
                    Log.d(TAG, "loadFirstPage sucess");
                    // Each success builds a fresh adapter and hands it the token and
                    // FragmentManager that its taps and read reports use. It is then attached to
                    // the list before the empty-state check reads its item count.
                    adapter = new NotificationAdapter(notificationsProvider.retrieveFromRealm(), true, true);
                    adapter.setToken(token);
                    adapter.setFragmentManager(getFragmentManager());
                    recyclerView.setAdapter(adapter);

                    checkNotificationsList();
                }, throwable -> {
                    Log.e(TAG, "loadFirstPage exception: " + throwable);
                    onLoadingFinished();
                });
    }

    private void loadNextPage() {
        onLoadingStarted();

        // The success handler only logs; it touches neither the adapter nor the empty-state check.
        notificationsProvider.retrieveNextPage()
                .doOnComplete(this::onLoadingFinished)
                .subscribe(notifications -> {
                    Log.d(TAG, "loadNextPage sucess");
                }, throwable -> {
                    Log.e(TAG, "loadNextPage exception: " + throwable);
                    onLoadingFinished();
                });
    }

    private void onLoadingStarted() {
        isLoading = true;

        // During a pull-to-refresh the layout stays enabled, so its spinner keeps running. Any
        // other load disables it, so no pull can start while that load runs.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    private void onLoadingFinished() {
        isLoading = false;

        // Stops the spinner and enables pulling again, whichever path started the load.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();

        toolbarTitle.setText("Notification");

        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE
                    .logUserAction("NotificationsFragment toolbar back arrow button clicked");

            // The back icon moves the view pager to its first page instead of popping a back
            // stack.
            viewPagerManager.setCurrentItem(0);
        });
    }
}
