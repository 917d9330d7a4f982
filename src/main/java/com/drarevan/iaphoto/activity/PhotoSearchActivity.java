/*
 * Provides the photo gallery's search screen. It starts with the input filled from the intent's
 * "data" extra and lists stored past keywords as tappable buttons. A search is handed back by
 * posting an EventBus message with the keywords and then closing the screen. Other buttons open a
 * face-detect action sheet, a QR scanner or a "more" dialog. initView reads keywords, so initData
 * has to run before it.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PhotoSearchActivity extends BaseActivity {

    @BindView(R.id.search_input)
    EditText inputSearch;
    @BindView(R.id.layout_history_keywords)
    AutoWrapLineLayout layoutSearchHistory;
    @BindView(R.id.btn_clear_keywords)
    ImageButton btnClearKeywords;

    /**
     * Only the intent extra and the clear button change this field. Typing in the input does not
     * update it. It starts as "", so the length check and the cancel comparison never see null.
     */
    private String keywords = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_search;
    }

    @Override
    protected void setTransition() {
        // Fade in on entry. The finish override plays the closing animation on every exit,
        // including each searchNow.
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fast_in, R.anim.fast_out);
    }

    @Override
    protected void initData() {
        // The field is overwritten only when the extra exists, which keeps keywords non-null.
        if (getIntent().getStringExtra("data") != null) {
            keywords = getIntent().getStringExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inputSearch.requestFocus();
        inputSearch.setText(keywords);
        // For prefilled text, the cursor moves to the end and the clear button is shown.
        if (keywords.length() > 0) {
            inputSearch.setSelection(keywords.length());
            btnClearKeywords.setVisibility(View.VISIBLE);
        }
        // 搜索历史
        buildSearchHistoryUI();
    }

    @Override
    protected void setListener() {
        inputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus counts as submitting. It searches with the current text and closes
                // the screen.
                if (!hasFocus) {
                    searchNow(inputSearch.getText().toString());
                }
            }
        });
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the input has text.
                if (inputSearch.getText().toString().length() == 0) {
                    btnClearKeywords.setVisibility(View.GONE);
                } else {
                    btnClearKeywords.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rebuilds the history list from scratch. Clearing first means that calling it again, as after
     * clearing history, does not add duplicate buttons.
     */
    private void buildSearchHistoryUI() {
        // 清除旧的数据
        layoutSearchHistory.removeAllViews();
        // 读取近期搜索历史
        Object obj = SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_SEARCH_HISTORY_PHOTO_GALLERY, "");
        JSONArray historyArray = JSONArray.parseArray(obj.toString());
        // A missing, unparsable-to-null or empty history leaves the layout empty.
        if (historyArray == null || historyArray.size() <= 0) {
            return;
        }
        for (int i = 0; i < historyArray.size(); i++) {
            // Each keyword is final, so each button's listener captures and searches its own
            // keyword.
            final String keyword = historyArray.getString(i);
            // Inflating with the parent but without attaching takes the parent's layout params,
            // and addView below does the attaching.
            View button = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, layoutSearchHistory, false);
            Button btn = button.findViewById(R.id.btn_keyword);
            btn.setText(String.format("%s", keyword));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchNow(keyword);
                }
            });
            layoutSearchHistory.addView(button);
        }
    }

    /**
     * The parameter shadows the field. The event carries {"keywords": value}, and an empty string
     * is posted too.
     */
    private void searchNow(String keywords) {
        // 搜索
        MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_SEARCH);
        JSONObject object = new JSONObject();
        object.put("keywords", keywords);
        messageEvent.setObject(object);
        EventBus.getDefault().post(messageEvent);
        finish();
    }

    @OnClick(R.id.btn_cancel)
    void btnCancelOnClick() {
        // If the screen opened with keywords such as "cat", cancelling posts {"keywords": ""} so
        // the receiver can reset. With none, it only closes.
        if (!StringUtils.equals(keywords, "")) {
            searchNow("");
        } else {
            finish();
        }
    }

    @OnClick(R.id.btn_face_detect)
    void btnFaceDetectOnClick() {
        // Each action pairs a label with the event constant it will post. The sheet receives the
        // model under the "actions" extra, and this screen closes right after.
        ActionSheetModel actionSheetModel = new ActionSheetModel();
        actionSheetModel.addAction("使用当前头像识别", Constant.MSG_EVENT_FACE_DETECT_FROM_AVATAR);
        actionSheetModel.addAction("拍照", Constant.MSG_EVENT_FACE_DETECT_FROM_PHOTOGRAPH);
        actionSheetModel.addAction("从本地相册中选择", Constant.MSG_EVENT_FACE_DETECT_FROM_ALBUM);
        IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actionSheetModel);
        finish();
    }

    @OnClick(R.id.btn_scan)
    void btnScanOnClick() {
        // Starts the scan with REQUEST_CODE_QRCODE_SCAN and QrcodeScanActivity, with the beep off
        // and the barcode image kept. Unlike the other buttons it does not finish this screen.
        IntentIntegrator intentIntegrator = new IntentIntegrator(mContext);
        intentIntegrator.setPrompt("放入框内，自动扫描");
        intentIntegrator.setBeepEnabled(false);
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.setRequestCode(Constant.REQUEST_CODE_QRCODE_SCAN);
        intentIntegrator.setCaptureActivity(QrcodeScanActivity.class);
        intentIntegrator.initiateScan();
    }

    @OnClick(R.id.btn_photo_more)
    void btnPhotoMoreOnClick(View v) {
        // Passes the button's top-left position in the window plus its width and height, so the
        // dialog is given the button's bounds.
        int[] location = new int[2];
        v.getLocationInWindow(location);
        ActionMenuModel actionMenuModel = new ActionMenuModel();
        actionMenuModel.x = location[0];
        actionMenuModel.y = location[1];
        actionMenuModel.width = v.getWidth();
        actionMenuModel.height = v.getHeight();
        IntentUtils.showIntent(mContext, PhotoMoreDialogActivity.class, "data", actionMenuModel);
        finish();
    }

    @OnClick(R.id.btn_clear_history)
    void btnClearHistoryOnClick() {
        // Removes the stored history and rebuilds, which leaves the list empty.
        SharedPreferencesUtils.getInstance(mContext).removeObjectForKey(Constant.SP_KEY_USER_SEARCH_HISTORY_PHOTO_GALLERY);
        buildSearchHistoryUI();
    }

    @OnClick(R.id.btn_clear_keywords)
    void btnClearKeywordsOnClick() {
        // Clearing the text also fires onTextChanged, which hides the button. Resetting keywords
        // makes a later cancel just close instead of posting an empty search.
        inputSearch.setText("");
        keywords = "";
    }

}
