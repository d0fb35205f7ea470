/*
 * Wraps the notification API calls in RxJava Observables, and each of them starts one Retrofit
 * call when it is subscribed to. Each Observable emits at most one value and then completes. The
 * list requests copy the server's total, page and page count into instance fields and store the
 * received notifications in the default Realm. They then emit every Notification held in Realm,
 * read back from there. retrieveNotifications sends no page number, retrieveNextPage asks for the
 * page after currentPage, and isLastPage compares the two paging counters. Failures from
 * UnknownHostException or OnErrorNotImplementedException show a connection toast instead of
 * reaching onError.
 */
package com.daltevex.connectedinvestors.notifications;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Notification;
import com.daltevex.connectedinvestors.model.retrofit.notifications.UnreadNotificationsResult;
import com.daltevex.connectedinvestors.profile.BooleanResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.UnknownHostException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsProvider {

    private static final String TAG = NotificationsProvider.class.getSimpleName();

    /**
     * Starts at 1, and retrieveNextPage requests the page after it, so its first call asks
     * for page 2. Each successful list response overwrites it with the page the server reports.
     */
    private int currentPage = 1;
    /**
     * Total from the last successful list response. It stays 0 until then, and its setter can
     * overwrite it.
     */
    private int totalNotifications;
    /**
     * Page count from the last successful list response. It is 0 before any, so isLastPage stays
     * false while currentPage is 1.
     */
    private int pagesCount;

    /**
     * Passed as the first argument of every API call made here, and fixed at construction.
     */
    private String token;

    public NotificationsProvider(String token) {
        this.token = token;
    }

    /**
     * Sends notificationIds unchanged as one string and emits the raw response body on a 2xx
     * response.
     */
    public Observable<ResponseBody> setIsSeenNotifications(String notificationIds) {
        return Observable.create(observableEmitter -> {
            App.getCiApi().setNotificationsIsSeen(token, notificationIds).enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A non-2xx response emits nothing and just completes, so subscribers see an
                    // empty stream rather than an error.
                    if (response.isSuccessful()) {
                        Log.d(TAG, "setIsSeenNotifications request: " + call.request().url());
                        observableEmitter.onNext(response.body());
                    }
                    observableEmitter.onComplete();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // These two failure types show a toast and the stream only completes. Every
                    // other Throwable goes to onError.
                    if ((t instanceof OnErrorNotImplementedException) || (t instanceof UnknownHostException)) {
                        Utils.showErrorToast("Please check your Internet connection…");
                    } else {
                        observableEmitter.onError(t);
                    }
                    // After onError the create emitter ignores this call, so it only ends the
                    // stream on the toast path.
                    observableEmitter.onComplete();
                }
            });
        });
    }

    /**
     * Requests the page after the counter. For example, with currentPage 3 this requests page 4, and
     * on success currentPage is set again from the response.
     */
    public Observable<List<Notification>> retrieveNextPage() {
        return retrieveNotificationsFromPage(currentPage + 1);
    }

    /**
     * Fetches the given page, stores it in Realm and emits every stored notification, not only
     * this page.
     */
    public Observable<List<Notification>> retrieveNotificationsFromPage(int page) {
        return Observable.create(observableEmitter -> {
            App.getCiApi().retrieveNotifications(token, page).enqueue(new Callback<NotificationsResult>() {

                @Override
                public void onResponse(Call<NotificationsResult> call, Response<NotificationsResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveNotificationsFromPage request: " + call.request().url());
                        totalNotifications = response.body().getData().getTotal();
                        // Takes the page the server reports, not the one requested, so the next
                        // retrieveNextPage follows the server's numbering.
                        currentPage = response.body().getData().getPage();
                        pagesCount = response.body().getData().getPagesCount();
                        // Stored before reading back, so the emitted list already holds this page.
                        updateRealm(response.body().getData().getNotifications());
                        // Pages accumulate: after pages 1 and 2 have loaded, the emitted list
                        // holds the notifications of both.
                        observableEmitter.onNext(retrieveFromRealm());
                    }
                    observableEmitter.onComplete();
                }

                @Override
                public void onFailure(Call<NotificationsResult> call, Throwable t) {
                    if ((t instanceof OnErrorNotImplementedException) || (t instanceof UnknownHostException)) {
                        Utils.showErrorToast("Please check your Internet connection…");
                    } else {
                        observableEmitter.onError(t);
                    }
                    observableEmitter.onComplete();
                }
            });
        });
    }

    public Observable<List<Notification>> retrieveNotifications() {
        return Observable.create(observableEmitter -> {
            // Sends null as the page, which is the only difference from
            // retrieveNotificationsFromPage. The same paging and Realm steps follow.
            App.getCiApi().retrieveNotifications(token, null).enqueue(new Callback<NotificationsResult>() {

                @Override
                public void onResponse(Call<NotificationsResult> call, Response<NotificationsResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveNotifications request: " + call.request().url());
                        totalNotifications = response.body().getData().getTotal();
                        currentPage = response.body().getData().getPage();
                        pagesCount = response.body().getData().getPagesCount();
                        updateRealm(response.body().getData().getNotifications());
                        observableEmitter.onNext(retrieveFromRealm());
                    }
                    observableEmitter.onComplete();
                }

                @Override
                public void onFailure(Call<NotificationsResult> call, Throwable t) {
                    if ((t instanceof OnErrorNotImplementedException) || (t instanceof UnknownHostException)) {
                        Utils.showErrorToast("Please check your Internet connection…");
                    } else {
                        observableEmitter.onError(t);
                    }
                    observableEmitter.onComplete();
                }
            });
        });
    }

    /**
     * Emits the unread-notifications body as received, with no Realm or paging changes.
     */
    public Observable<UnreadNotificationsResult> retrieveUnreadNotifications() {
        return Observable.create(observableEmitter -> {
            App.getCiApi().getUnreadNotification(token).enqueue(new Callback<UnreadNotificationsResult>() {

                @Override
                public void onResponse(Call<UnreadNotificationsResult> call, Response<UnreadNotificationsResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveUnreadNotifications request: " + call.request().url());
                        observableEmitter.onNext(response.body());
                    }
                    observableEmitter.onComplete();
                }

                @Override
                public void onFailure(Call<UnreadNotificationsResult> call, Throwable t) {
                    if ((t instanceof OnErrorNotImplementedException) || (t instanceof UnknownHostException)) {
                        Utils.showErrorToast("Please check your Internet connection…");
                    } else {
                        observableEmitter.onError(t);
                    }
                    observableEmitter.onComplete();
                }
            });
        });
    }

    /**
     * The type and the ids are passed to the API as given. Because of varargs, a call with no ids
     * compiles.
     */
    public Observable<BooleanResult> putReadNotification(String type, int... ids) {
        return Observable.create(observableEmitter -> {
            App.getCiApi().putReadNotification(token, type, ids).enqueue(new Callback<BooleanResult>() {

                @Override
                public void onResponse(Call<BooleanResult> call, Response<BooleanResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "putReadNotification request: " + call.request().url());
                        observableEmitter.onNext(response.body());
                    }
                    observableEmitter.onComplete();
                }

                @Override
                public void onFailure(Call<BooleanResult> call, Throwable t) {
                    if ((t instanceof OnErrorNotImplementedException) || (t instanceof UnknownHostException)) {
                        Utils.showErrorToast("Please check your Internet connection…");
                    } else {
                        observableEmitter.onError(t);
                    }
                    observableEmitter.onComplete();
                }
            });
        });
    }

    /**
     * Opens the default Realm and leaves it open, which the returned RealmResults need in order to
     * be read. The results cover every stored Notification.
     */
    public RealmResults<Notification> retrieveFromRealm() {
        return Realm.getDefaultInstance().where(Notification.class).findAll();
    }

    /**
     * Runs one write transaction. copyToRealmOrUpdate inserts new objects and overwrites those
     * whose primary key already exists, so fetching a page again replaces its rows rather than
     * duplicating them. The try block closes the instance.
     */
    public void updateRealm(final List<Notification> notifications) {
        try (Realm instance = Realm.getDefaultInstance()) {
            instance.executeTransaction(realm -> realm.copyToRealmOrUpdate(notifications));
        }
    }

    /**
     * True only when the counters are equal, as on page 5 of 5. Before any list response they are
     * 1 and 0, so the result is false.
     */
    public boolean isLastPage() {
        return currentPage == pagesCount;
    }

    public int getTotalNotifications() {
        return totalNotifications;
    }

    public void setTotalNotifications(int totalNotifications) {
        this.totalNotifications = totalNotifications;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Steers retrieveNextPage: setting 3 makes its next call ask for page 4.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

}
