/*
 * Shows one investor's profile. onCreateView binds the views and subscribes to getUserPrefsZip,
 * which fetches three things with the fragment's token: the profile info, the author's discussions
 * and the seller's properties. Its combiner fills the posts list and up to three property pages,
 * and through initView it fills the header, the buttons and the friend-request actions. The friend
 * request, deny, approve and block/unblock actions each call their provider and, on success, run
 * getUserPrefsZip again so initView rebuilds the screen from fresh data. setUserId must be called
 * before the view is created, because the first load reads userId at that point.
 */
package com.daltevex.connectedinvestors.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.DisabledSwipeViewPager;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.CustomPhoneUtils;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ComposeMessageFragment;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionFragment;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionsProvider;
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.maps.PropertyProvider;
import com.daltevex.connectedinvestors.model.realm.Discussion;
import com.daltevex.connectedinvestors.model.realm.ProfileInfo;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.profile.profilephoto.ProfilePhotoActivity;
import com.daltevex.connectedinvestors.properties.propertieslist.PropertiesListFragment;
import com.daltevex.connectedinvestors.report.ReportFragment;
import com.daltevex.connectedinvestors.settings.ProfileSettingsFragment;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

/**
 * The fields user, userId, token and fullName are shared by initView, the click lambdas and the
 * inner listener classes. Listeners therefore read whatever the latest load stored, not the values
 * present when they were attached. The inner classes are non-static, so they can reach these
 * fields and the fragment's manager.
 */
public class ProfileFragment extends ViewPagerManagerFragment {

    private Button addFriend;
    private Button composeMessage;
    private Button editProfile;
    private TextView biography;
    private TextView postsTV;
    private TextView location;
    private ImageView profileImage;
    private TextView fullnameTv;
    private TextView investorChar;
    /**
     * Only stored and returned through its getter and setter; no other code in this class reads
     * it.
     */
    private CharSequence previousToolbarTitle;
    private RelativeLayout profileReport;
    /**
     * Built in initView as first name, a space and last name. The combiner reads it when it
     * configures the properties adapter, and it is also used for the compose-message companion and
     * the properties list title.
     */
    private String fullName;
    private ProgressBar progressBar;
    /**
     * Friendship codes compared against user.getIsFriend() in initView and the compose listener. A
     * value outside 0 to 4 falls into the branch that labels the add-friend button "Error".
     */
    private final int NOT_FRIEND = 0;
    private final int REQUEST_SENT_BY_YOU = 1;
    private final int FRIEND = 2;
    private final int REQUEST_SENT_BY_ANOTHER_USER = 3;
    private final int REQUEST_DENIED_BY_YOU = 4;

    /**
     * Set to true by the combiner when discussions arrive and never reset, so once a load finds
     * posts, onLoadingFinished keeps attaching the posts link listener on later reloads.
     */
    private boolean hasDiscussions = false;

    private DisabledSwipeViewPager viewPager;
    private TabLayout tabLayout;
    private ProfilePropertiesAdapter adapter;
    private PostsAdapter postsAdapter;

    /**
     * Starts from the shared static token of ViewPagerManagerFragment. onCreateView replaces it
     * with the "token" argument when arguments exist, and every provider built in this fragment is
     * created with this value.
     */
    String token = ViewPagerManagerFragment.token;

