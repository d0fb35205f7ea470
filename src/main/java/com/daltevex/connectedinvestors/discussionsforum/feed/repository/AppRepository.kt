/*
 * Wraps an AppDataSource and exposes its network calls as RxJava Singles, passing every argument
 * through unchanged. Most methods add subscribeOn(Schedulers.io()) so the upstream work starts on
 * the IO scheduler. The four feed methods and searchAddresses return the data source's Single as
 * is, so their thread is set by the data source or the subscriber. The only state is the
 * appDataSource field, and the caller chooses where results are observed.
 */
package com.daltevex.connectedinvestors.discussionsforum.feed.repository

import com.daltevex.connectedinvestors.discussionsforum.SingleDiscussionResult
import com.daltevex.connectedinvestors.login.retrofit.LoginResult
import com.daltevex.connectedinvestors.model.retrofit.BooleanResultKt
import com.daltevex.connectedinvestors.model.retrofit.ExperienceResult
import com.daltevex.connectedinvestors.model.retrofit.PhoneVerificationResponse
import com.daltevex.connectedinvestors.model.retrofit.articles.ArticleResult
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

import okhttp3.MultipartBody

class AppRepository {

    /**
     * Each repository builds its own data source. Because the field is a var it can be replaced,
     * but Singles already returned keep a reference to the old source.
     */
    var appDataSource: AppDataSource = AppDataSource()


    fun retrievePropertiesForFeed(
        page: Int,
        dateFrom: String
    ): Single<PropertiesResult> {
        // There is no subscribeOn here. Unless the data source or the subscriber picks a
        // scheduler, the subscription runs on the caller's thread. The same holds for the other
        // three feed methods and for searchAddresses.
        return appDataSource.retrievePropertiesForFeed(
            page, dateFrom
        )
    }

    fun retrieveDiscussionForFeed(page: Int): Single<DiscussionsResult> {
        return appDataSource.retrieveDiscussionForFeed(
            page
        )
    }

    fun retrieveNewInvestorsForFeed(page: Int): Single<NewInvestorInFeedResult> {
        return appDataSource.retrieveNewInvestorsForFeed(
            page
        )
    }


    fun articleRetrievingForFeed(): Single<ArticleResult> {
        return appDataSource.articleRetrievingForFeed()
    }

    /**
     * The id is forwarded to addToFriendSingle, so the method name differs from the data source
     * call.
     */
    fun sendFriendRequest(id: Int): Single<BooleanResult> {
        return appDataSource.addToFriendSingle(id)
            .subscribeOn(Schedulers.io())
    }

    fun deleteDiscussion(id: Int): Single<SingleDiscussionResult> {
        return appDataSource.deleteDiscussion(id)
            .subscribeOn(Schedulers.io())
    }

    fun setIsLikedDiscussion(id: Int, liked: Boolean): Single<SingleDiscussionResult> {
        return appDataSource.setIsLikedDiscussion(id, liked)
            .subscribeOn(Schedulers.io())
    }

    /**
     * All four parameters are nullable and go through without checks, so a null reaches the data
     * source as is.
     */
    fun flagContent(
        iId: Int?,
        iType: String?,
        reportReason: Int?,
        reportReasonDesc: String?
    ): Single<BooleanResult> {
        return appDataSource.flagContent(iId, iType, reportReason, reportReasonDesc)
            .subscribeOn(Schedulers.io())
    }

    /**
     * firebaseToken is the only nullable argument; the other six must be non-null.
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
        return appDataSource.signUpSingle(
            email,
            password,
            firstName,
            lastName,
            deviceId,
            firebaseToken,
            talon
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * The argument is an Int here but a Boolean in boberdooProcess below. Both are forwarded
     * unchanged.
     */
    fun boberdooApprove(boberdooProcess: Int): Single<BooleanResult> {
        return appDataSource.boberdooApprove(boberdooProcess)
            .subscribeOn(Schedulers.io())
    }

