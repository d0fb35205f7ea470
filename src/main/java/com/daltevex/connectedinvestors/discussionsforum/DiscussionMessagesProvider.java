/*
 * Wraps a Retrofit request for one page of a discussion's messages in an RxJava Observable. Each
 * subscription enqueues a new call. A successful response stores the messages in Realm and emits
 * the list. Before emitting, the provider records the server's next-page flag and the last
 * message's id in fields, which callers read after the list arrives to request the following page.
 */
package com.daltevex.connectedinvestors.discussionsforum;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.DiscussionMessage;
import com.daltevex.connectedinvestors.model.retrofit.discussionmessages.DiscussionMessagesResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.realm.Realm;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscussionMessagesProvider {
    private static final String TAG = "DiscussionMessagesProvider";
    private String token;
    /**
     * Overwritten by each successful response, so it always reflects the most recent page
     * received.
     */
    private boolean isNextPage;
    /**
     * Id of the last message in the latest response, or null when that response held no messages.
     * The caller passes it back as the cursor for the next page.
     */
    private Integer lastSavedMessageId;

    public DiscussionMessagesProvider(String token) {
        this.token = token;
    }

    public Observable<List<DiscussionMessage>> retrieveDiscussionMessages(final int discussionId, final Integer limit,
                                                                          final Integer page, final Integer lastMessageId) {
        return Observable.create(emitter -> App.getCiApi().retrieveDiscussionMessages(token, discussionId, limit, page, 1, lastMessageId)
                .enqueue(new Callback<DiscussionMessagesResult>() {
                    @Override
                    public void onResponse(Call<DiscussionMessagesResult> call, Response<DiscussionMessagesResult> response) {
                        // A non-successful response emits no list and only completes, so
                        // subscribers get neither a list nor an error.
                        if (response.isSuccessful()) {
                            Log.d(TAG, "retrieveDiscussionMessages request: " + call.request().url());
                            isNextPage = response.body().getData().isNextPage();

                            if (response.body().getData().getDiscussionMessages().size() != 0) {
                                lastSavedMessageId = response.body().getData().getDiscussionMessages()
                                        .get(response.body().getData().getDiscussionMessages().size() - 1).getId();
                            } else {
                                lastSavedMessageId = null;
                            }

                            updateRealm(response.body().getData().getDiscussionMessages());

                            emitter.onNext(response.body().getData().getDiscussionMessages());
                        }

                        emitter.onComplete();

                    }

                    @Override
                    public void onFailure(Call<DiscussionMessagesResult> call, Throwable t) {
                        // Network-unreachable errors show a toast and complete without an error.
                        // Other failures go to onError, after which the onComplete call below has
                        // no effect under RxJava's emitter rules.
                        if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection…");
                        } else {
                            emitter.onError(t);
                        }

                        emitter.onComplete();
                    }
                }));
    }

    public boolean isNextPage() {
        return isNextPage;
    }

    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }

    public Integer getLastSavedMessageId() {
        return lastSavedMessageId;
    }

    public void setLastSavedMessageId(Integer lastSavedMessageId) {
        this.lastSavedMessageId = lastSavedMessageId;
    }

    /**
     * copyToRealmOrUpdate inserts new messages and overwrites stored ones with the same primary
     * key. The Realm instance is closed in finally even if the transaction throws.
     */
    public void updateRealm(List<DiscussionMessage> messages) {
        Realm db = Realm.getDefaultInstance();
        try {
            db.executeTransaction(realm -> realm.copyToRealmOrUpdate(messages));
        } finally {
            db.close();
        }
    }
}
