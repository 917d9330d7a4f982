/*
 * Shows a two-tab photo picker, with local photos first and cloud photos second, and passes both
 * tabs the count read from the "selectSum" extra. initData builds the fragment and title lists.
 * setData then attaches them to the ViewPager and TabLayout and restyles each tab, so both lists
 * must exist before setData runs. The activity also relays runtime-permission and camera results.
 * A granted camera permission starts a capture. A granted local-photo permission posts an EventBus
 * event. A successful camera result asks PhotoUtils for the picture path.
 */
package com.drarevan.iaphoto.square.release;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.camerist.CameriseAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment2.LocalPhotoFragment;
import com.drarevan.iaphoto.utils.PhotoUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReleaseSelectPhotoActivity extends BaseActivity {

    @BindView(R.id.tl_releaseSelect_title)
    TabLayout mTitle;

    @BindView(R.id.vp_releaseSelect_content)
    ViewPager mVpContent;

    /**
     * The fragment list and the title list are matched by position: page i is titled by stringList
     * entry i.
     */
    private List<Fragment> fragmentList;
    private List<String> stringList;
    private CameriseAdapter cameriseAdapter;
    private PhotoUtils photoUtils;
    /**
     * This count is parsed once from the intent and handed unchanged to both fragments.
     */
    private int photoSum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_select_photo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        super.initData();
        // The extra must be a decimal integer string. A missing or non-numeric value makes
        // parseInt throw NumberFormatException.
        photoSum = Integer.parseInt(getIntent().getStringExtra("selectSum"));
        photoUtils = new PhotoUtils(mContext);
        fragmentList = new ArrayList<>();
        stringList = new ArrayList<>();
        LocalPhotoFragment localPhotoFragment = new LocalPhotoFragment();
        localPhotoFragment.setPhotoSum(photoSum);
        // The order in which fragments are added sets the page order, so local photos are page 0
        // and cloud photos are page 1.
        fragmentList.add(localPhotoFragment);//本地照片
        ReleaseCloudPhotoFragment photoFragment = ReleaseCloudPhotoFragment.getInstance(photoSum);
        fragmentList.add(photoFragment);//我的照片
        // Titles come from the releasePhoto array in array order and pair with the pages by index.
        stringList.addAll(Arrays.asList(getResources().getStringArray(R.array.releasePhoto)));
    }

    @Override
    protected void setData() {
        super.setData();

        cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(),fragmentList,stringList);
        mVpContent.setAdapter(cameriseAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, which is why the custom views are
        // applied afterwards and not before.
        mTitle.setupWithViewPager(mVpContent);
        customTabStyle();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    /**
     * 自定义tab样式
     */
    public void customTabStyle() {

        // Each tab's default view is replaced by a fixed 90x30 dp TextView. The first tab gets one
        // background selector and every later tab gets the other.
        for (int index = 0; index < stringList.size(); index++) {
            TextView textView = new TextView(mContext);
            textView.setText(stringList.get(index));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(BannerUtils.dp2px(90));
            textView.setHeight(BannerUtils.dp2px(30));
            if (index == 0) {
                textView.setBackground(getResources().getDrawable(R.drawable.cloudphotoselect_bg_selector));
            } else {
                textView.setBackground(getResources().getDrawable(R.drawable.localphotoselect_bg_selector));
            }
            // The text color comes from a selector resource, so it follows the tab's selected
            // state without any listener.
            textView.setTextColor(ContextCompat.getColorStateList(mContext, R.drawable.photoselect_font_selector));
            // getTabAt returns null for an index past the last tab, so the titles array must not
            // hold more entries than the adapter has pages.
            mTitle.getTabAt(index).setCustomView(textView);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is interrupted, or a denial of the first permission
        // ends handling here. Only the first entry is checked.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;

        if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA){
            // Once the camera permission is granted, the capture is started again with the same
            // request code, so onActivityResult picks up its result.
            photoUtils.takePhotograph(Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA);
        }else if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSION_ACCESS_LOCAL_PHOTO) {
            // The activity does not load local photos itself; it posts this event on the default
            // EventBus for whichever subscriber handles it.
            EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LOAD_LOCAL_PHOTOS));
        }
    }

    @OnClick({R.id.iv_releaseSelect_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_releaseSelect_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the camera request code is handled. Any exception from
        // getPicPath is printed and not rethrown.
        if (requestCode == Constant.REQUEST_CODE_UPLOAD_PHOTO_BY_CAMERA && resultCode == RESULT_OK) {
            try{
                photoUtils.getPicPath();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