    fun boberdooProcess(
        boberdooProcess: Boolean,
        email: String,
        deviceId: String
    ): Single<BooleanResult> {
        return appDataSource.boberdooProcess(boberdooProcess, email, deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * getPropertyAddressFunding takes the same argument and returns the same type, but it adds the
     * IO scheduler. This method does not.
     */
    fun searchAddresses(search: String): Single<PropertyAddressFundingResult> {
        return appDataSource.searchAddresses(search)
    }

    fun phoneVerify(via: String, phone: String): Single<BooleanResult> {
        return appDataSource.phoneVerify(via, phone)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The parameter order (phone, deviceId, via) differs from phoneVerify (via, phone). All three
     * are Strings, so the compiler cannot catch swapped arguments.
     */
    fun phoneVerifyWithDeviceId(phone: String, deviceId: String, via: String): Single<PhoneVerificationResponse> {
        return appDataSource.phoneVerifyWithDeviceId(phone, deviceId, via)
            .subscribeOn(Schedulers.io())
    }

    fun verifyCode(phone: String, code: String): Single<CodeVerificationResult> {
        return appDataSource.verifyCode(phone, code)
            .subscribeOn(Schedulers.io())
    }

    fun verifyCodeWithLeadData(request: LeadVerificationRequest): Single<LeadVerificationResult> {
        return appDataSource.verifyCodeWithLeadData(request)
            .subscribeOn(Schedulers.io())
    }

    /**
     * licensesId is a List while forumsId is an IntArray. Each is handed to the data source in its
     * own form.
     */
    fun setLeadInfo(
        expId: Int,
        strId: Int,
        licensesId: List<Int>,
        forumsId: IntArray
    ): Single<BooleanResult> {
        return appDataSource.setLeadInfo(expId, strId, licensesId, forumsId)
            .subscribeOn(Schedulers.io())
    }

    fun uploadProfileImageSingle(file: MultipartBody.Part): Single<UploadResult> {
        return appDataSource.uploadProfileImageSingle(file)
            .subscribeOn(Schedulers.io())
    }

    fun setUsersLocationsSingle(locations: List<Int>): Single<BooleanResult> {
        return appDataSource.setUsersLocationsSingle(locations)
            .subscribeOn(Schedulers.io())
    }

    fun getUserAreaSingle(): Single<LocationsResult> {
        return appDataSource.getUserAreaSingle()
            .subscribeOn(Schedulers.io())
    }

    fun setBlockedStatusToUser(userId: Int, isBlocked: Boolean): Single<BooleanResult> {
        return appDataSource.setBlockedStatusToUser(userId, isBlocked)
            .subscribeOn(Schedulers.io())
    }

    fun getPropertyAddressFunding(search: String): Single<PropertyAddressFundingResult> {
        return appDataSource.getPropertyAddressFunding(search)
            .subscribeOn(Schedulers.io())
    }

    /**
     * This returns BooleanResultKt rather than BooleanResult, and propertyId may be null.
     */
    fun setPropertyAddressFunding(street: String, propertyId: String?): Single<BooleanResultKt> {
        return appDataSource.setPropertyAddressFunding(street, propertyId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The element type is nullable, but an RxJava 2 Single cannot emit null, so a subscriber
     * receives either a value or an error.
     */
    fun setExperienceLevel(expLevel: Int): Single<BooleanResultKt?> {
        return appDataSource.setExperienceLevel(expLevel)
            .subscribeOn(Schedulers.io())
    }

    fun getExperienceLevel(): Single<ExperienceResult> {
        return appDataSource.getExperienceLevel()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Like signUpSingle, this yields a LoginResult, but it sends no password, Firebase token or
     * talon.
     */
    fun registerLead(email: String, firstName: String, lastName: String, deviceId: String): Single<LoginResult> {
        return appDataSource.registerLead(email, firstName, lastName, deviceId)
            .subscribeOn(Schedulers.io())
    }
}
