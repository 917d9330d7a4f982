/*
 * Shows one plaza post in detail: its header, a body built from typed blocks, paged comments with
 * nested replies, and actions to like, follow, share, edit, delete and report it. initData starts
 * three requests (view log, first comment page, post detail), and the detail response fills the
 * header and supplies worksId, addId, isPraise and pc_type for the later actions. Popups and the
 * share sheet reach this screen through String events on the default EventBus. In onMessage, fixed
 * strings pick an action and any other string is sent as comment text, using sourceType,
 * replyPosition, hierarchyId and observerObjId as captured at the last click. Leaving, deleting or
 * reloading after an edit posts MessageEvents so other screens can sync their copy.
 */
package com.drarevan.iaphoto.square;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoBrowseActivity;
import com.drarevan.iaphoto.activity2.UserHomePageActivity;
import com.drarevan.iaphoto.appointment.camerist.CameristCommentAdapter;
import com.drarevan.iaphoto.appointment.custom.ReleaseCommentPopupwWindow;
import com.drarevan.iaphoto.appointment.custom.SharePopupWindow;
import com.drarevan.iaphoto.appointment.goodsdetail.ReportActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.adapter.EssayDetailContentAdapter;
import com.drarevan.iaphoto.square.bean.CommentInfoBean;
import com.drarevan.iaphoto.square.bean.CommentInfoListBean;
import com.drarevan.iaphoto.square.bean.CommentReplyInfoBean;
import com.drarevan.iaphoto.square.bean.CommentReplyRequestBean;
import com.drarevan.iaphoto.square.bean.EssayDetailContentBean;
import com.drarevan.iaphoto.square.bean.SquareWorksDetailBean;
import com.drarevan.iaphoto.square.release.ReleaseEssayActivity;
import com.drarevan.iaphoto.square.release.ReleasePhotoActivity;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;
import com.youth.banner.util.BannerUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquareEssayDetailActivity extends BaseActivity {
    @BindView(R.id.tv_essayDetail_title)
    TextView mTitle;
    @BindView(R.id.tv_essayDetail_time)
    TextView mTime;
    @BindView(R.id.ll_essayDetail_topicLayout)
    LinearLayout mTopicLayout;
    @BindView(R.id.tv_essayDetail_hotComment)
    TextView mHotComment;
    @BindView(R.id.rv_essayDetail_comment)
    RecyclerView mRvComment;
    @BindView(R.id.tv_comment_commentSum)
    TextView mCommentSum;
    @BindView(R.id.tv_comment_like)
    TextView mLikeSum;
    @BindView(R.id.tv_squarePhoto_name)
    TextView mUserName;
    @BindView(R.id.rv_essayDetail_releaseContent)
    RecyclerView mRvReleaseContent;
    @BindView(R.id.srl_essayDetail_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.iv_squarePhoto_head)
    ImageView mUserHead;
    @BindView(R.id.tv_squarePhoto_attention)
    TextView mAttention;
    @BindView(R.id.rl_rssayDetail_layout)
    RelativeLayout mLayout;
    /**
     * Index in commentInfoListBeans of the comment a reply is aimed at. It is set on each reply
     * click and read when the reply succeeds, to pick the row whose reply_list receives the new
     * entry.
     */
    private int replyPosition;
    private List<EssayDetailContentBean> detailContentBeans;
    private CameristCommentAdapter commentAdapter;
    private EssayDetailContentAdapter contentAdapter;
    private ReleaseCommentPopupwWindow popupwWindow;
    /**
     * Backing list of top-level comments, handed to commentAdapter by reference in setData, so
     * every add, insert or clear on it must be followed by a notify call on that adapter.
     */
    private List<CommentInfoListBean> commentInfoListBeans;
    /**
     * replyPages holds the page count from the latest reply query and stays -1 until one succeeds.
     * dataTotal is the list size just before a comment page is appended and serves as the insert
     * offset.
     */
    private int replyPages = -1, dataTotal;
    private int replyCurrentPage = 1;
    /**
     * Last reply page fetched for each comment, so repeated taps on one comment's reply control
     * walk forward through pages instead of asking for page 1 again.
     */
    private Map<CommentInfoListBean, Integer> replyPagesLoaded = new HashMap<>();
    private int commentSum;
    /**
     * One-based page of top-level comments; both this and totalPage are overwritten from each
     * successful response.
     */
    private int currentPage;
    private int totalPage;
    private int addId;
    /**
     * Post key from the launching intent, sent as keyId or prodId for the detail, comment and
     * view-log requests. The numeric worksId from the detail response is what comment posts, reply
     * queries, likes and delete send.
     */
    private String id;
    private SquareWorksDetailBean mSquareWorksDetailBean;
    /**
     * 1 when the user has liked the post, 0 otherwise. It picks the like request type and flips
     * after each successful toggle.
     */
    private int isPraise;
    private int worksId;
    private SharePopupWindow sharePopupWindow;
    private String storeName;
    private String photoPath;
    private String goodsName;
    private String goodsPrice;
    private int isSelf;
    private WechatUtils wechatUtils;
    /**
     * Post kind from the detail response: 1 opens the photo editor on "edit", 2 opens the essay
     * editor.
     */
    private int pc_type;
    private LoadingUtils loading;
    /**
     * Set when an editor returns with result 200; from then on every detail load also broadcasts
     * the refreshed bean.
     */
    private boolean isEdit = false;
    private int praiseSum;
    /**
     * Reply target of the open comment popup: "comment" for a new top-level comment, "reply" for a
     * reply to a comment, "itemReply" for a reply to a reply shown inside a comment.
     */
    private String sourceType="";
    private String byReplyName;
    /**
     * hierarchyId and observerObjId are copied from the clicked comment or reply, and commentReply
     * sends them for the reply targets but not for "comment".
     */
    private int hierarchyId;
    private int observerObjId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_square_essay_detail;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        mCommentSum.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy; while registered, onMessage
        // gets every String posted to the default bus, delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops delivery to a destroyed activity and drops the bus's reference to
        // it.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String message) {
        // Fixed strings select an action and anything unmatched is sent as comment text, so the
        // empty branches still matter: they keep those strings from being posted as comments.
        if ("report".equals(message)) {
            {
                try{
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    // The report screen gets the intent key plus the author name and cover image
                    // taken from the detail response.
                    intent.putExtra("id", id);
                    intent.putExtra("storeName", storeName);
                    intent.putExtra("photoPath", photoPath);
                    intent.putExtra("goodsName", goodsName);
                    intent.putExtra("goodsPrice", goodsPrice);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        } else if ("edit".equals(message)) {
            if (pc_type == 1) {
                // Request code 101 lets onActivityResult recognise the return from either editor
                // and reload the detail.
                IntentUtils.showIntent(mContext, ReleasePhotoActivity.class, "data", mSquareWorksDetailBean, 101);
            } else if (pc_type == 2) {
                IntentUtils.showIntent(mContext, ReleaseEssayActivity.class, "data", mSquareWorksDetailBean, 101);
            }
        } else if ("delete".equals(message)) {
            // worksId is filled by the detail response and is 0 before it arrives.
            plazeDelete(worksId);
        } else if ("refreash".equals(message)) {

        } else if ("praise".equals(message)) {

        } else if ("wechat".equals(message)) {
            // Both share targets use the same call; the last argument is 0 here and 1 for
            // "moments", and that is the only difference.
            wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                    mSquareWorksDetailBean.getPc_title(),
                    mSquareWorksDetailBean.getShare_url(),
                    mSquareWorksDetailBean.getMemo(),
                    0);
        } else if ("moments".equals(message)) {
            wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                    mSquareWorksDetailBean.getPc_title(),
                    mSquareWorksDetailBean.getShare_url(),
                    mSquareWorksDetailBean.getMemo(),
                    1);
        } else if ("plazeDelete".equals(message)) {
        } else {
            // Any other string is taken as the text typed into the comment popup.
            commentReply(message);
        }
        // The share sheet is closed after every message, whichever branch ran.
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
        }

    }

    /**
     * Sends a signed delete request for the post. On success it posts a "plazeDelete" MessageEvent
     * carrying the id so other screens can drop the item, then closes this screen. The parameter
     * hides the String field id, and the event carries the worksId field.
     */
    public void plazeDelete(int id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);

        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.PLAZA_PUSH_DEL);
        RequestUtil.plazaDelete(mContext, body, new SubscriberObserver<String>(mContext) {


            @Override
            public void onSuccess(String s, String msg) {

                MessageEvent messageEvent = new MessageEvent("plazeDelete");
                JSONObject jsonObject = new JSONObject();
                messageEvent.setObject(jsonObject);
                jsonObject.put("id", worksId);
                EventBus.getDefault().post(messageEvent);
                SquareEssayDetailActivity.this.finish();
            }

            @Override
            public void onFailure(Throwable error, String msg) {
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void commentReply(String content) {
        // observerType 2 is the same value the comment and reply queries send. isObserver is 1 for
        // top-level comments and direct replies and 2 for a reply to a reply, and the reply
        // targets also carry the captured hierarchy and object ids.
        CommentReplyRequestBean commentReplyRequestBean = new CommentReplyRequestBean();
        commentReplyRequestBean.setProdId(worksId);
        commentReplyRequestBean.setObserverCont(content);
        commentReplyRequestBean.setObserverType(2);

        if ("comment".equals(sourceType)) {
            commentReplyRequestBean.setIsObserver(1);
        } else {
            if ("reply".equals(sourceType)) {
                commentReplyRequestBean.setIsObserver(1);
            } else if ("itemReply".equals(sourceType)) {
                commentReplyRequestBean.setIsObserver(2);
            }
            commentReplyRequestBean.setHierarchyId(hierarchyId);
            commentReplyRequestBean.setObserverObjId(observerObjId);
        }

        RequestBody body = ToolUtils.dataSign(commentReplyRequestBean, ApiConstant.COMMENT_INFO_ADD);
        RequestUtil.commentReply(mContext, body, new SubscriberObserver<CommentInfoListBean>(mContext) {


            @Override
            public void onSuccess(CommentInfoListBean commentInfoListBean, String msg) {
                // The count is raised locally instead of being fetched again: 12 becomes 13 in
                // both the header and the bottom-bar label.
                commentSum++;
                mHotComment.setText("热门评论(共" + commentSum + "条)");
                mCommentSum.setText("" + commentSum);
                if ("comment".equals(sourceType)) {
                    if (commentInfoListBean != null) {
                        // A new top-level comment is shown first, at index 0.
                        commentInfoListBeans.add(0, commentInfoListBean);
                        commentAdapter.notifyItemInserted(0);
                    }
                } else {
                    if (commentInfoListBean != null) {
                        // A reply is appended to the end of the target comment's reply_list, and a
                        // list is created if there is none. The whole row is rebound with
                        // notifyItemChanged because the replies render inside it.
                        if (commentInfoListBeans.get(replyPosition).getReply_list() != null) {
                            List<CommentInfoListBean> reply_list = commentInfoListBeans.get(replyPosition).getReply_list();
                            reply_list.add(reply_list.size(), commentInfoListBean);
                            commentAdapter.notifyItemChanged(replyPosition);
                        } else {
                            List<CommentInfoListBean> replay_list = new ArrayList<>();
                            replay_list.add(commentInfoListBean);
                            commentInfoListBeans.get(replyPosition).setReply_list(replay_list);
                            commentAdapter.notifyItemChanged(replyPosition);
                        }
                    }
                }

                // The popup is closed only on success, so the typed text stays on screen after a
                // failure.
                if (popupwWindow != null && popupwWindow.isShowing()) {
                    popupwWindow.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable error, String msg) {
                DialogUtils.msg(mContext, msg);
            }


        });
    }

    /**
     * Logs a view of this post with param_type 1 and the intent key; both callbacks are empty, so
     * the result is ignored.
     */
    private void browseCount() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId", id);
        jsonObject.addProperty("param_type", 1);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.USER_BROWSE_LOG);
        RequestUtil.browseCount(mContext, body, new SubscriberObserver<String>(mContext) {


            @Override
            public void onSuccess(String s, String msg) {
            }

            @Override
            public void onFailure(Throwable error, String msg) {
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        // The list must exist before setData hands it to the adapter and before a comment response
        // appends to it.
        commentInfoListBeans=new ArrayList<>();
        id = getIntent().getStringExtra("id");
        wechatUtils = new WechatUtils(mContext);
        currentPage = 1;
        browseCount();
        getCommmentInfo();
        // Pull-to-refresh is turned off, so only load-more drives comment paging.
        mRefresh.setEnableRefresh(false);
        // The loading dialog is dismissed when the detail request succeeds or fails.
        loading = LoadingUtils.create(mContext).show();
        getSquareWorksDetail();
    }
    /**
     * Requests page currentPage of comments, 10 per page. Page 1 replaces the list and later pages
     * append. For example, with 10 items shown and page 2 returning 10, dataTotal is 10 and the
     * adapter is told that 10 rows were inserted starting at index 10.
     */
    private void getCommmentInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("observerType", 2);
        jsonObject.addProperty("pageNum", currentPage);
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("prodId", id);


        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.COMMENT_INFO_QUERY);
        RequestUtil.getCommentInfo(mContext, requestBody, new SubscriberObserver<CommentInfoBean>(mContext) {


            @Override
            public void onSuccess(CommentInfoBean commentInfoBean, String msg) {
                // finishLoadMore runs in both callbacks, so the footer spinner stops whatever the
                // result.
                mRefresh.finishLoadMore();
                if (currentPage == 1) {
                    commentInfoListBeans.clear();
                }
                if (commentInfoBean != null) {
                    if (commentInfoBean.getList() != null) {
                        currentPage = commentInfoBean.getPageNum();
                        totalPage = commentInfoBean.getPages();
                        dataTotal = commentInfoListBeans.size();
                        commentInfoListBeans.addAll(dataTotal, commentInfoBean.getList());
                        commentAdapter.notifyItemRangeInserted(dataTotal, commentInfoBean.getList().size());
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String msg) {
                mRefresh.finishLoadMore();
                // Rolls the page back after a failure: a failed page 3 resets currentPage to 2, so
                // the next load-more asks for page 3 again, and page 1 never goes below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                DialogUtils.msg(mContext, msg);
            }
        });
    }
    @Override
    protected void setData() {
        super.setData();
        // The adapter wraps the same list instance that the requests modify.
        commentAdapter = new CameristCommentAdapter(mContext, R.layout.comment_item_reponse, commentInfoListBeans);
        mRvComment.setAdapter(commentAdapter);
    }


    @Override
    protected void setListener() {
        super.setListener();
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances only while pages remain. With totalPage 3, currentPage 2 loads page 3,
                // and at 3 the footer shows no more data. totalPage is 0 until the first response,
                // so a load-more before then also reports no more data.
                if (currentPage < totalPage) {
                    currentPage++;
                    getCommmentInfo();
                } else {
                    mRefresh.setNoMoreData(true);
                    mRefresh.finishLoadMore();
                }

            }
        });

        commentAdapter.setCommentReplyItemListener(new CameristCommentAdapter.CommentReplyItemListener() {


            @Override
            public void onCommentReplyItem(int position, int itemPosition) {
                // Tapping a nested reply records the parent row, the reply author's name, its
                // hierarchy id and its own id, then opens the popup as "itemReply".
                replyPosition = position;
                CommentInfoListBean listBean = commentInfoListBeans.get(position).getReply_list().get(itemPosition);
                byReplyName = listBean.getNick_name();
                hierarchyId = listBean.getHierarchy_id();
                observerObjId = listBean.getId();
                sourceType = "itemReply";
                replyCommentPopup(sourceType);
            }
        });

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Loads the next page of replies for the tapped comment and appends it under that
                // comment.
                CommentInfoListBean comment = commentInfoListBeans.get(position);
                JsonObject jsonObject = new JsonObject();
                // Each comment keeps the last reply page it loaded, so its first click asks for
                // page 1 and later clicks ask for the page after it.
                Integer loaded = replyPagesLoaded.get(comment);
                replyCurrentPage = loaded == null ? 1 : loaded + 1;
                jsonObject.addProperty("hierarchyId", comment.getHierarchy_id());
                jsonObject.addProperty("observerType", 2);
                jsonObject.addProperty("pageNum", replyCurrentPage);
                jsonObject.addProperty("pageSize", 10);
                jsonObject.addProperty("prodId", worksId);
                // The comment's reply_list must be non-empty here, because the id of its first
                // reply is sent as unKeyId.
                jsonObject.addProperty("unKeyId", commentInfoListBeans.get(position).getReply_list().get(0).getId());

                RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.REPLY_INFO_QUERY);
                RequestUtil.getCommentReplyInfo(mContext, body, new SubscriberObserver<CommentReplyInfoBean>(mContext) {


                    @Override
                    public void onSuccess(CommentReplyInfoBean commentReplyInfoBean, String msg) {
                        if (commentReplyInfoBean != null && commentReplyInfoBean.getList() != null) {
                            // The server's page number is stored per comment, and reply_num_status
                            // is 1 while pages remain. With 3 pages, loading page 1 gives 1;
                            // loading page 3 gives 0.
                            replyCurrentPage = commentReplyInfoBean.getPageNum();
                            replyPages = commentReplyInfoBean.getPages();
                            replyPagesLoaded.put(comment, replyCurrentPage);
                            List<CommentInfoListBean> replayList = commentInfoListBeans.get(position).getReply_list();
                            replayList.addAll(replayList.size(), commentReplyInfoBean.getList());
                            if (replyPages > replyCurrentPage) {
                                commentInfoListBeans.get(position).setReply_num_status(1);
                            } else {
                                commentInfoListBeans.get(position).setReply_num_status(0);
                            }
                            commentAdapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        DialogUtils.msg(mContext, msg);
                    }
                });
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment row makes that comment itself the reply target, with
                // sourceType "reply".
                replyPosition = position;
                CommentInfoListBean listBean = commentInfoListBeans.get(position);
                byReplyName = listBean.getNick_name();
                hierarchyId = listBean.getHierarchy_id();
                observerObjId = listBean.getId();
                sourceType = "reply";
                replyCommentPopup(sourceType);
            }
        });
    }

    /**
     * Fetches the post by its intent key, once at start and again after a successful edit.
     */
    private void getSquareWorksDetail() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId", id);

        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.CONT_DETAILS);
        RequestUtil.getSquareContentDetail(mContext, body, new SubscriberObserver<SquareWorksDetailBean>(mContext) {


            @Override
            public void onSuccess(SquareWorksDetailBean squareWorksDetailBean, String msg) {
                // The loading dialog opened in initData is dismissed first in both callbacks.
                loading.dismiss();
                if (null != squareWorksDetailBean) {
                    mSquareWorksDetailBean = squareWorksDetailBean;
                    // The follow button shows only while is_focus_on is 0; attentionCancle hides
                    // it after a successful follow request.
                    if (squareWorksDetailBean.getIs_focus_on() == 0) {
                        mAttention.setVisibility(View.VISIBLE);
                    } else {
                        mAttention.setVisibility(View.GONE);
                    }
                    // These values serve later actions: addId opens the author's profile and
                    // follows them, praiseSum and isPraise feed the like toggle and the back
                    // event, worksId feeds the write requests, and storeName and photoPath become
                    // report extras.
                    addId = squareWorksDetailBean.getAdd_id();
                    praiseSum = squareWorksDetailBean.getPraise_num();
                    worksId = squareWorksDetailBean.getId();
                    storeName = squareWorksDetailBean.getNick_name();
                    photoPath = squareWorksDetailBean.getCover_img();
                    ImageUtils.loadRoundImage(mContext, squareWorksDetailBean.getHeadimgurl(), mUserHead);
                    isPraise = squareWorksDetailBean.getIs_praise();
                    mTitle.setText(squareWorksDetailBean.getPc_title());
                    if (squareWorksDetailBean.getRelease_time() != null) {
                        // release_time is a numeric string parsed to long before formatting; a
                        // non-numeric value throws NumberFormatException.
                        mTime.setText("发布于：" + ToolUtils.dateToStringhms(Long.parseLong(squareWorksDetailBean.getRelease_time())));
                    }
                    if (squareWorksDetailBean.getTag_list() != null) {
                        // Old tag chips are removed so a reload after an edit does not duplicate
                        // them. One shared params object gives each chip a 10dp right margin.
                        if (mTopicLayout.getChildCount() > 0)
                            mTopicLayout.removeAllViews();
                        mTopicLayout.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.rightMargin = ToolUtils.dipTopx(mContext, 10);
                        for (int i = 0; i < squareWorksDetailBean.getTag_list().size(); i++) {
                            TextView textView = new TextView(mContext);
                            textView.setText(squareWorksDetailBean.getTag_list().get(i));
                            textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_4dffa6_12));
                            textView.setPadding(BannerUtils.dp2px(12), 0, BannerUtils.dp2px(12), 0);
                            textView.setTextSize(12);
                            textView.setTextColor(mContext.getResources().getColor(R.color.CS_FFA639));
                            mTopicLayout.addView(textView, params);
                        }
                    }
                    commentSum = squareWorksDetailBean.getComment_num();
                    mHotComment.setText("热门评论(共" + commentSum + "条)");
                    mCommentSum.setText(commentSum + "");
                    // The liked icon is set only when is_praise is 1; otherwise the layout's own
                    // drawable stays.
                    if (squareWorksDetailBean.getIs_praise() == 1) {

                        Drawable drawableLeft = getResources().getDrawable( R.mipmap.icon_like);
                        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());

                        mLikeSum.setCompoundDrawables(drawableLeft, null, null, null);
                    }
                    mLikeSum.setText(squareWorksDetailBean.getPraise_num() + "");
                    mUserName.setText(squareWorksDetailBean.getNick_name());
                    setEssayContent(squareWorksDetailBean.getPlaza_cont());
                    pc_type = squareWorksDetailBean.getPc_type();
                    isSelf = squareWorksDetailBean.getIs_self_push();
                    if (isEdit) {
                        // After an edit, posts a "bean" MessageEvent holding a fastjson JSONObject
                        // copy of the refreshed bean, so other screens can update.
                        MessageEvent messageEvent = new MessageEvent("bean");
                        JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSON(mSquareWorksDetailBean).toString());
                        messageEvent.setObject(jsonObject);
                        EventBus.getDefault().post(messageEvent);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String msg) {
                loading.dismiss();
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    /**
     * plaza_cont is a JSON array of content blocks. Gson parses it into a local list that hides
     * the field of the same name, and each call builds a new adapter over that list.
     */
    private void setEssayContent(String plazeContent) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<EssayDetailContentBean>>() {
        }.getType();
        final List<EssayDetailContentBean> detailContentBeans = gson.fromJson(plazeContent, type);
        contentAdapter = new EssayDetailContentAdapter(mContext, R.layout.item_essaydetial_content, detailContentBeans);
        contentAdapter.setHasStableIds(true);
        mRvReleaseContent.setAdapter(contentAdapter);
        contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a block opens the photo browser over the type-1 blocks only, using each
                // block's content as the photo URL. The tapped block index becomes an image index
                // by matching content: for blocks [text, imgA, text, imgB], tapping index 3 builds
                // [A, B] and sends current 1.
                JsonArray array = new JsonArray();
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < detailContentBeans.size(); i++) {
                    if (detailContentBeans.get(i).getType() == 1) {
                        strings.add(detailContentBeans.get(i).getContent());
                    }
                }
                for (int i = 0; i < strings.size(); i++) {
                    if (detailContentBeans.get(position).getContent().equals(strings.get(i))) {
                        position = i;
                    }
                    // Each browser entry is marked not removable, uses group 0 and gives the same
                    // URL as both original and display photo.
                    JsonObject object = new JsonObject();
                    object.addProperty("canRemove", false);
                    object.addProperty("origPhotoUrl", strings.get(i));
                    object.addProperty("photoUrl", strings.get(i));
                    object.addProperty("photoGroupId", 0);
                    array.add(object);
                }
                String urlArray = array.toString();
                IntentUtils.showIntent(mContext, PhotoBrowseActivity.class
                        , new String[]{"title", "current", "dataList"}
                        , new String[]{"照片详情", String.valueOf(position), urlArray});
            }
        });
    }

    @OnClick({R.id.iv_squarePhoto_back, R.id.tv_comment_comment, R.id.tv_comment_commentSum, R.id.tv_comment_like, R.id.tv_squarePhoto_attention, R.id.iv_squarePhoto_share, R.id.iv_squarePhoto_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_squarePhoto_share:
                // The share sheet is built once and reused. It is shown at the bottom with the
                // window dimmed to 0.5, and the dim is reset to 1 on dismiss. Editing is offered
                // only when isSelf is 1.
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(mContext);
                }
                sharePopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                if (isSelf == 1) {
                    sharePopupWindow.setEdit(true);
                } else {
                    sharePopupWindow.setEdit(false);
                }
                sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1);
                    }
                });
                break;
            case R.id.tv_comment_comment:
                sourceType = "comment";
                replyCommentPopup(sourceType);
                break;
            case R.id.iv_squarePhoto_back:
                // The back icon posts a "parise" MessageEvent with the like state, id and count so
                // a list screen can sync, the same event onBackPressed sends.
                MessageEvent messageEvent = new MessageEvent("parise");
                JSONObject jsonObject = new JSONObject();
                messageEvent.setObject(jsonObject);
                jsonObject.put("praise", isPraise);
                jsonObject.put("id", worksId);
                jsonObject.put("num", praiseSum);
                EventBus.getDefault().post(messageEvent);
                finish();
                break;
            case R.id.iv_squarePhoto_head:
                // The author's addId is passed as the userId string.
                IntentUtils.showIntent(mContext, UserHomePageActivity.class, new String[]{"userId"},
                        new String[]{"" + addId});
                break;
            case R.id.tv_comment_like:
                contentPraise();
                break;
            case R.id.tv_squarePhoto_attention:
                attentionCancle();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code given to both editors; result 200 sets isEdit and reloads the
        // detail, which then broadcasts the new bean.
        if (requestCode == 101 && resultCode == 200) {
            isEdit = true;
            getSquareWorksDetail();
        }
    }

    /**
     * Builds a new comment popup each call, with the window dimmed while it shows, and passes
     * worksId as the product id. The replied-to name is set only for the two reply targets.
     */
    private void replyCommentPopup(String sourceType) {
        popupwWindow = new ReleaseCommentPopupwWindow(mContext);
        popupwWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
        ToolUtils.setBackgroundAlpha(mContext, 0.5f);
        popupwWindow.setProdId(worksId);
        if ("reply".equals(sourceType) || "itemReply".equals(sourceType)) {
            popupwWindow.setReylyName(byReplyName);
        }
        popupwWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(mContext, 1);
            }
        });
    }


    /**
     * Sends a follow log for the post's author (keyId addId, param_type 1) and hides the follow
     * button on success.
     */
    private void attentionCancle() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId", addId);
        jsonObject.addProperty("param_type", 1);

        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.USER_FOCUS_ON_LOG);
        RequestUtil.attentionCancle(mContext, body, new SubscriberObserver<String>(mContext) {


            @Override
            public void onSuccess(String s, String msg) {
                mAttention.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable error, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });

    }

    /**
     * Toggles the like: param_type 3 when not yet liked, 4 when liked. The Integer in the response
     * is the new like count and is stored in praiseSum.
     */
    private void contentPraise() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId", worksId);
        if (isPraise == 0) {
            jsonObject.addProperty("param_type", 3);
        } else if (isPraise == 1) {
            jsonObject.addProperty("param_type", 4);
        }

        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.USER_PRAISE_LOG);
        RequestUtil.praise(mContext, body, new SubscriberObserver<Integer>(mContext) {

            @Override
            public void onSuccess(Integer integer, String msg) {
                // After the toggle the label shows the server's count, with icon_like once liked
                // and like_sum once unliked; isPraise changes only on success.
                Drawable drawable = getResources().getDrawable( R.mipmap.like_sum);
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                drawableLeft.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                praiseSum = integer;
                if (isPraise == 0) {
                    mLikeSum.setText("" + integer);
                    mLikeSum.setCompoundDrawables(drawableLeft, null, null, null);
                    isPraise = 1;
                } else if (isPraise == 1) {
                    mLikeSum.setText("" + integer);
                    mLikeSum.setCompoundDrawables(drawable, null, null, null);
                    isPraise = 0;
                }
            }

            @Override
            public void onFailure(Throwable error, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super handles the back press, posts the same "parise" sync event as the back icon.
        MessageEvent messageEvent = new MessageEvent("parise");
        JSONObject jsonObject = new JSONObject();
        messageEvent.setObject(jsonObject);
        jsonObject.put("praise", isPraise);
        jsonObject.put("id", worksId);
        jsonObject.put("num", praiseSum);
        EventBus.getDefault().post(messageEvent);
    }

}
