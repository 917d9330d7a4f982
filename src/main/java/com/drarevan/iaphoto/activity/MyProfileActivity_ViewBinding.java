/*
 * Wires MyProfileActivity's four display views and four click targets by id, and undoes all of it
 * in unbind. Each click target gets a debouncing listener that forwards to the matching activity
 * method, and each of those views is also stored in a field so unbind can detach its listener.
 * Construction calls super first and unbind calls super last, so the base binding covers the
 * parent class's views.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyProfileActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MyProfileActivity target;

    public MyProfileActivity_ViewBinding(MyProfileActivity target){
        // Without an explicit root, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MyProfileActivity_ViewBinding(MyProfileActivity target, View source){
        super(target, source);

        this.target = target;
        // Each lookup throws if the id is absent or the view has the wrong type, and the quoted
        // text names the field in that error.
        target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
        target.txtUserNickname = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickname'", TextView.class);
        target.txtUserMobile = Utils.findRequiredViewAsType(source, R.id.txt_user_mobile, "field 'txtUserMobile'", TextView.class);
        target.txtUserWechat = Utils.findRequiredViewAsType(source, R.id.txt_user_wechat, "field 'txtUserWechat'", TextView.class);

        View view;
        // The one view variable is reused for every target; storing it in a field right away keeps
        // each reference before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'layoutAvatarOnClick'");
        layoutAvatarView = view;
        // The debouncing listener ignores a click that follows another click before the main
        // thread next runs, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view){
                target.layoutAvatarOnClick();
            }
        });


        view = Utils.findRequiredView(source, R.id.menu_user_nickname, "method 'menuUserNicknameOnClick'");
        menuUserNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view){
                target.menuUserNicknameOnClick();
            }
        });


        view = Utils.findRequiredView(source, R.id.menu_user_mobile, "method 'menuUserMobileOnClick'");
        menuUserMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view){
                target.menuUserMobileOnClick();
            }
        });


        view = Utils.findRequiredView(source, R.id.menu_user_wechat, "method 'menuUserWechatOnClick'");
        menuUserWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view){
                target.menuUserWechatOnClick();
            }
        });


    }

    @Override
    public void unbind(){
        MyProfileActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgUserAvatar = null;
        target.txtUserNickname = null;
        target.txtUserMobile = null;
        target.txtUserWechat = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through the anonymous listeners.
        layoutAvatarView.setOnClickListener(null);
        layoutAvatarView = null;
        menuUserNicknameView.setOnClickListener(null);
        menuUserNicknameView = null;
        menuUserMobileView.setOnClickListener(null);
        menuUserMobileView = null;
        menuUserWechatView.setOnClickListener(null);
        menuUserWechatView = null;
        super.unbind();
    }

    /**
     * These fields exist only so unbind can reach the views whose listeners it set.
     */
    private View layoutAvatarView;
    private View menuUserNicknameView;
    private View menuUserMobileView;
    private View menuUserWechatView;
}
