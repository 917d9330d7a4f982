/*
 * Lets the user pick a photo group in two steps: a list of galleries and a grid of the chosen
 * gallery's groups. loadAllGallery fetches every gallery, and its first successful response
 * selects the first gallery and calls loadAllGroup for it. Tapping another gallery reloads the
 * grid for that gallery. Tapping a group opens the next screen named by the page extra, passes
 * along the selected ids and names, and closes this screen; the page extra also sets orientation
 * and grid column count.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoGallerySimpleListViewAdapter;
import com.drarevan.iaphoto.adapter.PhotoGroupSimpleGridViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.model.PhotoGroupModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class PhotoGroupChooseActivity extends BaseActivity {

  @BindView(R.id.listview)
  ListView listView;
  @BindView(R.id.gridview)
  GridView gridView;
  @BindView(R.id.loading_listview)
  View loadingListView;

  private MyPhotoGalleryModel galleryModel;
  private PhotoGallerySimpleListViewAdapter listViewAdapter;
  private PhotoGroupSimpleGridViewAdapter gridViewAdapter;
  /**
   * The loaders replace these arrays with new ones and hand them to the adapters through setData,
   * and the click handlers index into them by position.
   */
  private JSONArray dataArrListView = new JSONArray();
  private JSONArray dataArrGridView = new JSONArray();

  /**
   * page selects the flow: AlbumCustomize or AlbumTplSample. With any other value, a group tap
   * only updates groupId and groupName.
   */
  private String page = "";
  /**
   * gid and galleryName hold the selected gallery, and groupId and groupName the tapped group; all
   * four are forwarded to the next screen.
   */
  private long gid = 0;
  private String galleryName = "";
  private long groupId = 0;
  private String groupName = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_photo_group_choose;
  }

  @Override
  protected void initData() {
    if (getIntent().getStringExtra("page") != null) {
      page = getIntent().getStringExtra("page");
    }
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setNavTitle("\u9009\u62e9\u7167\u7247\u5206\u7ec4");

    listViewAdapter = new PhotoGallerySimpleListViewAdapter(mContext, dataArrListView);
    listView.setAdapter(listViewAdapter);
    gridViewAdapter = new PhotoGroupSimpleGridViewAdapter(mContext, dataArrGridView);
    gridView.setAdapter(gridViewAdapter);

    // AlbumCustomize uses portrait with two grid columns; every other page uses landscape with
    // four.
    if (StringUtils.equals(page, "AlbumCustomize")) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      gridView.setNumColumns(2);
    } else {
      gridView.setNumColumns(4);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    loadAllGallery();
  }

  private void loadAllGallery() {
    HashMap<String, Object> params = new HashMap<>();
    // The loading view stays visible until the first Block's callback hides it.
    loadingListView.setVisibility(View.VISIBLE);
    HttpRequest.request(mContext, "post", ApiConstant.GET_ALL_PHOTO_GALLERY_LIST, true, params, new Block() {
      @Override
      public void callback() {
        super.callback();

        loadingListView.setVisibility(View.GONE);
      }
    }, new Block() {
      @Override
      public void callbackWithJSONObject(JSONObject json) {
        super.callbackWithJSONObject(json);
        try {
          JSONArray phLibList = json.getJSONObject("data").getJSONArray("phLibList");

          // A fresh array replaces the old one, so a reload does not append to earlier results.
          dataArrListView = new JSONArray();
          if (phLibList.size() > 0) {
            for (Object item : phLibList) {
              dataArrListView.add(item);
            }
            // Select the first gallery by default and load its groups
            if (galleryModel == null) {
              // galleryModel is assigned only here, so only the first successful load picks a
              // default gallery and later loads keep the current selection.
              galleryModel = new MyPhotoGalleryModel(phLibList.getJSONObject(0));
              loadAllGroup(galleryModel.gid);
              gid = galleryModel.gid;
              galleryName = galleryModel.name;
            }
          }
          // setData runs even when phLibList is empty, so an empty response clears the list view.
          listViewAdapter.setData(dataArrListView);
        } catch (Exception e) {
          Logger.d(e.getMessage());
        }
      }
    }, null, null);
  }

  private void loadAllGroup(long gid) {
    HashMap<String, Object> params = new HashMap<>();
    // The gallery id is sent as phLibId.
    params.put("phLibId", gid);
    HttpRequest.request(mContext, "post", ApiConstant.GET_ALL_PHOTO_GALLERY_GROUP_LIST, true, params, null, new Block() {
      @Override
      public void callbackWithJSONObject(JSONObject json) {
        super.callbackWithJSONObject(json);
        try {
          JSONArray phGrpList = json.getJSONObject("data").getJSONArray("phGrpList");
          // An empty phGrpList still resets the grid to an empty array, which clears groups left
          // over from a previously selected gallery.
          dataArrGridView = new JSONArray();
          if (phGrpList.size() > 0) {
            for (Object item : phGrpList) {
              dataArrGridView.add(item);
            }
            gridViewAdapter.setData(dataArrGridView);
          }
          gridViewAdapter.setData(dataArrGridView);
        } catch (Exception e) {
          Logger.d(e.getMessage());
        }
      }
    }, null, null);
  }

  @OnItemClick(R.id.listview)
  void listViewOnItemClick(int position) {
    // Tapping the gallery that is already highlighted returns early, so its groups are not
    // reloaded.
    if (listViewAdapter.activePosition == position) {
      return;
    }
    listViewAdapter.activePosition = position;
    listViewAdapter.notifyDataSetChanged();

    MyPhotoGalleryModel model = new MyPhotoGalleryModel(dataArrListView.getJSONObject(position));
    // gid and galleryName change right away, before the new group list arrives.
    loadAllGroup(model.gid);
    gid = model.gid;
    galleryName = model.name;
  }

  @OnItemClick(R.id.gridview)
  void gridViewOnItemClick(int position) {
    // position indexes dataArrGridView, which holds the most recently loaded groups.
    PhotoGroupModel model = new PhotoGroupModel(dataArrGridView.getJSONObject(position));
    groupId = model.groupId;
    groupName = model.name;

    try {
      if (StringUtils.equals(page, "AlbumCustomize")) {
        // Only groupId is forwarded, converted to a string, to AlbumCustomizeActivity.
        IntentUtils.showIntent(mContext, AlbumCustomizeActivity.class, new String[]{"groupId"}, new String[]{String.valueOf(groupId)});
        finish();
      } else if (StringUtils.equals(page, "AlbumTplSample")) {
        // All six extras are passed as strings, so a gid of 12 travels as "12"; tplId and pageId
        // are copied unchanged from this activity's own intent.
        IntentUtils.showIntent(mContext, AlbumEMakeActivity.class, new String[]{"gid", "galleryName", "groupId", "groupName", "tplId", "pageId"}, new String[]{String.valueOf(gid), galleryName, String.valueOf(groupId), groupName, getIntent().getStringExtra("tplId"), getIntent().getStringExtra("pageId")});
        finish();
      }
    } catch (Exception e) {
      Logger.d(e.getMessage());
    }
  }
}
