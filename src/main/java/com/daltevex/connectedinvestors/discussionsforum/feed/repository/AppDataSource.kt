/*
 * Wraps calls on the API client from App.getCiApi() as RxJava Singles for feed, discussion,
 * signup, verification, profile and property-address requests. Most calls send a token that is
 * read from Realm when the instance is built. Signup, lead registration and verification, boberdoo
 * processing, device-id phone verification and address search send no token. The four feed
 * methods, addToFriendSingle, deleteDiscussion and setIsLikedDiscussion subscribe on the io
 * scheduler, and so does searchAddresses through its own wrapper; the rest leave the scheduler to
 * the subscriber. Only searchAddresses adapts a callback-style Retrofit Call; every other method
 * returns the API's Single, at most with subscribeOn added.
 */
package com.daltevex.connectedinvestors.discussionsforum.feed.repository

import android.util.Log

import com.daltevex.connectedinvestors.App
import com.daltevex.connectedinvestors.discussionsforum.SingleDiscussionResult
import com.daltevex.connectedinvestors.login.retrofit.LoginResult
import com.daltevex.connectedinvestors.model.realm.User
import com.daltevex.connectedinvestors.model.retrofit.BooleanResultKt
import com.daltevex.connectedinvestors.model.retrofit.ExperienceResult
import com.daltevex.connectedinvestors.model.retrofit.PhoneVerificationResponse
import com.daltevex.connectedinvestors.model.retrofit.articles.ArticleResult
import com.daltevex.connectedinvestors.model.retrofit.boberdoo.BoberdooProcessRequest
import com.daltevex.connectedinvestors.model.retrofit.codeverification.CodeVerificationResult
import com.daltevex.connectedinvestors.model.retrofit.discussions.DiscussionsResult
import com.daltevex.connectedinvestors.model.retrofit.leadverification.LeadVerificationRequest
import com.daltevex.connectedinvestors.model.retrofit.leadverification.LeadVerificationResult
import com.daltevex.connectedinvestors.model.retrofit.locations.LocationsResult
import com.daltevex.connectedinvestors.model.retrofit.newinvestorinfeed.NewInvestorInFeedResult
import com.daltevex.connectedinvestors.model.retrofit.properties.PropertiesResult
import com.daltevex.connectedinvestors.model.retrofit.propertyaddresfunding.PropertyAddressFundingResult
import com.daltevex.connectedinvestors.model.retrofit.upload.UploadResult
import com.daltevex.connectedinvestors.profile.BooleanResult

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppDataSource {
    /**
     * Reads the first User in the default Realm once, at construction, and closes that Realm
     * instance through use. It falls back to "" when there is no user or its token is null. Later
     * Realm changes are not picked up unless the property is reassigned.
     */
    var token: String = Realm.getDefaultInstance().use { it.where(User::class.java).findFirst()?.token } ?: ""

    /**
     * Only page and dateFrom vary between calls; 6, true, "my_areas" and 1 are passed unchanged
     * every time.
     */
    fun retrievePropertiesForFeed(page: Int, dateFrom: String): Single<PropertiesResult> {
        return App.getCiApi()
            .retrievePropertiesForFeed(token, page, 6, true, "my_areas", 1, dateFrom)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Besides token and page, every request sends the fixed values 20, true and true.
     */
    fun retrieveDiscussionForFeed(page: Int): Single<DiscussionsResult> {
        return App.getCiApi()
            .retrieveDiscussionsForFeedSingle(token, page, 20, true, true)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The fixed arguments "areas", 0 and true come before page, and 4 comes after it.
     */
    fun retrieveNewInvestorsForFeed(page: Int): Single<NewInvestorInFeedResult> {
        return App.getCiApi()
            .retrieveNewInvestorsForFeed(token, "areas", 0, true, page, 4)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes no paging input; the fixed 1 and 1 are sent on every call.
     */
    fun articleRetrievingForFeed(): Single<ArticleResult> {
        return App.getCiApi()
            .articleRetrievingForFeed(token, 1, 1)
            .subscribeOn(Schedulers.io())
    }


    fun addToFriendSingle(id: Int): Single<BooleanResult> {
        return App.getCiApi()
            .addToFriendSingle(token, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The token is the second argument here, whereas the other calls pass it first.
     */
    fun deleteDiscussion(id: Int): Single<SingleDiscussionResult> {
        return App.getCiApi()
            .deleteDiscussionSingle(id, token)
            .subscribeOn(Schedulers.io())
    }


    fun setIsLikedDiscussion(id: Int, liked: Boolean): Single<SingleDiscussionResult> {
        return App.getCiApi()
            .setIsLikedDiscussionSingle(token, id, liked)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Nullable arguments are forwarded as they are, and no scheduler is set, so the call runs on
     * whatever thread subscribes.
     */
    fun flagContent(
        iId: Int?,
        iType: String?,
        reportReason: Int?,
        reportReasonDesc: String?
    ): Single<BooleanResult> {
        return App.getCiApi().flagContent(token, iId, iType, reportReason, reportReasonDesc)
    }


    /**
     * No stored token is sent. firebaseToken may be null and is forwarded unchanged.
     */
    fun signUpSingle(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        deviceId: String,
        firebaseToken: String?,
        talon: String
    ): Single<LoginResult> {
        return App.getCiApi()
            .signUpSingle(email, password, firstName, lastName, deviceId, firebaseToken, talon)

    }

    fun boberdooApprove(boberdooProcess: Int): Single<BooleanResult> {
        return App.getCiApi().boberdooApprove(token, boberdooProcess)
    }

    fun boberdooProcess(
        boberdooProcess: Boolean,
        email: String,
        deviceId: String
    ): Single<BooleanResult> {
        // The three values travel as one request object instead of separate arguments, and no
        // token is attached.
        val request = BoberdooProcessRequest(boberdooProcess, email, deviceId)
        return App.getCiApi().boberdooProcess(request)
    }

    fun phoneVerify(via: String, phone: String): Single<BooleanResult> {
        return App.getCiApi().phoneVerify(token, via, phone)
    }

    /**
     * Unlike phoneVerify, this sends no token, identifies the caller by deviceId and returns a
     * PhoneVerificationResponse.
     */
    fun phoneVerifyWithDeviceId(
        phone: String,
        deviceId: String,
        via: String
    ): Single<PhoneVerificationResponse> {
        return App.getCiApi().phoneVerifyWithDeviceId(phone, deviceId, via)
    }

    fun verifyCode(phone: String, code: String): Single<CodeVerificationResult> {
        return App.getCiApi().verifyCode(token, phone, code)
    }

    fun verifyCodeWithLeadData(request: LeadVerificationRequest): Single<LeadVerificationResult> {
        return App.getCiApi().verifyCodeWithLeadData(request)
    }

    /**
     * The license ids go as a List while the forum ids go as an IntArray, both passed through
     * unchanged.
     */
    fun setLeadInfo(
        expId: Int,
        strId: Int,
        licensesId: List<Int>,
        forumsId: IntArray
    ): Single<BooleanResult> {
        return App.getCiApi().setLeadInfo(token, expId, strId, licensesId, forumsId)
    }


    /**
     * The caller must build the multipart part, including its name and body.
     */
    fun uploadProfileImageSingle(file: MultipartBody.Part): Single<UploadResult> {
        return App.getCiApi().uploadProfileImageSingle(token, file)
    }

    fun setUsersLocationsSingle(locations: List<Int>): Single<BooleanResult> {
        return App.getCiApi().setUsersLocationsSingle(token, locations)
    }

    fun getUserAreaSingle(): Single<LocationsResult> {
        return App.getCiApi().getUserAreaSingle(token)
    }

    fun setBlockedStatusToUser(
        userId: Int,
        isBlocked: Boolean
    ): Single<BooleanResult> {
        return App.getCiApi().setBlockedStatusToUser(token, userId, isBlocked)
    }

    fun getPropertyAddressFunding(search: String): Single<PropertyAddressFundingResult> {
        return App.getCiApi().getPropertyAddressFunding(token, search)
    }

    /**
     * Bridges an asynchronous enqueue into a Single: each subscription starts one request, and the
     * emitter is completed from the Retrofit callback. subscribeOn(io) only moves the start of the
     * call, so the result is emitted on the callback's thread.
     */
    fun searchAddresses(search: String): Single<PropertyAddressFundingResult> {
        return Single.create { emitter ->
            Log.d("AppDataSource", "Starting API call for search: '$search'")
            App.getCiApi().searchAddresses(search)
                .enqueue(object : Callback<PropertyAddressFundingResult> {
                    override fun onResponse(
                        call: Call<PropertyAddressFundingResult>,
                        response: Response<PropertyAddressFundingResult>
                    ) {
                        Log.d(
                            "AppDataSource",
                            "API response received for search '$search': success=${response.isSuccessful}, code=${response.code()}"
                        )

                        // A success needs both a 2xx code and a body. For example, a 204 with an
                        // empty body takes the error branch below.
                        if (response.isSuccessful && response.body() != null) {
                            val result = response.body()!!
                            // The logged count is 0 when addresses or its data list is null.
                            Log.d(
                                "AppDataSource",
                                "Search successful, found ${result.addresses?.data?.size ?: 0} results"
                            )
                            emitter.onSuccess(result)
                        } else {
                            Log.e(
                                "AppDataSource",
                                "Search failed with code: ${response.code()}, message: ${response.message()}"
                            )
                            // HTTP failures become a plain Throwable carrying the code and
                            // message, for example "Error: 404 - Not Found".
                            emitter.onError(Throwable("Error: ${response.code()} - ${response.message()}"))
                        }
                    }

                    override fun onFailure(call: Call<PropertyAddressFundingResult>, t: Throwable) {
                        Log.e("AppDataSource", "Search API call failed for '$search'", t)
                        // Network and conversion failures reach subscribers as the original
                        // Throwable.
                        emitter.onError(t)
                    }
                })
        }.subscribeOn(Schedulers.io())
    }

    /**
     * A null propertyId is forwarded as is. The result is BooleanResultKt, not BooleanResult.
     */
    fun setPropertyAddressFunding(
        street: String,
        propertyId: String?
    ): Single<BooleanResultKt> {
        return App.getCiApi().setPropertyAddressFunding(token, street, propertyId)
    }

    fun setExperienceLevel(expLevel: Int): Single<BooleanResultKt> {
        return App.getCiApi().setExperienceLevel(token, expLevel)
    }

    fun getExperienceLevel(): Single<ExperienceResult> {
        return App.getCiApi().getExperienceLevel(token)
    }
    
    /**
     * The API takes firstName, lastName, email and deviceId in that order, which differs from this
     * method's parameter order. No token is sent.
     */
    fun registerLead(email: String, firstName: String, lastName: String, deviceId: String): Single<LoginResult> {
        return App.getCiApi().registerLead(firstName, lastName, email, deviceId)
    }
}
