/*
 * Holds the app's shared constants: two host URLs, relative .json endpoint paths, small integer
 * type codes, and uppercase string keys. No field depends on another and there are no methods, so
 * loading the class only assigns each literal. This class never joins a host to a path; the code
 * that reads these fields must do that. Every field is public static, and all but the four
 * image-kind strings are non-final, so any code can reassign one at runtime and every later reader
 * then sees the new value.
 */
package com.drarevan.iaphoto.constant;

public class ApiConstant {
    /**
     * Ends in a slash, so a relative path can follow it without adding a separator. It names a
     * different host from API_HOST, and nothing in this class ties any path field to either host.
     */
    public static String BASEURL = "http://api.photo-service.example//xiangce/api/";
    /**
     * The codes 1 and 2 recur in several groups below (AUTH_*, GRAPHIC and ARTICLE, the coupon
     * states), so an int alone does not show which group it belongs to. Compare it only with the
     * constants of the group it came from.
     */
    public static int PROD_PHOTOGRAPH = 1; //商品摄影
    public static int PROD_STORE = 2; //商品门店

    /**
     * Same values as the PROD_* pair above, 1 and 2, so a code read from one pair also passes an
     * equality test against the other pair.
     */
    public static int AUTH_PHOTOGRAPH = 1; //摄影号码
    public static int AUTH_STORE = 2; //门店号码

    /**
     * Content kinds, 1 and 2. Because these fields are not final, they are not constant
     * expressions and cannot be used as case labels in a switch; callers have to compare with
     * if/else.
     */
    public static int GRAPHIC = 1; //图片
    public static int ARTICLE = 2;//文章

    /**
     * Holds 1, the same value as PROD_PHOTOGRAPH, AUTH_PHOTOGRAPH, GRAPHIC and USED_COUPON, so an
     * equality test against any of those also passes for this one.
     */
    public static int DEVICE_PHOTO = 1; //设备选择照片

    /**
     * Has no trailing slash, and the paths below have no leading slash, so a slash must go between
     * them. For SMS_CODE_SEND, the joined URL's path then ends in /wsc/validateCode/send.json.
     */
    public static String API_HOST = "http://live.photo-service.example/wsc";
    /**
     * From here on the endpoint values are relative paths of the form prefix/action.json, with no
     * query string.
     */
    public static String SMS_CODE_SEND = "validateCode/send.json";
    public static String VERIFY_INVITE_CODE = "agencyInfo/checkAgencyInviteCode.json";
    public static String WECHAT_LOGIN = "login/wechatLogin.json";
    public static String MOBILE_LOGIN = "login/mobileLogin.json";
    public static String GET_USER_INFO = "vip/getVipInfo.json";
    public static String GET_UPLOAD_BATCH = "uploadBatch/create.json";
    public static String PHOTO_UPLOAD = "photo/upload.json";
    public static String PHOTO_MOVE_OR_COPY = "grpPhoto/moveOrCopy.json";
    public static String PHOTO_DELETE = "grpPhoto/delete.json";
    public static String PHOTO_REMOVE = "grpPhoto/remove.json";
    public static String PHOTO_UPLOAD_AFTER = "photo/afterUpload.json";
    public static String PHOTO_UPLOAD_DIRECTLY = "photo/uploadDirectly.json";
    /**
     * Unlike its neighbours, this value is not a relative .json path, so it should not be appended
     * to either host.
     */
    public static String API_SIGN_KEY = "YOUR_API_SIGN_KEY";


    /**
     * The library paths use the phLib prefix and the group paths further down use phGrp, so the
     * same action name, for example create.json, appears under both. Only the prefix tells them
     * apart.
     */
    public static String GET_PHOTO_GALLERY_INFO = "phLib/mainInfo.json";
    public static String GET_PHOTO_GALLERY_LIST = "phLib/query.json";
    public static String GET_ALL_PHOTO_GALLERY_LIST = "phLib/getAllMyPhLibs.json";

    public static String PHOTO_GALLERY_CREATE = "phLib/create.json";
    public static String PHOTO_GALLERY_UPDATE = "phLib/update.json";
    public static String PHOTO_GALLERY_REMOVE = "phLib/delete.json";

    public static String GET_PHOTO_GALLERY_GROUP_LIST = "phGrp/getNormalPhGrps.json";
    public static String GET_ALL_PHOTO_GALLERY_GROUP_LIST = "phGrp/getTreePhGrps.json";