    /**
     * Id of the profile on screen, 0 until setUserId is called. Comparing it with the locally
     * stored user's id decides between the own-profile layout (edit button, settings taps) and the
     * other-user layout (friend, message and report actions).
     */
    private int userId;
    /**
     * The last loaded profile, null until the first zip emission. openUserPostsFragment checks for
     * that null before opening the posts screen.
     */
    private ProfileInfo user;
    private static final String TAG = ProfileFragment.class.getSimpleName();
    /**
     * Holds the first-load and block/unblock subscriptions so onDestroy can dispose them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ProfileFragment() {
    }

    /**
     * Binds every view before the load starts, because the zip combiner writes into these fields
     * as soon as all three sources have emitted.
     */
    public
    @Nullable
    View onCreateView(LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        progressBar = rootView.findViewById(R.id.progress_bar);
        addFriend = rootView.findViewById(R.id.add_friend);
        editProfile = rootView.findViewById(R.id.edit_profile);
        composeMessage = rootView.findViewById(R.id.compose_message);
        profileImage = rootView.findViewById(R.id.profile_image);
        profileReport = rootView.findViewById(R.id.iv_profile_report);
        biography = rootView.findViewById(R.id.biography);
        postsTV = rootView.findViewById(R.id.view_more_posts_tv);
        location = rootView.findViewById(R.id.location);
        fullnameTv = rootView.findViewById(R.id.full_name);
        investorChar = rootView.findViewById(R.id.investor_name_char);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        // The posts link stays inert until onLoadingFinished attaches openUserPostsFragment, and
        // it only does that when discussions were found.
        postsTV.setClickable(false);
        // The spinner stays up until onLoadingFinished hides it. onLoadingFinished runs only
        // inside the combiner, so a failed first load leaves it visible.
        progressBar.setVisibility(View.VISIBLE);
        Bundle bundle = this.getArguments();
        // When arguments are present, the "token" entry overrides the inherited token. The
        // fallback default is used when the key is missing.
        if (bundle != null) {
            token = bundle.getString("token", "123");
        }

        viewPager = rootView.findViewById(R.id.properties_pager);
        tabLayout = rootView.findViewById(R.id.tab_dots);
        viewPager.setPropertiesPager(true);
        recyclerView = rootView.findViewById(R.id.profile_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        // Tells the RecyclerView its own size does not depend on adapter contents, letting it skip
        // relayout on item changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        // The emitted Boolean is ignored because the combiner already did all the UI work; only
        // errors are handled, by logging them.
        compositeDisposable.add(getUserPrefsZip(userId).subscribe(aBoolean -> {
        }, e -> Log.e(TAG, "Profile info load exception " + e)));
        return rootView;
    }


    /**
     * Observable.zip waits for one item from each of the three sources and calls the combiner once
     * per matching triple, so one load updates the screen once. Each call builds fresh providers
     * from the current token. Discussions are requested as page 1 for author id, and properties by
     * seller id for the same id.
     */
    Observable<Boolean> getUserPrefsZip(int id) {
        PropertyProvider propertyProvider = new PropertyProvider(token);
        ProfileInfoProvider profileInfoProvider = new ProfileInfoProvider(token);
        DiscussionsProvider discussionsProvider = new DiscussionsProvider(token);
        return Observable.zip(profileInfoProvider.getProfileInfoById(id),
                discussionsProvider.retrieveDiscussionsByAuthorId(id, 1),
                propertyProvider.retrievePropertiesBySellerIdForPager(id),
                (profileInfo, discussions, properties) -> {
                    // user must be assigned before initView, because initView reads only this
                    // field to build the header and buttons.
                    user = profileInfo;
                    initView();
                    // With no discussions, the list and the "view more posts" link are both
                    // hidden. With some, a new PostsAdapter gets the three listener factories so
                    // each row can open its own report menu, author profile and post.
                    if (discussions.size() > 0) {
                        postsAdapter = new PostsAdapter(discussions, getActivity());
                        postsAdapter.setFactoryReportClickProfile(new OnReportClickListenerFactory());
                        postsAdapter.setFactoryAvatarClickProfile(new OnAvatarClickListenerFactory());
                        postsAdapter.setFactoryPostClickProfile(new OnPostClickListenerFactory());
                        postsAdapter.setFragmentManager(getFragmentManager());
                        postsAdapter.setToken(token);
                        recyclerView.setAdapter(postsAdapter);
                        hasDiscussions = true;
                        rootView.findViewById(R.id.profile_recycler_view).setVisibility(View.VISIBLE);
                        postsTV.setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.profile_recycler_view).setVisibility(View.GONE);
                        postsTV.setVisibility(View.GONE);
                    }
                    // initView has already run above, so fullName is filled before it reaches the
                    // properties adapter on the next lines.
                    if (properties.size() >= 1) {
                        // At most the first three properties are paged. For example, 5 properties
                        // give subList(0, 3) and 2 give subList(0, 2), so the dots show 3 and 2
                        // pages.
                        adapter = new ProfilePropertiesAdapter(getChildFragmentManager(), properties.subList(0, properties.size() < 3 ? properties.size() : 3));
                        adapter.setOpenUserPropertiesFragment(openUserPropertiesFragment);
                        adapter.setFullName(fullName);
                        adapter.setProfileScreen(true);
                        viewPager.setAdapter(adapter);
                        viewPager.setEnableSwipe(true);
                        // The dot tabs follow the pager's pages, and the second argument lets them
                        // refresh when the adapter changes.
                        tabLayout.setupWithViewPager(viewPager, true);
                        // Posted so it runs after layout; it moves the pager to page 1 and
                        // straight back to 0, leaving the first property shown.
                        viewPager.post(() -> {
                            viewPager.setCurrentItem(1);
                            viewPager.setCurrentItem(0);
                        });
                        viewPager.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewPager.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.GONE);
                    }
                    // Hides the spinner and, when posts exist, makes the posts link clickable. It
                    // comes last so the spinner disappears only after all three parts are on
                    // screen.
                    onLoadingFinished();
                    // The returned true is the zip's only emission per load, and subscribers
                    // ignore it.
                    return true;
                });
    }

    /**
     * Rebuilds the header, buttons and listeners from user. Each call sets listeners with
     * setOnClickListener, so a reload replaces the previous handlers rather than adding more.
     * getLocalUser opens the default Realm on each call and returns a detached copy matched by
     * device id.
     */
    public void initView() {
        // For example, "Ann" and "Lee" give "Ann Lee". An empty first name leaves a leading space.
        fullName = user.getFirstName() + " " + user.getLastName();
        if (user.getLocation() != null) {
            location.setText(user.getLocation());
        }
        // Reporting oneself makes no sense, so the report icon shows only when the viewed id
        // differs from the local user's id.
        if (userId == getLocalUser().getId()) {
            profileReport.setVisibility(View.GONE);
        } else {
            profileReport.setVisibility(View.VISIBLE);
        }
        profileReport.setOnClickListener(new OnProfileReportClickListener());
        fullnameTv.setText(fullName);

        // A non-empty bio goes through CustomStringUtils.prepareTextForMessage with the full name
        // and user id. An empty one shows the no-bio string instead.
        if (!user.getContent().isEmpty()) {
            CustomStringUtils.prepareTextForMessage(user.getContent(), biography, fullName, fullName, userId, getContext(), getFragmentManager());
        } else {
            biography.setText(R.string.no_bio);
        }

        // A real photo is shown only when there is no avatar colour and the avatar URL is
        // non-empty. Otherwise the else branch draws an initial letter on a tinted circle.
        if (user.getAvatarColor() == null && user.getAvatar() != null && !user.getAvatar().isEmpty()) {
            Picasso.get()
                    .load(user.getAvatar())
                    .fit()
                    .transform(new CircleTransform())
                    .into(profileImage);
            investorChar.setVisibility(View.INVISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            // On one's own profile a tap on the photo opens profile settings. On someone else's it
            // opens ProfilePhotoActivity with the avatar URL in the "photoUrl" extra.
            profileImage.setOnClickListener(v -> {
                if (userId == getLocalUser().getId()) {
                    Fragment fragment = new ProfileSettingsFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(R.id.secondary_fragments_container, fragment, "PROFILE_SETTINGS_FRAGMENT");
                    transaction.addToBackStack("PROFILE_SETTINGS_FRAGMENT");
                    transaction.commit();
                } else {
                    Intent intent = new Intent(getActivity(), ProfilePhotoActivity.class);
                    intent.putExtra("photoUrl", user.getAvatar());
                    startActivity(intent);
                }
            });
        } else {
            CIColor avatarColor = user.getAvatarColor();
            // The initial is the first character of the first name, else of the last name, else
            // the letter view is hidden. For example, "" and "Lee" show "L".
            if (!user.getFirstName().equals("")) {
                investorChar.setText(user.getFirstName().charAt(0) + "");
            } else if (!user.getLastName().equals("")) {
                investorChar.setText(user.getLastName().charAt(0) + "");
            } else {
                investorChar.setVisibility(View.INVISIBLE);
            }
            // The avatar color is drawn at alpha 150 of 255, about 59% opaque. For example, an
            // avatar color of (40, 120, 200) becomes argb(150, 40, 120, 200). Without a color the
            // circle keeps its own.
            if (avatarColor != null)
                profileImage.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, avatarColor.getR(), avatarColor.getG(), avatarColor.getB())));
            profileImage.setVisibility(View.VISIBLE);

            // In the initial-letter case only the own profile gets a tap action, which opens
            // settings; other users' circles get no listener here.
            if (userId == getLocalUser().getId()) {
                profileImage.setOnClickListener(v -> {
                    Fragment fragment = new ProfileSettingsFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(R.id.secondary_fragments_container, fragment, "PROFILE_SETTINGS_FRAGMENT");
                    transaction.addToBackStack("PROFILE_SETTINGS_FRAGMENT");
                    transaction.commit();
                });
            }
        }
        // A block in either direction greys out both the friend and message buttons. The next
        // branches may set listeners, but clickability stays off here.
        if (user.getIsBlockedByMe() == 1 || user.getIsMeBlocked() == 1) {
            addFriend.setClickable(false);
            addFriend.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons_not_clickable));
            composeMessage.setClickable(false);
            composeMessage.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons_not_clickable));
        } else {
            addFriend.setClickable(true);
            addFriend.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons));
            composeMessage.setClickable(true);
            composeMessage.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons));
        }

        // Compares the loaded profile's own id, not userId, with the local user to choose between
        // the other-user buttons and the edit button.
        if (user.getId() != getLocalUser().getId()) {
            addFriend.setVisibility(View.VISIBLE);
            composeMessage.setVisibility(View.VISIBLE);
            editProfile.setVisibility(View.GONE);
            // A send-request listener is attached only when they are not friends and neither side
            // has blocked the other. A blocked profile keeps the disabled state set above.
            if (user.getIsFriend().equals(NOT_FRIEND)) {
                if (user.getIsBlockedByMe() != 1 && user.getIsMeBlocked() != 1) {

                    addFriend.setOnClickListener(v -> {
                        CrashlyticsLogger.INSTANCE.logUserAction("ProfileFragment addFriend button clicked");
                        // Sending a request requires a valid phone number on the local account.
                        // Without one, the add-phone dialog is shown and nothing is sent.
                        if (CustomPhoneUtils.checkPhoneNumber(CustomPhoneUtils.getPhoneNumber())) {
                            // After the server accepts the request, the whole profile is reloaded
                            // so the button reflects the server's friendship code.
                            new BooleanProvider(token).addToFriend(userId, getActivity())
                                    .subscribe(aBoolean -> {
                                        getUserPrefsZip(userId).subscribe(aBoolean1 -> {

                                        }, e -> Log.e(TAG, "Profile info load exception " + e));
                                    }, e -> Log.e(TAG, "addToFriendObservable exception: " + e));
                            // The button switches to "request sent" at once, before the request
                            // finishes, and user.isFriend becomes REQUEST_SENT_BY_YOU so the
                            // compose gate shows the waiting dialog meanwhile.
                            addFriend.setClickable(false);
                            addFriend.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons_not_clickable));
                            addFriend.setText(getString(R.string.request_sent));
                            user.setIsFriend(REQUEST_SENT_BY_YOU);
                        } else {
                            CustomPhoneUtils.showAddPhoneDialog();
                        }
                    });
                }
            } else if (user.getIsFriend().equals(REQUEST_SENT_BY_YOU)) {
                // An outgoing request is pending, so the button is disabled with the "request
                // sent" label.
                addFriend.setClickable(false);
                addFriend.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons_not_clickable));
                addFriend.setText(getString(R.string.request_sent));
            } else if (user.getIsFriend().equals(FRIEND)) {
                addFriend.setClickable(false);
                addFriend.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons_not_clickable));
                addFriend.setText(getString(R.string.you_are_friends));
            } else if (user.getIsFriend().equals(REQUEST_SENT_BY_ANOTHER_USER)) {
                // An incoming request can be answered from the button only when neither side is
                // blocked. Tapping then opens a dialog with Deny and Approve.
                if (user.getIsBlockedByMe() != 1 && user.getIsMeBlocked() != 1) {

                    addFriend.setClickable(true);
                    addFriend.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons));

                    addFriend.setOnClickListener(v -> {

                        CrashlyticsLogger.INSTANCE.logUserAction("ProfileFragment addFriend button clicked");
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        BooleanProvider booleanProvider = new BooleanProvider(token);
                        builder.setTitle("Confirm Friend Request");
                        builder.setMessage(user.getFirstName() + " " + user.getLastName() + " is requesting to join your investor network." + "Would you like them to join?");
                        // Deny marks the request denied in the UI and in user, sends the denial,
                        // then reloads on success.
                        builder.setNegativeButton("Deny", (dialog, which) -> {
                            addFriend.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons_not_clickable));
                            addFriend.setText(getString(R.string.request_denied_by_you));
                            user.setIsFriend(REQUEST_DENIED_BY_YOU);
                            addFriend.setClickable(false);
                            booleanProvider.denyFriendRequest(userId, getActivity())
                                    .subscribe(aBoolean -> {
                                        getUserPrefsZip(userId).subscribe(aBoolean1 -> {

                                        }, e -> Log.e(TAG, "Profile info load exception " + e));
                                    }, e -> Log.e(TAG, "denyFriendRequest exception: " + e));
                            dialog.dismiss();
                        });
                        // Approve marks the users as friends locally before the server call so the
                        // compose gate lets messages through, then reloads once the server
                        // confirms.
                        builder.setPositiveButton("Approve Request", (dialog, which) -> {
                            addFriend.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons_not_clickable));
                            addFriend.setText(getString(R.string.you_are_friends));
                            user.setIsFriend(FRIEND);
                            addFriend.setClickable(false);

                            booleanProvider.approveFriendRequest(userId, getActivity())
                                    .subscribe(aBoolean -> {
                                        getUserPrefsZip(userId).subscribe(aBoolean1 -> {

                                        }, e -> Log.e(TAG, "Profile info load exception " + e));
                                    }, e -> Log.e(TAG, "approveFriendRequestObservable exception: " + e));
                        });
                        builder.show();
                    });
                } else {
                    // When blocked, the incoming request cannot be answered, so the button is
                    // disabled but still carries the incoming-request label set below.
                    addFriend.setClickable(false);
                    addFriend.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons_not_clickable));
                }
                // Runs for both the blocked and unblocked cases of an incoming request.
                addFriend.setText(getString(R.string.request_sent_by_another_user));
            } else if (user.getIsFriend().equals(REQUEST_DENIED_BY_YOU)) {
                // A request the local user denied stays final here; the button is disabled with
                // the denied label.
                addFriend.setClickable(false);
                addFriend.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons_not_clickable));
                addFriend.setText(getString(R.string.request_denied_by_you));
            } else {
                addFriend.setClickable(false);
                addFriend.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons_not_clickable));
                addFriend.setText("Error");
            }
        } else {
            // One's own profile shows only the edit button; the friend and message buttons are
            // hidden.
            addFriend.setVisibility(View.GONE);
            composeMessage.setVisibility(View.GONE);
            editProfile.setVisibility(View.VISIBLE);
        }
        // The posts link text is formatted with the viewed user's first name.
        postsTV.setText(getString(R.string.view_more_posts, user.getFirstName()));

        // On the own profile, keep the locally stored user in sync with the loaded profile
        Realm localRealm = Realm.getDefaultInstance();
        // The Realm is closed in finally so the instance is released even if the transaction
        // throws.
        try {
        localRealm.executeTransaction(realm -> {
            // The local user is found by this device's id. Only when the viewed profile is that
            // user does the bio become a shortcut to settings and the stored copy get synced.
            if (userId == realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity())).findFirst().getId()) {
                biography.setOnClickListener(v -> {
                    Fragment fragment = new ProfileSettingsFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(R.id.secondary_fragments_container, fragment, "PROFILE_SETTINGS_FRAGMENT");
                    transaction.addToBackStack("PROFILE_SETTINGS_FRAGMENT");
                    transaction.commit();
                });
                // This local User shadows the field inside the lambda, which is why the loaded
                // profile is reached as this.user below.
                User user = realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity())).findFirst();

                // Writes only when avatar, bio or avatar colour differ between the server profile
                // and the stored user, so an unchanged profile causes no write and no side-menu
                // refresh.
                if (!(TextUtils.equals(this.user.getAvatar(), user.getAvatar()) && this.user.getContent().equals(user.getContent()) && this.user.getAvatarColor() == user.getAvatarColor())) {
                    user.setAvatar(this.user.getAvatar());
                    user.setContent(this.user.getContent());
                    if (this.user.getAvatarColor() != null) {
                        // The colour is copied into Realm first so the stored user points at a
                        // managed object. A null colour leaves the stored colour as it was.
                        user.setAvatarColor(realm.copyToRealm(this.user.getAvatarColor()));
                    }
                    realm.copyToRealmOrUpdate(user);
                    // The side menu shows the same avatar, bio and colour, so the container
                    // activity is told to redraw it with the new values.
                    ContainerActivity activity = (ContainerActivity) getActivity();
                    if (activity != null) {
                        activity.updateSideMenuInfo(this.user.getAvatar(), this.user.getContent(), this.user.getAvatarColor());
                    }
                }
            }
        });
        } finally {
            localRealm.close();
        }
        // Always set, but the button is visible only on one's own profile, as chosen above.
        editProfile.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ProfileFragment editProfile button clicked");
            ContainerActivity activity = (ContainerActivity) Utils.getActivity();
            Fragment fragment = new ProfileSettingsFragment();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.secondary_fragments_container, fragment, "PROFILE_SETTINGS_FRAGMENT");
            transaction.addToBackStack("PROFILE_SETTINGS_FRAGMENT");
            transaction.commit();
        });
        // Compose gets no listener while either side is blocked, matching the greyed button.
        if (user.getIsBlockedByMe() != 1 && user.getIsMeBlocked() != 1) {
            composeMessage.setOnClickListener(v -> {
                CrashlyticsLogger.INSTANCE.logUserAction("ProfileFragment composeMessage button clicked");
                // A null admin flag makes localNotAdmin false, so in that case every gate below is
                // skipped and compose opens directly, as it does for admins.
                boolean localNotAdmin = Boolean.FALSE.equals(getLocalUser().getAdmin());
                // Non-admins may message only friends. Each non-friend state shows a dialog
                // instead, and only the final else opens the compose screen.
                if (user.getIsFriend().equals(NOT_FRIEND) && localNotAdmin) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.you_must_be_friends_to_direct_message_with_value, user.getFirstName() + " " + user.getLastName()));
                    builder.setMessage(getString(R.string.if_you_would_like_to_direct_message_first_last_name_please_add_them_as_a_friend_first_by_clicking_the_add_friend_button_below, user.getFirstName() + " " + user.getLastName()));
                    // Adding a friend from this dialog reuses whatever listener addFriend
                    // currently has, including the phone-number check.
                    builder.setPositiveButton(getString(R.string.add_friend), (dialog, which) -> addFriend.performClick());
                    builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.show();
                } else if (user.getIsFriend().equals(REQUEST_SENT_BY_YOU) && localNotAdmin) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.you_must_be_friends_to_direct_message_with_value, user.getFirstName() + " " + user.getLastName()));
                    builder.setMessage(getString(R.string.you_sent_a_friend_request_to_user_name_please_wait_for_approval, user.getFirstName() + " " + user.getLastName()));
                    builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.show();
                } else if (user.getIsFriend().equals(REQUEST_SENT_BY_ANOTHER_USER) && localNotAdmin) {
                    CrashlyticsLogger.INSTANCE.logUserAction("ProfileFragment addFriend button clicked");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    BooleanProvider booleanProvider = new BooleanProvider(token);
                    builder.setTitle(getString(R.string.you_must_be_friends_to_direct_message_with_value, user.getFirstName() + " " + user.getLastName()));
                    builder.setMessage(user.getFirstName() + " " + user.getLastName() + " is requesting to join your investor network." + "Would you like them to join?");
                    builder.setNegativeButton("Deny", (dialog, which) -> {
                        addFriend.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons_not_clickable));
                        addFriend.setText(getString(R.string.request_denied_by_you));
                        user.setIsFriend(REQUEST_DENIED_BY_YOU);
                        booleanProvider.denyFriendRequest(userId, getActivity())
                                .subscribe(aBoolean -> {
                                    getUserPrefsZip(userId).subscribe(aBoolean1 -> {

                                    }, e -> Log.e(TAG, "Profile info load exception " + e));
                                }, e -> Log.e(TAG, "denyFriendRequest exception: " + e));
                        dialog.dismiss();
                    });
                    builder.setPositiveButton("Approve Request", (dialog, which) -> {
                        addFriend.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_green_buttons_not_clickable));
                        addFriend.setText(getString(R.string.you_are_friends));
                        user.setIsFriend(FRIEND);

                        booleanProvider.approveFriendRequest(userId, getActivity())
                                .subscribe(aBoolean -> {
                                    getUserPrefsZip(userId).subscribe(aBoolean1 -> {

                                    }, e -> Log.e(TAG, "Profile info load exception " + e));
                                }, e -> Log.e(TAG, "approveFriendRequestObservable exception: " + e));
                    });
                    builder.show();
                } else if (user.getIsFriend().equals(REQUEST_DENIED_BY_YOU) && localNotAdmin) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.you_must_be_friends_to_direct_message_with_value, user.getFirstName() + " " + user.getLastName()));
                    builder.setNegativeButton(getString(R.string.ok), (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.show();
                } else {
                    ComposeMessageFragment fragment = new ComposeMessageFragment();
                    fragment.setCompanion(fullName);
                    fragment.setUserId(userId);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(R.id.secondary_fragments_container, fragment, "COMPOSE_MESSAGE_FRAGMENT");
                    transaction.addToBackStack("COMPOSE_MESSAGE_FRAGMENT");
                    transaction.commit();
                }
            });
        }

    }

    /**
     * Passing true blocks the viewed user and false unblocks them. Success toasts, lets the
     * container activity update its views, then reloads the profile, whose combiner hides the
     * spinner again.
     */
    @SuppressLint("CheckResult")
    private void blockUnblockUser(Boolean t) {
        progressBar.setVisibility(View.VISIBLE);
        AppRepository repository = new AppRepository();

        // Results are observed on the main thread because the callbacks show toasts and change
        // views.
        Disposable disposable = repository.setBlockedStatusToUser(userId, t)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                    // Both branches differ only in the toast text; the container update and the
                    // reload are the same.
                    if (t) {
                        Toast.makeText(requireContext(), getString(R.string.user_blocked_successfully), Toast.LENGTH_SHORT).show();
                        ((ContainerActivity) getActivity()).updateViewsAfterUserBlock(userId);
                        getUserPrefsZip(userId).subscribe(aBoolean1 -> {
                        }, e -> Log.e(TAG, "Profile info load exception " + e));
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.user_unblocked_successfully), Toast.LENGTH_SHORT).show();
                        ((ContainerActivity) getActivity()).updateViewsAfterUserBlock(userId);
                        getUserPrefsZip(userId).subscribe(aBoolean1 -> {
                        }, e -> Log.e(TAG, "Profile info load exception " + e));
                    }
                }, throwable -> {
                    // On failure, nothing reloads, so the spinner is hidden here before the error
                    // toast is shown.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    Log.e("TAG", String.valueOf(throwable.getMessage()));
                });

        // Kept in compositeDisposable so a pending block call is disposed with the fragment.
        compositeDisposable.add(disposable);
    }

    /**
     * Attaches the posts link only when discussions were found, then drops the spinner. It is
     * called at the end of every successful combiner run.
     */
    private void onLoadingFinished() {
        if (hasDiscussions) {
            postsTV.setOnClickListener(openUserPostsFragment);
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * copyFromRealm returns a detached copy, so the result can still be read after the Realm is
     * closed in finally. The user is located by the current device id.
     */
    private User getLocalUser() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.copyFromRealm(realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity())).findFirst());
        } finally {
            realm.close();
        }
    }

    /**
     * Triggers whatever listener the add-friend button holds right now, the same as a tap.
     */
    public void performAddFriend() {
        addFriend.performClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each call returns a new listener so every post row can hold its own discussion.
     */
    @SuppressLint("RestrictedApi")
    public class OnReportClickListenerFactory {
        public OnReportClickListener getNewListenerInstance() {
            return new OnReportClickListener();
        }
    }


    @SuppressLint("RestrictedApi")
    public class OnReportClickListener implements View.OnClickListener {

        Discussion discussion;

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }

        @Override
        public void onClick(View v) {
            MenuBuilder menuBuilder = new MenuBuilder(requireContext());
            MenuInflater menuInflater = new MenuInflater(requireContext());
            menuInflater.inflate(R.menu.posts_report_menu, menuBuilder);
            MenuPopupHelper optionsMenu = new MenuPopupHelper(requireContext(), menuBuilder, v);
            optionsMenu.setForceShowIcon(true);
            User user = getLocalUser();
            // The report entry is disabled on the local user's own posts by comparing the user's
            // id with the post author.
            menuBuilder.getRootMenu().findItem(R.id.action_report).setEnabled(user.getId() != (discussion.getAuthor()));

            menuBuilder.setCallback(new MenuBuilder.Callback() {
                @Override
                public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                    if (item.getItemId() == R.id.action_report) {
                        CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + "OnReport clicked");
                        ReportFragment fragment = new ReportFragment();
                        // A post with a group id is reported as a group discussion post; one
                        // without is reported as a forum post.
                        fragment.setType(discussion.getGroupId() != null ? "groupDiscussionPost" : "forumDiscussionPost");
                        fragment.setSubtitleText(discussion.getName());
                        // The report targets the discussion's root post id, with the discussion
                        // name as subtitle.
                        fragment.setContentId(discussion.getRootpostId());
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.add(R.id.secondary_fragments_container, fragment, "REPORT_FRAGMENT");
                        transaction.addToBackStack("REPORT_FRAGMENT");
                        transaction.commit();
                        return true;
                    }
                    return false;
                }

                @Override
                public void onMenuModeChange(MenuBuilder menu) {

                }
            });

            optionsMenu.show();
        }
    }

    @SuppressLint("RestrictedApi")
    public class OnProfileReportClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MenuBuilder menuBuilder = new MenuBuilder(requireContext());
            MenuInflater menuInflater = new MenuInflater(requireContext());
            // The menu choice depends on the viewed profile's admin flag, not the local user's.
            if (user.getIsAdmin()) {
                menuInflater.inflate(R.menu.profile_reports_admin_menu, menuBuilder);
            } else {
                menuInflater.inflate(R.menu.profile_reports_menu, menuBuilder);
            }
            MenuPopupHelper optionsMenu = new MenuPopupHelper(requireContext(), menuBuilder, v);
            optionsMenu.setForceShowIcon(true);
            if (!user.getIsAdmin()) {
                if (user.getIsBlockedByMe() == 1) {
                    // Uses index 1, so the block/unblock entry must be the second item of
                    // profile_reports_menu.
                    menuBuilder.getItem(1).setTitle(R.string.unblock);
                } else {
                    menuBuilder.getItem(1).setTitle(R.string.block);
                }
            }
            menuBuilder.setCallback(new MenuBuilder.Callback() {
                @SuppressLint("CheckResult")
                @Override
                public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                    if (item.getItemId() == R.id.action_report) {
                        CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + "OnReport clicked");
                        ReportFragment fragment = new ReportFragment();
                        // Reports of type "user" carry the full name as title, the bio as subtitle
                        // and the profile id as content id.
                        fragment.setType("user");
                        fragment.setTitleText(user.getFirstName() + " " + user.getLastName());
                        fragment.setSubtitleText(user.getContent());
                        fragment.setContentId(user.getId());
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.add(R.id.secondary_fragments_container, fragment, "REPORT_FRAGMENT");
                        transaction.addToBackStack("REPORT_FRAGMENT");
                        transaction.commit();
                        return true;
                    } else if (item.getItemId() == R.id.action_block_unblock) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(user.getIsBlockedByMe() == 1 ? getString(R.string.would_you_like_to_unblock) : getString(R.string.would_you_like_to_block));
                        builder.setMessage(user.getIsBlockedByMe() == 1 ? getString(R.string.are_you_sure_you_would_like_to_unblock, user.getFirstName() + " " + user.getLastName()) : getString(R.string.are_you_sure_you_would_like_to_block, user.getFirstName() + " " + user.getLastName()));
                        // Confirming calls blockUnblockUser with the opposite of the current
                        // state: a flag of 1 passes false (unblock), any other value passes true
                        // (block).
                        builder.setPositiveButton(user.getIsBlockedByMe() == 1 ? getString(R.string.unblock) : getString(R.string.block), (dialog, which) ->
                                blockUnblockUser(user.getIsBlockedByMe() != 1));
                        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                        });
                        builder.show();
                    }
                    // The block branch shows its dialog and falls through to return false; only
                    // the report branch returns true.
                    return false;
                }

                @Override
                public void onMenuModeChange(MenuBuilder menu) {

                }
            });

            optionsMenu.show();
        }
    }

    @SuppressLint("RestrictedApi")
    public class OnPostClickListenerFactory {
        public OnPostClickListener getNewListenerInstance() {
            return new OnPostClickListener();
        }
    }

    @SuppressLint("RestrictedApi")
    public class OnPostClickListener implements View.OnClickListener {
        private Discussion discussion;
        private boolean focusEditText;
        private int adapterPos;

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }

        public void setFocusEditText(boolean focusEditText) {
            this.focusEditText = focusEditText;
        }

        public void setAdapterPos(int adapterPos) {
            this.adapterPos = adapterPos;
        }

        @Override
        public void onClick(View v) {
            CrashlyticsLogger.INSTANCE.logUserAction("ProfileFragment OnPostClicked, discussion id = " + discussion.getId());
            DiscussionFragment fragment = new DiscussionFragment();
            // When the post is liked inside DiscussionFragment, the row at adapterPos gets the new
            // like flag and count and the list redraws. This relies on the list order being
            // unchanged since the click.
            fragment.setOnLikeClicked(discussion -> {
                postsAdapter.getDiscussions().get(adapterPos).setLiked(discussion.getLiked());
                postsAdapter.getDiscussions().get(adapterPos).setLikes(discussion.getLikes());
                postsAdapter.notifyDataSetChanged();
            });
            // Passes through whether the discussion screen should focus its input field when it
            // opens.
            fragment.setFocusEditText(focusEditText);
            fragment.setDiscussion(discussion);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.secondary_fragments_container, fragment, "DISCUSSION_FRAGMENT");
            transaction.addToBackStack("DISCUSSION_FRAGMENT");
            transaction.commit();
        }
    }

    public class OnAvatarClickListenerFactory {
        public OnAvatarClickListener getNewListenerInstance() {
            return new OnAvatarClickListener();
        }
    }

    /**
     * Opens a new ProfileFragment for the author of the clicked post, pushed onto the back stack.
     */
    public class OnAvatarClickListener implements View.OnClickListener {
        private Discussion discussion;

        public void setDiscussion(Discussion discussion) {
            this.discussion = discussion;
        }

        @Override
        public void onClick(View v) {
            CrashlyticsLogger.INSTANCE.logUserAction(this.getClass().getSimpleName() + "  OnAvatar clicked, user id = " + discussion.getAuthor());
            ProfileFragment profileFragment = new ProfileFragment();
            // Only a still-valid discussion supplies the author id. Otherwise the new fragment
            // keeps its default id of 0 and is opened anyway.
            if (discussion.isValid()) {
                profileFragment.setUserId(discussion.getAuthor());
            } else {
                Log.d(TAG, "onBindViewHolder: discussion isn`t valid anymore.");
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.secondary_fragments_container, profileFragment, "PROFILE_FRAGMENT");
            transaction.addToBackStack("PROFILE_FRAGMENT");
            transaction.commit();
        }
    }

    /**
     * Shared with the properties pager adapter. Opens the full list of this user's properties,
     * titled with fullName.
     */
    private final View.OnClickListener openUserPropertiesFragment = v -> {
        CrashlyticsLogger.INSTANCE.logUserAction("ProfileFragment openUserProperties clicked");
        PropertiesListFragment propertiesListFragment = new PropertiesListFragment();
        Bundle bundle = new Bundle();
        // The "mapButton" argument tells PropertiesListFragment it was opened from a profile's
        // user list.
        bundle.putString("mapButton", "userListFromProfileButton");
        propertiesListFragment.setArguments(bundle);
        propertiesListFragment.setUserId(userId);
        propertiesListFragment.setUsersProps(true);
        propertiesListFragment.setTitle(getString(R.string.properties_for_sale_title, fullName));
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.secondary_fragments_container, propertiesListFragment, "PROPERTIES_LIST_FRAGMENT");
        transaction.addToBackStack("PROPERTIES_LIST_FRAGMENT");
        transaction.commit();
    };

    /**
     * Opens all posts of the loaded user with the same token and view pager manager. A null user
     * means no load has finished, so an error toast is shown instead.
     */
    private final View.OnClickListener openUserPostsFragment = v -> {
        CrashlyticsLogger.INSTANCE.logUserAction("ProfileFragment openUserPosts clicked");
        if (user == null) {
            Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        } else {
            UsersPostsFragment fragment = new UsersPostsFragment();
            fragment.setUser(user);
            fragment.setToken(token);
            fragment.setViewPagerManager(viewPagerManager);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.secondary_fragments_container, fragment, "USERS_POST_FRAGMENT");
            transaction.addToBackStack("USERS_POST_FRAGMENT");
            transaction.commit();
        }
    };

    /**
     * Disposing here stops the first load and any block call from updating views after the
     * fragment is destroyed.
     */
    public
    @Override
    void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    /**
     * Sets the profile title and makes the toolbar icon remove this fragment immediately rather
     * than popping the back stack.
     */
    public void
    setUpToolbar() {
        super.setUpToolbar();
        toolbarTitle.setText(getString(R.string.profile_title));
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ProfileFragment toolbar back arrow button clicked");
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // commitNow exists from API 24 (N). Older devices commit and then force the pending
            // transaction with executePendingTransactions to get the same immediate removal.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                transaction.remove(this).commit();
                fm.executePendingTransactions();
            } else {
                transaction.remove(this).commitNow();
            }
        });
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Must be called before onCreateView, since the first load reads userId there. Later changes
     * affect only later reloads and listener calls.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }


    public ImageView getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(ImageView profileImage) {
        this.profileImage = profileImage;
    }

    public CharSequence getPreviousToolbarTitle() {
        return previousToolbarTitle;
    }

    public void setPreviousToolbarTitle(CharSequence previousToolbarTitle) {
        this.previousToolbarTitle = previousToolbarTitle;
    }


}
