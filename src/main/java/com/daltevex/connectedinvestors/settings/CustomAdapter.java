/*
 * Binds a list of SettingsMenuItem entries (icon and title) into drawer rows and gives each row a
 * click action chosen only by its position. Rows 0 and 1 add a settings fragment to the secondary
 * container on the back stack. Rows 2, 3 and 6 open WebViewActivity with "url", "title" and
 * "isPreLogin" extras. Row 4 opens a web link in an outside app, and row 5 writes a support email
 * from the first stored User. The fragment manager, drawer layout and control-center callback are
 * only given through setters, so they must be set before a row that uses them is clicked.
 */
package com.daltevex.connectedinvestors.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.webview.WebViewActivity;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomAdapter extends BaseAdapter {

    //region [-----VARIABLES-----]
    //region [-----ID-----]

    private Context context;
    /**
     * Built once from the constructor's context and reused for every row inflated in getView.
     */
    private LayoutInflater inflter;
    /**
     * The click action is chosen by index into this list, not by the item, so reordering the list
     * moves titles and icons but leaves each position's action in place.
     */
    private List<SettingsMenuItem> items;
    private FragmentManager fragmentManager;
    private DrawerLayout drawerLayout;
    /**
     * Called first in the row 0 and row 1 actions, before their fragment transaction starts.
     */
    private OnControlCenterClick onControlCenterClick;

    //endregion

    //region [-----REFERENCE-----]

    private static final String TAG = "CustomAdapter";

    //endregion

    //region [-----INTERFACE-----]

    public interface OnControlCenterClick {

        /**
         * Only the notification settings and account settings rows call this, just before they add
         * their fragment.
         */
        void checkToCloseControlCenter();
    }

    //endregion
    //endregion

    //region [-----CONSTRUCTOR-----]

    public CustomAdapter(Context applicationContext, List<SettingsMenuItem> items) {
        // Used later to start activities and show toasts from click handlers.
        this.context = applicationContext;
        this.inflter = (LayoutInflater.from(applicationContext));
        this.items = items;
    }

    //endregion

    //region [-----GETTER AND SETTER-----]
    //region [-----FRAGMENTMANAGER-----]

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    //endregion

    //region [-----DRAWERLAYOUT-----]

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    //endregion

    //region [-----CONTROLCENTERCLICK-----]

    public void setOnControlCenterClick(OnControlCenterClick onControlCenterClick) {

        this.onControlCenterClick = onControlCenterClick;
    }

    //endregion
    //endregion

    //region [-----METHODS-----]
    //region [-----GETCOUNT-----]

    @Override
    public int getCount() {
        // Row count equals the list size, so an empty list shows no rows and no click can reach
        // the switch.
        return items.size();
    }

    //endregion

    //region [-----GETITEM-----]

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    //endregion

    //region [-----GETITEMID-----]

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not stay with an item if the list changes.
        return i;
    }

    //endregion

    //region [-----GETVIEW-----]

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // Standard view recycling: a null view means a new row is inflated and its child views are
        // cached in a ViewHolder kept as the row's tag; otherwise the cached holder is read back.
        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();

            // attachToRoot is false because the list view adds the returned row itself.
            view = inflter.inflate(R.layout.settings_menu_item, viewGroup, false);
            holder.imageInListView = (ImageView) view.findViewById(R.id.icon);
            holder.textInListView = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Icon and title are set on every call because a recycled row may still show an earlier
        // item.
        holder.imageInListView.setImageResource(items.get(i).getResource());
        holder.textInListView.setText(items.get(i).getTitle());

        // A new listener replaces the old one on each bind and captures the current position i, so
        // a recycled row always runs the action for the position it now shows.
        view.setOnClickListener((v) -> {
            switch (i) {
                case 0:
                    CrashlyticsLogger.INSTANCE.logUserAction(TAG + " notification settings button clicked");
                    onControlCenterClick.checkToCloseControlCenter();
                    NotificationSettingsFragment notificationSettingsFragment = new NotificationSettingsFragment();
                    FragmentTransaction transactionNotificationSettingsFragment = fragmentManager.beginTransaction();
                    // add keeps the current screen under the new fragment, and the back stack
                    // entry lets Back remove it again.
                    transactionNotificationSettingsFragment.add(R.id.secondary_fragments_container, notificationSettingsFragment, "NOTIFICATION_SETTINGS_FRAGMENT");
                    transactionNotificationSettingsFragment.addToBackStack("NOTIFICATION_SETTINGS_FRAGMENT");
                    transactionNotificationSettingsFragment.commit();
                    // The drawer is closed after the transaction is committed so the new fragment
                    // is visible.
                    drawerLayout.closeDrawer(Gravity.START);
                    break;
                case 1:
                    CrashlyticsLogger.INSTANCE.logUserAction(TAG + " account settings button clicked");
                    onControlCenterClick.checkToCloseControlCenter();
                    AccountSettingsFragment accountSettingsFragment = new AccountSettingsFragment();
                    FragmentTransaction transactionAccountSettingsFragment = fragmentManager.beginTransaction();
                    transactionAccountSettingsFragment.add(R.id.secondary_fragments_container, accountSettingsFragment, "ACCOUNT_SETTINGS_FRAGMENT");
                    transactionAccountSettingsFragment.addToBackStack("ACCOUNT_SETTINGS_FRAGMENT");
                    transactionAccountSettingsFragment.commit();
                    drawerLayout.closeDrawer(Gravity.START);
                    break;
                case 2:
                    CrashlyticsLogger.INSTANCE.logUserAction(TAG + " privacy button clicked");
                    // WebViewActivity reads the page address and toolbar title from these extras;
                    // isPreLogin is false because this menu is reached after login.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle b = new Bundle();
                    b.putString("url", "https://www.site.example/content/privacy-policy?isMoblieApp=true");
                    b.putString("title", "Privacy");
                    b.putBoolean("isPreLogin", false);
                    intent.putExtras(b);
                    drawerLayout.closeDrawer(Gravity.START);
                    context.startActivity(intent);
                    break;
                case 3:
                    CrashlyticsLogger.INSTANCE.logUserAction(TAG + " apps button clicked");
                    Intent intentApps = new Intent(context, WebViewActivity.class);
                    Bundle bApps = new Bundle();
                    bApps.putString("url", "https://www.site.example/apps?isMoblieApp=true");
                    bApps.putString("title", "Apps");
                    bApps.putBoolean("isPreLogin", false);
                    intentApps.putExtras(bApps);
                    drawerLayout.closeDrawer(Gravity.START);
                    context.startActivity(intentApps);
                    break;
                case 4:
                    CrashlyticsLogger.INSTANCE.logUserAction(TAG + " pin button clicked");
                    // ACTION_VIEW with a web Uri hands the link to whatever app handles it; unlike
                    // the other rows, the drawer stays open.
                    Intent intentURL = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example/pinpoint-profits"));
                    context.startActivity(intentURL);
                    break;
                case 5:
                    CrashlyticsLogger.INSTANCE.logUserAction(TAG + " support button clicked");
                    // The Realm instance stays open until the user's fields have been read into
                    // the mail text, because a managed Realm object cannot be read after its
                    // instance closes.
                    Realm realmSupport = Realm.getDefaultInstance();
                    User userSupport = realmSupport.where(User.class).findFirst();
                    Date currentTime = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + currentTime);
                    // The no-argument constructor uses the device's default pattern and locale, so
                    // the submission stamp looks different on different devices.
                    SimpleDateFormat df = new SimpleDateFormat();
                    String formattedDatTime = df.format(currentTime);
                    // A mailto Uri with subject and body fills in the mail app's draft. A missing
                    // field shows as "-": with a first name set and no last name, the line reads
                    // "Name: <first> -".
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                    emailIntent.setData(Uri.parse("mailto:support@site.example?subject=New Mobile Support Request&body=Name: " + (userSupport.getFirstName() != null ? userSupport.getFirstName() : "-")
                            + " " + (userSupport.getLastName() != null ? userSupport.getLastName() : "-")
                            + "\nEmail: " + (userSupport.getEmail() != null ? userSupport.getEmail() : "-")
                            + "\nPhone: " + (userSupport.getPhone() != null ? userSupport.getPhone() : "-")
                            + "\nDate/Time of submission: " + formattedDatTime + "\nDescription of request: "));
                    // The instance is closed before the mail app starts; only the built string is
                    // used after this point.
                    realmSupport.close();
                    context.startActivity(emailIntent);
                    break;
                case 6:
                    CrashlyticsLogger.INSTANCE.logUserAction(TAG + " terms of use button clicked");
                    Intent intentTerms = new Intent(context, WebViewActivity.class);
                    Bundle bTerms = new Bundle();
                    bTerms.putString("url", "https://www.site.example/content/terms-of-use?isMoblieApp=true");
                    bTerms.putString("title", "Terms of use");
                    bTerms.putBoolean("isPreLogin", false);
                    intentTerms.putExtras(bTerms);
                    drawerLayout.closeDrawer(Gravity.START);
                    context.startActivity(intentTerms);
                    break;
                default:
                    // Any position above 6 has no action and only shows this toast.
                    Toast.makeText(context, "Not implemented", Toast.LENGTH_SHORT).show();
                    break;
            }
        });

        return view;
    }

    //endregion
    //endregion

    //region [-----SUBCLASSES-----]
    //region [-----VIEWHOLDER-----]

    static class ViewHolder {

        /**
         * Cached lookups of the row's icon and title views, filled once when a row is inflated.
         */
        ImageView imageInListView;
        TextView textInListView;
    }
    //endregion
    //endregion
}