    public static String PHOTO_GALLERY_GROUP_ADD = "phGrp/create.json";
    public static String PHOTO_GALLERY_GROUP_UPDATE = "phGrp/update.json";
    public static String PHOTO_GALLERY_GROUP_REMOVE = "phGrp/delete.json";

    /**
     * Pinning and unpinning sit under the ontop prefix rather than phLib, so they cannot be
     * derived by swapping the action name of a library path.
     */
    public static String UPDATE_PHOTO_GALLERY_STICKY = "ontop/setOntop.json";
    public static String DELETE_PHOTO_GALLERY_STICKY = "ontop/cancelOntop.json";
    public static String GET_PHOTO_GALLERY_MEMBER_LIST = "phVip/getPhVipPage.json";
    public static String UPDATE_PHOTO_GALLERY_OWNER = "phVip/changeOwner.json";
    public static String DELETE_PHOTO_GALLERY_MEMBER = "phVip/delete.json";
    public static String UPDATE_PHOTO_GALLERY_MEMBER = "phVip/update.json";
    public static String APPROVE_PHOTO_GALLERY_MEMBER = "phVip/approveApply.json";
    public static String QUIT_USER_PHOTO_GALLERY = "phVip/quit.json";
    public static String ADD_USER_FROM_QRCODE = "phVip/addDirect.json";
    /**
     * Listed with the member paths, but it lives under the vip prefix, like GET_USER_INFO.
     */
    public static String UPDATE_PHOTO_GALLERY_PWD = "vip/modifySecretPassword.json";

    /**
     * Photo-level actions such as tagging, face scan and feelings share the grpPhoto prefix with
     * the move, copy, delete and remove paths above.
     */
    public static String GET_PHOTO_GALLERY_SUMMARY = "grpPhoto/getPhotoSummary.json";
    public static String GET_USER_ALL_PHOTO_TAGS = "grpPhoto/getAllTagListByGrpPhoto.json";
    public static String CREATE_TAG_FOR_PHOTO = "grpPhoto/addTag.json";
    public static String CREATE_TAG_FOR_PHOTO_BATCH = "grpPhoto/addTagBatch.json";
    public static String REMOVE_TAG_FOR_PHOTO = "grpPhoto/deleteTag.json";
    public static String GET_FACE_DETECT_RESULTS = "grpPhoto/faceScan.json";
    public static String CREATE_PHOTO_FEELING = "grpPhoto/saveFeeling.json";

    /**
     * From here on many String fields are keys, not paths. Each key's value spells its own field
     * name exactly, so renaming a field keeps the old text unless the literal is edited too.
     */
    public static String VIP_HOME_PAGE = "VIP_HOME_PAGE";
    public static String USER_HONE_PAGE = "USER_HONE_PAGE";
    public static String USER_BROWSE_LOG = "USER_BROWSE_LOG";
    public static String USER_AUTH_INFO = "USER_AUTH_INFO";
    public static String USER_PRAISE_LOG = "USER_PRAISE_LOG";
    public static String USER_PROD_INFO = "USER_PROD_INFO";
    public static String USER_SHOOT_AUTH = "USER_SHOOT_AUTH";
    public static String USER_SUGGEST_LOG = "USER_SUGGEST_LOG";
    public static String USET_SEARCH_LOG = "USET_SEARCH_LOG";
    public static String PROD_INFO_DETAILS = "PROD_INFO_DETAILS";
    public static String PROD_INFO_COLLEC = "PROD_INFO_COLLEC";
    public static String PROD_INFO_SHOW = "PROD_INFO_SHOW";
    public static String COMMENT_INFO_ADD = "COMMENT_INFO_ADD";
    public static String PROD_DETAILS = "PROD_DETAILS";
    public static String STORE_INFO = "STORE_INFO";
    public static String STORE_PROD_INFO = "STORE_PROD_INFO";
    public static String COMMENT_INFO_QUERY = "COMMENT_INFO_QUERY";
    public static String STORE_EVALUATION_INFO = "STORE_EVALUATION_INFO";
    public static String SEARCH_SHOW = "SEARCH_SHOW";
    //活动
    public static String SEARCH_CLEAR = "SEARCH_CLEAR";
    public static String USER_PRAISE_INFO = "USER_PRAISE_INFO";
    public static String SPONSOR_INFO = "SPONSOR_INFO";
    public static String APP_ACTIVITY_INFO = "APP_ACTIVITY_INFO";
    /**
     * An exception to the pattern above: the field is named AUTHORIZE but its value is
     * ACCESS_LOGIN, so any comparison by text must use the value, not the field name.
     */
    public static String AUTHORIZE = "ACCESS_LOGIN";
    /**
     * Coupon states use 2 and 1 in the reverse of their listing order, so sorting by value puts
     * USED_COUPON first.
     */
    public static int USELESS_COUPON = 2;//失效
    public static int USED_COUPON = 1;//有效
    public static String APP_ACTIVITY_PHONE_CODE = "APP_ACTIVITY_PHONE_CODE";
    public static String APP_ACTIVITY_SUGGEST = "APP_ACTIVITY_SUGGEST";
    //专题
    public static String APP_ACTIVITY_PART = "APP_ACTIVITY_PART";
    public static String PHOTO_INFO_SELECT = "PHOTO_INFO_SELECT";
    public static String PHOTO_INFO_SELECT_PITCHER = "PHOTO_INFO_SELECT_PITCHER";
    public static String ALBUM_INFO_SELECT = "ALBUM_INFO_SELECT";

