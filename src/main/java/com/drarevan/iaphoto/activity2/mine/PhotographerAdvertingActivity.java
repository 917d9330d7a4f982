/*
 * Fetches the user's photographer authentication info when the screen is built, draws the returned
 * image as the background of img_advert and stores the auth status. Tapping the image then acts on
 * that status: it opens the application screen, or shows a pending, already-certified or error
 * message. Until a response arrives authStatus is 0, so an early tap opens the application screen.
 */
package com.drarevan.iaphoto.activity2.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.PhotographAdveristBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import okhttp3.RequestBody;

public class PhotographerAdvertingActivity extends BaseActivity {

    /**
     * Values set from the server: 0 not certified, 1 under review, 2 certified, 3 review failed.
     * Any other value is treated as an error.
     */
    int authStatus;//摄影师审核状态---未认证，审核中，已认证的
    private ImageView mAdvert;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(getString(R.string.nav_title_photograph_advert));
        mAdvert = findViewById(R.id.img_advert);
        // The request is sent once per screen creation, so the status is not updated again while
        // the screen stays open.
        getPhotographAdverist();
    }

    @Override

    protected int getLayoutId() {
        return R.layout.activity_photograph_advertising;
    }
    @OnClick(R.id.img_advert)
    public void onClick(View view)
    {
        // Statuses 0 and 3 both lead to the application screen, so a user who failed review can
        // apply again.
        if(authStatus==0)
        {
            IntentUtils.showIntent(mContext, ApplyForPhotographerActivity.class);
        }else
        if(authStatus==1)
        {
            DialogUtils.doneMsg(mContext,"正在审核中");
        }else
        if(authStatus==2)
        {
            DialogUtils.msg(mContext, "已认证成功");
        }else
        if(authStatus==3) {
            IntentUtils.showIntent(mContext, ApplyForPhotographerActivity.class);
        }else {
            DialogUtils.doneMsg(mContext, "用户获取异常");
        }
    }
    @Override
    protected void setListener() {
        super.setListener();


    }

    //查询摄影师广告栏连接
    public void getPhotographAdverist(){
        JsonObject jsonObject = new JsonObject();
        // The only request parameter asks for photographer ("auth") info and is signed with the
        // auth-info endpoint constant.
        jsonObject.addProperty("shoot_auth","auth");
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.USER_AUTH_INFO);
        RequestUtil.getPhotographAdverist(mContext, body, new SubscriberObserver<PhotographAdveristBean>(mContext){

            @Override
            public void onSuccess(PhotographAdveristBean photographAdveristBean, String msg) {
                if(photographAdveristBean!=null)
                {
                    // The image goes into a custom target that sets it as the view's background,
                    // not its source, so it stretches to the view's bounds.
                    Glide.with(mContext)
                            .load(photographAdveristBean.getAuth_img())
                            .error(R.mipmap.placeholder)
                            .placeholder(R.mipmap.placeholder)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    mAdvert.setBackground(resource);

                                }
                            });
                     // The status is stored as soon as the response arrives, whether or not the
                     // image has loaded.
                     authStatus=photographAdveristBean.getAuth_status();//0-未认证，1-审核中，2-已认证，3-审核失败
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure authStatus keeps its previous value, 0 on first load.
                DialogUtils.doneMsg(mContext, errorMsg);

            }
        });
    }


}
