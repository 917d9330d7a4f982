/*
 * Shows a paged list of gallery members fetched with status 2, where each row can be acted on
 * through the approve endpoint. Pull-to-refresh calls reloadData and load-more calls
 * loadData(null). Rows accumulate in listData, which the adapter displays and item clicks read.
 * pageIndex, pageSize and dataSize carry the paging position between requests. The adapter is
 * handed approveBlock, whose successful post reloads the list and calls updateMemberCountBlock.
 * model must be set before any load, since every list request sends its gid.
 */
package com.drarevan.iaphoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PhotoUserUploadedActivity;
import com.drarevan.iaphoto.adapter.PhotoRelationshipCircleMemberWaitingListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.model.PhotoRelationshipCircleMemberModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

public class PhotoRelationshipCircleMemberWaitingFragment extends BaseFragment {

   @BindView(R.id.listview) ListView listView;
   @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
   @BindView(R.id.layout_no_data) LinearLayout layoutNoData;

   /**
    * Gallery whose gid is sent as phLibId in every list request; it must be assigned before the
    * first load.
    */
   public MyPhotoGalleryModel model;
   /**
    * May be null; when set, it is called after each successful approve response.
    */
   public Block updateMemberCountBlock;

   private PhotoRelationshipCircleMemberWaitingListViewAdapter listViewAdapter;
   /**
    * All rows loaded so far: loadData appends each page, reloadData swaps in a fresh array, and
    * item clicks index into it.
    */
   private JSONArray listData = new JSONArray();

