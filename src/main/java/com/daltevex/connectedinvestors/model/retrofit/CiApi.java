/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, which Retrofit turns into
 * a working implementation at runtime. Each method maps to one request: the annotation gives the
 * HTTP verb and a path relative to the base URL, and each parameter becomes a query parameter,
 * form field, header, path segment, multipart part or request body. Methods returning Call send
 * nothing until the caller executes or enqueues them. Methods returning RxJava Single send on
 * subscription and need an RxJava call adapter registered on the Retrofit instance. Most
 * authenticated calls take the session token first and send it in the Auth-token header, and the
 * interface keeps no state between calls.
 */
package com.daltevex.connectedinvestors.model.retrofit;

import com.daltevex.connectedinvestors.addproperty.LocationPhotoResult;
import com.daltevex.connectedinvestors.addproperty.PropertyInfoByAddressResult;
import com.daltevex.connectedinvestors.controlcenter.InvestorsCountResult;
import com.daltevex.connectedinvestors.controlcenter.RetrieveInvestorsResult;
import com.daltevex.connectedinvestors.controlcenter.SearchNetworkItemsResult;
import com.daltevex.connectedinvestors.dialogs.DialogMessagesResult;
import com.daltevex.connectedinvestors.dialogs.DialogsResult;
import com.daltevex.connectedinvestors.dialogs.FriendsResult;
import com.daltevex.connectedinvestors.dialogs.SingleDialogMessageResult;
import com.daltevex.connectedinvestors.dialogs.SingleDialogResult;
import com.daltevex.connectedinvestors.discussionsforum.ForumResult;
import com.daltevex.connectedinvestors.discussionsforum.SingleDiscussionMessageResult;
import com.daltevex.connectedinvestors.discussionsforum.SingleDiscussionResult;
import com.daltevex.connectedinvestors.discussionsforum.groups.MembersData;
import com.daltevex.connectedinvestors.login.retrofit.LoginResult;
import com.daltevex.connectedinvestors.maps.MarkersResult;
import com.daltevex.connectedinvestors.model.retrofit.addpropertyoptions.AddPropertyOptionsResult;
import com.daltevex.connectedinvestors.model.retrofit.articles.ArticleResult;
import com.daltevex.connectedinvestors.model.retrofit.boberdoo.BoberdooProcessRequest;
import com.daltevex.connectedinvestors.model.retrofit.codeverification.CodeVerificationResult;
import com.daltevex.connectedinvestors.model.retrofit.deleteProfileImage.DeleteProfileImageResult;
import com.daltevex.connectedinvestors.model.retrofit.deletediscussionmessage.DeleteDiscussionMessageCommentResult;
import com.daltevex.connectedinvestors.model.retrofit.discussionmessages.DiscussionMessagesResult;
import com.daltevex.connectedinvestors.model.retrofit.discussions.DiscussionsResult;
import com.daltevex.connectedinvestors.model.retrofit.discussions.PostResult;
import com.daltevex.connectedinvestors.model.retrofit.forgotpassword.ForgotPasswordResult;
import com.daltevex.connectedinvestors.model.retrofit.groups.GroupsResult;
import com.daltevex.connectedinvestors.model.retrofit.groups.SingleGroupResult;
import com.daltevex.connectedinvestors.model.retrofit.groupsearch.GroupsSearchResult;
import com.daltevex.connectedinvestors.model.retrofit.leadverification.LeadVerificationRequest;
import com.daltevex.connectedinvestors.model.retrofit.leadverification.LeadVerificationResult;
import com.daltevex.connectedinvestors.model.retrofit.linktype.LinkTypeResult;
import com.daltevex.connectedinvestors.model.retrofit.locations.LocationsResult;
import com.daltevex.connectedinvestors.model.retrofit.locations.StringsResult;
import com.daltevex.connectedinvestors.model.retrofit.mapsearchresult.MapSearchResult;
import com.daltevex.connectedinvestors.model.retrofit.newinvestorinfeed.NewInvestorInFeedResult;
import com.daltevex.connectedinvestors.model.retrofit.notifications.UnreadNotificationsResult;
import com.daltevex.connectedinvestors.model.retrofit.polygonsOnMap.PolygonsResult;
import com.daltevex.connectedinvestors.model.retrofit.properties.PropertiesResult;
import com.daltevex.connectedinvestors.model.retrofit.propertyactions.PropertyActionsResult;
import com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo.AdditionalInfoResult;
import com.daltevex.connectedinvestors.model.retrofit.propertyaddresfunding.PropertyAddressFundingResult;
import com.daltevex.connectedinvestors.model.retrofit.purchase.PurchaseResult;
import com.daltevex.connectedinvestors.model.retrofit.registerOptions.RegisterOptionsResult;
import com.daltevex.connectedinvestors.model.retrofit.settings.notification.NotificationSettingsResult;
import com.daltevex.connectedinvestors.model.retrofit.settings.profile.ProfileSettingsResult;
import com.daltevex.connectedinvestors.model.retrofit.subscriptioncheck.SubscriptionCheckResult;
import com.daltevex.connectedinvestors.model.retrofit.upload.UploadResult;
import com.daltevex.connectedinvestors.notifications.NotificationsResult;
import com.daltevex.connectedinvestors.passwordchange.data.PasswordChangeResult;
import com.daltevex.connectedinvestors.profile.BooleanResult;
import com.daltevex.connectedinvestors.profile.ProfileInfoResult;
import com.daltevex.connectedinvestors.propertiesswipe.SinglePropertyResult;
import com.daltevex.connectedinvestors.signup.retrofit.SignUpLicenses.SignUpLicensesResult;
import com.daltevex.connectedinvestors.webview.WebViewResult;

import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths starting with "./" resolve against the base URL and keep its path, so a base path of /api/
 * turns ./v3/login into /api/v3/login. Retrofit leaves out any query parameter or header whose
 * argument is null, so the many boxed Integer, Float, Double and Boolean parameters work as
 * optional filters. Primitive int, boolean and double parameters are always sent, even when they
 * are 0 or false. Many methods share one path and verb and differ only in the query names they
 * send and the result type they parse.
 */
public interface CiApi {
    @FormUrlEncoded
    @POST("./v3/login")
    Call<LoginResult> login(@Query("email") String email, @Field("password") String password, @Query("device_id") String deviceId, @Query("talon") String talon);

