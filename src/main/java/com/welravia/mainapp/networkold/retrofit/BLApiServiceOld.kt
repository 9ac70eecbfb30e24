/*
 * Declares the Retrofit endpoints the app calls for sign-in, the latest mobile version, bulletin
 * board postings, access points, repair requests and front desk instructions. Each method returns
 * an RxJava Single that sends its request only when subscribed, then emits the converted response
 * body once or fails with the error, such as an HttpException on a non-2xx status. The paths have
 * no leading slash, so they resolve under the path of the base URL given to create. Several
 * replies are typed as loose maps, so callers read their keys by name.
 */
package com.welravia.mainapp.networkold.retrofit

import com.welravia.mainapp.buildings.model.UserAuthorization
import com.welravia.mainapp.bulletinboard.model.*
import com.welravia.mainapp.core.model.MobileVersionInfo
import com.welravia.mainapp.home.view.adapters.AccessPointItem
import com.welravia.mainapp.network.Webservice
import io.reactivex.Single
import retrofit2.http.*

interface BLApiServiceOld {
    // Form-encoded, so username and password travel as fields in the request body rather than in
    // the URL.
    @FormUrlEncoded
    @POST("GetUserAuthorization")
    fun getUserAuthorization(@Field("username") username: String, @Field("password") password: String): Single<UserAuthorization>

    @GET("GetLatestMobileVersion")
    fun getLatestMobileVersion(@Query("platform") platform: Int): Single<MobileVersionInfo>

    @GET("BulletinBoard/Categories")
    fun getCategories(): Single<List<BulletinBoardCategory>>

    @GET("BulletinBoard/CategoryTypes")
    fun getCategoryTypes(): Single<List<BulletinBoardCategoryType>>

    @GET("BulletinBoard/Disclaimer")
    fun getDisclaimer(): Single<Map<String, String>>

    // Retrofit leaves out any query parameter whose value is null, so either filter can be dropped
    // by passing null.
    @GET("BulletinBoard/Postings")
    fun getPostings(@Query("categoryId") categoryId: String?, @Query("typeId") typeId: String?): Single<List<BulletinBoardPosting>>

    @POST("BulletinBoard/Postings")
    fun createPosting(@Body posting: Map<String, String?>): Single<BulletinBoardPosting>

    @POST("BulletinBoard/Postings/{id}")
    fun editPosting(@Path("id") id: String, @Body posting: Map<String, String?>): Single<BulletinBoardPosting>

    @POST("BulletinBoard/Postings/{id}/Like")
    fun likePosting(@Path("id") id: String): Single<BulletinBoardPosting>

    @POST("BulletinBoard/Postings/{id}/Read")
    fun readPosting(@Path("id") id: String): Single<BulletinBoardPosting>

    @DELETE("BulletinBoard/Postings/{id}")
    fun deletePosting(@Path("id") id: String): Single<Map<String, Any>>

    @GET("AccessPoints")
    fun getAccessPoints(): Single<List<AccessPointItem>>

    @POST("AccessPoints/{id}/Open")
    fun openAccessPoint(@Path("id") id: String): Single<Map<String, Any>>

    @POST("RepairRequests")
    fun submitRepairRequest(@Body request: Map<String, String>): Single<Map<String, Any>>

    @POST("FrontDeskInstructions")
    fun submitFdi(@Body instruction: Map<String, String>): Single<Map<String, Any>>

    companion object {
        fun create(baseUrl: String): BLApiServiceOld = Webservice.retrofit(baseUrl).create(BLApiServiceOld::class.java)
    }
}
