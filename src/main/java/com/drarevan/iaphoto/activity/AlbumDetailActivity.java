/*
 * Shows one album as a landscape pager of single-image pages and lets the user favorite, like,
 * comment on, share or quote from it. initData reads the AlbumModel extra. initView closes the
 * screen when that extra is absent, and otherwise calls loadData, which fetches the album info,
 * fills in tags and date, builds one SingleImageFragment per page and paints page 0. pageList is
 * the shared state: loadPageInfo paints counts and icons from the selected page, and the favorite
 * and like callbacks write their results back into it so later page switches show them. A favorite
 * is stored on every page alike, while a like belongs to one page.
 */
package com.drarevan.iaphoto.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.ContentFragmentAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.SingleImageFragment;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.view.ViewPagerScroller;

import java.util.HashMap;
import java.util.Map;

public class AlbumDetailActivity extends BaseActivity {
    /**
     * Set from the intent extra "data" only when it is an AlbumModel; otherwise it stays null and
     * initView finishes the activity.
     */
    private AlbumModel albumModel;
    /**
     * Album-level info from the last successful load, read by share for its title, subtitle and
     * link; it is null until that load succeeds.
     */
    private JSONObject albumInfo;
    /**
     * Starts as an empty array rather than null, so the isEmpty checks in the click handlers work
     * before data arrives. It is replaced by the server's pageList, and its JSONObjects are then
     * changed in place by the favorite and like callbacks.
     */
    private JSONArray pageList = new JSONArray();

    /**
     * Collects one fragment per page; set() returns the adapter handed to the ViewPager.
     */
    private ContentFragmentAdapter.Holder fragmentAdapterHolder;

    @BindView(R.id.btn_favorite)
    LinearLayout btnFavorite;
    @BindView(R.id.img_icon_favorite)
    ImageView imgIconFavorite;
    @BindView(R.id.txt_favorite_count)
    TextView txtFavoriteCount;

    @BindView(R.id.btn_like)
    LinearLayout btnLike;
    @BindView(R.id.img_icon_like)
    ImageView imgIconLike;
    @BindView(R.id.txt_like_count)
    TextView txtLikeCount;

