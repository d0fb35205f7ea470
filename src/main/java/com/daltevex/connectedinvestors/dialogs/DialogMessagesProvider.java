/*
 * Loads one page of a conversation's messages from the API, stores them in Realm, and emits them
 * to subscribers. Each successful response also records whether another page exists, kept in
 * isNextPage for the caller to read. updateRealm rebuilds the dialog's message list from every
 * stored message of that dialog, so pages fetched earlier stay in order alongside the new one.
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
import io.realm.RealmResults;
import io.realm.Sort;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogMessagesProvider {
    private String token;
    private boolean isNextPage;
    private static final String TAG = "DialogMessagesProvider";

    public DialogMessagesProvider(String token) {
        this.token = token;
    }

    public Observable<List<DialogMessage>> retrieveDialogMessages(int dialogId, int page) {
        // Requests pages of 20 messages; the Observable emits at most one list before completing.
        return Observable.create(e -> App.getCiApi().retrieveDialogMessages(token, dialogId, page, 20).enqueue(new Callback<DialogMessagesResult>() {
            @Override
            public void onResponse(Call<DialogMessagesResult> call, Response<DialogMessagesResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "retrieveDialogMessages request: " + call.request().url());
                    // Realm is written before the list is emitted, so a subscriber reading Realm
                    // already sees the new page.
                    isNextPage = response.body().getData().getNextPage();
                    updateRealm(response.body().getData().getMessages(), dialogId);
                    e.onNext(response.body().getData().getMessages());
                }
                // An unsuccessful response completes without emitting anything.
                e.onComplete();
            }

            @Override
            public void onFailure(Call<DialogMessagesResult> call, Throwable t) {
                // Network-type failures show a toast and complete without signalling an error.
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection\u2026");
                } else {
                    e.onError(t);
                }
                e.onComplete();
            }
        }));
    }

    public RealmResults<DialogMessage> retrieveFromRealm(int dialogId) {
        Realm realm = Realm.getDefaultInstance();
        Dialog dialog = realm.where(Dialog.class)
                .equalTo("id", dialogId)
                .findFirst();
        // Returns live results over the dialog's message list; they are backed by the Realm
        // instance opened here.
        return dialog.getMessages().where().findAll();
    }

    public void updateRealm(final List<DialogMessage> messages, int dialogId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            Dialog dialog = realm1.where(Dialog.class).equalTo("id", dialogId).findFirst();
            // Upserts the page first, then rebuilds the list from all stored messages with this
            // dialogId, ordered by creation time, oldest first.
            realm1.copyToRealmOrUpdate(messages);
            try{
                dialog.getMessages().clear();
                RealmResults<DialogMessage> dialogMessages = realm1.where(DialogMessage.class)
                        .equalTo("dialogId", dialogId).sort("created", Sort.ASCENDING).findAll();
                dialog.getMessages().addAll(dialogMessages);
                // The last message text and time come from the final, newest element.
                dialog.setMessage(dialog.getMessages().get(dialog.getMessages().size()-1).getText());
                dialog.setLastMessageTime(dialog.getMessages().get(dialog.getMessages().size()-1).getCreated());
            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                Log.e(TAG, "NullPointerException " + e);
            }
        });
        realm.close();
    }

    public boolean isNextPage() {
        return isNextPage;
    }

    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }
}
