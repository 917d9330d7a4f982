/*
 * Wraps each remote call in a static helper that takes a request built by the caller, starts the
 * call, and reports the typed result to the caller's observer. Every method follows one path.
 * RetrofitUtil.getInstance() supplies the service object, and its matching method turns the OkHttp
 * RequestBody or multipart parts into a stream of the typed bean. compose then applies the
 * transformer that RxHelper.observableIO2Main builds from the caller's Context, and subscribe
 * attaches the SubscriberObserver. The class keeps no fields, so the helpers share no state and
 * may be called in any order. Results and stream errors reach the caller only through the
 * observer, because every method returns void.
 */
package com.drarevan.iaphoto.netutils;

import android.content.Context;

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

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds only static forwarding methods and no fields. To add an endpoint, add a method to the
 * object RetrofitUtil.getInstance() returns and a wrapper here. The wrapper must use the same type
 * in three places: the call's result, the RxHelper type witness and the observer's type argument.
 */
public class RequestUtil {

    /**
     * 权限验证
     */
    public static void authorizeLogin(Context context, RequestBody requestBody, SubscriberObserver<AuthroizeStatusBean> subscriberObserver) {
        // Request, transform with the context, subscribe: the same three steps every wrapper below
        // uses, written on one line. The AuthroizeStatusBean type, spelled as it is declared, must
        // be identical in the RxHelper witness and the observer, or the chain does not compile.
        RetrofitUtil.getInstance().authorizeLogin(requestBody).compose(RxHelper.<AuthroizeStatusBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    /**
     * The wrapper's name differs from the service method it calls, getShootTypeStyle. Look for
     * that name, not this one, when tracing the endpoint. The observer gets a single
     * ShootTypeBean, not a list.
     */
    public static void getTypeStyle(Context context, RequestBody requestBody, SubscriberObserver<ShootTypeBean> subscriberObserver) {
        // RetrofitUtil.getInstance() is looked up afresh on every call, so this class never caches
        // the service. Whatever instance it returns at call time carries the request.
        RetrofitUtil.getInstance().getShootTypeStyle(requestBody).compose(RxHelper.<ShootTypeBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Yields one ShootBannerBean rather than a list. It is a separate type from the BannerBean and
     * CircleBannerBean lists returned by getBanner and getCircleBanner, so their handlers are not
     * interchangeable.
     */
    public static void getShootBanner(Context context, RequestBody requestBody, SubscriberObserver<ShootBannerBean> subscriberObserver) {
        RetrofitUtil.getInstance().getShootBanner(requestBody).compose(RxHelper.<ShootBannerBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Shares ShootProdInfoBean with getYPSearchResult further down. Code that consumes product
     * info can therefore take the response of either call unchanged.
     */
    public static void getShootProdInfo(Context context, RequestBody requestBody, SubscriberObserver<ShootProdInfoBean> subscriberObserver) {
        RetrofitUtil.getInstance().getShootProdInfo(requestBody).compose(RxHelper.<ShootProdInfoBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * The stream type is List, so each value the observer receives is a whole List of
     * CloudPhotoTypeBean, not one element at a time.
     */
    public static void getCloudPhotoType(Context context, RequestBody requestBody, SubscriberObserver<List<CloudPhotoTypeBean>> subscriberObserver) {
        RetrofitUtil.getInstance().getCloudPhotoType(requestBody).compose(RxHelper.<List<CloudPhotoTypeBean>>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Same list form as getCloudPhotoType. The element type here is CloudPhotoBean, so the two
     * observers cannot be swapped.
     */
    public static void getCloudPhoto(Context context, RequestBody requestBody, SubscriberObserver<List<CloudPhotoBean>> subscriberObserver) {
        RetrofitUtil.getInstance().getCloudPhoto(requestBody).compose(RxHelper.<List<CloudPhotoBean>>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Passes the caller's RequestBody through untouched. Which package is fetched depends entirely
     * on what the caller put into that body.
     */
    public static void getMealDetail(Context context, RequestBody requestBody, SubscriberObserver<MealDetailBean> subscriberObserver) {
        RetrofitUtil.getInstance().getMealDetail(requestBody).compose(RxHelper.<MealDetailBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Produces a PhotographAdveristBean, using the type name exactly as spelled in its import and
     * in the service method name.
     */
    public static void getPhotographAdverist(Context context, RequestBody requestBody, SubscriberObserver<PhotographAdveristBean> subscriberObserver) {
        RetrofitUtil.getInstance().getPhotographAdverist(requestBody).compose(RxHelper.<PhotographAdveristBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Observers typed String, like this one, receive whatever text the service method yields
     * rather than a parsed bean. Wrappers for actions such as collecting, deleting or cancelling
     * all use this form.
     */
    public static void worksCollect(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        RetrofitUtil.getInstance().worksCollect(requestBody).compose(RxHelper.<String>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Another String-result action. The context goes only to RxHelper.observableIO2Main and is not
     * otherwise read here.
     */
    public static void authPhotograph(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        RetrofitUtil.getInstance().authPhotograph(requestBody).compose(RxHelper.<String>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Despite the get prefix, the result is a plain String, like the other action wrappers, not a
     * feedback bean.
     */
    public static void getFeedback(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        RetrofitUtil.getInstance().getFeedback(requestBody).compose(RxHelper.<String>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Returns a List of BannerBean from the service method getBanner. It is distinct from
     * getShootBanner and getCircleBanner in both endpoint and result type.
     */
    public static void getBanner(Context context, RequestBody requestBody, SubscriberObserver<List<BannerBean>> subscriberObserver) {
        RetrofitUtil.getInstance().getBanner(requestBody).compose(RxHelper.<List<BannerBean>>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Returns a List of MyActivityBean. This is a different element type from the ActivityInfoBean
     * lists of the next two wrappers.
     */
    public static void getMyActivity(Context context, RequestBody requestBody, SubscriberObserver<List<MyActivityBean>> subscriberObserver) {
        RetrofitUtil.getInstance().getMyActivity(requestBody).compose(RxHelper.<List<MyActivityBean>>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * getActivityInfo and getRecommandActivity both yield List of ActivityInfoBean, so one
     * observer implementation can serve both screens' data.
     */
    public static void getActivityInfo(Context context, RequestBody requestBody, SubscriberObserver<List<ActivityInfoBean>> subscriberObserver) {
        RetrofitUtil.getInstance().getActivityInfo(requestBody).compose(RxHelper.<List<ActivityInfoBean>>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Forwards to getRecommendAcitivity, whose spelling differs from this wrapper's name. A search
     * for the wrapper name in RetrofitUtil will not find the endpoint.
     */
    public static void getRecommandActivity(Context context, RequestBody requestBody, SubscriberObserver<List<ActivityInfoBean>> subscriberObserver) {
        RetrofitUtil.getInstance().getRecommendAcitivity(requestBody).compose(RxHelper.<List<ActivityInfoBean>>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

/************************************************ 短信验证码 ************************************************/
    public static void sendSmsCode(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // The wrapper name says send, but it calls the service method getSmsCode. The observer
        // only gets a String back, not the code as a typed value.
        RetrofitUtil.getInstance().getSmsCode(requestBody).compose(RxHelper.<String>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    public static void registrationActivity(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result action. Anything thrown while the chain is being built, before subscribe,
        // propagates to the caller; errors the stream emits go to the observer instead.
        RetrofitUtil.getInstance().registrationActivity(requestBody).compose(RxHelper.<String>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    public static void plazaDelete(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result delete action. The body the caller builds decides what is removed, because
        // this method adds nothing to it.
        RetrofitUtil.getInstance().plazaDelete(requestBody).compose(RxHelper.<String>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

/**************************************评价提交**************************************/
    public static void sumbitEvaluation(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // Named sumbitEvaluation, as spelled, but calls the service method submitEvaluate. Use the
        // latter name when following the endpoint.
        RetrofitUtil.getInstance().submitEvaluate(requestBody).compose(RxHelper.<String>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

/**************************************提交预约单**************************************/
    public static void createOrder(Context context, RequestBody requestBody, SubscriberObserver<OrderResponseBean> subscriberObserver) {
        // Shares OrderResponseBean with orderPay further down. Code that handles one order
        // response can handle the other's result too.
        RetrofitUtil.getInstance().createOrder(requestBody).compose(RxHelper.<OrderResponseBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

/***************************用户投诉**************************/
    public static void userComplain(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result action that passes the complaint body straight through.
        RetrofitUtil.getInstance().userComplain(requestBody).compose(RxHelper.<String>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

/******************************获取店铺信息*******************************/
    public static void getStoreInfo(Context context, RequestBody requestBody, SubscriberObserver<StoreInfoBean> subscriberObserver) {
        // Returns a single StoreInfoBean. Store meals and evaluations come from separate wrappers,
        // getStoreMeal and getStoreEvaluation, each with its own bean type.
        RetrofitUtil.getInstance().getStoreInfo(requestBody).compose(RxHelper.<StoreInfoBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    public static void getCoupon(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // Despite the get prefix, this yields only a String, as the action wrappers do, rather
        // than a coupon bean.
        RetrofitUtil.getInstance().getCoupon(requestBody).compose(RxHelper.<String>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

/**********************获取点赞数目****************************/
    public static void getPraise(Context context, RequestBody requestBody, SubscriberObserver<Integer> subscriberObserver) {
        // Reads a count typed Integer. praise, further down, also yields Integer, so both can feed
        // the same count-handling code.
        RetrofitUtil.getInstance().getPraise(requestBody).compose(RxHelper.<Integer>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Takes a List of already built MultipartBody.Part instead of a RequestBody, so the caller
     * must wrap each file as a part first. Each value delivered is a List of String.
     */
    public static void uploadImage(Context context, List<MultipartBody.Part> requestBody, SubscriberObserver<List<String>> subscriberObserver) {
        RetrofitUtil.getInstance().uploadImage(requestBody).compose(RxHelper.<List<String>>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * An overload of uploadImage that adds a Map of String to String, forwarded with the parts.
     * Java picks the overload by argument count. A call with (context, parts, observer) reaches
     * the previous method, while (context, parts, map, observer) reaches this one and yields
     * LivePhotoUploadBackBean items instead of strings.
     */
    public static void uploadImage(Context context, List<MultipartBody.Part> requestBody, Map<String, String> map, SubscriberObserver<List<LivePhotoUploadBackBean>> subscriberObserver) {
        RetrofitUtil.getInstance().uploadImage(requestBody, map).compose(RxHelper.<List<LivePhotoUploadBackBean>>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }


    /**
     * Unlike the uploadImage overloads, this takes a single RequestBody rather than parts. It
     * returns a List of UploadPortfolio.
     */
    public static void uploadMoreImage(Context context, RequestBody requestBody, SubscriberObserver<List<UploadPortfolio>> subscriberObserver) {
        RetrofitUtil.getInstance().uploadMoreImage(requestBody).compose(RxHelper.<List<UploadPortfolio>>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Takes exactly one MultipartBody.Part and yields one UploadImageBean. Callers with several
     * files use uploadImage or uploadMoreImage instead.
     */
    public static void uploadSingleImage(Context context, MultipartBody.Part requestBody, SubscriberObserver<UploadImageBean> subscriberObserver) {
        RetrofitUtil.getInstance().uploadSingleImage(requestBody).compose(RxHelper.<UploadImageBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * The names squareTypeHotic and SquareTypeHopicBean are used as declared, and both the service
     * method and the wrapper share the first one.
     */
    public static void squareTypeHotic(Context context, RequestBody requestBody, SubscriberObserver<SquareTypeHopicBean> subscriberObserver) {
        RetrofitUtil.getInstance().squareTypeHotic(requestBody).compose(RxHelper.<SquareTypeHopicBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * Returns a List of HotTopicBean. The posts under a topic come from hotTopicContent, which
     * yields a SquareContentBean instead.
     */
    public static void squareHotTopic(Context context, RequestBody requestBody, SubscriberObserver<List<HotTopicBean>> subscriberObserver) {
        RetrofitUtil.getInstance().squareHotTopic(requestBody).compose(RxHelper.<List<HotTopicBean>>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * String-result publish action. The caller's body is sent unchanged.
     */
    public static void releaseEssayPhoto(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        RetrofitUtil.getInstance().releaseEssayPhoto(requestBody).compose(RxHelper.<String>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

/************************作品集编辑*********************************/
    public static void contentEdit(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result edit action for content, following the same request, compose and subscribe
        // chain.
        RetrofitUtil.getInstance().contentEdit(requestBody).compose(RxHelper.<String>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

/******************************获取广场信息*************************************/
    public static void getSquareContent(Context context, RequestBody requestBody, SubscriberObserver<SquareContentBean> subscriberObserver) {
        // One of five wrappers whose observer takes SquareContentBean: getSquareContent,
        // getUserPortfolioContent, squareAttention, hotTopicContent and squareSearchResult. A
        // single observer type can render any of their results.
        RetrofitUtil.getInstance().getSquareContent(requestBody).compose(RxHelper.<SquareContentBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    public static void getUserPortfolioContent(Context context, RequestBody requestBody, SubscriberObserver<SquareContentBean> subscriberObserver) {
        // Shares SquareContentBean with getSquareContent. Only the service method and the request
        // body differ.
        RetrofitUtil.getInstance().getUserPortfolioContent(requestBody).compose(RxHelper.<SquareContentBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

/******************************相册照片上传*************************************/
    public static void albumPhotoUpload(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result upload that takes a RequestBody, not multipart parts. How the photos are
        // encoded is up to the caller building that body.
        RetrofitUtil.getInstance().albumPhotoUpload(requestBody).compose(RxHelper.<String>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    /**
     * ***************************相册规格信息*******************************************
     */

    public static void albumSpecifications(Context context, RequestBody requestBody, SubscriberObserver<AlbumSpecificationsBean> subscriberObserver) {
        // Returns an AlbumSpecificationsBean. It is a separate call and type from getAlbumDetails
        // and getAlbumInfo.
        RetrofitUtil.getInstance().albumSpecifications(requestBody).compose(RxHelper.<AlbumSpecificationsBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    public static void getHot(Context context, RequestBody requestBody, SubscriberObserver<HotBean> subscriberObserver) {
        // Named getHot but calls the service method getHotBean. The observer gets one HotBean.
        RetrofitUtil.getInstance().getHotBean(requestBody).compose(RxHelper.<HotBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

/***************************广场作品详情********************************/
    public static void getSquareContentDetail(Context context, RequestBody requestBody, SubscriberObserver<SquareWorksDetailBean> subscriberObserver) {
        // Returns a SquareWorksDetailBean for a single item. Comment data comes through
        // getCommentInfo separately.
        RetrofitUtil.getInstance().getSquareContentDetail(requestBody).compose(RxHelper.<SquareWorksDetailBean>observableIO2Main(context))
                .subscribe(subscriberObserver);
    }

    //点赞
    public static void praise(Context context, RequestBody requestBody, SubscriberObserver<Integer> subscriberObserver) {
        // Also yields Integer, like getPraise. The integer arrives through the observer, not as a
        // return value, because this method returns void.
        RetrofitUtil.getInstance().praise(requestBody).compose(RxHelper.<Integer>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getAlbumInfo(Context context, RequestBody requestBody, SubscriberObserver<AlbumInfoBean> subscriberObserver) {
        // Calls getAlubmInfo, spelled differently from this wrapper. The observer gets an
        // AlbumInfoBean.
        RetrofitUtil.getInstance().getAlubmInfo(requestBody).compose(RxHelper.<AlbumInfoBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    /**
     * 获取相册尺寸详情
     * @param context
     * @param requestBody
     * @param subscriberObserver
     */

    public static void getAlbumDetails(Context context, RequestBody requestBody, SubscriberObserver<AlbumDetailsBean> subscriberObserver) {
        // Calls getAlubmDetails, spelled differently from this wrapper. The result type is
        // AlbumDetailsBean.
        RetrofitUtil.getInstance().getAlubmDetails(requestBody).compose(RxHelper.<AlbumDetailsBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    /**
     * 相册中的模板类型
     * @param context
     * @param requestBody
     * @param subscriberObserver
     */

    public static void getTemplateType(Context context, RequestBody requestBody, SubscriberObserver<List<TemplateTypeBean>> subscriberObserver) {
        // Returns a List of TemplateTypeBean. The witness List<TemplateTypeBean> must match the
        // observer's type argument exactly.
        RetrofitUtil.getInstance().getTemplateType(requestBody).compose(RxHelper.<List<TemplateTypeBean>>observableIO2Main(context)).subscribe(subscriberObserver);
    }
    public static void getAlbumType(Context context, RequestBody requestBody, SubscriberObserver<List<AlbumTypeBean>> subscriberObserver) {
        // Returns a List of AlbumTypeBean, a separate list from the template types above.
        RetrofitUtil.getInstance().getAlbumType(requestBody).compose(RxHelper.<List<AlbumTypeBean>>observableIO2Main(context)).subscribe(subscriberObserver);
    }



    public static void getTemplate(Context context, RequestBody requestBody, SubscriberObserver<TemplateBean> subscriberObserver) {
        // Returns a single TemplateBean. getTemplateInfo returns a list of TemplateInfoBean, and
        // getTemplateDetail returns one TemplateDetailBean.
        RetrofitUtil.getInstance().getTemplate(requestBody).compose(RxHelper.<TemplateBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    /**
     * 获取模板列表
     *
     * @param context
     * @param requestBody
     * @param subscriberObserver
     */

    public static void getTemplateInfo(Context context, RequestBody requestBody, SubscriberObserver<List<TemplateInfoBean>> subscriberObserver) {
        // Same chain as the others. The blank line that follows inside the method changes nothing.
        RetrofitUtil.getInstance().getTemplateInfo(requestBody).compose(RxHelper.<List<TemplateInfoBean>>observableIO2Main(context)).subscribe(subscriberObserver);

    }

    public static void getAlbumElementInfo(Context context, RequestBody requestBody, SubscriberObserver<AlbumElementInfoBean> subscriberObserver) {
        // Returns an AlbumElementInfoBean.
        RetrofitUtil.getInstance().getAlbumElementInfo(requestBody).compose(RxHelper.<AlbumElementInfoBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void sumbitData(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // Named sumbitData but calls the service method submitData. The result is a String.
        RetrofitUtil.getInstance().submitData(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void albumAdd(Context context, RequestBody requestBody, SubscriberObserver<AlbumAddBean> subscriberObserver) {
        // Returns an AlbumAddBean rather than a String, so the observer receives structured data
        // from the add call.
        RetrofitUtil.getInstance().albumAdd(requestBody).compose(RxHelper.<AlbumAddBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getPortfolio(Context context, RequestBody requestBody, SubscriberObserver<List<PortfolioBean>> subscriberObserver) {
        // Returns a List of PortfolioBean. Single-item detail comes from getPortfolioInfo as a
        // PortfolioInfoBean.
        RetrofitUtil.getInstance().getPortfolio(requestBody).compose(RxHelper.<List<PortfolioBean>>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void delPortfolio(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result delete for portfolios. Which item goes depends only on the caller's body.
        RetrofitUtil.getInstance().delPortfolio(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getAllAlbumPage(Context context, RequestBody requestBody, SubscriberObserver<List<AllAlbumBean>> subscriberObserver) {
        // Named getAllAlbumPage but calls the service method getAllAlbum, yielding a List of
        // AllAlbumBean.
        RetrofitUtil.getInstance().getAllAlbum(requestBody).compose(RxHelper.<List<AllAlbumBean>>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void adjustOrder(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result action. getUnAjustPage below reads an UnAdjustBean through a separate
        // call.
        RetrofitUtil.getInstance().adjustOrder(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getUnAjustPage(Context context, RequestBody requestBody, SubscriberObserver<UnAdjustBean> subscriberObserver) {
        // Named getUnAjustPage but calls getUnAdjustPage. Both spellings are used as they stand.
        RetrofitUtil.getInstance().getUnAdjustPage(requestBody).compose(RxHelper.<UnAdjustBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void tmpImageEdit(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result edit action with the same chain.
        RetrofitUtil.getInstance().tmpImageEdit(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getPortfolioInfo(Context context, RequestBody requestBody, SubscriberObserver<PortfolioInfoBean> subscriberObserver) {
        // Returns one PortfolioInfoBean.
        RetrofitUtil.getInstance().getPortfolioInfo(requestBody).compose(RxHelper.<PortfolioInfoBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getTemplateDetail(Context context, RequestBody requestBody, SubscriberObserver<TemplateDetailBean> subscriberObserver) {
        // Returns one TemplateDetailBean.
        RetrofitUtil.getInstance().getTemplateDetail(requestBody).compose(RxHelper.<TemplateDetailBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getAlbum(Context context, RequestBody requestBody, SubscriberObserver<AlbumBean> subscriberObserver) {
        // Returns one AlbumBean, separate from the AllAlbumBean list of getAllAlbumPage.
        RetrofitUtil.getInstance().getAlbum(requestBody).compose(RxHelper.<AlbumBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getTimePickInfo(Context context, RequestBody requestBody, SubscriberObserver<List<TimePickBean>> subscriberObserver) {
        // Returns a List of TimePickBean.
        RetrofitUtil.getInstance().getTimePickInfo(requestBody).compose(RxHelper.<List<TimePickBean>>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getSchedule(Context context, RequestBody requestBody, SubscriberObserver<List<ScheduleBean>> subscriberObserver) {
        // Returns a List of ScheduleBean.
        RetrofitUtil.getInstance().getSchedule(requestBody).compose(RxHelper.<List<ScheduleBean>>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getDurationInfo(Context context, RequestBody requestBody, SubscriberObserver<List<DurationBean>> subscriberObserver) {
        // Returns a List of DurationBean.
        RetrofitUtil.getInstance().getDurationInfo(requestBody).compose(RxHelper.<List<DurationBean>>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getWorkInformation(Context context, RequestBody requestBody, SubscriberObserver<WorkInformationBean> subscriberObserver) {
        // Returns one WorkInformationBean.
        RetrofitUtil.getInstance().getWorkInformation(requestBody).compose(RxHelper.<WorkInformationBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getMineInfo(Context context, RequestBody requestBody, SubscriberObserver<MineBean> subscriberObserver) {
        // Returns one MineBean.
        RetrofitUtil.getInstance().getMineInfo(requestBody).compose(RxHelper.<MineBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getFavoriteStore(Context context, RequestBody requestBody, SubscriberObserver<FavoriteStoreBean> subscriberObserver) {
        // Returns one FavoriteStoreBean.
        RetrofitUtil.getInstance().getFavoriteStore(requestBody).compose(RxHelper.<FavoriteStoreBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getAlbumPackage(Context context, RequestBody requestBody, SubscriberObserver<AlbumPackageBean> subscriberObserver) {
        // Returns one AlbumPackageBean.
        RetrofitUtil.getInstance().getAlbumPackage(requestBody).compose(RxHelper.<AlbumPackageBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getFollow(Context context, RequestBody requestBody, SubscriberObserver<FollowBean> subscriberObserver) {
        // Returns one FollowBean. attentionCancle further down is a separate String-result call.
        RetrofitUtil.getInstance().getFollow(requestBody).compose(RxHelper.<FollowBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getLikes(Context context, RequestBody requestBody, SubscriberObserver<LikesBean> subscriberObserver) {
        // Returns one LikesBean, not the Integer count that getPraise and praise yield.
        RetrofitUtil.getInstance().getLikes(requestBody).compose(RxHelper.<LikesBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getUserHomepageInfo(Context context, RequestBody requestBody, SubscriberObserver<UserHomepageInfoBean> subscriberObserver) {
        // Calls geUserHomepageInfo, spelled without the t. The observer gets a
        // UserHomepageInfoBean.
        RetrofitUtil.getInstance().geUserHomepageInfo(requestBody).compose(RxHelper.<UserHomepageInfoBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }


    public static void getPayResult(Context context, RequestBody requestBody, SubscriberObserver<PayResultBean> subscriberObserver) {
        // Returns a PayResultBean. It is a separate call from orderPay, whose result is an
        // OrderResponseBean.
        RetrofitUtil.getInstance().getPayResult(requestBody).compose(RxHelper.<PayResultBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void orderPay(Context context, RequestBody requestBody, SubscriberObserver<OrderResponseBean> subscriberObserver) {
        // Shares OrderResponseBean with createOrder, so their results can be handled alike.
        RetrofitUtil.getInstance().orderPay(requestBody).compose(RxHelper.<OrderResponseBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void attentionCancle(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result action, spelled attentionCancle in both the wrapper and the service
        // method.
        RetrofitUtil.getInstance().attentionCancle(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void squareAttention(Context context, RequestBody requestBody, SubscriberObserver<SquareContentBean> subscriberObserver) {

        // Yields SquareContentBean like the other square feed wrappers. The blank line above
        // inside the method has no effect.
        RetrofitUtil.getInstance().squareAttention(requestBody).compose(RxHelper.<SquareContentBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void hotTopicContent(Context context, RequestBody requestBody, SubscriberObserver<SquareContentBean> subscriberObserver) {
        // Returns SquareContentBean, the list-bearing type that getSquareContent also uses.
        RetrofitUtil.getInstance().hotTopicContent(requestBody).compose(RxHelper.<SquareContentBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }


    public static void searchHistory(Context context, RequestBody requestBody, SubscriberObserver<List<SearchHistoryBean>> subscriberObserver) {
        // Returns a List of SearchHistoryBean. deleteSearchHistory is the matching String-result
        // removal call.
        RetrofitUtil.getInstance().searchHistory(requestBody).compose(RxHelper.<List<SearchHistoryBean>>observableIO2Main(context)).subscribe(subscriberObserver);

    }

    public static void squareSearchResult(Context context, RequestBody requestBody, SubscriberObserver<SquareContentBean> subscriberObserver) {
        // Returns SquareContentBean, so search results can go through the same observer type as
        // the feed.
        RetrofitUtil.getInstance().squareSearchResult(requestBody).compose(RxHelper.<SquareContentBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void deleteSearchHistory(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result delete for history entries.
        RetrofitUtil.getInstance().deleteSearchHistory(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getOrderList(Context context, RequestBody requestBody, SubscriberObserver<OrderListBean> subscriberObserver) {
        // Returns one OrderListBean for the list request that the caller describes.
        RetrofitUtil.getInstance().getOrderList(requestBody).compose(RxHelper.<OrderListBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getOrderDetails(Context context, RequestBody requestBody, SubscriberObserver<OrderDetailBean> subscriberObserver) {
        // getOrderDetails and getOrderDetail both deliver OrderDetailBean but call different
        // service methods. Pick by endpoint, not by result type.
        RetrofitUtil.getInstance().getOrderDetails(requestBody).compose(RxHelper.<OrderDetailBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getOrderDetail(Context context, RequestBody requestBody, SubscriberObserver<OrderDetailBean> subscriberObserver) {
        // The singular-named counterpart to getOrderDetails. The result type is identical, but the
        // service method is a different one.
        RetrofitUtil.getInstance().getOrderDetail(requestBody).compose(RxHelper.<OrderDetailBean>observableIO2Main(context)).subscribe(subscriberObserver);

    }

    public static void cancelOrder(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result cancel action for orders.
        RetrofitUtil.getInstance().cancelOrder(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getCommentInfo(Context context, RequestBody requestBody, SubscriberObserver<CommentInfoBean> subscriberObserver) {
        // Returns one CommentInfoBean.
        RetrofitUtil.getInstance().getCommentInfo(requestBody).compose(RxHelper.<CommentInfoBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void commentReply(Context context, RequestBody requestBody, SubscriberObserver<CommentInfoListBean> subscriberObserver) {
        // A reply call that returns a CommentInfoListBean rather than a String, so the observer
        // gets structured data back.
        RetrofitUtil.getInstance().commentReply(requestBody).compose(RxHelper.<CommentInfoListBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getCommentReplyInfo(Context context, RequestBody requestBody, SubscriberObserver<CommentReplyInfoBean> subscriberObserver) {
        // Returns one CommentReplyInfoBean.
        RetrofitUtil.getInstance().getCommentReplyInfo(requestBody).compose(RxHelper.<CommentReplyInfoBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getStoreMeal(Context context, RequestBody requestBody, SubscriberObserver<StoreMealInfo> subscriberObserver) {
        // Returns one StoreMealInfo, a type named without the Bean suffix.
        RetrofitUtil.getInstance().getStoreMeal(requestBody).compose(RxHelper.<StoreMealInfo>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getStoreEvaluation(Context context, RequestBody requestBody, SubscriberObserver<StoreEvaluation> subscriberObserver) {
        // Returns one StoreEvaluation, also named without the Bean suffix.
        RetrofitUtil.getInstance().getStoreEvaluation(requestBody).compose(RxHelper.<StoreEvaluation>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getOrderDiscount(Context context, RequestBody requestBody, SubscriberObserver<OrderDiscountBean> subscriberObserver) {
        // Returns one OrderDiscountBean, a type imported from the netutils bean package.
        RetrofitUtil.getInstance().getOrderDiscount(requestBody).compose(RxHelper.<OrderDiscountBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getYPSearchResult(Context context, RequestBody requestBody, SubscriberObserver<ShootProdInfoBean> subscriberObserver) {
        // Shares ShootProdInfoBean with getShootProdInfo. Only the service method and request body
        // differ.
        RetrofitUtil.getInstance().getYPSearchResult(requestBody).compose(RxHelper.<ShootProdInfoBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void browseCount(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result counter action. The reply text is passed to the observer as is.
        RetrofitUtil.getInstance().browseCount(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }
    public static void activityDetail(Context context, RequestBody requestBody, SubscriberObserver<ActivityDetailBean> subscriberObserver) {
        // Returns one ActivityDetailBean from the circle bean package.
        RetrofitUtil.getInstance().activityDetail(requestBody).compose(RxHelper.<ActivityDetailBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void cancleActivity(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result cancel action for activities, spelled cancleActivity in both places.
        RetrofitUtil.getInstance().cancleActivity(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void activityPhoto(Context context, RequestBody requestBody, SubscriberObserver<ActivityPhotoBean> subscriberObserver) {
        // Returns one ActivityPhotoBean.
        RetrofitUtil.getInstance().activityPhoto(requestBody).compose(RxHelper.<ActivityPhotoBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void createPhotoLive(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result create call. The lists of existing items come from createPhotoLiveList and
        // participatePhotoLiveList.
        RetrofitUtil.getInstance().createPhotoLive(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void createPhotoLiveList(Context context, RequestBody requestBody, SubscriberObserver<List<CreatePhotoLiveBean>> subscriberObserver) {
        // Returns a List of CreatePhotoLiveBean, the same type participatePhotoLiveList yields.
        RetrofitUtil.getInstance().createPhotoLiveList(requestBody).compose(RxHelper.<List<CreatePhotoLiveBean>>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void participatePhotoLiveList(Context context, RequestBody requestBody, SubscriberObserver<List<CreatePhotoLiveBean>> subscriberObserver) {
        // Shares List of CreatePhotoLiveBean with createPhotoLiveList. The two differ only in the
        // service method called.
        RetrofitUtil.getInstance().participatePhotoLiveList(requestBody).compose(RxHelper.<List<CreatePhotoLiveBean>>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getLiveTitleGroup(Context context, RequestBody requestBody, SubscriberObserver<PhotoLiveTitleGroupBean> subscriberObserver) {
        // Returns one PhotoLiveTitleGroupBean. addLiveTitle, deleteLiveTitle and
        // editLiveTitleLocation below each yield only a String.
        RetrofitUtil.getInstance().getLiveTitleGroup(requestBody).compose(RxHelper.<PhotoLiveTitleGroupBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void addLiveTitle(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result add action.
        RetrofitUtil.getInstance().addLiveTitle(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void deleteLiveTitle(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result delete action.
        RetrofitUtil.getInstance().deleteLiveTitle(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void editLiveTitleLocation(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result edit action.
        RetrofitUtil.getInstance().editLiveTitleLocation(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getLiveCode(Context context, RequestBody requestBody, SubscriberObserver<PersonManageBean> subscriberObserver) {
        // Named getLiveCode, but its observer is typed PersonManageBean, not String.
        RetrofitUtil.getInstance().getLiveCode(requestBody).compose(RxHelper.<PersonManageBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void queryPhotographer(Context context, RequestBody requestBody, SubscriberObserver<PhotographerBean> subscriberObserver) {
        // Returns one PhotographerBean.
        RetrofitUtil.getInstance().queryPhotographer(requestBody).compose(RxHelper.<PhotographerBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void deleteUserInfo(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result delete action.
        RetrofitUtil.getInstance().deleteUserInfo(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getLivePhotoGroupImages(Context context, RequestBody requestBody, SubscriberObserver<LivePhotoBean> subscriberObserver) {
        // Returns one LivePhotoBean.
        RetrofitUtil.getInstance().getLivePhotoGroupImages(requestBody).compose(RxHelper.<LivePhotoBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getHomePhotoLive(Context context, RequestBody requestBody, SubscriberObserver<List<HomePhotoLiveBean>> subscriberObserver) {
        // Returns a List of HomePhotoLiveBean.
        RetrofitUtil.getInstance().getHomePhotoLive(requestBody).compose(RxHelper.<List<HomePhotoLiveBean>>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void deleteLivePhoto(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result delete action.
        RetrofitUtil.getInstance().deleteLivePhoto(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void photoGroupLinked(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result link action.
        RetrofitUtil.getInstance().photoGroupLinked(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void photographerJoinLive(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result join action.
        RetrofitUtil.getInstance().photographerJoinLive(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void inviteCodeLive(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result action.
        RetrofitUtil.getInstance().inviteCodeLive(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getLiveInfo(Context context, RequestBody requestBody, SubscriberObserver<PhotoLiveInfoDetailBean> subscriberObserver) {
        // Named getLiveInfo but calls getLiveInfoDetail. The observer gets a
        // PhotoLiveInfoDetailBean.
        RetrofitUtil.getInstance().getLiveInfoDetail(requestBody).compose(RxHelper.<PhotoLiveInfoDetailBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void editLiveInfo(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result edit counterpart to getLiveInfo.
        RetrofitUtil.getInstance().editLiveInfo(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void quitActivity(Context context, RequestBody requestBody, SubscriberObserver<String> subscriberObserver) {
        // String-result action.
        RetrofitUtil.getInstance().quitActivity(requestBody).compose(RxHelper.<String>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void sponsorList(Context context, RequestBody requestBody, SubscriberObserver<SponsorListBean> subscriberObserver) {
        // Returns one SponsorListBean. The wrapped list sits inside that bean, not in a List at
        // the top level.
        RetrofitUtil.getInstance().sponsorList(requestBody).compose(RxHelper.<SponsorListBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void sponsorDetail(Context context, RequestBody requestBody, SubscriberObserver<SponsorDetailBean> subscriberObserver) {
        // Returns one SponsorDetailBean.
        RetrofitUtil.getInstance().sponsorDetail(requestBody).compose(RxHelper.<SponsorDetailBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getCircleBanner(Context context, RequestBody requestBody, SubscriberObserver<List<CircleBannerBean>> subscriberObserver) {
        // Returns a List of CircleBannerBean, separate from the BannerBean list of getBanner.
        RetrofitUtil.getInstance().getCircleBanner(requestBody).compose(RxHelper.<List<CircleBannerBean>>observableIO2Main(context)).subscribe(subscriberObserver);
    }

    public static void getLivePhotosName(Context context, RequestBody requestBody, SubscriberObserver<LivePhotoNameBean> subscriberObserver) {
        // Returns one LivePhotoNameBean, following the same request, compose and subscribe chain
        // as every other wrapper here.
        RetrofitUtil.getInstance().getLivePhotosName(requestBody).compose(RxHelper.<LivePhotoNameBean>observableIO2Main(context)).subscribe(subscriberObserver);
    }
}