    /**
     * Sends no Auth-token header; the user id and activation code identify the request instead.
     * Both password fields are passed through unchanged, and nothing in this interface checks that
     * they match.
     */
    @POST("./v5/change/password")
    Call<PasswordChangeResult> changePassword (@Query("id") String userId, @Query("activation_code") String activationCode, @Query("password") String password, @Query("confirm_password") String confirmedPassword);

    /**
     * Lead registration under the v1 prefix, returned as a Single, so the request starts when the
     * caller subscribes.
     */
    @POST("./v1/register/lead")
    Single<LoginResult> registerLead(@Query("first_name") String firstName ,@Query("last_name") String lastName, @Query("email") String email,
                                 @Query("device_id") String deviceId);

    /**
     * forum_categories[] is a primitive array, and each element becomes its own repeated
     * parameter: {2, 5} yields forum_categories[]=2&forum_categories[]=5. An empty array sends
     * none, and a null array is skipped. A null experience_level or investment_objective is simply
     * omitted.
     */
    @POST("./v3/register")
    Call<LoginResult> signUp(@Query("email") String email, @Query("password") String password, @Query("full_name") String fullName,
                             @Query("device_id") String deviceId, @Query("experience_level") Integer experience_level,
                             @Query("investment_objective") Integer investment_objective, @Query("token") String token,
                             @Query("forum_categories[]") int[] forum_categories);

    /**
     * Same register/lead resource as registerLead but under v4, adding password, token and talon
     * and splitting the name into first and last.
     */
    @POST("./v4/register/lead")
    Single<LoginResult> signUpSingle(@Query("email") String email, @Query("password") String password,
                                     @Query("first_name") String firstName, @Query("last_name") String lastName, @Query("device_id") String deviceId,
                                     @Query("token") String token, @Query("talon") String talon);

    /**
     * Posts to the same ./v3/login path as login but without form encoding, so every value, the
     * password included, goes in the query string. Fields the caller leaves null, such as
     * avatar_url, are dropped from the request.
     */
    @POST("./v3/login")
    Call<LoginResult> socialLogin(@Query("social_network_id") Integer socialNetworkId, @Query("social_network_user_id") String social_network_user_id,
                                  @Query("email") String email,@Query("user_name") String userName, @Query("password") String password, @Query("device_id") String deviceId,
                                  @Query("avatar_url") String image, @Query("experience_level") Integer experience_level, @Query("investment_objective") Integer investment_objective,
                                  @Query("forum_categories[]") int[] forum_categories, @Query("talon") String talon);

    /**
     * Carries two tokens: the session token in the Auth-token header and a second token as the
     * token query parameter.
     */
    @POST("./v3/user/firebase")
    Call<BooleanResult> sendRegistrationToServer(@Header("Auth-token") String userToken, @Query("token") String token);

    /**
     * A null property_id is left out, so the same call serves messages with and without a property
     * attached.
     */
    @POST("./v3/user/message")
    Call<SingleDialogResult> postMessageToUser(@Header("Auth-token") String userToken, @Query("user_id") Integer receiverId, @Query("property_id") Integer propertyId, @Query("text") String message);

    @POST("./v3/forgot/password")
    Call<ForgotPasswordResult> forgotPassword(@Query("email") String Email);

    /**
     * Email and password are both optional in practice, because a null value drops that query
     * parameter from the request.
     */
    @POST("./v3/user/settings/account")
    Call<BooleanResult> changeAccountSettings(@Header("Auth-token") String userToken, @Query("email") String email, @Query("password") String password);

    /**
     * strategy_id and interested_in_id are primitive ints and are always sent, even as 0.
     * setMobilePhoneNumber posts to this same path with only a phone value.
     */
    @POST("./v3/user/settings/profile")
    Call<BooleanResult> profileSettingChange(@Header("Auth-token") String userToken, @Query("title") String title, @Query("description") String description,
                                             @Query("strategy_id") int strategiesId, @Query("interested_in_id") int interestedInId );

    @GET("./v3/user/settings/profile")
    Call<ProfileSettingsResult> profileSettingsRetrieving(@Header("Auth-token") String userToken);

    /**
     * The Call and Single variants below hit the same GET, so either can be used depending on
     * whether the caller uses callbacks or RxJava.
     */
    @GET("./v3/user/area")
    Call<LocationsResult> getUserArea(@Header("Auth-token") String userToken);

    @GET("./v3/user/area")
    Single<LocationsResult> getUserAreaSingle(@Header("Auth-token") String userToken);

    /**
     * Fills up to three named location slots; a null slot is omitted, so passing one non-null
     * value sends only location_1.
     */
    @POST("./v3/user/area")
    Call<BooleanResult> setUsersLocations(@Header("Auth-token") String userToken, @Query("location_1") String location1, @Query("location_2") String location2, @Query("location_3") String location3);

    /**
     * Same POST as above but with numeric ids: setUsersLocationsWithId(token, 4, 9) sends
     * ids[]=4&ids[]=9, and calling it with no ids sends no ids[] parameter.
     */
    @POST("./v3/user/area")
    Call<BooleanResult> setUsersLocationsWithId(@Header("Auth-token") String userToken, @Query("ids[]") int... locationsIds);

    /**
     * List form of the ids[] call; each list element becomes a repeated ids[] parameter, in list
     * order.
     */
    @POST("./v3/user/area")
    Single<BooleanResult> setUsersLocationsSingle(@Header("Auth-token") String userToken, @Query("ids[]") List<Integer> locationsIds);

    /**
     * DELETE on the area path with the same repeated ids[] encoding as the POST variants.
     */
    @DELETE("./v3/user/area")
    Call<BooleanResult> profileSettingsDeleteArea(@Header("Auth-token") String userToken, @Query("ids[]") int... locationsIds);

    @POST("./v3/user/location")
    Call<BooleanResult> changeCurrentUserLocation(@Header("Auth-token") String userToken, @Query("city") String city, @Query("state") String state);

    /**
     * GET ./v4/property backs many methods in this interface; this one sends only id and parses a
     * SinglePropertyResult rather than a list.
     */
    @GET("./v4/property")
    Call<SinglePropertyResult> retrievePropertyById(@Header("Auth-token") String userToken, @Query("id") Integer id);


