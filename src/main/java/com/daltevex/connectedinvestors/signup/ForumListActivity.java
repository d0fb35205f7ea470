/*
 * Sign-up step where the user chooses forums from a paged two-column grid before moving on to the
 * map screen. Forums are fetched from ForumProvider 20 at a time. The first page creates the
 * adapter from the provider's stored data, and later pages are requested as the user scrolls to
 * the end. The isLoading and isNextPage flags and the page counter keep the scroll listener in
 * step with requests in flight. Continue puts the selected forum ids into the carried extras
 * Bundle and starts MapActivity; back returns to LicensesListActivity with the same extras.
 */
package com.daltevex.connectedinvestors.signup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.ForumProvider;
import com.daltevex.connectedinvestors.login.SocialNetworksActivity;

import io.reactivex.disposables.CompositeDisposable;

public class ForumListActivity extends SocialNetworksActivity {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private Button continueBtn;
    private ForumProvider forumProvider;
    /**
     * Next page number to request. It starts at 1 and advances when the first request is sent, and
     * after that only when a later page succeeds.
     */
    int page = 1;
    private boolean isLoading;
    private boolean isNextPage;
    private static final String TAG = ForumListActivity.class.getSimpleName();
    private SignUpForumAdapter adapter;
    /**
     * Holds every page subscription so onDestroy can drop them, and no callback touches the views
     * after the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_forums);
        initViews();
    }

    public void initViews() {
        recyclerView = findViewById(R.id.forum_list);
        progressBar = findViewById(R.id.progress_bar);

        continueBtn = findViewById(R.id.sign_up_forum_list_continue_button);

        continueBtn.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ForumListActivity continue button clicked");
            Utils.logEventFirebaseAnalytics("app_forum_continue");
            Intent intent = new Intent(ForumListActivity.this, MapActivity.class);
            // With NO_HISTORY the map screen is not kept in the back stack once the user leaves
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            nextPage(intent);
        });

        forumProvider = new ForumProvider();
        setUpRecyclerView();

    }

    public void nextPage(Intent intent) {
        if (adapter != null) {
            // Selected forums come from the adapter. For example, two picks give a two-element
            // array, which fails the minimum of three below and only shows a toast.
            int forumIds[] = new int[adapter.getAddForum().size()];

            for (int i = 0; i < adapter.getAddForum().size(); i++) {
                forumIds[i] = adapter.getAddForum().get(i).getId();
            }

            if (forumIds.length < 3) {
                Toast.makeText(this, getText(R.string.forum_boarding_error), Toast.LENGTH_SHORT).show();
            } else {
                Bundle bundle = getIntent().getExtras();
                bundle.putIntArray("forumIds", forumIds);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                progressBar.setVisibility(View.GONE);
            }
        } else {
            // The adapter exists only after the first page loads successfully, so after a failed
            // first load continue has nothing to read.
            Log.e(TAG, "nextPage SignUpForumAdapter == null");
            Toast.makeText(this, getString(R.string.check_internet_connection_and_try_again), Toast.LENGTH_LONG).show();
        }
    }

    private void setUpRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(Utils.getActivity(), 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // More items load only when no request is running, the provider reported another
                // page, and the user scrolls down. The end check fires when the last visible
                // position reaches the item count; for example, 6 visible from position 14 of 20
                // gives 20 >= 20.
                if (!isLoading && isNextPage && dy > 0) {
                    if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                        loadNextPage();
                    }
                }
            }
        });
        loadFirstPage();
    }

    /**
     * Load the first page of 20 items
     */
    private void loadFirstPage() {
        // Continue stays unclickable until the first request ends, by completion or by error,
        // through onLoadingFinished.
        continueBtn.setClickable(false);
        onLoadingStarted();
        // page++ sends 1 and leaves page at 2, so the scroll listener continues from the second
        // page.
        disposables.add(forumProvider.forumsRetrieving(page++, 20)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(forums -> {
                    Log.d(TAG, "loadFirstPage success");
                    // The adapter is built from the provider's stored forums rather than from the
                    // emitted value. isNextPage is read from the provider after the response.
                    adapter = new SignUpForumAdapter(forumProvider.retrieveFromRealm(), true, true, this, getSupportFragmentManager());
                    recyclerView.setAdapter(adapter);
                    isNextPage = forumProvider.isNextPage();
                }, error -> {
                    Log.e(TAG, "loadFirstPage: exception: " + error);
                    Toast.makeText(this, getString(R.string.check_internet_connection_and_try_again), Toast.LENGTH_LONG).show();
                    onLoadingFinished();
                }));
    }

    /**
     * Load Next page of items
     */
    private void loadNextPage() {
        onLoadingStarted();
        disposables.add(forumProvider.forumsRetrieving(page, 20)
                .doOnComplete(this::onLoadingFinished)
                .subscribe(forums -> {
                    Log.d(TAG, "loadFirstPage success");
                    // The counter advances only on success, so a failed page is requested again on
                    // the next scroll that meets the conditions.
                    page++;
                    isNextPage = forumProvider.isNextPage();
                }, error -> {
                    Log.e(TAG, "loadFirstPage: exception" + error);
                    Toast.makeText(this, getString(R.string.check_internet_connection_and_try_again), Toast.LENGTH_LONG).show();
                    onLoadingFinished();
                }));
    }

    private void onLoadingStarted() {
        isLoading = true;
    }

    private void onLoadingFinished() {
        isLoading = false;
        continueBtn.setClickable(true);
   }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " system back button pressed");
        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent(this, LicensesListActivity.class);
        intent.putExtras(bundle);
        finish();
        startActivity(intent);
    }

}
