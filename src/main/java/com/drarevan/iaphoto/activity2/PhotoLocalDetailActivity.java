/*
 * Shows local photos full screen in a ViewPager and runs in one of two modes chosen by the
 * choosingForTarget intent extra. initData reads the starting photo, the title and a JSON array of
 * photos from the intent. initView then opens the pager on the entry whose path matches the
 * starting photo, and prepares either the sliding action bar and info panel or the check box and
 * done button. photoInfo follows the page on screen: it is rebuilt from the array entry on each
 * page change or removal, and every click handler acts on it. In choosing mode the selection lives
 * in mApp.tmpArr, with its limits read from mApp.tmpObj, so finishing needs no result.
 */
package com.drarevan.iaphoto.activity2;

import android.animation.Animator;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoFullPageViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.model.LocalPhotoInfo;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class PhotoLocalDetailActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    View statusBar;

    @BindView(R.id.txt_nav_title)
    TextView txtNavTitle;

    @BindView(R.id.txt_page_count)
    TextView txtPageCount;

    @BindView(R.id.btn_done)
    Button btnDone;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.layout_actions)
    LinearLayout layoutActions;

    @BindView(R.id.layout_info_layer)
    RelativeLayout layoutInfoLayer;

    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;

    @BindView(R.id.txt_photo_dimen)
    TextView txtPhotoDimen;

    @BindView(R.id.txt_photo_size)
    TextView txtPhotoSize;

    @BindView(R.id.txt_photo_shot_time)
    TextView txtPhotoShotTime;

    @BindView(R.id.layout_check)
    LinearLayout layoutCheck;

    @BindView(R.id.img_check)
    ImageView imgCheck;

    private PhotoFullPageViewAdapter viewPagerAdapter;
    private String title = "";
    /**
     * Each entry is a JSON object read with the keys path, name, time and size. The array is
     * handed to the pager adapter and is edited in place by photoRemove.
     */
    private JSONArray images = new JSONArray();
    /**
     * Denominator of the page counter. It is set to images.size() when the array is parsed and
     * decremented on each removal, so the two stay equal.
     */
    private int total = 0;
    private LocalPhotoInfo photoInfo;
    /**
     * True when the screen is used to pick photos into mApp.tmpArr rather than to view, upload,
     * delete or share them.
     */
    private boolean choosingForTarget = false;
    private WechatUtils wechatUtils;

    /**
     * Both animators are kept so later calls animate the same views. layoutInfoAnimator is only
     * created outside choosing mode.
     */
    private ViewPropertyAnimator layoutActionsAnimator;
    private ViewPropertyAnimator layoutInfoAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_local_detail_v2;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatus(mContext);
    }

    @Override
    protected void initData() {
        // The instanceof check also rejects a missing extra, which leaves photoInfo null so
        // initView finishes the activity.
        if (getIntent().getSerializableExtra("photoInfo") instanceof LocalPhotoInfo)
            photoInfo = (LocalPhotoInfo) getIntent().getSerializableExtra("photoInfo");
        if (getIntent().getStringExtra("title") != null) title = getIntent().getStringExtra("title");
        if (getIntent().getStringExtra("images") != null) {
            // Without an images extra the array stays empty and total stays 0.
            images = JSONArray.parseArray(getIntent().getStringExtra("images"));
            total = images.size();
        }
        choosingForTarget = getIntent().getBooleanExtra("choosingForTarget", false);
        // The sharing helper is created only outside choosing mode, the same mode in which
        // initView reveals the action bar.
        if (! choosingForTarget)
            wechatUtils = new WechatUtils(mContext);
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        // There is nothing to show without a starting photo, and the return skips the setup below
        // that dereferences photoInfo.
        if (photoInfo == null) {
            finish();
            return;
        }
        // The status bar is translucent, so this spacer view is sized to the status bar height to
        // keep the content below it.
        statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        setNavTitle(title);

        viewPagerAdapter = new PhotoFullPageViewAdapter(mContext, images);
        viewPagerAdapter.isLocal = true;
        viewPager.setAdapter(viewPagerAdapter);

        // Finds the starting page by comparing paths. If no entry matches, the pager stays on page
        // 0 and the page count text is not set here.
        for (int i = 0; i < images.size(); i ++) {
            if (StringUtils.equals(images.getJSONObject(i).getString("path"), photoInfo.path)) {
                txtPageCount.setText(String.format("%d/%d", i + 1, total));
                viewPager.setCurrentItem(i);
                if (choosingForTarget)
                    setCheckStatus(i);
                break;
            }
        }

        if (! choosingForTarget) {
            // Moves the action bar 500 px down at once. The runnable posted to mHandler runs
            // later, then shows the bar and slides it back into place over 500 ms.
            layoutActionsAnimator = layoutActions.animate();
            layoutActionsAnimator.translationY(500).setDuration(0).start();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    layoutActions.setVisibility(View.VISIBLE);
                    layoutActionsAnimator.translationY(0).setDuration(500).start();
                }
            });

            txtPageCount.setVisibility(View.VISIBLE);
            // The info panel starts 800 px below its place. btnInfoOnClick slides it in and
            // layoutLayerOnClick slides it back out.
            layoutInfoAnimator = layoutInfo.animate();
            layoutInfoAnimator.translationY(800).setDuration(0).start();
        } else {
            layoutCheck.setVisibility(View.VISIBLE);
            txtNavTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            // The label shows the selected count over photoMax, so 2 picked of a maximum of 9
            // reads 完成(2/9). layoutCheckOnClick refreshes it the same way.
            btnDone.setText(String.format("完成(%d/%d)", mApp.tmpArr.size(), ((JSONObject) mApp.tmpObj).getIntValue("photoMax")));
            btnDone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageSelected(int position) {
                // Current Photo Info
                JSONObject oPhoto = images.getJSONObject(position);
                // photoInfo must be rebuilt before setCheckStatus runs, because that method
                // matches the selection by photoInfo.path rather than by position.
                photoInfo = new LocalPhotoInfo(
                        oPhoto.getString("path"),
                        oPhoto.getString("name"),
                        oPhoto.getLongValue("time"),
                        oPhoto.getIntValue("size"),
                        false
                );

                // Current Page
                txtPageCount.setText(String.format("%d/%d", position + 1, total));

                // Current Photo Check Status
                if (choosingForTarget)
                    setCheckStatus(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) { }

        });
    }


    ////////////////////////////////////////////////////////

    private void photoRemove(){
        //delete file
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String where = MediaStore.Images.Media.DATA + "=?";
        // Deletes the MediaStore row whose DATA column equals the photo path. The scan broadcast
        // below then asks the media scanner to recheck that file.
        this.getContentResolver().delete(uri, where, new String[]{photoInfo.path});

        //refresh media database
        final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(photoInfo.path)));
        this.sendBroadcast(intent);

        //drop the photo from the pager
        images.remove(viewPager.getCurrentItem());
        viewPagerAdapter.setData(images);
        total --;

        //page info
        if (total < 1) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else {
            // Clamps to the new last index. Removing the third of three photos leaves total at 2,
            // so a current item still at 2 reads entry 1.
            JSONObject oPhoto = images.getJSONObject(Math.min(viewPager.getCurrentItem(), total - 1));
            photoInfo = new LocalPhotoInfo(
                    oPhoto.getString("path"),
                    oPhoto.getString("name"),
                    oPhoto.getLongValue("time"),
                    oPhoto.getIntValue("size"),
                    false
            );
            txtPageCount.setText(String.format("%d/%d", viewPager.getCurrentItem() + 1, total));
        }
    }

    /**
     * Only the title uses index. The check mark starts unchecked and turns checked at the first
     * photoUrl in mApp.tmpArr that equals photoInfo.path.
     */
    private void setCheckStatus(int index){
        imgCheck.setImageResource(R.mipmap.icon_unchecked_o);
        for (int i = 0; i < mApp.tmpArr.size(); i ++) {
            if (StringUtils.equals(mApp.tmpArr.getJSONObject(i).getString("photoUrl"), photoInfo.path)) {
                imgCheck.setImageResource(R.mipmap.icon_checked_o);
                break;
            }
        }
        setNavTitle(String.format("%d/%d", index + 1, total));
    }

    @OnClick(R.id.btn_info)
    void btnInfoOnClick(){
        try {
            ExifInterface exif = new ExifInterface(photoInfo.path);
            String imageWidth = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            String imageLength = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            // A missing width tag (null on older systems, 0 on newer ones) shows as unknown. Any
            // other exception is logged and skips the remaining text updates. The panel still
            // slides up.
            if (imageWidth == null || Integer.valueOf(imageWidth) == 0) {
                txtPhotoDimen.setText("未知");
            } else {
                txtPhotoDimen.setText(String.format("尺寸：%s x %s", imageWidth, imageLength));
            }
            txtPhotoSize.setText(String.format("大小：%s", HelperUtils.fileSizeFormatter(photoInfo.size)));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // photoInfo.time is treated as seconds, and multiplying by 1000L gives Date the
            // milliseconds it expects, computed in long arithmetic.
            txtPhotoShotTime.setText(String.format("拍摄时间：%s", format.format(new Date(1000L * photoInfo.time))));
        } catch (Exception e) {
            Logger.d(e.toString());
        }

        // setListener replaces the listener that layoutLayerOnClick left on this shared animator.
        // Without it, that hide listener would run at the end of this slide-in and make the layer
        // gone again.
        layoutInfoAnimator.translationY(0).setDuration(500).setListener(new Animator.AnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
                layoutInfoLayer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) { }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }

        }).start();
    }

    @OnClick(R.id.layout_info_layer)
    void layoutLayerOnClick(){
        // Slides the panel back down and makes the covering layer gone only when the slide
        // finishes, so the layer stays visible while the panel moves.
        layoutInfoAnimator.translationY(800).setDuration(500).setListener(new Animator.AnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layoutInfoLayer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }

        }).start();
    }

    @OnClick(R.id.btn_upload)
    void btnUploadOnClick(){
        try {
            // Passes the local path under the photoIds key. An exception while starting the screen
            // is shown to the user as a message dialog.
            IntentUtils.showIntent(mContext, PhotoEditActivity.class,
                    new String[]{"action", "photoIds"}, new String[]{"UPLOAD", photoInfo.path});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_remove)
    void btnRemoveOnClick(){
        new MaterialDialog.Builder(mContext)
                .content("是否删除该照片？")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Deletion happens only after the user confirms with the positive button.
                        photoRemove();
                    }
                })
                .show();
    }

    @OnClick(R.id.btn_share_wechat)
    void btnShareWechatOnClick(){
        // Both share handlers pass the current path and differ only in the second argument: 0 here
        // and 1 below.
        wechatUtils.shareImage(photoInfo.path, 0);
    }

    @OnClick(R.id.btn_share_wechat_circle)
    void btnShareWechatCircleOnClick(){
        wechatUtils.shareImage(photoInfo.path, 1);
    }

    @OnClick(R.id.layout_check)
    void layoutCheckOnClick(){
        // mApp.tmpObj must hold a JSONObject with the photoMax and forTarget keys. This handler is
        // meant for choosing mode, where initView reveals layoutCheck.
        JSONObject oForTarget = (JSONObject) mApp.tmpObj;
        int photoMax = oForTarget.getIntValue("photoMax");

        // Photo Info
        JSONObject item = new JSONObject();
        item.put("type", "local");
        item.put("photoId", 0);
        item.put("photoUrl", photoInfo.path);

        if (mApp.tmpArr.contains(item)) {
            imgCheck.setImageResource(R.mipmap.icon_unchecked_o);
            mApp.tmpArr.remove(item);
        } else {
            // The photoMax cap applies unless forTarget is album. With photoMax 9 and 9 already
            // selected, the limit message is shown and the method returns with nothing changed.
            if ((! StringUtils.equals(oForTarget.getString("forTarget"), "album"))
                    && mApp.tmpArr.size() >= photoMax) {
                DialogUtils.msg(mContext, String.format("最多只能选择%d张照片", photoMax));
                return;
            }
            imgCheck.setImageResource(R.mipmap.icon_checked_o);
            mApp.tmpArr.add(item);
        }
        btnDone.setText(String.format("完成(%d/%d)", mApp.tmpArr.size(), photoMax));
    }

    @OnClick(R.id.btn_done)
    void btnDoneOnClick(){
        // The selection is already stored in mApp.tmpArr, so finishing is enough to hand it back.
        finish();
    }

}
