/*
 * Fetches two investor counts through the app's Retrofit API, stores them in near and areas, and
 * then runs a callable supplied by the caller, which reads them through the getters. The call is
 * asynchronous, so the getters return earlier values until the callback fires. A failed or
 * unsuccessful response leaves the stored counts unchanged and does not run the callable.
 */
package com.daltevex.connectedinvestors.controlcenter;

import android.util.Log;

import com.daltevex.connectedinvestors.App;

import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvestorsCountProvider  {



    private static final String TAG = InvestorsCountProvider.class.getSimpleName();

    public InvestorsCountProvider(String token) {
        this.token = token;
    }

    private String token;

    private Integer near;
    private Integer areas;

    /**
     * The third argument is always true; lon and lat may be null and are sent as they are.
     */
    public void retrieveCountOfInvestors(Float lon, Float lat, Callable<Void> func) {
        App.getCiApi()
                .retrieveCountOfInvestors(token,
                        true,
                        lon,
                        lat)
                .enqueue(new Callback<InvestorsCountResult>() {
                    @Override
                    public void onResponse(Call<InvestorsCountResult> call,
                                           Response<InvestorsCountResult> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "retrieveCountOfInvestors request: " + call.request().url());
                            // Both counts are stored before func runs, so func sees the new
                            // values; an exception thrown by func is only printed.
                            near = response.body().getData().getInvestorsNear();
                            areas = response.body().getData().getInvestorsUserAreas();
                            try {
                                func.call();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InvestorsCountResult> call,
                                          Throwable t) {
                        t.printStackTrace();
                    }
                });
    }


    public Integer getNear() {
        return near;
    }

    public void setNear(Integer near) {
        this.near = near;
    }

    public Integer getAreas() {
        return areas;
    }

    public void setAreas(Integer areas) {
        this.areas = areas;
    }

}
