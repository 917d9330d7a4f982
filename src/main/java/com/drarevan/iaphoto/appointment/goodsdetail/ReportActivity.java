/*
 * Lets the user file a complaint about a product. initView reads the product's id, store name,
 * photo, name, price and type from the launching intent and displays them. On confirm, the checked
 * radio button's text is matched against the report_reason string array to get a 1-based complaint
 * type. That type, the typed text, the product id and the type are then signed into a request body
 * and sent. Success shows a message and closes the screen, failure shows a retry message and keeps
 * it open, and no valid reason gives a toast and sends nothing.
 */
package com.drarevan.iaphoto.appointment.goodsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.MealDetailBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.et_report_introReason)
    EditText mIntroReason;
    @BindView(R.id.rg_report_reason)
    RadioGroup mRgReason;
    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.tv_report_storeName)
    TextView mStoreName;
    @BindView(R.id.iv_report_mealPhoto)
    ImageView mIvMealphoto;
    @BindView(R.id.tv_report_mealName)
    TextView mMealName;
    @BindView(R.id.tv_report_mealPrice)
    TextView mMealPrice;
    private String storeName;
    private String goodsName;
    private String goodsPrice;
    private String id;
    private String photoPath;
    private MealDetailBean detailBean;
    private int prodType;
    private List<String> stringList;

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.setText("投诉");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        storeName = intent.getStringExtra("storeName");
        photoPath = intent.getStringExtra("photoPath");
        goodsName = intent.getStringExtra("goodsName");
        goodsPrice = intent.getStringExtra("goodsPrice");
        // prodType falls back to 0 when the launching intent carries no such extra.
        prodType = intent.getIntExtra("prodType", 0);
        // The store name sits inside an HTML font tag so Html.fromHtml colours it. Any markup
        // inside the name is parsed as well.
        mStoreName.setText(Html.fromHtml("投诉" + "   <font color='#FFA639'>" + storeName + "</font>"));
        mMealName.setText(goodsName);
        // A missing or empty price hides the price view.
        if (goodsPrice == null || goodsPrice.length() == 0) {
            mMealPrice.setVisibility(View.GONE);
        }
        mMealPrice.setText("¥ " + goodsPrice);
        ImageUtils.loadImage(mContext, photoPath, mIvMealphoto);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.btn_nav_back, R.id.tv_report_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.tv_report_confirm:
                // -1 covers two cases: nothing is checked, or the checked label matches no array
                // entry. Both lead to the toast branch.
                int type = getCheckedReasonType();
                if (type != -1) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("complainType", type);
                    jsonObject.addProperty("complainCont", mIntroReason.getText().toString());
                    // Prefixing "" makes prodId a JSON string. A missing id extra becomes the text
                    // "null".
                    jsonObject.addProperty("prodId", "" + id);
                    jsonObject.addProperty("prodType", prodType);
                    RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.COMPLAIN_INFO_ADD);
                    RequestUtil.userComplain(mContext, requestBody, new SubscriberObserver<String>(mContext) {
                        @Override
                        public void onSuccess(String data, String msg) {
                            DialogUtils.msg(ReportActivity.this.mContext, "提交成功，我们会尽快审核");
                            // The screen closes only on success, so after a failed submit the
                            // chosen reason and typed text stay in place for another try.
                            ReportActivity.this.finish();
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            DialogUtils.msg(ReportActivity.this.mContext, "提交失败，请重新提交");
                        }
                    });
                } else {
                    Toast.makeText(mContext, "请选择投诉原因", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Casts every child of the RadioGroup to RadioButton, so any other child type would throw
     * ClassCastException. The first checked button found decides the result.
     */
    private int getCheckedReasonType() {
        int childCount = mRgReason.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton radioButton = (RadioButton) mRgReason.getChildAt(i);
            if (radioButton.isChecked()) {
                String text = radioButton.getText().toString();
                return getReasonType(text);
            }
        }
        return -1;
    }

    /**
     * Reloads the report_reason array on each call and returns the matching position plus one, so
     * the first entry is type 1. For example, text equal to the third entry gives 3. Matching is
     * by exact text, so button labels must equal the array entries character for character.
     */
    private int getReasonType(String text) {
        stringList = new ArrayList<>();
        stringList.addAll(Arrays.asList(getResources().getStringArray(R.array.report_reason)));
        for (int i = 0; i < stringList.size(); i++) {
            if (text.equals(stringList.get(i)))
                return i + 1;
        }
        return -1;
    }
}