    public static String ALBUM_INFO_ADD = "ALBUM_INFO_ADD";
    public static String ALBUM_INFO_DEL = "ALBUM_INFO_DEL";
    public static String ALBUM_INFO_PAGE = "ALBUM_INFO_PAGE";
    public static String APP_BANNER_INFO = "APP_BANNER_INFO";//轮播
    public static String BANNER_INFO = "BANNER_INFO";
    public static String TOPIC_INFO = "TOPIC_INFO";
    public static String ALBUM_YUN_PHOTO = "ALBUM_YUN_PHOTO";
    public static String SPONSOR_LIST = "SPONSOR_LIST";
    public static String APP_ACTIVITY_LIB = "APP_ACTIVITY_LIB";
    public static String APP_ACTIVITY_DETAILS = "APP_ACTIVITY_DETAILS";
    public static String ALBUM_INFO_PAGE_DETAILS = "ALBUM_INFO_PAGE_DETAILS";
    public static String ALBUM_INFO_PAGE_ELE = "ALBUM_INFO_PAGE_ELE";
    public static String ALBUM_PAGE_NOT_USE = "ALBUM_PAGE_NOT_USE";
    public static String ALBUM_PAGE_P_REPLACE = "ALBUM_PAGE_P_REPLACE";
    public static String REPLY_INFO_QUERY = "REPLY_INFO_QUERY";

    public static String COMPLAIN_INFO_ADD = "COMPLAIN_INFO_ADD";


    //上门告知
    public static String SHOOT_SCHEDULE = "SHOOT_SCHEDULE";
    /**
     * Keys and endpoint paths are mixed from here on. A key contains no slash and no .json suffix,
     * which is how the two kinds can be told apart by value alone.
     */
    public static String SHOOT_ABOUT_DURATION_CHECK = "SHOOT_ABOUT_DURATION_CHECK";
    public static String SHOOT_ABOUT_DURATION_OFFER = "SHOOT_ABOUT_DURATION_OFFER";
    public static String SHOOT_TYPE_INFO = "SHOOT_TYPE_INFO";//拍摄类型
    public static String GOODS_TMPL_INFO = "GOODS_TMPL_INFO";

    /**
     * Tag and access-time paths. The tag create and delete paths use the phTag prefix, while the
     * photo-level tag paths above use grpPhoto.
     */
    public static String GET_CLICPBOARD_INVITE_CODE_STATUS = "phVip/checkInviteCodePopup.json";
    public static String CREATE_USER_PHOTO_TAG = "phTag/create.json";
    public static String DELETE_USER_PHOTO_TAG = "phTag/delete.json";
    public static String UPDATE_LATEST_ACCESS_TIME = "phVip/updateLatestAccessTime.json";
    public static String GET_ALBUM_INFO = "vipPhAlbum/getVipAlbumInfoWithPage.json";

