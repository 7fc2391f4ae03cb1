/*
 * Declares the Retrofit endpoints for user accounts, login, anchor lists, cards, intimacy,
 * language, blocking, configuration, tasks and activity reports. Each Observable method posts the
 * caller's RequestBody and returns a cold RxJava stream that runs the HTTP call on subscription
 * and emits one BaseResponse. fetchAnchorProfileCall instead returns a Retrofit Call that the
 * caller runs directly. Many paths are bound twice under different names with the same model.
 * Paths with and without a leading slash resolve differently against the base URL.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AbConfig
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.AnchorCommentEntity
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.CallRecordData
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.entity.DayBoxData
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.IntimacyExplain
import com.net.httpworker.entity.IntimacyUser
import com.net.httpworker.entity.LevelData
import com.net.httpworker.entity.LikeVisitorData
import com.net.httpworker.entity.OnlineData
import com.net.httpworker.entity.PlayHistoryEntity
import com.net.httpworker.entity.PwdData
import com.net.httpworker.entity.RecommendAnchorData
import com.net.httpworker.entity.ReportFirebaseV2
import com.net.httpworker.entity.ServiceData
import com.net.httpworker.entity.StoryRespond
import com.net.httpworker.entity.UPInfo
import com.net.httpworker.entity.SystemConfigData
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.UserToken
import com.net.httpworker.entity.VipTaskData
import com.net.httpworker.entity.yx.BannerResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Call

/**
 * A trailing ? on an Observable return type exists only in the declared signature, but it forces
 * safe calls at every call site. A null RequestBody argument makes Retrofit fail the request
 * rather than post nothing.
 */
interface UserApi {

    /**
     * Reads the box configuration. openDayBox posts to open_box and parses the opened box as
     * DayBoxData, a separate model.
     */
    @POST("/v1/user/task/box_config")
    fun fetchDayBoxConfig(@Body args: RequestBody?): Observable<BaseResponse<DayBoxConfig>>?

    //用户开宝箱获取详情
    @POST("/v1/user/task/open_box")
    fun openDayBox(@Body args: RequestBody?): Observable<BaseResponse<DayBoxData>>?

