/*
 * Links DetectCameraPhotoPopupWindow to its inflated layout by assigning both TextView fields and
 * routing the cancel and confirm clicks to the window's onClick. unbind reverses every assignment
 * and listener. ButterKnife.bind finds this class through the _ViewBinding suffix on the window's
 * class name.
 */
package com.drarevan.iaphoto.circle.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class DetectCameraPhotoPopupWindow_ViewBinding implements Unbinder {

    private DetectCameraPhotoPopupWindow target;
    private View cancleView;
    private View confirmView;

    public DetectCameraPhotoPopupWindow_ViewBinding(final DetectCameraPhotoPopupWindow target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not a TextView, so the layout must
        // contain both ids.
        target.mCamerPhotos = Utils.findRequiredViewAsType(source,R.id.tv_detectCamer_camerPhotos,"field 'mCamerPhotos'",TextView.class);
        target.mCamerHint = Utils.findRequiredViewAsType(source,R.id.tv_detectCamer_camerHint,"field 'mCamerHint'",TextView.class);

        cancleView = Utils.findRequiredView(source, R.id.tv_detectCamer_cancle, "method 'onClick'");
        // Both buttons call the same onClick, which tells them apart by view id; the debouncing
        // listener keeps a fast double tap from running it twice.
        cancleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        confirmView = Utils.findRequiredView(source, R.id.tv_detectCamer_confirm, "method 'onClick'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        DetectCameraPhotoPopupWindow target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mCamerHint = null;
        target.mCamerPhotos = null;
        // Clearing the listeners drops the anonymous classes that hold the target, so these views
        // no longer keep the window reachable.
        cancleView.setOnClickListener(null);
        cancleView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;


    }
}
