/*
 * Shows one circle trend inside a CircleTrendsFragment and offers a pop-up action bar for liking
 * or commenting on the entry that was tapped. initData reads the trend and group ids and the
 * stored user and creates the fragment, and initView relies on that fragment when it attaches it.
 * The fragment reports taps through blockMore, which positions and animates the action bar over an
 * overlay and records the tapped entry in currentTrendModel. The like, unlike and comment actions
 * all act on that model, and like results are pushed back to the fragment through refreshData.
 */
package com.drarevan.iaphoto.activity2;

import android.animation.Animator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment2.CircleTrendsFragment;
import com.drarevan.iaphoto.model.CircleTrendsModel;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class CircleTrendsDetailActivity extends BaseActivity {

    /**
     * Overlay shown together with the action bar; any touch on it hides both.
     */
    @BindView(R.id.layer)
    RelativeLayout layer;
    @BindView(R.id.layout_actions)
    RelativeLayout layoutActions;
    @BindView(R.id.btn_comment)
    LinearLayout btnComment;
    @BindView(R.id.btn_like)
    LinearLayout btnLike;
    @BindView(R.id.txt_like)
    TextView txtLike;

    private FragmentManager fm;
    private FragmentTransaction transaction;

    private ViewPropertyAnimator layoutActionsAnimator;

    private UserModel userModel;
    /**
     * Stays 0 when the intent has no trendId extra; it is passed on to the fragment.
     */
    private long trendId = 0;
    /**
     * Used only to forward the group id to the comment screen.
     */
    private long gid = 0;

    private CircleTrendsFragment circleTrendsFragment;

    /**
     * Set by blockMore on each tap and still null before the first one; the like and comment
     * handlers read it.
     */
    private CircleTrendsModel currentTrendModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_trends_detail_v2;
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("trendId") != null) {
            // Extras arrive as strings. Long.valueOf throws NumberFormatException on non-numeric
            // text.
            trendId = Long.valueOf(getIntent().getStringExtra("trendId"));
        }
        if (getIntent().getStringExtra("gid") != null) {
            gid = Long.valueOf(getIntent().getStringExtra("gid"));
        }

        //读取用户信息
        String obj = String.valueOf(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_INFO, ""));
        if (obj != null) {
            // The parsed user supplies the id, avatar and nickname for the locally built like
            // comment in trendLike.
            JSONObject json = JSONObject.parseObject(obj);
            userModel = new UserModel(json);
        }

        circleTrendsFragment = new CircleTrendsFragment();
        // The fragment receives its trend id and tap callback before it is attached in initView.
        circleTrendsFragment.trendId = trendId;
        circleTrendsFragment.blockMore = blockMore;
    }

    /**
     * Expects x and y for the tap position, h for the tapped cell's height, and model for the
     * entry's CircleTrendsModel.
     */
    private Block blockMore = new Block(){
        @Override
        public void callbackWithJSONObject(JSONObject object) {
            super.callbackWithJSONObject(object);

            layer.setVisibility(View.VISIBLE);

            // A spec of 0 means UNSPECIFIED, so the bar reports its natural size even while it has
            // not been laid out.
            layoutActions.measure(0,0);
            int _width = layoutActions.getMeasuredWidth();
            int _height = layoutActions.getMeasuredHeight();

            // Places the bar's right edge a small gap left of the tap. With x=600, a width of 200
            // and dip2px returning 16, this gives 600-200-16=384.
            int x = object.getIntValue("x")-_width - HelperUtils.dip2px(mContext,8);
            int y = object.getIntValue("y")-_height;
            int cell_height = object.getIntValue("h");

            layoutActions.setX(x);
            // The bar's bottom would sit at the tap y; it is then moved down by 40% of the cell
            // height. With y=500, a height of 80 and h=100, this gives 420+40=460.
            layoutActions.setY(y+(int)(cell_height*0.4));
            // A zero-duration step collapses the bar to zero width and offsets it by half its
            // width.
            layoutActionsAnimator.translationX(x+(int)(_width*0.5)).scaleX(0).setDuration(0).start();

            // Grows the bar back to full width at x over 300 ms, so it appears to expand from the
            // tapped side.
            layoutActionsAnimator.translationX(x).scaleX(1).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();

            currentTrendModel = (CircleTrendsModel)object.get("model");
            // A positive myLikeId means the user already liked this entry, so the button label
            // switches to cancel; otherwise it offers like.
            if(currentTrendModel.myLikeId > 0){
                txtLike.setText("取消");
            }else{
                txtLike.setText("点赞");
            }
        }
    };


    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle("详情");

        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // Replaces whatever is in layout_fragment with the fragment configured in initData.
        transaction.replace(R.id.layout_fragment, circleTrendsFragment);
        transaction.commit();

        // The animator is fetched once and reused for every pop-up.
        layoutActionsAnimator = layoutActions.animate();
    }

    @Override
    protected void setListener() {
        layer.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                layer.setVisibility(View.GONE);
                // Returns false, so the touch is not consumed here after the overlay is hidden.
                return false;
            }
        });
    }

    /**
     * 点赞
     */
    private void trendLike(){
        // The loading dialog is dismissed by the first Block passed to HttpRequest.request; the
        // second Block receives the response JSON.
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phMomentId", currentTrendModel.trendId);
        // The same commentsType value is repeated in the local comment built below.
        params.put("commentsType", 2);
        HttpRequest.request(mContext, "post", ApiConstant.ADD_CIRCLE_TREND_COMMENT, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                try {
                    // Builds the fragment payload: the new like id comes from data.phCommentsId in
                    // the response, plus a comment record made from the stored user.
                    JSONObject params = new JSONObject();
                    params.put("myLikeId", object.getJSONObject("data").getIntValue("phCommentsId"));
                    params.put("phMomentId", currentTrendModel.trendId);

                    JSONObject comment = new JSONObject();
                    comment.put("commentsVipInfoId", userModel.uid);
                    comment.put("commentsVipHeadimgurl", userModel.headimgurl);
                    comment.put("commentsVipNickname", userModel.nickname);
                    comment.put("replyTextCount", 0);
                    // Uses the device's default time zone and locale.
                    comment.put("commentsTime", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
                    // Reads back the myLikeId stored above, so the comment and the like share one
                    // id.
                    comment.put("commentsId", params.getIntValue("myLikeId"));
                    comment.put("commentsType", 2);
                    comment.put("replyLikeCount", 0);
                    comment.put("canDelete", true);

                    params.put("comment", comment);

                    circleTrendsFragment.refreshData("like", params);

                }catch (Exception e){
                    // Any failure, such as a missing data object, is only logged, and the fragment
                    // is not updated.
                    Logger.d(e.getMessage());
                }

            }
        }, null, null);
    }

    /**
     * 取消点赞
     */
    private void trendUnLike(){
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        // Deletes the like by the comment id the model recorded for it.
        params.put("commentsId", currentTrendModel.myLikeId);
        HttpRequest.request(mContext, "post", ApiConstant.DELETE_USER_COMMENT, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                try {
                    JSONObject params = new JSONObject();
                    // Tells the fragment which entry and which like record to remove.
                    params.put("phMomentId", currentTrendModel.trendId);
                    params.put("commentsId", currentTrendModel.myLikeId);
                    circleTrendsFragment.refreshData("unlike", params);

                }catch (Exception e){
                    Logger.d(e.getMessage());
                }

            }
        }, null, null);
    }

    @OnClick(R.id.btn_like)
    void btnLikeOnClick() {
        // The stored like id toggles the action: a positive id unlikes, anything else likes.
        if(currentTrendModel.myLikeId > 0){
            trendUnLike();
        }else{
            trendLike();
        }

        // The overlay hides right away, before the request finishes.
        layer.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_comment)
    void btnCommentOnClick() {
        // Passes gid and trendId as string extras, the same form initData parses.
        IntentUtils.showIntent(mContext, CircleTrendCommentActivity.class,
                new String[]{"gid", "trendId"},
                new String[]{String.valueOf(gid), String.valueOf(currentTrendModel.trendId)});

        layer.setVisibility(View.GONE);
    }

}
