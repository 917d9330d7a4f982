/*
 * Drives the album editor's load, edit and save cycle around one shared array, pages. initView
 * either creates the album when albumId is 0, or goes straight to the chain loadPages,
 * loadAlbumInfo, buildPages. Each step starts the next from its success callback, so the pager
 * exists only after every template page is known and matched to its saved page. Placing a photo or
 * setting text clears the current page's saved flag, and a successful albumPageSave sets it again;
 * firstUnsaved reads these flags to gate leaving, printing and the finish screen. Rename, give-up
 * and text-edit results come back as EventBus events.
 */
package com.drarevan.iaphoto.activity2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ActionSheetDialogActivity;
import com.drarevan.iaphoto.activity.AlbumCreateDialogActivity;
import com.drarevan.iaphoto.adapter.ContentFragmentAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.AlbumTplPageFragment;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.model.AlbumTplPageInfoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.WechatUtils;
import com.drarevan.iaphoto.view.AlbumCanvasViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits an album made from a template, one template page per pager page (AlbumTplPageFragment).
 * Opened from the album lists with the template, album id and name, or by the photo chooser for
 * a new album (template in mApp.tmpObj "model"), which is created first. The strip holds the
 * photos chosen in mApp.tmpArr: a tap puts one into the image tapped on the page. Save uploads the
 * page picture and its photos and texts; once every page is saved the album is done.
 */
public class AlbumEditActivity extends BaseActivity {
    AlbumCanvasViewPager viewPager;
    TextView txtNavTitle;
    Button btnNavRight;
    LinearLayout btnMore;
    TextView txtPageCount;
    FrameLayout layoutChoosePhotos;
    LinearLayout layoutPhotosList;
    HorizontalScrollView scrollViewPhotos;
    View layer;
    ImageButton btnPagePrev;
    ImageButton btnPageNext;
    RelativeLayout layoutActions;
    Button btnPreview;