    @POST("v1/user/popWindow")
    fun fetchPopWindow(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * Paths without a leading slash, here and in popWindow, getFirebaseV2, bind_invite_code and
     * list/banner, resolve relative to the base URL and keep any path segment it ends with. The
     * /v1 paths instead restart at the host root.
     */
    @POST("v1/user/getFirebaseV2CallBack")
    fun reportFirebaseCallback(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * This endpoint parses ReportFirebaseV2, while the callback endpoint above leaves its payload
     * untyped; the two paths differ only by the CallBack suffix.
     */
    @POST("v1/user/getFirebaseV2")
    fun fetchFirebaseV2(@Body args: RequestBody?): Observable<BaseResponse<ReportFirebaseV2>>

    /**
     * 绑定邀请码
     */
    @POST("v1/user/bind_invite_code")
    fun bindInviteCode(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * banner
     */
    @POST("v1/user/list/banner")
    fun fetchBanners(@Body args: RequestBody): Observable<BaseResponse<BannerResponse>>

    /**
     * getLikeVisitors further down shares this path and model, so a path change must be made in
     * both methods.
     */
    @POST("/v1/anchor/list/like_me")
    fun fetchLikeMeList(@Body args: RequestBody?): Observable<BaseResponse<LikeVisitorData>>

    /**
     * getLike further down repeats this path and LikeVisitorData model.
     */
    @POST("/v1/anchor/list/like")
    fun fetchLikeList(@Body args: RequestBody?): Observable<BaseResponse<LikeVisitorData>>

    /**
     * This reply is parsed as RecommendAnchorData rather than the LikeVisitorData of the two lists
     * above, although all three sit under /v1/anchor/list.
     */
    @POST("/v1/anchor/list/close_call")
    fun fetchCloseCallAnchors(@Body args: RequestBody?): Observable<BaseResponse<RecommendAnchorData>>

    /**
     *  卡片记录接口
     */
    @POST("/v1/user/card/list_order")
    fun fetchCardOrders(@Body args: RequestBody?): Observable<BaseResponse<PlayHistoryEntity>>

    /**
     * Adding a card order returns a BlurMsgEntity, the same model as the unlocked-video list, not
     * an order record.
     */
    @POST("/v1/user/card/add_order")
    fun addCardOrder(@Body args: RequestBody?): Observable<BaseResponse<BlurMsgEntity>>

    /**
     * Posts to no_thank. The reply payload is untyped, so only the response wrapper carries usable
     * fields.
     */
    @POST("/v1/user/card/no_thank")
    fun dismissCardPrompt(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 已解锁卡片列表
     */
    @POST("/v1/user/card/unlock_video_list")
    fun fetchUnlockVideoList(@Body args: RequestBody?): Observable<BaseResponse<BlurMsgEntity>>

    /**
     * matchHistory, just below, posts to this same constellation path and parses the same
     * AnchorListData. Both names send an identical request.
     */
    @POST("/v1/constellation/my_constellation_list")
    fun fetchMyConstellationList(@Body args: RequestBody?): Observable<BaseResponse<AnchorListData>>

    @POST("/v1/constellation/my_constellation_list")
    fun matchHistory(@Body args: RequestBody?): Observable<BaseResponse<AnchorListData>>

    /**
     * answerStoryOption at the end posts to this same answer_script/v2 path and parses
     * StoryRespond.
     */
    @POST("/v1/user/answer_script/v2")
    fun fetchAnswerScript(@Body args: RequestBody?): Observable<BaseResponse<StoryRespond>>

    /**
     * getIntimacyExplain and getIntimacyValue further down repeat this path and the next one, with
     * the same models.
     */
    @POST("/v1/user/intimacy_explain")
    fun fetchIntimacyExplain(@Body args: RequestBody?): Observable<BaseResponse<IntimacyExplain>>

    @POST("/v1/user/all_intimacy_user_v2")
    fun fetchAllIntimacyUsers(@Body args: RequestBody?): Observable<BaseResponse<IntimacyUser>>

    /**
     * 注销接口
     */
    @POST("/v1/user/destroy")
    fun destroyUser(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * Both language calls declare nullable Observables, so callers must guard the result before
     * subscribing.
     */
    @POST("/v1/user/language/getNew")
    fun fetchNewLanguages(@Body args: RequestBody?): Observable<BaseResponse<FavLanguage>>?

    @POST("/v1/user/language/set")
    fun setLanguage(@Body args: RequestBody?): Observable<BaseResponse<Any>>?

    //用户停留信息上报
    @POST("/v1/user/stay")
    fun reportStay(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * These reporting calls leave the reply untyped, so a subscriber learns only whether the
     * request and response wrapper succeeded.
     */
    @POST("/v1/user/page_location")
    fun reportPageLocation(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/user/fcmcode")
    fun reportFcmCode(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * In this block, fetchAccount and accountInfo share one path, and updateUser and setBirthday
     * share another. Of the update pair, only setBirthday returns a non-nullable type, so its
     * callers skip the safe call. likeProfile repeats the ProfileLikeApi path here with a nullable
     * result.
     */
    @POST("/v1/user/info")
    open fun fetchUserInfo(@Body args: RequestBody?): Observable<BaseResponse<UserData>>?

    @POST("/v1/profile/like")
    open fun likeProfile(@Body args: RequestBody?): Observable<BaseResponse<Any>>?

    @POST("/v1/user/accountLogin")
    open fun loginWithAccount(@Body args: RequestBody?): Observable<BaseResponse<UserData>>?

    @POST("/v1/user/socialLogin")
    open fun loginWithSocial(@Body args: RequestBody?): Observable<BaseResponse<UserData>>?

    @POST("/v1/user/account")
    open fun fetchAccount(@Body args: RequestBody?): Observable<BaseResponse<AccountData>>?

    @POST("/v1/user/account")
    fun accountInfo(@Body args: RequestBody?): Observable<BaseResponse<AccountData>>?

    @POST("/v1/user/update")
    open fun updateUser(@Body args: RequestBody?): Observable<BaseResponse<Any>>?

    @POST("/v1/user/update")
    fun setBirthday(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * A block check parses into Block, while the block list reuses AnchorListData. payForView's
     * view/pay path is bound again by queryInfo further down.
     */
    @POST("/v1/user/block")
    open fun blockUser(@Body args: RequestBody?): Observable<BaseResponse<Any>>?

    @POST("/v1/user/block/check")
    open fun checkBlock(@Body args: RequestBody?): Observable<BaseResponse<Block>>?

    @POST("/v1/user/block/list")
    open fun fetchBlockList(@Body args: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    @POST("/v1/user/view/pay")
    open fun payForView(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * The VIP limit check that follows returns an untyped payload, so its outcome is carried only
     * by the response wrapper.
     */
    @POST("/v1/user/online")
    open fun fetchOnlineStatus(@Body args: RequestBody?): Observable<BaseResponse<OnlineData>>?

    @POST("/v1/user/viplimit_check")
    open fun checkVipLimit(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * /v1/config sits outside /v1/user. The profile path below is bound twice: as an Observable,
     * and as fetchAnchorProfileCall returning a Retrofit Call. That Call runs only through
     * execute, which blocks the calling thread, or through enqueue. It can be run once, so a retry
     * needs clone.
     */
    @POST("/v1/config")
    open fun fetchAppConfig(@Body args: RequestBody?): Observable<BaseResponse<AppConfigData>>?

    @POST("/v1/user/system_setting")
    open fun fetchSystemSetting(@Body args: RequestBody?): Observable<BaseResponse<SystemConfigData>>?

    @POST("/v1/user/profile")
    open fun fetchAnchorProfile(@Body args: RequestBody?): Observable<BaseResponse<AnchorData>>?

    @POST("/v1/user/profile")
    open fun fetchAnchorProfileCall(@Body args: RequestBody?): Call<BaseResponse<AnchorData>>?

    @POST("/v1/user/album/unlock")
    fun unlockAlbum(@Body args: RequestBody?): Observable<BaseResponse<Any>>?

    @POST("/v1/user/task/vip")
    fun fetchVipTask(@Body args: RequestBody?): Observable<BaseResponse<VipTaskData>>?

    @POST("/v1/user/task/vip")
    fun diamondTask(@Body args: RequestBody?): Observable<BaseResponse<VipTaskData>>?

    @POST("/v1/user/profit")
    open fun fetchProfit(@Body args: RequestBody?): Observable<BaseResponse<CallRecordData>>

    /**
     * receiveVipTask and receiveDiamonds post the same vip_receive path, just as fetchVipTask and
     * diamondTask above share task/vip. The diamond-named methods therefore send exactly the same
     * requests as the VIP ones.
     */
    @POST("/v1/user/task/vip_receive")
    open fun receiveVipTask(@Body args: RequestBody?): Observable<BaseResponse<Any>>?

    @POST("/v1/user/task/vip_receive")
    fun receiveDiamonds(@Body args: RequestBody?): Observable<BaseResponse<Any>>?

    @POST("/v1/user/ab/config")
    fun fetchAbConfig(@Body args: RequestBody?): Observable<BaseResponse<AbConfig>>?

    @POST("/v1/user/levels/config")
    fun fetchLevelConfig(@Body args: RequestBody?): Observable<BaseResponse<LevelData>>?

    @POST("/v1/user/add_friends")
    fun addFriends(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * Unlike most methods here, this one takes a non-null RequestBody, so Kotlin callers cannot
     * pass null at all.
     */
    @POST("/v1/user/profile/marks")
    open fun fetchAnchorMarks(@Body args: RequestBody): Observable<BaseResponse<AnchorCommentEntity>>?

    @POST("/v1/user/token")
    fun fetchUserToken(@Body args: RequestBody?): Observable<BaseResponse<UserToken>>

    /**
     * Parses the reply as PwdData. The ad-view call below parses AdsViewData, so recording a view
     * also returns data.
     */
    @POST("/v1/user/pwd")
    fun fetchPwdData(@Body args: RequestBody?): Observable<BaseResponse<PwdData>>

    @POST("/v1/user/ad/view")
    fun recordAdView(@Body args: RequestBody?): Observable<BaseResponse<AdsViewData>>


    /**
     * 帮助页面配置
     */
    @POST("/v1/config/help")
    fun fetchHelpConfig(@Body args: RequestBody?): Observable<BaseResponse<ServiceData>>

    /** Update check: the latest version (UPInfo), compared with the installed one (DispatchCallback kind 18). */
    /** Server gate for a paid or limited action; query_type 3 locked album, 4 country filter, 5 message tab, 8 coin store. */
    @POST("/v1/user/view/pay")
    fun queryInfo(@Body args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * Posts to update_check and parses the reply as UPInfo. Any country code travels only inside
     * the caller's body.
     */
    @POST("/v1/user/update_check")
    fun updateCountryCode(@Body args: RequestBody?): Observable<BaseResponse<UPInfo>>

    /**
     * Each method from here to the end repeats an earlier path and model under another name:
     * getLikeVisitors matches fetchLikeMeList, and getLike matches fetchLikeList.
     */
    @POST("/v1/anchor/list/like_me")
    fun getLikeVisitors(@Body args: RequestBody?): Observable<BaseResponse<LikeVisitorData>>

    @POST("/v1/anchor/list/like")
    fun getLike(@Body args: RequestBody?): Observable<BaseResponse<LikeVisitorData>>

    /**
     * getHistoryRecords and getUnlockVideos mirror fetchCardOrders and fetchUnlockVideoList, with
     * the same PlayHistoryEntity and BlurMsgEntity models.
     */
    @POST("/v1/user/card/list_order")
    fun getHistoryRecords(@Body args: RequestBody?): Observable<BaseResponse<PlayHistoryEntity>>

    @POST("/v1/user/card/unlock_video_list")
    fun getUnlockVideos(@Body args: RequestBody?): Observable<BaseResponse<BlurMsgEntity>>

    /**
     * getIntimacyExplain and getIntimacyValue send the same requests as fetchIntimacyExplain and
     * fetchAllIntimacyUsers.
     */
    @POST("/v1/user/intimacy_explain")
    fun getIntimacyExplain(@Body args: RequestBody?): Observable<BaseResponse<IntimacyExplain>>

    @POST("/v1/user/all_intimacy_user_v2")
    fun getIntimacyValue(@Body args: RequestBody?): Observable<BaseResponse<IntimacyUser>>

    /**
     * Despite its name, this sends the same answer_script/v2 request as fetchAnswerScript. Any
     * chosen option can only travel in the caller's body.
     */
    @POST("/v1/user/answer_script/v2")
    fun answerStoryOption(@Body args: RequestBody?): Observable<BaseResponse<StoryRespond>>
}
