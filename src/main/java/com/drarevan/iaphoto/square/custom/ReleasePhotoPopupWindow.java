/*
 * Shows the photos chosen for a release in a popup as a draggable list, and lets the user browse,
 * remove, reorder or add more. photoList is the single model: setStringList fills it, the adapter
 * renders that same instance, and the drag, delete and add handlers read or change it in place
 * before notifying the adapter. The constructor's steps must run in order. Views are bound before
 * setData uses mRvContent, photoList exists before the adapter receives it, and the adapter exists
 * before listeners are attached to it.
 */
package com.drarevan.iaphoto.square.custom;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoBrowseActivity;
import com.drarevan.iaphoto.square.release.ReleaseSelectPhotoActivity;
import com.drarevan.iaphoto.square.release.adapter.ReleasePhotoPPAdapter;
import com.drarevan.iaphoto.square.release.custom.ItemTouchHelperCallback;
import com.drarevan.iaphoto.square.release.custom.RecylervierItemTouchCallback;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Popup listing the photos picked for a release. Slot 0 of photoList is an add-button
 * placeholder, so the photo count is size minus one and photo N sits at adapter position N+1.
 */
public class ReleasePhotoPopupWindow extends PopupWindow implements ItemTouchHelperCallback {

    @BindView(R.id.tv_releasePhoto_sum)
    TextView mSum;
    @BindView(R.id.rv_releasePhoto_content)
    RecyclerView mRvContent;

    private Context context;
    private View contentView;                                   //视图
    private List<String> photoList;                                      //数据
    private ReleasePhotoPPAdapter ppAdapter;

    public ReleasePhotoPopupWindow(Context context) {
        this.context = context;
        // Dims the host window. Because of the cast, context must be an Activity, or construction
        // throws ClassCastException.
        ToolUtils.setBackgroundAlpha((Activity) context,0.5f);
        contentView = LayoutInflater.from(context).inflate(R.layout.releasephoto_pp_layout, null);
        ButterKnife.bind(this, contentView);
        this.setContentView(contentView);
        this.setOutsideTouchable(true);                         //设置外部可点击
        this.setFocusable(true);                                 //设置可获取焦点
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initData();                                             //初始化数据
        setData();                                              //设置数据
        setListener();
    }

    /**
     * 设置RecyclerView的监听事件
     */
    private void setListener() {
        ppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the add placeholder, so a tap on it does nothing here; the add
                // action is handled as a child click instead.
                if(position > 0){
                    //说明点到了图片
                    //图片浏览界面
                    JsonArray dataListArray = new JsonArray();
                    // Entries of zero length are left out of the array. current is sent as
                    // position-1 to step past slot 0, so a tap at position 3 opens the browser at
                    // index 2.
                    for (int photoIndex = 0; photoIndex < photoList.size(); photoIndex++) {
                        if(photoList.get(photoIndex).length() > 0){
                            JsonObject photoObject = new JsonObject();
                            photoObject.addProperty("canRemove",false);
                            photoObject.addProperty("origPhotoUrl",photoList.get(photoIndex));
                            photoObject.addProperty("photoUrl",photoList.get(photoIndex));
                            photoObject.addProperty("photoGroupId",0);
                            dataListArray.add(photoObject);
                        }
                    }
                    String dataList = dataListArray.toString();
                    IntentUtils.showIntent(context, PhotoBrowseActivity.class,
                            new String[]{"title","current","dataList"},
                            new String[]{"照片详情",String.valueOf(position-1),dataList});
                }
            }
        });

        ppAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_releasePhoto_add:
                        // size-1 is the photo count, so adding is allowed only below 20 photos,
                        // and selectSum is the number of free slots. With 6 entries (5 photos) it
                        // sends 21-6 = 15.
                        if(photoList.size()-1 < 20){
                            IntentUtils.showIntent(context, ReleaseSelectPhotoActivity.class,
                                    new String[]{"selectSum"},
                                    new String[]{""+(21-photoList.size())});
                        }else{
                            Toast.makeText(context,"最多选择20张图片",Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.iv_releasePhoto_delete:
                        // Removes by adapter position, which relies on adapter positions and list
                        // indices being the same; the count text is then recomputed from the new
                        // size.
                        photoList.remove(position);
                        mSum.setText((photoList.size() - 1)+"张图片");
                        ppAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData() {
        //创建ItemTouchHelper，并且传一个创建好的ItemTouchHhelperCallback
        RecylervierItemTouchCallback itemTouchCallback = new RecylervierItemTouchCallback(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        // The adapter keeps this same list instance. Every change to photoList must be followed
        // by a notify call.
        ppAdapter = new ReleasePhotoPPAdapter(context,R.layout.item_releasephoto_layout,photoList);
        mRvContent.setAdapter(ppAdapter);
        // The touch helper passes drags through the callback to onItemMove, which swaps entries in
        // photoList.
        itemTouchHelper.attachToRecyclerView(mRvContent);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        photoList = new ArrayList<>();
    }

    /**
     * 传来的数据
     * @param stringList 图片列表
     */
    public void setStringList(List<String> stringList){
        // Copies into the existing list rather than replacing it, because the adapter holds this
        // instance. stringList is expected to carry the placeholder in slot 0, since the count
        // shown is size minus one.
        photoList.clear();
        photoList.addAll(stringList);
        mSum.setText((photoList.size() - 1)+"张图片");
        ppAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it are not seen by the adapter until
     * a notify call.
     */
    public List<String> getPhotoList(){
        return photoList;
    }

    @OnClick(R.id.tv_releasePhoto_cancle)
    public void onClick(View view){
        if(view.getId() == R.id.tv_releasePhoto_cancle){
            this.dismiss();
        }
    }

    /**
     * 需要判断是否有占位符
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // A move is cancelled if either end is 0, so the placeholder never leaves slot 0. Dragging
        // from 2 to 1 swaps entries 2 and 1 and animates that move.
        if(fromPosition != 0 && toPosition != 0){
            Collections.swap(photoList, fromPosition, toPosition); //交换位置
            ppAdapter.notifyItemMoved(fromPosition, toPosition); //通知位置改变
        }
    }
}