    //活动
    public static String HOME_PAGE_INFO = "HOME_PAGE_INFO";
    public static String VIP_ACTIVITY_PART = "VIP_ACTIVITY_PART";
    public static String VIP_PRAISE_PROD = "VIP_PRAISE_PROD";
    public static String VIP_COLLEC_PROD = "VIP_COLLEC_PROD";
    public static String VIP_COLLEC_STORE = "VIP_COLLEC_STORE";
    public static String VIP_CANCEL_ACTIVITY = "VIP_CANCEL_ACTIVITY";
    public static String VIP_PUSH_PROD = "VIP_PUSH_PROD";
    public static String VIP_FOCUS_FANS = "VIP_FOCUS_FANS";
    //商品评价
    public static String VIP_ORDER_LIST = "VIP_ORDER_LIST";
    public static String VIP_ORDER_EVALUATION = "VIP_ORDER_EVALUATION";

    //配置文件详情
    public static String CONT_DETAILS = "CONT_DETAILS";

    //云图库
    public static String YUN_LIB_PHOTO = "YUN_LIB_PHOTO";
    public static String YUN_LIB_INFO = "YUN_LIB_INFO";

    //广场
    public static String SQUARE_HOME_PAGE = "SQUARE_HOME_PAGE";
    public static String SQUARE_SUGGEST = "SQUARE_SUGGEST";
    public static String SQUARE_FOCUS_ON = "SQUARE_FOCUS_ON";
    public static String USER_FOCUS_ON_LOG = "USER_FOCUS_ON_LOG";


    /**
     * Comments have two separate list paths, one for level-1 entries and one for level-2 entries,
     * but only one path each for adding and deleting.
     */
    public static String GET_ALL_TAG_LIST = "phTag/getAllVipTagList.json";
    public static String ADD_USER_COMMENT = "phComments/add.json";
    public static String GET_USER_COMMENT_TOP_LIST = "phComments/getLevel1Page.json";
    public static String GET_USER_COMMENT_SUB_LIST = "phComments/getLevel2Page.json";
    public static String DELETE_USER_COMMENT = "phComments/delete.json";

    /**
     * Album paths use the vipPhAlbum prefix, and GET_ALBUM_INFO above shares it.
     */
    public static String ADD_USER_ALBUM_FAV = "vipPhAlbum/addFav.json";
    public static String GET_USER_ALBUM_LIST = "vipPhAlbum/getPage.json";
    public static String DELETE_USER_ALBUM = "vipPhAlbum/delete.json";
    public static String UPDATE_USER_ALBUM = "vipPhAlbum/update.json";
    public static String REMOVE_USER_ALBUM_FAV = "vipPhAlbum/removeFav.json";
    public static String CREATE_USER_ALBUM = "vipPhAlbum/create.json";


    /**
     * Photo detail, date-grouped and paged list paths, all under grpPhoto.
     */
    public static String GET_PHOTO_DETAIL = "grpPhoto/getDetailById.json";
    public static String GET_PHOTO_GALLERY_DATE = "grpPhoto/getGrpPhotoQueryDatePage.json";
    public static String GET_PHOTO_LIST = "grpPhoto/getPhotoPage.json";

    /**
     * These four are final compile-time constants, so javac copies their text into every class
     * that uses them. Changing one means recompiling those classes. They are also the only fields
     * here that can serve as case labels in a String switch.
     */
    public static final String IMAGE = "image";
    public static final String MORE_IMAGE = "more_image";
    public static final String MUCH_IMAGE = "much_image";
    public static final String LIVE_IMG = "live_img";

    /**
     * Keys; their values repeat their names.
     */
    public static String PHOTOMAP_GROUP_PREP = "PHOTOMAP_GROUP_PREP";
    public static String DELETE_PHOTOMAP_PHOTO = "DELETE_PHOTOMAP_PHOTO";

    public static String GET_VIP_POSTERS = "poster/getPosterInfoList.json";

    /**
     * Values 2 and 3 differ from DEVICE_PHOTO's 1, so the three can be told apart when compared
     * with one another.
     */
    public static int IDENTITY_FRONT_PHOTO = 2;
    public static int IDENTITY_BACK_PHOTO = 3;


