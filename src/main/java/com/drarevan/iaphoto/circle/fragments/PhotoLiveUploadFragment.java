/*
 * Pages through the photos of one live group and uploads new images into it. getInstance stores
 * liveId and groupId as arguments, and initData reads them and fetches page 1 with 15 photos per
 * page. Pull-to-refresh goes back to page 1, and load-more asks for the next page until totalPage
 * is reached. startUpload compresses each path with Luban, then uploads each compressed file on
 * its own request. Returned photos are appended to the photoBeans list that the adapter displays,
 * and a running failure count is posted on EventBus as "uploadFail". shareUrl comes from the
 * latest page response and is read through getShareUrl.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.circle.adapter.UploadPhotoAdapter;
import com.drarevan.iaphoto.circle.bean.LivePhotoBean;
import com.drarevan.iaphoto.circle.bean.LivePhotoUploadBackBean;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PhotoLiveUploadFragment extends BaseFragment {
    @BindView(R.id.rv_photoUpload_photo)
    RecyclerView mRecyclerviewPhoto;
    @BindView(R.id.srl_photoLiveUpload_refresh)
    SmartRefreshLayout mRefresh;
    private UploadPhotoAdapter uploadPhotoAdapter;//图片适配器
    /**
     * Increases once per upload request that succeeds and is never reset in this class.
     */
    private int totalNum;//上传总数
    /**
     * Counts rejected entries plus failed requests across every startUpload call, because it is
     * never reset.
     */
    private int failNum;//失败总数
    private List<LivePhotoBean.GrpImageListBean.ListBean> photoBeans;//照片数组
    private int liveId, groupId;
    /**
     * 1-based page number. It is replaced by the page number the server returns and rolled back
     * when a load-more fails.
     */
    private int currentPage = 1;
    /**
     * The list size before the latest page is appended, used as the start position for the insert
     * notification.
     */
    private int dataTotal;
    private int totalPage;
    private String shareUrl;

    public static PhotoLiveUploadFragment getInstance(int liveId, int groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt("liveId", liveId);
        bundle.putInt("groupId", groupId);

        PhotoLiveUploadFragment photoLiveUploadFragment = new PhotoLiveUploadFragment();
        photoLiveUploadFragment.setArguments(bundle);
        return photoLiveUploadFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_live_upload;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Each value falls back to 0 if the argument is missing.
        liveId = bundle.getInt("liveId", 0);
        groupId = bundle.getInt("groupId", 0);
        Log.d("AAAA", "initData: liveId==" + liveId);
        // setData hands this list to the adapter, so it must exist by then.
        photoBeans = new ArrayList<>();
        getLivePhotoList();
    }

    public String getShareUrl() {
        return shareUrl;
    }

    private void getLivePhotoList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("grpId", groupId);
        jsonObject.addProperty("liveInfoId", liveId);
        jsonObject.addProperty("pageNum", currentPage);
        // The page size is fixed at 15, and totalPage comes from the response.
        jsonObject.addProperty("pageSize", 15);

        RequestBody signBody = ToolUtils.dataSign(jsonObject, ApiConstant.GET_LIVE_PHOTOLIST);
        RequestUtil.getLivePhotoGroupImages(mActivity, signBody, new SubscriberObserver<LivePhotoBean>(mActivity) {

            @Override
            public void onSuccess(LivePhotoBean livePhotoBean, String s) {
                if (livePhotoBean != null) {
                    shareUrl = livePhotoBean.getShare_url();
                }
                // Both indicators are finished because the same request serves both refresh and
                // load-more.
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // On page 1 the list is cleared and the adapter notified before appending, so a
                // refresh replaces the rows instead of adding to them.
                if (currentPage == 1) {
                    photoBeans.clear();
                    dataTotal = 0;
                    uploadPhotoAdapter.notifyDataSetChanged();
                }
                if (livePhotoBean != null) {
                    if (livePhotoBean.getImageListBean() != null) {
                        if (livePhotoBean.getImageListBean().getList() != null) {
                            currentPage = livePhotoBean.getImageListBean().getPageNum();
                            totalPage = livePhotoBean.getImageListBean().getPages();
                            Log.d("AAAAA", "onSuccess: size=" + livePhotoBean.getImageListBean().getPages());
                            dataTotal = photoBeans.size();
                            // Appending at the old size keeps earlier pages. For example, 15 rows
                            // present and page 2 returning 15 gives an insert at position 15 with
                            // a count of 15.
                            photoBeans.addAll(dataTotal, livePhotoBean.getImageListBean().getList());
                            uploadPhotoAdapter.notifyItemRangeInserted(dataTotal, photoBeans.size() - dataTotal);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Throwable e, String message) {
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // This undoes the increment made by onLoadMore, so the next load-more asks for the
                // same page again; page 1 is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                DialogUtils.msg(mActivity, message);
            }
        });
    }

    public void startUpload(List<String> pathList) {    //开始上传
        compressImages(pathList);
    }

    private void compressImages(List<String> mImgList) {//压缩图片
        // Each file starts its own compression and upload, so their callbacks are not tied to the
        // order of the input list.
        for (int i = 0; i < mImgList.size(); ++i) {
            File file = new File(mImgList.get(i));
            // Files under 1024 KB are not compressed, and the filter keeps GIFs and empty paths
            // out of compression.
            Luban.with(mActivity).load(file).ignoreBy(1024).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return (!TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
                }
            }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File compressedFile) {
                    // Every file is sent with the image/png media type, whatever its actual
                    // format.
                    RequestBody body = RequestBody.create(MediaType.parse("image/png"), compressedFile);
                    try {
                        List<MultipartBody.Part> parts = new ArrayList<>();
                        // The part name is the URL-encoded file name, while uploadImages also
                        // sends the raw name as fileName.
                        parts.add(MultipartBody.Part.createFormData("file",
                                URLEncoder.encode(compressedFile.getName(), "UTF-8"), body));
                        uploadImages(parts, compressedFile.getName());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    DialogUtils.msg(mActivity, "压缩失败");
                }
            }).launch();
        }
    }

    private void uploadImages(List parts, String fileName) {
        Map<String, String> map = new HashMap<>();
        map.put("grpId", groupId + "");
        map.put("liveInfoId", liveId + "");
        map.put("fileName", fileName);
        RequestUtil.uploadImage(mActivity, parts, map, new SubscriberObserver<List<LivePhotoUploadBackBean>>(mActivity) {

            @Override
            public void onSuccess(List<LivePhotoUploadBackBean> livePhotoUploadBackBeans, String s) {
                Log.d("AAAAA", "onSuccess: " + livePhotoUploadBackBeans.size());
                totalNum++;
                int start = photoBeans.size();
                // Each returned entry whose status equals 10000 becomes a new ListBean appended to
                // photoBeans; any other status adds one to failNum.
                for (int i = 0; i < livePhotoUploadBackBeans.size(); i++) {
                    if (livePhotoUploadBackBeans.get(i).getStatus() == 10000) {
                        LivePhotoBean.GrpImageListBean.ListBean listBean = new LivePhotoBean.GrpImageListBean.ListBean();
                        listBean.setSource_name(livePhotoUploadBackBeans.get(i).getSource_name());
                        listBean.setOriginal_url(livePhotoUploadBackBeans.get(i).getImgUrl());
                        listBean.setId(livePhotoUploadBackBeans.get(i).getPic_id());
                        photoBeans.add(listBean);
                    } else {
                        failNum++;
                    }
                }
                // This is posted after every successful request, even when nothing failed, and it
                // carries the cumulative failNum.
                MessageContent content = new MessageContent();
                content.setType("uploadFail");
                content.setAnInt(failNum);
                EventBus.getDefault().post(content);
                // Notifies only the rows added by this response; if every entry failed, the count
                // is zero.
                uploadPhotoAdapter.notifyItemRangeInserted(start, photoBeans.size() - start);
            }

            @Override
            public void onFailure(Throwable e, String s) {
                Log.d("AAAAA", "onFailure: " + s);
                DialogUtils.msg(mActivity, s);
                // A failed request counts as a single failure, however many entries it might have
                // returned.
                failNum++;
                MessageContent content = new MessageContent();
                content.setType("uploadFail");
                content.setAnInt(failNum);
                EventBus.getDefault().post(content);
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        uploadPhotoAdapter = new UploadPhotoAdapter(mActivity, R.layout.item_photoliveupload_layout, photoBeans);
        mRecyclerviewPhoto.setAdapter(uploadPhotoAdapter);
    }

    @Override
    protected void setListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page is reached, setNoMoreData(true) stops further load-more until
                // onRefresh clears it.
                if (currentPage < totalPage) {
                    currentPage++;
                    getLivePhotoList();
                } else {
                    mRefresh.setNoMoreData(true);
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the success handler clear the list before adding the
                // fresh page.
                currentPage = 1;
                mRefresh.setNoMoreData(false);
                getLivePhotoList();
            }
        });
    }
}
