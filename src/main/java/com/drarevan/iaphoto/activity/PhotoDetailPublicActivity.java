/*
 * Shows one photo from a paged list using three ViewPagers that all read the same listData array:
 * a top pager, a main gallery pager and a full-screen pager, kept on one position by their page
 * listeners. initData takes the starting photo, the already loaded list and its paging state from
 * the Intent and binds DownloadService. initView then builds the adapters and jumps to the
 * starting photo. Selecting a page replaces photoModel, reloads its details from the server into
 * photoInfo and may fetch the next list page. Like, remove, delete, copy, move, share and comment
 * actions all work on photoModel, and EventBus messages from other screens can reload details,
 * move the pager or close the screen.
 */
package com.drarevan.iaphoto.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.ImageGalleryViewAdapter;
import com.drarevan.iaphoto.adapter.PhotoFullPageViewAdapter;
import com.drarevan.iaphoto.adapter.PhotoTopPageViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.effect.ImageGalleryPageTransformer;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.service.DownloadService;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.view.ViewPagerScroller;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoDetailPublicActivity extends BaseActivity {

    /**
     * The photo whose details and actions are current; set from the Intent, then replaced with a
     * new PhotoModel each time the top or main pager selects a page.
     */
    private PhotoModel photoModel;
    /**
     * Server-side details for photoModel, filled by loadPhotoInfo; null until the first detail
     * request succeeds, which is why the like and feeling handlers check it.
     */
    private PhotoModel photoInfo;

    /**
     * One array object shared by all three adapters, so appending here and calling setData shows
     * new items in every pager; once no pages remain it ends with two null entries.
     */
    private JSONArray listData = new JSONArray();
    private HashMap<String, Object> listDataParams = new HashMap<>();
    /**
     * The next list page to request; loadImages only increments it after a response that reports
     * another page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Item count shown after the slash in the pager counters; taken from the Intent and
     * overwritten by the server's total on a first-page response.
     */
    private int total = 0;
    private boolean hasNextPage = true;
    /**
     * Guards loadImages so only one list request is in flight at a time; swipes while a request
     * runs send nothing.
     */
    private boolean isLoadingImages = false;
    /**
     * Set only once onServiceConnected runs, so it is null until the bind completes.
     */
    private DownloadService.DownloadBinder downloadService;
    private PhotoFullPageViewAdapter photoFullPageViewAdapter;
    private ImageGalleryViewAdapter viewPagerAdapter;
    private PhotoTopPageViewAdapter photoTopPageViewAdapter;

    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.txt_user_nickname)
    TextView txtUserNickname;
    @BindView(R.id.txt_feeling)
    TextView txtFeeling;
    @BindView(R.id.txt_date_shot)
    TextView txtDateShot;
    @BindView(R.id.txt_date_upload)
    TextView txtDateUpload;
    @BindView(R.id.txt_like_count)
    TextView txtLikeCount;
    @BindView(R.id.txt_comment_count)
    TextView txtCommentCount;
    @BindView(R.id.txt_share_count)
    TextView txtShareCount;
    @BindView(R.id.btn_like)
    ImageButton btnLike;
    @BindView(R.id.txt_top_pager)
    TextView txtTopPager;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.top_view_pager)
    ViewPager topViewPager;
    @BindView(R.id.full_view_pager)
    ViewPager fullViewPager;
    @BindView(R.id.txt_pager_full)
    TextView txtFullPager;
    @BindView(R.id.btn_view_org)
    Button btnViewOrg;
    @BindView(R.id.layout_tag_list)
    AutoWrapLineLayout layoutTags;
    @BindView(R.id.layout_fullscreen)
    RelativeLayout layoutFullScreen;
    @BindView(R.id.btn_delete)
    RadioButton btnDelete;
    @BindView(R.id.btn_remove)
    RadioButton btnRemove;
    @BindView(R.id.btn_cut)
    RadioButton btnCut;

    /**
     * Registering here and unregistering only in onDestroy keeps this screen subscribed while
     * another activity covers it, so events posted from the screens it opens still reach
     * onMessageEvent. The isRegistered check avoids registering twice on later resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unbinds the connection made in initData; the null check skips the unbind when no
        // connection was created.
        if (downloadConn != null) {
            unbindService(downloadConn);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detail_public;
    }

    @Override
    protected void initData() {

        // The instanceof test leaves photoModel null for a missing or wrong-typed extra, and
        // initView then finishes the screen.
        if (getIntent().getSerializableExtra("photoModel") instanceof PhotoModel) {
            photoModel = (PhotoModel)getIntent().getSerializableExtra("photoModel");
        }

        // Paging continues where the calling list stopped: pageIndex is the next page to fetch and
        // hasNextPage says whether one exists; total defaults to 1 and pageSize keeps 20 when the
        // extras are absent.
        pageIndex = getIntent().getIntExtra("pageIndex", 1);
        pageSize = getIntent().getIntExtra("pageSize", pageSize);
        total = getIntent().getIntExtra("total", 1);
        hasNextPage = getIntent().getBooleanExtra("hasNextPage", true);
        listDataParams = (HashMap)getIntent().getSerializableExtra("listDataParams");
        // The list arrives as a JSON string and is parsed into a fresh array; without the extra
        // the screen starts with an empty list and relies on loadImages to fill it.
        listData = getIntent().getStringExtra("dataList") != null ? JSONArray.parseArray(getIntent().getStringExtra("dataList")) : new JSONArray();

        Intent intent = new Intent(mContext, DownloadService.class);
        downloadConn = new DownloadConnection();
        // Binding delivers the DownloadBinder to DownloadConnection; startService also starts the
        // service, so unbinding in onDestroy does not by itself stop it.
        bindService(intent, downloadConn, BIND_AUTO_CREATE);
        startService(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Without a starting photo nothing can be shown or acted on, so the screen closes before
        // any view is set up.
        if (photoModel == null) {
            finish();
            return;
        }

        setNavTitle(R.string.nav_title_photo_detail);

        // 加载图片信息
        if (hasNextPage) {
            // The first list request is sent now, continuing from the page index the caller passed
            // in.
            loadImages();
        } else {
            // When the caller had already reached the last page, the two trailing null entries
            // that loadImages appends on its last page are added here instead, so the list ends
            // the same way on both paths.
            listData.add(null);
            listData.add(null);
        }

        // Gives the top pager a custom scroller with duration 1000, used when that pager is moved
        // in code to follow the others.
        ViewPagerScroller scroller = new ViewPagerScroller(mContext);
        scroller.setScrollDuration(1000);
        scroller.initViewPagerScroll(topViewPager);

        photoTopPageViewAdapter = new PhotoTopPageViewAdapter(mContext, listData);
        // Tapping an item in the top pager opens the full-screen layer; btnFullCloseOnClick hides
        // it again.
        photoTopPageViewAdapter.clickBlock = new Block() {
            @Override
            public void callback() {
                super.callback();
                layoutFullScreen.setVisibility(View.VISIBLE);
            }
        };
        topViewPager.setAdapter(photoTopPageViewAdapter);

        viewPagerAdapter = new ImageGalleryViewAdapter(mContext, listData);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setPageTransformer(false, new ImageGalleryPageTransformer(true));

        photoFullPageViewAdapter = new PhotoFullPageViewAdapter(mContext, listData);
        fullViewPager.setAdapter(photoFullPageViewAdapter);

        // Details are requested for the starting photo here; later loads come from the main
        // pager's selection listener and the reload event.
        loadPhotoInfo();

        // Finds the starting photo in the list by group id and moves both counters and all three
        // pagers there; for example a match at index 4 with total 37 shows "5/37" and selects page
        // 4.
        for (int i = 0; i < listData.size(); i++) {
            if (listData.getJSONObject(i).getIntValue("phGrpPhotoId") != photoModel.photoGroupId) continue;
            txtTopPager.setText(String.format("%d/%d", (i + 1), total));
            txtFullPager.setText(String.format("%d/%d", (i + 1), total));
            topViewPager.setCurrentItem(i);
            viewPager.setCurrentItem(i);
            fullViewPager.setCurrentItem(i);
            break;
        }

    }

    @Override
    protected void setListener() {
        // Top pager selection updates both counters and moves the main pager, whose own listener
        // then reloads details and requests more items.
        topViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {

                // Each selection builds a new PhotoModel from the list entry, so actions after a
                // swipe target the newly shown photo even before its details arrive.
                photoModel = new PhotoModel(listData.getJSONObject(position));

                txtTopPager.setText(String.format("%d/%d", (position + 1), total));
                txtFullPager.setText(String.format("%d/%d", (position + 1), total));
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Main pager selection drives the other two pagers and is the only listener that calls
        // loadPhotoInfo and loadImages, so detail refresh and paging follow it. ViewPager ignores
        // setCurrentItem for the page it already shows, so the pagers moving each other do not
        // loop.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {

                photoModel = new PhotoModel(listData.getJSONObject(position));

                txtTopPager.setText(String.format("%d/%d", (position + 1), total));
                topViewPager.setCurrentItem(position);
                fullViewPager.setCurrentItem(position);

                loadPhotoInfo();
                // Called on every selection, not only near the end; the hasNextPage and
                // isLoadingImages guard turns extra calls into no-ops, so a swipe starts at most
                // one page request.
                loadImages();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // The full-screen pager moves only the top pager; the change then reaches the main pager
        // through the top listener.
        fullViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                topViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

    }

    /**
     * Rebuilds the tag row from scratch: one active-styled button per tag showing its tagName,
     * then an add button that opens PhotoTagChooseActivity for the current photoModel.
     * removeAllViews keeps buttons from piling up when details load again.
     */
    private void tagsUIBuild(JSONArray tags) {
        layoutTags.removeAllViews();
        for (JSONObject object : (Iterable<JSONObject>)(Iterable)tags) {
            View tag = View.inflate(mContext, R.layout.item_tag, null);
            Button btnTag = tag.findViewById(R.id.btn_tag);
            btnTag.setBackgroundResource(R.drawable.button_tag_active);
            btnTag.setTextColor(Color.parseColor("#FFFFFF"));
            btnTag.setText(object.getString("tagName"));
            layoutTags.addView(tag);
        }

        View tag = View.inflate(mContext, R.layout.item_tag_add, null);
        Button btnTagAdd = tag.findViewById(R.id.btn_tag_add);
        btnTagAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showIntent(mContext, PhotoTagChooseActivity.class, "data", photoModel);
            }
        });
        layoutTags.addView(tag);
    }

    /**
     * Requests details for photoModel's group id and fills the info views from the response's data
     * object. An exception while filling is only logged, so views after the failing step keep
     * their previous content.
     */
    private void loadPhotoInfo() {

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("phGrpPhotoId", photoModel.photoGroupId);

        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.GET_PHOTO_DETAIL,
                true,
                postData,
                null,
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);

                        try {
                            photoInfo = new PhotoModel(json.getJSONObject("data"));

                            // "0000-00-00" marks an unknown shot date and is replaced by a fixed
                            // placeholder text.
                            txtDateShot.setText(StringUtils.equals(photoInfo.shotTimeYmd, "0000-00-00") ? "某年某月某日" : photoInfo.shotTimeYmd);
                            txtDateUpload.setText(photoInfo.uploadTimeYmd);
                            txtUserNickname.setText(photoInfo.uploaderNickname);
                            Glide.with(mContext).load(photoInfo.uploaderAvatar).error(R.mipmap.img_placeholder_avatar).placeholder(R.mipmap.img_placeholder_avatar).into(imgUserAvatar);

                            // An empty feeling shows an add prompt to the owner and a filler line
                            // to anyone else.
                            if (StringUtils.equals(photoInfo.feeling, "")) {
                                if (photoInfo.isOwner) {
                                    txtFeeling.setText("添加感悟");
                                } else {
                                    txtFeeling.setText("没啥可说的...");
                                }
                            } else {
                                txtFeeling.setText(photoInfo.feeling);
                            }
                            txtLikeCount.setText(String.format("%d", photoInfo.likeCount));
                            txtCommentCount.setText(String.format("%d", photoInfo.commentCount));

                            // A positive userLikeId means the current user has a like record,
                            // which btnLikeOnClick also uses to choose between like and unlike.
                            if (photoInfo.userLikeId > 0) {
                                btnLike.setImageResource(R.mipmap.icon_praise_o);
                            } else {
                                btnLike.setImageResource(R.mipmap.icon_like);
                            }

                            // 是否可删除
                            removeAble(photoInfo.canRemove);

                            // photoSize goes through HelperUtils.fileSizeFormatter before it is
                            // put in the view-original label.
                            btnViewOrg.setText(String.format("查看原图(%s)", HelperUtils.fileSizeFormatter(photoInfo.photoSize)));

                            tagsUIBuild(photoInfo.tagsArr);

                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                },
                new Block() {
                    // The failure handler shows the server message and closes the screen; the
                    // Handler posts finish() to this thread's looper so it runs after the callback
                    // returns.
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        DialogUtils.msg(mContext, json.getString("msg"));
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                },
                null
        );

    }

    /**
     * Requests the next list page with the caller's filter parameters, appends the results to
     * listData and hands the array to all three adapters. pageIndex and pageSize are written into
     * listDataParams itself, so the map keeps the latest values.
     */
    private void loadImages() {
        if (!hasNextPage || isLoadingImages) return;
        isLoadingImages = true;
        listDataParams.put("pageIndex", pageIndex);
        listDataParams.put("pageSize", pageSize);
        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.GET_PHOTO_LIST,
                true,
                listDataParams,
                new Block() {
                    // The block passed before the success handler clears isLoadingImages, which
                    // lets loadImages send again once the request layer invokes it.
                    @Override
                    public void callback() {
                        super.callback();
                        isLoadingImages = false;
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        try {

                            JSONObject resPage = json.getJSONObject("data").getJSONObject("photoPage");
                            JSONArray resData = resPage.getJSONArray("list");

                            if (resData.size() > 0) {
                                for (int i = 0; i < resData.size(); i++) {

                                    // Entries are parsed only to compare group ids; one matching
                                    // photoModel is skipped so the photo on screen is not
                                    // appended, and others are appended as raw JSON.
                                    PhotoModel photo = new PhotoModel(resData.getJSONObject(i));

                                    // 过滤当前显示图片
                                    if (photo.photoGroupId == photoModel.photoGroupId) continue;

                                    listData.add(resData.get(i));

                                }
                                // Only a first-page response sets total, and the counters are
                                // reset to it, e.g. "1/58" for a total of 58.
                                if (pageIndex == 1) {
                                    total = resPage.getIntValue("total");
                                    txtTopPager.setText(String.format("%d/%d", 1, total));
                                    txtFullPager.setText(String.format("%d/%d", 1, total));
                                }
                            }

                            // On the last page two null entries are appended once and hasNextPage
                            // stops further requests; otherwise pageIndex moves on, so page 3 is
                            // requested after a page-2 response that reports more.
                            if (!resPage.getBooleanValue("hasNextPage")) {
                                hasNextPage = false;
                                listData.add(null);
                                listData.add(null);
                            } else {
                                hasNextPage = true;
                                pageIndex++;
                            }

                            // The adapters get the same array reference again; setData is what
                            // makes them show the appended items.
                            photoTopPageViewAdapter.setData(listData);
                            photoFullPageViewAdapter.setData(listData);
                            viewPagerAdapter.setData(listData);

                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                },
                null,
                null);
    }

    // 删除照片
    private void photoRemove() {

        // Shows a cancellable spinner, posts the group id to PHOTO_REMOVE and, on success, posts
        // MSG_EVENT_LIST_REFRESH_AFTER_REMOVE carrying the group id as a Long under targetId, then
        // closes this screen.
        final KProgressHUD loadingHUD = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("grpPhotoIds", photoModel.photoGroupId);
        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.PHOTO_REMOVE,
                true,
                postData,
                new Block() {
                    // The spinner is dismissed by the block passed before the success handler.
                    @Override
                    public void callback() {
                        super.callback();
                        loadingHUD.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        try {

                            DialogUtils.doneMsg(mContext, json.getString("msg"));

                            // 触发事件，更新数据列表
                            MessageEvent msgEvent = new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH_AFTER_REMOVE);
                            JSONObject msgData = new JSONObject();
                            msgData.put("targetId", Long.valueOf(photoModel.photoGroupId));
                            msgEvent.setObject(msgData);
                            EventBus.getDefault().post(msgEvent);

                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });

                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                },
                null,
                null);
    }

    // 从所有相册删除照片
    private void photoDelete() {

        // Same flow and event as photoRemove but sent to PHOTO_DELETE, which the dialog in
        // btnDeleteOnClick describes as removing the photo from every album.
        final KProgressHUD loadingHUD = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("grpPhotoIds", photoModel.photoGroupId);
        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.PHOTO_DELETE,
                true,
                postData,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loadingHUD.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        try {

                            DialogUtils.doneMsg(mContext, json.getString("msg"));

                            // 触发事件，更新数据列表
                            MessageEvent msgEvent = new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH_AFTER_REMOVE);
                            JSONObject msgData = new JSONObject();
                            msgData.put("targetId", Long.valueOf(photoModel.photoGroupId));
                            msgEvent.setObject(msgData);
                            EventBus.getDefault().post(msgEvent);

                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });

                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                },
                null,
                null);

    }

    private void photoLike() {
        // Records a like as a user comment of commentsType 2 on source type 1 with the photo's
        // group id. On success the returned commentsId becomes photoInfo.userLikeId, the count
        // rises by one and the icon switches, without reloading details.
        final KProgressHUD loadingHUD = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("sourceType", 1);
        postData.put("sourceId", photoModel.photoGroupId);
        postData.put("commentsType", 2);
        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.ADD_USER_COMMENT,
                true,
                postData,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loadingHUD.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        DialogUtils.doneMsg(mContext, json.getString("msg"));
                        photoInfo.userLikeId = json.getJSONObject("data").getIntValue("commentsId");
                        photoInfo.likeCount += 1;
                        txtLikeCount.setText(String.format("%d", photoInfo.likeCount));
                        btnLike.setImageResource(R.mipmap.icon_praise_o);
                    }
                },
                null,
                null);
    }

    private void photoUnLike() {
        // Undoes a like by deleting the comment whose id is photoInfo.userLikeId; success sets it
        // to 0, lowers the count by one and restores the plain icon, so the next tap calls
        // photoLike again.
        final KProgressHUD loadingHUD = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("commentsId", photoInfo.userLikeId);
        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.DELETE_USER_COMMENT,
                true,
                postData,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loadingHUD.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        DialogUtils.doneMsg(mContext, json.getString("msg"));
                        photoInfo.userLikeId = 0;
                        photoInfo.likeCount -= 1;
                        txtLikeCount.setText(String.format("%d", photoInfo.likeCount));
                        btnLike.setImageResource(R.mipmap.icon_like);
                    }
                },
                null,
                null);
    }

    /**
     * Enables the move, remove-from-album and delete-everywhere buttons at full opacity, or
     * disables them and dims them to 0.3; the copy button is left as it is.
     */
    private void removeAble(boolean isRemoveAble) {
        if(isRemoveAble) {
            btnCut.setEnabled(true);
            btnCut.setAlpha(1);
            btnRemove.setAlpha(1);
            btnRemove.setEnabled(true);
            btnDelete.setAlpha(1);
            btnDelete.setEnabled(true);
        } else {
            btnCut.setEnabled(false);
            btnCut.setAlpha(0.3F);
            btnRemove.setAlpha(0.3F);
            btnRemove.setEnabled(false);
            btnDelete.setAlpha(0.3F);
            btnDelete.setEnabled(false);
        }
    }

    /**
     * Handles three messages on the main thread; others are only logged. The move-or-copy message
     * closes this screen, the reload message refreshes photoInfo, and the set-current-item message
     * moves the main pager, whose listener then syncs the others and loads details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);
        if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_AFTER_MOVE_OR_COPY)) {
            // 照片移动或复制完成后关闭
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_INFO_RELOAD)) {
            loadPhotoInfo();
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_VIEW_PAGER_SET_CURRENT_ITEM)) {
            int pos = event.getObject().getIntValue("position");
            viewPager.setCurrentItem(pos, true);
        }
    }

    private DownloadConnection downloadConn;

    private class DownloadConnection implements ServiceConnection {
        /**
         * Captures the binder as DownloadService.DownloadBinder once the service connects; a
         * disconnect leaves the stored reference unchanged.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadService = (DownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    // 关闭全屏UI
    @OnClick({ R.id.btn_fullclose })
    void btnFullCloseOnClick() {
        layoutFullScreen.setVisibility(View.GONE);
    }

    // 查看原图
    @OnClick({ R.id.btn_view_org })
    void btnViewOrgOnClick() {
        // Hands photoModel's original-image URL to the full-screen adapter.
        photoFullPageViewAdapter.setImageOrg(photoModel.origPhotoUrl);
    }

    // 感悟
    @OnClick({ R.id.txt_feeling })
    void txtFeelingOnClick() {
        // Editing the feeling is gated on canRemove, not isOwner, and is ignored until details
        // have loaded.
        if (photoInfo == null || !photoInfo.canRemove) return;
        IntentUtils.showIntent(mContext, PhotoFeelingUpdateDialogActivity.class, "data", photoModel);
    }

    // 复制
    @OnClick({ R.id.btn_copy })
    void btnCopyOnClick() {
        // afterAction carries MSG_EVENT_PHOTO_AFTER_MOVE_OR_COPY, the message onMessageEvent
        // answers by finishing this screen; values are matched to keys by position.
        IntentUtils.showIntent(
                mContext,
                PhotoEditActivity.class,
                new String[]{ "action", "afterAction", "photoIds" },
                new String[]{ "COPY", Constant.MSG_EVENT_PHOTO_AFTER_MOVE_OR_COPY, String.valueOf(photoModel.photoGroupId) }
        );
    }

    // 移动
    @OnClick({ R.id.btn_cut })
    void btnCutOnClick() {
        // Same as copy but with action MOVE; removeAble disables this button when canRemove is
        // false.
        IntentUtils.showIntent(
                mContext,
                PhotoEditActivity.class,
                new String[]{ "action", "afterAction", "photoIds" },
                new String[]{ "MOVE", Constant.MSG_EVENT_PHOTO_AFTER_MOVE_OR_COPY, String.valueOf(photoModel.photoGroupId) }
        );
    }

    // 从相册删除
    @OnClick({ R.id.btn_remove })
    void btnRemoveOnClick() {
        // The remove request is only sent after the user confirms in this dialog.
        new MaterialDialog.Builder(mContext)
                .content("是否删除该照片？")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        photoRemove();
                    }
                })
                .show();
    }

    // 全部删除
    @OnClick({ R.id.btn_delete })
    void btnDeleteOnClick() {
        new MaterialDialog.Builder(mContext)
                .content("删除此照片后，所有相册中与此照片相关的照片均会被删除！是否删除该照片？")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        photoDelete();
                    }
                })
                .show();
    }

    // 保存照片（原图）
    @OnClick({ R.id.btn_download_a, R.id.btn_download_b })
    void btnDownloadOnClick() {
        // Uses the binder captured in DownloadConnection to save photoModel's original image.
        downloadService.start(photoModel.origPhotoUrl);
    }

    // 点赞
    @OnClick({ R.id.btn_like })
    void btnLikeOnClick() {

        // Until details load the like state is unknown, so taps are ignored.
        if (photoInfo == null) return;

        if (photoInfo.userLikeId > 0) {
            photoUnLike();
        } else {
            photoLike();
        }

    }

    // 分享
    @OnClick({ R.id.btn_share })
    void btnShareOnClick() {
        try {
            // The shared photo is read from the top pager's current position, and its image URL is
            // built by HelperUtils.getImgThumb with the arguments 1200 and 0; any exception is
            // shown as a dialog message.
            PhotoModel photoModel = new PhotoModel(listData.getJSONObject(topViewPager.getCurrentItem()));
            IntentUtils.showIntent(
                    mContext,
                    ShareDialogActivity.class,
                    new String[]{ "image", "title", "desc", "url" },
                    new String[]{ HelperUtils.getImgThumb(photoModel.photoUrl, 1200, 0) }
            );
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    // 评论
    @OnClick({ R.id.btn_comment })
    void btnCommentOnClick() {
        // Opens comments for source type 1, the same type photoLike uses, with the photo's group
        // id as sourceId.
        IntentUtils.showIntent(
                mContext,
                CommentDialogActivity.class,
                new String[]{ "sourceType", "sourceId" },
                new String[]{ "1", String.valueOf(photoModel.photoGroupId) }
        );
    }

}