    /**
     * Every property attribute is a query parameter, and any null attribute is omitted. acres is a
     * Double written with its toString, so 1.5 is sent as acres=1.5.
     */
    @POST("./v4/property")
    Call<SinglePropertyResult> postingNewProperty(@Header("Auth-token") String userToken, @Query("address") String address, @Query("location") String location, @Query("type") String type,
                                                  @Query("zip") Integer zip, @Query("bath") Integer bath, @Query("beds") Integer beds, @Query("sqft") Integer sqft, @Query("arv") Integer arv, @Query("price") Integer price,
                                                  @Query("description") String description, @Query("land_type_id") Integer land_type_id, @Query("owner_role_id") Integer owner_role_id, @Query("acres") Double acres,
                                                  @Query("units") Integer units, @Query("commercial_type_id") Integer commercial_type_id, @Query("occ_rate") Integer occ_rate, @Query("total_rents") Integer total_rents,
                                                  @Query("tag_line") String tag_line);

    @Multipart
    @POST("./v4/property/photo")
    Call<SinglePropertyResult> postingPhotosToProperty(@Header("Auth-token") String userToken, @Query("id") Integer id,@Part MultipartBody.Part... images);

    /**
     * The broadest property filter: a bounding box from latitude_from/longitude_from to
     * latitude_to/longitude_to, a price range, paging and similarity filters. Any filter left null
     * is not sent.
     */
    @GET("./v4/property")
    Call<PropertiesResult> retrieveProperties(@Header("Auth-token") String userToken, @Query("id") Integer id, @Query("seller_id") Integer seller_id, @Query("country") String country, @Query("state") String state, @Query("city") String city,
    @Query("address") String address, @Query("latitude_from") Float latitudeFrom, @Query("longitude_from") Float longitudeFrom, @Query("latitude_to") Float latitudeTo,
    @Query("longitude_to") Float longitudeTo, @Query("type") String type, @Query("price_from") Integer price_from, @Query("price_to") Integer price_to, @Query("addition") String addition,
    @Query("ci_favorite") String ci_favorite, @Query("page") Integer page, @Query("per_page") Integer per_page, @Query("similar_to") Integer similarTo, @Query("exclude") Integer exclude, @Query("ci_similar_to") Integer ci_similar_to);

    /**
     * The request object is serialized as the whole body by the converter registered on the
     * Retrofit instance; no Auth-token header is sent.
     */
    @POST("./v1/boberdoo/process")
    Single<BooleanResult> boberdooProcess(@Body BoberdooProcessRequest bobdoRequest);

    /**
     * Sends only the numeric id of a boberdoo process, under v5 and with the session token.
     */
    @POST("./v5/boberdoo/process")
    Single<BooleanResult> boberdooApprove(@Header("Auth-token") String  userToken,
                                          @Query("boberdoo_process") Integer bobdooRequestId);

    /**
     * idlist is one string, so the caller must join the ids itself; this interface does not set
     * the separator.
     */
    @GET("./v4/property")
    Call<PropertiesResult> retrievePropertiesByIds(@Header("Auth-token") String userToken, @Query("idlist") String idlist, @Query("page") Integer page, @Query("per_page") Integer per_page);

    /**
     * Identical query set to propertiesForFeedRetrieving below; only the return type differs,
     * Single here and Call there.
     */
    @GET("./v4/property")
    Single<PropertiesResult> retrievePropertiesForFeed(@Header("Auth-token") String userToken, @Query("page") Integer page, @Query("per_page") Integer per_page, @Query("with_photo") Boolean with_photo, @Query("location") String location, @Query("price_from") Integer price_from, @Query("date_from") String date_from);

    @GET("./v4/property")
    Call<PropertiesResult> propertiesForFeedRetrieving(@Header("Auth-token") String userToken, @Query("page") Integer page, @Query("per_page") Integer per_page, @Query("with_photo") Boolean with_photo, @Query("location") String location, @Query("price_from") Integer price_from, @Query("date_from") String date_from);

    /**
     * ci_favorite is a String here, while the map calls take a Boolean that Retrofit writes as
     * "true" or "false".
     */
    @GET("./v4/property")
    Call<PropertiesResult> retrievePropertiesForFavoriteList(@Header("Auth-token") String userToken, @Query("ci_favorite") String ci_favorite, @Query("page") Integer page, @Query("per_page") Integer per_page, @Query("exclude_self_properties") Boolean exclude_self_properties);

    /**
     * grades[] is the trailing varargs: passing 1, 3 sends grades[]=1&grades[]=3, and passing none
     * sends no grades filter. All other filters are boxed and dropped when null.
     */
    @GET("./v4/property")
    Call<PropertiesResult> retrievePropertiesFromMap(@Header("Auth-token") String userToken, @Query("page") Integer page, @Query("per_page") Integer per_page, @Query("location") String location,
            @Query("type") String type, @Query("price_from") Integer price_from, @Query("price_to") Integer price_to, @Query("addition") Integer addition, @Query("latitude_from") Float latitude_from,
            @Query("latitude_to") Float latitude_to, @Query("longitude_from") Float longitude_from, @Query("longitude_to") Float longitude_to, @Query("bank_owned") Boolean bank_owned,
            @Query("ci_marketplace") Boolean ci_marketplace, @Query("search_in_followed_area") Integer search_in_followed_area, @Query("ci_favorite") Boolean ci_favorite,
            @Query("square_footage_from") Integer square_footage_from, @Query("square_footage_to") Integer square_footage_to, @Query("grades[]") int... grades);

    /**
     * Same property path with markers set, parsed as MarkersResult instead of a property list; the
     * bounding box and grades[] work as in retrievePropertiesFromMap.
     */
    @GET("./v4/property")
    Call<MarkersResult> retrieveMarkers(@Header("Auth-token") String userToken, @Query("markers") Boolean markers, @Query("page") Integer page, @Query("per_page") Integer per_page, @Query("location") String location,
                              @Query("type") String type, @Query("square_footage_from") Integer square_footage_from, @Query("square_footage_to") Integer square_footage_to, @Query("bank_owned") Boolean bank_owned,
                              @Query("ci_marketplace") Boolean ci_marketplace, @Query("price_from") Integer price_from, @Query("price_to") Integer price_to, @Query("additions") Integer additions,
                              @Query("ci_favorite") Boolean ci_favorite, @Query("latitude_from") Float latitude_from, @Query("latitude_to") Float latitude_to,
                              @Query("longitude_from") Float longitude_from, @Query("longitude_to") Float longitude_to, @Query("grades[]") int... grades);

