/*
 * Screen for composing a new photo post or editing an existing one. It keeps an ordered list of
 * image URLs whose index 0 is an empty-string placeholder for the add tile, plus parallel lists of
 * topic names and topic ids. Picked photos arrive on the main thread through EventBus: ready URLs
 * are appended directly, and local files are compressed with Luban, uploaded as multipart parts,
 * and the returned URLs appended. Topics come back from TopicActivity through onActivityResult,
 * and drag reordering comes in through onItemMove. Publishing strips the placeholder, signs a
 * request bean and sends it as a new post or an edit, putting the placeholder back on failure.
 */
package com.drarevan.iaphoto.square.release;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoBrowseActivity;
import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.bean.ReleaseRequestBean;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.drarevan.iaphoto.square.bean.SquareWorksDetailBean;
import com.drarevan.iaphoto.square.custom.ReleasePhotoPopupWindow;
import com.drarevan.iaphoto.square.release.adapter.ReleasePhotoAdapter;
import com.drarevan.iaphoto.square.release.adapter.ReleasePhotoTopicAdapter;
import com.drarevan.iaphoto.square.release.custom.ItemTouchHelperCallback;
import com.drarevan.iaphoto.square.release.custom.RecylervierItemTouchCallback;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReleasePhotoActivity extends BaseActivity implements ItemTouchHelperCallback {
    @BindView(R.id.rv_releasePhoto_photos)
    RecyclerView mRvPhotos;
    @BindView(R.id.rv_releasePhoto_topic)
    RecyclerView mTopicLayout;
    @BindView(R.id.rl_releasePhoto_layout)
    RelativeLayout mLayout;
    @BindView(R.id.et_releasePhoto_title)
    EditText mTitle;
    @BindView(R.id.rl_release_sync)
    RelativeLayout mSyncLayout;
    @BindView(R.id.vw_releasePhoto_line2)
    View mLine2;
    @BindView(R.id.st_release_isSync)
    Switch mIsSync;

    private ReleasePhotoAdapter photoAdapter;
    /**
     * Image URLs backing photoAdapter. Index 0 holds the empty placeholder added in initData, so a
     * size of 1 means no real photo has been chosen yet.
     */
    private List<String> imageList;
    private ReleasePhotoPopupWindow popupWindow;
    private LoadingUtils loading;   //加载等待框
    /**
     * Parallel to topicIds: a topic's name and id share one index, so every add, remove and
     * replace must touch both lists at the same position.
     */
    private List<String> topicNames;
    private List<Integer> topicIds;
    private ReleasePhotoTopicAdapter photoTopicAdapter;
    /**
     * Index of the topic chip being replaced. It is recorded before TopicActivity is started with
     * request code 101 and read back in onActivityResult.
     */
    private int selectPosition;
    /**
     * Sent as isRelease only for the dynamic source: 1 when the sync switch is on, 2 (the default)
     * when it is off.
     */
    private int isRelease = 2;
    private SquareWorksDetailBean squareWorksDetailBean;
    /**
     * Id of the post being edited, taken from squareWorksDetailBean in setData. The value -1 means
     * a new post, and the release button uses it to choose between contentEdit and a fresh
     * publish.
     */
    private int editId = -1;
    /**
     * Extras from the launching intent: source selects square or dynamic behaviour, and id is
     * parsed as an integer type id only when source is dynamic.
     */
    private String source;
    private String id;

    /**
     * Receives picked paths on the main thread. Only the first entry is tested for http, so a
     * batch is handled as all remote URLs or all local files. Remote URLs are appended at once;
     * local files go through compression and upload behind a loading dialog that the callbacks
     * dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SelectPhotoMeessageBean bean) {
        if (bean.getStringList() != null && bean.getStringList().size() > 0) {
            // Dismissing the manage-photos popup here lets its dismiss listener rebuild imageList
            // before the new entries are appended.
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            List<String> getlist = bean.getStringList();
            if (getlist.get(0).contains("http")) {
                for (int i = 0; i < bean.getStringList().size(); i++) {
                    imageList.add(bean.getStringList().get(i));
                }
                photoAdapter.notifyDataSetChanged();
            } else {
                loading = LoadingUtils.create(mContext).show();
                compressImages(bean.getStringList());
            }
        }
    }

    // 压缩图片并在全部完成后上传
    @SuppressLint("CheckResult")
    private void compressImages(List<String> filePaths) {
        // Shared by all compression callbacks. It fills as each success arrives, and the upload
        // fires only when its size equals the number of input paths. Example: with 3 paths, the
        // upload starts when the third success is added; if one compression fails, onError
        // dismisses the dialog, the count stops at 2 and nothing is uploaded.
        final List<MultipartBody.Part> parts = new ArrayList<>();
        //遍历本地文件路径，进行压缩图片，封装成List<MultipartBody.Part>，取名为file，多图片上传就有多个文件
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            Luban.with(mContext)
                    // 传入要压缩的图片
                    .load(file)
                    //过滤不压缩的图片
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returns true only for non-empty paths that do not end in .gif
                            // (checked case-insensitively), so only those files are compressed.
                            return !(   //空路径或后缀名为.gif的不压缩
                                    TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")
                            );
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            //压缩多张图片做完成判断
                            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
                            try {
                                // Every part uses the form field name file with the URL-encoded
                                // file name, so a multi-image upload sends several parts under the
                                // same field.
                                MultipartBody.Part part =
                                        MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "UTF-8"), photoRequestBody);
                                parts.add(part);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (parts.size() == filePaths.size()) {
                                uploadImages(parts);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loading.dismiss();
                            DialogUtils.msg(mContext, "压缩失败");
                        }
                    }).launch(); //启动压缩
        }
    }

    /**
     * Sends all parts in one request. The returned URLs are appended after the existing entries,
     * which keeps the placeholder at index 0, and the loading dialog is dismissed on both
     * outcomes.
     */
    private void uploadImages(List<MultipartBody.Part> parts) {
        RequestUtil.uploadImage(mContext, parts, new SubscriberObserver<List<String>>(mContext) {
            @Override
            public void onSuccess(List<String> listBaseBean, String msg) {
                loading.dismiss();
                for (int i = 0; i < listBaseBean.size(); i++) {
                    imageList.add(listBaseBean.get(i));
                }
                photoAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Throwable e, String message) {
                DialogUtils.msg(mContext, message);
                loading.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_photo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Registering here and unregistering in onDestroy keeps onMessage receiving events for the
     * whole life of the activity, including while another screen covers it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑eventbus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the extras and creates the lists. The placeholder must be added here, before setData
     * appends any edit images, so that it lands at index 0. For square the sync row and its
     * divider are hidden, for dynamic they are shown, and any other value leaves the layout
     * default.
     */
    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        if ("square".equals(source)) {
            mSyncLayout.setVisibility(View.GONE);
            mLine2.setVisibility(View.GONE);
        } else if ("dynamic".equals(source)) {
            mSyncLayout.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.VISIBLE);
        }
        id = intent.getStringExtra("id");
        topicNames = new ArrayList<>();
        imageList = new ArrayList<>();
        topicIds = new ArrayList<>();
        imageList.add("");
        // A SquareWorksDetailBean under data switches the screen into edit mode. A missing extra
        // is null, which fails the instanceof check, so the screen stays in new-post mode.
        if (getIntent().getSerializableExtra("data") instanceof SquareWorksDetailBean) {        //编辑
            squareWorksDetailBean = (SquareWorksDetailBean) getIntent().getSerializableExtra("data");
        }
    }

    /**
     * Saves changes to an existing post. At least one real image is required; the emptiness check
     * comes before the placeholder is removed, so the add tile stays when it fails.
     */
    private void contentEdit() {
        ReleaseRequestBean getRequestBean = new ReleaseRequestBean();
        // Edits are always sent with pcType 1 and never carry isRelease or a type id, whatever the
        // source.
        getRequestBean.setPcType(1);
        getRequestBean.setId(editId);
        if (imageList.size() == 1) {
            DialogUtils.msg(mContext, "请选择图片");
            return;
        }
        // remove(Object) drops only the first empty string, which is the placeholder.
        imageList.remove("");
        getRequestBean.setImgArr(imageList);
        getRequestBean.setTopicArr(topicIds);
        getRequestBean.setPlazaCont(mTitle.getText().toString());
        RequestBody body = ToolUtils.dataSign(getRequestBean, ApiConstant.PLAZA_PUSH_EDIT);
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        RequestUtil.contentEdit(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String string, String message) {
                // Closes the publish menu found in the app's activity list; the loop stops at the
                // first match.
                for (Activity activity : MyApplication.activityList) {
                    if (activity instanceof ReleaseSelectActivity) {
                        mApp.quitActivity(activity, true);
                        break;
                    }
                }
                loadingUtils.dismiss();
                EventBus.getDefault().post("refreash");
                DialogUtils.doneMsg(mContext, "发布成功");
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String message) {
                loadingUtils.dismiss();
                // The placeholder was stripped before sending, so it is put back at index 0 to
                // bring the add tile back after a failed save.
                imageList.add(0, "");
                photoAdapter.notifyDataSetChanged();
                DialogUtils.msg(mContext, message);
            }
        });
    }

    /**
     * Builds both adapters over the shared lists, so later changes only need a notify call, and
     * attaches drag support whose moves arrive in onItemMove. In edit mode it copies the post's
     * topics, images and topic ids, with the images going after the placeholder. tag_id_list
     * entries go through Integer.parseInt, so a non-numeric id throws.
     */
    @Override
    protected void setData() {
        super.setData();
        ItemTouchHelper.Callback callback = new RecylervierItemTouchCallback(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        //添加话题
        photoTopicAdapter = new ReleasePhotoTopicAdapter(R.layout.item_topic_layout, topicNames);
        mTopicLayout.setAdapter(photoTopicAdapter);
        //添加照片
        photoAdapter = new ReleasePhotoAdapter(mContext, R.layout.item_releasephoto_layout, imageList);
        mRvPhotos.setAdapter(photoAdapter);
        touchHelper.attachToRecyclerView(mRvPhotos);
        if (squareWorksDetailBean != null) {
            editId = squareWorksDetailBean.getId();
            List<String> topicList = squareWorksDetailBean.getTag_list();
            for (int i = 0; i < topicList.size(); i++) {
                topicNames.add(topicList.get(i));
            }
            List<String> imageArrList = squareWorksDetailBean.getPlaza_img();
            for (int i = 0; i < imageArrList.size(); i++) {
                imageList.add(imageArrList.get(i));
            }
            List<String> idList = squareWorksDetailBean.getTag_id_list();
            for (int j = 0; j < idList.size(); j++) {
                topicIds.add(Integer.parseInt(idList.get(j)));
            }
            photoAdapter.notifyDataSetChanged();
            String content = squareWorksDetailBean.getPlaza_cont();
            mTitle.setText(content);
        }
    }

    /**
     * Uses photoTopicAdapter and photoAdapter, which are created in setData, so it must run after
     * setData.
     */
    @Override
    protected void setListener() {
        super.setListener();
        mIsSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isRelease = 1;
                } else {
                    isRelease = 2;
                }
            }
        });
        // A chip position indexes both parallel lists. Because position is an int, remove(int) is
        // chosen, so topicIds loses the entry at that index, not an entry matching that value.
        photoTopicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_topic_delete: // 删除
                        topicNames.remove(position); //删除话题数组元素
                        topicIds.remove(position);
                        photoTopicAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_topic_content: //选择话题
                        // Request code 101 tells onActivityResult to replace the topic at
                        // selectPosition instead of appending a new one.
                        selectPosition = position;
                        IntentUtils.showIntent(mContext, TopicActivity.class, 101);
                        break;
                }
            }
        });
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the add tile and opens nothing. The browse list skips empty
                // entries, so it is one shorter at the front and current is position - 1. Example:
                // with ["", a, b], tapping position 2 opens index 1, which is b.
                if (position > 0) {
                    JsonArray array = new JsonArray();
                    for (int i = 0; i < imageList.size(); i++) {
                        if (imageList.get(i).length() > 0) {
                            JsonObject object = new JsonObject();
                            object.addProperty("canRemove", false);
                            object.addProperty("origPhotoUrl", imageList.get(i));
                            object.addProperty("photoUrl", imageList.get(i));
                            object.addProperty("photoGroupId", 0);
                            array.add(object);
                        }
                    }
                    String photoArray = array.toString();
                    IntentUtils.showIntent(mContext, PhotoBrowseActivity.class, new String[]{"title", "current", "dataList"},
                            new String[]{"照片详情", String.valueOf(position - 1), photoArray});
                }

            }
        });
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_releasePhoto_delete:    //删除
                        // Adapter positions match imageList indices because the adapter is backed
                        // by this same list.
                        imageList.remove(position); //删除照片选中的路径数组
                        photoAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_releasePhoto_sum:    //管理已选照片
                        // A new popup is created each time. Its dismiss listener restores full
                        // background alpha and replaces imageList with the popup's photo list, so
                        // the popup decides the final contents and order.
                        popupWindow = new ReleasePhotoPopupWindow(mContext);
                        popupWindow.showAtLocation(mLayout,
                                Gravity.BOTTOM, 0, 0);
                        popupWindow.setStringList(imageList);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                ToolUtils.setBackgroundAlpha(mContext, 1.0f);
                                imageList.clear();
                                imageList.addAll(popupWindow.getPhotoList());
                                photoAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case R.id.tv_releasePhoto_add:   //添加
                        // Passes how many more photos may be picked: 21 minus the list size, where
                        // the placeholder counts as one, so up to 20 real photos are allowed.
                        // Example: 5 photos give size 6 and selectSum 15.
                        IntentUtils.showIntent(mContext, ReleaseSelectPhotoActivity.class,new String[]{"selectSum"},new String[]{21 - imageList.size() + ""});
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_releasePhoto_back, R.id.tv_relasePhoto_release, R.id.tv_releasePhoto_topic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_releasePhoto_back: //返回
                finish();
                break;
            case R.id.tv_relasePhoto_release:    //发布
                // A post being edited goes through contentEdit; otherwise a new post is built
                // below.
                if (editId != -1) {
                    contentEdit();
                    return;
                }
                ReleaseRequestBean getRequestBean = new ReleaseRequestBean();
                // Size 1 means only the placeholder is present, so at least one real photo is
                // required; on this early return the list is left unchanged.
                if (imageList.size() == 1) {
                    DialogUtils.msg(mContext, "请选择图片");
                    return;
                }
                imageList.remove("");
                // Dynamic posts use pcType 3 with the sync flag and a type id parsed from the id
                // extra, which must be numeric. All other sources use pcType 1.
                if ("dynamic".equals(source)) {
                    getRequestBean.setPcType(3);
                    getRequestBean.setIsRelease(isRelease);
                    getRequestBean.setPlaztTypeId(Integer.parseInt(id));
                    Log.d("AAAAA", "onClick: " + isRelease + "id=" + id);
                } else {
                    getRequestBean.setPcType(1);
                }

                getRequestBean.setImgArr(imageList);
                getRequestBean.setTopicArr(topicIds);
                getRequestBean.setPlazaCont(mTitle.getText().toString());
                RequestBody body = ToolUtils.dataSign(getRequestBean, ApiConstant.PLAZA_PUSH);
                LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
                RequestUtil.releaseEssayPhoto(mContext, body, new SubscriberObserver<String>(mContext) {
                    @Override
                    public void onSuccess(String string, String message) {
                        for (Activity activity : MyApplication.activityList) {
                            if (activity instanceof ReleaseSelectActivity) {
                                mApp.quitActivity(activity, true);
                                break;
                            }
                        }
                        loadingUtils.dismiss();
                        DialogUtils.doneMsg(mContext, "发布成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        loadingUtils.dismiss();
                        // Puts the stripped placeholder back at index 0, so the add tile reappears
                        // and a retry passes the size check.
                        imageList.add(0, "");
                        photoAdapter.notifyDataSetChanged();
                        DialogUtils.msg(mContext, message);
                    }
                });
                break;
            case R.id.tv_releasePhoto_topic:    //话题
                // Counts the topic chips currently laid out in the topic list, which caps a post
                // at two topics.
                if (mTopicLayout.getChildCount() == 2) {
                    Toast.makeText(mContext, "最多可选择两个话题", Toast.LENGTH_SHORT).show();
                } else {
                    IntentUtils.showIntent(mContext, TopicActivity.class, 100);
                }
                break;
        }
    }

    /**
     * Handles only result code 200 with a non-empty topic. The local id hides the field id and
     * defaults to 0 when absent. A topic whose name is already in the list is rejected before
     * either request code is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            String topic = data.getStringExtra("topic");
            int id = data.getIntExtra("id", 0);
            if (topic != null && topic.length() > 0) {
                if (topicNames.contains(topic)) {
                    Toast.makeText(mContext, "重复选择该话题", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (requestCode == 100) {
                    mTopicLayout.setVisibility(View.VISIBLE);
                    topicNames.add(topic); //添加话题数组元素
                    topicIds.add(id);
                    photoTopicAdapter.notifyDataSetChanged();
                } else if (requestCode == 101) {
                    // Replacing removes, then inserts, at selectPosition in both lists, which
                    // keeps names and ids aligned at the same index.
                    topicNames.remove(selectPosition); //删除话题数组元素
                    topicIds.remove(selectPosition);
                    topicIds.add(selectPosition, id);
                    topicNames.add(selectPosition, topic);
                    photoTopicAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Index 0 is the add tile, so any drag to or from it is ignored. Other moves swap the two
     * entries in imageList and tell the adapter to animate the move.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition != 0 && toPosition != 0) {
            Collections.swap(imageList, fromPosition, toPosition);
            photoAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }
}
