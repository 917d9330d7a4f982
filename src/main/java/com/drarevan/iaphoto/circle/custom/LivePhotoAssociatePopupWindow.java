/*
 * Shows a popup that lists group entries in a RecyclerView so the user can pick one to link a
 * photo to, then posts the pick on EventBus. The constructor inflates and binds the layout;
 * setGroupList must be called next to install the adapter and item listener, and setSource
 * optionally chooses the event type. Tapping an item marks it selected and stores its grp id in
 * linkId, unless that id equals this window's groupId. Confirm posts a MessageContent carrying
 * linkId, and cancel only dismisses.
 */
package com.drarevan.iaphoto.circle.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.adapter.AssociateGroupTitleAdapter;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.circle.bean.PhotoLiveTitleGroupBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 照片与直播间关联弹窗
 */
public class LivePhotoAssociatePopupWindow extends PopupWindow {
    private View contentView;
    private Context context;
    @BindView(R.id.rv_associate_groupTitle)
    RecyclerView mGroupTitle;
    private AssociateGroupTitleAdapter groupTitleAdapter;
    private List<PhotoLiveTitleGroupBean.GrpListBean> listBeanList;
    private String groupId;//直播间grpId
    private int linkId;//选中直播间绑定id

    /**
     * The context must be an Activity or the cast throws ClassCastException. Width is four fifths
     * of the screen width in integer math, so 1080 px gives 1080*4/5 = 864 px.
     */
    public LivePhotoAssociatePopupWindow(Context context, String groupId) {
        Activity activity = (Activity) context;
        ToolUtils.setBackgroundAlpha(activity, 0.5f);
        this.context = context;
        this.groupId = groupId;
        DisplayMetrics dm = ToolUtils.getMetric(activity);
        contentView = LayoutInflater.from(context).inflate(R.layout.associate_pp_layout, null);
        // Binding must follow inflation and come before setGroupList, which reads the mGroupTitle
        // field filled here.
        ButterKnife.bind(this, contentView);
        // 设置外部可点击
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(dm.widthPixels * 4 / 5);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
    }

    /**
     * Each call clears the select flag on the caller's own beans, then copies them into a fresh
     * list. An empty input gives an empty adapter, and the new adapter and listener replace any
     * earlier ones.
     */
    public void setGroupList(List<PhotoLiveTitleGroupBean.GrpListBean> listBeans) {
        listBeanList = new ArrayList<>();
        for (int index = 0; index < listBeans.size(); index++) {
            listBeans.get(index).setSelect(false);
        }
        listBeanList.addAll(listBeans);
        Log.d("AAAAAA", "setGroupList: size=" + listBeanList.size());
        groupTitleAdapter = new AssociateGroupTitleAdapter(context, R.layout.item_associate_layout, listBeanList);
        mGroupTitle.setAdapter(groupTitleAdapter);
        // The listener is attached only after the adapter exists, because setListener dereferences
        // groupTitleAdapter.
        setListener();
    }

    private void setListener() {
        groupTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The int grp id is turned into a string for the comparison, so id 12 matches
                // groupId "12". Picking that entry shows a message and leaves the selection and
                // linkId unchanged.
                if (("" + listBeanList.get(position).getGrp_id()).equals(groupId)) {
                    DialogUtils.msg(context, "请重新选择");
                } else {
                    // Every flag is cleared first so at most one item shows as selected; then the
                    // tapped one is marked and the whole list is redrawn.
                    for (PhotoLiveTitleGroupBean.GrpListBean bean : listBeanList) {
                        bean.setSelect(false);
                    }

                    // linkId keeps the last valid pick and is not reset by setGroupList. It stays
                    // 0 until an item is tapped.
                    linkId = listBeanList.get(position).getGrp_id();
                    listBeanList.get(position).setSelect(true);
                    groupTitleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only cancel dismisses the window; confirm posts and leaves it open.
     */
    @OnClick({R.id.tv_associate_cancle, R.id.tv_associate_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_associate_cancle:
                dismiss();
                break;
            case R.id.tv_associate_confirm:
                MessageContent content = new MessageContent();
                // source defaults to empty, so unless setSource("drag") was called the type is
                // associate_confirm.
                if ("drag".equals(source)) {
                    content.setType("drag_associate");
                } else {
                    content.setType("associate_confirm");
                }
                Log.d("AAAA", "onClick: " + linkId);
                content.setAnInt(linkId);
                EventBus.getDefault().post(content);
                break;

        }

    }

    /**
     * Read by onClick at confirm time; only the exact value "drag" changes the posted type.
     */
    private String source = "";

    public void setSource(String source) {
        this.source = source;
    }
}
