/*
 * Builds and submits an essay post made of a cover image, a title of at most 40 characters,
 * topics, and an ordered list of content blocks, where type 0 is text, type 1 is an image path and
 * type 2 is a heading. Text and heading blocks come back from EssayEditTextActivity through
 * onActivityResult. Photos arrive as an EventBus message: http links are used directly, while
 * local files are compressed with Luban and uploaded first. The fields sourceType and
 * currentPosition are set before a picker or editor is launched and are read when its result
 * arrives, so they must be set first. When a SquareWorksDetailBean is passed as "data", the screen
 * is prefilled and editId makes the release button edit that post instead of publishing a new one.
 */
package com.drarevan.iaphoto.square.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.bean.EssayAddContentBean;
import com.drarevan.iaphoto.square.bean.EssayDetailContentBean;
import com.drarevan.iaphoto.square.bean.ReleaseRequestBean;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.drarevan.iaphoto.square.bean.SquareWorksDetailBean;
import com.drarevan.iaphoto.square.release.adapter.ReleaseEssayContentAdapter;
import com.drarevan.iaphoto.square.release.adapter.ReleasePhotoTopicAdapter;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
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

public class ReleaseEssayActivity extends BaseActivity {

    @BindView(R.id.iv_releaseEssay_cover)
    ImageView mIvCover;
    @BindView(R.id.ed_releaseEssay_title)
    EditText mEtTitle;

    @BindView(R.id.tv_releaseEssay_topic)
    TextView mAddTopic;//添加话题
    @BindView(R.id.rv_releaseEssay_topic)
    RecyclerView mRvTopic;//添加的话题

    @BindView(R.id.rv_eleaseEssay_content)
    RecyclerView mRvContent;//文章的内容
    @BindView(R.id.iv_releaseEssay_add)
    ImageView mIvAdd;//添加
    @BindView(R.id.rl_releaseEssay_addContent)
    RelativeLayout mAddContentLayout;//添加内容的控制
    @BindView(R.id.ll_releaseEssay_notice)
    LinearLayout mNoticeLayout;//注意事项限制

    private ReleasePhotoTopicAdapter photoTopicAdapter;
    private ReleaseEssayContentAdapter essayTitleAdapter;

    /**
     * Topic names shown in the topic list. They run parallel to topicIds, so index i in both lists
     * refers to the same topic, and every add, remove or replace must touch both at the same
     * index.
     */
    private List<String> stringList;
    private List<Integer> topicIds;
    private List<EssayAddContentBean> addContentBeans;//添加文章内容
    /**
     * Index into stringList and topicIds that a topic picked with request code 101 replaces.
     */
    private int selectPosition;//当前选择要替换的位置
    /**
     * Index of the content block being edited, or the block after which new blocks are inserted at
     * currentPosition + 1. A value of -1 makes new blocks go to index 0, the start of the list.
     */
    private int currentPosition = -1;
    /**
     * One of "cover", "photo" or "editPhoto". It is read when picked photos arrive, to choose
     * whether they set the cover, are inserted as new blocks, or replace the path of the block at
     * currentPosition.
     */
    private String sourceType; //是从封面还是从添加进入
    /**
     * An empty string means no cover has been chosen yet. Both submit methods refuse to send while
     * it is empty.
     */
    private String coverImage = "";
    private SquareWorksDetailBean squareWorksDetailBean;

    /**
     * Stays -1 for a new post. It takes the id of the prefilled post, and any other value makes
     * the release button call contentEdit.
     */
    private int editId = -1;

