/*
 * Manages a live photo library that is split into groups, with one tab and one LivePhotoFragment
 * per group. A local "all" group with id 0 always sits at index 0. initData reads the library id,
 * seeds that group and requests the group list, and the response appends each group to three
 * index-aligned lists: group beans, tab titles and fragments. The pager position indexes all
 * three. Bottom buttons act on the fragment at the current index. The link button opens a popup;
 * its confirmation arrives over EventBus and sends a request linking the fragment's selected
 * photos to the chosen group.
 */
package com.drarevan.iaphoto.circle;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.camerist.CameriseAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.circle.bean.PhotoLiveTitleGroupBean;
import com.drarevan.iaphoto.circle.custom.LivePhotoAssociatePopupWindow;
import com.drarevan.iaphoto.circle.fragments.LivePhotoFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditLivePhotoActivity extends BaseActivity {

    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.tl_editLivePhoto_group)
    TabLayout mGroupTitle;
    @BindView(R.id.vp_editLivePhoto_photoContent)
    ViewPager mPhotoContent;
    @BindView(R.id.tv_editLivePhoto_all)
    TextView mAllSelect;
    @BindView(R.id.ll_editLivePhoto_layout)
    LinearLayout mLayout;

    /**
     * Entry i of fragmentList, stringList and grpListBeans describes the same tab, so the three
     * must always grow together.
     */
    private List<Fragment> fragmentList;
    private List<String> stringList;
    /**
     * Created in setData; the group-list response grows the lists and then calls
     * notifyDataSetChanged on it to show the new tabs.
     */
    private CameriseAdapter cameriseAdapter;
    /**
     * Reassigned on every bottom-button click to the fragment at index; onMessage uses the one
     * chosen when the link popup was opened.
     */
    private LivePhotoFragment photoFragment;
    /**
     * Current pager position, kept in sync by onPageSelected; it starts at 0, the all tab.
     */
    private int index;
    private List<PhotoLiveTitleGroupBean.GrpListBean> grpListBeans;
    //图库Id
    private String liveId;
    //当前选中的直播组Id
    private String groupId="0";
    /**
     * A new popup is created on each link click; onMessage dismisses the most recent one.
     */
    private LivePhotoAssociatePopupWindow associatePopupWindow;


    /**
     * Runs on the main thread; only "associate_confirm" messages are handled, where getAnInt
     * carries the target group id picked in the popup. It relies on associatePopupWindow and
     * photoFragment, both set by the link click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final MessageContent event) {
        if ("associate_confirm".equals(event.getType())){
            associatePopupWindow.dismiss();
            // The integers returned by associate() become the request's grpImgLibJoinArr.
            photoGroupLinked(photoFragment.associate(),event.getAnInt());
        }
    }


    /***
     * 直播图库关联
     */
    private void photoGroupLinked(List<Integer> photoList,int Id){
        // With isAll fixed at 0, the request lists individual photos in the array below. For
        // example, linking photos [5, 9] from the all tab to group 3 sends currGrpId "0", grpId 3
        // and grpImgLibJoinArr [5, 9].
        JsonObject json = new JsonObject();
        json.addProperty("currGrpId",groupId);
        //直播图库Id
        json.addProperty("liveInfoId",liveId);
        //选中的组的Id
        json.addProperty("grpId",Id);
        //是否是直播组下的一张或多张图片关联
        json.addProperty("isAll",0);
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < photoList.size(); i++){
            jsonArray.add(photoList.get(i));
        }
        json.add("grpImgLibJoinArr",jsonArray);
        // ToolUtils.dataSign turns the JSON and the PHOTOMAP_GROUP_PREP constant into the request
        // body.
        RequestBody data = ToolUtils.dataSign(json, ApiConstant.PHOTOMAP_GROUP_PREP);
        RequestUtil.photoGroupLinked(mContext, data, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String bean, String msg) {
                DialogUtils.msg(mContext,"关联成功");
                // Success refreshes the current fragment through linkFlush; failure only shows the
                // server's message.
                photoFragment.linkFlush();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(mContext,msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from creation until onDestroy unregisters it, which is the window in
        // which popup confirmations can reach onMessage.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // liveId must be a numeric string, because Integer.parseInt converts it for every
        // fragment; a missing or non-numeric extra throws NumberFormatException.
        liveId = getIntent().getStringExtra("liveId");
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        grpListBeans = new ArrayList<>();
        // Added locally before any network data, which keeps the all group at index 0 in all three
        // lists; its count starts at 0.
        PhotoLiveTitleGroupBean.GrpListBean grpListBean = new PhotoLiveTitleGroupBean.GrpListBean();
        grpListBean.setGrp_id(0);
        grpListBean.setLive_grp_name("全部");
        grpListBeans.add(grpListBean);

        stringList.add("全部(" + 0 + ")");
        fragmentList.add(LivePhotoFragment.getInstance(Integer.parseInt(liveId), 0));
        getLiveTitleGroup();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.setText("直播图库");
    }

    @Override
    protected void setData() {
        super.setData();
        cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(),fragmentList,stringList);
        mPhotoContent.setAdapter(cameriseAdapter);
        // Links the tabs to the pager, so the tab count and titles follow the pager's adapter.
        mGroupTitle.setupWithViewPager(mPhotoContent);
    }

    /**
     * 获取直播导航分组栏目列表
     */
    private void getLiveTitleGroup() {
        // The loading dialog is dismissed on both the success path and the failure path.
        final LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        JsonObject json = new JsonObject();
        json.addProperty("liveInfoId",liveId);
        // grpId 0 is the id used here for the all group.
        json.addProperty("grpId",0);
        RequestBody data = ToolUtils.dataSign(json, ApiConstant.GET_LIVE_PHOTOLIST);
        RequestUtil.getLiveTitleGroup(mContext, data, new SubscriberObserver<PhotoLiveTitleGroupBean>(mContext) {

            @Override
            public void onSuccess(PhotoLiveTitleGroupBean bean, String msg) {
                loadingUtils.dismiss();
                // A null bean or group list leaves only the all tab and attaches no page listener.
                if (bean != null && bean.getGrp_list() != null){

                    // Server groups follow the all group, so the i-th returned group lands at
                    // index i + 1 in every list; a group "A" holding 12 photos gets the tab title
                    // "A(12)".
                    grpListBeans.addAll(bean.getGrp_list());

                    for (int i = 0; i < bean.getGrp_list().size(); i++){
                        stringList.add(bean.getGrp_list().get(i).getLive_grp_name() + "(" + bean.getGrp_list().get(i).getGrp_num() + ")");
                        fragmentList.add(LivePhotoFragment.getInstance(Integer.parseInt(liveId), bean.getGrp_list().get(i).getGrp_id()));
                    }
                    //有图片时更新“全部”分组的数量
                    if (bean.getGrp_all_num() > 0){
                        //设置全部的组
                        grpListBeans.get(0).setGrp_num(bean.getGrp_all_num());
                        // Only a positive total replaces the initial "全部(0)" title; a total of 40
                        // gives "全部(40)".
                        stringList.set(0, "全部(" + bean.getGrp_all_num() + ")");
                    }

                    cameriseAdapter.notifyDataSetChanged();
                    // The page listener is attached only once the groups are in place, because
                    // onPageSelected indexes grpListBeans by position.
                    setListener();
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                loadingUtils.dismiss();
                DialogUtils.msg(mContext,msg);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();

        mPhotoContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // Turns the selected group's int id into the string groupId, which is later sent
                // as currGrpId and handed to the link popup.
                groupId = grpListBeans.get(position).getGrp_id() + "";
                // Resets the label so the toggle starts from select-all on each newly selected
                // page.
                mAllSelect.setText("全选");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_live_photo;
    }

    @OnClick({R.id.btn_nav_back,R.id.tv_editLivePhoto_delete,R.id.tv_editLivePhoto_link,R.id.tv_editLivePhoto_download,R.id.tv_editLivePhoto_all})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.tv_editLivePhoto_all:
                // The toggle follows the label text: "全选" selects all and switches the label to
                // "取消", and any other text cancels and restores "全选".
                photoFragment = (LivePhotoFragment) fragmentList.get(index);
                if ("全选".equals(mAllSelect.getText())){
                    photoFragment.allSelect();
                    mAllSelect.setText("取消");
                }else {
                    photoFragment.cancle();
                    mAllSelect.setText("全选");
                }

                break;
            case R.id.tv_editLivePhoto_delete:
                photoFragment = (LivePhotoFragment) fragmentList.get(index);
                photoFragment.delete();
                break;
            case R.id.tv_editLivePhoto_download:
                photoFragment = (LivePhotoFragment) fragmentList.get(index);
                photoFragment.download();
                break;
            case R.id.tv_editLivePhoto_link:
                // Remembers the fragment whose selection onMessage will link once the popup is
                // confirmed.
                photoFragment = (LivePhotoFragment) fragmentList.get(index);

                //把当前的直播组的Id传入关联弹框
                associatePopupWindow = new LivePhotoAssociatePopupWindow(mContext, groupId);
                //把直播导航分组的传入关联弹框
                associatePopupWindow.setGroupList(grpListBeans);
                //弹出关联弹框
                associatePopupWindow.showAtLocation(mLayout, Gravity.CENTER,0,0);
                // On dismissal the window background alpha is set back to 1f.
                associatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(EditLivePhotoActivity.this.mContext,1f);
                    }
                });
                break;
        }
    }
}
