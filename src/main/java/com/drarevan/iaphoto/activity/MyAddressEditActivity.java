/*
 * Lets the user edit or delete one saved address passed in the intent extra "data". When an
 * address arrives, area.json from the assets is parsed into three nested name lists (province,
 * city, area) along with the positions that match the address's ids. A three-column picker is
 * built on those lists, and choosing in it replaces the selected province, city and area objects.
 * Save validates the form and posts the fields plus the selected zone ids and names to the update
 * endpoint; remove asks for confirmation before posting the address id to the delete endpoint.
 * After either succeeds, an address-list refresh event goes out on EventBus and the screen closes.
 */
package com.drarevan.iaphoto.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AddressModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class MyAddressEditActivity extends BaseActivity {

    @BindView(R.id.btn_area_picker)
    Button btnAreaPicker;
    @BindView(R.id.txt_name)
    EditText txtName;
    @BindView(R.id.txt_mobile)
    EditText txtMobile;
    @BindView(R.id.txt_address)
    EditText txtAddress;
    @BindView(R.id.switch_default_address)
    Switch switchAddressDefault;

    /**
     * The only message code mHandler acts on; receiving it builds the area picker.
     */
    private static final int AREA_DATA_DONE = 100;

    private AddressModel model;

    /**
     * Parsed area.json: provinces, each with a "city" array, each city with an "area" array, every
     * entry carrying zoneId and zoneName.
     */
    private JSONArray areaData;
    /**
     * Filled in step with areaData: provinceItems[i] names province i, cityItems[i][j] names city
     * j of it, and areaItems[i][j][k] names area k of that city, so picker indices map straight
     * back into areaData.
     */
    private ArrayList<String> provinceItems;
    private ArrayList<ArrayList<String>> cityItems;
    private ArrayList<ArrayList<ArrayList<String>>> areaItems;

    /**
     * Current selection. These start as empty objects, so getIntValue("zoneId") reads 0 until a
     * match or a picker choice fills them, which addressUpdate treats as no region chosen.
     */
    private JSONObject proviceObj;
    private JSONObject cityObj;
    private JSONObject areaObj;

    /**
     * Indices into the name lists at which the picker opens; they stay 0 when no entry matches the
     * address.
     */
    private int provincePosition;
    private int cityPosition;
    private int areaPosition;

    private OptionsPickerView areaPickerView;

    private Handler mHandler;

    public MyAddressEditActivity() {
        this.areaData = new JSONArray();
        this.provinceItems = new ArrayList<>();
        this.cityItems = new ArrayList<>();
        this.areaItems = new ArrayList<>();

        this.proviceObj = new JSONObject();
        this.cityObj = new JSONObject();
        this.areaObj = new JSONObject();

        this.provincePosition = 0;
        this.cityPosition = 0;
        this.areaPosition = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address_edit;
    }

    @Override
    protected void initData() {
        // instanceof is false for a missing extra, so model stays null and initView then closes
        // the screen.
        if (getIntent().getSerializableExtra("data") instanceof AddressModel) {
            this.model = (AddressModel) getIntent().getSerializableExtra("data");
        }

        // Area positions depend on the address's ids, so the data is only loaded when an address
        // was passed.
        if (this.model != null) this.areaDataInit();

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == AREA_DATA_DONE) {
                    areaPickerViewInit();
                }
            }
        };
    }

    /**
     * Walks all three levels of areaData once, filling the name lists and recording where the
     * address's provinceId, cityId and areaId occur. City and area ids are tested inside every
     * province and city, not just the matched one, so if an id occurs more than once the last
     * occurrence wins. For example, if provinceId matches the third province, provincePosition
     * becomes 2 and proviceObj is that province's object. An empty array returns before the picker
     * is built, so tapping the area button then reports that the data is not ready.
     */
    private void areaDataInit() {
        String jsonData = HelperUtils.getAssetsFileContent(mContext, "area.json");

        this.areaData = JSON.parseArray(jsonData);
        if (this.areaData.size() == 0) return;

        for (int i = 0; i < this.areaData.size(); i++) {
            JSONObject content = this.areaData.getJSONObject(i);
            this.provinceItems.add(content.getString("zoneName"));

            if (content.getIntValue("zoneId") == this.model.provinceId) {
                this.provincePosition = i;
                this.proviceObj = content;
            }

            ArrayList<String> provinceCityItems = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreaItems = new ArrayList<>();

            JSONArray citys = content.getJSONArray("city");

            for (int j = 0; j < citys.size(); j++) {
                JSONObject cityContent = citys.getJSONObject(j);

                provinceCityItems.add(cityContent.getString("zoneName"));

                ArrayList<String> cityAreaItems = new ArrayList<>();

                if (cityContent.getIntValue("zoneId") == this.model.cityId) {
                    this.cityPosition = j;
                    this.cityObj = cityContent;
                }

                JSONArray areas = cityContent.getJSONArray("area");

                for (int k = 0; k < areas.size(); k++) {
                    JSONObject areaContent = areas.getJSONObject(k);
                    cityAreaItems.add(areaContent.getString("zoneName"));

                    if (areaContent.getIntValue("zoneId") == this.model.areaId) {
                        this.areaPosition = k;
                        this.areaObj = areaContent;
                    }
                }

                provinceAreaItems.add(cityAreaItems);
            }

            this.cityItems.add(provinceCityItems);
            this.areaItems.add(provinceAreaItems);
        }

        // Built only after every list is filled, because setPicker takes the lists as they are at
        // that moment.
        areaPickerViewInit();
    }

    /**
     * Builds the three-column picker over the name lists and opens it at the positions recorded by
     * areaDataInit.
     */
    private void areaPickerViewInit() {
        this.areaPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                btnAreaPicker.setText(String.format("%s - %s - %s",
                        provinceItems.get(options1),
                        cityItems.get(options1).get(options2),
                        areaItems.get(options1).get(options2).get(options3)));

                proviceObj = areaData.getJSONObject(options1);
                cityObj = proviceObj.getJSONArray("city").getJSONObject(options2);
                areaObj = cityObj.getJSONArray("area").getJSONObject(options3);
            }
        })
                .setTitleText("地区选择")
                .setTitleSize(18)
                .setContentTextSize(18)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0, 0)
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#FF8852"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .isRestoreItem(true)
                .isCenterLabel(true)
                .setOutSideColor(Color.parseColor("#50000000"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Only logs wheel movement; the selection is stored on confirm, in
                        // onOptionsSelect.
                        Logger.d("options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3);
                    }
                })
                .build();
        this.areaPickerView.setPicker(this.provinceItems, this.cityItems, this.areaItems);
        // Applied after setPicker so the positions found in areaDataInit override the builder's 0,
        // 0, 0.
        this.areaPickerView.setSelectOptions(this.provincePosition, this.cityPosition, this.areaPosition);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without an address there is nothing to edit, so the screen closes before touching any
        // view.
        if (this.model == null) {
            finish();
            return;
        }

        this.setNavTitle(R.string.nav_title_address_edit);

        this.txtName.setText(this.model.name);
        this.txtMobile.setText(this.model.mobile);
        this.txtAddress.setText(this.model.address);
        this.switchAddressDefault.setChecked(this.model.isDefault);
        // Shows the stored names rather than the picker's, so the text is right even when no
        // area.json entry matched.
        this.btnAreaPicker.setText(String.format("%s - %s - %s", this.model.provinceName, this.model.cityName, this.model.areaName));
    }

    /**
     * Reads the form and checks it in a fixed order: name present, mobile present, mobile format,
     * region chosen, address present. The first failure throws an Exception whose message the
     * catch shows in a dialog, and the request is sent only when all checks pass.
     */
    private void addressUpdate() {
        try {
            final String name = this.txtName.getText().toString();
            final String mobile = this.txtMobile.getText().toString();
            final String address = this.txtAddress.getText().toString();
            final boolean isDefault = this.switchAddressDefault.isChecked();

            if (StringUtils.equals(name, "")) throw new Exception("请输入收货人姓名");
            if (StringUtils.equals(mobile, "")) throw new Exception("请输入收货人手机号码");
            if (!HelperUtils.isMobile(mobile)) throw new Exception("手机号码格式不正确");
            // A zoneId of 0 means proviceObj is still the empty starting object.
            if (this.proviceObj.getIntValue("zoneId") == 0) throw new Exception("请选择地区");
            if (StringUtils.equals(address, "")) throw new Exception("请输入详细地址");

            Map<String, Object> param = new HashMap<>();
            param.put("addressId", this.model.addressId);
            param.put("name", name);
            param.put("mobile", mobile);
            param.put("address", address);
            // The server receives the switch as 1 or 0, not as a boolean.
            param.put("isDefault", isDefault ? 1 : 0);
            param.put("provinceId", proviceObj.getIntValue("zoneId"));
            param.put("provinceName", proviceObj.getString("zoneName"));
            param.put("cityId", cityObj.getIntValue("zoneId"));
            param.put("cityName", cityObj.getString("zoneName"));
            param.put("areaId", areaObj.getIntValue("zoneId"));
            param.put("areaName", areaObj.getString("zoneName"));

            final KProgressHUD loading = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .show();

            // The first Block's callback dismisses the spinner; the second receives the parsed
            // JSON result and shows its msg.
            HttpRequest.request(mContext, "post", ApiConstant.UPDATE_USER_ADDRESS, true, param, new Block() {
                @Override
                public void callback() {
                    super.callback();

                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject result) {
                    super.callbackWithJSONObject(result);

                    DialogUtils.doneMsg(mContext, result.getString("msg"));

                    // Tells any subscribed list screen to reload so it reflects the change.
                    EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_ADDRESS_LIST_REFRESH));

                    // finish is posted to the current thread's looper, so it runs only after this
                    // callback has returned and the done message has been requested.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }, null, null);
        } catch (Exception e) {
            DialogUtils.msg(this.mContext, e.getMessage());
        }
    }

    /**
     * No checks are needed beyond the confirmation dialog; only the address id is sent.
     */
    private void addressRemove() {
        Map<String, Object> param = new HashMap<>();
        param.put("addressId", this.model.addressId);

        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HttpRequest.request(mContext, "post", ApiConstant.DELETE_USER_ADDRESS, true, param, new Block() {
            @Override
            public void callback() {
                super.callback();

                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);

                DialogUtils.doneMsg(mContext, result.getString("msg"));

                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_ADDRESS_LIST_REFRESH));

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, null, null);
    }

    @OnClick(R.id.btn_area_picker)
    void btnAreaPickerOnClick(View view) {
        this.hideKeyboard(view);

        try {
            // The picker exists only once areaPickerViewInit has run; until then, tapping shows a
            // message instead of failing.
            if (this.areaPickerView == null) {
                throw new Exception("地区数据尚未初始化，请稍候...");
            }

            this.areaPickerView.show();
        } catch (Exception e) {
            DialogUtils.msg(this.mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_save)
    void btnSaveOnClick(View view) {
        this.hideKeyboard(view);

        this.addressUpdate();
    }

    /**
     * Deletion runs only from the dialog's positive button; the negative button just closes it.
     */
    @OnClick(R.id.btn_remove)
    void btnRemoveOnClick() {
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content("确定要删除此地址么？")
                .positiveText("确定")
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.color_dialog_highlight))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        addressRemove();
                    }
                })
                .show();
    }
}
