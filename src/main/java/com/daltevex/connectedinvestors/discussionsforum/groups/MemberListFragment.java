/*
 * Shows the members of one group in a paged list. onCreateView builds a GroupsProvider from the
 * inherited token and requests page 1 with 20 members. That response creates the adapter and
 * installs a scroll listener that requests further pages. page and isNextPage track the next
 * request, and the progress bar's visibility doubles as the in-flight flag that keeps loads from
 * overlapping. setGroupId and setOwner must be called before the view is created, since the first
 * request and the adapter use their values. Row taps open a ProfileFragment through the inner
 * listener classes.
 */
package com.daltevex.connectedinvestors.discussionsforum.groups;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.Group;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.profile.ProfileFragment;

import io.realm.Realm;

public class MemberListFragment extends ViewPagerManagerFragment {
    private static final String TAG = "MemberListFragment";

    private String title;
    private ProgressBar progressBar;
    /**
     * Number of the next page to request. It starts at 1 and is increased only after a successful
     * load.
     */
    private int page = 1;
    /**
     * The server's flag for whether another page exists. Scrolling loads nothing while it is
     * false.
     */
    private boolean isNextPage;
    private MemberListAdapter adapter;
    private Group group;
    private int groupId;
    private boolean isOwner;
    private GroupsProvider groupsProvider;

    public MemberListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_users_list, container, false);

        progressBar = rootView.findViewById(R.id.progress_bar);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView = rootView.findViewById(R.id.users_list_recycler_view);
        // token is inherited from ViewPagerManagerFragment.
        groupsProvider=new GroupsProvider(token);
        loadFirstPage();
        return rootView;
    }

    private void loadFirstPage() {
        progressBar.setVisibility(View.VISIBLE);
        this.page = 1;
        // Page size 20 is used here and in loadNextPage. The returned members list becomes the
        // adapter's own backing list, so later pages are appended to it.
        groupsProvider.retrieveGroupMembers(groupId, page, 20).subscribe(memberData -> {
            rootView.findViewById(R.id.no_items).setVisibility(View.GONE);
            Realm realm = Realm.getDefaultInstance();
            // The id of the first stored User is read inside try, so the Realm is closed even if
            // that lookup throws.
            try {
                adapter = new MemberListAdapter(memberData.getMembers(), getActivity(), getFragmentManager(),groupId,isOwner, realm.where(User.class).findFirst().getId(), groupsProvider);
            } finally {
                realm.close();
            }
            adapter.setFactory(new OnProfileClickListenerFactory());
            adapter.setTitle(title);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Example: 10 visible rows with the first at position 15 and 25 items in total
                    // gives 25 >= 25, so a downward scroll (dy > 0) triggers loadNextPage.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // load the next page when scrolling down to the end while no load is running
                    if (progressBar.getVisibility() != View.VISIBLE && isNextPage && dy > 0
                            && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {

                        loadNextPage();
                    }
                }
            });
            Log.d(TAG, "loadFirstPage success");
            recyclerView.setAdapter(adapter);

            // After page 1 succeeds, page becomes 2, so the first loadNextPage asks for page 2.
            isNextPage = memberData.getNextPage();
            page += 1;

            progressBar.setVisibility(View.GONE);

        }, e -> {
            // On failure, page stays 1 and no adapter is set, so the list stays empty.
            Log.e(TAG, "loadFirstPage exception: " + e);

            progressBar.setVisibility(View.GONE);
        });
    }

    private void loadNextPage() {
        progressBar.setVisibility(View.VISIBLE);


        groupsProvider.retrieveGroupMembers(groupId, page, 20).
                subscribe(memberData -> {
                    Log.d(TAG, "loadNextPage success");
                    // page is bumped only on success, so a failed request retries the same page on
                    // the next qualifying scroll.
                    page += 1;
                    adapter.addAll(memberData.getMembers());
                    isNextPage = memberData.getNextPage();
                    progressBar.setVisibility(View.GONE);

                }, e -> {
                    Log.e(TAG, "loadNextPage exception: " + e);

                    progressBar.setVisibility(View.GONE);
                });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        // The back arrow removes this fragment directly instead of popping the back stack.
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + " toolbar back arrow button clicked");
            getFragmentManager().beginTransaction().remove(MemberListFragment.this).commit();
        });


        toolbarTitle.setText("Members");

    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    /**
     * Handed to the adapter so that each bound row can get its own listener instance.
     */
    class OnProfileClickListenerFactory {
        public OnProfileClickListener getNewListenerInstance() {
            return new OnProfileClickListener();
        }
    }

    /**
     * This is an inner class, so onClick reads the fragment's current title when the click
     * happens.
     */
    class OnProfileClickListener implements View.OnClickListener {
        private int userId;
        private FragmentManager fragmentManager;

        public OnProfileClickListener() {
        }

        @Override
        public void onClick(View v) {
            ProfileFragment fragment = new ProfileFragment();
            fragment.setUserId(this.userId);
            fragment.setPreviousToolbarTitle(title);

            // fragmentManager must be set before a click; the adapter sets it on each bind.
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            // The profile is added over the list rather than replacing it, and the transaction
            // goes on the back stack so that back returns to the list.
            transaction.add(
                    R.id.secondary_fragments_container,
                    fragment,
                    "PROFILE_FRAGMENT"
            );
            transaction.addToBackStack("PROFILE_FRAGMENT");
            transaction.commit();
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }
    }

}