   /**
    * Next page to request, starting at 1; it advances only when a parsed response reports
    * hasNextPage.
    */
   private int pageIndex = 1;
   /**
    * Normal page size; reloadData enlarges it for one request and restores it in its completion
    * block.
    */
   private int pageSize = 20;
   /**
    * Sum of the size values of pages loaded since the last reload, which reloadData uses to size
    * its refetch.
    */
   private int dataSize = 0;


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return super.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_photo_relationship_circle_member_waiting;
   }

   @Override
   protected void initView(View view) {
      Logger.d("InitView " + this.getClass().toString());

      listViewAdapter = new PhotoRelationshipCircleMemberWaitingListViewAdapter(mActivity, listData);
      // approveBlock is a field initializer, so it is already set when the adapter receives it
      // here.
      listViewAdapter.approveBlock = approveBlock;
      listView.setAdapter(listViewAdapter);

      // 给ListView尾部加个空白View
      View footerview = new View(this.mActivity);
      footerview.setTag("FooterView");
      AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, HelperUtils.dip2px(this.mActivity, 68));
      footerview.setLayoutParams(params);
      listView.addFooterView(footerview);

   }

   @Override
   protected void initData() {

   }

   @Override
   protected void setListener() {
      refreshLayout.setOnRefreshListener(new OnRefreshListener() {
         @Override
         public void onRefresh(RefreshLayout refreshLayout) {
            reloadData();
         }
      });

      refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public void onLoadMore(RefreshLayout refreshLayout) {
            // Load-more appends the page at the current pageIndex and passes no completion block.
            loadData(null);
         }
      });
   }

   @Override
   protected void onVisible() {
      Logger.d(getClass().toString() + " Visible");
   }

   @Override
   public void onResume() {
      super.onResume();


      // loadData clears dataNeedToBeRefreshed after a parsed response, so this refreshes only
      // while no load has succeeded since the flag was set, and it is skipped while a refresh is
      // already running.
      if (dataNeedToBeRefreshed && ! refreshLayout.isRefreshing()) {
         refreshLayout.autoRefresh();
      }
   }

   Block approveBlock = new Block() {
      @Override
      public void callbackWithJSONObject(JSONObject dict) {
         super.callbackWithJSONObject(dict);

         // Cancellable spinner shown during the request; the first block passed to the request
         // dismisses it.
         KProgressHUD loading = KProgressHUD.create(mActivity)
               .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
               .setCancellable(true).show();

         HashMap<String, Object> map = new HashMap<>();
         // uid and action come from the row dict the adapter passes in, and are sent as phVipId
         // and action.
         map.put("phVipId", dict.getString("uid"));
         map.put("action", dict.getString("action"));
         HttpRequest.request(mActivity, "post", ApiConstant.APPROVE_PHOTO_GALLERY_MEMBER, true, map, new Block() {
            @Override
            public void callback() {
               super.callback();
               loading.dismiss();
            }
         }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject dict) {
               super.callbackWithJSONObject(dict);
               DialogUtils.doneMsg(mActivity, dict.getString("msg"));
               // The row changed on the server, so the whole shown range is refetched instead of
               // patching listData.
               reloadData();

               if (updateMemberCountBlock != null) {
                  updateMemberCountBlock.callback();
               }
            }
         }, null, null);
      }
   };

   private void reloadData() {
      // Kept because pageSize is overwritten below and must be restored once the response arrives.
      int p_pageSize = pageSize;

      // Reload everything already shown in a single page, then restore the normal page size
      pageIndex = 1;
      // For example, with 45 rows shown and pageSize 20, the request asks for page 1 with 60 rows,
      // refetching everything shown, rounded up to whole pages, in one request.
      pageSize = pageSize < dataSize ? (dataSize + pageSize - 1) / pageSize * pageSize : pageSize;
      dataSize = 0;
      // A fresh array makes the refetched rows replace the old ones instead of being appended; the
      // adapter gets it through setData in loadData.
      listData = new JSONArray();

      // Trace with p_pageSize 20: a 60-row refetch with hasNextPage true sets pageIndex to 3 here,
      // the paging check bumps it to 4, and the next load-more asks for rows 61 to 80.
      loadData(new Block() {
         @Override
         public void callback() {
            super.callback();
            // This runs before the hasNextPage check, which may then advance pageIndex at the
            // restored size, so pageIndex is set to the last full page at that size.
            pageIndex = Math.max(1, listData.size() / p_pageSize);
            pageSize = p_pageSize;
         }
      });
   }

   private void loadData(final Block callback) {

      HashMap<String, Object> map = new HashMap<>();
      map.put("phLibId", model.gid);
      map.put("status", 2);
      map.put("pageIndex", pageIndex);
      map.put("pageSize", pageSize);


      HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_MEMBER_LIST, true, map, new Block() {
         @Override
         public void callback() {
            super.callback();
            // Ends whichever of the refresh or load-more indicators is running, with no delay.
            refreshLayout.finishRefresh(0, true);
            refreshLayout.finishLoadMore(0, true, false);
         }
      }, new Block() {
         @Override
         public void callbackWithJSONObject(JSONObject dict) {
            super.callbackWithJSONObject(dict);
            try {
               // A missing data or phVipPage object throws here, and the catch only logs it, so
               // rows, pageIndex and the refresh flag stay as they were.
               JSONObject phVipPage = dict.getJSONObject("data").getJSONObject("phVipPage");

               JSONArray newDataArr = phVipPage.getJSONArray("list");


               // This is the page's reported size, not newDataArr's length, and reloadData later
               // sizes its refetch from it.
               dataSize += phVipPage.getIntValue("size");

               if (newDataArr.size() > 0) {
                  for (int i = 0; i < newDataArr.size(); i ++) {
                     listData.add(newDataArr.get(i));
                  }

                  layoutNoData.setVisibility(View.GONE);
               } else {
                  // An empty later page keeps the rows already shown; only an empty first page
                  // shows the no-data layout.
                  if (pageIndex == 1) {
                     layoutNoData.setVisibility(View.VISIBLE);
                  }
               }


               listViewAdapter.setData(listData);

               dataNeedToBeRefreshed = false;

               // Runs before the paging check, so reloadData's callback resets pageIndex and
               // pageSize before hasNextPage may advance pageIndex.
               if(callback != null) {
                  callback.callback();
               }

               if (!phVipPage.getBooleanValue("hasNextPage")) {
                  refreshLayout.setNoMoreData(true);
               } else {
                  pageIndex ++;
                  refreshLayout.setEnableLoadMore(true);
                  refreshLayout.setNoMoreData(false);
               }


            } catch (Exception e) {
               Logger.d(e.toString());
            }
         }
      }, null, null);
   }

   @OnItemClick(R.id.listview)
   void listViewOnItemClick(int index) {
      // The blank footer added in initView sits at the position just past the last row, so clicks
      // on it return here.
      if (index >= listData.size()) {
         return;
      }
      PhotoRelationshipCircleMemberModel mr = new PhotoRelationshipCircleMemberModel(listData.getJSONObject(index));

       // Starts PhotoUserUploadedActivity with the row wrapped in a
       // PhotoRelationshipCircleMemberModel under the key data.
       IntentUtils.showIntent(mActivity, PhotoUserUploadedActivity.class, "data", mr);


   }

}
