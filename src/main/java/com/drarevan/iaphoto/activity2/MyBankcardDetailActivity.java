/*
 * Shows one bank card passed in the intent and lets the user unbind it through an action sheet.
 * initData reads the BankModel from the "data" extra, and initView closes the screen if none
 * arrived. The unbind button opens ActionSheetDialogActivity with one action whose key is
 * MSG_EVENT_UNBIND_BANKCARD. When a MessageEvent with that key arrives over EventBus, this screen
 * sends the delete request and closes after a successful reply. The screen is registered with
 * EventBus from its first onResume until onDestroy.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ActionSheetDialogActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.model.BankModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBankcardDetailActivity extends BaseActivity {

    @BindView(R.id.img_bank_logo)
    ImageView imgBankLogo;
    @BindView(R.id.txt_bankname)
    TextView txtBankName;
    @BindView(R.id.txt_card)
    TextView txtCard;

    private BankModel bankModel;

    // region 生命函数
    // 加载视图前初始化数据
    @Override
    protected void initData() {
        // 参数检查
        if (getIntent().getSerializableExtra("data") instanceof BankModel) {
            // The instanceof check also filters out a missing extra, because null is not an
            // instance. In that case bankModel stays null.
            bankModel = (BankModel)getIntent().getSerializableExtra("data");
        }
    }

    // 初始化控件
    @Override
    protected void initView(Bundle savedInstanceState) {
        // 检查实体
        if ( bankModel == null ) {
            // Without a card nothing can be shown or unbound, so the screen closes before any view
            // reads bankModel.
            finish();
            return;
        }

        setNavTitle(R.string.nav_title_my_bankcard_detail);

        // 显示银行卡信息
        Glide.with(mContext)
                .load(bankModel.getBankLogo())
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .dontAnimate()
                .into(imgBankLogo);
        txtBankName.setText(String.format("%s", bankModel.getBankName()));
        // Shows the account value after the prefix 尾号 ("last digits"). For example, an account
        // value of 1234 is shown as "尾号1234", with the value printed exactly as the model holds
        // it.
        txtCard.setText(String.format("尾号%s", bankModel.getAccountNo()));
    }

    // 侦听消息
    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check stops repeated resumes from registering the screen twice, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    // 取消侦听消息
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
    // endregion

    // region 助手函数
    // 解除绑定
    private void unbindBankcard() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        // The server identifies the card by its bank card id, sent under the key
        // subAgencyBankCardId.
        map.put("subAgencyBankCardId", bankModel.getBankCardId());
        // The first Block only dismisses the loading view. The second shows the server's "msg"
        // text and then queues finish on mHandler instead of calling it directly.
        HttpRequest.request(mContext, "post", ApiConstant.DELETE_MY_BANK, true, map, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject data) {
                super.callbackWithJSONObject(data);
                DialogUtils.doneMsg(mContext, data.getString("msg"));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, null, null);
    }
    // endregion

    // region 消息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        Logger.d(message);

        // StringUtils.equals is null-safe, so an event with no message does not match and is only
        // logged.
        if (StringUtils.equals(message, Constant.MSG_EVENT_UNBIND_BANKCARD)) {
            // 解除绑定
            unbindBankcard();
        }
    }
    // endregion

    // region 用户动作
    @OnClick(R.id.btn_unbind)
    void btnUnBindOnClick() {
        // 显示解除绑定操作菜单
        ActionSheetModel actionSheet = new ActionSheetModel();
        // The action carries the same constant that onMessageEvent checks before it starts the
        // unbind.
        actionSheet.addAction("解除绑定", Constant.MSG_EVENT_UNBIND_BANKCARD);
        IntentUtils.showIntent(mContext, ActionSheetDialogActivity.class, "actions", actionSheet);
    }
    // endregion

    // 完成界面的设计后，在这里指定界面
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bankcard_detail;
    }
}