    public static String EXIT_LIVE_INFO = "EXIT_LIVE_INFO";
    public static String QUERU_USER_INFO = "QUERU_USER_INFO";
    //创建直播
    public static String CREATR_PHOTO_LIVE =  "CREATR_PHOTO_LIVE";
    /**
     * Keys for the live-photo group that starts at EXIT_LIVE_INFO. Each value equals its field
     * name as spelled here, so lookups must use that exact spelling.
     */
    public static String MY_PHOTO_LIVE_LIST = "MY_PHOTO_LIVE_LIST";
    public static String PLAZA_SEARCH_LOG = "PLAZA_SEARCH_LOG";
    public static String PLAZA_PUSH = "PLAZA_PUSH";
    public static String GET_LIVE_PHOTOLIST =  "GET_LIVE_PHOTOLIST";
    public static String GET_LIVE_GRP_INFO = "GET_LIVE_GRP_INFO";
    public static String CREATA_PHOTO_LIVE_GROUP = "CREATA_PHOTO_LIVE_GROUP";
    public static String EDIT_PHOTO_LIVE_GROUP_BY = "EDIT_PHOTO_LIVE_GROUP_BY";
    public static String DELETE_PHOTO_LIVE_GROUP = "DELETE_PHOTO_LIVE_GROUP";
    public static String PLAZA_PUSH_EDIT = "PLAZA_PUSH_EDIT";
    public static String PLAZA_PUSH_DEL = "PLAZA_PUSH_DEL";
    public static String HOME_PAGE_PHOTO = "HOME_PAGE_PHOTO";
    public static String LIVE_USER_DEL = "LIVE_USER_DEL";
    public static String LIVE_HOME_SHOW = "LIVE_HOME_SHOW";
    public static String INVITE_USER_JOIN_PHOTO_LIVE = "INVITE_USER_JOIN_PHOTO_LIVE";
    public static String USER_APPLY_JOIN_PHOTO_LIVE = "USER_APPLY_JOIN_PHOTO_LIVE";
    public static String LIVE_INFO_EDIT = "LIVE_INFO_EDIT";
    public static String MY_JOIN_PHOTO_LIVE_LIST = "MY_JOIN_PHOTO_LIVE_LIST";
    public static String GET_PHOTO_LIVE_INVITE = "GET_PHOTO_LIVE_INVITE";

    public static String TEMP_PAGE_DETAILS = "TEMP_PAGE_DETAILS";
    /**
     * Template keys. Their values are plain text and share no prefix with the phTmpl paths further
     * down.
     */
    public static String HOME_PAGE_TMPL = "HOME_PAGE_TMPL";
    public static String TMPL_DETAILS = "TMPL_DETAILS";
    public static String TMPL_PAGE_EDIT = "TMPL_PAGE_EDIT";
    public static String TMPL_PAGE_IMG_EDIT = "TMPL_PAGE_IMG_EDIT";

    public static String ALL_TYPE_INFO = "ALL_TYPE_INFO";
    public static String ALL_TOPIC = "ALL_TOPIC";

    public static String LIVE_LIB_IMG = "LIVE_LIB_IMG";


    /**
     * The three pay paths differ only in their first segment (aliPay, coinPay, wechatPay) and all
     * end in pay.json, so choosing a payment method comes down to choosing one of these fields.
     */
    public static String GET_COIN_BALANCE = "vip/getCoinAmt.json";
    public static String GET_COIN_LIST= "coin/getCoinList.json";
    public static String CREATE_ALIPAY_REQUEST = "aliPay/pay.json";
    public static String CREATE_COINPAY_REQUEST = "coinPay/pay.json";
    public static String CREATE_WXPAY_REQUEST = "wechatPay/pay.json";
    public static String UPDATE_USER_AVATAR = "vip/updateHeadImg.json";
    public static String GET_SIGN_IN_INFO = "signIn/getSignInInfo.json";
    public static String GET_WEEK_SIGN_IN_INFO = "signIn/get7DaySignInInfo.json";
    public static String PUT_SIGN_IN = "signIn/signIn.json";
    public static String PUT_VIP_ACTIVE_WITH_CODE = "vipCard/active.json";
    public static String GET_VIPCARD_INFO = "vipCard/getVipCardInfo.json";
    public static String GET_COUPON= "coupon/getCoupon.json";
    /**
     * PAY_RESULT and PLACE_AN_ORDER are keys, while CREATE_ORDER, two lines below, is a path under
     * order/, like the order list and detail paths later on.
     */
    public static String PAY_RESULT = "PAY_RESULT";
    public static String PLACE_AN_ORDER = "PLACE_AN_ORDER";
    public static String CREATE_ORDER = "order/submitOrder.json";

