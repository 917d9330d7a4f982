/*
 * Shows a fixed empty-favourites screen: it inflates the no_data layout, makes its container
 * visible and sets the empty image and text.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;

public class NoDataActivity  extends BaseActivity{

    private LinearLayout layout_no_data;
    private ImageView img_no_data;
    private TextView txt_no_data;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The results are used without null checks, so the no_data layout must contain all three
        // ids.
        layout_no_data  = this.findViewById(R.id.layout_no_data);
        img_no_data  = this.findViewById(R.id.img_no_data);
        txt_no_data  = this.findViewById(R.id.txt_no_data);
        layout_no_data.setVisibility(View.VISIBLE);
        img_no_data.setImageResource(R.mipmap.empty_like);
        txt_no_data.setText(getString(R.string.empty_favorites));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.no_data;
    }
}
