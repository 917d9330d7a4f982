/*
 * Keeps one editor open for an album. The intent brings the template model and a start page, and
 * initView builds one page fragment for each page record. Every action that leaves the page goes
 * through submitPage, which sends the pending page edit and only then runs its follow-up: a page
 * change, preview, save, back, adding photos or replacing one. pageIds and current are shared by
 * all these paths, and current must still point at the edited page when submitPage reads its
 * fallback id. Shared preferences carry the tapped image and the pending edits between the
 * fragments and this activity, so both keys are cleared on start.
 */
package com.drarevan.iaphoto.activity2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.ContentFragmentAdapter;
import com.drarevan.iaphoto.appointment.bean.AlbumNewTplModel;
import com.drarevan.iaphoto.appointment.bean.PageElementBean;
import com.drarevan.iaphoto.appointment.bean.PortfolioInfoBean;
import com.drarevan.iaphoto.appointment.bean.SaveDataBean;
import com.drarevan.iaphoto.appointment.bean.SpElementBean;
import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.AlbumNewTplPageFragment;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Edits a template-based album page by page. Each album page is an AlbumNewTplPageFragment, which
 * draws the page's ele_text and keeps the moves, flips and texts of the page being edited in
 * SP_KEY_PAGE_SAVE_DATA; that page is sent back (TMPL_PAGE_EDIT) on save, on a page change and
 * before leaving. The strip lists the album's photos: a tap puts the photo into the image last
 * tapped on the current page (TMPL_PAGE_IMG_EDIT), the first tile adds photos. A replacement opens
 * the editor again with the reloaded album, on the same page.
 */
public class AlbumTplEditActivity extends BaseActivity {
    ViewPager viewPager;
    RelativeLayout mLayout;
    TextView btnPagePrev;
    TextView btnPageNext;
    LinearLayout layoutPhotosList;
    ImageView mPreview;
    ImageView mSave;

