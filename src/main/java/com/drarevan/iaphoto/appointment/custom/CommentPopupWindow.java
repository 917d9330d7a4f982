/*
 * Shows a popup, three quarters of the screen tall, listing the comments on one item, whose id
 * comes from the constructor. In it the user can like the item, post a top-level comment, reply to
 * a comment or to a reply, and page in more replies under a comment. Each tap that picks a reply
 * target stores it in shared fields (replyPosition, byReplyName, hierarchyId, observerObjId,
 * sourceType) and opens a ReleaseCommentPopupwWindow. Any String later posted on the default
 * EventBus is sent by commentReply to that stored target. The constructor registers with the
 * EventBus, so callers must call unregister when they are done with the popup.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.camerist.CameristCommentAdapter;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.bean.CommentInfoListBean;
import com.drarevan.iaphoto.square.bean.CommentReplyInfoBean;
import com.drarevan.iaphoto.square.bean.CommentReplyRequestBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentPopupWindow extends PopupWindow {
    @BindView(R.id.tv_commment_commetSum)
    TextView mCommentSum;
    @BindView(R.id.rv_comment_content)
    RecyclerView mRvContent;
    @BindView(R.id.ll_comment_layout)
    LinearLayout mRlComment;
    @BindView(R.id.tv_comment_like)
    TextView mCommentLike;
    private View contentView;
    private Context context;
    /**
     * Held by reference and passed to the adapter; comments and replies are inserted into this
     * list in place and the adapter is then notified by position.
     */
    List<CommentInfoListBean> commentInfoListBeans;
    private CameristCommentAdapter commentAdapter;
    private ViewGroup layout;
    /**
     * Created on the first reply tap and reused for every later one.
     */
    private ReleaseCommentPopupwWindow popupwWindow;
    /**
     * Parsed with Integer.parseInt before posting, so it must hold a decimal int; the praise and
     * reply queries send it as text.
     */
    private String id;
    private int commentSum;
    private int parisSum;
    /**
     * 1 means liked and 0 means not liked; getPraise flips it after each successful request.
     */
    private int isPraise;
    /**
     * "works" selects one set of type codes; null, empty and other values select the others.
     */
    private String source;
    /**
     * Set to "comment", "reply" or "itemReply" by the tap that opened the reply popup, and read by
     * commentReply when the text arrives.
     */
    private String sourceType = "";
    private int hierarchyId;
    private int observerObjId;

    public CommentPopupWindow(Context context, List<CommentInfoListBean> commentInfoListBeans, ViewGroup layout, String id) {
        this.context = context;
        this.id = id;
        this.commentInfoListBeans = commentInfoListBeans;
        this.layout = layout;
        // From here until unregister, the bus keeps this instance reachable, and every live
        // instance receives every String event.
        EventBus.getDefault().register(this);
        // The cast means context must be an Activity, or a ClassCastException is thrown.
        DisplayMetrics metric = ToolUtils.getMetric((Activity) context);
        contentView = LayoutInflater.from(context).inflate(R.layout.comment_pp_layout, null);
        // Must precede setData and setListener, which dereference the bound views.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.share_popupwindow_anim);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Integer math multiplies first: a 2400 px tall screen gives 1800 px.
        setHeight(metric.heightPixels * 3 / 4);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mRlComment.setPadding(0, 0, 0, 0);
        // setData creates commentAdapter, which setListener dereferences, so this order is
        // required.
        setData();
        setListener();
    }

    /**
     * MAIN mode runs commentReply and its view updates on the UI thread whatever thread posted the
     * String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String string) {
        commentReply(string);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private void setData() {
        commentAdapter = new CameristCommentAdapter(context, R.layout.comment_item_reponse, commentInfoListBeans);
        mRvContent.setAdapter(commentAdapter);
    }

    /**
     * replyPagesLoaded holds the last reply page loaded for each comment; a comment not in it asks
     * for page 1.
     */
    private int replyCurrentPage = 1;
    /**
     * Page count from the latest reply response, -1 until one arrives.
     */
    private int replyPages = -1;
    private Map<CommentInfoListBean, Integer> replyPagesLoaded = new HashMap<>();
    private int currentPage = 1;
    private int totalPage;
    private int dataTotal;
    /**
     * Index in commentInfoListBeans of the comment that gets the reply; for a reply to a reply it
     * is the parent comment's index, so the new reply lands under that parent.
     */
    private int replyPosition;
    private String byReplyName;
    /**
     * commentReply adds 1 to this after each successful post, whether comment or reply.
     */
    public void setCommentSum(int commentSum) {
        this.commentSum = commentSum;
        mCommentSum.setText("热门评论（" + commentSum + ")");
    }

    /**
     * Only 1 shows the liked icon; any other value shows the unliked one.
     */
    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
        if (isPraise == 1) {
            Drawable image_film_like = context.getResources().getDrawable(R.mipmap.icon_like);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            image_film_like.setBounds(0, 0, image_film_like.getMinimumWidth(), image_film_like.getMinimumHeight());
            mCommentLike.setCompoundDrawables(image_film_like, null, null, null);
        } else {
            Drawable image_film_like = context.getResources().getDrawable(R.mipmap.like_sum);
            image_film_like.setBounds(0, 0, image_film_like.getMinimumWidth(), image_film_like.getMinimumHeight());
            mCommentLike.setCompoundDrawables(image_film_like, null, null, null);
        }
    }

    public void setPraiseSum(int parisSum) {
        this.parisSum = parisSum;
        mCommentLike.setText("" + parisSum);
    }

    private void setListener() {
        commentAdapter.setCommentReplyItemListener(new CameristCommentAdapter.CommentReplyItemListener() {
            @Override
            public void onCommentReplyItem(int firstRow, int secondRow) {
                // firstRow indexes the comment and secondRow indexes its reply_list.
                replyPosition = firstRow;
                CommentInfoListBean commentInfoListBean = commentInfoListBeans.get(firstRow).getReply_list().get(secondRow);
                byReplyName = commentInfoListBean.getNick_name();
                hierarchyId =commentInfoListBean.getHierarchy_id();
                observerObjId=commentInfoListBean.getId();
                sourceType = "itemReply";
                replyCommentPopup(sourceType);
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentInfoListBean item = commentInfoListBeans.get(position);
                // Each comment keeps the last reply page it loaded, so its first tap asks for page
                // 1 and a failed page is asked for again.
                Integer loaded = replyPagesLoaded.get(item);
                // After page 2 was stored this asks for page 3; if that request fails, the map is
                // unchanged and the next tap asks for page 3 again.
                replyCurrentPage = loaded == null ? 1 : loaded + 1;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("hierarchyId", Integer.valueOf(item.getHierarchy_id()));
                // Null or empty source gives 2, "works" gives 1, anything else gives 3;
                // commentReply uses the same mapping.
                if (source == null || source.length() == 0) {
                    jsonObject.addProperty("observerType", 2);
                } else {
                    if ("works".equals(source)) {
                        jsonObject.addProperty("observerType", 1);
                    } else {
                        jsonObject.addProperty("observerType", 3);
                    }
                }
                jsonObject.addProperty("pageNum", replyCurrentPage);
                jsonObject.addProperty("pageSize", 10);
                jsonObject.addProperty("prodId", id);
                // Requires the comment's reply_list to be non-null with at least one element.
                jsonObject.addProperty("unKeyId", Integer.valueOf(commentInfoListBeans.get(position).getReply_list().get(0).getId()));
                RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.REPLY_INFO_QUERY);
                RequestUtil.getCommentReplyInfo(context, requestBody, new SubscriberObserver<CommentReplyInfoBean>(context) {
                    @Override
                    public void onSuccess(CommentReplyInfoBean commentReplyInfoBean, String msg) {
                        // Leaves every field untouched, so the next tap repeats the same page.
                        if (commentReplyInfoBean == null || commentReplyInfoBean.getList() == null) return;
                        // Stores the page number the server reports, not the one requested.
                        replyCurrentPage = commentReplyInfoBean.getPageNum();
                        replyPages = commentReplyInfoBean.getPages();
                        replyPagesLoaded.put(item, replyCurrentPage);
                        List<CommentInfoListBean> replyList = commentInfoListBeans.get(position).getReply_list();
                        // Appending after the loaded replies keeps the pages in order.
                        replyList.addAll(replyList.size(), commentReplyInfoBean.getList());
                        // With 3 pages, page 2 sets the flag to 1 and page 3 sets it to 0.
                        if (replyPages > replyCurrentPage) {
                            commentInfoListBeans.get(position).setReply_num_status(1);
                        } else {
                            commentInfoListBeans.get(position).setReply_num_status(0);
                        }
                        commentAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        DialogUtils.msg(context, msg);
                    }
                });
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A top-level comment tap targets the comment itself, so position and the fields
                // below come from that row.
                replyPosition = position;
                CommentInfoListBean commentInfoListBean = commentInfoListBeans.get(position);
                byReplyName = commentInfoListBean.getNick_name();
                hierarchyId =commentInfoListBean.getHierarchy_id();
                observerObjId=commentInfoListBean.getId();
                sourceType = "reply";
                replyCommentPopup(sourceType);
            }
        });
    }

    /**
     * Shows the input popup at the bottom of layout and sets its product id on every call; only
     * the two reply kinds pass a name to reply to.
     */
    private void replyCommentPopup(String type) {
        if (popupwWindow == null) {
            popupwWindow = new ReleaseCommentPopupwWindow(context);
        }
        popupwWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        // Throws NumberFormatException if id is not a decimal int.
        popupwWindow.setProdId(Integer.parseInt(id));
        if ("reply".equals(type) || "itemReply".equals(type)) {
            popupwWindow.setReylyName(byReplyName);
        }
    }

    public int getCommentSum() {
        return commentSum;
    }

    public int getPraiseSum() {
        return parisSum;
    }

    public int getPraiseStatus() {
        return isPraise;
    }

    @OnClick({R.id.tv_comment_like, R.id.tv_comment_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_like:
                getPraise();
                break;
            case R.id.tv_comment_comment:
                // A top-level comment needs no reply target, so only sourceType changes.
                sourceType = "comment";
                replyCommentPopup(sourceType);
                break;
        }
    }

    private void commentReply(String content) {
        CommentReplyRequestBean commentReplyRequestBean = new CommentReplyRequestBean();
        commentReplyRequestBean.setProdId(Integer.parseInt(id));
        commentReplyRequestBean.setObserverCont(content);
        if (source == null || source.length() == 0) {
            commentReplyRequestBean.setObserverType(2);
        } else {
            if ("works".equals(source)) {
                commentReplyRequestBean.setObserverType(1);
            } else {
                commentReplyRequestBean.setObserverType(3);
            }
        }
        // "comment" sends isObserver 1 with no hierarchy fields; "reply" sends 1 and "itemReply"
        // sends 2, both with the stored hierarchyId and observerObjId.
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
        // Created before the request and dismissed in both callbacks.
        LoadingUtils loadingUtils = LoadingUtils.create(context);
        RequestBody requestBody = ToolUtils.dataSign(commentReplyRequestBean, ApiConstant.COMMENT_INFO_ADD);
        RequestUtil.commentReply(context, requestBody, new SubscriberObserver<CommentInfoListBean>(context) {
            @Override
            public void onSuccess(CommentInfoListBean commentInfoListBean, String msg) {
                loadingUtils.dismiss();
                if (popupwWindow != null && popupwWindow.isShowing()) {
                    popupwWindow.dismiss();
                }
                // The header count rises for replies as well as top-level comments.
                commentSum += 1;
                mCommentSum.setText("热门评论（" + commentSum + ")");
                if ("comment".equals(sourceType)) {
                    if (commentInfoListBean != null) {
                        // Inserting at index 0 puts the newest comment at the top.
                        commentInfoListBeans.add(0, commentInfoListBean);
                        commentAdapter.notifyItemInserted(0);
                    }
                } else {
                    if (commentInfoListBean != null) {
                        List<CommentInfoListBean> reply_list = commentInfoListBeans.get(replyPosition).getReply_list();
                        // A comment with no reply list gets a new one holding just this reply; the
                        // local list shadows the field, hence the qualified access below.
                        if (reply_list == null) {
                            List<CommentInfoListBean> commentInfoListBeans = new ArrayList<>();
                            commentInfoListBeans.add(0, commentInfoListBean);
                            CommentPopupWindow.this.commentInfoListBeans.get(replyPosition).setReply_list(commentInfoListBeans);
                        } else {
                            reply_list.add(reply_list.size(), commentInfoListBean);
                        }
                        commentAdapter.notifyItemChanged(replyPosition);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                loadingUtils.dismiss();
                DialogUtils.msg(context, msg);
            }
        });
    }

    /**
     * With isPraise 0, "works" sends param_type 1 and other sources send 3; with isPraise 1 they
     * send 2 and 4; any other isPraise sends no param_type.
     */
    public void getPraise() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId", id);
        if (isPraise == 0) {
            if ("works".equals(source)) {
                jsonObject.addProperty("param_type", 1);
            } else {
                jsonObject.addProperty("param_type", 3);
            }
        } else if (isPraise == 1) {
            if ("works".equals(source)) {
                jsonObject.addProperty("param_type", 2);
            } else {
                jsonObject.addProperty("param_type", 4);
            }
        }
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.USER_PRAISE_LOG);
        RequestUtil.getPraise(context, requestBody, new SubscriberObserver<Integer>(context) {
            @Override
            public void onSuccess(Integer count, String msg) {
                // The count the server returns replaces the stored sum.
                parisSum = count;
                mCommentLike.setText("" + parisSum);
                // The branch follows the state before the request, so a liked item becomes unliked
                // and the reverse.
                if (isPraise == 1) {
                    Drawable image_film_like = context.getResources().getDrawable(R.mipmap.like_sum);
                    image_film_like.setBounds(0, 0, image_film_like.getMinimumWidth(), image_film_like.getMinimumHeight());
                    mCommentLike.setCompoundDrawables(image_film_like, null, null, null);
                    isPraise = 0;
                    DialogUtils.msg(context, "取消点赞");
                } else {
                    DialogUtils.msg(context, "点赞成功");
                    Drawable image_film_like = context.getResources().getDrawable(R.mipmap.icon_like);
                    image_film_like.setBounds(0, 0, image_film_like.getMinimumWidth(), image_film_like.getMinimumHeight());
                    mCommentLike.setCompoundDrawables(image_film_like, null, null, null);
                    isPraise = 1;
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(context, msg);
            }
        });
    }

    public void addData(List<String> response) {

    }

    /**
     * Read when each request is built, so it must be set before the first tap to take effect.
     */
    public void setSource(String source) {
        this.source = source;
    }
}
