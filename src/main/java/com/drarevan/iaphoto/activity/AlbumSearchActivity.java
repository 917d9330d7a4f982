/*
 * Lets the user choose album search keywords and hands them off by posting a
 * MSG_EVENT_ALBUM_SEARCH MessageEvent on the default EventBus, then closing. The event carries a
 * JSON object with a "keywords" field. The input starts from the intent's "data" string, and a row
 * of past keywords is rebuilt from a JSON array kept in shared preferences; tapping one of them
 * searches it directly. A search also fires when the input loses focus, and from cancel when the
 * screen opened with keywords, in which case an empty string is posted.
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
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class AlbumSearchActivity extends BaseActivity {
    @BindView(R.id.search_input) EditText inputSearch;
    @BindView(R.id.layout_history_keywords) AutoWrapLineLayout layoutSearchHistory;
    @BindView(R.id.btn_clear_keywords) ImageButton btnClearKeywords;

    /**
     * Holds the keywords the screen opened with. It starts as "" so the length check and the
     * equals test in cancel never meet null.
     */
    private String keywords = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_search;
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fast_in, R.anim.fast_out);
    }

    @Override
    protected void initData() {
        // A missing extra leaves keywords as "", so the field opens blank and cancel only closes
        // the screen.
        if (this.getIntent().getStringExtra("data") != null) {
            this.keywords = this.getIntent().getStringExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inputSearch.requestFocus();
        inputSearch.setText(keywords);
        // Moves the cursor after prefilled text (for "cat" it goes to index 3) and shows the clear
        // button; the text watcher then keeps the button in step with the field's length.
        if (keywords.length() > 0) {
            inputSearch.setSelection(keywords.length());
            btnClearKeywords.setVisibility(View.VISIBLE);
        }
        buildSearchHistoryUI();
    }

    @Override
    protected void setListener() {
        inputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field counts as submitting, so whatever text it holds, an empty
                // string included, is posted as the search.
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

    @OnClick(R.id.btn_cancel)
    void btnCancelOnClick() {
        // With keywords from the intent, cancel posts an empty search instead of only closing, so
        // a subscriber gets "" as the new keywords. Once the clear button has reset keywords,
        // cancel just closes.
        if (!StringUtils.equals(keywords, "")) {
            searchNow("");
        } else {
            finish();
        }
    }

    @OnClick(R.id.btn_clear_keywords)
    void btnClearKeywordsOnClick() {
        // Empties the field, which the text watcher turns into hiding this button. It also resets
        // keywords so cancel no longer posts an empty search.
        inputSearch.setText("");
        keywords = "";
    }

    @OnClick(R.id.btn_clear_history)
    void btnClearHistoryOnClick() {
        // Drops the stored history and rebuilds the row, which then comes out empty.
        SharedPreferencesUtils
                .getInstance(mContext)
                .removeObjectForKey(Constant.SP_KEY_USER_SEARCH_HISTORY_ALBUM);
        buildSearchHistoryUI();
    }

    private void buildSearchHistoryUI() {
        // Removes the old buttons first so repeated calls, such as after clearing history, do not
        // stack duplicates.
        layoutSearchHistory.removeAllViews();
        // The stored value defaults to "" when absent; the null check below covers a parse that
        // yields no array.
        JSONArray searchHistory = JSONArray.parseArray(
                SharedPreferencesUtils
                    .getInstance(mContext)
                    .objectForKey(Constant.SP_KEY_USER_SEARCH_HISTORY_ALBUM, "")
                    .toString()
        );
        if (searchHistory != null && searchHistory.size() > 0) {
            for (int i = 0; i < searchHistory.size(); i++) {
                // Captured as final so each button's listener searches its own entry.
                final String keyword = searchHistory.getString(i);
                View rowView = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, layoutSearchHistory, false);
                Button btnSearchKeyword = (Button) rowView.findViewById(R.id.btn_keyword);
                btnSearchKeyword.setText(String.format("%s", keyword));
                btnSearchKeyword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchNow(keyword);
                    }
                });
                layoutSearchHistory.addView(rowView);
            }
        }
    }

    /**
     * Posts before finishing so the event goes out while the screen is still alive. The parameter
     * shadows the keywords field and leaves it unchanged.
     */
    private void searchNow(String keywords) {
        MessageEvent msgEvent = new MessageEvent(Constant.MSG_EVENT_ALBUM_SEARCH);
        JSONObject object = new JSONObject();
        object.put("keywords", keywords);
        msgEvent.setObject(object);
        EventBus.getDefault().post(msgEvent);
        finish();
    }
}
