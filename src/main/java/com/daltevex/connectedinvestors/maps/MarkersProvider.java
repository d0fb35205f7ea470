/*
 * Fetches one page of property markers for a set of map filters and a latitude/longitude box,
 * wrapping the asynchronous API call in an Observable. Besides emitting the page's markers, it
 * records whether the server reports another page. Callers read that flag through isNextPage
 * between requests and can reset it with setNextPage. Unsuccessful statuses complete without
 * items, connection failures show a toast and complete, and other failures go to onError.
 */
package com.daltevex.connectedinvestors.maps;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.PropertyMarker;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarkersProvider {

    private static final String TAG = MarkersProvider.class.getSimpleName();

    private String token;

    /**
     * Shared by all requests from this instance; each successful response carrying a page flag
     * overwrites it, so it reflects the most recently answered request.
     */
    private boolean isNextPage;

    public MarkersProvider(String token) {
        this.token = token;
    }

    /**
     * Arguments reach the API in a different order than this signature lists them: gradeIds is
     * passed last. Keep both orders in step when adding a filter.
     */
    public Observable<List<PropertyMarker>> retrieveMarkers(int page, int per_page, String location, String type, Integer sqftFrom, Integer sqftTo,
                                                            int[] gradeIds, Boolean bankOwned, Boolean ciMarketplace, Integer priceFrom, Integer priceTo,
                                                            Integer addition, Boolean savedProspects, Float latitudeFrom, Float latitudeTo, Float longitudeFrom, Float longitudeTo) {
        return Observable.create(e -> App.getCiApi().retrieveMarkers(
                token, true, page, per_page, location, type, sqftFrom, sqftTo, bankOwned, ciMarketplace, priceFrom,
                priceTo, addition, savedProspects, latitudeFrom, latitudeTo, longitudeFrom, longitudeTo, gradeIds).enqueue(new Callback<MarkersResult>() {
            @Override
            public void onResponse(Call<MarkersResult> call, Response<MarkersResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "retrieveMarkers request: " + call.request().url());
                    // A response without the flag keeps the previous value; for example, true from
                    // page 1 stays true if the page 2 response omits it.
                    if (response.body().getData().getNextPage() != null){
                        // Stored before onNext, so a subscriber checking isNextPage while handling
                        // this page already sees the new value.
                        isNextPage = response.body().getData().getNextPage();
                    }
                    e.onNext(response.body().getData().getPropertyMarkers());
                }

                e.onComplete();
            }

            @Override
            public void onFailure(Call<MarkersResult> call, Throwable t) {
                // Connection problems end the stream with a toast and no error, leaving isNextPage
                // unchanged.
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                    Utils.showErrorToast("Please check your Internet connection…");
                } else {
                    e.onError(t);
                }

                e.onComplete();
            }
        }));
    }

    public boolean isNextPage() {
        return isNextPage;
    }

    /**
     * Lets a caller reset paging, for example to false before a new search, since responses
     * lacking the flag never touch it.
     */
    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }

}
