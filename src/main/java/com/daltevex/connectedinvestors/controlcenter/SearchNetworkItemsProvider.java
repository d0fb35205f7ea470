/*
 * Wraps asynchronous Retrofit calls to the app's API in RxJava Observables. Each sends the stored
 * token and emits at most one decoded list or page before completing. The Observables are cold: a
 * request is enqueued only when something subscribes, and again for each further subscriber. The
 * paged calls also record the server's next-page flag in this instance, so that flag reflects
 * whichever paged response was handled last. Unknown-host failures only show a toast and complete,
 * and other failures go to onError.
 */
package com.daltevex.connectedinvestors.controlcenter;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.dialogs.FriendsResult;
import com.daltevex.connectedinvestors.model.realm.ProfileInfo;
import com.daltevex.connectedinvestors.model.retrofit.newinvestorinfeed.NewInvestorInFeedResult;
import com.daltevex.connectedinvestors.model.retrofit.newinvestorinfeed.NewInvestorResult;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchNetworkItemsProvider {

    private static final String TAG = SearchNetworkItemsProvider.class.getSimpleName();

    /**
     * Passed as the first argument of every API call; it is set once in the constructor.
     */
    private String token;
    /**
     * Next-page flag written by the friends and investor requests. It stays false until one of
     * them succeeds.
     */
    private boolean isNextPage;

    public SearchNetworkItemsProvider(String token) {
        this.token = token;
    }

    /**
     * Fetches up to 20 search matches for query and passes isFriends through to the API. A
     * successful HTTP status emits the users list. Any other status emits nothing and just
     * completes, so subscribers see an empty stream rather than an error.
     */
    public Observable<List<SearchNetworkItem>> retrieveSearchResults(final String query, final boolean isFriends) {
        return Observable.create(emitter -> {
            App.getCiApi().retrieveSearchResults(token, query, isFriends, 20).enqueue(new Callback<SearchNetworkItemsResult>() {
                @Override
                public void onResponse(Call<SearchNetworkItemsResult> call, Response<SearchNetworkItemsResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveSearchResults request: " + call.request().url());
                        // The data wrapper is unwrapped here, so subscribers get only the users
                        // list and not is_next_page. This method does not update isNextPage.
                        emitter.onNext(response.body().getSearchNetworkItems().getUsers());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<SearchNetworkItemsResult> call, Throwable t) {
                    // These failures reach the user as a toast instead of onError, so a
                    // subscriber's error handler is not called and the stream simply completes.
                    if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                        Utils.showErrorToast("Please check your Internet connection…");
                    } else {
                        emitter.onError(t);
                    }
                    // This also runs after onError. RxJava's emitter ignores any terminal event
                    // after the first, so in practice this only ends streams whose failure became
                    // a toast.
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * Fetches one page, of up to 20 friends matching query, for the given page number and emits
     * its users as ProfileInfo. The next-page flag is stored before the emission, so a subscriber
     * calling isNextPage() inside onNext already sees the new value.
     */
    public Observable<List<ProfileInfo>> retrieveFriendsResults(final String query, final boolean isFriends, final int page) {
        return Observable.create(emitter -> {
            App.getCiApi().retrieveFriendsResults(token, query, isFriends, page, 20).enqueue(new Callback<FriendsResult>() {
                @Override
                public void onResponse(Call<FriendsResult> call, Response<FriendsResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveSearchResults request: " + call.request().url());
                        setNextPage(response.body().getData().isNextPage());
                        emitter.onNext(response.body().getData().getUsers());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<FriendsResult> call, Throwable t) {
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
     * Same flow as the retrieveSearchResults that takes isFriends, but it calls the API overload
     * without that argument. It does not touch isNextPage.
     */
    public Observable<List<SearchNetworkItem>> retrieveSearchResults(final String query) {
        return Observable.create(emitter -> {
            App.getCiApi().retrieveSearchResults(token, query, 20).enqueue(new Callback<SearchNetworkItemsResult>() {
                @Override
                public void onResponse(Call<SearchNetworkItemsResult> call, Response<SearchNetworkItemsResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveSearchResults request: " + call.request().url());
                        emitter.onNext(response.body().getSearchNetworkItems().getUsers());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<SearchNetworkItemsResult> call, Throwable t) {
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
     * Requests one page of investors around the given coordinates and emits the whole
     * InvestorsNearYouResult, so subscribers get both the users and the next-page flag. The flag
     * is also stored on this provider.
     */
    public Observable<InvestorsNearYouResult> retrieveInvestorsNearYou(final double longitude, final double latitude, final int page, final int perPage) {
        return Observable.create(emitter -> {
            // "near" selects the position-based query. Page and perPage are passed through
            // unchanged.
            App.getCiApi().retrieveInvestorsByPosition(token, "near", longitude, latitude, page, perPage).enqueue(new Callback<RetrieveInvestorsResult>() {
                @Override
                public void onResponse(Call<RetrieveInvestorsResult> call, Response<RetrieveInvestorsResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveInvestorsNearYou request: " + call.request().url());
                        // Boolean.TRUE.equals avoids unboxing a null is_next_page: null or false
                        // both store false, and only true stores true.
                        setNextPage(Boolean.TRUE.equals(response.body().getInvestorsNearYouResult().getNextPage()));
                        emitter.onNext(response.body().getInvestorsNearYouResult());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<RetrieveInvestorsResult> call, Throwable t) {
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
     * Same request as retrieveInvestorsNearYou but with mode "areas" and null in place of both
     * coordinates. Paging, flag storage and emission work the same way.
     */
    public Observable<InvestorsNearYouResult> retrieveInvestorsUsersAreas(final int page, final int perPage) {
        return Observable.create(emitter -> {
            App.getCiApi().retrieveInvestorsByPosition(token, "areas", null, null, page, perPage)
                    .enqueue(new Callback<RetrieveInvestorsResult>() {
                @Override
                public void onResponse(Call<RetrieveInvestorsResult> call, Response<RetrieveInvestorsResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveInvestorsNearYou request: " + call.request().url());
                        setNextPage(Boolean.TRUE.equals(response.body().getInvestorsNearYouResult().getNextPage()));
                        emitter.onNext(response.body().getInvestorsNearYouResult());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<RetrieveInvestorsResult> call, Throwable t) {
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
     * Fetches one page of new investors. It emits the feed result only when its list is non-null
     * and non-empty.
     */
    public Observable<NewInvestorResult> retrieveNewInvestors(final int page) {
        return Observable.create(emitter -> {
            // Only page varies. "areas", 0 and true are fixed for every call.
            App.getCiApi().retrieveNewInvestors(token, "areas", 0,
                                                true, page)
                    .enqueue(new Callback<NewInvestorInFeedResult>() {
                @Override
                public void onResponse(Call<NewInvestorInFeedResult> call, Response<NewInvestorInFeedResult> response) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "retrieveInvestorsNearYou request: " + call.request().url());
                        // A null or empty page completes with no item and leaves isNextPage
                        // unchanged, so the flag keeps the value from the earlier page.
                        if (response.body().getNewInvestorInFeedResult().getNewInvestors() != null
                                && response.body().getNewInvestorInFeedResult().getNewInvestors().size() > 0) {
                            setNextPage(Boolean.TRUE.equals(response.body().getNewInvestorInFeedResult().getNextPage()));
                            emitter.onNext(response.body().getNewInvestorInFeedResult());
                        }
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<NewInvestorInFeedResult> call, Throwable t) {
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
     * Returns the flag stored by the latest successful friends, investor or non-empty new-investor
     * request on this instance, whichever method made it.
     */
    public boolean isNextPage() {
        return isNextPage;
    }

    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }
}
