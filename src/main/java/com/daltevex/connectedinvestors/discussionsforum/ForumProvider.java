/*
 * Fetches a page of forums, stores them in the default Realm and emits them through an RxJava
 * Observable. The server's next-page flag is kept in isNextPage and read by the caller through
 * isNextPage().
 */
package com.daltevex.connectedinvestors.discussionsforum;

import android.util.Log;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Forum;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForumProvider {
    private static  final String TAG = ForumProvider.class.getSimpleName();
    private String token;
    private boolean isNextPage;

    /**
     * page and pageSize go to the API unchanged, and the request sends no token.
     */
    public Observable<List<Forum>> forumsRetrieving(Integer page, Integer pageSize) {
        return Observable.create(
                forumsEmitter -> App.getCiApi()
                        .forumsRetrieving(page, pageSize)
                        .enqueue(new Callback<ForumResult>() {
            @Override
            public void onResponse(Call<ForumResult> call, Response<ForumResult> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "forumsRetrieving request: "+call.request().url());
                    // isNextPage is set before onNext, so a subscriber reading it in onNext gets
                    // this page's value; a non-success status leaves it unchanged and completes
                    // with no items.
                    isNextPage = response.body().getData().isNextPage();
                    updateRealm(response.body().getData().getForums());
                    forumsEmitter.onNext(response.body().getData().getForums());
                }
                forumsEmitter.onComplete();
            }
            @Override
            public void onFailure(Call<ForumResult> call, Throwable t) {
                // A no-connection failure shows a toast and completes; any other failure is passed
                // to onError.
                if (t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException ) {
                    // No internet connection...
                    Utils.showErrorToast("Please check your Internet connection…");
                } else {
                    forumsEmitter.onError(t);
                }
                forumsEmitter.onComplete();
            }
        }));
    }

    public ForumProvider(){
    }

    /**
     * Returns every cached forum in Realm's default order, since no sort is given.
     */
    public RealmResults<Forum> retrieveFromRealm() {
        return Realm.getDefaultInstance().where(Forum.class).findAll();
    }

    private void updateRealm(List<Forum> forums){
        // try-with-resources closes the Realm instance opened here once the transaction has
        // committed.
        try (Realm instance = Realm.getDefaultInstance()) {
            instance.executeTransaction(realm -> realm.copyToRealmOrUpdate(forums));
        }
    }

    public boolean isNextPage() {
        return isNextPage;
    }

    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }
}
