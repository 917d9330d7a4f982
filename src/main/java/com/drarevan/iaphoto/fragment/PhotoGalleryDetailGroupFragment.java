/*
 * Shows the group list of one photo gallery, identified by model.gid, with a row of tag filter
 * buttons above it. initView reads several model fields, so model must be set before the view is
 * built. initView builds the adapter and a blank footer, then requests the tag list. The group
 * list itself is fetched only through reloadData, which runs on resume while the inherited
 * dataNeedToBeRefreshed flag is set, on two EventBus messages, and on each tag tap. The
 * tagSelected array is shared state: tag buttons toggle it in place, a tag-choose event replaces
 * it, every successful load hands it to the adapter, and the tag search screen receives it as one
 * joined string.
 */
package com.drarevan.iaphoto.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PhotoTagForSearchActivity;
import com.drarevan.iaphoto.adapter.PhotoGroupListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoGalleryDetailGroupFragment extends BaseFragment {
    public MyPhotoGalleryModel model;

    private JSONArray listData = new JSONArray();
    private PhotoGroupListViewAdapter listViewAdapter;

    /**
     * Selected tag ids, compared by equals against each tag's phTagId string.
     */
    private JSONArray tagSelected = new JSONArray();

    @BindView(R.id.layout_tags_filter)
    RelativeLayout layoutTagsFilter;

    @BindView(R.id.layout_tag_list)
    LinearLayout layoutTagList;

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.btn_nav_create_group)
    RelativeLayout btnNavCreateGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_gallery_detail_group;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + this.getClass().toString());

        // Lets the list take part in nested scrolling with an enclosing nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(listView, true);

        listViewAdapter = new PhotoGroupListViewAdapter(mActivity, listData);
        listViewAdapter.gid = model.gid;
        listViewAdapter.galleryName = model.name;
        listViewAdapter.isOwner = model.isOwner;
        listViewAdapter.detailType = model.type;
        listView.setAdapter(listViewAdapter);

        // Empty 68dp footer row, so the end of the list is followed by blank space of that height.
        View footerView = new View(mActivity);
        footerView.setTag("FooterView");
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, HelperUtils.dip2px(mActivity, 68)));
        listView.addFooterView(footerView);

        // Only the tags are requested here; the group list waits for a reload trigger.
        loadTags();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onVisible() {
        Logger.d(this.getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only after a load parses without error, so a failed load is retried
        // on the next resume.
        if (dataNeedToBeRefreshed) {
            reloadData();
        }

        // onResume runs on every return to the fragment, and EventBus throws if the same
        // subscriber is registered twice, so the guard is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering in onDestroy rather than onPause means messages are still handled while
        // the fragment is paused or stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the handlers below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GROUP_LIST_REFRESH)) {
            reloadData();
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_TAGS_CHOOSE_CONFIRM)) {
            // The event's object must carry a "tagSelected" array. It replaces the field rather
            // than editing the old array, then the buttons are rebuilt so their highlighting
            // matches before the list reloads.
            tagSelected = event.getObject().getJSONArray("tagSelected");
            loadTags();
            reloadData();
        }
    }

    private void reloadData() {
        // The adapter keeps showing its old rows until a response arrives, because setData is
        // called only on success.
        listData = new JSONArray();
        loadData();
    }

    private void loadData() {
        final KProgressHUD loading = KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
        HashMap<String, Object> p = new HashMap<>();
        // Only the gallery id is sent; the selected tags reach the adapter through its tagSelected
        // field after the response.
        p.put("phLibId", model.gid);

        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_GROUP_LIST, true, p, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);

                try {
                    // The response must have data.phGrpList; a missing key throws, and the
                    // exception is logged and swallowed, so the list and the flag stay as they
                    // were.
                    listData = obj.getJSONObject("data").getJSONArray("phGrpList");

                    listViewAdapter.setData(listData);

                    listViewAdapter.tagSelected = tagSelected;

                    listViewAdapter.renderObj = new JSONObject();
                    dataNeedToBeRefreshed = false;
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void loadTags() {
        HashMap<String, Object> p = new HashMap<>();
        p.put("phLibId", model.gid);
        // No spinner here: the first block is null, unlike loadData.
        HttpRequest.request(mActivity, "post", ApiConstant.GET_TAG_LIST, true, p, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);
                try {
                    JSONArray items = obj.getJSONObject("data").getJSONArray("tagList");
                    tagsUIBuild(items);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Clears the tag row and inflates one item_tag button per tag. Each button starts inactive and
     * gray and is switched to active and white when its phTagId is already in tagSelected. An
     * empty array hides the whole filter bar.
     */
    private void tagsUIBuild(JSONArray tags) {
        layoutTagList.removeAllViews();

        if (tags.size() > 0) {
            for (Object obj : tags) {
                JSONObject item = (JSONObject) obj;
                String tagId = item.getString("phTagId");

                View view = View.inflate(mActivity, R.layout.item_tag, null);
                Button btnTag = view.findViewById(R.id.btn_tag);
                btnTag.setBackgroundResource(R.drawable.button_tag_inactive);
                btnTag.setTextColor(Color.parseColor("#999999"));

                btnTag.setText(item.getString("tagName"));
                // contains uses equals, so ids must be stored as strings: "5" matches the phTagId
                // "5", but an Integer 5 would not.
                if (tagSelected.contains(tagId)) {
                    btnTag.setBackgroundResource(R.drawable.button_tag_active);
                    btnTag.setTextColor(Color.parseColor("#FFFFFF"));
                }

                btnTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles membership in the shared array in place and restyles only this
                        // button, then reloads the group list with the new selection.
                        if (tagSelected.contains(tagId)) {
                            btnTag.setBackgroundResource(R.drawable.button_tag_inactive);
                            btnTag.setTextColor(Color.parseColor("#999999"));
                            // tagId is a String, so this removes by value, not by index.
                            tagSelected.remove(tagId);
                        } else {
                            btnTag.setBackgroundResource(R.drawable.button_tag_active);
                            btnTag.setTextColor(Color.parseColor("#FFFFFF"));
                            tagSelected.add(tagId);
                        }
                        reloadData();
                    }
                });

                layoutTagList.addView(view);
            }

            layoutTagsFilter.setVisibility(View.VISIBLE);
        } else {
            layoutTagsFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to the adapter, which exists only after initView, so callers must wait for the
     * view to be built.
     */
    public void setSelect(boolean isSelected) {
        listViewAdapter.setSelect(isSelected);
    }

    public JSONArray getSelectedIds() {
        return listViewAdapter.selectedIds;
    }

    @OnClick(R.id.btn_tag_list)
    void btnTagListOnClick() {
        // Opens the tag search screen with the selected ids joined by arrayJoin using a comma,
        // plus the gallery id, both as strings.
        IntentUtils.showIntent(mActivity, PhotoTagForSearchActivity.class, new String[]{"tagSelected", "gid"}, new String[]{HelperUtils.arrayJoin(tagSelected, ","), String.valueOf(model.gid)});
    }

    @OnClick(R.id.btn_nav_create_group)
    void btnNavCreateGroupOnClick() {
        // onMessageEvent in this class does not act on MSG_EVENT_CREATE_NEW_GROUP; it is only
        // broadcast from here.
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_CREATE_NEW_GROUP));
    }
}
