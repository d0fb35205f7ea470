/*
 * Wraps a Retrofit article request in an RxJava Observable that emits at most the first returned
 * article and then completes. Every subscription starts its own asynchronous call, and the emitter
 * is driven from the Retrofit callbacks. A successful response also records whether more pages
 * exist, which isNextPage exposes afterwards.
 */
package com.daltevex.connectedinvestors.discussionsforum;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Article;
import com.daltevex.connectedinvestors.model.retrofit.articles.ArticleResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleProvider {

    private static final String TAG = "ArticleProvider";

    /**
     * Passed unchanged as the first argument of every request this provider makes.
     */
    private String token;

    /**
     * Stays false until a successful response arrives, so reading it before then gives false.
     */
    private boolean isNextPage;

    public ArticleProvider(String token) {
        this.token = token;
    }

    public Observable<Article> retrieveSingleArticle() {
        return Observable.create(
                e -> {
                    // The call is enqueued, so the subscriber receives events on the callback
                    // thread, not at subscribe time.
                    App.getCiApi().articleRetrieving(token, 1, 1)
                            .enqueue(new Callback<ArticleResult>() {
                                @Override
                                public void onResponse(Call<ArticleResult> call, Response<ArticleResult> response) {
                                    if (response.isSuccessful()) {
                                        Log.d(TAG, "retrieveSingleArticle request: " + call.request().url());
                                        ArticleProvider.this.isNextPage = response.body().getData().isNextPage();
                                        List<Article> articles = response.body().getData().getArticles();
                                        // An empty list completes the stream without emitting
                                        // anything.
                                        if (articles.size() > 0) {
                                            e.onNext(articles.get(0));
                                        }
                                    } else {
                                        // A non-success status fails with its code and message.
                                        // The onComplete after it has no effect then.
                                        e.onError(new Throwable("HTTP " + response.code() + " " + response.message()));
                                    }
                                    // On success this ends the stream after zero or one item.
                                    e.onComplete();
                                }

                                @Override
                                public void onFailure(Call<ArticleResult> call, Throwable t) {
                                    // Unknown-host and unimplemented-error failures show a toast
                                    // and complete normally instead of failing the stream.
                                    if (t instanceof OnErrorNotImplementedException
                                            || t instanceof UnknownHostException) {

                                        Utils.showErrorToast("Please check your Internet connection\u2026");
                                    } else {
                                        e.onError(t);
                                    }
                                    // Completes the stream after the toast; after onError it has
                                    // no effect.
                                    e.onComplete();
                                }
                            });
                });
    }

    /**
     * Holds the value from the most recent successful response of any subscription.
     */
    public boolean isNextPage() {
        return isNextPage;
    }
}
