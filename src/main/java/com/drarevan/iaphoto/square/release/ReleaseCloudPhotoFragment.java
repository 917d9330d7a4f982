/*
 * Lists the cloud photo library types in a RecyclerView and, on a tap, opens CloudPhotoActivity
 * for the chosen type. The photo count given to getInstance travels in the arguments bundle, is
 * read back in initView and is forwarded with every launch. initData starts a request for all
 * library types, and the result is appended to photoLibBeans, the same list handed to the adapter
 * in setData. The adapter field is used both by the request callback and by setListener, so
 * setData must have run before either of them.
 */
package com.drarevan.iaphoto.square.release;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.bean.CloudPhotoTypeBean;
import com.drarevan.iaphoto.square.release.adapter.CloudPhotoTypeAdapter;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class ReleaseCloudPhotoFragment extends BaseFragment {

    public ReleaseCloudPhotoFragment() {
    }

    /**
     * Arguments are used instead of a constructor parameter because the system recreates fragments
     * through the empty constructor, and the bundle survives that.
     */
    public static ReleaseCloudPhotoFragment getInstance(int photoSum){
        Bundle bundle = new Bundle();
        bundle.putInt("photoSum",photoSum);
        ReleaseCloudPhotoFragment fragment = new ReleaseCloudPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.Rv_cloudPhoto_type)
    RecyclerView mRvType;

    private CloudPhotoTypeAdapter typeAdapter;

    private List<CloudPhotoTypeBean> photoLibBeans;
    private int photoSum;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release_cloud_photo;
    }

    @Override
    protected void initData() {
        photoLibBeans = new ArrayList<>();
        getCloudPhotoType();
    }
    @Override
    protected void setData() {
        super.setData();
        typeAdapter = new CloudPhotoTypeAdapter(mActivity,R.layout.item_cloudphototype_layout,photoLibBeans);
        mRvType.setAdapter(typeAdapter);
    }
    private void getCloudPhotoType(){
        JsonObject object = new JsonObject();
        // Asks for every library type at once; the body is built by ToolUtils.dataSign with the
        // YUN_LIB_INFO constant rather than sent as plain JSON.
        object.addProperty("photo_lib","ALL");
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.YUN_LIB_INFO);
        RequestUtil.getCloudPhotoType(mActivity, body, new SubscriberObserver<List<CloudPhotoTypeBean>>(mActivity) {
            @Override
            public void onSuccess(List<CloudPhotoTypeBean> list, String msg) {
                // A null list is ignored; otherwise results go into the list the adapter already
                // holds, and the adapter is then told to redraw.
                if (list != null){
                    photoLibBeans.addAll(list);
                    typeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // The server's message is shown as-is in a short toast, and nothing is retried.
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Relies on the fragment having been made through getInstance, the only place shown that
        // sets arguments; a missing key reads as 0.
        photoSum = getArguments().getInt("photoSum");
    }

    @Override
    protected void setListener() {
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes photoLibBeans directly, which matches the rows because the
                // adapter shows that same list. Values go as strings paired with the keys by
                // order, so an id of 7 and a photoSum of 12 arrive as "7" and "12".
                CloudPhotoTypeBean bean = photoLibBeans.get(position);
                IntentUtils.showIntent(mActivity, CloudPhotoActivity.class,
                        new String[]{"typeId","typeName","photoSum"}, new String[]{bean.getPh_lib_id()+"",bean.getLib_name(),photoSum+""});
            }
        });
    }


    @Override
    protected void onVisible() {

    }
}