    /**
     * Unlike most methods, the property id comes before the token in the argument list, so
     * positional calls must follow this order.
     */
    @PUT("./v4/property/like")
    Call<SinglePropertyResult> setPropertysFavorite(@Query("id") Integer id, @Header("Auth-token") String userToken, @Query("favorite") String ci_favorite);

    /**
     * Same argument order and query names as setPropertysFavorite, but on the v3 dealdog path.
     */
    @PUT("./v3/dealdog/like")
    Call<SinglePropertyResult> setBankOwnedPropertysFavorite(@Query("id") Integer id, @Header("Auth-token") String userToken, @Query("favorite") String ci_favorite);

    /**
     * retrieveLocations and retrieveLocationsWithId send the same location parameter to the same
     * path; they differ only in name.
     */
    @GET("./v3/locations")
    Call<LocationsResult> retrieveLocations(@Query("location") String location);

    /**
     * Coordinates and radius are passed as Strings, so the caller controls their exact text form.
     */
    @GET("./v1/areas")
    Call<LocationsResult> getAreasV1(@Query("lat") String lat, @Query("lng") String lng, @Query("radius") String radius, @Query("search") String search);

    /**
     * Returns the same result type as getPropertyAddressFunding, but from a different path and
     * without an Auth-token header.
     */
    @GET("./v1/addresses")
    Call<PropertyAddressFundingResult> searchAddresses(@Query("search") String search);

    @GET("./v3/locations")
    Call<LocationsResult> retrieveLocationsWithId(@Query("location") String location_id);

    /**
     * show_coordinates is a primitive int, so it is always sent, even as 0.
     */
    @GET("./v3/locations")
    Call<LocationsResult> retrieveLocationsWithLatLng(@Query("location") String location, @Query("show_coordinates") int show_coordinates);

    /**
     * Coordinates are Floats written with their toString, so 40.5f is sent as lat=40.5.
     */
    @GET("./v3/locations")
    Call<LocationsResult> getRecommendedLocation(@Header("Auth-token") String userToken, @Query("lat") Float lat, @Query("lng") Float lng, @Query("recommend") Boolean recommend);

    @GET("./v3/locations")
    Call<LocationsResult> getLocationsWithRadius(@Query("lat") Float lat, @Query("lng") Float lng, @Query("radius") Float radius, @Query("postcode_id") Integer postcd);

    /**
     * Posts a store purchase token and product id; checkIsUserPurchaseTokenProcessed sends the
     * same pair as a GET to the same path.
     */
    @POST("./v3/user/subscription/android")
    Call<BooleanResult> setPurchase(@Header("Auth-token") String userToken, @Query("token") String purchaseToken, @Query("product_id") String productId);

    @GET("./v3/user/subscription/android")
    Call<PurchaseResult> checkIsUserPurchaseTokenProcessed(@Header("Auth-token") String userToken, @Query("token") String purchaseToken, @Query("product_id") String productId);

    /**
     * Asks by product id alone, with no purchase token, and parses the same PurchaseResult type.
     */
    @GET("./v3/user/subscription")
    Call<PurchaseResult> getPurchaseStatus(@Header("Auth-token") String userToken, @Query("product_id") String productId);

    @GET("./v3/check/sub")
    Call<BooleanResult> checkIsUserHaveSubscription(@Header("Auth-token") String userToken);

    /**
     * The type argument picks which subscription kind is checked; a null type is omitted.
     */
    @GET("./v3/user/subscription/check")
    Call<SubscriptionCheckResult> subscriptionCheckByType(@Header("Auth-token") String userToken, @Query("type") String type);

    @GET("./v4/check/pin")
    Call<BooleanResult> checkIsUserHavePin(@Header("Auth-token") String userToken);

    /**
     * Joining and leaving a group use the same path and group_id parameter and differ only in
     * verb, POST here and DELETE below.
     */
    @POST("./v3/user/group")
    Call<BooleanResult> joinToGroup(@Header("Auth-token") String userToken, @Query("group_id") Integer groupId);

    @DELETE("./v3/user/group")
    Call<BooleanResult> deleteFromGroup(@Header("Auth-token") String userToken, @Query("group_id") Integer groupId);

    /**
     * is_public and postcode_id are boxed, so either can be left null and omitted.
     */
    @POST("./v3/group")
    Call<SingleGroupResult> postGroup(@Header("Auth-token") String userToken, @Query("title") String groupTitle, @Query("description") String groupDescription, @Query("is_public") Boolean ispublic, @Query("postcode_id") Integer postcode_id);

    @DELETE("./v3/group")
    Call<BooleanResult> deleteGroup(@Header("Auth-token") String userToken, @Query("id") Integer groupId);

    /**
     * The unread-instances path is used with three verbs: PATCH here with no parameters, GET in
     * getUnreadNotification and PUT in putReadNotification.
     */
    @PATCH("./v3/user/unread/instances")
    Call<BooleanResult> changeUnreadNotifToRead(@Header("Auth-token") String userToken);

    @DELETE("./v3/user")
    Call<BooleanResult> deleteUser(@Header("Auth-token") String userToken);

    @POST("./v3/logout")
    Call<BooleanResult> logout(@Header("Auth-token") String userToken);

    /**
     * Sends the token as a query value rather than a header, so it works before the caller holds a
     * session.
     */
    @GET("./v3/user/token")
    Call<BooleanResult> checkToken(@Query("token") String token);

    /**
     * The three user-check calls share one GET and differ only in which identifiers they send: a
     * social network pair, an email, or both.
     */
    @GET("./v3/user/check")
    Call<BooleanResult> checkIfUserRegistered(@Query("social_network_id") Integer social_network_id, @Query("social_network_user_id") String social_network_user_id);

    @GET("./v3/user/check")
    Call<BooleanResult> checkIfMailRegistered(@Query("email") String email);