    /**
     * Area, launch-poster and public-album listing paths. Each uses a different prefix.
     */
    public static String GET_AREA_LIST= "zoneInfo/getList.json";
    public static String GET_LAUNCH_POSTER= "phIndexPoster/getList.json";
    public static String GET_ALBUM_CHOICE_LIST= "vipPhAlbum/getPublicVipAblumPage.json";
    public static String GET_ALBUM_CUSTOMIZE_LIST= "lazySku/getList.json";
    public static String GET_ALBUM_CUSTOMIZE_DETAIL= "lazySku/getDetailById.json";

    /**
     * Template pages together with their elements under the phTmpl prefix;
     * GET_ALBUM_TPL_PAGE_LIST_ALL below returns the same shape for a user album.
     */
    public static String GET_ALBUM_TPL_PAGES_WITH_TPL_ID = "phTmpl/getTmplPageListWithElements.json";

    /**
     * Two save paths exist: this one names album pages and elements together, while
     * UPDATE_USER_ALBUM_PAGE saves page info only.
     */
    public static String UPDATE_USER_ALBUM_ALL = "vipPhAlbum/saveAlbumPageAndElements.json";

    public static String UPDATE_USER_ALBUM_PAGE = "vipPhAlbum/savePageInfo.json";

    /**
     * System messages: one paged list path and one path to mark messages as read.
     */
    public static String UPDATE_SYS_MESSAGE_STATUS = "sysMsg/markAsRead.json";
    public static String GET_SYS_MESSAGE_LIST  = "sysMsg/getPage.json";

    /**
     * Address add, update, delete and page paths, all under the address prefix.
     */
    public static String ADD_USER_ADDRESS = "address/add.json";
    public static String UPDATE_USER_ADDRESS = "address/update.json";
    public static String DELETE_USER_ADDRESS = "address/delete.json";
    public static String GET_USER_ADDRESS_LIST = "address/getPage.json";
    //最新消息
    public static String GET_CIRCLE_NEW_MSG = "phMoment/newTips.json";
    /**
     * Moment paths share the phMoment prefix with GET_CIRCLE_NEW_MSG just above.
     */
    public static String GET_CIRCLE_TRENDS="phMoment/getPage.json";
    public static String GET_CIRCLE_TREND_DETAIL ="phMoment/getById.json";
    public static String ADD_CIRCLE_TREND ="phMoment/create.json";
    public static String REMOVE_CIRCLE_TREND ="phMoment/delete.json";
    public static String ADD_CIRCLE_TREND_COMMENT ="phMoment/addComments.json";



    /**
     * Template paths use the phTmpl prefix, except GET_ALBUM_TPL_PAGE_LIST_ALL, which sits under
     * vipPhAlbum.
     */
    public static String GET_ALBUM_TPL_LIST = "phTmpl/getPage.json";
    public static String GET_ALBUM_TPL_TAG_LIST = "phTmpl/getAllTmplTags.json";
    public static String GET_ALBUM_TPL_INFO = "phTmpl/getById.json";
    public static String GET_ALBUM_TPL_SKU = "phTmpl/getSkuList.json";
    public static String GET_ALBUM_TPL_SKU_DIMENS = "phTmpl/getSkuDimens.json";
    public static String GET_ALBUM_TPL_PAGE_LIST = "phTmpl/getTmplPages.json";
    public static String GET_ALBUM_TPL_PAGE_INFO = "phTmpl/getTmplPageEleList.json";
    public static String GET_ALBUM_TPL_PAGE_LIST_ALL = "vipPhAlbum/getVipAlbumPageListWithElements.json";


