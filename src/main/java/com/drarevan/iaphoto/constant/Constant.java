/*
 * Holds app-wide values that other classes read by name: a timing number and a quality number,
 * identifier texts, stored-data key texts, event and broadcast texts, request and result codes,
 * and page addresses. Every member is static, so all readers share one copy and no instance is
 * needed. Only the two flag ints, the three dialog ints and the USB permission text are final.
 * Every other member can be reassigned at run time, and each later reader sees the new value.
 * Strings are matched by their text, not by their field name, so renaming a field changes nothing
 * at run time, while editing a text changes what it matches.
 */
package com.drarevan.iaphoto.constant;

/**
 * Final only blocks subclassing. No constructor is declared, so the default one still exists, but
 * every member is static and is reached through the class name, so an instance adds nothing.
 */
public final class Constant {
    /**
     * Like most members here it is not final, so it is not a compile-time constant and cannot be a
     * case label in a switch. A value assigned at run time replaces 5000 for every reader that
     * reads it afterwards, but not for one that already copied it.
     */
    public static int DEFAULT_TIME = 5000;

    public static String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * A plain int with no bounds checked here. Any reassignment is passed on as-is, so a reader
     * that needs a limited range must check the value itself.
     */
    public static int IMAGE_QUALITY = 80;

    public static String KEY = "YOUR_KEY";

    /**
     * These two are final ints, so the compiler treats them as constants and they can be case
     * labels in a switch over an int code. Their values 1 and 2 differ, so one switch can tell the
     * two flags apart.
     */
    public static final int ALIPAY_SDK_PAY_FLAG = 1;
    public static final int ALIPAY_SDK_AUTH_FLAG = 2;

    /**
     * Three final, consecutive codes: 800, 801 and 802. None of them equals 1 or 2 above, so both
     * sets can share one int switch without two labels clashing.
     */
    public static final int DIALOG_MSG = 800;
    public static final int DIALOG_ALERT = 801;
    public static final int DIALOG_DONE = 802;

