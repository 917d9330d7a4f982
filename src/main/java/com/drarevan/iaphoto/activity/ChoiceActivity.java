/*
 * Shows a landscape, swipeable set of curated albums, with one ChoiceFragment per album, fetched
 * from GET_ALBUM_CHOICE_LIST when the view is set up. The album JSON list and the fragment holder
 * are filled under the same condition, so a ViewPager position indexes both, and page changes read
 * the album at that position to set the title. Each fragment receives an AlbumActions object whose
 * methods post share, comment, favorite and like actions, update counters on the item JSON in
 * place and hand it back through a Block. EventBus messages, received between onResume and
 * onDestroy, become slideTo calls on the visible fragment.
 */
package com.drarevan.iaphoto.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.ContentFragmentAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.ChoiceFragment;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.view.ChoiceParentViewPager;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragments are built in loadData from the response, so mainViewPager has no adapter until the
 * first request returns a non-empty list.
 */
public class ChoiceActivity extends BaseActivity {

    @BindView(R.id.main_viewpager)
    ChoiceParentViewPager mainViewPager;

    /**
     * The holder collects fragments one at a time, and its set() then yields the adapter that is
     * stored here and given to the pager.
     */
    private ContentFragmentAdapter fragmentAdapter;
    private ContentFragmentAdapter.Holder fragmentAdapterHolder;

    /**
     * Each ChoiceFragment gets its own instance from loadData. Methods that take afterAction call
     * it only from the success block, after updating the item, so the caller redraws from the
     * changed JSON.
     */
    public class AlbumActions implements AlbumActionsInterface {
        private Block afterAction;

        @Override
        public void share(final JSONObject item) {
            try {
                // Every share field falls back to an empty string when its key is absent, and the
                // image URL is passed through getImgThumb with 300 by 300 before it is sent.
                String image = null != item.getString("pageImgUrl") ? HelperUtils.getImgThumb(item.getString("pageImgUrl"), 300, 300) : "";
                String title = null != item.getString("shareTitle") ? item.getString("shareTitle") : "";
                String desc = null != item.getString("shareSubTitle") ? item.getString("shareSubTitle") : "";
                String url = null != item.getString("h5Link") ? item.getString("h5Link") : "";
                // Keys and values are parallel arrays matched by position: image, title, desc,
                // url.
                IntentUtils.showIntent(mContext, ShareDialogActivity.class, new String[]{"image", "title", "desc", "url"}, new String[]{image, title, desc, url});
            } catch (Exception e) {
                DialogUtils.msg(mContext, e.getMessage());
            }
        }

        @Override
        public void comment(final JSONObject item) {
            try {
                // Both values go as strings, and CommentDialogActivity parses them back with
                // Integer.valueOf and Long.valueOf, so vipPhAlbumPageId must be present and
                // numeric there.
                IntentUtils.showIntent(mContext, CommentDialogActivity.class, new String[]{"sourceType", "sourceId"}, new String[]{"2", item.getString("vipPhAlbumPageId")});
            } catch (Exception e) {
                DialogUtils.msg(mContext, e.getMessage());
            }
        }