    @BindView(R.id.btn_comment)
    LinearLayout btnComment;
    @BindView(R.id.txt_comment_count)
    TextView txtCommentCount;
    @BindView(R.id.btn_share)
    LinearLayout btnShare;
    @BindView(R.id.btn_quote)
    LinearLayout btnQuote;
    @BindView(R.id.layout_tags)
    LinearLayout layoutTags;

    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.txt_pager)
    TextView txtPager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_detail;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatus(mContext);
    }

    @Override
    protected void setScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.at_rest, R.anim.fade_out);
    }

    @Override
    protected void initData() {
        // instanceof also rejects a missing extra, since null is never an instance of anything.
        if (getIntent().getSerializableExtra("data") instanceof AlbumModel) {
            albumModel = (AlbumModel) getIntent().getSerializableExtra("data");
        }

        // Created here, before initView runs, because loadData adds the page fragments to this
        // holder.
        fragmentAdapterHolder = new ContentFragmentAdapter.Holder(getSupportFragmentManager());

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without an album there is no id to request, so the screen closes; the return keeps
        // loadData from reading a null albumModel.
        if (albumModel == null) {
            finish();
            return;
        }
        setNavTitle(albumModel.name);

        // setup viewpager
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(mContext);
        // The duration is set before the scroller is attached to viewPager.
        viewPagerScroller.setScrollDuration(1000);
        viewPagerScroller.initViewPagerScroll(viewPager);

        loadData();

    }

    @Override
    protected void setListener() {
        // ViewPager does not call onPageSelected for the page shown when the adapter is first set,
        // which is why loadData calls loadPageInfo(0) itself.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                loadPageInfo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Requests the album by albumModel.albumId and builds the whole screen from the
     * "pubVipAlbumInfo" object inside the response's "data".
     */
    private void loadData() {
        // The spinner can be cancelled by the user, but it is not passed to the request, so
        // cancelling it does not stop the request.
        KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("vipPhAlbumId", albumModel.albumId);
        // The first Block dismisses the spinner when its callback fires; the second receives the
        // response as a JSONObject.
        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_INFO, true, param,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);

                        // A missing key or a malformed value throws into the catch, which only
                        // logs. Anything filled in before the throw stays on screen.
                        try {
                            JSONObject rst = data.getJSONObject("data").getJSONObject("pubVipAlbumInfo");
                            albumInfo = rst;

                            // build tags
                            if ((rst.get("tagList") != null) && (rst.getJSONArray("tagList").size() > 0)) {
                                UITagsBuild(rst.getJSONArray("tagList"));
                            }

                            // time display
                            if (rst.getString("createDate") != null) {
                                // createDate is split on spaces, and the first two parts go to
                                // date and time: for example "A B" shows A in txtDate and B in
                                // txtTime. A value with no space throws at times[1] and ends in
                                // the catch.
                                String[] times = rst.getString("createDate").split(" ");
                                txtDate.setText(times[0]);
                                txtTime.setText(times[1]);
                            }

                            // page list build
                            if ((rst.get("pageList") != null) && (rst.getJSONArray("pageList").size() > 0)) {
                                pageList = rst.getJSONArray("pageList");

                                // Fragments are added in server order, so pager position i matches
                                // pageList index i; every handler relies on this.
                                for (int i = 0; i < pageList.size(); i++) {
                                    SingleImageFragment item = new SingleImageFragment();
                                    item.data = pageList.getJSONObject(i);
                                    fragmentAdapterHolder.add(item);
                                }
                                // The adapter is only set when there is at least one page. With
                                // none, the pager stays empty and the buttons' isEmpty checks
                                // return early.
                                viewPager.setAdapter(fragmentAdapterHolder.set());

                                // UI 数据刷新
                                loadPageInfo(0);
                            }

                        } catch (Exception e) {
                         Logger.d(e.getMessage());
                        }
                    }
                },
                null,
                null);
    }

    /**
     * Clears the old tag cells first so a repeated load does not duplicate them, then inflates one
     * cell per tag. A tag without tagName shows the text "null", because String.format renders a
     * null argument that way.
     */
    private void UITagsBuild(JSONArray data) {
        layoutTags.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            JSONObject tag = data.getJSONObject(i);

            View cell = View.inflate(mContext, R.layout.item_choice_album_tag, null);
            TextView txtTag = cell.findViewById(R.id.txt_tag);
            txtTag.setText(String.format("%s", tag.getString("tagName")));
            layoutTags.addView(cell);
        }
    }

    /**
     * The position must be within pageList. getIntValue and getLongValue give 0 for missing keys,
     * so a page without counts shows zeros and unset icons. For example, position 2 of 5 pages
     * shows "3/5P".
     */
    private void loadPageInfo(int position) {
        JSONObject pageInfo = pageList.getJSONObject(position);
        txtCommentCount.setText(String.format("%d", pageInfo.getIntValue("textCount")));
        txtLikeCount.setText(String.format("%d", pageInfo.getIntValue("likeCount")));
        txtFavoriteCount.setText(String.format("%d", pageInfo.getIntValue("favCount")));

        // check is favorite
        long myFavId = pageInfo.getLongValue("myFavId");
        // A positive myFavId means a favorite record exists; 0 or a missing key means none does.
        if (myFavId > 0) {
            imgIconFavorite.setImageResource(R.mipmap.icon_start_o);
        } else {
            imgIconFavorite.setImageResource(R.mipmap.icon_start_white);
        }

        // check is like
        long myLikeId = pageInfo.getLongValue("myLikeId");
        if (myLikeId > 0) {
            imgIconLike.setImageResource(R.mipmap.icon_praise_o);
        } else {
            imgIconLike.setImageResource(R.mipmap.icon_praise_white);
        }

        txtPager.setText(String.format("%d/%dP", position + 1, pageList.size()));
    }

    @OnClick(R.id.btn_favorite)
    void btnFavoriteOnClick() {
        if (pageList.isEmpty()) {
            return;
        }
        int position = viewPager.getCurrentItem();
        JSONObject pageInfo = pageList.getJSONObject(position);

        // check is favorite
        long myFavId = pageInfo.getLongValue("myFavId");
        if (myFavId > 0) {
            albumUnFavorite();
        } else {
            albumFavorite();
        }
    }

    /**
     * Sends the page's vipPhAlbumId. On success, it stores the returned vipFavId as myFavId on
     * every page and raises favCount by one on all of them, for example 7 to 8.
     */
    private void albumFavorite() {
        int position = viewPager.getCurrentItem();
        JSONObject pageInfo = pageList.getJSONObject(position);

        KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("vipPhAlbumId", pageInfo.getLongValue("vipPhAlbumId"));
        HttpRequest.request(mContext, "post", ApiConstant.ADD_USER_ALBUM_FAV, true, param,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);

                        DialogUtils.doneMsg(mContext, data.getString("msg"));

                        // change state; the count is read once because pageInfo is one of the list's pages
                        long favCount = pageInfo.getLongValue("favCount") + 1;
                        for (int i = 0; i < pageList.size(); i++) {
                            JSONObject page = pageList.getJSONObject(i);
                            page.put("myFavId", data.getJSONObject("data").getLongValue("vipFavId"));
                            page.put("favCount", favCount);
                            pageList.set(i, page);
                        }
                        // pageInfo is one of the objects the loop updated, so this shows the new
                        // count.
                        txtFavoriteCount.setText(String.format("%d", pageInfo.getLongValue("favCount")));

                        imgIconFavorite.setImageResource(R.mipmap.icon_start_o);

                        // 发出广播通知页面数据变更
                        sendBroadcast(new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH));
                    }
                },
                null,
                null);
    }

    /**
     * Sends the stored myFavId as vipFavId. On success, every page gets myFavId 0 and favCount
     * minus one, so the next click takes the add path again.
     */
    private void albumUnFavorite() {
        int position = viewPager.getCurrentItem();
        JSONObject pageInfo = pageList.getJSONObject(position);

        KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("vipFavId", pageInfo.getLongValue("myFavId"));
        HttpRequest.request(mContext, "post", ApiConstant.REMOVE_USER_ALBUM_FAV, true, param,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);

                        DialogUtils.doneMsg(mContext, data.getString("msg"));

                        // change state; the count is read once because pageInfo is one of the list's pages
                        long favCount = pageInfo.getLongValue("favCount") - 1;
                        for (int i = 0; i < pageList.size(); i++) {
                            JSONObject page = pageList.getJSONObject(i);
                            page.put("myFavId", 0);
                            page.put("favCount", favCount);
                            pageList.set(i, page);
                        }
                        txtFavoriteCount.setText(String.format("%d", pageInfo.getLongValue("favCount")));

                        imgIconFavorite.setImageResource(R.mipmap.icon_start_white);

                        // 发出广播通知页面数据变更
                        sendBroadcast(new Intent(Constant.BROADCAST_ACTION_PAGE_REFRESH));
                    }
                },
                null,
                null);
    }


    @OnClick(R.id.btn_like)
    void btnLikeOnClick() {
        if (pageList.isEmpty()) {
            return;
        }
        int position = viewPager.getCurrentItem();
        JSONObject pageInfo = pageList.getJSONObject(position);

        // check is like
        long myLikeId = pageInfo.getLongValue("myLikeId");
        if (myLikeId > 0) {
            albumUnLike();
        } else {
            albumLike();
        }
    }

    /**
     * Sends sourceType 2, commentsType 2 and the page's vipPhAlbumPageId. The returned commentsId
     * is kept as that page's myLikeId so that albumUnLike can send it back.
     */
    private void albumLike() {
        // The position and page are captured before the request, so the response updates the page
        // that was clicked even if the user has swiped away meanwhile.
        final int position = viewPager.getCurrentItem();
        final JSONObject pageInfo = pageList.getJSONObject(position);

        KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("sourceType", 2);
        param.put("sourceId", pageInfo.getLongValue("vipPhAlbumPageId"));
        param.put("commentsType", 2);
        HttpRequest.request(mContext, "post", ApiConstant.ADD_USER_COMMENT, true, param,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);
                        DialogUtils.doneMsg(mContext, data.getString("msg"));

                        pageInfo.put("myLikeId", data.getJSONObject("data").getLongValue("commentsId"));
                        pageInfo.put("likeCount", pageInfo.getLongValue("likeCount") + 1);
                        pageList.set(position, pageInfo);
                        // Labels are only repainted if the clicked page is still showing;
                        // otherwise loadPageInfo reads the updated pageInfo when the user returns
                        // to it.
                        if (viewPager.getCurrentItem() == position) {
                            txtLikeCount.setText(String.format("%d", pageInfo.getLongValue("likeCount")));

                            // ui
                            imgIconLike.setImageResource(R.mipmap.icon_praise_o);
                        }
                    }
                },
                null,
                null);
    }

    /**
     * Deletes the like by the commentsId stored in myLikeId, then updates only the clicked page.
     */
    private void albumUnLike() {
        final int position = viewPager.getCurrentItem();
        final JSONObject pageInfo = pageList.getJSONObject(position);

        KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("commentsId", pageInfo.getLongValue("myLikeId"));
        HttpRequest.request(mContext, "post", ApiConstant.DELETE_USER_COMMENT, true, param,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);
                        DialogUtils.doneMsg(mContext, data.getString("msg"));

                        pageInfo.put("myLikeId", 0);
                        // likeCount drops by one, for example 4 to 3, and myLikeId 0 sends the
                        // next click back to albumLike.
                        pageInfo.put("likeCount", pageInfo.getLongValue("likeCount") - 1);
                        pageList.set(position, pageInfo);
                        if (viewPager.getCurrentItem() == position) {
                            txtLikeCount.setText(String.format("%d", pageInfo.getLongValue("likeCount")));

                            // ui
                            imgIconLike.setImageResource(R.mipmap.icon_praise_white);
                        }
                    }
                },
                null,
                null);
    }


    @OnClick(R.id.btn_comment)
    void btnCommentOnClick() {
       try {
           int position = viewPager.getCurrentItem();
           JSONObject pageInfo = pageList.getJSONObject(position);
           IntentUtils.showIntent(mContext, CommentDialogActivity.class,
                   new String[]{"sourceType", "sourceId"},
                   new String[]{"2", pageInfo.getString("vipPhAlbumPageId")});
       } catch (Exception e) {
           DialogUtils.msg(mContext, e.getMessage());
       }
    }

    @OnClick(R.id.btn_share)
    void btnShareOnClick() {
        try {
            int position = viewPager.getCurrentItem();
            JSONObject pageInfo = pageList.getJSONObject(position);

            String shareImage = "";
            if (pageInfo.getString("pageImgUrl") != null) {
                shareImage = HelperUtils.getImgThumb(pageInfo.getString("pageImgUrl"), 300, 300);
            }
            String shareTitle = "";
            if (albumInfo.getString("shareTitle") != null) {
                shareTitle = albumInfo.getString("shareTitle");
            }
            String shareDesc = "";
            if (albumInfo.getString("shareSubTitle") != null) {
                shareDesc = albumInfo.getString("shareSubTitle");
            }
            String shareUrl = "";
            if (albumInfo.getString("h5Link") != null) {
                shareUrl = albumInfo.getString("h5Link");
            }

            IntentUtils.showIntent(mContext, ShareDialogActivity.class,
                    new String[]{"image", "title", "desc", "url"},
                    new String[]{shareImage, shareTitle, shareDesc, shareUrl});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }

    }

    @OnClick(R.id.btn_quote)
    void btnQuoteOnClick() {
        try {
            JSONObject tpl = new JSONObject();
            tpl.put("phTmplId", albumModel.tplId);

            AlbumTplModel albumTplModel = new AlbumTplModel(tpl);
            IntentUtils.showIntent(mContext, AlbumTplSampleActivity.class, "data", albumTplModel);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }

    }
}
