package app.api

import M7.a_2
import M7.o_2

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
import com.net.httpworker.entity.SystemConfigData
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.UserToken
import com.net.httpworker.entity.VipTaskData
import com.net.httpworker.entity.yx.BannerResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Call

/**
 * Return shapes differ between methods: some give a nullable Observable, some a non-null one.
 * /v1/user/profile is declared twice, once as an Observable and once as a retrofit2 Call, which
 * can be executed synchronously or cancelled directly. Check each signature before chaining on the
 * result.
 */
interface UserApi {

    /**
     * Both day-box calls return nullable Observables. open_box decodes DayBoxData, not the
     * DayBoxConfig type returned here.
     */
    @o_2("/v1/user/task/box_config")
    fun fetchDayBoxConfig(@a_2 args: RequestBody?): Observable<BaseResponse<DayBoxConfig>>?

    //用户开宝箱获取详情
    @o_2("/v1/user/task/open_box")
    fun openDayBox(@a_2 args: RequestBody?): Observable<BaseResponse<DayBoxData>>?

    @o_2("v1/user/popWindow")
    fun fetchPopWindow(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * The callback report and the fetch below share the getFirebaseV2 prefix but are separate
     * endpoints. Only the fetch decodes a typed payload.
     */
    @o_2("v1/user/getFirebaseV2CallBack")
    fun reportFirebaseCallback(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>

    @o_2("v1/user/getFirebaseV2")
    fun fetchFirebaseV2(@a_2 args: RequestBody?): Observable<BaseResponse<ReportFirebaseV2>>

    /**
     * 绑定邀请码
     */
    @o_2("v1/user/bind_invite_code")
    fun bindInviteCode(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * banner
     */
    @o_2("v1/user/list/banner")
    fun fetchBanners(@a_2 args: RequestBody): Observable<BaseResponse<BannerResponse>>

    /**
     * like_me and like both decode into LikeVisitorData, so one parser serves both lists.
     */
    @o_2("/v1/anchor/list/like_me")
    fun fetchLikeMeList(@a_2 args: RequestBody?): Observable<BaseResponse<LikeVisitorData>>

    @o_2("/v1/anchor/list/like")
    fun fetchLikeList(@a_2 args: RequestBody?): Observable<BaseResponse<LikeVisitorData>>

    @o_2("/v1/anchor/list/close_call")
    fun fetchCloseCallAnchors(@a_2 args: RequestBody?): Observable<BaseResponse<RecommendAnchorData>>

    /**
     *  卡片记录接口
     */
    @o_2("/v1/user/card/list_order")
    fun fetchCardOrders(@a_2 args: RequestBody?): Observable<BaseResponse<PlayHistoryEntity>>

    /**
     * Adding a card order returns BlurMsgEntity, the same type as the unlocked video list, rather
     * than an untyped Any.
     */
    @o_2("/v1/user/card/add_order")
    fun addCardOrder(@a_2 args: RequestBody?): Observable<BaseResponse<BlurMsgEntity>>

    @o_2("/v1/user/card/no_thank")
    fun dismissCardPrompt(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 已解锁卡片列表
     */
    @o_2("/v1/user/card/unlock_video_list")
    fun fetchUnlockVideoList(@a_2 args: RequestBody?): Observable<BaseResponse<BlurMsgEntity>>

    @o_2("/v1/constellation/my_constellation_list")
    fun fetchMyConstellationList(@a_2 args: RequestBody?): Observable<BaseResponse<AnchorListData>>

    @o_2("/v1/user/answer_script/v2")
    fun fetchAnswerScript(@a_2 args: RequestBody?): Observable<BaseResponse<StoryRespond>>

    @o_2("/v1/user/intimacy_explain")
    fun fetchIntimacyExplain(@a_2 args: RequestBody?): Observable<BaseResponse<IntimacyExplain>>

    @o_2("/v1/user/all_intimacy_user_v2")
    fun fetchAllIntimacyUsers(@a_2 args: RequestBody?): Observable<BaseResponse<IntimacyUser>>

    /**
     * 注销接口
     */
    @o_2("/v1/user/destroy")
    fun destroyUser(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * Fetching and setting the language both return nullable Observables, so both results need a
     * null check.
     */
    @o_2("/v1/user/language/getNew")
    fun fetchNewLanguages(@a_2 args: RequestBody?): Observable<BaseResponse<FavLanguage>>?

    @o_2("/v1/user/language/set")
    fun setLanguage(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>?

    //用户停留信息上报
    @o_2("/v1/user/stay")
    fun reportStay(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>

    @o_2("/v1/user/fcmcode")
    fun reportFcmCode(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * accountLogin and socialLogin below decode the same UserData as this call, so one handler can
     * read all three results.
     */
    @o_2("/v1/user/info")
    open fun fetchUserInfo(@a_2 args: RequestBody?): Observable<BaseResponse<UserData>>?

    @o_2("/v1/profile/like")
    open fun likeProfile(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>?

    @o_2("/v1/user/accountLogin")
    open fun loginWithAccount(@a_2 args: RequestBody?): Observable<BaseResponse<UserData>>?

    @o_2("/v1/user/socialLogin")
    open fun loginWithSocial(@a_2 args: RequestBody?): Observable<BaseResponse<UserData>>?

    @o_2("/v1/user/account")
    open fun fetchAccount(@a_2 args: RequestBody?): Observable<BaseResponse<AccountData>>?

    @o_2("/v1/user/update")
    open fun updateUser(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>?

    @o_2("/v1/user/block")
    open fun blockUser(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>?

    @o_2("/v1/user/block/check")
    open fun checkBlock(@a_2 args: RequestBody?): Observable<BaseResponse<Block>>?

    @o_2("/v1/user/block/list")
    open fun fetchBlockList(@a_2 args: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    @o_2("/v1/user/view/pay")
    open fun payForView(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>

    @o_2("/v1/user/online")
    open fun fetchOnlineStatus(@a_2 args: RequestBody?): Observable<BaseResponse<OnlineData>>?

    @o_2("/v1/user/viplimit_check")
    open fun checkVipLimit(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * /v1/config also prefixes the help config at the end of this interface. The two calls decode
     * different types.
     */
    @o_2("/v1/config")
    open fun fetchAppConfig(@a_2 args: RequestBody?): Observable<BaseResponse<AppConfigData>>?

    @o_2("/v1/user/system_setting")
    open fun fetchSystemSetting(@a_2 args: RequestBody?): Observable<BaseResponse<SystemConfigData>>?

    @o_2("/v1/user/profile")
    open fun fetchAnchorProfile(@a_2 args: RequestBody?): Observable<BaseResponse<AnchorData>>?

    @o_2("/v1/user/profile")
    open fun fetchAnchorProfileCall(@a_2 args: RequestBody?): Call<BaseResponse<AnchorData>>?

    @o_2("/v1/user/album/unlock")
    fun unlockAlbum(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>?

    @o_2("/v1/user/task/vip")
    fun fetchVipTask(@a_2 args: RequestBody?): Observable<BaseResponse<VipTaskData>>?

    @o_2("/v1/user/profit")
    open fun fetchProfit(@a_2 args: RequestBody?): Observable<BaseResponse<CallRecordData>>

    /**
     * This call is typed Any, while fetchVipTask above decodes VipTaskData. Only the fetch yields
     * task data.
     */
    @o_2("/v1/user/task/vip_receive")
    open fun receiveVipTask(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>?

    @o_2("/v1/user/ab/config")
    fun fetchAbConfig(@a_2 args: RequestBody?): Observable<BaseResponse<AbConfig>>?

    @o_2("/v1/user/levels/config")
    fun fetchLevelConfig(@a_2 args: RequestBody?): Observable<BaseResponse<LevelData>>?

    @o_2("/v1/user/add_friends")
    fun addFriends(@a_2 args: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * Unlike most neighbours, this method requires a non-null body.
     */
    @o_2("/v1/user/profile/marks")
    open fun fetchAnchorMarks(@a_2 args: RequestBody): Observable<BaseResponse<AnchorCommentEntity>>?

    @o_2("/v1/user/token")
    fun fetchUserToken(@a_2 args: RequestBody?): Observable<BaseResponse<UserToken>>

    @o_2("/v1/user/pwd")
    fun fetchPwdData(@a_2 args: RequestBody?): Observable<BaseResponse<PwdData>>

    /**
     * Recording an ad view returns a typed AdsViewData payload rather than Any.
     */
    @o_2("/v1/user/ad/view")
    fun recordAdView(@a_2 args: RequestBody?): Observable<BaseResponse<AdsViewData>>


    /**
     * 帮助页面配置
     */
    @o_2("/v1/config/help")
    fun fetchHelpConfig(@a_2 args: RequestBody?): Observable<BaseResponse<ServiceData>>
}