    /**
     * Unlike the SP_KEY_ texts below, this text ends in APP_DATA instead of repeating its field
     * name.
     */
    public static String SHARED_PREFERENCES_KEY = "com.drarevan.iaphoto.APP_DATA";
    /**
     * Each SP_KEY_ text from here down differs from every other, so no two fields share a key.
     * Most texts are the package prefix followed by the field name, with the exceptions noted
     * below. A value looked up by text is found only while that text stays unchanged.
     */
    public static String SP_KEY_USER_INFO = "com.drarevan.iaphoto.SP_KEY_USER_INFO";
    public static String SP_KEY_USER_TOKEN = "com.drarevan.iaphoto.SP_KEY_USER_TOKEN";
    //是否同意隐私协议
    public static String SP_KEY_USER_AGREE_PRIVACY_POLICY = "com.drarevan.iaphoto.SP_KEY_USER_AGREE_PRIVACY_POLICY";
    public static String SP_KEY_USER_ALBUM_DIY_DATA = "com.drarevan.iaphoto.SP_KEY_USER_ALBUM_DIY_DATA";
    /**
     * The text ends with a numeric suffix that the field name lacks. Lookups match the whole text,
     * so the suffix is part of the key, and editing it makes earlier values under the old text
     * unreachable through this field.
     */
    public static String SP_KEY_USER_WELCOME_STARTED = "com.drarevan.iaphoto.SP_KEY_USER_WELCOME_STARTED_202005";
    public static String SP_KEY_USER_SEARCH_HISTORY_PHOTO_GALLERY = "com.drarevan.iaphoto.SP_KEY_USER_SEARCH_HISTORY_PHOTO_GALLERY";
    public static String SP_KEY_USER_SEARCH_HISTORY_ALBUM = "com.drarevan.iaphoto.SP_KEY_USER_SEARCH_HISTORY_ALBUM";
    public static String SP_KEY_USER_GUIDE_DISPLAYED = "com.drarevan.iaphoto.SP_KEY_USER_GUIDE_DISPLAYED";
    /**
     * This is easily confused with SP_KEY_ALBUM_GUIDE_DISPLAYED further down. The two texts
     * differ, so a flag set under one is not seen through the other.
     */
    public static String SP_KEY_USER_GUIDE_ALBUM_DISPLAYED = "com.drarevan.iaphoto.SP_KEY_USER_GUIDE_ALBUM_DISPLAYED";
    public static String SP_KEY_USER_GUIDE_MY_DISPLAYED = "com.drarevan.iaphoto.SP_KEY_USER_GUIDE_MY_DISPLAYED";
    public static String SP_KEY_USER_GUIDE_CIRCLE_DISPLAYED = "com.drarevan.iaphoto.SP_KEY_USER_GUIDE_CIRCLE_DISPLAYED";
    public static String SP_KEY_REGISTRATION_ID = "com.drarevan.iaphoto.SP_KEY_REGISTRATION_ID";
    public static String SP_KEY_USER_GUIDE_PHOTO_DISPLAYED = "com.drarevan.iaphoto.SP_KEY_USER_GUIDE_PHOTO_DISPLAYED";
    public static String SP_KEY_ALBUM_GUIDE_DISPLAYED = "com.drarevan.iaphoto.SP_KEY_ALBUM_GUIDE_DISPLAYED";
    public static String SP_KEY_VIEWPAGER_POSITION = "com.drarevan.iaphoto.SP_KEY_VIEWPAGER_POSITION";
    /**
     * The text is SP_FROM, not the field name, and the next two texts are likewise SP_TO and
     * MOBILE_DEFAULT. Searching the code for a stored key text will not turn up these field names.
     */
    public static String SP_KEY_FROM = "com.drarevan.iaphoto.SP_FROM";
    public static String SP_KEY_TO = "com.drarevan.iaphoto.SP_TO";
    public static String SP_KEY_USER_MOBILE_DEFAULT = "com.drarevan.iaphoto.MOBILE_DEFAULT";
    public static String SP_KEY_TYPE_ID = "com.drarevan.iaphoto.SP_KEY_TYPE_ID";
    public static String SP_KEY_PAGE_VALUE = "com.drarevan.iaphoto.SP_KEY_PAGE_VALUE";
    public static String SP_KEY_PAGE_IMAGE_VALUE = "com.drarevan.iaphoto.SP_KEY_PAGE_IMAGE_VALUE";
    public static String SP_KEY_SELECE_VALUE = "com.drarevan.iaphoto.SP_KEY_SELECE_VALUE";
    public static String SP_KEY_PAGE_SAVE_DATA = "com.drarevan.iaphoto.SP_KEY_PAGE_SAVE_DATA";
    public static String SP_KEY_PAGE_INIT_VALUE = "com.drarevan.iaphoto.SP_KEY_PAGE_INIT_VALUE";

    /**
     * These four message texts leave out the EVENT part used by the group below, but each text is
     * still the package prefix followed by its field name.
     */
    public static String MSG_TO_EDIT = "com.drarevan.iaphoto.MSG_TO_EDIT";
    public static String MSG_TO_ORDER = "com.drarevan.iaphoto.MSG_TO_ORDER";
    public static String MSG_SAVE_PORTFOLIO = "com.drarevan.iaphoto.MSG_SAVE_PORTFOLIO";
    public static String MSG_NOT_SAVE = "com.drarevan.iaphoto.MSG_NOT_SAVE";


