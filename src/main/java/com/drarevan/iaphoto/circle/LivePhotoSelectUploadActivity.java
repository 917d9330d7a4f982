/*
 * Lists the camera photos passed in by the intent, lets the user select them one by one or all at
 * once, then uploads each selected photo to a live group. Names and paths arrive as two parallel
 * lists and become one CameraPictureBean each. Upload compresses each selected file asynchronously
 * with Luban, then sends it as multipart with the group id, the live id and the original name.
 * When the server reports status 10000, the camera file is deleted and its entry is removed from
 * the list. Failures are counted and posted right away as "uploadFail", and the names and count of
 * all queued photos are posted only from onDestroy.
 */
package com.drarevan.iaphoto.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.adapter.LivePhotoSelectUploadAdapter;
import com.drarevan.iaphoto.circle.bean.CameraPictureBean;
import com.drarevan.iaphoto.circle.bean.LivePhotoNameBean;
import com.drarevan.iaphoto.circle.bean.LivePhotoUploadBackBean;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.circle.receiver.USBMTPReceiver;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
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

public class LivePhotoSelectUploadActivity extends BaseActivity {

    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.rv_upload_images)
    RecyclerView mRvImages;
    @BindView(R.id.tv_upload_allSelect)
    TextView mAllSelect;
    @BindView(R.id.tv_upload_num)
    TextView mUploadNum;


    private boolean isUpload;
    private List<CameraPictureBean> pictureBeanList;
    private LivePhotoSelectUploadAdapter selectUploadAdapter;
    private LoadingUtils loadingUtils;
    /**
     * Count shown in the "已选中" label. It must match the isSelect flags, since every path that
     * changes those flags also adjusts this value.
     */
    private int selectSum;
    private Vibrator vb;
    private USBMTPReceiver usbReceiver;
    private ArrayList<String> liveName, photoPath;
    /**
     * failNum is cumulative for the life of the screen. Each new failure posts the running total,
     * so the third failure posts 3.
     */
    private int groupId, failNum;    //失败的个数
    private String liveId;
    private List<String> livePhotoName;
    /**
     * Incremented once per photo queued in uploadClick, whether it later succeeds or fails.
     */
    private int totalNum;

    /**
     * Holds the name of every photo queued for upload across all upload taps. A photo queued twice
     * appears twice.
     */
    private List<String> fileName = new ArrayList<>();


    /**
     * The summary events are posted only when this screen is destroyed, and only if at least one
     * photo was queued.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (fileName.size() > 0) {
            SelectPhotoMeessageBean selectPhotoMeessageBean = new SelectPhotoMeessageBean();
            selectPhotoMeessageBean.setType("liveUpload");
            selectPhotoMeessageBean.setStringList(fileName);
            EventBus.getDefault().post(selectPhotoMeessageBean);
        }

        if (totalNum > 0) {
            MessageContent messageContent = new MessageContent();
            messageContent.setType("totalNum");
            messageContent.setAnInt(totalNum);
            EventBus.getDefault().post(messageContent);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.getPaint().setFakeBoldText(true);
        mTitle.setText("图片上传");
        vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    protected void initData() {
        super.initData();
        pictureBeanList = new ArrayList<>();
        livePhotoName = new ArrayList<>();
        Intent intent = getIntent();
        liveId = intent.getStringExtra("liveId");
        groupId = intent.getIntExtra("groupId", 0);
        liveName = getIntent().getStringArrayListExtra("liveName");
        photoPath = getIntent().getStringArrayListExtra("photoPath");
        // The loop runs over liveName, so photoPath must hold at least as many entries, pairing
        // index i of each list. A null liveName extra throws here.
        for (int i = 0; i < liveName.size(); i++) {
            CameraPictureBean cameraPictureBean = new CameraPictureBean();
            cameraPictureBean.setName(liveName.get(i));
            cameraPictureBean.setCameraPicturePath(photoPath.get(i));
            pictureBeanList.add(cameraPictureBean);
        }
        // The count starts at 0, because every bean begins unselected unless CameraPictureBean
        // defaults otherwise.
        mUploadNum.setText(Html.fromHtml("已选中：" + "<font color='#ffa639'>" + selectSum + "</font>" + "张"));

    }

    private void getLivePhotoName() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveInfoId", liveId);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.LIVE_LIB_IMG);
        RequestUtil.getLivePhotosName(mContext, requestBody, new SubscriberObserver<LivePhotoNameBean>(mContext) {

            @Override
            public void onSuccess(LivePhotoNameBean livePhotoNameBean, String msg) {
                Log.d("AAAAAA", "onSuccess: " + livePhotoName.size());
                livePhotoName.clear();
                livePhotoName.addAll(livePhotoNameBean.getLive_img_list());
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_photo_select_upload;
    }

    @Override
    protected void setData() {
        super.setData();
        selectUploadAdapter = new LivePhotoSelectUploadAdapter(mContext, R.layout.item_livephotoselect_layout, pictureBeanList);
        // Set before setAdapter. RecyclerView refuses to change stable-id mode once the adapter
        // has registered observers.
        selectUploadAdapter.setHasStableIds(true);
        mRvImages.setAdapter(selectUploadAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        selectUploadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The count is adjusted from the state before the flip. A selected item decrements
                // selectSum, then its flag becomes false.
                if (pictureBeanList.get(position).isSelect()) {
                    selectSum--;
                } else {
                    selectSum++;
                }
                mUploadNum.setText(Html.fromHtml("已选中：" + "<font color='#ffa639'>" + selectSum + "</font>" + "张"));
                pictureBeanList.get(position).setSelect(!pictureBeanList.get(position).isSelect());
                // Only the tapped cell is rebound, not the whole list.
                selectUploadAdapter.notifyItemChanged(position);

            }
        });


    }


    /**
     * filePath is the original camera file, and fileName is the display name sent to the server.
     * Both are captured by the async callbacks below.
     */
    private void compressImages(String filePath, String fileName) {
        try {

            final File file = new File(filePath);
            // ignoreBy(2048) tells Luban to skip compressing files below that size, measured in
            // KB.
            Luban.with(mContext).load(file).ignoreBy(2048).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // Empty paths and GIFs are kept out of compression. toLowerCase makes ".GIF"
                    // match too.
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));

                }
            }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(final File file) {
                    try {
                        // file here is the compressed output, not the original at filePath. The
                        // name is URL-encoded as UTF-8 so non-ASCII names fit the multipart
                        // header.
                        okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("image/JPG"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "UTF-8"), requestBody);
                        // The original filePath is passed on, not the compressed file's path, so
                        // the later delete and list removal target the camera file.
                        uploadImages(part, filePath, fileName);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        DialogUtils.msg(mContext, "e=" + e.toString());
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            }).launch();


        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.msg(mContext, e.toString());
        }
    }


    /**
     * 上传图片
     */
    private void uploadImages(MultipartBody.Part part, final String path, final String name) {
        // Each call uploads a single part. Compression callbacks run independently, so several
        // uploads can be in flight and finish in any order.
        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(part);
        Map<String, String> map = new HashMap<>();
        // grpId is sent as text, so the int 0 from a missing extra becomes "0".
        map.put("grpId", groupId + "");
        map.put("liveInfoId", liveId);
        map.put("fileName", name);
        RequestUtil.uploadImage(mContext, list, map, new SubscriberObserver<List<LivePhotoUploadBackBean>>(mContext) {


            @Override
            public void onSuccess(List<LivePhotoUploadBackBean> livePhotoUploadBackBeans, String msg) {
                // When the server saved the photo, deletes the original camera file at path, then
                // drops the list entry whose path matches.
                final boolean saved = livePhotoUploadBackBeans.get(0).getStatus() == 10000;
                File file = new File(path);
                if (saved && file.exists()) {
                    file.delete();
                }
                // Matches entries by path string, so an entry is removed only when its original
                // path equals the uploaded path.
                for (int i = 0; i < pictureBeanList.size(); i++) {
                    CameraPictureBean cameraPictureBean = pictureBeanList.get(i);
                    if (saved && cameraPictureBean.getCameraPicturePath().equals(path)) {
                        pictureBeanList.remove(cameraPictureBean);
                        // Decremented only when the removed entry is still selected.
                        if (cameraPictureBean.isSelect()) {
                            selectSum--;
                        }
                        selectUploadAdapter.notifyDataSetChanged();
                    }
                }
                mUploadNum.setText(Html.fromHtml("已选中：" + "<font color='#ffa639'>" + selectSum + "</font>" + "张"));
                // Only the first element's status is checked, so the response list must hold at
                // least one element. Any status other than 10000 counts as a failure, the same as
                // a network error.
                if (livePhotoUploadBackBeans.get(0).getStatus() != 10000) {
                    failNum++;
                    MessageContent messageContent = new MessageContent();
                    messageContent.setType("uploadFail");
                    messageContent.setAnInt(failNum);
                    EventBus.getDefault().post(messageContent);

                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                Log.d("AAAAA", "onFailure: " + msg);
                // A transport failure keeps the photo and its file. It stays in the list with its
                // selection intact, so a later upload tap sends it again.
                failNum++;
                MessageContent messageContent = new MessageContent();
                messageContent.setType("uploadFail");
                messageContent.setAnInt(failNum);
                EventBus.getDefault().post(messageContent);
            }
        });
    }


    @OnClick({R.id.img_nav_back, R.id.tv_upload_allSelect})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_nav_back:
                finish();
                break;
            //全选
            case R.id.tv_upload_allSelect:
                // Does nothing on an empty list. The button's label text also serves as its state:
                // "取消" means all are selected, and "全选" means they are not.
                if (pictureBeanList.size() > 0) {
                    if ("取消".equals(mAllSelect.getText().toString())) {
                        for (int i = 0; i < pictureBeanList.size(); i++) {
                            pictureBeanList.get(i).setSelect(false);
                        }
                        mAllSelect.setText("全选");
                        // selectSum is set outright rather than adjusted step by step, which keeps
                        // it equal to the flags the loop just set.
                        selectSum = 0;
                    } else if ("全选".equals(mAllSelect.getText().toString())) {
                        for (int i = 0; i < pictureBeanList.size(); i++) {
                            pictureBeanList.get(i).setSelect(true);
                        }
                        mAllSelect.setText("取消");
                        selectSum = pictureBeanList.size();
                    }
                    mUploadNum.setText(Html.fromHtml("已选中：" + "<font color='#ffa639'>" + selectSum + "</font>" + "张"));
                    selectUploadAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    @OnClick(R.id.tv_upload_upload)
    public void uploadClick() {
        final List<String> newNames = new ArrayList<>();
        try {
            // The first pass only checks that something is selected, so an empty selection shows a
            // toast and queues nothing.
            boolean haveSelected = false;
            for (int i = 0; i < pictureBeanList.size(); i++) {
                if (pictureBeanList.get(i).isSelect()) {
                    haveSelected = true;
                    break;
                }
            }
            if (!haveSelected) {
                ToolUtils.showShortToast(mContext, "请选择上传图片", true);
                return;
            }
            isUpload = true;
            // Each selected photo is recorded in fileName and totalNum before its compression
            // starts, so these records grow even for photos whose upload later fails.
            for (int i = 0; i < pictureBeanList.size(); i++) {


                if (pictureBeanList.get(i).isSelect()) {
                    fileName.add(pictureBeanList.get(i).getName());
                    totalNum++;
                    // Starts asynchronous compression and returns immediately. The loop does not
                    // wait for any upload to finish.
                    compressImages(pictureBeanList.get(i).getCameraPicturePath(), pictureBeanList.get(i).getName());
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.msg(mContext, "e==" + e.toString());
        }
    }
}
