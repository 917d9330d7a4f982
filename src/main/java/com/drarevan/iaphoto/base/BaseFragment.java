/*
 * Base for fragment screens. The first onCreateView inflates and binds the layout, then runs
 * initData, initView, setData and setListener once; later calls reuse the cached view after
 * detaching it from its old parent. setUserVisibleHint tracks visibility and calls onVisible each
 * time the fragment becomes visible. showUserGuide opens the guide screen once per flag key kept
 * in shared preferences, posting the launch through the handler that onDestroyView clears.
 */
package com.drarevan.iaphoto.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.activity2.UserGuideActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;
    protected View rootView;
    protected Handler mHandler = new Handler();
    protected boolean isVisible;
    private boolean isReady = false;
    private Unbinder unbinder;
    public boolean dataNeedToBeRefreshed = true; // 页面数据是否需要刷新

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected void setData() {
    }

    protected abstract void onVisible();

    protected abstract void initData();

    protected abstract void setListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //缓存视图
        if (rootView == null) {
            // The layout is inflated only once per fragment instance, so the init hooks also run
            // once even when the view is destroyed and created again. attachToRoot is false
            // because the caller adds the returned view.
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            isReady = true;
            //延迟加载
            delayLoad();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 懒加载
     */
    private void delayLoad() {
        if (!isReady) {
            return;
        }
        //初始化数据
        initData();
        //初始化视图
        initView(rootView);
        //初始化显示数据
        setData();
        //初始化监听
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onVisible runs on every true hint, which a pager may deliver before onAttach or
        // onCreateView, so implementations must not assume mActivity or rootView are set.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending posts also drops a guide launch from showUserGuide that has not run
        // yet.
        mHandler.removeCallbacksAndMessages(null);
        Logger.d(getClass().toString() + " Destroy View");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(getClass().toString() + " Destroy");
    }

    /**
     * 无论Fragment页面内部是否有玩法说明，第一次都需要显示内置玩法说明
     *
     * @param page 功能类型
     */
    protected void showUserGuide(final int page) {
        String guideKey;
        // Pages 0 to 3 each map to their own flag key; any other value falls back to one empty key
        // shared by all such values.
        switch (page) {
            case 0:
                guideKey = Constant.SP_KEY_USER_GUIDE_PHOTO_DISPLAYED;
                break;
            case 1:
                guideKey = Constant.SP_KEY_USER_GUIDE_ALBUM_DISPLAYED;
                break;
            case 2:
                guideKey = Constant.SP_KEY_USER_GUIDE_CIRCLE_DISPLAYED;
                break;
            case 3:
                guideKey = Constant.SP_KEY_USER_GUIDE_MY_DISPLAYED;
                break;
            default:
                guideKey = "";
                break;
        }

        SharedPreferencesUtils spu = SharedPreferencesUtils.getInstance(mActivity);
        String displayed = String.format("%s", spu.objectForKey(guideKey, ""));
        // Example: the first call with page 1 finds no "YES" under the album key, so it posts the
        // launch and stores "YES". Every later call with page 1 returns here.
        if (StringUtils.equals(displayed, "YES")) {
            return;
        }

        // 弹出弹层
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The page number is passed to UserGuideActivity as the string extra "page".
                IntentUtils.showIntent(mActivity, UserGuideActivity.class, new String[]{"page"}, new String[]{String.valueOf(page)});
            }
        });

        // 记录已显示
        spu.setObject(guideKey, "YES");
    }
}