    /**
     * Each MSG_EVENT_ text is distinct, so a receiver comparing whole texts can tell every event
     * apart. All but MSG_EVENT_UPDATE_DEVICE are the package prefix followed by the field name.
     */
    public static String MSG_EVENT_UPLOAD_PHOTO_FROM_QUICK_ACCESS = "com.drarevan.iaphoto.MSG_EVENT_UPLOAD_PHOTO_FROM_QUICK_ACCESS";
    public static String MSG_EVENT_UPLOAD_PHOTO_FOR_AVATAR = "com.drarevan.iaphoto.MSG_EVENT_UPLOAD_PHOTO_FOR_AVATAR";
    public static String MSG_EVENT_UPLOAD_PHOTO_QUICK_ACCESS = "com.drarevan.iaphoto.MSG_EVENT_UPLOAD_PHOTO_QUICK_ACCESS";
    public static String MSG_EVENT_FACE_DETECT_FROM_ALBUM_CONFIRM = "com.drarevan.iaphoto.MSG_EVENT_FACE_DETECT_FROM_ALBUM_CONFIRM";
    public static String MSG_EVENT_FACE_DETECT_FROM_ALBUM = "com.drarevan.iaphoto.MSG_EVENT_FACE_DETECT_FROM_ALBUM";
    public static String MSG_EVENT_FACE_DETECT_FROM_PHOTOGRAPH = "com.drarevan.iaphoto.MSG_EVENT_FACE_DETECT_FROM_PHOTOGRAPH";
    public static String MSG_EVENT_FACE_DETECT_FROM_AVATAR = "com.drarevan.iaphoto.MSG_EVENT_FACE_DETECT_FROM_AVATAR";
    public static String MSG_EVENT_FACE_DETECT_PHOTO_REMOVE = "com.drarevan.iaphoto.MSG_EVENT_FACE_DETECT_PHOTO_REMOVE";
    /**
     * This text is the leading part of the longer FACE_DETECT texts above. An equality check keeps
     * them apart, but a prefix check such as startsWith would match all five.
     */
    public static String MSG_EVENT_FACE_DETECT = "com.drarevan.iaphoto.MSG_EVENT_FACE_DETECT";
    public static String MSG_EVENT_FROM_ALBUM = "com.drarevan.iaphoto.MSG_EVENT_FROM_ALBUM";
    /**
     * The text says UPDATE_USER_DEVICE while the field says UPDATE_DEVICE. Code that matches or
     * builds the literal text must use the text, not the field name.
     */
    public static String MSG_EVENT_UPDATE_DEVICE = "com.drarevan.iaphoto.MSG_EVENT_UPDATE_USER_DEVICE";
    public static String MSG_EVENT_PARTNER_WITHDRAW_UPDATE_BANKCARD = "com.drarevan.iaphoto.MSG_EVENT_PARTNER_WITHDRAW_UPDATE_BANKCARD";
    public static String MSG_EVENT_PARTNER_BALANCE_REFRESH = "com.drarevan.iaphoto.MSG_EVENT_PARTNER_BALANCE_REFRESH";
    public static String MSG_EVENT_UNBIND_BANKCARD = "com.drarevan.iaphoto.MSG_EVENT_UNBIND_BANKCARD";
    public static String MSG_EVENT_UPDATE_ID_FRONT = "com.drarevan.iaphoto.MSG_EVENT_UPDATE_ID_FRONT";
    public static String MSG_EVENT_UPDATE_ID_BACK = "com.drarevan.iaphoto.MSG_EVENT_UPDATE_ID_BACK";
    public static String MSG_EVENT_UPLOAD_ID_FRONT_PHOTO = "com.drarevan.iaphoto.MSG_EVENT_UPLOAD_ID_FRONT_PHOTO";
    public static String MSG_EVENT_UPLOAD_ID_BACK_PHOTO = "com.drarevan.iaphoto.MSG_EVENT_UPLOAD_ID_BACK_PHOTO";
    public static String MSG_EVENT_CHOOSE_ID_FRONT_PHOTO = "com.drarevan.iaphoto.MSG_EVENT_CHOOSE_ID_FRONT_PHOTO";
    public static String MSG_EVENT_CHOOSE_ID_BACK_PHOTO = "com.drarevan.iaphoto.MSG_EVENT_CHOOSE_ID_BACK_PHOTO";
    public static String MSG_EVENT_CHOOSE_DEVICE_PHOTO = "com.drarevan.iaphoto.MSG_EVENT_CHOOSE_DEVICE_PHOTO";
    public static String MSG_EVENT_CHOOSE_PHOTO_FOR_AVATAR = "com.drarevan.iaphoto.MSG_EVENT_CHOOSE_PHOTO_FOR_AVATAR";
    public static String MSG_EVENT_CHOOSE_PHOTO_QUICK_ACCESS = "com.drarevan.iaphoto.MSG_EVENT_CHOOSE_PHOTO_QUICK_ACCESS";
    public static String MSG_EVENT_CHOOSE_PHOTO_DETAIL = "com.drarevan.iaphoto.MSG_EVENT_CHOOSE_PHOTO_DETAIL";
    /**
     * As with MSG_EVENT_FACE_DETECT, this text begins several longer ones, such as the DETAIL,
     * QUICK_ACCESS and FOR_AVATAR variants. Only whole-text equality separates them, and
     * MSG_EVENT_UPLOAD_PHOTO below has the same relation to its longer variants.
     */
    public static String MSG_EVENT_CHOOSE_PHOTO = "com.drarevan.iaphoto.MSG_EVENT_CHOOSE_PHOTO";
    public static String MSG_EVENT_LOAD_LOCAL_PHOTOS = "com.drarevan.iaphoto.MSG_EVENT_LOAD_LOCAL_PHOTOS";
    public static String MSG_EVENT_CHOICE_SLIDE_LEFT = "com.drarevan.iaphoto.MSG_EVENT_CHOICE_SLIDE_LEFT";
    public static String MSG_EVENT_CHOICE_SLIDE_RIGHT = "com.drarevan.iaphoto.MSG_EVENT_CHOICE_SLIDE_RIGHT";
    public static String MSG_EVENT_UPDATE_USER_AVATAR = "com.drarevan.iaphoto.MSG_EVENT_UPDATE_USER_AVATAR";
    public static String MSG_EVENT_PHOTO_GALLERY_UPLOAD = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_UPLOAD";
    public static String MSG_EVENT_UPLOAD_PHOTO = "com.drarevan.iaphoto.MSG_EVENT_UPLOAD_PHOTO";
    public static String MSG_EVENT_PHOTO_INFO_RELOAD = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_INFO_RELOAD";
    public static String MSG_EVENT_PHOTO_GALLERY_ENTER_INVITE_CODE_CONFIRM = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_ENTER_INVITE_CODE_CONFIRM";
    public static String MSG_EVENT_UPDATE_ALBUM_CONFIRM = "com.drarevan.iaphoto.MSG_EVENT_UPDATE_ALBUM_CONFIRM";
    public static String MSG_EVENT_PHOTO_GALLERY_MAKE_E_ALBUM = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_MAKE_E_ALBUM";
    public static String MSG_EVENT_PHOTO_GALLERY_GROUP_MAKE_E_ALBUM = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_GROUP_MAKE_E_ALBUM";
    public static String MSG_EVENT_PHOTO_GALLERY_CREATE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_CREATE";
    public static String MSG_EVENT_CREATE_NEW_GROUP_CONFIRM = "com.drarevan.iaphoto.MSG_EVENT_CREATE_NEW_GROUP_CONFIRM";
    public static String MSG_EVENT_CREATE_NEW_GROUP_CONFIRM_WITH_CHOOSE = "com.drarevan.iaphoto.MSG_EVENT_CREATE_NEW_GROUP_CONFIRM_WITH_CHOOSE";
    public static String MSG_EVENT_CREATE_NEW_GROUP = "com.drarevan.iaphoto.MSG_EVENT_CREATE_NEW_GROUP";
    public static String MSG_EVENT_MAKE_ALBUM_E_ALBUM = "com.drarevan.iaphoto.MSG_EVENT_MAKE_ALBUM_E_ALBUM";
    public static String MSG_EVENT_MAKE_ALBUM_CUSTOMIZE = "com.drarevan.iaphoto.MSG_EVENT_MAKE_ALBUM_CUSTOMIZE";
    public static String MSG_EVENT_MAKE_ALBUM_BOOK_ALBUM = "com.drarevan.iaphoto.MSG_EVENT_MAKE_ALBUM_BOOK_ALBUM";
    public static String MSG_EVENT_ALBUM_EMAKE_CHOOSE_PHOTO_GROUP = "com.drarevan.iaphoto.MSG_EVENT_ALBUM_EMAKE_CHOOSE_PHOTO_GROUP";
    public static String MSG_EVENT_ALBUM_PRINTING = "com.drarevan.iaphoto.MSG_EVENT_ALBUM_PRINTING";
    public static String MSG_EVENT_ALBUM_VIEW = "com.drarevan.iaphoto.MSG_EVENT_ALBUM_VIEW";
    public static String MSG_EVENT_PHOTO_GALLERY_GROUP_UPLOAD = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_GROUP_UPLOAD";
    public static String MSG_EVENT_LOGIN_WITH_WECHAT = "com.drarevan.iaphoto.MSG_EVENT_LOGIN_WITH_WECHAT";
    //微信支付成功
    public static String MSG_EVENT_WXPAY_SUCCESS = "com.drarevan.iaphoto.MSG_EVENT_WXPAY_SUCCESS";
    public static String MSG_EVENT_ALBUM_CONTINUE_TO_MAKE = "com.drarevan.iaphoto.MSG_EVENT_ALBUM_CONTINUE_TO_MAKE";
    public static String MSG_EVENT_SAVE_AS_DRAFT = "com.drarevan.iaphoto.MSG_EVENT_SAVE_AS_DRAFT";
    public static String MSG_EVENT_GIVE_UP_EDITING = "com.drarevan.iaphoto.MSG_EVENT_GIVE_UP_EDITING";
    /**
     * This group sticky pair is separate from MSG_EVENT_PHOTO_GALLERY_STICKY and its cancel text
     * further down. All four texts differ, so each is handled on its own.
     */
    public static String MSG_EVENT_PHOTO_GROUP_STICKY = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GROUP_STICKY";
    public static String MSG_EVENT_PHOTO_GROUP_STICKY_CANCEL = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GROUP_STICKY_CANCEL";
    public static String MSG_EVENT_PHOTO_GALLERY_MEMBER_REMOVE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_MEMBER_REMOVE";
    public static String MSG_EVENT_PHOTO_GALLERY_ENTER_INVITE_CODE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_ENTER_INVITE_CODE";
    public static String MSG_EVENT_PHOTO_GALLERY_SCAN_CODE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_SCAN_CODE";
    public static String MSG_EVENT_PHOTO_GALLERY_MEMBER_UPDATE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_MEMBER_UPDATE";
    /**
     * This text is also the leading part of MSG_EVENT_LIST_REFRESH_AFTER_REMOVE further down, so
     * the two stay apart only under whole-text comparison.
     */
    public static String MSG_EVENT_LIST_REFRESH = "com.drarevan.iaphoto.MSG_EVENT_LIST_REFRESH";
    public static String MSG_EVENT_PHOTO_GALLERY_EDIT = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_EDIT";
    public static String MSG_EVENT_PROMPT_CONFIRM = "com.drarevan.iaphoto.MSG_EVENT_PROMPT_CONFIRM";
    public static String MSG_EVENT_FRAGMENT_ACTIVE = "com.drarevan.iaphoto.MSG_EVENT_FRAGMENT_ACTIVE";
    public static String MSG_EVENT_PAYMENT_SUCCESS = "com.drarevan.iaphoto.MSG_EVENT_PAYMENT_SUCCESS";
    public static String MSG_EVENT_PHOTO_GALLERY_SEARCH = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_SEARCH";
    public static String MSG_EVENT_PHOTO_GALLERY_MEMBER_QUIT = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_MEMBER_QUIT";
    public static String MSG_EVENT_ADDRESS_LIST_REFRESH = "com.drarevan.iaphoto.MSG_EVENT_ADDRESS_LIST_REFRESH";
    public static String MSG_EVENT_OPEN_SECRET_GALLERY = "com.drarevan.iaphoto.MSG_EVENT_OPEN_SECRET_GALLERY";
    public static String MSG_EVENT_PHOTO_GALLERY_SECRET_EXIT = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_SECRET_EXIT";
    public static String MSG_EVENT_PHOTO_GALLERY_RESET_PWD = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_RESET_PWD";
    public static String MSG_EVENT_ALBUM_SEARCH = "com.drarevan.iaphoto.MSG_EVENT_ALBUM_SEARCH";
    public static String MSG_EVENT_COUPON_UPDATE_AFTER_CHOOSE = "com.drarevan.iaphoto.MSG_EVENT_COUPON_UPDATE_AFTER_CHOOSE";
    public static String MSG_EVENT_ADDRESS_UPDATE_AFTER_CHOOSE = "com.drarevan.iaphoto.MSG_EVENT_ADDRESS_UPDATE_AFTER_CHOOSE";
    public static String MSG_EVENT_PHOTO_GALLERY_SETTING = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_SETTING";
    public static String MSG_EVENT_PHOTO_GALLERY_STICKY = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_STICKY";
    public static String MSG_EVENT_PHOTO_GALLERY_STICKY_CANCEL = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_STICKY_CANCEL";
    public static String MSG_EVENT_USER_AGREE_PRIVACY_POLICY = "com.drarevan.iaphoto.MSG_EVENT_USER_AGREE_PRIVACY_POLICY";
    public static String MSG_EVENT_GO_TO_PHOTO_GALLERY_DETAIL = "com.drarevan.iaphoto.MSG_EVENT_GO_TO_PHOTO_GALLERY_DETAIL";
    public static String MSG_EVENT_PHOTO_GALLERY_UPDATE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_UPDATE";
    public static String MSG_EVENT_PHOTO_GALLERY_UPDATE_NAME = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_UPDATE_NAME";
    public static String MSG_EVENT_PHOTO_GALLERY_GROUP_EDIT = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_GROUP_EDIT";
    public static String MSG_EVENT_PHOTO_GALLERY_GROUP_EDIT_CONFIRM = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_GROUP_EDIT_CONFIRM";
    public static String MSG_EVENT_PHOTO_GALLERY_CHOOSE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_CHOOSE";
    public static String MSG_EVENT_PHOTO_GROUP_LIST_REFRESH = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GROUP_LIST_REFRESH";
    public static String MSG_EVENT_PHOTO_GALLERY_NICKNAME_UPDATE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_NICKNAME_UPDATE";
    public static String MSG_EVENT_PHOTO_GALLERY_NICKNAME_UPDATE_SUCCESS = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_NICKNAME_UPDATE_SUCCESS";
    /**
     * Each action from here comes as a plain text and a _CONFIRM text. The two differ, so handling
     * the plain one does not handle its confirmation, or the reverse.
     */
    public static String MSG_EVENT_PHOTO_GALLERY_REMOVE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_REMOVE";
    public static String MSG_EVENT_PHOTO_GALLERY_REMOVE_CONFIRM = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_REMOVE_CONFIRM";
    public static String MSG_EVENT_PHOTO_GALLERY_GROUP_REMOVE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_GROUP_REMOVE";
    public static String MSG_EVENT_PHOTO_GALLERY_GROUP_REMOVE_CONFIRM = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_GROUP_REMOVE_CONFIRM";
    public static String MSG_EVENT_PHOTO_GALLERY_CREATE_WITH_CHOOSE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_CREATE_WITH_CHOOSE";
    public static String MSG_EVENT_PHOTO_GALLERY_CREATE_QUICK_ACCESS = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_CREATE_QUICK_ACCESS";
    public static String MSG_EVENT_GET_CIRCLE_NEW_MSG = "com.drarevan.iaphoto.MSG_EVENT_GET_CIRCLE_NEW_MSG";
    public static String MSG_EVENT_PHOTOGRAPH = "com.drarevan.iaphoto.MSG_EVENT_PHOTOGRAPH";
    public static String MSG_EVENT_CHOOSE_PHOTO_AVATAR = "com.drarevan.iaphoto.MSG_EVENT_CHOOSE_PHOTO_AVATAR";
    public static String MSG_EVENT_RELOAD_CIRCLE_TRENDS = "com.drarevan.iaphoto.MSG_EVENT_RELOAD_CIRCLE_TRENDS";
    public static String MSG_EVENT_ADD_COMMENT = "com.drarevan.iaphoto.MSG_EVENT_ADD_COMMENT";
    public static String MSG_EVENT_ADD_COMMENT_AT_DETAIL_PAGE = "com.drarevan.iaphoto.MSG_EVENT_ADD_COMMENT_AT_DETAIL_PAGE";
    public static String MSG_EVENT_ADD_COMMENT_AT_USER_PAGE = "com.drarevan.iaphoto.MSG_EVENT_ADD_COMMENT_AT_USER_PAGE";
    public static String MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY = "com.drarevan.iaphoto.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY";
    public static String MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY_GROUP = "com.drarevan.iaphoto.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY_GROUP";
    public static String MSG_EVENT_PHOTO_TAG_ADD_CONFIRM = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_TAG_ADD_CONFIRM";
    public static String MSG_EVENT_PHOTO_TAGS_CHOOSE_CONFIRM = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_TAGS_CHOOSE_CONFIRM";
    public static String MSG_EVENT_PHOTO_GALLERY_OWNER_ASSIGN = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_OWNER_ASSIGN";
    public static String MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_CHOOSE_UPDATE_TITLE";
    public static String MSG_EVENT_PHOTO_CHOOSE_DONE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_CHOOSE_DONE";
    public static String MSG_EVENT_PHOTO_GALLERY_SHARE_TO_FRIENDS = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_SHARE_TO_FRIENDS";
    public static String MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_CHOOSE_PHOTO";
    public static String MSG_EVENT_PHOTO_AFTER_MOVE_OR_COPY = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_AFTER_MOVE_OR_COPY";
    public static String MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY = "com.drarevan.iaphoto.MSG_EVENT_PHOTOS_AFTER_MOVE_OR_COPY";
    public static String MSG_EVENT_PHOTO_GALLERY_SORT_BY_SHOT = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_SORT_BY_SHOT";
    public static String MSG_EVENT_PHOTO_GALLERY_SORT_BY_UPLOAD = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_SORT_BY_UPLOAD";
    public static String MSG_EVENT_PHOTO_GALLERY_SHARE_CONFIRM = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_SHARE_CONFIRM";
    public static String MSG_EVENT_PHOTO_GALLERY_SHARE = "com.drarevan.iaphoto.MSG_EVENT_PHOTO_GALLERY_SHARE";
    public static String MSG_EVENT_DIALOG_OK = "com.drarevan.iaphoto.MSG_EVENT_DIALOG_OK";
    public static String MSG_EVENT_VIEW_PAGER_SET_CURRENT_ITEM = "com.drarevan.iaphoto.MSG_EVENT_VIEW_PAGER_SET_CURRENT_ITEM";
    public static String MSG_EVENT_PHOTOGRAPH_DETAIL = "com.drarevan.iaphoto.MSG_EVENT_PHOTOGRAPH_DETAIL";
    public static String MSG_EVENT_ALBUM_SORT_BY_HOT = "com.drarevan.iaphoto.MSG_EVENT_ALBUM_SORT_BY_HOT";
    public static String MSG_EVENT_ALBUM_SORT_BY_TIME = "com.drarevan.iaphoto.MSG_EVENT_ALBUM_SORT_BY_TIME";
    public static String MSG_EVENT_ALBUM_EDIT_TEXT_CONFIRM = "com.drarevan.iaphoto.MSG_EVENT_ALBUM_EDIT_TEXT_CONFIRM";
    public static String MSG_EVENT_SHARE_MY_STYLE = "com.drarevan.iaphoto.MSG_EVENT_SHARE_MY_STYLE";
    public static String MSG_EVENT_SHARE_POSTER = "com.drarevan.iaphoto.MSG_EVENT_SHARE_POSTER";
    public static String MSG_EVENT_MESSAGE_LIST_REFRESH = "com.drarevan.iaphoto.MSG_EVENT_MESSAGE_LIST_REFRESH";
    public static String MSG_EVENT_LIST_REFRESH_AFTER_REMOVE = "com.drarevan.iaphoto.MSG_EVENT_LIST_REFRESH_AFTER_REMOVE";
    /**
     * This differs from QUIT_ACTIVITY further down, which lacks the MSG_EVENT_ part. The two texts
     * never equal each other, so code listening for one misses the other.
     */
    public static String MSG_EVENT_QUIT_ACTIVITY = "com.drarevan.iaphoto.MSG_EVENT_QUIT_ACTIVITY";
    public static String MSG_EVENT_SUB_FRAGMENT_ACTIVE = "com.drarevan.iaphoto.MSG_EVENT_SUB_FRAGMENT_ACTIVE";
    /**
     * From here the texts drop the MSG_ part but keep the package prefix followed by the field
     * name.
     */
    public static String PERSON_MANAGE = "com.drarevan.iaphoto.PERSON_MANAGE";
    public static String SHARE_ACTIVITY = "com.drarevan.iaphoto.SHARE_ACTIVITY";
    public static String ACTIVITY_INFO = "com.drarevan.iaphoto.ACTIVITY_INFO";
    public static String LIVE_SETTING = "com.drarevan.iaphoto.LIVE_SETTING";
    public static String LOCAL_UPLOAD = "com.drarevan.iaphoto.LOCAL_UPLOAD";
    public static String QUIT_ACTIVITY = "com.drarevan.iaphoto.QUIT_ACTIVITY";
    public static String EDIT_PHOTO = "com.drarevan.iaphoto.EDIT_PHOTO";

