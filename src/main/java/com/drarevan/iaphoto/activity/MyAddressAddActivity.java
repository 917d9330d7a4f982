/*
 * Collects a new delivery address (name, mobile, region, street detail and a default flag) and
 * submits it to the server. On start a worker thread parses a bundled area.json into province,
 * city and district name lists, then signals the main thread through a Handler, which builds the
 * three-level region picker. Picking a region stores the matching province, city and district JSON
 * objects, and saving validates the form before posting it. On success the screen posts a
 * list-refresh event and closes itself.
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
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class MyAddressAddActivity extends BaseActivity {
    /**
     * Message code the worker sends once the region lists are filled.
     */
    private static final int AREA_DATA_DONE = 100;

    @BindView(R.id.txt_name)
    EditText txtName;

    @BindView(R.id.txt_mobile)
    EditText txtMobile;

    @BindView(R.id.txt_address)
    EditText txtAddress;

    @BindView(R.id.switch_default_address)
    Switch switchAddressDefault;

    @BindView(R.id.btn_area_picker)
    Button btnAreaPicker;

    private Handler mHandler;

    private JSONArray areaData = new JSONArray();

    /**
     * Picker columns kept parallel to areaData: cityItems.get(p) lists the cities of province p,
     * and areaItems.get(p).get(c) the districts of city c in that province.
     */
    private ArrayList<String> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaItems = new ArrayList<>();

    private OptionsPickerView areaPickerView;

    /**
     * Current region choice; all three start empty, so their zoneId reads as 0 until the picker's
     * select listener fills them together.
     */
    private JSONObject proviceObj = new JSONObject();
    private JSONObject cityObj = new JSONObject();
    private JSONObject areaObj = new JSONObject();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address_add;
    }

    @Override
    protected void initData() {
        // new Handler() uses the looper of the thread that creates it, so handleMessage runs
        // there. It is set before the worker starts, which then sees it when it is done.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == AREA_DATA_DONE) {
                    areaPickerViewInit();
                }
            }
        };

        // The parse runs off the main thread; until it is done areaPickerView stays null and the
        // area button reports that the data is not ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                areaDataInit();
            }
        }).start();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_address_add);
    }

    // 初始化区域数据.
    private void areaDataInit() {
        // Runs on the worker thread; the picker reads these fields only after the message sent at
        // the end of this method is handled, when every loop here has finished.
        areaData = JSON.parseArray(HelperUtils.getAssetsFileContent(mContext, "area.json"));

        // An empty file returns without sending the message, so the picker is not built and the
        // area button keeps reporting that the data is not ready.
        if (areaData.size() == 0) return;

        for (int i = 0; i < areaData.size(); i++) {
            JSONObject province = areaData.getJSONObject(i);

            provinceItems.add(province.getString("zoneName"));

            ArrayList<String> cityItem = new ArrayList<>();
            ArrayList<ArrayList<String>> areaItem = new ArrayList<>();

            JSONArray cityData = province.getJSONArray("city");
            for (int j = 0; j < cityData.size(); j++) {
                JSONObject city = cityData.getJSONObject(j);

                cityItem.add(city.getString("zoneName"));

                ArrayList<String> areaSubItem = new ArrayList<>();

                // This local shadows the field of the same name and holds one city's districts;
                // the field keeps the whole tree.
                JSONArray areaData = city.getJSONArray("area");
                for (int k = 0; k < areaData.size(); k++) {
                    JSONObject area = areaData.getJSONObject(k);

                    areaSubItem.add(area.getString("zoneName"));
                }

                // Each city adds exactly one district list, so indices in areaItems line up with
                // those in cityItems.
                areaItem.add(areaSubItem);
            }

            cityItems.add(cityItem);
            areaItems.add(areaItem);
        }

        Message message = new Message();
        message.what = AREA_DATA_DONE;
        mHandler.sendMessage(message);
    }

    // area picker view.
    private void areaPickerViewInit() {
        // Builds the three-column picker over the lists filled by areaDataInit, opening on the
        // first entry of each column; its select listener updates the button text and the stored
        // region objects.
        areaPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indices follow the order built in areaDataInit, so the same indices
                // give both the names shown and the objects stored. Example: options 2, 0, 5 show
                // provinceItems[2], cityItems[2][0] and areaItems[2][0][5], and store areaData[2],
                // its city[0] and that city's area[5].
                btnAreaPicker.setText(String.format("%s - %s - %s",
                        provinceItems.get(options1), cityItems.get(options1).get(options2), areaItems.get(options1).get(options2).get(options3)));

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
                Logger.d("options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3);
            }
        })
        .build();

        areaPickerView.setPicker(provinceItems, cityItems, areaItems);
    }

    // 获取区域信息.
    private void getArea(final int level, final int parentId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("parentZoneId", parentId);

        HttpRequest.request(mContext, "post", ApiConstant.GET_AREA_LIST,
                true, params, null,
                // 请求成功后的回调.
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject jsonObject) {
                        super.callbackWithJSONObject(jsonObject);

                        JSONArray zoneData = jsonObject.getJSONObject("data").getJSONArray("zoneList");

                        if (level == 0) {
                            areaData = zoneData;

                            for (JSONObject zone : (Iterable<JSONObject>)(Iterable<?>)zoneData) {
                                getArea(1, zone.getIntValue("zoneId"));
                            }
                        } else if (level == 1) {
                            for (int i = 0; i < areaData.size(); i++) {
                                JSONObject province = areaData.getJSONObject(i);
                                if (parentId == province.getIntValue("zoneId")) {
                                    province.put("city", zoneData);
                                    areaData.set(i, province);
                                }
                            }

                            for (JSONObject zone : (Iterable<JSONObject>)(Iterable<?>)zoneData) {
                                getArea(2, zone.getIntValue("zoneId"));
                            }
                        } else if (level == 2) {
                            for (int i = 0; i < areaData.size(); i++) {
                                JSONObject province = areaData.getJSONObject(i);

                                JSONArray city = province.getJSONArray("city");
                                for (int j = 0; j < city.size(); j++) {
                                    JSONObject cityObj = city.getJSONObject(j);
                                    if (parentId == cityObj.getIntValue("zoneId")) {
                                        cityObj.put("area", zoneData);
                                        city.set(j, cityObj);
                                    }
                                }

                                province.put("city", city);

                                areaData.set(i, province);
                            }
                        }
                    }
                },
                null,
                null
        );
    }

    // 新增地址.
    private void addressAdd() {
        try {
            String name = txtName.getText().toString();
            String mobile = txtMobile.getText().toString();
            String address = txtAddress.getText().toString();
            int switchChecked = switchAddressDefault.isChecked() ? 1 : 0;

            // Each failed check throws an Exception whose message the catch below shows in a
            // dialog. The checks run in order: name, mobile present, mobile format, region, street
            // detail, and only the first failure is reported.
            if (StringUtils.equals(name, "")) {
                throw new Exception("请输入收货人姓名");
            }

            if (StringUtils.equals(mobile, "")) {
                throw new Exception("请输入收货人手机号码");
            }

            if (! HelperUtils.isMobile(mobile)) {
                throw new Exception("手机号码格式不正确");
            }

            // Only the province is checked, because the select listener sets province, city and
            // district together; an unset province is still the empty starting object, whose
            // zoneId reads as 0.
            if (proviceObj.getIntValue("zoneId") == 0) {
                throw new Exception("请选择地区");
            }

            if (StringUtils.equals(address, "")) {
                throw new Exception("请输入详细地址");
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("name", name);
            params.put("mobile", mobile);
            params.put("address", address);
            // isDefault goes out as 1 when the switch is on and 0 when it is off.
            params.put("isDefault", switchChecked);
            params.put("provinceId", proviceObj.getIntValue("zoneId"));
            params.put("provinceName", proviceObj.getString("zoneName"));
            params.put("cityId", cityObj.getIntValue("zoneId"));
            params.put("cityName", cityObj.getString("zoneName"));
            params.put("areaId", areaObj.getIntValue("zoneId"));
            params.put("areaName", areaObj.getString("zoneName"));

            // The user can cancel the loading indicator; the request's end handler dismisses it.
            final KProgressHUD loading = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true).show();

            HttpRequest.request(mContext, "post", ApiConstant.ADD_USER_ADDRESS,
                    true, params,
                    // 请求结束后的回调.
                    new Block() {
                        @Override
                        public void callback() {
                            super.callback();
                            loading.dismiss();
                        }
                    },
                    // 请求成功后的回调.
                    new Block() {
                        @Override
                        public void callbackWithJSONObject(JSONObject jsonObject) {
                            super.callbackWithJSONObject(jsonObject);
                            DialogUtils.doneMsg(mContext, jsonObject.getString("msg"));

                            // MyAddressActivity reloads its list when it receives this event.
                            EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_ADDRESS_LIST_REFRESH));

                            // finish is posted to this thread's message loop so it runs after this
                            // success handler returns.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        }
                    },
                    null,
                    null
            );

        } catch (Exception ex) {
            DialogUtils.msg(mContext, ex.getMessage());
        }
    }

    // 区域选择按钮.
    @OnClick(R.id.btn_area_picker)
    void btnAreaPickerOnClick(View view) {
        hideKeyboard(view);

        try {
            // areaPickerView stays null until the worker's message has been handled; in that case
            // the thrown message is shown in a dialog instead of the picker.
            if (areaPickerView == null) {
                throw new Exception("地区数据尚未初始化，请稍候...");
            }
            areaPickerView.show();
        } catch (Exception ex) {
            DialogUtils.msg(mContext, ex.getMessage());
        }
    }

    // 保存按钮.
    @OnClick(R.id.btn_save)
    void btnSaveOnClick(View view) {
        hideKeyboard(view);
        addressAdd();
    }
}
