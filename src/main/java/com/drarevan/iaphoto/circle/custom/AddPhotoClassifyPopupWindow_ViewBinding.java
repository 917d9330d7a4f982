/*
 * Connects AddPhotoClassifyPopupWindow to its inflated layout. The constructor looks up the title
 * field and both buttons in the source view and routes each button's clicks to the window's
 * onClick, and unbind undoes those links. ButterKnife.bind in the window finds this class by name,
 * so the name must stay the window's class name plus _ViewBinding.
 */
package com.drarevan.iaphoto.circle.custom;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class AddPhotoClassifyPopupWindow_ViewBinding implements Unbinder {

    private AddPhotoClassifyPopupWindow target;
    private View cancleView;
    private View confirmView;

    public AddPhotoClassifyPopupWindow_ViewBinding(final AddPhotoClassifyPopupWindow target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not an EditText; the quoted text only names
        // the member in that error.
        target.mGroupTitle = Utils.findRequiredViewAsType(source,R.id.et_photoClassify_title,"field 'mGroupTitle'",EditText.class);

        cancleView = Utils.findRequiredView(source, R.id.tv_photoClassify_cancle, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a rapid double tap calls onClick once.
        cancleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        confirmView = Utils.findRequiredView(source, R.id.tv_photoClassify_confirm, "method 'onClick'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets a repeat call be detected: after the first unbind the target is
        // null, and the next call throws IllegalStateException.
        AddPhotoClassifyPopupWindow target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mGroupTitle = null;

        cancleView.setOnClickListener(null);
        cancleView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

    }
}