    /**
     * Like BUGLY_APP_ID and KEY above, this is a non-final identifier text. A value assigned after
     * some code has already read it is not seen by that earlier read.
     */
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static String BROADCAST_ACTION_WXPAY_SUCCESS = "com.drarevan.iaphoto.BROADCAST_ACTION_WXPAY_SUCCESS";
    public static String BROADCAST_ACTION_PAGE_REFRESH = "com.drarevan.iaphoto.BROADCAST_ACTION_PAGE_REFRESH";
    /**
     * Result codes run from 20000 through 20005, with no gaps or repeats. Every one is above every
     * request code below, so a result value never equals a request value. The next free result
     * code is 20006.
     */
    public static int RESULT_CODE_UPLOAD_PHOTO_BY_CAMERA = 20000;
    public static int RESULT_CODE_UPDATE_NICKNAME = 20001;
    public static int RESULT_CODE_UPLOAD_PHOTO_BY_ALBUM = 20002;
    public static int RESULT_CODE_WXPAY_SUCCCESS = 20003;
    public static int RESULT_CODE_CHOOSE_PHOTO = 20004;
    public static int RESULT_CODE_CROP_PHOTO = 20005;
    /**
     * Request codes 10001 through 10015 are each used once, but they are declared out of order.
     * The ID pairs are interleaved: 10011 is front camera, 10012 is front choose, 10013 is back
     * camera and 10014 is back choose. 10006 is declared last. The next unused value in the run is
     * 10016.
     */
    public static int REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA = 10004;
    public static int REQUEST_CODE_UPLOAD_PHOTO_BY_ALBUM = 10005;
    /**
     * This value lies outside the 10001 to 10015 run, so a new request code must avoid it as well
     * as that run.
     */
    public static int REQUEST_CODE_QRCODE_SCAN = 49374;
    public static int REQUEST_CODE_ADD_COMMENT = 10001;
    public static int REQUEST_CODE_SELECT_PAYMENT_METHOD = 10002;
    public static int REQUEST_CODE_CALL_PHONE = 10003;
    /**
     * These two face-detect codes, 10007 and 10008, are adjacent, so a handler can match either
     * one by its own value without overlap.
     */
    public static int REQUEST_CODE_CHOOSE_PHOTO_FOR_FACE_DETECT = 10007;
    public static int REQUEST_CODE_CAMERA_FOR_FACE_DETECT = 10008;
    public static int REQUEST_CODE_ASK_PERMISSION_SD_CARD = 10009;
    public static int REQUEST_CODE_ASK_PERMISSION_ACCESS_LOCAL_PHOTO = 10010;
    public static int REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA_ID_FRONT = 10011;
    public static int REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA_ID_BACK = 10013;
    public static int REQUEST_CODE_CHOOSE_PHOTO_ID_FRONT = 10012;
    public static int REQUEST_CODE_CHOOSE_PHOTO_ID_BACK = 10014;
    public static int REQUEST_CODE_CHOOSE_PHOTO_AVATAR = 10015;
    public static int REQUEST_CODE_CHOOSE_PHOTO = 10006;
    /**
     * Final, unlike most strings here, and its text does not start with this app's
     * com.drarevan.iaphoto prefix. Whatever is matched against it must use exactly this text.
     */
    public static final String READ_USB_DEVICE_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * Each address below is a full text used exactly as written. URL_PAGE_PARTNER_RECRUIT and
     * URL_PAGE_EQUITY_DETAIL use a www host while the others use the bare host, so any comparison
     * by host treats them as different hosts.
     */
    public static String URL_PAGE_PRIVACY_POLICY = "http://studio.example/privacy";  //隐私协议
    public static String URL_PAGE_PROTOCOL = "http://studio.example/userPri";  //用户协议
    public static String URL_PAGE_PARTNER_RECRUIT = "http://www.studio.example/wsc/xch5/pages/partnerII.jsp";//合伙人招募
    public static String URL_PAGE_EQUITY_DETAIL = "http://www.studio.example/wsc/othterHtml/vipEquityDetail.html";//权益明细
    /**
     * Unlike the page addresses around it, any check against this text must match its exact host
     * and path. A change to either here changes every comparison that reads this field.
     */
    public static String URL_INTERCEPT = "http://studio.example/wx/sendCard";//跳转页面拦截器
    public static String URL_PAGE_VIP_CARD_NOTICE = "http://studio.example/vip"; // 会员卡须知
    public static String URL_NEW_YEAR = "http://studio.example/wx/temp"; // 新年页面
}
