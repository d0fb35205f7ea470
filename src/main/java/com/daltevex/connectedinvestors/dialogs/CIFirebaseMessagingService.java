/*
 * Handles Firebase Cloud Messaging pushes for a device that has a stored User. Each refreshed
 * registration token is saved to shared preferences. For each data message, the handler acts on
 * its "type" field and then posts a status-bar notification. Handling looks up the User in Realm
 * to get an API token, which is kept in the token field for the case that follows. "message"
 * fetches dialog messages, "activation_code" activates the user and restarts at the splash screen,
 * and "property_status_reminder" opens a status dialog. Most other types ask the foreground
 * ContainerActivity to refresh its notifications. sendNotification builds a notification that
 * opens ContainerActivity with the message data as extras; it skips activation codes.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.SplashScreenActivity;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Dialog;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.profile.BooleanProvider;
import com.daltevex.connectedinvestors.signup.MapActivity;

import io.reactivex.Observable;
import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class CIFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = CIFirebaseMessagingService.class.getSimpleName();
    /**
     * The channel the notification is actually posted on; it replaces the default channel id
     * passed to the builder.
     */
    private String CHANNEL_ID = "connected_investors_channel";
    /**
     * Set from the User record inside whichever case needs it, then read by the providers or the
     * dialog created in that same case.
     */
    private String token;

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        // apply() writes to disk asynchronously, but a later read of "firebaseToken" from the same
        // preferences file sees the new value at once.
        SharedPreferences shref = getSharedPreferences("shared_preferences", MODE_PRIVATE);
        SharedPreferences.Editor spe = shref.edit();
        spe.putString("firebaseToken", refreshedToken);
        spe.apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with no data and devices with no stored User are ignored entirely, so no
        // notification is posted for them.
        if (remoteMessage.getData().size() > 0 && hasCurrentUser()) {

            Log.d(TAG, "onMessageReceived: " + remoteMessage.toString());
            // The type may be absent. In that case the switch is skipped, and sendNotification is
            // still called but posts nothing for a null type.
            String firebase_message_type = remoteMessage.getData().get("type");

            if (firebase_message_type != null) {
                switch (firebase_message_type) {
                    case "message":
                        // try-with-resources closes this Realm once the transaction returns; the
                        // network requests started inside it run under their own subscriptions.
                        try (Realm messageRealm = Realm.getDefaultInstance()) {
                        messageRealm.executeTransaction(realm -> {
                            // parseInt throws NumberFormatException when "id" is missing or not
                            // numeric, which ends the handler before any notification is posted.
                            Dialog dialog = realm.where(Dialog.class)
                                    .equalTo("id",
                                            Integer.parseInt(remoteMessage.getData().get("id")))
                                    .findFirst();
                            User user = realm.where(User.class)
                                    .equalTo("deviceId", Utils.getCurrentDeviceId(getApplicationContext()))
                                    .findFirst();
                            token = user.getToken();
                            // Fetch the dialog from the backend if it is not stored locally, then load its messages
                            if (dialog == null) {
                                // Two chained requests: first the dialog by id, then page 1 of
                                // messages for the dialog id that comes back. An error at either
                                // step is only logged.
                                new SingleDialogProvider(token)
                                        .retrieveDialog(
                                                Integer.parseInt(remoteMessage.getData().get("id")))
                                        .subscribe(singleDialog -> new DialogMessagesProvider(token)
                                                .retrieveDialogMessages(singleDialog.getId(), 1)
                                                .subscribe(messages -> {
                                                }, e -> Log.e(TAG, "retrieveDialogMessages exception: " + e)),
                                                e -> Log.e(TAG, "retrieveDialog exception: " + e));
                            } else {
                                // When the dialog is already stored, only page 1 of its messages
                                // is requested; the success callback does nothing with the
                                // returned list.
                                new DialogMessagesProvider(token).retrieveDialogMessages(dialog.getId(), 1).subscribe(messages -> {
                                }, e -> Log.e(TAG, "retrieveDialogMessages exception: " + e));
                            }
                        });
                        }
                        checkNewNotification();
                        Log.d(TAG, "Message type: message");
                        break;
                    case "activation_code":
                        String activationCode = remoteMessage.getData().get("code");
                        Realm mRealm = null;
                        try {
                            mRealm = Realm.getDefaultInstance();
                            mRealm.executeTransaction(realm -> {
                                // Takes the first stored User without matching the device id,
                                // unlike the other cases.
                                User user = realm.where(User.class).findFirst();
                                token = user.getToken();
                            });
                        } finally {
                            if (mRealm != null) {
                                mRealm.close();
                            }
                        }
                        Observable<Boolean> userActivationObservable = new BooleanProvider(token)
                                .activateUser(activationCode, Utils.getCurrentDeviceId(getApplicationContext()));
                        // If the map sign-up screen is in front and its timer is running, the
                        // timer is cancelled here, before the activation result is handled.
                        if (Utils.getActivity() instanceof MapActivity) {
                            MapActivity mapActivity = ((MapActivity) Utils.getActivity());
                            if (mapActivity.getMapSignUpFragment().getTimer() != null)
                                mapActivity.getMapSignUpFragment().getTimer().cancel();
                        }
                        userActivationObservable.subscribe(successfulActivation -> {
                            // Only a true result restarts the app at the splash screen; false does
                            // nothing, and an error is only logged.
                            if (successfulActivation) {
                                Intent intent = new Intent(this,
                                        SplashScreenActivity.class);
                                // Starting an activity from a service context requires
                                // FLAG_ACTIVITY_NEW_TASK.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }, error -> Log.e(TAG, "userActivationObservable exception: " + error));
                        Log.d(TAG, "Message type: activation_code");
                        break;
                    case "friend_request":
                        checkNewNotification();
                        Log.d(TAG, "Message type: friend_request");
                        break;
                    case "property_update":
                        checkNewNotification();
                        Log.d(TAG, "Message type: property_update");
                        break;
                    case "property_created":
                        checkNewNotification();
                        Log.d(TAG, "Message type: property_created");
                        break;
                    case "blog_post":
                        checkNewNotification();
                        Log.d(TAG, "Message type: blog_post");
                        break;
                    case "discussion_reply":
                        checkNewNotification();
                        Log.d(TAG, "Message type: discussion_reply");
                        break;
                    case "discussion_like":
                        checkNewNotification();
                        Log.d(TAG, "Message type: discussion_like");
                        break;
                    case "property_status_reminder":
                        // The finally block closes the Realm on every path, including a lookup
                        // that throws.
                        Realm userRealm = Realm.getDefaultInstance();
                        try {
                            User user = userRealm.where(User.class)
                                    .equalTo("deviceId", Utils.getCurrentDeviceId(getApplicationContext()))
                                    .findFirst();
                            token = user.getToken();
                        } finally {
                            userRealm.close();
                        }
                        // Shown on whichever activity Utils.getActivity() returns; unlike most
                        // cases, this one does not refresh notifications.
                        SetPropertyStatusDialog dialog = new SetPropertyStatusDialog();
                        dialog.setPropertyId(Integer.parseInt(remoteMessage.getData().get("id")));
                        dialog.setAddress(remoteMessage.getData().get("address"));
                        dialog.setToken(token);
                        dialog.show(Utils.getActivity().getFragmentManager(), "CHANGE_PROPERTY_STATUS_DIALOG");
                        break;
                    case "offer_reminder":
                        checkNewNotification();
                        Log.d(TAG, "Message type: offer_reminder");
                        break;
                    case "offer":
                        checkNewNotification();
                        Log.d(TAG, "Message type: offer");
                        break;
                    case "group_approved":
                        checkNewNotification();
                        Log.d(TAG, "Message type: group_approved");
                        break;
                    case "message_reminder":
                        checkNewNotification();
                        Log.d(TAG, "Message type: message_reminder");
                        break;
                    case "notification":
                        checkNewNotification();
                        Log.d(TAG, "Message type: notification");
                        break;
                    case "property_list":
                        checkNewNotification();
                        Log.d(TAG, "Message type: property_list");
                        // The ids are only logged here; ContainerActivity still receives them as
                        // an extra through sendNotification.
                        String ids = remoteMessage.getData().get("ids");
                        Log.d(TAG, "onMessageReceived ids: " + ids);
                        break;
                    case "custom":
                        checkNewNotification();
                        Log.d(TAG, "Message type: custom");
                        break;
                    default:
                        Log.d(TAG, "Message type: incorrect message type or type not exist");
                        break;
                }
            }
            // Reached for every type, known or not, as long as no case threw; sendNotification
            // decides whether anything is posted.
            Log.d(TAG, "onMessageReceived: " + remoteMessage.getData().get("id"));
            sendNotification(remoteMessage);
        }
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        // all messages with activation code won't display notifications in the status bar
        String messageType = remoteMessage.getData().get("type");
        // A null type or an activation code posts nothing. Every other value, including types the
        // switch does not know, produces a notification.
        if (messageType != null && !messageType.equals("activation_code")) {
            Intent bundleIntent = new Intent(this, ContainerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("firebase", "notification");
            // Every data pair becomes a string extra alongside "firebase"="notification", so a
            // reminder with type, id and address reaches ContainerActivity as three extras plus
            // the marker.
            for (Map.Entry<String, String> firebase : remoteMessage.getData().entrySet())
                bundle.putString(firebase.getKey(), firebase.getValue());
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // urlTitle carries the notification body, or null for a data-only message.
            bundle.putString("urlTitle", notification != null ? notification.getBody() : null);
            bundleIntent.putExtras(bundle);
            // If ContainerActivity is already in the task, CLEAR_TOP removes the activities above
            // it instead of stacking a new copy.
            bundleIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras with those of the newest message; FLAG_ONE_SHOT lets it fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    bundleIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
                            | PendingIntent.FLAG_IMMUTABLE);
            NotificationChannel channel = null;
            // NotificationChannel exists only on API 26 (O) and later; below that, channel stays
            // null and is never used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = new NotificationChannel(CHANNEL_ID, "connected investors channel",
                        NotificationManager.IMPORTANCE_HIGH);
            }

            int icon = changeIconForNotification(remoteMessage);
            String defaultChannelId = getString(R.string.default_notification_channel_id);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The large icon is downloaded synchronously, and only for friend_request, from the
            // "pic" URL. onMessageReceived runs off the main thread, so this blocking call is
            // allowed there. Other types get no large icon.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, defaultChannelId)
                    .setSmallIcon(icon)
                    .setLargeIcon(remoteMessage.getData().get("type").equals("friend_request") ?
                            downloadIconFromUrl(remoteMessage.getData().get("pic"))
                            : null)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
                    .setContentTitle(notification != null ? notification.getTitle() : null)
                    .setContentText(notification != null ? notification.getBody() : null)
                    .setAutoCancel(true)
                    .setChannelId(CHANNEL_ID)
                    .setSound(notificationSound)
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists keeps the settings the user has
                // chosen for it, so this runs on every message.
                notificationManager.createNotificationChannel(channel);
            }
            // The id is always 0, so each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    private boolean hasCurrentUser() {
        // try-with-resources closes the Realm even though the method returns from inside the
        // block.
        try (Realm userRealm = Realm.getDefaultInstance()) {
            return userRealm.where(User.class)
                    .equalTo("deviceId", Utils.getCurrentDeviceId(getApplicationContext()))
                    .findFirst() != null;
        }
    }

    private void checkNewNotification() {
        // Refreshes only when the activity recorded by Utils is a ContainerActivity; otherwise
        // nothing happens.
        ContainerActivity activity = Utils.getActivity() instanceof ContainerActivity
                ? (ContainerActivity) Utils.getActivity() : null;
        if (activity != null) activity.checkNewNotifications();
    }

    private int changeIconForNotification(RemoteMessage remoteMessage) {
        int icon = 0;
        // The caller has already checked that the type is non-null; switching on null would throw
        // NullPointerException. For example, "property_update" gets the property icon and "offer"
        // falls to the logo.
        switch (remoteMessage.getData().get("type")) {
            case "property_list":
            case "property_update":
                icon = R.mipmap.property_notification;
                break;
            default:
                icon = R.mipmap.ci_logo_white;
                break;
        }
        return icon;
    }

    /**
     * Returns null when the address is null or malformed, when connecting or reading fails, or
     * when the bytes do not decode as an image; the notification then has no large icon.
     */
    private Bitmap downloadIconFromUrl(String address) {
        Bitmap icon = null;
        HttpURLConnection con = null;
        try {
            URL url = new URL(address);
            con = (HttpURLConnection)
                    url.openConnection();
            con.setDoInput(true);
            con.connect();
            // The stream is closed before the finally block disconnects the connection.
            try (InputStream in = con.getInputStream()) {
                icon = BitmapFactory.decodeStream(in);
            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return icon;
    }
}