    /**
     * Order paths: calculating the amount, paging, fetching one order, cancelling, confirming
     * receipt and counting per tab all use the order/ prefix. Coupon and coin logs are listed
     * alongside them.
     */
    public static String GET_BANNER_LIST = "banner/getList.json";
    public static String GET_ORDER_CALC_AMOUNT = "order/calOrderAmount.json";
    public static String GET_USER_COUPON_LIST = "coupon/getVipCouponPage.json";
    public static String GET_COIN_TRADE_LIST = "coin/getVipCoinLogPage.json";
    public static String GET_USER_ORDER_LIST = "order/getOrderPage.json";
    public static String GET_USER_ORDER_INFO = "order/getById.json";
    public static String REMOVE_USER_ORDER = "order/cancelOrder.json";
    public static String UPDATE_USER_ORDER_TO_RECEIVED = "order/confirmRecieve.json";
    public static String GET_USER_ORDER_COUNT = "order/getOrderTabCnt.json";
    public static String GET_PROJECT_COUPON_LIST = "coupon/getByProjectId.json";
    /**
     * Profile updates are split across separate vip paths for the whole profile, the nickname and
     * the mobile number.
     */
    public static String UPDATE_USER_INFO = "vip/updateVipInfo.json";
    public static String UPDATE_USER_NICKNAME = "vip/updateNick.json";
    public static String UPDATE_USER_MOBILE = "vip/updateMobile.json";

    /**
     * Coupon and order keys; these are plain names and not order/ paths.
     */
    public static String COUPON_VIP_GET = "COUPON_VIP_GET";
    public static String COUPON_PAY_USE = "COUPON_PAY_USE";
    public static String ORDER_PAY = "ORDER_PAY";
    public static String ORDER_CANCEL = "ORDER_CANCEL";
    public static String ORDER_DETAILS = "ORDER_DETAILS";
    /**
     * The only path under the suggestShare prefix.
     */
    public static String GET_SUGGEST_SHARE = "suggestShare/suggestShareList.json";
    //消息
    public static String GET_UNREAD_MSG="phComments/getUnreadCommentsList.json";
    /**
     * Unread-comment summary path. It shares the phComments prefix with GET_UNREAD_MSG above and
     * with the comment paths earlier.
     */
    public static String GET_UNREAD_MSG_SUMMARY = "phComments/unreadSummary.json";
    public static String GET_PARTNER_INFO = "vip/getSubAgencyInfo.json";
    /**
     * Partner paths are split between the agencyInfo prefix (settings, cash-out, commission, bank
     * cards) and the vip prefix (partner info and the member lists).
     */
    public static String GET_PARTNER_SETTINGS = "agencyInfo/getSubAgencyDef.json";
    public static String POST_WITHDRAW_REQUEST = "agencyInfo/tocashApply.json";
    public static String GET_PARTNER_REG_MEMBER_LIST = "vip/getRegisterVipPage.json";
    public static String GET_PARTNER_PAID_MEMBER_LIST = "vip/getPayVipPage.json";
    public static String GET_PARTNER_COMMISSION_LIST = "agencyInfo/getAgencyCommiLogList.json";
    public static String GET_PARTNER_COMMISSION_INFO = "agencyInfo/getAgencyCommiLogInfo.json";
    public static String GET_PARTNER_REWARD_INFO = "agencyInfo/getMyRewardInfo.json";
    public static String GET_PARTNER_BANK_CARD_LIST = "agencyInfo/getSubAgencyBankCardList.json";
    public static String GET_BANK_LIST = "agencyInfo/getBankList.json";
    public static String PUT_PARTNER_BANK = "agencyInfo/addEditSubAgencyBankCard.json";
    public static String DELETE_MY_BANK = "agencyInfo/delSubAgencyBankCard.json";
    public static String GET_WITHDRAW_RULES = "agencyInfo/getTocashRule.json";
    /**
     * Version lookup path under appVersion. No other field here shares this prefix.
     */
    public static String GET_APP_VERSION = "appVersion/getAppVersion.json";
    public static String GET_TAG_LIST = "phTag/getLibTagList.json";
    /**
     * The banner paths are GET_BANNER_LIST and this one. The key fields BANNER_INFO and
     * APP_BANNER_INFO above are separate values, not paths.
     */
    public static String GET_BANNER_INFO = "banner/getPropagateInfo.json";

    /**
     * The project prefix is shared by this path and the two activity paths below.
     */
    public static String GET_PHOTO_GALLERY_PROJECT_INFO = "project/getById.json";
    public static String GET_SYS_AVATARS  = "phSysHeadimg/getList.json";

    /**
     * The last two paths fetch activity data under project/, one for the picture list and one for
     * the group list.
     */
    public static String GET_ACTIVITY_BIG_PICS = "project/getBigPicList.json";
    public static String GET_ACTIVITY_GROUPS = "project/getProjectGrpList.json";

}
