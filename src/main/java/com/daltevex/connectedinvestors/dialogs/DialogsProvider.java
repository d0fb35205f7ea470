/*
 * Wraps the dialogs API calls in RxJava observables and copies each fetched page into the local
 * Realm database. Each search or retrieve call enqueues a Retrofit request. On success it records
 * whether another page exists, stores the dialogs in Realm, emits the list once and completes. The
 * isNextPage field is shared across all calls on one instance, so a subscriber should read
 * isNextPage() inside onNext, where it reflects the response just received. The Realm read methods
 * return stored dialogs sorted by last message time, newest first.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Dialog;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogsProvider {
    private static final String TAG = DialogsProvider.class.getSimpleName();

    private String token;
    /**
     * Overwritten by each successful response; it stays false until the first one arrives.
     */
    private boolean isNextPage;

    public DialogsProvider(String token) {
        this.token = token;
    }

    public Observable<List<Dialog>> searchAcrossDialogs(String searchText, int page, int perPage) {
        // The request is enqueued only when someone subscribes, and each subscription sends a new
        // request.
        return Observable.create(emitter ->
                App.getCiApi().searchAcrossDialogs(
                        token, searchText, page, perPage)
                        .enqueue(new Callback<DialogsResult>() {
                            @Override
                            public void onResponse(Call<DialogsResult> call, Response<DialogsResult> response) {
                                // A response with an unsuccessful HTTP status emits no list and
                                // only completes, so subscribers see an empty stream rather than
                                // an error.
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "searchAcrossDialogs request: " + call.request().url());

                                    // Set before onNext so the subscriber reads the flag for this
                                    // page.
                                    isNextPage = response.body().getData().getNextPage();
                                    // Saved to Realm before emission. Because updateRealm puts
                                    // stored messages onto these same objects, the emitted dialogs
                                    // carry those messages too.
                                    updateRealm(response.body().getData().getDialogs());

                                    emitter.onNext(response.body().getData().getDialogs());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<DialogsResult> call, Throwable t) {
                                // An unknown host or the listed Rx exception becomes a connection
                                // toast and a plain completion. Any other failure goes to onError,
                                // after which the emitter ignores the following onComplete.
                                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection\u2026");
                                } else {
                                    emitter.onError(t);
                                }
                                emitter.onComplete();
                            }
                        })
        );
    }

    /**
     * Same flow as searchAcrossDialogs, but lists the dialogs of the given type instead of
     * matching text.
     */
    public Observable<List<Dialog>> retrieveDialogs(int page, int perPage, String type) {
        return Observable.create(emitter ->
                App.getCiApi().retrieveDialogs(
                        token, type, page, perPage)
                        .enqueue(new Callback<DialogsResult>() {
                            @Override
                            public void onResponse(Call<DialogsResult> call, Response<DialogsResult> response) {
                                if (response.isSuccessful()) {
                                    Log.d(TAG, "retrieveDialogs request: " + call.request().url());

                                    isNextPage = response.body().getData().getNextPage();
                                    updateRealm(response.body().getData().getDialogs());

                                    emitter.onNext(response.body().getData().getDialogs());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Call<DialogsResult> call, Throwable t) {
                                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                    Utils.showErrorToast("Please check your Internet connection\u2026");
                                } else {
                                    emitter.onError(t);
                                }
                                emitter.onComplete();
                            }
                        })
        );
    }

    /**
     * Upserts each dialog by id in a single transaction. When a dialog with the same id is already
     * stored, its messages are first copied onto the incoming object, so the upsert keeps the
     * stored messages instead of the incoming object's. The Realm instance is closed even if the
     * transaction throws.
     */
    public void updateRealm(List<Dialog> dialogs) {
        Realm realm = Realm.getDefaultInstance();

        try {
        realm.executeTransaction(realm1 -> {
            for (Dialog dialog : dialogs) {
                Dialog dialogRealm = realm1.where(Dialog.class).equalTo("id", dialog.getId()).findFirst();
                if (dialogRealm != null) {
                    dialog.setMessages(dialogRealm.getMessages());
                    realm1.copyToRealmOrUpdate(dialog);
                } else {
                    realm1.copyToRealmOrUpdate(dialog);
                }
            }
        });
        } finally {
            realm.close();
        }
    }

    public RealmResults<Dialog> retrieveFromRealm() {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<Dialog> results = realm.where(Dialog.class).sort("lastMessageTime", Sort.DESCENDING).findAll();

        return results;
    }

    public RealmResults<Dialog> retrieveFromRealmByType(String type) {
        Realm realm = Realm.getDefaultInstance();

        // Same ordering as retrieveFromRealm, limited to dialogs whose type field equals the
        // argument.
        RealmResults<Dialog> results = realm.where(Dialog.class).equalTo("type", type).sort("lastMessageTime", Sort.DESCENDING).findAll();

        return results;
    }

    public boolean isNextPage() {
        return isNextPage;
    }

    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }
}
