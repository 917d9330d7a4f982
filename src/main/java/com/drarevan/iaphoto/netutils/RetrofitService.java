/*
 * Declares the app's HTTP API as a Retrofit interface. The proxy for it is built in RetrofitUtil.
 * Each call returns a cold RxJava Observable: the request is sent only when the Observable is
 * subscribed, and the reply is parsed into a BaseBean wrapping the method's payload type. Apart
 * from the four upload methods, every method posts a caller-built body to the relative path ".",
 * which resolves to the base URL itself. URL and HTTP method are therefore the same for all of
 * them, and the body is what tells the requests apart. Renaming a method changes nothing on the
 * wire.
 */
package com.drarevan.iaphoto.netutils;

import com.drarevan.iaphoto.appointment.bean.ActivityInfoBean;
import com.drarevan.iaphoto.appointment.bean.AlbumAddBean;
import com.drarevan.iaphoto.appointment.bean.AlbumBean;
import com.drarevan.iaphoto.appointment.bean.AlbumDetailsBean;
import com.drarevan.iaphoto.appointment.bean.AlbumElementInfoBean;
import com.drarevan.iaphoto.appointment.bean.AlbumInfoBean;
import com.drarevan.iaphoto.appointment.bean.AlbumPackageBean;
import com.drarevan.iaphoto.appointment.bean.AlbumSpecificationsBean;
import com.drarevan.iaphoto.appointment.bean.AlbumTypeBean;
import com.drarevan.iaphoto.appointment.bean.AllAlbumBean;
import com.drarevan.iaphoto.appointment.bean.BannerBean;
import com.drarevan.iaphoto.appointment.bean.DurationBean;
import com.drarevan.iaphoto.appointment.bean.FavoriteStoreBean;
import com.drarevan.iaphoto.appointment.bean.FollowBean;
import com.drarevan.iaphoto.appointment.bean.HotBean;
import com.drarevan.iaphoto.appointment.bean.LikesBean;
import com.drarevan.iaphoto.appointment.bean.MealDetailBean;
import com.drarevan.iaphoto.appointment.bean.MineBean;
import com.drarevan.iaphoto.appointment.bean.MyActivityBean;
import com.drarevan.iaphoto.appointment.bean.OrderDetailBean;
import com.drarevan.iaphoto.appointment.bean.OrderListBean;
import com.drarevan.iaphoto.appointment.bean.OrderResponseBean;
import com.drarevan.iaphoto.appointment.bean.PhotographAdveristBean;
import com.drarevan.iaphoto.appointment.bean.PortfolioBean;
import com.drarevan.iaphoto.appointment.bean.PortfolioInfoBean;
import com.drarevan.iaphoto.appointment.bean.ScheduleBean;
import com.drarevan.iaphoto.appointment.bean.ShootTypeBean;
import com.drarevan.iaphoto.appointment.bean.StoreEvaluation;
import com.drarevan.iaphoto.appointment.bean.StoreInfoBean;
import com.drarevan.iaphoto.appointment.bean.StoreMealInfo;
import com.drarevan.iaphoto.appointment.bean.TemplateBean;
import com.drarevan.iaphoto.appointment.bean.TemplateDetailBean;
import com.drarevan.iaphoto.appointment.bean.TemplateInfoBean;
import com.drarevan.iaphoto.appointment.bean.TemplateTypeBean;
import com.drarevan.iaphoto.appointment.bean.TimePickBean;
import com.drarevan.iaphoto.appointment.bean.UnAdjustBean;
import com.drarevan.iaphoto.appointment.bean.UploadImageBean;
import com.drarevan.iaphoto.appointment.bean.UploadPortfolio;
import com.drarevan.iaphoto.appointment.bean.UserHomepageInfoBean;
import com.drarevan.iaphoto.appointment.bean.WorkInformationBean;
import com.drarevan.iaphoto.circle.bean.ActivityDetailBean;
import com.drarevan.iaphoto.circle.bean.ActivityPhotoBean;
import com.drarevan.iaphoto.circle.bean.CircleBannerBean;
import com.drarevan.iaphoto.circle.bean.CreatePhotoLiveBean;
import com.drarevan.iaphoto.circle.bean.HomePhotoLiveBean;
import com.drarevan.iaphoto.circle.bean.LivePhotoBean;
import com.drarevan.iaphoto.circle.bean.LivePhotoNameBean;
import com.drarevan.iaphoto.circle.bean.LivePhotoUploadBackBean;
import com.drarevan.iaphoto.circle.bean.PersonManageBean;
import com.drarevan.iaphoto.circle.bean.PhotoLiveInfoDetailBean;
import com.drarevan.iaphoto.circle.bean.PhotoLiveTitleGroupBean;
import com.drarevan.iaphoto.circle.bean.PhotographerBean;
import com.drarevan.iaphoto.circle.bean.SponsorDetailBean;
import com.drarevan.iaphoto.circle.bean.SponsorListBean;
import com.drarevan.iaphoto.netutils.bean.AuthroizeStatusBean;
import com.drarevan.iaphoto.netutils.bean.BaseBean;
import com.drarevan.iaphoto.netutils.bean.OrderDiscountBean;
import com.drarevan.iaphoto.netutils.bean.ShootBannerBean;
import com.drarevan.iaphoto.netutils.bean.ShootProdInfoBean;
import com.drarevan.iaphoto.square.bean.CloudPhotoBean;
import com.drarevan.iaphoto.square.bean.CloudPhotoTypeBean;
import com.drarevan.iaphoto.square.bean.CommentInfoBean;
import com.drarevan.iaphoto.square.bean.CommentInfoListBean;
import com.drarevan.iaphoto.square.bean.CommentReplyInfoBean;
import com.drarevan.iaphoto.square.bean.HotTopicBean;
import com.drarevan.iaphoto.square.bean.PayResultBean;
import com.drarevan.iaphoto.square.bean.SearchHistoryBean;
import com.drarevan.iaphoto.square.bean.SquareContentBean;
import com.drarevan.iaphoto.square.bean.SquareTypeHopicBean;
import com.drarevan.iaphoto.square.bean.SquareWorksDetailBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

