/*
 * Binds the circle-detail activity's views and click handlers. The constructor looks up each
 * required view under the source root and assigns it to the target's fields. It also gives two
 * buttons debounced listeners that call the target's handler methods, and gathers three tab radio
 * buttons into one list. unbind undoes this in order: it clears the fields, detaches the listeners
 * and then lets the base binding unbind. A binding can be unbound only once.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoRelationshipCircleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PhotoRelationshipCircleDetailActivity target;

    private View view2131296477;
    private View view2131296485;

    /**
     * Uses the window's decor view as the root, so every lookup searches the activity's whole
     * layout.
     */
    public PhotoRelationshipCircleDetailActivity_ViewBinding(PhotoRelationshipCircleDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoRelationshipCircleDetailActivity_ViewBinding(final PhotoRelationshipCircleDetailActivity target, View source) {
        // The base binding runs first, so its own views are bound before this class binds the
        // subclass fields.
        super(target, source);

        this.target = target;

        target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
        target.txtUserNickname = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickname'", TextView.class);
        target.txtCreatedDate = Utils.findRequiredViewAsType(source, R.id.txt_created_date, "field 'txtCreatedDate'", TextView.class);
        target.txtOwner = Utils.findRequiredViewAsType(source, R.id.txt_owner, "field 'txtOwner'", TextView.class);
        View view;
        // One view serves as both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.btn_photo_more, "field 'btnPhotoMore' and method 'btnPhotoMoreOnClick'");
        target.btnPhotoMore = Utils.castView(view, R.id.btn_photo_more, "field 'btnPhotoMore'", ImageButton.class);
        // Kept only so unbind can remove the listener later.
        view2131296477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPhotoMoreOnClick();
            }
        });
        // btn_qrcode has a handler but no field, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.btn_qrcode, "method 'btnQrcodeOnClick'");
        view2131296485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnQrcodeOnClick();
            }
        });
        // The list holds the tabs in the order all, group, member.
        target.radioButtons = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.btn_tab_all, "field 'radioButtons'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.btn_tab_group, "field 'radioButtons'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.btn_tab_member, "field 'radioButtons'", RadioButton.class));
    }

    @Override
    public void unbind() {
        PhotoRelationshipCircleDetailActivity target = this.target;
        // A second unbind fails here with a clear message instead of a null dereference further
        // down.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgUserAvatar = null;
        target.txtUserNickname = null;
        target.txtCreatedDate = null;
        target.txtOwner = null;
        target.btnPhotoMore = null;
        target.radioButtons = null;

        // Listeners are removed so the views stop referring to the target after unbind.
        view2131296477.setOnClickListener(null);
        view2131296477 = null;
        view2131296485.setOnClickListener(null);
        view2131296485 = null;

        super.unbind();
    }
}
