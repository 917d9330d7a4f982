/*
 * Edits one piece of text, chosen by the addType extra: body text of up to 3000 characters or a
 * title of up to 40, prefilled from textContent. A text watcher cuts the input back to the limit
 * as it is typed. The right navigation button returns the text to the caller with result code 200
 * under essayText and refuses an empty text, while back finishes without setting a result.
 */
package com.drarevan.iaphoto.square.release;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.utils.DialogUtils;

public class EssayEditTextActivity extends BaseActivity {

    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.btn_nav_right)
    Button mbtRight;
    @BindView(R.id.et_essayEdit_text)
    EditText mEtText;

    private String textContent="";

    private String addType;

    //最大字数
    private int textSum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_essay_edit_text;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent=getIntent();
        addType=intent.getStringExtra("addType");
        textContent=intent.getStringExtra("textContent");
        // Any addType other than "text", including null, is treated as a title.
        if ("text".equals(addType)){
            mTitle.setText("编辑文字");
            textSum=3000;
        }else {
            mTitle.setText("编辑标题");
            textSum=40;
        }

        // With no prefilled text, the hint shows the limit instead.
        if (textContent!=null&&textContent.length()!=0){
            mEtText.setText(textContent);
        }else {
            mEtText.setHint("不能超过"+textSum+"字...");
        }


        mbtRight.setTextColor(getResources().getColor(R.color.CS_FFA639));
        mbtRight.setText("完成");
    }

    @Override
    protected void setListener() {
        super.setListener();
        mEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is counted in UTF-16 chars. Example: pasting 45 characters in title mode
                // resets the text to its first 40 and puts the cursor at 40. setText calls back
                // into this method, but the length is then within the limit, so the truncation
                // stops there.
                if (s.toString().length()>textSum){
                    mEtText.setText(s.toString().substring(0,textSum));
                    mEtText.setSelection(textSum);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.btn_nav_back,R.id.btn_nav_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.btn_nav_right:
                if (mEtText.getText().toString().length()==0){
                    DialogUtils.msg(mContext, "不能为空");
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("essayText",mEtText.getText().toString());
                    // 200 is a custom code rather than RESULT_OK, so the caller has to check for
                    // 200.
                    setResult(200, intent);
                    finish();
                }

                break;
        }
    }
}