@SuppressWarnings("NullableProblems")
public interface RetrofitService {

    /**
     * Gson builds the BaseBean's payload from the method's generic return type. The server must
     * send an object where a bean is declared and an array where a List is declared. A mismatch
     * shows up as onError on the Observable, not as an exception at the call site.
     */
    @POST(".")
    Observable<BaseBean<UnAdjustBean>> getUnAdjustPage(@Body RequestBody body);


    /**
     * The schedule comes back as a list, so the payload must be a JSON array. getUnAdjustPage
     * above expects a single object instead.
     */
    @POST(".")
    Observable<BaseBean<List<ScheduleBean>>> getSchedule(@Body RequestBody body);

    /**
     * Methods with a String payload take the value as text. A number is still read as its text,
     * but a JSON object or array in that place fails to parse and reaches the subscriber as an
     * error.
     */
    @POST(".")
    Observable<BaseBean<String>> submitData(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<MineBean>> getMineInfo(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<SearchHistoryBean>>> searchHistory(@Body RequestBody body);

    /**
     * Uses the same endpoint and request type as the history lookup above; only the body decides
     * whether history is read or deleted.
     */
    @POST(".")
    Observable<BaseBean<String>> deleteSearchHistory(@Body RequestBody body);

    /**
     * getSquareContent, squareSearchResult, hotTopicContent, squareAttention and
     * getUserPortfolioContent all parse into SquareContentBean. A change to that class alters how
     * all five replies are read.
     */
    @POST(".")
    Observable<BaseBean<SquareContentBean>> getSquareContent(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<HotTopicBean>>> squareHotTopic(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<CloudPhotoTypeBean>>> getCloudPhotoType(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<CloudPhotoBean>>> getCloudPhoto(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<SquareContentBean>> squareSearchResult(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<SquareContentBean>> hotTopicContent(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<SquareContentBean>> squareAttention(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<SquareContentBean>> getUserPortfolioContent(@Body RequestBody body);

    /**
     * The single comment info here and the reply list from commentReply use different payload
     * classes, so each caller must use the matching bean.
     */
    @POST(".")
    Observable<BaseBean<CommentInfoBean>> getCommentInfo(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<ActivityInfoBean>>> getActivityInfo(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<SquareWorksDetailBean>> getSquareContentDetail(@Body RequestBody body);

    /**
     * getPraise and praise both yield an Integer payload. Gson accepts a JSON number or a numeric
     * string here; anything else makes the Observable emit an error.
     */
    @POST(".")
    Observable<BaseBean<Integer>> getPraise(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<Integer>> praise(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<TemplateBean>> getTemplate(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<CommentReplyInfoBean>> getCommentReplyInfo(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<CommentInfoListBean>> commentReply(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> getCoupon(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> userComplain(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> worksCollect(@Body RequestBody body);

    /**
     * Banner lists from getBanner, getCircleBanner and getShootBanner use three different payload
     * classes, even though all three go to the same endpoint.
     */
    @POST(".")
    Observable<BaseBean<List<BannerBean>>> getBanner(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<FavoriteStoreBean>> getFavoriteStore(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> getFeedback(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<SquareTypeHopicBean>> squareTypeHotic(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> getSmsCode(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<DurationBean>>> getDurationInfo(@Body RequestBody body);

    @Multipart
    @POST("image")
    Observable<BaseBean<UploadImageBean>> uploadSingleImage(@Part MultipartBody.Part file);

    /**
     * Each list element becomes one part of a single multipart request to "much_image". An empty
     * list fails, because OkHttp will not build a multipart body with no parts.
     */
    @Multipart
    @POST("much_image")
    Observable<BaseBean<List<String>>> uploadImage(@Part List<MultipartBody.Part> files);

    /**
     * This overload of uploadImage sends the same kind of part list to "live_img". Each map entry
     * is appended to the URL as a URL-encoded query parameter. Retrofit rejects a null map, key or
     * value. The reply is a list of LivePhotoUploadBackBean instead of plain strings.
     */
    @Multipart
    @POST("live_img")
    Observable<BaseBean<List<LivePhotoUploadBackBean>>> uploadImage(@Part List<MultipartBody.Part> files,
                                                                    @QueryMap Map<String, String> params);

    /**
     * Not multipart despite the upload name: the caller supplies the whole body, which is posted
     * as-is to "more_image".
     */
    @POST("more_image")
    Observable<BaseBean<List<UploadPortfolio>>> uploadMoreImage(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<TimePickBean>>> getTimePickInfo(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> submitEvaluate(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<HotBean>> getHotBean(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<HomePhotoLiveBean>>> getHomePhotoLive(@Body RequestBody body);

    /**
     * createPhotoLiveList and participatePhotoLiveList parse into the same CreatePhotoLiveBean
     * list; the body decides which list the server returns.
     */
    @POST(".")
    Observable<BaseBean<List<CreatePhotoLiveBean>>> createPhotoLiveList(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<CreatePhotoLiveBean>>> participatePhotoLiveList(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> createPhotoLive(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> inviteCodeLive(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> photographerJoinLive(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> deleteLiveTitle(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> editLiveTitleLocation(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<PersonManageBean>> getLiveCode(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<PhotoLiveTitleGroupBean>> getLiveTitleGroup(@Body RequestBody body);

    /**
     * The images of a group arrive in a single LivePhotoBean object, not as a list.
     */
    @POST(".")
    Observable<BaseBean<LivePhotoBean>> getLivePhotoGroupImages(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> photoGroupLinked(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> contentEdit(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<CircleBannerBean>>> getCircleBanner(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<TemplateInfoBean>>> getTemplateInfo(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> addLiveTitle(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<UserHomepageInfoBean>> geUserHomepageInfo(@Body RequestBody body);

    /**
     * getPortfolio returns a list of PortfolioBean, while getPortfolioInfo further down returns
     * one PortfolioInfoBean, so the two need different response handling.
     */
    @POST(".")
    Observable<BaseBean<List<PortfolioBean>>> getPortfolio(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<TemplateDetailBean>> getTemplateDetail(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> albumPhotoUpload(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> delPortfolio(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<MealDetailBean>> getMealDetail(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<PortfolioInfoBean>> getPortfolioInfo(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<AlbumTypeBean>>> getAlbumType(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<TemplateTypeBean>>> getTemplateType(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> adjustOrder(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<StoreMealInfo>> getStoreMeal(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<FollowBean>> getFollow(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<LikesBean>> getLikes(@Body RequestBody body);

    /**
     * The authorisation result is parsed into AuthroizeStatusBean. Callers read the status from
     * that object, not from a String payload.
     */
    @POST(".")
    Observable<BaseBean<AuthroizeStatusBean>> authorizeLogin(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> deleteUserInfo(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<AlbumElementInfoBean>> getAlbumElementInfo(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<AlbumPackageBean>> getAlbumPackage(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<AlbumInfoBean>> getAlubmInfo(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<AlbumSpecificationsBean>> albumSpecifications(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<StoreEvaluation>> getStoreEvaluation(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<AlbumBean>> getAlbum(@Body RequestBody body);

    /**
     * albumAdd returns an AlbumAddBean object, unlike most write calls here, which return a String
     * payload.
     */
    @POST(".")
    Observable<BaseBean<AlbumAddBean>> albumAdd(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<AlbumDetailsBean>> getAlubmDetails(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<AllAlbumBean>>> getAllAlbum(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<List<MyActivityBean>>> getMyActivity(@Body RequestBody body);

    /**
     * The order calls share payload types: createOrder and orderPay both yield OrderResponseBean,
     * and getOrderDetail and getOrderDetails both yield OrderDetailBean. Only the body separates
     * each pair.
     */
    @POST(".")
    Observable<BaseBean<OrderListBean>> getOrderList(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<OrderDiscountBean>> getOrderDiscount(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<OrderDetailBean>> getOrderDetail(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<OrderResponseBean>> createOrder(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<OrderDetailBean>> getOrderDetails(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<OrderResponseBean>> orderPay(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> cancelOrder(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> authPhotograph(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<PhotographerBean>> queryPhotographer(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> attentionCancle(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<ActivityPhotoBean>> activityPhoto(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> plazaDelete(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> browseCount(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> tmpImageEdit(@Body RequestBody body);

    /**
     * The payment outcome is parsed into PayResultBean. This is a separate type from the
     * OrderResponseBean returned by orderPay.
     */
    @POST(".")
    Observable<BaseBean<PayResultBean>> getPayResult(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> cancleActivity(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> quitActivity(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> registrationActivity(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<WorkInformationBean>> getWorkInformation(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<ShootTypeBean>> getShootTypeStyle(@Body RequestBody body);

    /**
     * Parses into the same ActivityInfoBean list as getActivityInfo, so both screens can share
     * list handling.
     */
    @POST(".")
    Observable<BaseBean<List<ActivityInfoBean>>> getRecommendAcitivity(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<SponsorListBean>> sponsorList(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<SponsorDetailBean>> sponsorDetail(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<ActivityDetailBean>> activityDetail(@Body RequestBody body);

    /**
     * Live details are read through getLiveInfoDetail and written back through editLiveInfo. The
     * write returns only a String payload, so callers must re-fetch to see the stored state.
     */
    @POST(".")
    Observable<BaseBean<PhotoLiveInfoDetailBean>> getLiveInfoDetail(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> editLiveInfo(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<StoreInfoBean>> getStoreInfo(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> deleteLivePhoto(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<ShootBannerBean>> getShootBanner(@Body RequestBody body);

    /**
     * getYPSearchResult and getShootProdInfo both parse into ShootProdInfoBean.
     */
    @POST(".")
    Observable<BaseBean<ShootProdInfoBean>> getYPSearchResult(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<ShootProdInfoBean>> getShootProdInfo(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<LivePhotoNameBean>> getLivePhotosName(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<String>> releaseEssayPhoto(@Body RequestBody body);

    @POST(".")
    Observable<BaseBean<PhotographAdveristBean>> getPhotographAdverist(@Body RequestBody body);
}