    @GET("./v3/user/check")
    Call<BooleanResult> checkIfUserMailRegistered(@Query("social_network_id") Integer social_network_id, @Query("social_network_user_id") String social_network_user_id, @Query("email") String email);

    @POST("./v3/activation/resend")
    Call<BooleanResult> resendActivationEmail(@Query("email") String email);

    /**
     * GET on the activation path; activateUser later in this interface POSTs a code to the same
     * path.
     */
    @GET("./v3/user/activate")
    Call<BooleanResult> sendNewActivatePushNotification(@Header("Auth-token") String userToken);

    @GET("./v3/user/settings/notification")
    Call<NotificationSettingsResult> notificationSettingsRetrieving(@Header("Auth-token") String userToken);

    @GET("./v3/user/unread/instances")
    Call<UnreadNotificationsResult> getUnreadNotification(@Header("Auth-token") String userToken);

    /**
     * ids[] is varargs: type plus ids 12 and 15 sends type=...&ids[]=12&ids[]=15. Calling with no
     * ids sends only type.
     */
    @PUT("./v3/user/unread/instances")
    Call<BooleanResult> putReadNotification(@Header("Auth-token") String userToken, @Query("type") String notifType, @Query("ids[]") int... ids);

    /**
     * Returns the raw OkHttp ResponseBody, which the caller must close. notification_ids is a
     * single string, so several ids must already be joined by the caller.
     */
    @PUT("./v3/notification")
    Call<ResponseBody> setNotificationsIsSeen (@Header("Auth-token") String userToken, @Query("notification_ids") String notificationId);

    /**
     * Sends the chosen type identifier as one string value.
     */
    @POST("./v3/user/settings/notification")
    Call<BooleanResult> notificationSettingChange(@Header("Auth-token") String userToken, @Query("type") String typeItemId);

    @GET("./v3/notification")
    Call<NotificationsResult> retrieveNotifications(@Header("Auth-token") String userToken, @Query("page") Integer page);

    @GET("./v3/forum/search")
    Call<StringsResult> retrieveForumSearchItems(@Header("Auth-token") String userToken);

    /**
     * Needs no session token.
     */
    @GET("./v3/license")
    Call<SignUpLicensesResult> retrieveLicenses();

    /**
     * licenses_ids[] varargs is repeated once per id for both adding and deleting; an empty call
     * sends no ids.
     */
    @POST("./v3/user/license")
    Call<BooleanResult> addLicense(@Header("Auth-token") String userToken, @Query("licenses_ids[]") int... licenseIds);

    @DELETE("./v3/user/license")
    Call<BooleanResult> deleteLicense(@Header("Auth-token") String userToken, @Query("licenses_ids[]") int... licenseIds);

    /**
     * Group lists come from the plural v4 groups path, while single groups and keyword search use
     * ./v3/group.
     */
    @GET("./v4/groups")
    Call<GroupsResult> retrieveGroups(@Header("Auth-token") String userToken, @Query("page") Integer page, @Query("per_page") Integer per_page);

    @GET("./v3/group")
    Call<SingleGroupResult> retrieveGroupById(@Header("Auth-token") String userToken, @Query("id") Integer groupId);

    /**
     * short and last_id are boxed, so either can be left null and omitted.
     */
    @GET("./v4/discussion/messages")
    Call<DiscussionMessagesResult> retrieveDiscussionMessages(@Header("Auth-token") String userToken, @Query("discussion_id") Integer discussion_id, @Query("per_page") Integer per_page, @Query("page") Integer page, @Query("short") Integer shortMessage, @Query("last_id") Integer last_id);

    /**
     * The discussion id is sent under the query name value, not id.
     */
    @GET("./v4/discussion")
    Call<SingleDiscussionResult> getDiscussionById(@Header("Auth-token") String userToken, @Query("value") Integer discussionId);

    /**
     * The GET ./v4/discussion variants below differ only in their filter: group_id, author,
     * my_network with order_by_rank, tag, search or forum_id.
     */
    @GET("./v4/discussion")
    Call<DiscussionsResult> retrieveDiscussionsForGroup(@Header("Auth-token") String userToken, @Query("group_id") Integer groupId, @Query("page") Integer page, @Query("per_page") Integer per_page);

    @GET("./v4/discussion")
    Call<DiscussionsResult> retrieveDiscussions(@Header("Auth-token") String userToken, @Query("author") Integer userId, @Query("page") Integer page, @Query("per_page") Integer per_page);

    /**
     * my_network and order_by_rank are primitive booleans, so both are always sent, as true or
     * false.
     */
    @GET("./v4/discussion")
    Single<DiscussionsResult> retrieveDiscussionsForFeedSingle(@Header("Auth-token") String userToken, @Query("page") Integer page, @Query("per_page") Integer per_page,@Query("my_network") boolean myNetwork, @Query("order_by_rank") boolean orderByRank);

    @GET("./v4/discussion")
    Call<DiscussionsResult> retrieveDiscussionsForFeed(@Header("Auth-token") String userToken, @Query("author") Integer userId, @Query("page") Integer page, @Query("per_page") Integer per_page, @Query("my_network") boolean myNetwork, @Query("order_by_rank") boolean orderByRank);

    @GET("./v4/discussion")
    Call<DiscussionsResult> retrieveDiscussionsByHashtag(@Header("Auth-token") String userToken, @Query("page") Integer page, @Query("per_page") Integer per_page, @Query("tag") String tag);

    /**
     * The id is substituted into the path and the trailing slash is kept, so 42 yields
     * v4/discussion/42/. Retrofit throws when a path value is null, so id must be non-null.
     */
    @DELETE("v4/discussion/{id}/")
    Single<SingleDiscussionResult> deleteDiscussionSingle(@Path("id") Integer id, @Header("Auth-token") String token);

    @DELETE("v4/discussion/{id}/")
    Call<SingleDiscussionResult> deleteDiscussion(@Path("id") Integer id, @Header("Auth-token") String token);

    /**
     * Same path-substitution rule as the discussion delete: userId 7 gives v3/user/7/, and it must
     * not be null.
     */
    @GET("v3/user/{id}/")
    Call<ProfileInfoResult> getProfileInfoById(@Path("id") Integer userId, @Header("Auth-token") String token);

