/*
 * Runs a three-step guide: tapping a step button hides it and reveals the next one, and tapping
 * the last stores a preference flag and closes the screen with a fade. The view binding fills the
 * button list before setListener attaches the click handlers.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindViews;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import java.util.List;

public class UserGuideActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @BindViews({
            R.id.btn_user_guide_0,
            R.id.btn_user_guide_1,
            R.id.btn_user_guide_2
    })
    List<ImageButton> imageButtons;

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }

    @Override
    protected void setListener() {
        for (int i = 0;i < imageButtons.size();i++) {
            // Copied to a final local so each listener keeps its own step index.
            final int index = i;
            imageButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    // With three buttons, taps on index 0 and 1 reveal the next button, while
                    // index 2 fails 2 < 2 and ends the guide.
                    if (index < imageButtons.size() - 1) {
                        imageButtons.get(index + 1).setVisibility(View.VISIBLE);
                    } else {
                        SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_USER_GUIDE_DISPLAYED, "Y");
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Overridden so that closing through finish, as the last guide tap does, plays the fade-out
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.at_rest, R.anim.fade_out);
    }

}
