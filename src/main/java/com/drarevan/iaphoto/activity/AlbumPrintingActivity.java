/*
 * Lets the user choose print options for one album and passes the choice to OrderConfirmActivity.
 * The album comes in with the intent. Three POST requests then fill the screen: the template info
 * for photo and page counts, the SKU list, and, once the SKU list has arrived, the SKU dimensions.
 * buildDimensUI flags the dimension values, gives them to the list adapter and installs the
 * callback that makes a tapped value the only active one in its dimension. getCheckedSKUInfo turns
 * the active values into a key, which is matched against each SKU's attrId to find the price and
 * the SKU id. SKUList, SKUDimens and quantity are shared by all these steps.
 */
package com.drarevan.iaphoto.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.AlbumSKUDimensListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class AlbumPrintingActivity extends BaseActivity {

    /**
     * Album to print, read from the "data" extra in initData; if it is null, initView closes the
     * screen.
     */
    private AlbumModel albumModel;
    /**
     * Template details set by loadTplInfo and passed on to the order screen; it may still be null
     * at confirm time if that request has not succeeded.
     */
    private AlbumTplModel tplModel;
    /**
     * User rebuilt from stored info; its isVip flag picks vipPrice over oriPrice wherever a price
     * is read.
     */
    private UserModel userModel;

    /**
     * SKUs of the template, each with an attrId key such as "|1:10|2:20|", a phTmplSkuId and
     * vipPrice/oriPrice; loadTplSKU replaces the whole array.
     */
    private JSONArray SKUList = new JSONArray();
    /**
     * Dimensions, each with skuDimenId, dimenName and a dimenValList of values (valId, val); this
     * class adds active and available flags to each value.
     */
    private JSONArray SKUDimens = new JSONArray();
    private AlbumSKUDimensListViewAdapter listViewAdapter;

    /**
     * Number of copies. It starts at 1, the reduce button never takes it below 1, and
     * printingConfirm rejects anything under 1.
     */
    private int quantity = 1;

    @BindView(R.id.img_album_cover)
    ImageView imgAlbumCover;
    @BindView(R.id.txt_album_name)
    TextView txtAlbumName;
    @BindView(R.id.txt_photo_count)
    TextView txtPhotoCount;
    @BindView(R.id.txt_page_count)
    TextView txtPageCount;
    @BindView(R.id.txt_price)
    TextView txtPrice;

    @BindView(R.id.loading_listview)
    AVLoadingIndicatorView loadingListView;

    @BindView(R.id.listview_dimens)
    ListView listView;

    @BindView(R.id.txt_quantity)
    RadioButton txtQuantity;

    /**
     * Enabled and made fully opaque only in loadTplSKUDimens, after the dimensions are built.
     */
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_printing;
    }

    @Override
    protected void setStatusBar() { StatusBarUtils.setTranslucentStatusAndDark(mContext); }

    @Override
    protected void setScreenOrientation() {
        // SCREEN_ORIENTATION_BEHIND follows the orientation of the activity beneath this one in
        // the stack.
        setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_BEHIND );
    }

    @Override
    protected void setTransition() {
        // Enters with down_in over a still background; finish reverses this with up_out.
        overridePendingTransition ( R.anim.down_in , R.anim.at_rest );
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition ( R.anim.at_rest , R.anim.up_out );
    }

    @Override
    protected void initData() {
        // instanceof also rejects a missing extra, because null is never an instance, so
        // albumModel stays null in that case.
        if (this.getIntent().getSerializableExtra("data") instanceof AlbumModel) {
            this.albumModel = (AlbumModel) this.getIntent().getSerializableExtra("data");
        }

        // Rebuilds the user from the JSON stored under SP_KEY_USER_INFO; only its isVip flag is
        // used here, for pricing.
        this.userModel = new UserModel(JSONObject.parseObject(String.valueOf(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_INFO, ""))));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without an album there is no name, cover or template id to use, so the screen closes
        // before any of them is dereferenced; this relies on initData having already run.
        if (this.albumModel == null) {
            finish();

            return;
        }

        this.txtAlbumName.setText(this.albumModel.name);
        this.txtQuantity.setText(String.format("%d", this.quantity));

        // The adapter starts on the empty SKUDimens and sees the loaded array only when
        // buildDimensUI calls setData.
        this.listViewAdapter = new AlbumSKUDimensListViewAdapter(this.mContext, this.SKUDimens);
        this.listView.setAdapter(this.listViewAdapter);

        Glide.with(this.mContext)
                .load(this.albumModel.cover)
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .into(this.imgAlbumCover);

        // Both requests start together; the dimensions request is chained inside loadTplSKU so
        // that SKUList is filled before buildDimensUI reads it.
        loadTplInfo();
        loadTplSKU();
    }


    private void loadTplInfo()
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phTmplId", this.albumModel.tplId);

        HttpRequest.request(
                this.mContext,
                "post",
                ApiConstant.GET_ALBUM_TPL_INFO,
                true,
                params,
                null,
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);
                        try {
                            // A response without data.phTmplData, or one that AlbumTplModel cannot
                            // read, ends in the catch, which shows the exception message and
                            // leaves the counts unset.
                            tplModel = new AlbumTplModel(json.getJSONObject("data").getJSONObject("phTmplData"));

                            // For 20 photos and 40 pages the labels read "X 20张" and "X 40P".
                            txtPhotoCount.setText(String.format("X %d张", tplModel.photoCount));
                            txtPageCount.setText(String.format("X %dP", tplModel.pageCount));
                        } catch (Exception e) {
                            DialogUtils.msg(mContext, e.getMessage());
                        }
                    }
                },
                null,
                null
        );
    }


    private void loadTplSKU()
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phTmplId", this.albumModel.tplId);

        HttpRequest.request(
                this.mContext,
                "post",
                ApiConstant.GET_ALBUM_TPL_SKU,
                true,
                params,
                null,
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);

                        try {
                            // The SKU list must be stored before the dimensions request starts,
                            // because buildDimensUI walks it to flag available values.
                            SKUList = json.getJSONObject("data").getJSONArray("skuList");

                            loadTplSKUDimens();
                        } catch (Exception e) {
                            DialogUtils.msg(mContext, e.getMessage());
                        }
                    }
                },
                null,
                null
        );
    }


    private void loadTplSKUDimens()
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phTmplId", this.albumModel.tplId);

        HttpRequest.request(
                this.mContext,
                "post",
                ApiConstant.GET_ALBUM_TPL_SKU_DIMENS,
                true,
                params,
                null,
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);

                        try {
                            SKUDimens = json.getJSONObject("data").getJSONArray("skuDimenList");

                            buildDimensUI();

                            // The button becomes usable only after buildDimensUI has set a default
                            // selection.
                            btnConfirm.setEnabled(true);
                            btnConfirm.setAlpha(1.0f);
                        } catch (Exception e) {
                            DialogUtils.msg(mContext, e.getMessage());
                        }
                    }
                },
                null,
                null
        );
    }


    protected void buildDimensUI()
    {
        // Hides the spinner shown over the list while the data loads.
        this.loadingListView.setVisibility(View.GONE);

        // For every SKU and every piece of its attrId, each dimension value is reset so that the
        // first value of its dimension is active. A value is flagged available when its
        // "skuDimenId:valId" equals the piece. Example: "|1:10|2:20|" splits into "", "1:10" and
        // "2:20"; the leading empty piece matches nothing, so value 10 of dimension 1 and value 20
        // of dimension 2 become available. Values that no SKU mentions get no available key.
        for (int i = 0; i < this.SKUList.size(); i++) {
            JSONObject SKUObj = this.SKUList.getJSONObject(i);

            String[] arr = SKUObj.getString("attrId").split("\\|");
            for (final String s : arr) {
                for (int j = 0; j < this.SKUDimens.size(); j++) {
                    JSONObject dimenObj = this.SKUDimens.getJSONObject(j);
                    JSONArray dimenValArr = dimenObj.getJSONArray("dimenValList");

                    for (int k = 0; k < dimenValArr.size(); k++) {
                        JSONObject dimenValObj = dimenValArr.getJSONObject(k);

                        if (k == 0) {
                            dimenValObj.put("active", true);
                        } else {
                            dimenValObj.put("active", false);
                        }

                        if (StringUtils.equals(s, String.format("%d:%d", dimenObj.getIntValue("skuDimenId"), dimenValObj.getIntValue("valId")))) {
                            dimenValObj.put("available", true);
                            dimenValArr.set(k, dimenValObj);
                            dimenObj.put("dimenValList", dimenValArr);
                        }

                        this.SKUDimens.set(j, dimenObj);
                    }
                }
            }
        }

        this.listViewAdapter.setData(this.SKUDimens);

        // The adapter calls this when a value is tapped, passing the dimension id under dimenId
        // and the chosen value object under dimenVal.
        this.listViewAdapter.dimenChooseCallback = new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);

                try {
                    int skuDimenId = json.getIntValue("dimenId");
                    int valId = json.getJSONObject("dimenVal").getIntValue("valId");

                    String SKUDimenKey = String.format("%d:%d", skuDimenId, valId);

                    // Within the tapped dimension, the chosen valId becomes the only active value;
                    // other dimensions keep their current choice.
                    for (int i = 0; i < SKUDimens.size(); i++) {
                        JSONObject dimenObj = SKUDimens.getJSONObject(i);
                        JSONArray dimenValArr = dimenObj.getJSONArray("dimenValList");

                        for (int j = 0; j < dimenValArr.size(); j++) {
                            JSONObject dimenValObj = dimenValArr.getJSONObject(j);

                            if (dimenObj.getIntValue("skuDimenId") == skuDimenId) {
                                if (dimenValObj.getIntValue("valId") == valId) {
                                    dimenValObj.put("active", true);
                                } else {
                                    dimenValObj.put("active", false);
                                }

                                dimenValArr.set(j, dimenValObj);
                                dimenObj.put("dimenValList", dimenValArr);
                                SKUDimens.set(i, dimenObj);
                            }
                        }
                    }

                    listViewAdapter.setData(SKUDimens);

                    try {
                        // Recomputes the price for the new combination. If no SKU's attrId
                        // matches, the previous price text stays. Failures here are only logged,
                        // never shown.
                        JSONObject checkedSKUInfo = getCheckedSKUInfo();

                        for (int i = 0; i < SKUList.size(); i++) {
                            JSONObject SKUObj = SKUList.getJSONObject(i);

                            if (StringUtils.equals(checkedSKUInfo.getString("targetSKUId"), SKUObj.getString("attrId"))) {
                                txtPrice.setText(HelperUtils.priceFormat(SKUObj.getDoubleValue(userModel.isVip ? "vipPrice" : "oriPrice")));

                                break;
                            }
                        }
                    } catch (Exception e) {
                        Logger.d(e.getMessage());
                    }
                } catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        };

        // Shows the price of the default selection, the first value of each dimension. With no
        // dimensions the key is just "|". With an empty SKUList nothing is active, so
        // getCheckedSKUInfo throws and its message is shown.
        try {
            JSONObject checkedSKUInfo = getCheckedSKUInfo();

            for (int i = 0; i < SKUList.size(); i++) {
                JSONObject SKUObj = SKUList.getJSONObject(i);

                if (StringUtils.equals(checkedSKUInfo.getString("targetSKUId"), SKUObj.getString("attrId"))) {
                    txtPrice.setText(HelperUtils.priceFormat(SKUObj.getDoubleValue(this.userModel.isVip ? "vipPrice" : "oriPrice")));

                    break;
                }
            }
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }


    // Builds the "|dimenId:valId|...|" key of the active values, matched against an SKU's attrId
    private JSONObject getCheckedSKUInfo()
            throws Exception {

        // Example: value 10 active in dimension 1 and value 20 active in dimension 2 give
        // targetSKUId "|1:10|2:20|", and targetSKUName joins each dimenName：val pair followed by
        // "; ".
        JSONObject result = new JSONObject();

        String targetSKUId = "|";
        String targetSKUName = "";
        for (int i = 0; i < this.SKUDimens.size(); i++) {
            JSONObject dimenObj = this.SKUDimens.getJSONObject(i);
            JSONArray dimenValArr = dimenObj.getJSONArray("dimenValList");

            String oneSKUDimenId = "";
            String oneSKUDimenName = "";
            for (int j = 0; j < dimenValArr.size(); j++) {
                JSONObject dimenValObj = dimenValArr.getJSONObject(j);

                // If several values in one dimension are active, the last one in the list wins.
                if (dimenValObj.getBooleanValue("active")) {
                    oneSKUDimenId = String.format("%d:%d", dimenObj.getIntValue("skuDimenId"), dimenValObj.getIntValue("valId"));
                    oneSKUDimenName = String.format("%s：%s; ", dimenObj.getString("dimenName"), dimenValObj.getString("val"));
                }
            }

            // A dimension with no active value stops the build; the exception message names that
            // dimension, and callers show or log it.
            if (StringUtils.equals(oneSKUDimenId, "")) {
                throw new Exception(String.format("请选择%s", dimenObj.getString("dimenName")));
            }

            targetSKUId += (oneSKUDimenId + "|");
            targetSKUName += oneSKUDimenName;
        }

        result.put("targetSKUId", targetSKUId);
        result.put("targetSKUName", targetSKUName);

        return result;
    }


    private void printingConfirm()
    {
        try {
            JSONObject checkedSKUInfo = getCheckedSKUInfo();

            // SKUId stays 0 when no SKU's attrId equals the key, and that case is reported as out
            // of stock.
            int SKUId = 0;
            double SKUPrice = 0.0;
            for (int i = 0; i < this.SKUList.size(); i++) {
                JSONObject SKUObj = this.SKUList.getJSONObject(i);

                if (StringUtils.equals(checkedSKUInfo.getString("targetSKUId"), SKUObj.getString("attrId"))) {
                    SKUId = SKUObj.getIntValue("phTmplSkuId");
                    SKUPrice = SKUObj.getDoubleValue(this.userModel.isVip ? "vipPrice" : "oriPrice");

                    break;
                }
            }

            if (SKUId == 0) {
                throw new Exception("抱歉，该产品没货了~~");
            }

            if (this.quantity < 1) {
                throw new Exception("请设置冲印份数");
            }

            // Hands the chosen SKU id, name and price, the album, the template model and the
            // quantity to the order confirmation screen.
            Intent intent = new Intent(this.mContext, OrderConfirmActivity.class);
            intent.putExtra("SKUId", SKUId);
            intent.putExtra("SKUName", checkedSKUInfo.getString("targetSKUName"));
            intent.putExtra("SKUPrice", SKUPrice);
            intent.putExtra("albumModel", this.albumModel);
            intent.putExtra("tplModel", this.tplModel);
            intent.putExtra("quantity", this.quantity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // Both selection errors and the two validation failures end here and are shown to the
            // user as a message.
            DialogUtils.msg(this.mContext, e.getMessage());
        }
    }


    @OnClick(R.id.btn_close)
    void btnCloseOnClick() {
        finish();
    }


    @OnClick(R.id.btn_plus)
    void btnPlusOnClick() {
        quantity++;
        this.txtQuantity.setText(String.format("%d", this.quantity));
    }


    @OnClick(R.id.btn_reduce)
    void btnReduceOnClick() {
        // Keeps quantity at 1 or more.
        if (this.quantity < 2) {
            return;
        }

        quantity--;
        this.txtQuantity.setText(String.format("%d", this.quantity));
    }


    @OnClick(R.id.btn_confirm)
    void btnConfirmOnClick() {
        printingConfirm();
    }
}