    /**
     * value carries the search text, and is_friend is boxed, so a null value leaves friendship
     * unfiltered.
     */
    @GET("./v3/user")
    Call<FriendsResult> retrieveFriendsResults(@Header("Auth-token") String userToken, @Query("value") String forSearch, @Query("is_friend") Boolean isFriend, @Query("page") Integer page, @Query("per_page") Integer per_page);

    /**
     * These two overloads differ only by is_friend; Java chooses between them by argument count.
     */
    @GET("./v3/user")
    Call<SearchNetworkItemsResult> retrieveSearchResults(@Header("Auth-token") String userToken, @Query("value") String forSearch, @Query("per_page") Integer per_page);

    @GET("./v3/user")
    Call<SearchNetworkItemsResult> retrieveSearchResults(@Header("Auth-token") String userToken, @Query("value") String forSearch, @Query("is_friend") Boolean isFriend, @Query("per_page") Integer per_page);

    /**
     * Friend requests use one path with three verbs: POST to add (as Call or Single), DELETE to
     * deny, PATCH to approve.
     */
    @POST("./v4/user/friend")
    Call<BooleanResult> addToFriend(@Header("Auth-token") String userToken, @Query("user_id") Integer user_id);

    @POST("./v4/user/friend")
    Single<BooleanResult> addToFriendSingle(@Header("Auth-token") String userToken, @Query("user_id") Integer user_id);

    @DELETE("./v4/user/friend")
    Call<BooleanResult> denyFriendRequest(@Header("Auth-token") String userToken, @Query("user_id") Integer user_id);

    @PATCH("./v4/user/friend")
    Call<BooleanResult> approveFriendRequest(@Header("Auth-token") String userToken, @Query("user_id") Integer user_id);

    /**
     * A single call handles both blocking and unblocking, chosen by is_blocked.
     */
    @POST("./v4/user/block")
    Single<BooleanResult> setBlockedStatusToUser(@Header("Auth-token") String userToken, @Query("user_id") Integer user_id, @Query("is_blocked") Boolean isBlocked);

    /**
     * Approve and deny for group members differ only in verb, POST versus DELETE, with the same
     * user_id and group_id.
     */
    @POST("./v3/group/member")
    Call<BooleanResult> approveMember(@Header("Auth-token") String userToken, @Query("user_id") Integer user_id, @Query("group_id") Integer group_id);

    @DELETE("./v3/group/member")
    Call<BooleanResult> denyMember(@Header("Auth-token") String userToken, @Query("user_id") Integer user_id, @Query("group_id") Integer group_id);

    @GET("./v3/blog/post")
    Call<ArticleResult> articleRetrieving(@Header("Auth-token") String userToken, @Query("page") Integer page, @Query("per_page") Integer per_page);

    @GET("./v3/blog/post")
    Single<ArticleResult> articleRetrievingForFeed(@Header("Auth-token") String userToken, @Query("page") Integer page, @Query("per_page") Integer per_page);

    /**
     * Both discussion posts share the path; this one files under a forum category, and
     * createDiscussionInsideGroup sends group_id instead. Their argument orders differ.
     */
    @POST("./v4/discussion")
    Call<PostResult> postDiscussion(@Header("Auth-token") String userToken, @Query("name") String name, @Query("forum_category_id") Integer forum_category_id, @Query("content") String content);

    @POST("./v4/discussion")
    Call<PostResult> createDiscussionInsideGroup(@Header("Auth-token") String userToken, @Query("name") String name, @Query("content") String content, @Query("group_id") Integer group_id);

    @GET("./v4/discussion")
    Call<DiscussionsResult> forumSearchResultRetrieving(@Header("Auth-token") String userToken, @Query("search") String searchText, @Query("page") Integer page, @Query("per_page") Integer per_page);

    @GET("./v4/discussion")
    Call<DiscussionsResult> forumDiscussionsRetrieving(@Header("Auth-token") String userToken, @Query("forum_id") Integer discussionCategoryId, @Query("page") Integer page, @Query("per_page") Integer per_page);

    /**
     * Needs no session token; only paging is sent.
     */
    @GET("./v3/forum")
    Call<ForumResult> forumsRetrieving(@Query("page") Integer page, @Query("per_page") Integer per_page);

    /**
     * GET ./v3/group with keywords parses GroupsSearchResult, while retrieveGroupById sends id to
     * the same path and parses SingleGroupResult.
     */
    @GET("./v3/group")
    Call<GroupsSearchResult> retrieveGroupsSearchResult(@Header("Auth-token") String userToken, @Query("keywords") String groupName, @Query("page") Integer page, @Query("per_page") Integer per_page);

    @GET("./v3/group/members")
    Call<MembersData> retrieveGroupMembers(@Header("Auth-token") String userToken, @Query("group_id") Integer group_id, @Query("page") Integer page, @Query("per_page") Integer per_page);

    /**
     * A null parent_id is omitted from the request.
     */
    @POST("./v4/discussion/messages")
    Call<SingleDiscussionMessageResult> postDiscussionMessage(@Header("Auth-token") String userToken, @Query("discussion_id") Integer discussion_id, @Query("parent_id") Integer parent_id, @Query("text") String message_text);

    /**
     * Same path as retrieveDiscussionMessages but sends a single message id and parses one
     * message.
     */
    @GET("./v4/discussion/messages")
    Call<SingleDiscussionMessageResult> getDiscussionMessageById(@Header("Auth-token") String userToken, @Query("id") Integer discussionMessageId);

    /**
     * liked is boxed; a null value drops the parameter rather than sending false.
     */
    @PUT("./v4/discussion/messages/like")
    Call<SingleDiscussionMessageResult> setIsLikedDiscussionMessage(@Header("Auth-token") String userToken, @Query("id") Integer message_id, @Query("liked") Boolean is_liked);

    @DELETE("./v4/discussion/messages")
    Call<DeleteDiscussionMessageCommentResult> deleteDiscussionComment(@Header("Auth-token") String userToken, @Query("id") Integer message_id);

    /**
     * Liking a discussion is offered as both Call and Single, with the same query names.
     */
    @PUT("./v4/discussion/like")
    Call<SingleDiscussionResult> setIsLikedDiscussion(@Header("Auth-token") String userToken, @Query("id") Integer discussion_id, @Query("liked") Boolean is_liked);

