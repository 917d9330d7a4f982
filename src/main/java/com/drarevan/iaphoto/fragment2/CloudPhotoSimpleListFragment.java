/*
 * Shows the user's cloud galleries from a single summary request, with no paging or refresh, for
 * choosing photos. A tap on a gallery that has photos opens PhotoChooseActivity with source "1"
 * and that gallery's id and name; a tap on an empty one shows a message instead.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoChooseActivity;
import com.drarevan.iaphoto.adapter.PhotoGallerySimpleListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

/**
 * 选择照片时使用的云照片库列表
 */
public class CloudPhotoSimpleListFragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private PhotoGallerySimpleListViewAdapter listViewAdapter;

    private JSONArray listData = new JSONArray();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_photo_simple_list;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + getClass().toString());

        listViewAdapter = new PhotoGallerySimpleListViewAdapter(mActivity, listData);
        listView.setAdapter(listViewAdapter);

        // Handler.post queues the load to run after initView returns rather than inside it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    @Override
    protected void initData() {}

    @Override
    protected void setListener() {}

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    private void loadData() {
        // The spinner is dismissed in the first Block once the request ends.
        final LoadingUtils loading = LoadingUtils.create(mActivity).show();
        HashMap<String, Object> params = new HashMap<>();
        // Asks for gallery summaries with type LIB.
        params.put("type", "LIB");
        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_SUMMARY, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                try {
                    JSONArray arr = result.getJSONObject("data").getJSONArray("list");
                    // Appends to listData, which starts empty; this method is called only from the
                    // runnable posted in initView.
                    listData.addAll(arr);
                    listViewAdapter.setData(listData);
                } catch (Exception e) {
                    // A response missing data or list is only logged, leaving the list as it was.
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int i) {
        try {
            // Position i indexes listData directly.
            JSONObject json = listData.getJSONObject(i);
            // getIntValue gives 0 when imgCount is missing, so such a gallery counts as empty too.
            if (json.getIntValue("imgCount") == 0){
                // Thrown so the catch shows this text through DialogUtils.msg, the same path any
                // other failure in this block takes.
                throw new Exception("请选择有照片的照片库");
            }
            IntentUtils.showIntent(mActivity, PhotoChooseActivity.class,
                    new String[]{"source", "sourceId", "name"},
                    new String[]{"1", json.getString("id"), json.getString("name")});
        } catch (Exception e) {
            DialogUtils.msg(mActivity, e.getMessage());
        }
    }
}
