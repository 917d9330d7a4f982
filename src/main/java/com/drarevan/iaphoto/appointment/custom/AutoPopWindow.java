/*
 * A bottom popup for choosing product options. It builds one row of selectable values for each SKU
 * entry and asks the server for the cover image, price and id that match the current combination.
 * The make button then posts the chosen details as a MessageEvent on EventBus. Each row's current
 * choice is kept in the value array at the row's index, and every change rebuilds the comma-joined
 * combination and sends a new request. The constructor registers with EventBus, so callers must
 * call unregister afterwards. A type of 1 shows the album name input; other types add width and
 * height to the posted event.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.ColorAdapter;
import com.drarevan.iaphoto.adapter.SizeAdapter;
import com.drarevan.iaphoto.appointment.bean.AlbumDetailsBean;
import com.drarevan.iaphoto.appointment.bean.AlbumSpecificationsBean;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoPopWindow extends PopupWindow {


    private Context context;
    private View contentView;
    @BindView(R.id.image_cover)
    ImageView mImageCover;
    @BindView(R.id.tv_cancel)
    TextView mCancel;
    @BindView(R.id.ll_Container)
    LinearLayout mContainer;
    @BindView(R.id.t_price)
    TextView mPrice;
    @BindView(R.id.t_customName)
    TextView mCustomName;
    @BindView(R.id.et_albumName)
    EditText mEtAlbumName;

    private int colorPositon;
    /**
     * Holds one selected value per SKU row, in the same order as skuListBeans. Each row starts at
     * its first value.
     */
    private String[] value;

    List<String> sizeList = new ArrayList<>();
    List<Integer> idList = new ArrayList<>();
    List<String> colorList = new ArrayList<>();
    List<String> imgList = new ArrayList<>();

    private ColorAdapter colorAdapter;

    private final List<TextView> textViews = new ArrayList<>();
    private final List<RecyclerView> recyclerViews = new ArrayList<>();
    private final List<LinearLayout> linearLayouts = new ArrayList<>();
    private List<SizeAdapter> adapters = new ArrayList<>();

    private SizeAdapter sizeAdapter;
    private int sizePositon;

    private String goodsImage;

    /**
     * A new instance is created on every image query; the make button dismisses the one created
     * last.
     */
    private LoadingUtils loadingUtils;
    /**
     * price and cid keep the values from the last successful query and stay 0 until a query
     * succeeds.
     */
    private double price;
    private int cid;

    @BindView(R.id.tv_make)
    TextView mMake;

    List<AlbumDetailsBean.SkuListBean> skuListBeans;
    /**
     * A type of 1 shows the album name field; any other value hides it and adds width and height
     * to the posted event.
     */
    private int type;
    private String goodid;


    public AutoPopWindow(Context context, List<AlbumDetailsBean.SkuListBean> skuListBeans, String goodid, int type) {
        this.context = context;
        this.skuListBeans = skuListBeans;
        this.goodid = goodid;
        this.type = type;
        // Nothing in this class unregisters on dismiss, so this registration must be paired with a
        // call to unregister().
        EventBus.getDefault().register(this);


        contentView = LinearLayout.inflate(context, R.layout.auto_pp_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.share_popupwindow_anim);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // ADJUST_PAN pans the window so that the focused name field stays visible above the soft
        // keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        if (type == 1) {
            mCustomName.setVisibility(View.VISIBLE);
            mEtAlbumName.setVisibility(View.VISIBLE);
        } else {
            mCustomName.setVisibility(View.GONE);
            mEtAlbumName.setVisibility(View.GONE);
        }

        setData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String string) {
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private void setData() {
        // Clears earlier rows so the container holds only the rows built in this call.
        mContainer.removeAllViews();
        value = new String[skuListBeans.size()];
        for (int i = 0; i < skuListBeans.size(); i++) {
            String title = skuListBeans.get(i).getGoods_sku_name();
            String goods_sku_val = skuListBeans.get(i).getGoods_sku_val();
            // goods_sku_val is treated as a bracketed list of quoted strings. The first and last
            // characters are dropped, the quotes are removed and the rest is split on commas. For
            // example, ["6*8","8*10"] gives 6*8 and 8*10.
            String s = goods_sku_val.substring(1, goods_sku_val.length() - 1);
            String replaceAll = s.replaceAll("\"", "");
            String[] split = replaceAll.split(",");
            List<String> datas = new ArrayList<>();
            for (int j = 0; j < split.length; j++) {
                datas.add("" + split[j]);
            }
            // index fixes this row's number for the listener below, where the local i is the
            // clicked position instead.
            final int index = i;
            View inflate = View.inflate(context, R.layout.item_auto, null);
            TextView tAutoTitle = (TextView) inflate.getRootView().findViewById(R.id.t_auto_title);

            RecyclerView rvAutoPP = (RecyclerView) inflate.getRootView().findViewById(R.id.rv_auto);

            tAutoTitle.setText(title);
            SizeAdapter adapter = new SizeAdapter(context, datas);
            rvAutoPP.setAdapter(adapter);
            adapters.add(adapter);
            // Preselects each row's first value so value has an entry for every row before the
            // first query.
            if (datas.size() != 0) {
                adapters.get(i).setSelectedPosition(0);
                value[i] = datas.get(0);
            }

            adapters.get(i).setOnItemClickListener(new RecyclerViewOnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item) {
                    // The adapter passes the clicked position as the item object, so it is parsed
                    // back into an int.
                    int i = Integer.parseInt(item.toString());
                    adapters.get(index).setSelectedPosition(i);
                    Log.d("TAG " + index, item.toString());
                    value[index] = datas.get(i);
                    getValue();
                }
            });
            mContainer.addView(inflate);

        }


        // Queries once with the default first values so the cover and price appear before any
        // click.
        getValue();
    }

    /**
     * Joins the selected values with commas and trims the trailing comma. For example,
     * {"6*8","red"} gives "6*8,red", which is then used to query the matching image.
     */
    private void getValue() {

        String paramValue = "";
        for (int i = 0; i < value.length; i++) {
            paramValue += value[i] + ",";
        }
        String param = paramValue.substring(0, paramValue.length() - 1);

        Log.d("param", param);

        queryAlbumImage(param);
    }

    /**
     * Builds the same comma-joined string as getValue but sends no query; the posted event uses
     * it.
     */
    private String getParam() {
        String paramValue = "";
        for (int i = 0; i < value.length; i++) {
            paramValue += value[i] + ",";
        }

        return paramValue.substring(0, paramValue.length() - 1);
    }

    private void queryAlbumImage(String param) {

        loadingUtils = LoadingUtils.create(context);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsId", goodid);
        jsonObject.addProperty("goodsProperty", param);

        // The body carries the goods id and the selected combination and is signed for the
        // PHOTO_INFO_SELECT_PITCHER endpoint.
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.PHOTO_INFO_SELECT_PITCHER);
        RequestUtil.albumSpecifications(context, requestBody, new SubscriberObserver<AlbumSpecificationsBean>(context) {
            @Override
            public void onSuccess(AlbumSpecificationsBean data, String msg) {

                // Only the first photolist entry is used. A null response or an empty list shows
                // an error dialog and leaves the previous image, price and cid in place.
                if (data == null || data.getPhotolist().size() == 0) {
                    DialogUtils.doneMsg(context, "获取规格尺寸失败");

                } else {
                    goodsImage = data.getPhotolist().get(0).getGoods_img();
                    ImageUtils.loadImage(context, goodsImage, mImageCover);

                    price = data.getPhotolist().get(0).getProperty_price();
                    mPrice.setText("￥" + price);
                    cid = data.getPhotolist().get(0).getId();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(context, errorMsg);
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_make})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://取消
                dismiss();
                break;
            case R.id.tv_make://做相册
                // width and height come from the last size value written as "W*H", "WxH" or "WXH"
                String width = "";
                String height = "";
                // A value with none of the three separators leaves width and height unchanged, so
                // both stay empty if no value matches. For example, "8x10" gives width 8 and
                // height 10.
                for (int i = 0; i < value.length; i++) {
                    String str = value[i];
                    if (str.contains("*")) {
                        String[] aa = str.split("\\*");
                        width = aa[0];
                        height = aa[1];
                    } else if (str.contains("x")) {
                        String[] xx = str.split("x");
                        width = xx[0];
                        height = xx[1];
                    } else if (str.contains("X")) {
                        String[] xx = str.split("X");
                        width = xx[0];
                        height = xx[1];
                    }
                }

                // Both branches post a MessageEvent named "pop" holding a fastjson object, with
                // price and cid sent as strings. Type 1 sends type "0" without dimensions; any
                // other type sends type "1" with width and height.
                if (type == 1) {
                    JSONObject jsonObject = new JSONObject();
                    MessageEvent messageEvent = new MessageEvent("pop");
                    jsonObject.put("price", price + "");
                    jsonObject.put("param", getParam());
                    jsonObject.put("cover", goodsImage);
                    jsonObject.put("name", mEtAlbumName.getText().toString());
                    jsonObject.put("cid", cid + "");
                    jsonObject.put("type", "0");
                    messageEvent.setObject(jsonObject);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    JSONObject jsonObject = new JSONObject();
                    MessageEvent messageEvent = new MessageEvent("pop");
                    jsonObject.put("price", price + "");
                    jsonObject.put("param", getParam());
                    jsonObject.put("cover", goodsImage);
                    jsonObject.put("name", mEtAlbumName.getText().toString());
                    jsonObject.put("cid", cid + "");
                    jsonObject.put("width", width);
                    jsonObject.put("height", height);
                    jsonObject.put("type", "1");
                    messageEvent.setObject(jsonObject);
                    EventBus.getDefault().post(messageEvent);
                }


                // Dismisses the loading helper from the latest query before closing the popup.
                loadingUtils.dismiss();
                dismiss();
                break;
            default:
        }
    }


}