    @PUT("./v4/discussion/like")
    Single<SingleDiscussionResult> setIsLikedDiscussionSingle(@Header("Auth-token") String userToken, @Query("id") Integer discussion_id, @Query("liked") Boolean is_liked);

    /**
     * page and per_page are primitive ints here, so they are always sent.
     */
    @GET("./v4/dialog")
    Call<DialogsResult> searchAcrossDialogs(@Header("Auth-token") String userToken, @Query("search") String searchText, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * type and id select a dialog list or a single dialog from the same path.
     */
    @GET("./v4/dialog")
    Call<DialogsResult> retrieveDialogs(@Header("Auth-token") String userToken, @Query("type") String type, @Query("page") Integer page, @Query("per_page") Integer per_page);

    @GET("./v4/dialog")
    Call<SingleDialogResult> retrieveDialog(@Header("Auth-token") String userToken, @Query("id") Integer dialog_id);

    @GET("./v4/dialog/message")
    Call<DialogMessagesResult> retrieveDialogMessages(@Header("Auth-token") String userToken, @Query("dialog_id") Integer dialog_id, @Query("page") Integer page, @Query("per_page") Integer per_page);

    /**
     * The investors path backs four calls, distinguished by which of position, is_friend, count or
     * coordinates they send.
     */
    @GET("./v4/user/investors")
    Call<NewInvestorInFeedResult> retrieveNewInvestors(@Header("Auth-token") String userToken, @Query("position") String position, @Query("is_friend") Integer is_friend, @Query("with_photo") Boolean with_photo, @Query("page") Integer page);

    @GET("./v4/user/investors")
    Single<NewInvestorInFeedResult> retrieveNewInvestorsForFeed(@Header("Auth-token") String userToken,@Query("position") String position, @Query("is_friend") Integer is_friend, @Query("with_photo") Boolean with_photo, @Query("page") Integer page, @Query("per_page") Integer per_page);

    /**
     * Coordinates are taken longitude first, then latitude, the reverse of the other coordinate
     * pairs in this interface, so positional arguments must follow that order.
     */
    @GET("./v4/user/investors")
    Call<RetrieveInvestorsResult> retrieveInvestorsByPosition(@Header("Auth-token") String userToken, @Query("position") String position, @Query("longitude") Double lng, @Query("latitude") Double lat, @Query("page") Integer page, @Query("per_page") Integer per_page);

    /**
     * Same longitude-then-latitude order as retrieveInvestorsByPosition, but with Floats and the
     * count flag.
     */
    @GET("./v4/user/investors")
    Call<InvestorsCountResult> retrieveCountOfInvestors(@Header("Auth-token") String userToken, @Query("count") Boolean count, @Query("longitude") Float lng, @Query("latitude") Float lat);

    @GET("./v3/places")
    Call<MapSearchResult> retrieveMapSearchResult(@Header("Auth-token") String userToken, @Query("search") String search, @Query("quantity") Integer quantity);

    @GET("./v4/property/location")
    Call<LocationPhotoResult> getLocationForAddProperty(@Header("Auth-token") String userToken, @Query("lat") Float lat, @Query("lng") Float lng);

    /**
     * propertyId is a primitive int and always sent; photos 3 and 8 produce
     * photo_id[]=3&photo_id[]=8.
     */
    @DELETE("./v4/property/photo")
    Call<BooleanResult> deletePhotosFromProperty(@Header("Auth-token") String userToken, @Query("property_id") int propertyId, @Query("photo_id[]") int... photoId );

    @GET("./v4/property/detailed")
    Call<AdditionalInfoResult> retrieveAdditionalInfoForPropertyById(@Header("Auth-token") String userToken, @Query("id") Integer propertyId);

    /**
     * Same filters as retrievePropertiesFromMap minus grades, plus a String ci_favorite and
     * exclude_self_properties.
     */
    @GET("./v4/property")
    Call<PropertiesResult> retrievePropertiesByFavoriteFromMap(@Header("Auth-token") String userToken, @Query("page") Integer page, @Query("per_page") Integer per_page, @Query("ci_favorite") String favorite, @Query("location") String location,
                                  @Query("type") String type, @Query("price_from") Integer price_from, @Query("price_to") Integer price_to, @Query("addition") Integer addition,
                                  @Query("latitude_from") Float latitude_from, @Query("latitude_to") Float latitude_to, @Query("longitude_from") Float longitude_from, @Query("longitude_to") Float longitude_to,
                                               @Query("bank_owned") Boolean bank_owned, @Query("ci_marketplace") Boolean ci_marketplace, @Query("search_in_followed_area") Integer search_in_followed_area, @Query("exclude_self_properties") Boolean exclude_self_properties);

    @POST("./v4/dialog/message")
    Call<SingleDialogMessageResult> postDialogMessage(@Header("Auth-token") String userToken, @Query("dialog_id") Integer id, @Query("text") String message);

    /**
     * The dotted parameter name is sent literally, so 1 yields mobile.guide.passed=1.
     */
    @POST("v3/user/settings/global")
    Call<BooleanResult> setGuideTourSeen(@Header("Auth-token") String userToken, @Query("mobile.guide.passed") Integer guidePassed);

    /**
     * The type string chooses which option set is returned.
     */
    @GET("./v4/property/options")
    Call<AddPropertyOptionsResult> retrieveAddPropertyOptions(@Header("Auth-token") String userToken, @Query("type") String optionsType);

    @GET("./v4/property/type")
    Call<StringsResult> retrievePropertyTypes(@Header("Auth-token") String userToken);

    /**
     * Needs no session token, so it can be called before the user logs in.
     */
    @GET("./v3/user/options")
    Call<RegisterOptionsResult> retrieveUserOptions(@Query("type") String type);

    /**
     * The street address is sent under the query name street, with an optional postcode_id.
     */
    @GET("./v4/property/info")
    Call<PropertyInfoByAddressResult> getPropertyinfoByAddress(@Header("Auth-token") String userToken, @Query("street") String address, @Query("postcode_id") Integer postcode_id);

    /**
     * POST and GET on the same v5 funding path; property_id is a String here, unlike the Integer
     * ids elsewhere.
     */
    @POST("./v5/property/address/funding")
    Single<BooleanResultKt> setPropertyAddressFunding(@Header("Auth-token") String userToken, @Query("address") String address, @Query("property_id") String propertyId);

    @GET("./v5/property/address/funding")
    Single<PropertyAddressFundingResult> getPropertyAddressFunding(@Header("Auth-token") String userToken, @Query("search") String addressPartial);

    /**
     * zipcode is a primitive int and always sent; multipolygon is boxed and optional.
     */
    @GET("./v3/location/bounds")
    Call<PolygonsResult> retrieveCoordinatesFromZipCode(@Header("Auth-token") String userToken, @Query("zipcode") int zipcode, @Query("multipolygon") Boolean multipolygon);

    @GET("v3/session/check")
    Call<WebViewResult> checkSessionId(@Header("Auth-token") String userToken, @Query("session") String sesisonId);

    /**
     * Reports content by iId and iType; a null reason or description is omitted.
     */
    @POST("./v3/flag")
    Single<BooleanResult> flagContent(@Header("Auth-token") String userToken, @Query("iId") Integer iId,
                                      @Query("iType") String iType, @Query("report_reason") Integer reason,
                                      @Query("report_reason_desc") String reportDescription);

    /**
     * Both avatar uploads post one pre-built part to the same path: the Call returns a raw body
     * the caller must close, and the Single parses UploadResult.
     */
    @Multipart
    @POST("./v3/avatar")
    Call<ResponseBody> uploadProfileImage(@Header("Auth-token") String userToken, @Part MultipartBody.Part body);

    @Multipart
    @POST("./v3/avatar")
    Single<UploadResult> uploadProfileImageSingle(@Header("Auth-token") String userToken, @Part MultipartBody.Part file);

    @DELETE("./v3/avatar")
    Call<DeleteProfileImageResult> deleteProfileImage(@Header("Auth-token") String userToken);

    @GET("./v3/detect/url")
    Call<LinkTypeResult> getLinkType(@Header("Auth-token") String userToken, @Query("url") String url);

    /**
     * POSTs the code to the activation path that sendNewActivatePushNotification reaches with GET.
     */
    @POST("./v3/user/activate")
    Call<BooleanResult> activateUser(@Header("Auth-token") String userToken, @Query("code") String code, @Query("talon") String talon);

    /**
     * The v4 phone verification needs a session token, while the v1 variant below identifies the
     * device by device_id instead.
     */
    @POST("./v4/phone/verify")
    Single<BooleanResult> phoneVerify(@Header("Auth-token") String userToken, @Query("via") String via, @Query("phone") String phone);

    @POST("./v1/phone/verify")
    Single<PhoneVerificationResponse> phoneVerifyWithDeviceId(@Query("phone") String phone,
                                                              @Query("device_id") String deviceId,
                                                              @Query("via") String via);

    /**
     * Code verification has two forms: v4 with a token and query values, and v1 with a lead
     * verification object serialized as the body.
     */
    @POST("./v4/verify/code")
    Single<CodeVerificationResult> verifyCode(@Header("Auth-token") String userToken, @Query("phone") String phone, @Query("code") String code);

    @POST("./v1/verify/code")
    Single<LeadVerificationResult> verifyCodeWithLeadData(@Body LeadVerificationRequest leadVerificationRequest);

    /**
     * price is a Long, so amounts above the int range can be sent.
     */
    @POST("./v4/property/offer")
    Call<SingleDialogResult> postOfferToProperty(@Header("Auth-token") String userToken, @Query("property_id") Integer id, @Query("price") Long price, @Query("text") String text);

    /**
     * Mixes a List and an int array, but both encode the same way: licenses [1, 2] and categories
     * {5} give licenses_ids[]=1&licenses_ids[]=2&forum_categories[]=5.
     */
    @POST("./v4/lead/info")
    Single<BooleanResult> setLeadInfo(@Header("Auth-token") String userToken, @Query("experience_level") Integer experienceLevelId,
                                                @Query("investment_objective") Integer investObjectiveId,
                                                @Query("licenses_ids[]") List<Integer> licenseIds,
                                                @Query("forum_categories[]") int[] forumCategories);

    @POST("./v3/user/settings/profile")
    Call<BooleanResult> setMobilePhoneNumber(@Header("Auth-token") String userToken, @Query("phone") String phone);

    @GET("./v4/property/actions")
    Call<PropertyActionsResult> getCTAButtons(@Header("Auth-token") String userToken);

    /**
     * PATCH ./v4/property is shared with changeOldProperty; this call sends only id and status_id.
     */
    @PATCH("./v4/property")
    Call<SinglePropertyResult> changePropertyStatus(@Header("Auth-token") String loginToken, @Query("id") Integer propertyId, @Query("status_id") Integer newStatusId);

    @DELETE("./v4/property")
    Call<BooleanResult> deleteProperty(@Header("Auth-token") String loginToken, @Query("id") Integer propertyId);

    /**
     * Experience level is read with GET and written with POST on the same v5 deals path.
     */
    @GET("./v5/deals/done")
    Single<ExperienceResult> getExperienceLevel(@Header("Auth-token") String token);

    @POST("./v5/deals/done")
    Single<BooleanResultKt> setExperienceLevel(@Header("Auth-token") String token,
                                               @Query("exp_level") Integer experienceLevelResult);

    /**
     * The property id is a primitive int and always sent, while any null attribute is left out.
     * The Java argument total_rent is sent under the query name total_rents, as in
     * postingNewProperty.
     */
    @PATCH("./v4/property")
    Call<SinglePropertyResult> changeOldProperty(@Header("Auth-token") String userToken, @Query("id") int id, @Query("address") String address, @Query("location") String location, @Query("type") String type,
                                                 @Query("zip") Integer zip, @Query("bath") Integer bath, @Query("beds") Integer beds, @Query("sqft") Integer sqft, @Query("arv") Integer arv,
                                                 @Query("price") Integer price, @Query("description") String description, @Query("land_type_id") Integer land_type_id, @Query("owner_role_id") Integer owner_role_id,
                                                 @Query("acres") Double acres, @Query("units") Integer units, @Query("commercial_type_id") Integer commercial_type_id, @Query("occ_rate") Integer occ_rate,
                                                 @Query("total_rents") Integer total_rent, @Query("tag_line") String tag_line);

}
