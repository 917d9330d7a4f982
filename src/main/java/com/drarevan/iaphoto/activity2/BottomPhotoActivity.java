/*
 * Lists an album's photos behind one extra first entry and lets the user pick a photo to place
 * into a waiting image slot on a template page. initData reads the page id and index and the
 * template model from the intent, puts a blank placeholder at index 0 and attaches the adapter,
 * which setListener then relies on, so initData must run first. Tapping the placeholder opens
 * ChooseAllPhotoActivity. Tapping a photo combines it with the page element saved in
 * SharedPreferences into a signed edit request. If that succeeds, the album is reloaded into the
 * same model, which is passed to AlbumTplEditActivity.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.BottomPhotoAdapter;
import com.drarevan.iaphoto.appointment.bean.AlbumNewTplModel;
import com.drarevan.iaphoto.appointment.bean.PageElementBean;
import com.drarevan.iaphoto.appointment.bean.PortfolioInfoBean;
import com.drarevan.iaphoto.appointment.bean.SpElementBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.List;

import okhttp3.RequestBody;

public class BottomPhotoActivity extends BaseActivity {
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    private BottomPhotoAdapter adapter;
    private AlbumNewTplModel tplModel;
    /**
     * Sent as wait_page_id. It stays 0 when the extra is missing or equals -1.
     */
    private int wait_page_id;
    private List<PortfolioInfoBean.PhotoListBean> photoListBeanList;
    /**
     * Sent as wait_page_index, with the same 0 default as wait_page_id.
     */
    private int wait_page_index;

    @Override
    protected void initData() {
        super.initData();
        // Both a missing extra (read as 0) and -1 leave the field at 0, so an extra of -1 ends up
        // as 0, while 5 becomes 5.
        if (getIntent().getIntExtra("wait_page_id", 0) != -1) {
            wait_page_id = getIntent().getIntExtra("wait_page_id", 0);
        }
        if (getIntent().getIntExtra("wait_page_index", 0) != -1) {
            wait_page_index = getIntent().getIntExtra("wait_page_index", 0);
        }
        // The adapter is built only when the extra is an AlbumNewTplModel. Otherwise it stays
        // null.
        if (getIntent().getSerializableExtra("tplModel") instanceof AlbumNewTplModel) {
            tplModel = (AlbumNewTplModel) getIntent().getSerializableExtra("tplModel");
            photoListBeanList = tplModel.getPhotoList();
            //本地设置
            PortfolioInfoBean.PhotoListBean bean = new PortfolioInfoBean.PhotoListBean();
            bean.setUrl("");
            photoListBeanList.add(0, bean);
            adapter = new BottomPhotoAdapter(photoListBeanList);
            mRvPhoto.setAdapter(adapter);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle("我的照片");
    }


    @Override
    protected void setListener() {
        super.setListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is always the placeholder added in initData, so it leads to the full
                // photo chooser instead of an edit.
                if (position == 0) {
                    IntentUtils.showIntent(mContext, ChooseAllPhotoActivity.class, "tplModel", tplModel);
                    finish();
                } else {
                    String outMediaNo = tplModel.getPhotoList().get(position).getId() + "";
                    String replace_img = tplModel.getPhotoList().get(position).getUrl();
                    // A null use count is sent as "0".
                    String replace_img_use = (tplModel.getPhotoList().get(position).getCurr_use_count() == null ? 0 : tplModel.getPhotoList().get(position).getCurr_use_count()) + "";
                    //从SharedPreferences中取得数据
                    String spValue = (String) SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_PAGE_IMAGE_VALUE, "");
                    SpElementBean spElementBean = new Gson().fromJson(spValue, SpElementBean.class);
                    // The saved position is sent one higher, so a stored 2 is sent as "3".
                    int wait_img_index = spElementBean.getPositon() + 1;
                    String pageElement = spElementBean.getPageElement();
                    // The page element is a JSON string nested inside the stored JSON, so it is
                    // parsed a second time. Its typeVal is sent as wait_replace_img.
                    PageElementBean pageElementBean = new Gson().fromJson(pageElement, PageElementBean.class);
                    String wait_replace_img = pageElementBean.getTypeVal();
                    tmpImageEdit(replace_img, outMediaNo, replace_img_use, wait_img_index + "", wait_replace_img);
                }
            }
        });
    }

    /**
     * Sends the chosen photo and the waiting slot as one JSON body, signed for TMPL_PAGE_IMG_EDIT.
     * The two page fields go as JSON numbers and everything else goes as strings.
     */
    private void tmpImageEdit(String replace_img, String key_id, String replace_img_use, String wait_img_index, String wait_replace_img) {
        JsonObject object = new JsonObject();
        object.addProperty("album_id", tplModel.albumId);
        object.addProperty("key_id", key_id);
        object.addProperty("replace_img", replace_img);
        object.addProperty("replace_img_use", replace_img_use);
        object.addProperty("wait_img_index", wait_img_index);
        object.addProperty("wait_page_id", wait_page_id);
        object.addProperty("wait_page_index", wait_page_index);
        object.addProperty("wait_replace_img", wait_replace_img);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.TMPL_PAGE_IMG_EDIT);
        RequestUtil.tmpImageEdit(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String state, String message) {
                // The model keeps the album id as a string, so a value that is not numeric makes
                // parseInt throw here.
                getPortfolioInfo(Integer.parseInt(tplModel.albumId));
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the message is shown and the screen stays open, so the user can pick
                // again.
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    /**
     * Reloads the album and writes its use count, pages and photos into the same tplModel that is
     * passed to the editor. If the response is null, nothing happens and this screen stays open.
     */
    private void getPortfolioInfo(final int albumid) {
        JsonObject object = new JsonObject();
        object.addProperty("albumId", albumid);
        RequestBody bodyalbum = ToolUtils.dataSign(object, ApiConstant.ALBUM_INFO_PAGE);
        RequestUtil.getPortfolioInfo(mContext, bodyalbum, new SubscriberObserver<PortfolioInfoBean>(mContext) {
            @Override
            public void onSuccess(PortfolioInfoBean portfolioInfoBean, String message) {
                if (portfolioInfoBean != null) {
                    // The requested id is stored back as a string, which keeps the album id in
                    // step with the request that was made.
                    tplModel.setAlbumId(String.valueOf(albumid));
                    tplModel.setUserCount(portfolioInfoBean.getUseNum()+"");
                    tplModel.setPageList(portfolioInfoBean.getPageList());
                    tplModel.setPhotoList(portfolioInfoBean.getPhotoList());
                    IntentUtils.showIntent(mContext, AlbumTplEditActivity.class, "tplModel", tplModel);
                    // This screen is closed so that going back from the editor does not return to
                    // a list built from the old model.
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bottom_photo;
    }
}
