/*
 * Displays another user's profile. initData takes the user id from the intent, initView finds the
 * views and requests the profile, and the success callback fills in the name, counts, avatar and
 * follow button. The callback then builds a two-tab pager of works and likes whose titles carry
 * the counts. The follow flag is_focus_on is shared by the load callback, the follow button and
 * the follow request's callback, which flips it only after the server accepts the change.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.UserHomepageInfoBean;
import com.drarevan.iaphoto.appointment.camerist.CameriseAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.fragment2.userhomepage.MyPraiseFragment;
import com.drarevan.iaphoto.fragment2.userhomepage.PortfolioFragment;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class UserHomePageActivity extends BaseActivity {

    private RCImageView mAvatar;
    private TextView mFollow, mFans, mLikes, mName;
    private ViewPager mContent;
    private TabLayout mTitle;
    private CameriseAdapter cameriseAdapter;
    private List<String> stringList;
    private List<Fragment> fragmentList;
    PortfolioFragment portfolioFragment;
    MyPraiseFragment praiseFragment;

    /**
     * Follow flag from the server: 1 means following, 0 not following. It starts at 0, so a click
     * before the profile loads sends a follow request.
     */
    private int is_focus_on;

    private ImageButton mCert;

    @BindView(R.id.btn_follow)
    Button mBtFollow;

    private String type;

    private String userId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_homepage;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        mContent = (ViewPager) findViewById(R.id.vp_content);
        mTitle = (TabLayout) findViewById(R.id.tl_homepage_title);
        mAvatar = (RCImageView) findViewById(R.id.img_user_avatar);
        mCert = (ImageButton) findViewById(R.id.btn_cert);
        mFollow = (TextView) findViewById(R.id.t_follow_number);
        mFans = (TextView) findViewById(R.id.t_fans);
        mLikes = (TextView) findViewById(R.id.t_getlikes);
        mName = (TextView) findViewById(R.id.t_username);
        // mBtFollow is also assigned by the ButterKnife binding; this reassigns it with the view
        // found under the same id.
        mBtFollow = (Button) findViewById(R.id.btn_follow);
        // The request reads userId, which holds the intent value only if initData has already run;
        // otherwise the userId property is null.
        getUserHomepageInfo();

    }

    //获取用户个人主页数据
    public void getUserHomepageInfo(){

        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        // The JSON body is passed with the endpoint constant to ToolUtils.dataSign, and the
        // RequestBody it returns is what RequestUtil sends.
        RequestBody requestBody = ToolUtils.dataSign(object, ApiConstant.USER_HONE_PAGE);

        RequestUtil.getUserHomepageInfo(mContext, requestBody, new SubscriberObserver<UserHomepageInfoBean>(mContext) {
            @Override
            public void onSuccess(UserHomepageInfoBean bean, String msg) {

                if (bean != null) {
                    stringList = new ArrayList<>();
                    // Tab titles embed the counts; for example, a prod_num of 12 gives "作品(12)"
                    // and a prod_part of 5 gives "喜欢(5)".
                    stringList.add("作品("+bean.getProd_num()+")");
                    stringList.add("喜欢("+bean.getProd_part()+")");

                    // The pager is built only while ImageUtils.isDestroy reports the context is
                    // still alive, because the response may arrive after the screen was closed.
                    if (!ImageUtils.isDestroy(UserHomePageActivity.this.mContext)){
                        virtualData();
                    }

                    is_focus_on = bean.getIs_focus_on();

                    if (is_focus_on ==1){//判断是否关注 1：已关注，0：未关注
                        mBtFollow.setText("已关注");
                    }else {
                        mBtFollow.setText("关注");
                    }

                    // String concatenation turns each value into text, so a null nickname shows as
                    // the word null rather than throwing.
                    mName.setText(""+bean.getNick_name());//昵称
                    mLikes.setText(""+bean.getPraise_num());//获赞数
                    mFollow.setText(""+bean.getFocus_on_num());//关注数
                    mFans.setText(""+bean.getFans_num());//粉丝数

                    ImageUtils.loadRoundImage(UserHomePageActivity.this.mContext,bean.getHeadimgurl(),mAvatar);//用户头像
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(UserHomePageActivity.this.mContext, errorMsg);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        if (getIntent().getStringExtra("userId") != null) {
            userId = getIntent().getStringExtra("userId");
        }

    }

    //初始化作品和喜欢两个tab页
    private void virtualData(){
        // Called with the two titles built in onSuccess. Each call creates new fragments and a new
        // adapter, and both fragments receive userId through a public field before they are
        // attached.
        if (stringList.size() > 0){//将tablayout加载viewpager
            fragmentList = new ArrayList<>();
            portfolioFragment = new PortfolioFragment();
            portfolioFragment.userId = userId;
            fragmentList.add(portfolioFragment);
            praiseFragment = new MyPraiseFragment();
            praiseFragment.userId = userId;
            fragmentList.add(praiseFragment);

            cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(), fragmentList, stringList);
            mContent.setAdapter(cameriseAdapter);
            // setupWithViewPager creates one tab per adapter page, and customTabStyle relies on
            // this, since getTabAt returns null for an index that has no tab.
            mTitle.setupWithViewPager(mContent);

            mTitle.setPadding(0, 0, 0, 0);
            mTitle.setTabGravity(TabLayout.GRAVITY_CENTER);

            // With only two pages, both fragments stay created while the user switches tabs.
            mContent.setOffscreenPageLimit(2);//并排预加载两张fragment的布局页面

            customTabStyle();

            TextView textView = (TextView) mTitle.getTabAt(0).getCustomView();

        }
    }


    @Override
    protected void setData() {
        super.setData();
    }

    @Override
    protected void setListener() {
        // mTitle is assigned in initView, so this must run after it.
        super.setListener();

        //TabLayout状态监听
        mTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
             @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                 Log.d("TAG Selected", tab.getText().toString());
            }

             @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                 TextView textView = (TextView) tab.getCustomView();
                 Log.d("TAG Unselected", tab.getText().toString());
            }

             @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    //自定义tab的文字样式
    public void customTabStyle(){
        // Index i always has a tab here because both lists hold two entries. Each tab's default
        // view is replaced by a TextView whose colour state list follows the tab's state.
        for (int i = 0; i < stringList.size(); i++){
            TextView textView = new TextView(mContext);
            textView.setText(stringList.get(i));
            // setTextSize(float) uses sp, while the padding values below are raw pixels.
            textView.setTextSize(14);

            // Both branches apply the same centring, padding and colour; a third title would get
            // only its text and size.
            if (i == 0 ){
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, 10, 0, 10);
                textView.setTextColor(ContextCompat.getColorStateList(mContext, R.drawable.homepage_font_selector));
            } else if (i == 1) {
                textView.setPadding(0, 10, 0, 10);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ContextCompat.getColorStateList(mContext, R.drawable.homepage_font_selector));
            }
            mTitle.getTabAt(i).setCustomView(textView);
        }
    }

    @OnClick(R.id.btn_follow)
    public void onClick() {//取消关注和关注用户
        attentionCancle();
    }

    private void attentionCancle() {

        JsonObject object = new JsonObject();
        object.addProperty("keyId", userId);

        // param_type 1 asks to follow and 2 to unfollow, chosen from the current flag; any other
        // flag value sends no param_type.
        if (is_focus_on == 0) {
            object.addProperty("param_type", 1);
        } else if (is_focus_on == 1) {
            object.addProperty("param_type", 2);
        }

        RequestBody requestBody = ToolUtils.dataSign(object, ApiConstant.USER_FOCUS_ON_LOG);

        RequestUtil.attentionCancle(mContext, requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String obj, String msg) {
                // The flag and label flip only on success; for example, 0 becomes 1 with "已关注".
                // Any nonzero flag falls to else and resets to 0.
                if (is_focus_on == 0) {//已关注
                    mBtFollow.setText("已关注");
                    is_focus_on = 1;
                } else {//未关注
                    mBtFollow.setText("关注");
                    is_focus_on = 0;
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the flag and button text are left as they were.
                DialogUtils.msg(UserHomePageActivity.this.mContext, errorMsg);
            }
        });

    }


}
