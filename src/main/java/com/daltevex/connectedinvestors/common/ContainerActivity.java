/*
 * Hosts the main screen: one container that swaps among calculator, free-search and
 * private-lenders fragments from a custom bottom bar, plus a Google Play Billing purchase flow. On
 * a fresh start it clears cached discussion and dialog data from Realm, registers this activity
 * and its toasts with Utils, and shows free search first. Tab clicks set the bottom-bar icons
 * directly, and a back-stack listener resyncs them from the fragment in the container after Back
 * or a restore. buySubscription connects a lazily built BillingClient, queries the product,
 * launches the purchase flow, and forwards completed purchases to PurchaseProvider.
 */
package com.daltevex.connectedinvestors.common;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.common.viewpagers.ViewPagerAdapter;
import com.daltevex.connectedinvestors.controlcenter.AutoCompleteTextViewManager;
import com.daltevex.connectedinvestors.controlcenter.FloatingActionButtonManager;
import com.daltevex.connectedinvestors.dialogs.DialogsTabsSelectionListener;
import com.daltevex.connectedinvestors.discussionsforum.DiscussionForumSelectionListener;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.iframes.CalculatorFragment;
import com.daltevex.connectedinvestors.iframes.FreeSearchFragment;
import com.daltevex.connectedinvestors.iframes.PrivateLendersFragment;
import com.daltevex.connectedinvestors.model.realm.Dialog;
import com.daltevex.connectedinvestors.model.realm.DialogMessage;
import com.daltevex.connectedinvestors.model.realm.DiscussionMessage;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.profile.BooleanProvider;
import com.daltevex.connectedinvestors.tours.ViewPagerManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContainerActivity extends AppCompatActivity {

    public static final String TAG_RETAINED_FRAGMENT = "RetainedFragment";
    public static final String EXTRA_TOKEN = "token";
    /**
     * Static, so one value is shared by every instance of the activity and survives its recreation
     * within the same process.
     */
    public static Boolean IS_SESSION_ID_CHECKED = false;

    /**
     * Built on the first buySubscription call, reused by later calls, and disconnected in
     * onDestroy.
     */
    private BillingClient mBillingClient;
    /**
     * Replaced on each buySubscription call; the purchases listener reads this field when a
     * purchase arrives, so the newest provider and token are used.
     */
    private PurchaseProvider purchaseProvider;
    private ViewPagerAdapter adapter;
    private ViewPagerManager viewPagerManager;
    private FloatingActionButtonManager floatingActionButtonManager;
    private AppBarLayout appBarLayout;
    private FloatingActionButton floatingActionButton;
    private DialogsTabsSelectionListener dialogsTabsSelectionListener;
    private DiscussionForumSelectionListener discussionForumSelectionListener;
    private DisabledSwipeViewPager viewPager;
    private TabLayout tabLayout;
    private DrawerLayout drawerLayout;
    private ImageView avatar;
    private TextView bio;
    private TextView investorChar;
    private BooleanProvider booleanProvider;
    /**
     * Cleared and refilled on each purchase call, so it holds exactly one product id during a
     * query.
     */
    private List<String> skuList = new ArrayList<>();
    private String token;
    private FragmentManager fragmentManager;
    private RetainedFragment retainedFragment;
    private String[] SECONDARY_FRAGMENTS;
    private AutoCompleteTextView autoCompleteTextView;
    private static final String TAG = ContainerActivity.class.getSimpleName();
    boolean doubleBackToExitPressedOnce = false;

    public ViewPagerAdapter getAdapter() {
        return adapter;
    }

    public TextView getBio() {
        return bio;
    }

    private User user;

    public User getUser_2() {
        return user;
    }

    /**
     * Reads the field each time it is called rather than capturing a value, so a later assignment
     * to autoCompleteTextView is seen.
     */
    private AutoCompleteTextViewManager autoCompleteTextViewManager = new AutoCompleteTextViewManager() {
        @Override
        public AutoCompleteTextView getAutoCompleteTextView() {
            return autoCompleteTextView;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        fragmentManager = getSupportFragmentManager();

        // clear cached discussion forum messages and dialogs
        if (savedInstanceState == null) {
            final Realm instance = Realm.getDefaultInstance();
            // A single transaction deletes all three tables together, or none of them if it fails.
            instance.executeTransaction((realmInstance) -> {
                realmInstance.delete(DiscussionMessage.class);
                realmInstance.delete(DialogMessage.class);
                realmInstance.delete(Dialog.class);
            });
            instance.close();
        }

        // Utils keeps this activity and the toasts built here, so they are created once with this
        // activity as their context and shown later by Utils.
        Utils.setLogged(true);
        Utils.setActivity(this);
        Utils.setToast(Toast.makeText(this, getString(R.string.token_expired), Toast.LENGTH_LONG));
        Utils.setErrorToast(Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_LONG));
        Utils.setTimeoutToast(Toast.makeText(this, getString(R.string.timeout_exception), Toast.LENGTH_SHORT));
        
        initBottomTabs();
        // Keeps the bottom icons matched to the container after Back pops an entry or a tab pushes
        // one.
        fragmentManager.addOnBackStackChangedListener(this::syncTabIcons);
        
        // Free search is the initial fragment
        if (savedInstanceState == null) {
            openFreeSearchFragment();
        } else {
            // On restore the fragment manager recreates the container's fragment itself, so only
            // the icons are resynced; opening free search here would add a second copy.
            syncTabIcons();
        }
    }

    /**
     * Initialize bottom tabs
     */
    private void initBottomTabs() {
        // Custom bottom navigation using LinearLayout
        setupCustomBottomNavigation();
    }
    
    /**
     * Setup custom bottom navigation using LinearLayout
     */
    private void setupCustomBottomNavigation() {
        // Find the containers with click listeners
        LinearLayout calculatorContainer = findViewById(R.id.nav_calculator_container);
        LinearLayout freeSearchContainer = findViewById(R.id.nav_free_search_container);
        LinearLayout privateLendersContainer = findViewById(R.id.nav_private_lenders_container);
        
        // Find the icon ImageViews
        ImageView calculatorIcon = findViewById(R.id.nav_calculator_icon);
        ImageView freeSearchIcon = findViewById(R.id.nav_free_search_icon);
        ImageView privateLendersIcon = findViewById(R.id.nav_private_lenders_icon);
        
        // Set initial state - Free Search is selected by default
        updateIconState(freeSearchIcon, true, R.drawable.search_filled, R.drawable.search);
        
        // Calculator click
        calculatorContainer.setOnClickListener(v -> {
            // Update icon states
            resetAllIcons();
            updateIconState(calculatorIcon, true, R.drawable.calc_filled, R.drawable.calc);
            
            // Open calculator fragment
            openCalculatorFragment();
        });
        
        // Free Search click
        freeSearchContainer.setOnClickListener(v -> {
            // Update icon states
            resetAllIcons();
            updateIconState(freeSearchIcon, true, R.drawable.search_filled, R.drawable.search);
            
            // Open free search fragment
            openFreeSearchFragment();
        });
        
        // Private Lenders click
        privateLendersContainer.setOnClickListener(v -> {
            // Update icon states
            resetAllIcons();
            updateIconState(privateLendersIcon, true, R.drawable.money_filled, R.drawable.money);
            
            // Open private lenders fragment
            openPrivateLendersFragment();
        });
    }
    
    /**
     * Mark the tab of the fragment currently shown in the container as selected
     */
    private void syncTabIcons() {
        resetAllIcons();
        // The fragment now in the container decides which icon is filled, whichever way it got
        // there.
        Fragment current = fragmentManager.findFragmentById(R.id.secondary_fragments_container);
        // If the container is empty or holds another fragment type, none of the branches match and
        // all three icons stay unselected.
        if (current instanceof CalculatorFragment) {
            updateIconState(findViewById(R.id.nav_calculator_icon), true, R.drawable.calc_filled, R.drawable.calc);
        } else if (current instanceof PrivateLendersFragment) {
            updateIconState(findViewById(R.id.nav_private_lenders_icon), true, R.drawable.money_filled, R.drawable.money);
        } else if (current instanceof FreeSearchFragment) {
            updateIconState(findViewById(R.id.nav_free_search_icon), true, R.drawable.search_filled, R.drawable.search);
        }
    }

    /**
     * Reset all icons to unselected state
     */
    private void resetAllIcons() {
        // Find the icon ImageViews
        ImageView calculatorIcon = findViewById(R.id.nav_calculator_icon);
        ImageView freeSearchIcon = findViewById(R.id.nav_free_search_icon);
        ImageView privateLendersIcon = findViewById(R.id.nav_private_lenders_icon);
        
        // Reset all icons to unselected state
        updateIconState(calculatorIcon, false, R.drawable.calc_filled, R.drawable.calc);
        updateIconState(freeSearchIcon, false, R.drawable.search_filled, R.drawable.search);
        updateIconState(privateLendersIcon, false, R.drawable.money_filled, R.drawable.money);
    }
    
    /**
     * Update the state of an icon
     */
    private void updateIconState(ImageView iconView, boolean isSelected, int selectedDrawable, int unselectedDrawable) {
        if (isSelected) {
            iconView.setImageResource(selectedDrawable);
        } else {
            iconView.setImageResource(unselectedDrawable);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if buySubscription has run, hence the null check before releasing
        // the billing connection.
        if (mBillingClient != null) mBillingClient.endConnection();
    }

    public void updateSideMenuInfo(final String bg, final String chat, final CIColor CIColor) {
    }

    public void updateAvatar(final Uri uri) {
    }

    public void updateEmptyAvatar(final User user) {
    }

    public void updateViewsAfterUserBlock(final Integer userId){

    }

    public void onMessageNotToFriend(){

    }

    public void showBottomButtons() {
    }

    public void removeBottomButtons() {
    }

    public void checkNewNotifications() {
    }

    public void preparePinFreeModalAfterTourEnd() {
    }

    /**
     * Buys the chosen plan through Google Play and hands the purchase token to the backend, which
     * records the subscription. Nothing about the purchase is stored on the device.
     */
    public void buySubscription(String iapSku) {
        // Reads the token of the User stored for this device; if no such row exists the token
        // passed to PurchaseProvider is null.
        User user = Realm.getDefaultInstance().where(User.class)
                .equalTo("deviceId", Utils.getCurrentDeviceId(this)).findFirst();
        token = user != null ? user.getToken() : null;
        purchaseProvider = new PurchaseProvider(token);
        // Only the requested id is queried, so the product details list holds at most this one
        // product.
        skuList.clear();
        skuList.add(iapSku);
        // The purchases listener is fixed when the client is built, so it serves every later
        // purchase made through this client.
        if (mBillingClient == null) {
            mBillingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .setListener((billingResult, purchases) -> {
                        // Cancelled or failed purchase results, and results with no purchase list,
                        // are ignored without a message.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                            return;
                        }
                        for (Purchase purchase : purchases) {
                            // Only PURCHASED purchases are sent on; pending ones, allowed by
                            // enablePendingPurchases, are skipped here.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                // Sends the first product id of the purchase together with its
                                // purchase token; the result is only logged.
                                purchaseProvider.setPurchase(purchase.getProducts().get(0), purchase.getPurchaseToken())
                                        .subscribe(result -> Log.d(TAG, "setPurchase: " + result.getSuccess()),
                                                error -> Log.e(TAG, "setPurchase exception: " + error));
                            }
                        }
                    })
                    .build();
        }
        // A connection is started on every buy call; the query and the launch happen only once
        // setup reports OK.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Utils.showErrorToast("Subscriptions are not available on this device");
                    return;
                }
                List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                // Each id is requested as a subscription product.
                for (String sku : skuList) {
                    products.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(sku).setProductType(BillingClient.ProductType.SUBS).build());
                }
                mBillingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                        (result, productDetailsList) -> runOnUiThread(() -> {
                            // Fails with a toast if the query did not succeed, returned no
                            // product, or the product has no subscription offers.
                            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty()
                                    || productDetailsList.get(0).getSubscriptionOfferDetails() == null) {
                                Utils.showErrorToast("Subscriptions are not available on this device");
                                return;
                            }
                            // Uses the first product and the offer token of its first subscription
                            // offer; with one queried id that is the only product.
                            ProductDetails details = productDetailsList.get(0);
                            BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(details)
                                    .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken())
                                    .build();
                            mBillingClient.launchBillingFlow(ContainerActivity.this, BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(Collections.singletonList(params)).build());
                        }));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void openPrivateLendersFragment() {
        CrashlyticsLogger.INSTANCE.logUserAction("ContainerActivity Private Lenders navigation clicked");
        PrivateLendersFragment privateLendersFragment = new PrivateLendersFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag and back-stack name are the same string, so this entry can be found by either.
        transaction.replace(R.id.secondary_fragments_container, privateLendersFragment, "PRIVATE_LENDERS_FRAGMENT");
        transaction.addToBackStack("PRIVATE_LENDERS_FRAGMENT");
        transaction.commit();
    }

    /**
     * Also opens the first screen from onCreate; that first screen is kept off the back stack, so
     * Back on it leaves the activity.
     */
    private void openFreeSearchFragment() {
        CrashlyticsLogger.INSTANCE.logUserAction("ContainerActivity Free Search navigation clicked");
        FreeSearchFragment freeSearchFragment = new FreeSearchFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.secondary_fragments_container, freeSearchFragment, "FREE_SEARCH_FRAGMENT");
        // On the first open the container is empty and the entry stays off the back stack; from a
        // tab click the container holds a fragment, so Back returns to the previous tab.
        if (fragmentManager.findFragmentById(R.id.secondary_fragments_container) != null) {
            transaction.addToBackStack("FREE_SEARCH_FRAGMENT");
        }
        transaction.commit();
    }

    private void openCalculatorFragment() {
        CrashlyticsLogger.INSTANCE.logUserAction("ContainerActivity Calculator navigation clicked");
        CalculatorFragment calculatorFragment = new CalculatorFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.secondary_fragments_container, calculatorFragment, "CALCULATOR_FRAGMENT");
        transaction.addToBackStack("CALCULATOR_FRAGMENT");
        transaction.commit();
    }

}
