/*
 * Lists the photos uploaded by the member passed in the "data" extra, grouped by upload day. One
 * request asks the server for the member's photos sorted by upload time. The callback folds runs
 * of photos with the same uploadTimeYmd into group objects holding day, createTime, images and
 * total, then gives them to the list adapter. Without a member the screen closes at once.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoUserUploadedListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.PhotoRelationshipCircleMemberModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 成员上传的照片：按上传日期分组，每组一行照片网格
 */
public class PhotoUserUploadedActivity extends BaseActivity {
    /**
     * Stays null when the extra is missing or of another type; initView then finishes.
     */
    private PhotoRelationshipCircleMemberModel member;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_user_uploaded;
    }

    @Override
    protected void initData() {
        if (getIntent().getSerializableExtra("data") instanceof PhotoRelationshipCircleMemberModel) {
            member = (PhotoRelationshipCircleMemberModel) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (member == null) {
            finish();
            return;
        }
        setNavTitle(String.format("%s上传的照片", member.nickname));
        loadPhotos();
    }

    /**
     * The member's photos, newest upload first, folded into one group per upload day.
     */
    private void loadPhotos() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phVipId", member.uid);
        params.put("sortType", "UPLOAD_TIME");
        params.put("pageIndex", 1);
        // A single page of up to 9999 photos is requested; photos beyond that number are not
        // shown.
        params.put("pageSize", 9999);
        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_LIST, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject rs) {
                super.callbackWithJSONObject(rs);
                JSONArray photos = rs.getJSONObject("data").getJSONObject("photoPage").getJSONArray("list");
                JSONArray groups = new JSONArray();
                JSONObject group = null;
                for (int i = 0; i < photos.size(); i++) {
                    String day = photos.getJSONObject(i).getString("uploadTimeYmd");
                    // Only adjacent photos are merged, so this relies on the upload-time order:
                    // days A, A, B, A give three groups.
                    if (group == null || !StringUtils.equals(group.getString("day"), day)) {
                        group = new JSONObject();
                        group.put("day", day);
                        try {
                            group.put("createTime", HelperUtils.dateToStamp(day + " 00:00:00"));
                        } catch (Exception e) {
                            // An unparsable day gets createTime 0 instead of stopping the
                            // grouping.
                            group.put("createTime", 0);
                        }
                        group.put("images", new JSONArray());
                        groups.add(group);
                    }
                    group.getJSONArray("images").add(photos.get(i));
                    // Rewritten on every add, so it ends equal to the group's image count.
                    group.put("total", group.getJSONArray("images").size());
                }
                ((ListView) findViewById(R.id.listview)).setAdapter(new PhotoUserUploadedListViewAdapter(mContext, groups));
                // With no photos the no-data layout shows instead.
                findViewById(R.id.layout_no_data).setVisibility(groups.size() > 0 ? View.GONE : View.VISIBLE);
            }
        }, null, null);
    }
}
