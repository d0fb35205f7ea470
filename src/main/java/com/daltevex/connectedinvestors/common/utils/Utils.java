package com.daltevex.connectedinvestors.common.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.dialogs.UserActivateDialogFragment;
import com.daltevex.connectedinvestors.discussionsforum.groups.GroupMemberErrorDialog;
import com.daltevex.connectedinvestors.login.LoginActivity;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.payment.PaymentRequiredFragment;
import com.daltevex.connectedinvestors.profile.BooleanProvider;

import io.reactivex.Observable;
import io.realm.Realm;

import java.net.URISyntaxException;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Static UI state: setActivity, setToast and setErrorToast must be called before the members that
 * use them.
 */
public class Utils {

    private static final String TAG = Utils.class.getSimpleName();
    private static Activity activity;
    private static Toast toast;
    private static Toast errorToast;
    private static Toast timeoutToast;
    private static boolean logged;

    private static String userEmailForActivationDialog;

    public static void setTimeoutToast(Toast timeoutToast) {
        Utils.timeoutToast = timeoutToast;
    }

    public static void showTimeoutToast() {
        if(timeoutToast != null) {
            timeoutToast.show();
        }
    }

    /**
     * The catch also swallows the NullPointerException when no error toast was set, so the message
     * is silently dropped.
     */
    public static void showErrorToast(String message) {
        try {
            errorToast.setText(message);
            errorToast.show();
        } catch (Exception ignore) {
        }
    }

    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Wipes the local database without checking the logged flag. It opens LoginActivity only if an
     * activity is registered.
     */
    public static void clearDBOpenPreLogin() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            realm1.delete(User.class);
            realm1.deleteAll();
        });
        realm.close();
        if (activity != null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Works only while logged is true and clears the flag, so repeated calls do nothing until
     * setLogged(true). The server logout runs asynchronously and its result is only logged. Local
     * data is wiped whatever the server answers. This overload needs setActivity and setToast
     * first.
     */
    public static void logout() {
        if (!logged){
            return;
        }
        Realm userRealm = Realm.getDefaultInstance();
        User user = userRealm.where(User.class).findFirst();
        if (user != null) {
            String token = user.getToken();
            // The returned Disposable is not kept, so the request is never cancelled here.
            new BooleanProvider(token).logout().subscribe(response -> {
            },error -> {
                Log.e(TAG, "Logout exception: " + error);
            });
        }
        userRealm.close();
        logged = false;
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            realm1.delete(User.class);
            realm1.deleteAll();
        });
        realm.close();
        Intent intent = new Intent(activity, LoginActivity.class);
        Utils.getToast().show();
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Java picks this overload for any FragmentActivity, because it is more specific than the
     * Activity overload. Unlike the no-argument version it shows no toast.
     */
    public static void logout(FragmentActivity activity) {
        if (!logged){
            return;
        }
        Realm userRealm = Realm.getDefaultInstance();
        User user = userRealm.where(User.class).findFirst();
        if (user != null) {
            String token = user.getToken();
            new BooleanProvider(token).logout().subscribe(response -> {
            },error -> {
                Log.e(TAG, "Logout exception: " + error);
            });
        }
        userRealm.close();
        logged = false;
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            realm1.delete(User.class);
            realm1.deleteAll();
        });
        realm.close();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Same steps as logout(), but uses the given activity, not the registered one, and shows no
     * toast.
     */
    public static void logout(Activity activity) {
        if (!logged){
            return;
        }
        Realm userRealm = Realm.getDefaultInstance();
        User user = userRealm.where(User.class).findFirst();
        if (user != null) {
            String token = user.getToken();
            new BooleanProvider(token).logout().subscribe(response -> {
            },error -> {
                Log.e(TAG, "Logout exception: " + error);
            });
        }
        userRealm.close();
        logged = false;
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            realm1.delete(User.class);
            realm1.deleteAll();
        });
        realm.close();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Returns null for a null context instead of throwing.
     */
    public static String getCurrentDeviceId(Context context) {
        return context != null ? Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID) : null;
    }

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        // Only document URIs are mapped here. Other content URIs go straight to the DATA query
        // below.
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // A document id of "primary:Pictures/a.jpg" gives "<external
                // storage>/Pictures/a.jpg". The part before the colon is ignored.
                String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // A numeric id is appended to the public downloads URI, and a non-numeric id
                // returns null. An empty id leaves the document URI as it is.
                if (!TextUtils.isEmpty(id)) {
                    try {
                        uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    } catch (final NumberFormatException e) {
                        Log.i(TAG, e.getMessage());
                        return null;
                    }
                }
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // "image:42" becomes the images table with _id=42. An unknown type keeps the
                // document URI but still applies the _id selection.
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }
        final String[] projection = {MediaStore.Video.Media.DATA};
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            // Any query failure, including a null cursor or a missing DATA column, ends in the
            // null return below. An empty result does too.
            try {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                int columnIndexData = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(columnIndexData);
                }
            } catch (Exception ignore) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Checks once per subscription, when subscribed, then emits one value and completes. A network
     * that is still connecting counts as connected.
     */
    public static Observable<Boolean> isInternetConnected(Context context) {
        return Observable.create(e -> {
            boolean connected = false;
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                connected = true;
            }
            e.onNext(connected);
            e.onComplete();
        });
    }

    public static Boolean isInternetConnectedBool(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            connected = true;
        }
        return connected;
    }

    /**
     * Only ever sets views VISIBLE and never hides them, so a reused row keeps fields from an
     * earlier property unless the caller resets them.
     */
    public static void retrievePropertyDetails(Property property, TextView tvAcres, ImageView ivAcres,
                                               ImageView ivType, TextView tvType, TextView tvArvLand,
                                               TextView tvUnits, ImageView ivUnits, ImageView ivSqft,
                                               TextView tvSqft, TextView tvSquareFeet, ImageView ivBeds,
                                               TextView tvBeds, ImageView ivBath, TextView tvBath) {
        // Bank-owned properties show only the ARV, even when no ARV is set, and skip the per-type
        // fields.
        if (property.getBankOwned() != null && property.getBankOwned() == 1) {
            if (property.getArv() != null) {
                tvArvLand.setVisibility(View.VISIBLE);
                tvArvLand.setText("ARV: $" +
                        CustomStringUtils.convertThousands(property.getArv().toString()));
            }
            return;
        }
        // A null type throws NullPointerException because it is a switch on a String. An unknown
        // type shows nothing.
        switch (property.getType()) {
            case "Single-family":
                if (property.getBeds() != null) {
                    ivBeds.setVisibility(View.VISIBLE);
                    tvBeds.setVisibility(View.VISIBLE);
                    // Rounded to the nearest whole number, so 2.5 beds shows "3".
                    tvBeds.setText(String.valueOf(Math.round(property.getBeds())));
                }
                if (property.getBath() != null) {
                    ivBath.setVisibility(View.VISIBLE);
                    tvBath.setVisibility(View.VISIBLE);
                    tvBath.setText(String.valueOf(Math.round(property.getBath())));
                }
                if (property.getSqft() != null) {
                    ivSqft.setVisibility(View.VISIBLE);
                    tvSqft.setVisibility(View.VISIBLE);
                    tvSqft.setText(CustomStringUtils.convertThousands(property.getSqft().toString()));
                    tvSquareFeet.setVisibility(View.VISIBLE);
                    SpannableStringBuilder cs = new SpannableStringBuilder("ft2");
                    // Superscripts only the "2", so the label reads ft².
                    cs.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSquareFeet.setText(cs, TextView.BufferType.SPANNABLE);
                }
                if (property.getArv() != null) {
                    tvArvLand.setVisibility(View.VISIBLE);
                    tvArvLand.setText("ARV: $" + CustomStringUtils.convertThousands(property.getArv().toString()));
                }
                break;
            case "Multifamily":
                if (property.getUnits() != null) {
                    tvUnits.setVisibility(View.VISIBLE);
                    tvUnits.setText(String.valueOf(property.getUnits()));
                    ivUnits.setVisibility(View.VISIBLE);
                }
                if (property.getSqft() != null) {
                    ivSqft.setVisibility(View.VISIBLE);
                    tvSqft.setVisibility(View.VISIBLE);
                    tvSqft.setText(CustomStringUtils.convertThousands(property.getSqft().toString()));
                    tvSquareFeet.setVisibility(View.VISIBLE);
                    SpannableStringBuilder cs = new SpannableStringBuilder("ft2");
                    cs.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSquareFeet.setText(cs, TextView.BufferType.SPANNABLE);
                }
                break;
            case "Land":
                if (property.getAcres() != null) {
                    tvAcres.setVisibility(View.VISIBLE);
                    tvAcres.setText(String.valueOf(property.getAcres()));
                    ivAcres.setVisibility(View.VISIBLE);
                }
                if (property.getLandType() != null) {
                    ivType.setVisibility(View.VISIBLE);
                    tvType.setVisibility(View.VISIBLE);
                    tvType.setText(property.getLandType());
                }
                if (property.getArv() != null) {
                    tvArvLand.setVisibility(View.VISIBLE);
                    tvArvLand.setText("ARV: $" + CustomStringUtils.convertThousands(property.getArv().toString()));
                }
                break;
            // Unlike Single-family, no ARV is shown for this type.
            case "Residential":
                if (property.getBeds() != null) {
                    ivBeds.setVisibility(View.VISIBLE);
                    tvBeds.setVisibility(View.VISIBLE);
                    tvBeds.setText(String.valueOf(Math.round(property.getBeds())));
                }
                if (property.getBath() != null) {
                    ivBath.setVisibility(View.VISIBLE);
                    tvBath.setVisibility(View.VISIBLE);
                    tvBath.setText(String.valueOf(Math.round(property.getBath())));
                }
                if (property.getSqft() != null) {
                    ivSqft.setVisibility(View.VISIBLE);
                    tvSqft.setVisibility(View.VISIBLE);
                    tvSqft.setText(CustomStringUtils.convertThousands(property.getSqft().toString()));
                    tvSquareFeet.setVisibility(View.VISIBLE);
                    SpannableStringBuilder cs = new SpannableStringBuilder("ft2");
                    cs.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSquareFeet.setText(cs, TextView.BufferType.SPANNABLE);
                }
                break;
            case "Commercial":
                if (property.getCommercialType() != null) {
                    tvType.setVisibility(View.VISIBLE);
                    tvType.setText(property.getCommercialType());
                    ivType.setVisibility(View.VISIBLE);
                }
                if (property.getSqft() != null) {
                    ivSqft.setVisibility(View.VISIBLE);
                    tvSqft.setVisibility(View.VISIBLE);
                    tvSqft.setText(CustomStringUtils.convertThousands(property.getSqft().toString()));
                    tvSquareFeet.setVisibility(View.VISIBLE);
                    SpannableStringBuilder cs = new SpannableStringBuilder("ft2");
                    cs.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSquareFeet.setText(cs, TextView.BufferType.SPANNABLE);
                }
                break;
        }
    }

    public static void logEventFirebaseAnalytics(String event) {
        App.mFirebaseAnalytics.logEvent(event, null);
    }

    /**
     * The parameter is stored under the event's own name, so the bundle's key equals the event
     * name and its value is the key argument.
     */
    public static void logEventFirebaseAnalytics(String event, String key) {
        Bundle bundle = new Bundle();
        bundle.putString(event, key);
        App.mFirebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Regroups the digits with commas on every edit and moves the cursor to allow for separators
     * that were added or removed.
     */
    public static void priceFormatAndEditThousand(EditText priceET) {
        priceET.addTextChangedListener(new TextWatcher() {
            private String textBefore;
            private String textBeforeWithoutCommas;
            private String textAfterWithoutCommas;
            private String textAfter;
            private int countCommasBef;
            private int countCommasAft;
            private int selectionPos;

            @Override
            public void beforeTextChanged(CharSequence stringBeforeText, int i, int i1, int i2) {
                this.textBefore = stringBeforeText.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.textAfter = s.toString();
                textBeforeWithoutCommas = textBefore.replaceAll(",", "");
                textAfterWithoutCommas = textAfter.replaceAll(",", "");
                // Separators needed for n digits: 3 digits need 0, 4 need 1, 6 need 1 and 7 need
                // 2.
                countCommasBef = textBeforeWithoutCommas.length() % 3 == 0 && textBeforeWithoutCommas.length() != 0
                        ? (textBeforeWithoutCommas.length() / 3) - 1 : (textBeforeWithoutCommas.length() / 3);
                countCommasAft = textAfterWithoutCommas.length() % 3 == 0
                        ? (textAfterWithoutCommas.length() / 3) - 1 : (textAfterWithoutCommas.length() / 3);
                // When the text starts with "0" and has two or more characters, the cursor stays
                // where the edit began.
                if (textAfter.equals("") || !textAfter.substring(0, 1).equals("0") || !(textAfter.length() >= 2)) {
                    // An insertion moves the cursor past one typed character, plus one more if a
                    // separator appeared.
                    if (before == 0) {
                        if (countCommasAft != countCommasBef) {
                            selectionPos = start + 2;
                        } else {
                            selectionPos = start + 1;
                        }
                    }
                    // A deletion keeps the cursor at the edit, minus one if a separator
                    // disappeared.
                    if (count == 0) {
                        if (countCommasAft != countCommasBef) {
                            selectionPos = start - 1;
                        } else {
                            selectionPos = start;
                        }
                    }
                } else {
                    selectionPos = start;
                }
                if (selectionPos < 0) {
                    selectionPos = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText would fire this watcher again, so it is detached while the text is
                // rewritten and then reattached.
                priceET.removeTextChangedListener(this);
                initPriceEditTextAfterChanges(textAfterWithoutCommas, selectionPos);
                priceET.addTextChangedListener(this);
            }

            private void initPriceEditTextAfterChanges(String priceET_text, int selectionPos) {
                if (!priceET_text.equals("")) {
                    priceET.setText(CustomStringUtils.convertThousands(priceET_text));
                    try {
                        // A position past the new text throws, so the cursor falls back to the
                        // end.
                        priceET.setSelection(selectionPos);
                    } catch (IndexOutOfBoundsException e) {
                        priceET.setSelection(priceET.getText().length());
                    }
                } else {
                    priceET.setText("");
                }
            }
        });
    }

    public static String addThousandsSeparator(Integer num) {
        if (num != null) {
            // 1234567 gives "1,234,567". A null input gives null.
            return NumberFormat.getNumberInstance(Locale.US).format(num);
        } else {
            return null;
        }
    }

    /**
     * This method converts density independent pixels to device specific pixels.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return int A int value to represent px equivalent to dp depending on device density
     */
    public static int convertDpToPx(int dp) {
        // Needs setActivity first. At density 2.625, 16 dp gives 42 px.
        return Math.round(dp * (getActivity().getResources().getDisplayMetrics().density));
    }

    public static void showPaymentDialog(Activity activity) {
        // Skips the dialog when there is no activity or it is finishing, because showing it then
        // could fail.
        if (activity != null && !activity.isFinishing()) {
            new PaymentRequiredFragment().show(activity.getFragmentManager(), "PAYMENT_REQUIRED_DIALOG");
        }
    }

    public static void showUserActivateDialog(Activity activity, String userEmail) {
        if (activity != null && !activity.isFinishing()) {
            UserActivateDialogFragment userActivateDialogFragment = new UserActivateDialogFragment();
            userActivateDialogFragment.setEmail(userEmail);
            userActivateDialogFragment.show(activity.getFragmentManager(), "USER_ACTIVATE_DIALOG");
        }
    }

    public static void showGroupMemberErrorDialog(Activity activity, String responseMessage) {
        if (activity != null && !activity.isFinishing()) {
            GroupMemberErrorDialog groupMemberErrorDialog = new GroupMemberErrorDialog();
            groupMemberErrorDialog.setResponseMessage(responseMessage);
            groupMemberErrorDialog.show(activity.getFragmentManager(), "GROUP_ERROR_DIALOG");
        }
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        Utils.activity = activity;
    }

    public static Toast getToast() {
        return toast;
    }

    public static void setToast(Toast toast) {
        Utils.toast = toast;
    }

    public static Toast getErrorToast() {
        return errorToast;
    }

    public static void setErrorToast(Toast errorToast) {
        Utils.errorToast = errorToast;
    }

    public static void setLogged(boolean logged) {
        Utils.logged = logged;
    }

    public static String getUserEmailForActivationDialog() {
        return userEmailForActivationDialog;
    }

    public static void setUserEmailForActivationDialog(String userEmailForActivationDialog) {
        Utils.userEmailForActivationDialog = userEmailForActivationDialog;
    }
}