    /**
     * Album being edited; it is null when the intent held no AlbumNewTplModel, and then initView
     * closes the screen at once. reload updates this same object before passing it on.
     */
    private AlbumNewTplModel tplModel;
    /**
     * vip_ph_album_page_id of each page, in pager order.
     */
    private List<Integer> pageIds = new ArrayList<>();
    /**
     * Index in pageIds of the page on screen. It starts from the intent's page extra and then
     * follows onPageSelected, and it serves as both the fallback page in submitPage and the wait
     * page for replacements.
     */
    private int current = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_tpl_edit;
    }

    @Override
    protected void initData() {
        // The instanceof test also covers a missing extra, so tplModel stays null instead of
        // failing a cast.
        if (getIntent().getSerializableExtra("tplModel") instanceof AlbumNewTplModel) {
            tplModel = (AlbumNewTplModel) getIntent().getSerializableExtra("tplModel");
        }
        current = getIntent().getIntExtra("page", 0);
        // The editor opened with the reloaded album replaces the one that was open.
        for (Activity activity : MyApplication.activityList) {
            // The activity != this test keeps the new instance alive while the earlier ones close.
            if (activity instanceof AlbumTplEditActivity && activity != this) activity.finish();
        }
        // A tapped image or pending edits left over from another page or album must not be used.
        SharedPreferencesUtils.getInstance(mContext).removeObjectForKey(Constant.SP_KEY_PAGE_IMAGE_VALUE);
        SharedPreferencesUtils.getInstance(mContext).removeObjectForKey(Constant.SP_KEY_PAGE_SAVE_DATA);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a model or a page list there is nothing to page through, so the screen closes
        // before any view is touched.
        if (tplModel == null || tplModel.pageList == null) {
            finish();
            return;
        }
        ContentFragmentAdapter.Holder holder = new ContentFragmentAdapter.Holder(getSupportFragmentManager());
        for (PortfolioInfoBean.PageListBean page : tplModel.pageList) {
            pageIds.add(page.getVip_ph_album_page_id());
        }
        // Every fragment receives the same pageIds list as elements and tells itself apart by
        // page, its index in that list.
        for (int i = 0; i < pageIds.size(); i++) {
            AlbumNewTplPageFragment fragment = new AlbumNewTplPageFragment();
            fragment.isSample = false;
            fragment.isEditing = true;
            fragment.type = 1;
            fragment.albumId = tplModel.albumId;
            fragment.tmplid = String.valueOf(tplModel.tplId);
            // width and height are strings in the model; parseInt throws NumberFormatException
            // unless they hold plain integers.
            fragment.width = Integer.parseInt(tplModel.width);
            fragment.height = Integer.parseInt(tplModel.height);
            fragment.scaling = tplModel.scaling;
            fragment.Cover = tplModel.cover;
            fragment.elements = pageIds;
            fragment.page = i;
            // Runs when the fragment asks for its image to be replaced. Pending edits are sent
            // first, then BottomPhotoActivity gets the page id and a 1-based index, e.g. current 2
            // gives wait_page_index 3. current is read when the callback fires, not when the
            // fragment was built.
            fragment.blockReplace = new Block() {
                @Override
                public void callback() {
                    super.callback();
                    submitPage(new Block() {
                        @Override
                        public void callback() {
                            super.callback();
                            Intent intent = new Intent(mContext, BottomPhotoActivity.class);
                            intent.putExtra("tplModel", tplModel);
                            intent.putExtra("wait_page_id", pageIds.get(current));
                            intent.putExtra("wait_page_index", current + 1);
                            startActivity(intent);
                        }
                    });
                }
            };
            holder.add(fragment);
        }
        viewPager.setAdapter(holder.set());
        // A start page at or past the page count falls back to the first page, e.g. page 5 of a
        // 3-page album opens at index 0.
        current = current < pageIds.size() ? current : 0;
        viewPager.setCurrentItem(current, false);
        setPagerText();
        renderPhotos();
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page left behind is saved under its own id before current moves on.
                submitPage(null);
                // The tapped image belongs to the page just left; if it stayed, a strip tap would
                // replace an image on the wrong page.
                SharedPreferencesUtils.getInstance(mContext).removeObjectForKey(Constant.SP_KEY_PAGE_IMAGE_VALUE);
                current = position;
                setPagerText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setPagerText() {
        // The title is the name plus a 1-based position, e.g. index 1 of 4 pages gives (2/4); a
        // null name shows as empty.
        setNavTitle(String.format("%s (%d/%d)", StringUtils.defaultString(tplModel.name), current + 1, pageIds.size()));
        // The arrows are only dimmed at the ends; the click handlers do the bounds checks.
        btnPagePrev.setAlpha(current == 0 ? 0.3f : 1f);
        btnPageNext.setAlpha(current >= pageIds.size() - 1 ? 0.3f : 1f);
    }

    /**
     * The add tile first, then the album's photos with the number of times each is used.
     */
    private void renderPhotos() {
        // The strip is rebuilt from scratch, so calling this again does not duplicate tiles.
        layoutPhotosList.removeAllViews();
        View add = LayoutInflater.from(mContext).inflate(R.layout.item_album_photo, layoutPhotosList, false);
        ((ImageView) add.findViewById(R.id.img)).setImageResource(R.mipmap.img_photo_add);
        add.findViewById(R.id.txt_badge).setVisibility(View.GONE);
        // Pending edits are sent before ChooseAllPhotoActivity opens, so leaving the editor does
        // not drop them.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPage(new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        IntentUtils.showIntent(mContext, ChooseAllPhotoActivity.class, "tplModel", tplModel);
                    }
                });
            }
        });
        layoutPhotosList.addView(add);
        // With no photo list, only the add tile is shown.
        if (tplModel.photoList == null) return;
        for (final PortfolioInfoBean.PhotoListBean photo : tplModel.photoList) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_album_photo, layoutPhotosList, false);
            Glide.with(mContext).load(HelperUtils.getImgThumb(photo.getUrl(), 168, 168))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .into((ImageView) item.findViewById(R.id.img));
            // A null use count counts as 0, which hides the badge; a photo used twice shows 2.
            int used = photo.getCurr_use_count() == null ? 0 : photo.getCurr_use_count();
            TextView badge = item.findViewById(R.id.txt_badge);
            badge.setText(String.valueOf(used));
            badge.setVisibility(used > 0 ? View.VISIBLE : View.GONE);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replacePhoto(photo);
                }
            });
            layoutPhotosList.addView(item);
        }
    }

    /**
     * Puts the photo into the image last tapped on the current page.
     */
    private void replacePhoto(final PortfolioInfoBean.PhotoListBean photo) {
        // This value is cleared on start and on every page change, so an empty value means no
        // image on the current page has been tapped since.
        String spValue = (String) SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_PAGE_IMAGE_VALUE, "");
        if (StringUtils.isEmpty(spValue)) {
            DialogUtils.msg(mContext, "请先点击页面中要替换的照片");
            return;
        }
        // Parsed before the save, so the target image is fixed even if the tap value changes while
        // the page edit is being sent. pageElement is itself a JSON string holding the element.
        final SpElementBean spElementBean = new Gson().fromJson(spValue, SpElementBean.class);
        final PageElementBean element = new Gson().fromJson(spElementBean.getPageElement(), PageElementBean.class);
        submitPage(new Block() {
            @Override
            public void callback() {
                super.callback();
                JsonObject object = new JsonObject();
                object.addProperty("album_id", tplModel.albumId);
                object.addProperty("key_id", photo.getId() + "");
                object.addProperty("replace_img", photo.getUrl());
                object.addProperty("replace_img_use", (photo.getCurr_use_count() == null ? 0 : photo.getCurr_use_count()) + "");
                // positon is 0-based and is sent 1-based, e.g. position 0 goes out as 1; the page
                // index on the next lines is sent the same way.
                object.addProperty("wait_img_index", (spElementBean.getPositon() + 1) + "");
                object.addProperty("wait_page_id", pageIds.get(current));
                object.addProperty("wait_page_index", current + 1);
                object.addProperty("wait_replace_img", element.getTypeVal());
                RequestUtil.tmpImageEdit(mContext, ToolUtils.dataSign(object, ApiConstant.TMPL_PAGE_IMG_EDIT), new SubscriberObserver<String>(mContext) {
                    @Override
                    public void onSuccess(String s, String message) {
                        // Use counts and page contents change on the server, so the album is
                        // fetched again instead of patching local state.
                        reload();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        DialogUtils.doneMsg(mContext, errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Reads the album's pages and photos again and opens the editor with them.
     */
    private void reload() {
        JsonObject object = new JsonObject();
        object.addProperty("albumId", Integer.parseInt(tplModel.albumId));
        RequestUtil.getPortfolioInfo(mContext, ToolUtils.dataSign(object, ApiConstant.ALBUM_INFO_PAGE), new SubscriberObserver<PortfolioInfoBean>(mContext) {
            @Override
            public void onSuccess(PortfolioInfoBean portfolioInfoBean, String message) {
                // A null body leaves the current editor as it is.
                if (portfolioInfoBean == null) return;
                // The model is changed in place and handed to a fresh editor on the same page.
                // That instance's initData closes this one, and the finish below also removes it.
                tplModel.setUserCount(portfolioInfoBean.getUseNum() + "");
                tplModel.setPageList(portfolioInfoBean.getPageList());
                tplModel.setPhotoList(portfolioInfoBean.getPhotoList());
                Intent intent = new Intent(mContext, AlbumTplEditActivity.class);
                intent.putExtra("tplModel", tplModel);
                intent.putExtra("page", current);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    /**
     * Sends the elements of the page last edited, if any, then runs done. relativeid is the page
     * record the fragment found for the edited page; until the records have loaded it is 0 and the
     * current page is meant.
     */
    private void submitPage(final Block done) {
        // Holds the JSON for the last edited page; an empty value means nothing is pending, and
        // done runs at once without a request.
        final String saved = (String) SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_PAGE_SAVE_DATA, "");
        if (StringUtils.isEmpty(saved)) {
            if (done != null) done.callback();
            return;
        }
        SaveDataBean saveDataBean = new Gson().fromJson(saved, SaveDataBean.class);
        JsonObject object = new JsonObject();
        object.addProperty("album_id", tplModel.albumId);
        // A relativeid of 0 or less falls back to the page at current, which is read now, before
        // any page change moves current on.
        object.addProperty("page_id", saveDataBean.getRelativeid() > 0 ? saveDataBean.getRelativeid() : pageIds.get(current));
        object.addProperty("ele_text", saveDataBean.getEleText());
        RequestUtil.sumbitData(mContext, ToolUtils.dataSign(object, ApiConstant.TMPL_PAGE_EDIT), new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String s, String message) {
                // The key is removed only if it still holds what was sent, so edits made while the
                // request was running stay pending for the next call.
                if (saved.equals(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_PAGE_SAVE_DATA, ""))) {
                    SharedPreferencesUtils.getInstance(mContext).removeObjectForKey(Constant.SP_KEY_PAGE_SAVE_DATA);
                }
                if (done != null) done.callback();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // done is not run on failure, so the follow-up (page action, preview, save message
                // or finish) does not happen until a later attempt succeeds.
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    void btnPagePrevOnClick() {
        // setCurrentItem fires onPageSelected, which saves the page being left.
        if (current > 0) viewPager.setCurrentItem(current - 1, true);
    }

    void btnPageNextOnClick() {
        if (current < pageIds.size() - 1) viewPager.setCurrentItem(current + 1, true);
    }

    void previewOnclick() {
        submitPage(new Block() {
            @Override
            public void callback() {
                super.callback();
                IntentUtils.showIntent(mContext, WorkPreviewActivity.class, "tplModel", tplModel);
            }
        });
    }

    void saveOnclick() {
        submitPage(new Block() {
            @Override
            public void callback() {
                super.callback();
                DialogUtils.doneMsg(mContext, "保存成功");
                // The refresh event is posted only after a successful save, or when nothing was
                // pending.
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same save path, so a failed save keeps the user on this screen.
        btnNavBackOnClick();
    }

    void btnNavBackOnClick() {
        submitPage(new Block() {
            @Override
            public void callback() {
                super.callback();
                finish();
            }
        });
    }
}