    private AlbumTplModel tplModel;
    /**
     * 0 means no album exists yet; initView then calls createAlbum, which fills this in before
     * loading pages.
     */
    private long albumId = 0;
    private String albumName = "";
    /**
     * Loaded in loadAlbumInfo and null before that, which is why share and the rename dialog check
     * it.
     */
    private AlbumModel albumModel;
    /**
     * Template pages in pager order: phTmplPageId, vipPhAlbumPageId once saved, and "saved".
     */
    private JSONArray pages = new JSONArray();
    /**
     * Null until buildPages; photo taps, text edits, preview and save all check it so nothing
     * reaches an unbuilt pager.
     */
    private ContentFragmentAdapter fragmentAdapter;
    /**
     * Pager index mirrored by the page-change listener and read when a change marks the page
     * unsaved.
     */
    private int current = 0;
    private boolean isPreview = false;
    private WechatUtils wechatUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_edit_v2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the editor for its whole
        // life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        if (getIntent().getSerializableExtra("tplModel") instanceof AlbumTplModel) {
            tplModel = (AlbumTplModel) getIntent().getSerializableExtra("tplModel");
            // A missing albumId extra reads as 0, which later leads to createAlbum.
            albumId = getIntent().getLongExtra("albumId", 0);
            albumName = StringUtils.defaultString(getIntent().getStringExtra("albumName"));
            // The photo chooser reads its settings here and adds the chosen photos to tmpArr.
            JSONObject forChoose = new JSONObject();
            // A missing photoMax extra becomes 0.
            forChoose.put("photoMax", getIntent().getIntExtra("photoMax", 0));
            forChoose.put("forTarget", "album");
            forChoose.put("model", tplModel);
            // The strip starts empty so photos from an earlier editing session do not show.
            mApp.tmpArr.clear();
            mApp.tmpObj = forChoose;
        } else if (mApp.tmpObj instanceof JSONObject && ((JSONObject) mApp.tmpObj).get("model") instanceof AlbumTplModel) {
            tplModel = (AlbumTplModel) ((JSONObject) mApp.tmpObj).get("model");
            albumName = tplModel.name;
        }
        wechatUtils = new WechatUtils(mContext);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (tplModel == null) {
            finish();
            return;
        }
        txtNavTitle.setText(albumName);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideActions();
            }
        });
        // A known album skips creation; a new one is created first and then loads its pages from
        // the create callback.
        if (albumId > 0) {
            loadPages();
        } else {
            createAlbum();
        }
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                setPagerText();
                // In preview, each newly selected page replays its animation.
                if (isPreview) getPageContainer().setAnimation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        renderPhotos();
    }

    private void setPagerText() {
        // Example: current 2 with 5 pages shows 3/5P.
        txtPageCount.setText(String.format("%d/%dP", current + 1, pages.size()));
        btnPagePrev.setAlpha(current == 0 ? 0.3f : 1f);
        // The arrows dim at the ends; with one page both are dimmed.
        btnPageNext.setAlpha(current >= pages.size() - 1 ? 0.3f : 1f);
    }

    private void createAlbum() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phTmplId", tplModel.tplId);
        HttpRequest.request(mContext, "post", ApiConstant.CREATE_USER_ALBUM, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                // getLongValue gives 0 for a missing id, so 0 is taken as a failed create.
                albumId = result.getJSONObject("data").getLongValue("vipPhAlbumId");
                if (albumId == 0) {
                    DialogUtils.msg(mContext, "抱歉，创建相册失败");
                    return;
                }
                // Lists elsewhere refresh because the new album now exists.
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                loadPages();
            }
        }, null, null);
    }

    /**
     * The template's pages, then the album's saved pages (getVipAlbumInfoWithPage) matched to them
     * by phTmplPageId.
     */
    private void loadPages() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phTmplId", tplModel.tplId);
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_TPL_PAGE_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                JSONArray tmplPageList = result.getJSONObject("data").getJSONArray("tmplPageList");
                // Without template pages nothing is built and the pager stays empty.
                if (tmplPageList == null || tmplPageList.size() == 0) {
                    DialogUtils.msg(mContext, "模板页面信息为空，请返回重新选择");
                    return;
                }
                for (int i = 0; i < tmplPageList.size(); i++) {
                    JSONObject page = new JSONObject();
                    page.put("phTmplPageId", tmplPageList.getJSONObject(i).getLongValue("phTmplPageId"));
                    // Every page starts unsaved; loadAlbumInfo marks the ones the album already
                    // has.
                    page.put("saved", false);
                    pages.add(page);
                }
                loadAlbumInfo();
            }
        }, null, null);
    }

    private void loadAlbumInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("vipPhAlbumId", albumId);
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_INFO, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                JSONObject info = result.getJSONObject("data").getJSONObject("pubVipAlbumInfo");
                albumModel = new AlbumModel(info);
                JSONArray pageList = info.getJSONArray("pageList");
                // A missing pageList leaves all pages unsaved.
                for (int i = 0; pageList != null && i < pageList.size(); i++) {
                    JSONObject saved = pageList.getJSONObject(i);
                    for (int j = 0; j < pages.size(); j++) {
                        JSONObject page = pages.getJSONObject(j);
                        // Each saved page marks every template page with the same phTmplPageId and
                        // gives it the saved page's id.
                        if (page.getLongValue("phTmplPageId") == saved.getLongValue("phTmplPageId")) {
                            page.put("vipPhAlbumPageId", saved.getLongValue("vipPhAlbumPageId"));
                            page.put("saved", true);
                        }
                    }
                }
                // The pager is built only now, after the saved flags are known.
                buildPages();
            }
        }, null, null);
    }

    private void buildPages() {
        ContentFragmentAdapter.Holder holder = new ContentFragmentAdapter.Holder(getSupportFragmentManager());
        for (int i = 0; i < pages.size(); i++) {
            AlbumTplPageFragment fragment = new AlbumTplPageFragment();
            fragment.isSample = false;
            fragment.isEditing = true;
            fragment.pageObj = pages.getJSONObject(i);
            fragment.tplModel = tplModel;
            // Replace on an element with an empty strip opens the photo chooser; with photos
            // present the user is told to tap one below.
            fragment.blockReplace = new Block() {
                @Override
                public void callback() {
                    super.callback();
                    if (mApp.tmpArr.size() == 0) {
                        btnAddNewOnClick();
                    } else {
                        DialogUtils.msg(mContext, "请点击下方的照片进行替换");
                    }
                }
            };
            holder.add(fragment);
        }
        // The fragments are created once here; getPageContainer later reads them back from this
        // adapter.
        fragmentAdapter = holder.set();
        viewPager.setAdapter(fragmentAdapter);
        setPagerText();
    }

    private AlbumTplPageFragment getPageContainer() {
        return (AlbumTplPageFragment) fragmentAdapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * The chosen photos, newest first; each can be put into the tapped image or taken out.
     */
    private void renderPhotos() {
        // Rebuilt from mApp.tmpArr on every onResume, so photos added in the chooser show on
        // return.
        layoutPhotosList.removeAllViews();
        for (int i = 0; i < mApp.tmpArr.size(); i++) {
            final JSONObject photo = mApp.tmpArr.getJSONObject(i);
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_choose_photo, layoutPhotosList, false);
            ImageView img = item.findViewById(R.id.img);
            Glide.with(mContext)
                    .load(StringUtils.equals(photo.getString("type"), "cloud") ? HelperUtils.getImgThumb(photo.getString("photoUrl"), 168, 168) : photo.getString("photoUrl"))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignored before the pager exists and while previewing.
                    if (fragmentAdapter == null || isPreview) return;
                    getPageContainer().setImage(photo);
                    getPageContainer().hideActions();
                    // The page is now changed, so it counts as unsaved until the next successful
                    // save.
                    pages.getJSONObject(current).put("saved", false);
                }
            });
            item.findViewById(R.id.btn_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the photo from the shared array, then rebuilds the whole strip.
                    mApp.tmpArr.remove(photo);
                    renderPhotos();
                }
            });
            // Each item goes in at index 0, so the order flips: tmpArr [a, b, c] shows c, b, a.
            layoutPhotosList.addView(item, 0);
        }
        // Scrolls back to the start, where the newest photo sits.
        scrollViewPhotos.scrollTo(0, 0);
    }

    private void hideActions() {
        layoutActions.setVisibility(View.GONE);
        layer.setVisibility(View.GONE);
    }

    /**
     * Index of the first page not saved since its last change, or -1.
     */
    private int firstUnsaved() {
        for (int i = 0; i < pages.size(); i++) {
            // A missing saved key reads as false, so that page counts as unsaved.
            if (!pages.getJSONObject(i).getBooleanValue("saved")) return i;
        }
        return -1;
    }

    /**
     * Uploads the current page's picture with its elements' photos and texts
     * (vipPhAlbum/savePageInfo.json). When this was the last unsaved page the album is done.
     */
    private void albumPageSave() {
        if (fragmentAdapter == null) return;
        final AlbumTplPageFragment fragment = getPageContainer();
        // The page object is captured now so the response updates the page that was sent, even if
        // the user swipes on meanwhile.
        final JSONObject pageObj = pages.getJSONObject(viewPager.getCurrentItem());
        fragment.hideActions();
        Bitmap capture = fragment.getCapture();
        // Without a bitmap the save stops with a retry message and nothing is uploaded.
        if (capture == null) {
            DialogUtils.msg(mContext, "保存失败, 请重试");
            return;
        }
        // A random name in the cache folder; the completion Block deletes the file after the
        // upload.
        final File file = new File(getCacheDir(), UUID.randomUUID().toString() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                capture.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                // The stream is closed even when compress throws; any failure shows its message
                // and stops the save.
                fos.close();
            }
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
            return;
        }

        JSONArray elements = new JSONArray();
        // One entry per element of the current page, in the fragment's order.
        for (int i = 0; i < fragment.elList.size(); i++) {
            AlbumTplPageInfoModel el = new AlbumTplPageInfoModel(fragment.elList.getJSONObject(i));
            JSONObject obj = new JSONObject();
            obj.put("phTmplEleId", el.elId);
            // Type 1 elements send a photoUrl only when replaceable, type 2 elements send text,
            // and any other element sends just its id.
            if (el.type == 1 && el.canReplace) {
                obj.put("photoUrl", el.userPhotoUrl);
            } else if (el.type == 2) {
                obj.put("textContent", el.userTextContent);
            }
            elements.add(obj);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("vipPhAlbumId", albumId);
        params.put("phTmplPageId", pageObj.getLongValue("phTmplPageId"));
        // The saved page id goes along only once the page has one, from the album info or an
        // earlier save.
        if (pageObj.getLongValue("vipPhAlbumPageId") > 0) {
            params.put("vipPhAlbumPageId", pageObj.getLongValue("vipPhAlbumPageId"));
        }
        params.put("phEleArr", elements.toJSONString());

        // Taken before the upload, so the finish screen opens only when this save turns the last
        // unsaved page into a saved one. Example: with 3 pages where 1 and 2 are saved, saving
        // page 3 gives wasDone false, then firstUnsaved returns -1, so AlbumEditAfterActivity
        // opens. Saving any page again later just shows the message.
        final boolean wasDone = firstUnsaved() < 0;
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HttpRequest.uploadImage(mContext, ApiConstant.UPDATE_USER_ALBUM_PAGE, params, "pageImg", file, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
                // The temporary JPEG is removed once the upload completes.
                file.delete();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                // The returned id is kept so the next save of this page sends it.
                pageObj.put("vipPhAlbumPageId", result.getJSONObject("data").getLongValue("vipPhAlbumPageId"));
                pageObj.put("saved", true);
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                if (!wasDone && firstUnsaved() < 0) {
                    IntentUtils.showIntent(mContext, AlbumEditAfterActivity.class, new String[]{"id", "name"}, new String[]{String.valueOf(albumId), albumName});
                } else {
                    DialogUtils.doneMsg(mContext, result.getString("msg"));
                }
            }
        }, null, null);
    }

    /**
     * data is the rename dialog's {name, type}; type 1 makes the album public.
     */
    private void albumSave(final JSONObject data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("vipPhAlbumId", albumId);
        params.put("albumName", data.getString("name"));
        // type comes from the rename dialog: 1 means public, anything else not, as the local flag
        // below also reads it.
        params.put("isPublic", data.getIntValue("type"));
        HttpRequest.request(mContext, "post", ApiConstant.UPDATE_USER_ALBUM, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                // Name and title change only after the server accepts the update.
                albumName = data.getString("name");
                txtNavTitle.setText(albumName);
                // Keeps the local flag in step so the next rename dialog starts with the right
                // choice.
                if (albumModel != null) albumModel.isPublic = data.getIntValue("type") == 1;
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                DialogUtils.doneMsg(mContext, result.getString("msg"));
            }
        }, null, null);
    }

    private void albumDelete() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("vipPhAlbumId", albumId);
        HttpRequest.request(mContext, "post", ApiConstant.DELETE_USER_ALBUM, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
                // Lists refresh and the editor closes once the server confirms the delete.
                finish();
            }
        }, null, null);
    }

    private void share(int scene) {
        hideActions();
        // Sharing needs the cover and share link from the album info, so nothing happens before it
        // loads.
        if (albumModel == null) return;
        wechatUtils.shareWeb(HelperUtils.getImgThumb(albumModel.cover, 300, 300), albumName, albumModel.shareLink, albumModel.shareDesc, scene);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        if (StringUtils.equals(msg, Constant.MSG_EVENT_GIVE_UP_EDITING)) {
            // finish is posted to mHandler rather than called inside the bus callback.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_UPDATE_ALBUM_CONFIRM)) {
            albumSave(event.getObject());
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_ALBUM_EDIT_TEXT_CONFIRM) && fragmentAdapter != null) {
            getPageContainer().setText(event.getObject().getString("value"));
            pages.getJSONObject(current).put("saved", false);
        }
    }

    /**
     * Preview and back to editing: the strip and the elements' edit handles go away and the
     * pages play their animations.
     */
    void btnNavRightOnClick() {
        if (fragmentAdapter == null) return;
        isPreview = !isPreview;
        hideActions();
        btnNavRight.setText(isPreview ? "编辑" : "预览");
        // Both buttons show the mode the next tap switches to.
        btnPreview.setText(isPreview ? "编辑" : "预览");
        // Preview hides the photo strip, so no photo can be placed.
        layoutChoosePhotos.setVisibility(isPreview ? View.GONE : View.VISIBLE);
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            AlbumTplPageFragment fragment = (AlbumTplPageFragment) fragmentAdapter.getItem(i);
            fragment.isPreview = isPreview;
            fragment.hideActions();
            // Fragments without a view yet only get the isPreview flag.
            if (fragment.getView() != null) fragment.setEditingElVisibility(isPreview ? View.GONE : View.VISIBLE, false);
        }
        // Entering preview starts the current page's animation.
        if (isPreview) getPageContainer().setAnimation();
    }

    void btnMoreOnClick() {
        // Menu and dim layer toggle together; tapping the layer hides both.
        boolean show = layoutActions.getVisibility() != View.VISIBLE;
        layoutActions.setVisibility(show ? View.VISIBLE : View.GONE);
        layer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void btnPagePrevOnClick() {
        // The index stays in range; current itself is updated by the page-change listener.
        if (current > 0) viewPager.setCurrentItem(current - 1, true);
    }

    void btnPageNextOnClick() {
        if (current < pages.size() - 1) viewPager.setCurrentItem(current + 1, true);
    }

    void btnNavBackOnClick() {
        // With every page saved the editor closes. Otherwise an action sheet asks, and its give-up
        // choice comes back as MSG_EVENT_GIVE_UP_EDITING.
        if (firstUnsaved() < 0) {
            finish();
            return;
        }
        ActionSheetModel actions = new ActionSheetModel();
        actions.addAction("放弃修改|#FF0101", Constant.MSG_EVENT_GIVE_UP_EDITING);
        // The continue choice carries an empty event name.
        actions.addAction("继续编辑", "");
        IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actions);
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same unsaved check.
        btnNavBackOnClick();
    }

    void btnSaveOnClick() {
        albumPageSave();
    }

    /**
     * Adds photos to the strip through the photo chooser, which comes back here.
     */
    void btnAddNewOnClick() {
        hideActions();
        IntentUtils.showIntent(mContext, PhotoGalleryChooseActivity.class);
    }

    void btnShareWechatOnClick() {
        // 0 and 1 are the WeChat SDK's scene values for a chat and for Moments.
        share(0);
    }

    void btnShareWechatCircleOnClick() {
        share(1);
    }

    void btnPrintOnClick() {
        hideActions();
        int unsaved = firstUnsaved();
        if (unsaved >= 0) {
            // Printing needs every page saved: an unsaved index of 1 shows 第2P尚未保存.
            DialogUtils.msg(mContext, String.format("第%dP尚未保存", unsaved + 1));
            return;
        }
        IntentUtils.showIntent(mContext, AlbumCustomizeActivity.class, new String[]{"type", "albumId"}, new String[]{"1", String.valueOf(albumId)});
    }

    void btnRenameOnClick() {
        hideActions();
        IntentUtils.showIntent(mContext, AlbumCreateDialogActivity.class,
                new String[]{"action", "title", "value", "type"},
                new String[]{Constant.MSG_EVENT_UPDATE_ALBUM_CONFIRM, "修改相册", albumName,
                        albumModel != null && albumModel.isPublic ? "1" : "0"});
    }

    void btnDeleteOnClick() {
        hideActions();
        // Deletion waits for the confirm button; cancel does nothing.
        new AlertDialog.Builder(mContext)
                .setMessage("确定删除该相册吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        albumDelete();
                    }
                })
                .show();
    }
}
