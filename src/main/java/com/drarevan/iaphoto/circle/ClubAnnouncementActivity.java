/*
 * Displays a club's announcements passed in by the caller. initData reads the parcelable list
 * under the "ammouncement" extra, and setData hands it to the announcement adapter on the
 * RecyclerView. No network request is made, and the back button just closes the screen.
 */
package com.drarevan.iaphoto.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.adapter.ClubAnnouncementAdapter;
import com.drarevan.iaphoto.circle.bean.SponsorDetailBean;

import java.util.List;

/**
 * 俱乐部公告页面
 *
 */
public class ClubAnnouncementActivity extends BaseActivity {
    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.rv_clubAnnouncement_content)
    RecyclerView mAnnouncementContent; // 公告内容
    private ClubAnnouncementAdapter announcementAdapter;
    private List<SponsorDetailBean.SponsorAnnouncementBean> announcementBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_announcement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.setText("俱乐部公告");
        // Draws the title in a synthetic bold through the paint, without changing the typeface.
        mTitle.getPaint().setFakeBoldText(true);
    }


    @Override
    protected void initData() {
        super.initData();
        // An exception while reading the extra is only printed. announcementBeans then keeps its
        // null default, and setData passes that null to the adapter.
        try {
            announcementBeans = getIntent().getParcelableArrayListExtra("ammouncement");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setData() {
        super.setData();
        announcementAdapter = new ClubAnnouncementAdapter(mContext, R.layout.item_clubannouncement_layout, announcementBeans);
        mAnnouncementContent.setAdapter(announcementAdapter);
    }


    @OnClick({R.id.btn_nav_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
        }
    }
}