        @Override
        public void favorite(final JSONObject item, final Block afterAction) {
            // The spinner is dismissed from the first Block passed to HttpRequest, not from the
            // success block.
            final KProgressHUD loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
            HashMap<String, Object> params = new HashMap<>();
            // fastjson's getIntValue yields 0 when the key is absent, so a missing album id is
            // sent as 0.
            params.put("vipPhAlbumId", item.getIntValue("vipPhAlbumId"));
            HttpRequest.request(mContext, "post", ApiConstant.ADD_USER_ALBUM_FAV, true, params, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    DialogUtils.doneMsg(mContext, json.getString("msg"));

                    // The returned vipFavId is kept as myFavId, which unFavorite later sends back;
                    // 0 is the value written when the favorite is removed. Example: favCount 4
                    // becomes 5.
                    item.put("myFavId", json.getJSONObject("data").getIntValue("vipFavId"));
                    item.put("favCount", item.getIntValue("favCount") + 1);
                    afterAction.callbackWithJSONObject(item);
                    // Favorite changes, unlike like changes, also broadcast
                    // BROADCAST_ACTION_PAGE_REFRESH so other receivers can reload.
                    sendBroadcast(new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH));
                }
            }, null, null);
        }

        @Override
        public void unFavorite(final JSONObject item, final Block afterAction) {
            final KProgressHUD loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
            HashMap<String, Object> params = new HashMap<>();
            // Sends the favorite record id stored by favorite, not the album id.
            params.put("vipFavId", item.getIntValue("myFavId"));
            HttpRequest.request(mContext, "post", ApiConstant.REMOVE_USER_ALBUM_FAV, true, params, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    DialogUtils.doneMsg(mContext, json.getString("msg"));

                    // Resetting myFavId to 0 and lowering favCount mirrors favorite, for example
                    // taking 5 back to 4.
                    item.put("myFavId", 0);
                    item.put("favCount", item.getIntValue("favCount") - 1);
                    afterAction.callbackWithJSONObject(item);
                    sendBroadcast(new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH));
                }
            }, null, null);
        }

        @Override
        public void like(final JSONObject item, final Block afterAction) {
            final KProgressHUD loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
            HashMap<String, Object> params = new HashMap<>();
            // A like is posted to the comment endpoint as commentsType 2 on source type 2 with the
            // page id, while addComment in CommentDialogActivity uses commentsType 1 for text
            // comments.
            params.put("sourceType", 2);
            params.put("sourceId", item.getLongValue("vipPhAlbumPageId"));
            params.put("commentsType", 2);
            HttpRequest.request(mContext, "post", ApiConstant.ADD_USER_COMMENT, true, params, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    DialogUtils.doneMsg(mContext, json.getString("msg"));

                    // The new comment id is stored as myLikeId so unLike can delete that record,
                    // and likeCount grows by one.
                    item.put("myLikeId", json.getJSONObject("data").getIntValue("commentsId"));
                    item.put("likeCount", item.getIntValue("likeCount") + 1);
                    afterAction.callbackWithJSONObject(item);
                }
            }, null, null);
        }

        @Override
        public void unLike(final JSONObject item, final Block afterAction) {
            final KProgressHUD loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
            HashMap<String, Object> params = new HashMap<>();
            // Deletes the like by the comment id stored in like; afterwards myLikeId is reset to 0
            // and likeCount is lowered by one.
            params.put("commentsId", item.getLongValue("myLikeId"));
            HttpRequest.request(mContext, "post", ApiConstant.DELETE_USER_COMMENT, true, params, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    DialogUtils.doneMsg(mContext, json.getString("msg"));

                    item.put("myLikeId", 0);
                    item.put("likeCount", item.getIntValue("likeCount") - 1);
                    afterAction.callbackWithJSONObject(item);
                }
            }, null, null);
        }

        @Override
        public void quote(final JSONObject item) {
            // The whole page item is wrapped in an AlbumTplModel and passed as the data extra to
            // the sample screen.
            AlbumTplModel template = new AlbumTplModel(item);
            IntentUtils.showIntent(mContext, AlbumTplSampleActivity.class, "data", template);
        }

    }

    // Binding data
    private JSONArray albumList = new JSONArray();

    /**
     * Only page 1 with size 10 is requested in this class; dataSize adds up the size field
     * reported by the server.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int dataSize = 0;

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatus(mContext);
    }

    @Override
    protected void setScreenOrientation() {
        // The screen is locked to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        // overridePendingTransition must follow super.finish() to affect the closing animation;
        // here the screen fades out over a resting one, reversing the entry animation.
        super.finish();
        overridePendingTransition(R.anim.at_rest, R.anim.fade_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice;
    }

    @Override
    protected void initData() {
        // The holder must exist before the response in loadData adds fragments to it.
        fragmentAdapterHolder = new ContentFragmentAdapter.Holder(getSupportFragmentManager());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    protected void setListener() {
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int i) {
                // Position i maps to albumList entry i because loadData adds to albumList and to
                // the holder under the same condition and in the same order.
                AlbumModel album = new AlbumModel(albumList.getJSONObject(i));
                setNavTitle(album.name);
            }
            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

    private void loadData() {
        // The spinner is cancellable and is dismissed by the first Block of the request.
        final KProgressHUD loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_CHOICE_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                try {
                    // Expects data.pubVipAlbumPage holding list and size; a missing level throws,
                    // and the catch below only logs it, leaving the pager empty.
                    JSONObject data = json.getJSONObject("data").getJSONObject("pubVipAlbumPage");
                    JSONArray list = data.getJSONArray("list");
                    dataSize += data.getIntValue("size");
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject albumData = list.getJSONObject(i);
                            // Albums without pageList are skipped entirely, so they get neither a
                            // fragment nor an albumList entry.
                            if (albumData.get("pageList") == null) {
                                continue;
                            }
                            albumList.add(list.get(i));
                            // The title comes only from the entry at list index 0; if that entry
                            // was skipped, no title is set until a page is selected.
                            if (i == 0) {
                                AlbumModel album = new AlbumModel(albumData);
                                setNavTitle(album.name);
                            }
                            ChoiceFragment fragment = new ChoiceFragment();
                            fragment.data = albumData;
                            // Every fragment gets a fresh AlbumActions bound to this activity's
                            // context.
                            fragment.albumActions = new AlbumActions();
                            fragmentAdapterHolder.add(fragment);
                        }
                        // After the loop, the adapter is built once from all collected fragments
                        // and then attached.
                        fragmentAdapter = fragmentAdapterHolder.set();
                        mainViewPager.setAdapter(fragmentAdapter);
                        // This is reached only for a non-empty list; an empty list leaves
                        // fragmentAdapter null.
                        mainViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null );
    }

    /**
     * This pageIndex is the index handed to the visible ChoiceFragment, not the request page, and
     * fragmentAdapter must already have been set by loadData.
     */
    private void slideTo(int pageIndex) {
        int i = mainViewPager.getCurrentItem();
        ChoiceFragment fragment = (ChoiceFragment) fragmentAdapter.getItem(i);
        fragment.slideTo(pageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard avoids registering twice, which EventBus rejects, since onResume runs on every
        // return to the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until destroy, so events still arrive while the activity is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. The right-slide message moves the visible fragment to index 1 and
     * the left-slide message to index 0, while other messages are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        Logger.d(message);
        if (StringUtils.equals(message, Constant.MSG_EVENT_CHOICE_SLIDE_RIGHT)) {
            slideTo(1);
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_CHOICE_SLIDE_LEFT)) {
            slideTo(0);
        }
    }

    /**
     * Contract handed to each ChoiceFragment; on success, the methods with afterAction report the
     * updated item through callbackWithJSONObject.
     */
    public interface AlbumActionsInterface {
        void share(final JSONObject item);
        void comment(final JSONObject item);
        void favorite(final JSONObject item, final Block afterAction);
        void unFavorite(final JSONObject item, final Block afterAction);
        void like(final JSONObject item, final Block afterAction);
        void unLike(final JSONObject item, final Block afterAction);
        void quote(final JSONObject item);

    }

}
