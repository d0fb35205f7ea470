/*
 * Sends one chat message to an existing conversation and mirrors the server's copy into the local
 * Realm store. postDialogMessage wraps an asynchronous Retrofit call in an Observable. On a
 * successful response it first stores the returned message through updateRealm and then emits it,
 * so subscribers see it only after it is saved. updateRealm also rebuilds the parent Dialog's
 * message list and its last-message preview from every message stored for that dialog.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Dialog;
import com.daltevex.connectedinvestors.model.realm.DialogMessage;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.realm.Realm;
import io.realm.Sort;

import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Provider to serve with posting single messages for an existing dialog
 */
public class SingleDialogMessageProvider {

    private static final String TAG = SingleDialogMessageProvider.class.getSimpleName();

    private String token;

    public SingleDialogMessageProvider(String token) {
        this.token = token;
    }

    /**
     * Post message to a dialog
     */
    public Observable<DialogMessage> postDialogMessage(int dialogId,
                                                       String message) {
        return Observable.create(emitter -> {
            App.getCiApi().postDialogMessage(token, dialogId, message)
                    .enqueue(new Callback<SingleDialogMessageResult>() {
                        @Override
                        public void onResponse(Call<SingleDialogMessageResult> call,
                                               Response<SingleDialogMessageResult> response) {
                            // A non-2xx response emits nothing and just completes, so subscribers
                            // see no item and no error.
                            if (response.isSuccessful()) {
                                Log.d(TAG, "postDialogMessage request: " + call.request().url());
                                updateRealm(response.body().getDialogMessage());
                                emitter.onNext(response.body().getDialogMessage());
                            }
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(Call<SingleDialogMessageResult> call,
                                              Throwable t) {
                            // Connection failures raise a toast instead of an error, so the
                            // subscriber only gets onComplete; after onError, the following
                            // onComplete has no effect.
                            if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                                Utils.showErrorToast("Please check your Internet connection…");
                            } else {
                                emitter.onError(t);
                            }
                            emitter.onComplete();
                        }
                    });
        });
    }

    /**
     * Update realm database with dialogMessage and refresh its dialog's message list
     */
    public void updateRealm(DialogMessage dialogMessage) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> {
                // findFirst returns null when the dialog is not stored; the first use of dialog
                // below then throws and is caught, leaving the message saved but the dialog
                // unchanged.
                Dialog dialog = realm1.where(Dialog.class).equalTo("id", dialogMessage.getDialogId()).findFirst();
                realm1.copyToRealmOrUpdate(dialogMessage);
                try {
                    // Clearing before addAll keeps each message once. The query includes the
                    // message just saved, so the list has at least one entry and size() - 1 is
                    // valid; for example, created values 10, 30, 20 sort to 10, 20, 30, and the
                    // preview and time come from the message at 30.
                    dialog.getMessages().clear();
                    dialog.getMessages().addAll(realm1.where(DialogMessage.class)
                            .equalTo("dialogId", dialogMessage.getDialogId()).sort("created", Sort.ASCENDING).findAll());
                    dialog.setMessage(dialog.getMessages().get(dialog.getMessages().size() - 1).getText());
                    dialog.setLastMessageTime(dialog.getMessages().get(dialog.getMessages().size() - 1).getCreated());
                } catch (NullPointerException e) {
                    Log.e(TAG, "NullPointerException" + e);
                }
            });
        } finally {
            realm.close();
        }
    }
}