    /**
     * Delivered on the main thread while the activity is registered between onCreate and
     * onDestroy. Only the first path is tested for "http", and the result decides the route for
     * the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SelectPhotoMeessageBean message) {

        //有http的是链接 不需要压缩，直接展示   不带http的，需要执行压缩
        if (message.getStringList().get(0).contains("http")) {
            if ("cover".equals(sourceType)) {
                ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mIvCover.setLayoutParams(layoutParams);
                coverImage = message.getStringList().get(0);
                ImageUtils.loadImage(mContext, coverImage, mIvCover);
            } else if ("photo".equals(sourceType)) {
                // Inserts the picked images in order right after currentPosition. For example,
                // with currentPosition 2 and two links, they land at indexes 3 and 4; with -1 they
                // land at 0 and 1.
                for (int i = 0; i < message.getStringList().size(); i++) {
                    EssayAddContentBean bean = new EssayAddContentBean();
                    bean.setContentType(1);
                    bean.setPath(message.getStringList().get(i));
                    addContentBeans.add(currentPosition + i + 1, bean);
                }
                essayTitleAdapter.notifyDataSetChanged();
            } else if ("editPhoto".equals(sourceType)) {
                // currentPosition was set by the row click that opened the picker, so this
                // replaces that block's image in place.
                addContentBeans.get(currentPosition).setPath(message.getStringList().get(0));
                essayTitleAdapter.notifyItemChanged(currentPosition);
            }
        } else {
            // Local files go through compression and upload. uploadImages then runs the same three
            // branches with the server's returned links.
            compressImages(message.getStringList());
        }
    }

    /**
     * 用于压缩多图
     */
    private void compressImages(List<String> filePaths) {

        // Shared by every compression callback of this call. The upload starts only once the
        // number of parts equals the number of input paths, and the parts are appended in the
        // order compressions finish.
        List<MultipartBody.Part> parts = new ArrayList<>();

        for (int i = 0; i < filePaths.size(); i++) {
            final File file = new File(filePaths.get(i));
            //图片进行拼接上传
            Luban.with(mContext)
                    .load(file)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returning false skips compression for empty paths and for paths
                            // ending in .gif in any letter case.
                            return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File compressedFile) {
                            //二次处理之后得到最终的压缩文件地址  可上传服务器
                            RequestBody body = RequestBody.create(MediaType.parse("image/png"), compressedFile);
                            // Each file is sent under the form field "file", named after the
                            // compressed file, with an image/png body type.
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", compressedFile.getName(), body);
                            parts.add(part);
                            //上传，结果回来后展示并记录
                            if (parts.size() == filePaths.size()) {
                                uploadImages(parts);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // This reports the error, and no part is added for this file.
                            DialogUtils.msg(mContext, "压缩失败");
                        }
                    }).launch();
        }
    }

    /**
     * Sends all parts in one request, and the server replies with a list of image links. These are
     * applied by sourceType exactly as onMessage applies http links.
     */
    private void uploadImages(List<MultipartBody.Part> list) {
        RequestUtil.uploadImage(mContext, list, new SubscriberObserver<List<String>>(mContext) {
            @Override
            public void onSuccess(List<String> listInfo, String message) {
                if ("cover".equals(sourceType)) {
                    // The cover view is stretched to MATCH_PARENT in both directions before
                    // loading, so the chosen image fills its container.
                    ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mIvCover.setLayoutParams(layoutParams);
                    coverImage = listInfo.get(0);
                    ImageUtils.loadImage(mContext, coverImage, mIvCover);
                } else if ("photo".equals(sourceType)) {
                    for (int i = 0; i < listInfo.size(); i++) {
                        EssayAddContentBean bean = new EssayAddContentBean();
                        bean.setContentType(1);
                        bean.setPath(listInfo.get(i));
                        addContentBeans.add(currentPosition + i + 1, bean);
                    }
                    essayTitleAdapter.notifyDataSetChanged();
                } else if ("editPhoto".equals(sourceType)) {
                    // Replaces only the first returned link into the block at currentPosition.
                    addContentBeans.get(currentPosition).setPath((listInfo.get(0)));
                    essayTitleAdapter.notifyItemChanged(currentPosition);
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits photo messages to the activity's
        // lifetime.
        EventBus.getDefault().register(this);//订阅消息
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//取消订阅
    }

    @Override
    protected void initView(Bundle bundle) {
        // The adapters built in setData wrap these same list instances. Later changes to the lists
        // followed by a notify call therefore show up in the views.
        stringList = new ArrayList<>();
        addContentBeans = new ArrayList<>();
        topicIds = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();

        // The instanceof test also fails for a missing extra, so squareWorksDetailBean stays null
        // and the screen starts empty.
        if (getIntent().getSerializableExtra("data") instanceof SquareWorksDetailBean) {
            squareWorksDetailBean = (SquareWorksDetailBean) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_essay;
    }

    @Override
    protected void setData() {
        super.setData();

        // This relies on the lists created in initView and on squareWorksDetailBean read in
        // initData.
        photoTopicAdapter = new ReleasePhotoTopicAdapter(R.layout.item_topic_layout, stringList);
        mRvTopic.setAdapter(photoTopicAdapter);

        essayTitleAdapter = new ReleaseEssayContentAdapter(mContext, R.layout.item_releaseessay_content, addContentBeans);
        mRvContent.setAdapter(essayTitleAdapter);

        //数据传递过来 进行处理
        if (squareWorksDetailBean != null) {
            // A nonzero editId switches the release button to the edit request.
            editId = squareWorksDetailBean.getId();
            coverImage = squareWorksDetailBean.getCover_img();
            ImageUtils.loadImage(mContext, coverImage, mIvCover);
            List<String> topics = squareWorksDetailBean.getTag_list();
            for (int i = 0; i < topics.size(); i++) {
                stringList.add(topics.get(i));
            }

            // The tag ids are copied index by index after the tag names, so the two topic lists
            // stay parallel. Integer.parseInt throws NumberFormatException on a non-numeric id.
            List<String> ids = squareWorksDetailBean.getTag_id_list();
            for (int i = 0; i < ids.size(); i++) {
                topicIds.add(Integer.parseInt(ids.get(i)));
            }

            String title = squareWorksDetailBean.getPc_title();
            mEtTitle.setText(title);

            // plaza_cont holds the same JSON array format that contentEdit and releaseEssay build.
            // Gson parses it into typed beans through the TypeToken.
            String contentString = squareWorksDetailBean.getPlaza_cont();
            Type contentType=new TypeToken<List<EssayDetailContentBean>>(){}.getType();
            List<EssayDetailContentBean> contentBeans = new Gson().fromJson(contentString, contentType);

            for (int i = 0; i < contentBeans.size(); i++) {
                EssayAddContentBean contentBean=new EssayAddContentBean();
                int type = contentBeans.get(i).getType();
                // Each stored type is mapped back into the matching field. Concatenating with ""
                // turns the content into a String. A type other than 0, 1 or 2 is still added, but
                // with no field set.
                if(type==0){
                    contentBean.setContentType(type);
                    contentBean.setText(""+contentBeans.get(i).getContent());
                }else if(type==1){
                    contentBean.setContentType(type);
                    contentBean.setPath(""+contentBeans.get(i).getContent());
                }else if(type==2){
                    contentBean.setContentType(type);
                    contentBean.setTitle(""+contentBeans.get(i).getContent());
                }
                addContentBeans.add(contentBean);
            }
        }
    }

    /**
     * 保存用户编辑以后的内容
     */
    private void contentEdit() {
        /**
         * type=0為文本，type=1為圖片url，type=2為標題
         * "type":圖片--1
         * "content",path
         * 标题---2
         * "content" title
         * content":[{"type":0,"content":"喜爱荷花，满清池一寸红心无处看，蜻蜓低轩，细细展罗裙"},{"type":2,"content":"荷花"},
         * {"type":1,"content":"/static/square/img/9.png"},{"type":0,"content":"爱恋"}]
         */

        //拿到集合里面的数据 按照内容分类 保存成json
        String content;
        JsonArray jsonArrays = new JsonArray();
        // The checks run in a fixed order: content, then cover, then title. The first failing
        // check shows its message and stops.
        if (addContentBeans.size() == 0) {
                DialogUtils.msg(mContext, "请添加文章内容");
                return;
            }
        for (int i = 0; i < addContentBeans.size(); i++) {
            EssayAddContentBean bean = addContentBeans.get(i);
            JsonObject jsonObject = new JsonObject();
            // The type is always written. The content key takes the text, the path or the title
            // depending on the type, and a block of any other type gets no content key.
            jsonObject.addProperty("type", bean.getContentType());
            if (bean.getContentType() == 0) {
                jsonObject.addProperty("content", bean.getText());
            } else if (bean.getContentType() == 1) {
                jsonObject.addProperty("content", bean.getPath());
            } else if (bean.getContentType() == 2) {
                jsonObject.addProperty("content", bean.getTitle());
            }
            jsonArrays.add(jsonObject);
        }
        content = jsonArrays.toString();

        ReleaseRequestBean releaseRequestBean = new ReleaseRequestBean();
        if (coverImage.length() != 0) {
            releaseRequestBean.setCoverImg(coverImage);
        } else {
            DialogUtils.msg(mContext, "请选择封面");
            return;
        }
        releaseRequestBean.setPcType(2);
        // Carries editId so the server knows which existing post to update.
        releaseRequestBean.setId(editId);
        releaseRequestBean.setTopicArr(topicIds);
        if (mEtTitle.getText().toString().length() != 0) {
            releaseRequestBean.setPcTitle(mEtTitle.getText().toString());
        } else {
            DialogUtils.msg(mContext, "请输入标题");
            return;
        }
        releaseRequestBean.setPlazaCont(content);
        // The same bean shape as releaseEssay is signed, but for the PLAZA_PUSH_EDIT endpoint.
        RequestBody body = ToolUtils.dataSign(releaseRequestBean, ApiConstant.PLAZA_PUSH_EDIT);

        RequestUtil.contentEdit(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String listInfo, String message) {

                // Closes the first ReleaseSelectActivity found among the tracked activities, so it
                // does not remain after this screen finishes.
                for (Activity activity : MyApplication.activityList) {
                    if (activity instanceof ReleaseSelectActivity) {
                        mApp.quitActivity(activity, true);
                        break;
                    }
                }
                DialogUtils.msg(mContext, message);
                // Subscribers to the "refreash" string event can reload. Result 200 is set for the
                // activity that started this one.
                EventBus.getDefault().post("refreash");
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }


    @Override
    protected void setListener() {
        super.setListener();

        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Over 40 characters, the text is cut to its first 40 and the cursor moves to the
                // end. Calling setText fires the watcher again, but the length is then 40, so it
                // does not repeat. For example, pasting 45 characters keeps the first 40.
                if (s.toString().length() > 40) {
                    mEtTitle.setText(s.toString().substring(0, 40));
                    mEtTitle.setSelection(40);
                    DialogUtils.msg(mContext, "最多输入40字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        photoTopicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.iv_topic_delete:
                        // Removes from both topic lists at the same index to keep them parallel.
                        stringList.remove(position);
                        topicIds.remove(position);
                        photoTopicAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_topic_content:
                        // Remembers which topic was tapped, so result 101 replaces that one.
                        selectPosition = position;
                        IntentUtils.showIntent(mContext, TopicActivity.class, 101);
                        break;
                }
            }
        });

        essayTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //最底下的富文本的编辑按钮
                currentPosition = position;
                switch (view.getId()) {
                    case R.id.tv_releaseEssay_addText:
                        currentPosition = position;
                        // Clears the row's inline add flag before opening the editor. The result
                        // with code 102 then inserts the block after this row.
                        addContentBeans.get(position).setAdd(false);
                        essayTitleAdapter.notifyItemChanged(position);
                        IntentUtils.showIntent(mContext, EssayEditTextActivity.class, new String[]{"addType"}, new String[]{"text"}, 102);
                        break;
                    case R.id.tv_releaseEssay_addTitle:
                        currentPosition = position;
                        addContentBeans.get(position).setAdd(false);
                        essayTitleAdapter.notifyItemChanged(position);
                        IntentUtils.showIntent(mContext, EssayEditTextActivity.class, new String[]{"addType"}, new String[]{"title"}, 103);
                        break;
                    case R.id.tv_releaseEssay_addPhoto:
                        currentPosition = position;
                        sourceType = "photo";
                        addContentBeans.get(position).setAdd(false);
                        essayTitleAdapter.notifyItemChanged(position);
                        IntentUtils.showIntent(mContext, ReleaseSelectPhotoActivity.class, new String[]{"selectSum"}, new String[]{"-2"});
                        break;
                    case R.id.iv_releaseEssay_add:
                        // Only the tapped row keeps its inline add flag. All others are cleared,
                        // and the bottom add panel is closed.
                        mIvAdd.setVisibility(View.VISIBLE);
                        mAddContentLayout.setVisibility(View.GONE);
                        for (int i = 0; i < addContentBeans.size(); i++) {
                            addContentBeans.get(i).setAdd(false);
                        }
                        addContentBeans.get(position).setAdd(true);
                        essayTitleAdapter.notifyDataSetChanged();
                        break;

                    // Text and heading blocks open the editor with their current value under codes
                    // 104 and 105. Image blocks instead rely on sourceType "editPhoto" and the
                    // EventBus photo message, using currentPosition set above.
                    case R.id.iv_releaseEssay_editor:
                        EssayAddContentBean bean = addContentBeans.get(position);
                        if (bean.getContentType() == 0) {
                            IntentUtils.showIntent(mContext, EssayEditTextActivity.class, new String[]{"addType", "textContent"}, new String[]{"text", bean.getText()}, 104);
                        } else if (bean.getContentType() == 1) {
                            sourceType = "editPhoto";
                            IntentUtils.showIntent(mContext, ReleaseSelectPhotoActivity.class, new String[]{"selectSum"}, new String[]{"1"});
                        } else if (bean.getContentType() == 2) {
                            IntentUtils.showIntent(mContext, EssayEditTextActivity.class, new String[]{"addType", "textContent"}, new String[]{"title", bean.getTitle()}, 105);
                        }
                        break;
                    case R.id.iv_releaseEssay_delete:
                        // Only the list and adapter are changed here. currentPosition keeps its
                        // value.
                        addContentBeans.remove(position);
                        essayTitleAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });

    }

    @OnClick({R.id.iv_releaseEssay_back, R.id.iv_releaseEssay_cover,
            R.id.tv_releaseEssay_topic, R.id.tv_releaseEssay_addPhoto,
            R.id.tv_releaseEssay_addTitle, R.id.iv_releaseEssay_add,
            R.id.tv_releaseEssay_addText, R.id.iv_releaseEssay_release})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_releaseEssay_back:
                finish();
                break;
            case R.id.iv_releaseEssay_cover:
                sourceType = "cover";
                IntentUtils.showIntent(mContext, ReleaseSelectPhotoActivity.class, new String[]{"selectSum"}, new String[]{"1"});
                break;
            case R.id.tv_releaseEssay_topic:
                // Counts the topic views the RecyclerView currently holds. At two, the picker is
                // not opened.
                if (mRvTopic.getChildCount() == 2) {
                    Toast.makeText(mContext, "最多可选择两个话题", Toast.LENGTH_SHORT).show();
                } else {
                    IntentUtils.showIntent(mContext, TopicActivity.class, 100);
                }
                break;
            case R.id.tv_releaseEssay_addPhoto:
                // Resetting to -1 before opening the picker makes the returned photos go to the
                // start of the list.
                currentPosition = -1;
                sourceType = "photo";
                IntentUtils.showIntent(mContext, ReleaseSelectPhotoActivity.class, new String[]{"selectSum"}, new String[]{"-2"});
                mIvAdd.setVisibility(View.VISIBLE);
                mAddContentLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_releaseEssay_addTitle:
                currentPosition = -1;
                IntentUtils.showIntent(mContext, EssayEditTextActivity.class, new String[]{"addType"}, new String[]{"title"}, 103);
                mIvAdd.setVisibility(View.VISIBLE);
                mAddContentLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_releaseEssay_addText:
                currentPosition = -1;
                IntentUtils.showIntent(mContext, EssayEditTextActivity.class, new String[]{"addType"}, new String[]{"text"}, 102);
                mIvAdd.setVisibility(View.VISIBLE);
                mAddContentLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_releaseEssay_add:
                // Opening the bottom panel hides the notice, swaps the add icon for the panel, and
                // clears every row's inline add flag.
                mNoticeLayout.setVisibility(View.GONE);
                mIvAdd.setVisibility(View.GONE);
                mAddContentLayout.setVisibility(View.VISIBLE);
                for (EssayAddContentBean bean : addContentBeans) {
                    bean.setAdd(false);
                }
                essayTitleAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_releaseEssay_release:
                //点击保存和发布的时候去做判断 走不同的流程
                if (editId != -1) {
                    contentEdit();
                } else {
                    releaseEssay();
                }
                break;
        }
    }

    /**
     * 提交上传的文章内容
     */
    private void releaseEssay() {

        /**
         * type=0為文本，type=1為圖片url，type=2為標題
         * "type":圖片--1
         * "content",path
         * 标题---2
         * "content" title
         * content":[{"type":0,"content":"喜爱荷花，满清池一寸红心无处看，蜻蜓低轩，细细展罗裙"},{"type":2,"content":"荷花"},
         * {"type":1,"content":"/static/square/img/9.png"},{"type":0,"content":"爱恋"}]
         */

        //拿到集合里面的数据 按照内容分类 保存成json
        String content;
        JsonArray jsonArrays = new JsonArray();
        if (addContentBeans.size() == 0) {
                DialogUtils.msg(mContext, "请添加文章内容");
                return;
            }
        for (int i = 0; i < addContentBeans.size(); i++) {
            EssayAddContentBean bean = addContentBeans.get(i);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("type", bean.getContentType());
            if (bean.getContentType() == 0) {
                jsonObject.addProperty("content", bean.getText());
            } else if (bean.getContentType() == 1) {
                jsonObject.addProperty("content", bean.getPath());
            } else if (bean.getContentType() == 2) {
                jsonObject.addProperty("content", bean.getTitle());
            }
            jsonArrays.add(jsonObject);
        }
        content = jsonArrays.toString();

        ReleaseRequestBean releaseRequestBean = new ReleaseRequestBean();
        if (coverImage.length() != 0) {
            releaseRequestBean.setCoverImg(coverImage);
        } else {
            DialogUtils.msg(mContext, "请选择封面");
            return;
        }
        releaseRequestBean.setPcType(2);
        releaseRequestBean.setTopicArr(topicIds);
        if (mEtTitle.getText().toString().length() != 0) {
            releaseRequestBean.setPcTitle(mEtTitle.getText().toString());
        } else {
            DialogUtils.msg(mContext, "请输入标题");
            return;
        }
        releaseRequestBean.setPlazaCont(content);
        RequestBody body = ToolUtils.dataSign(releaseRequestBean, ApiConstant.PLAZA_PUSH);

        RequestUtil.releaseEssayPhoto(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String listInfo, String message) {

                for (Activity activity : MyApplication.activityList) {
                    if (activity instanceof ReleaseSelectActivity) {
                        mApp.quitActivity(activity, true);
                        break;
                    }
                }
                DialogUtils.msg(mContext, "发布成功");
                finish();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 200 is handled. Codes 104 and 105 replace text in the block at
        // currentPosition. Codes 102 and 103 insert a new block at currentPosition + 1. Any other
        // code is treated as a topic result.
        if (resultCode == 200) {
            if (requestCode == 104) {
                String content = data.getStringExtra("essayText");
                addContentBeans.get(currentPosition).setText(content);
                essayTitleAdapter.notifyItemChanged(currentPosition);
            } else if (requestCode == 105) {
                String content = data.getStringExtra("essayText");
                addContentBeans.get(currentPosition).setTitle(content);
                essayTitleAdapter.notifyItemChanged(currentPosition);
            } else if (requestCode == 102) {
                String content = data.getStringExtra("essayText");
                EssayAddContentBean bean = new EssayAddContentBean();
                bean.setContentType(0);
                bean.setText(content);
                // With currentPosition -1, from the bottom panel, the new text lands at index 0.
                // From row 3, it lands at index 4.
                addContentBeans.add(currentPosition + 1, bean);
                essayTitleAdapter.notifyItemInserted(currentPosition + 1);
            } else if (requestCode == 103) {
                String content = data.getStringExtra("essayText");
                EssayAddContentBean bean = new EssayAddContentBean();
                bean.setContentType(2);
                bean.setTitle(content);
                addContentBeans.add(currentPosition + 1, bean);
                essayTitleAdapter.notifyItemInserted(currentPosition + 1);
            } else {
                String topicString = data.getStringExtra("topic");
                // The id defaults to 0 when the result carries none. An empty or missing topic
                // name is ignored.
                int topicId = data.getIntExtra("id", 0);
                if (topicString != null && topicString.length() > 0) {
                    // A name already in the list is rejected for both adding and replacing,
                    // including replacing a topic with itself.
                    if (stringList.contains(topicString)) {
                        Toast.makeText(mContext, "重复选择该话题", Toast.LENGTH_SHORT).show();
                    } else if (requestCode == 100) {
                        mRvTopic.setVisibility(View.VISIBLE);
                        stringList.add(topicString);
                        topicIds.add(topicId);
                        photoTopicAdapter.notifyDataSetChanged();
                    } else if (requestCode == 101) {
                        // Removing and then inserting at selectPosition keeps the replaced topic
                        // in the same slot. For example, replacing index 1 leaves index 0
                        // untouched, and both parallel lists are updated alike.
                        stringList.remove(selectPosition);
                        stringList.add(selectPosition, topicString);
                        topicIds.remove(selectPosition);
                        topicIds.add(selectPosition, topicId);
                        photoTopicAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
