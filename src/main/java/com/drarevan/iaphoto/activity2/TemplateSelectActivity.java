/*
 * Lets the user pick an album template or a portfolio album for a given print size, previewing its
 * pages before going on. initData reads the width and height extras and calls getHot. Its result
 * sets exitAlbum, which decides whether the first tab and the bottom list hold templates or
 * portfolio albums, and it triggers getTemplateType, which appends category tabs. Choosing a tab
 * or a list item fills the shared templateBeanList and rebuilds the ViewPager of
 * AlbumNewTplPageFragment previews. Each selection is saved to shared preferences as SpBean JSON
 * and cleared on every list rebuild, and the right nav button reads that saved value to decide
 * which screen to open.
 */
package com.drarevan.iaphoto.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.AlbumCustomizeOrderActivity;
import com.drarevan.iaphoto.adapter.TemplateListAdapter;
import com.drarevan.iaphoto.appointment.bean.AlbumTypeBean;
import com.drarevan.iaphoto.appointment.bean.HotBean;
import com.drarevan.iaphoto.appointment.bean.PortfolioInfoBean;
import com.drarevan.iaphoto.appointment.bean.SpBean;
import com.drarevan.iaphoto.appointment.bean.TemplateBean;
import com.drarevan.iaphoto.appointment.bean.TemplateInfoBean;
import com.drarevan.iaphoto.appointment.bean.TemplateTypeBean;
import com.drarevan.iaphoto.appointment.camerist.CameriseAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.AlbumNewTplPageFragment;
import com.drarevan.iaphoto.fragment.TemplateFragment;
import com.drarevan.iaphoto.model.AlbumCustomizeModel;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class TemplateSelectActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTitle;
    private Button mRightButton;
    /**
     * Points to the same vp_content view as mVpContent. All preview page fragments are shown
     * through it.
     */
    private ViewPager viewPager;

    private LinearLayout mLinearlayoutBack;

    private LinearLayout mLinearlayoutPrivate;

    private ViewPager mVpContent;
    private FragmentManager fm;
    private FragmentTransaction transaction;
    private List<Fragment> fragments = new ArrayList<>();
    private int currentTab = 0;

    private CameriseAdapter cameriseAdapter;
    /**
     * Cached items from the getHot response. Tab 0 rebuilds the bottom list from this cache, so
     * selecting that tab sends no new list request.
     */
    private List<HotBean.TmplListBean> tmplListBeans;
    private TemplateFragment templateFragment;
    /**
     * is_exit_album from getHot. A value of 0 makes tab 0 and the bottom list hold templates (ids
     * go to ph_tmpl_id), and any other value makes them portfolio albums (ids go to album_id).
     */
    private int exitAlbum;


    /**
     * The live backing list of templateListAdapter. It is cleared and refilled in place, then
     * notified, and the item's position in it is the position the adapter reports as selected.
     */
    private List<TemplateBean.ListBean> templateBeanList = new ArrayList<>();
    /**
     * Category beans in tab order, offset by one. Tab position p (p > 0) maps to index p - 1
     * because tab 0 is the first tab filled by getHot.
     */
    private List<TemplateTypeBean> templateTypeBeans = new ArrayList<>();
    private int pageSize;
    private List<RadioButton> radioButtons;
    private String coverSize;
    private List<TemplateInfoBean> templateInfoBeansList = new ArrayList<>();
    /**
     * Tab labels. getHot clears the list and adds the first label, then getTemplateType appends
     * one category name per bean, so the list is already complete when customTabStyle reads it.
     */
    private List<String> stringList;
    private HorizontalScrollView mListview;
    private TabLayout mTablayout;
    /**
     * tabList and fragmentList are the paired titles and pages handed to each new CameriseAdapter,
     * and every preview rebuild clears both together.
     */
    private List<String> tabList;
    private List<Fragment> fragmentList;
    /**
     * width and height are intent extras with spaces removed, so " 300" becomes "300". They are
     * sent to getHot and parsed as ints for portfolio previews, so they must hold plain integers
     * there.
     */
    private String width;
    private String height;
    /**
     * Scale factor passed to every preview fragment. It is first taken from the first getHot item,
     * then replaced by the value from getTemplateInfo.
     */
    private int scaling;
    /**
     * Element or page id list shared by reference with every preview fragment built from it.
     * getTemplateInfo replaces it with the server list, while getPortfolioInfo clears and refills
     * it.
     */
    private List<Integer> pageList = new ArrayList<>();
    private RecyclerView mRvTemplate;
    private TemplateListAdapter templateListAdapter;
    private String albumId;
    /**
     * Order data from the "data" extra. It stays null unless that extra is an AlbumCustomizeModel,
     * and it is forwarded unchanged to AlbumCustomizeOrderActivity.
     */
    private AlbumCustomizeModel customizeModel;
    private String title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mVpContent = findViewById(R.id.vp_content);
        mTitle = findViewById(R.id.txt_nav_title);
        mLinearlayoutBack = findViewById(R.id.btn_nav_back);

        mRightButton = findViewById(R.id.btn_nav_right);
        mRvTemplate = findViewById(R.id.rv_template);
        mRightButton.setOnClickListener(this);


        mTitle.setText("选择模板");

        mTablayout = findViewById(R.id.tl_template);
        viewPager = findViewById(R.id.vp_content);
        // The adapter wraps templateBeanList itself, not a copy, which is why later code only
        // mutates that list and calls notifyDataSetChanged.
        templateListAdapter = new TemplateListAdapter(templateBeanList);
        mRvTemplate.setAdapter(templateListAdapter);

    }

    /**
     * 给tablayout添加各个标题并监听切换
     */
    public void customTabStyle() {
        //给TabLayout指定模式。
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Tabs are created in stringList order, so tab i has label stringList.get(i). This is the
        // index relation onTabSelected relies on.
        for (int i = 0; i < stringList.size(); i++) {//创建标签并添加进去
            mTablayout.addTab(mTablayout.newTab().setText("" + stringList.get(i)));
        }
        //默认选中第一个tab
        mTablayout.getTabAt(0).select();
        //默认加载第一个tags模板
        if (templateBeanList.size() != 0 && templateBeanList.get(0).getTag_id() != null) {
            // Runs only when the first list item carries a tag id. Items built by addBottomData
            // set only ph_tmpl_id or album_id, so this load depends on what the bean class returns
            // for an unset tag.
            getTemplate(templateBeanList.get(0).getTag_id());
        }

        //选中tab切换
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Log.d("TAG", tab.getText().toString());
                // Tab 0 is the hot-or-portfolio tab chosen by exitAlbum. Any other tab is a
                // category whose tag id is looked up one index back, for example tab 2 with
                // templateTypeBeans [A, B] loads B.
                if (position == 0) {
                    if (exitAlbum == 0) {//热门
                        // addBottomData rebuilds the list from the cached tmplListBeans and
                        // already loads the first item's preview. The block below then selects and
                        // loads item 0 again.
                        addBottomData("0");
                        //默认加载第一个
                        if (templateBeanList.size() > 0) {
                            int ph_tmpl_id = templateBeanList.get(position).getPh_tmpl_id();
                            templateListAdapter.setSelectedPosition(0);
                            int tmplid = templateBeanList.get(0).getPh_tmpl_id();
                            getTemplateInfo(tmplid);
                        } else {
                            // With no items, the old preview pages are dropped so the pager does
                            // not keep showing the previous template.
                            fragmentList.clear();
                            tabList.clear();
                            viewPager.removeAllViews();
                            if (cameriseAdapter != null) {
                                cameriseAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {//作品集
                        addBottomData("1");
                        //默认加载第一个
                        if (templateBeanList.size() > 0) {
                            // position is 0 in this branch, so this reads the first item's album
                            // id. It also stores that id in the albumId field, which is a
                            // different variable from this local.
                            int albumId = templateBeanList.get(position).getAlbum_id();
                            templateListAdapter.setSelectedPosition(0);
                            TemplateSelectActivity.this.albumId = String.valueOf(albumId);
                            saveSelectValue(1, TemplateSelectActivity.this.albumId);
                            getPortfolioInfo(albumId);
                        } else {
                            fragmentList.clear();
                            tabList.clear();
                            viewPager.removeAllViews();
                            if (cameriseAdapter != null) {
                                cameriseAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // For example, with stringList ["作品集", A, B], selecting tab 1 sends A's tag id
                    // to getTemplate.
                    int tag_id = templateTypeBeans.get(position - 1).getTag_id();
                    getTemplate(tag_id);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });


    }

    /**
     * 用热门或作品集数据填充底部列表，status 0-模板 1-作品集
     */
    private void addBottomData(String status) {

        // Clearing the stored selection first means that if the new list is empty, the right
        // button reports nothing selected instead of reusing a stale id.
        templateBeanList.clear();
        clearSelectValue();
        for (int i = 0; i < tmplListBeans.size(); i++) {
            TemplateBean.ListBean listBean = new TemplateBean.ListBean();
            listBean.setName(tmplListBeans.get(i).getAlbum_name());
            listBean.setCover_img(tmplListBeans.get(i).getCover_img());
            int height = tmplListBeans.get(i).getHeight();
            int width = tmplListBeans.get(i).getWidth();
            List<String> strings = new ArrayList<>();
            // Cover size is stored as one "width*height" string, for example width 300 and height
            // 200 give "300*200".
            strings.add(width + "*" + height);
            listBean.setCoverList(strings);
            // Exactly one of ph_tmpl_id or album_id gets the server id, chosen by status. The
            // other stays unset, and later null checks use that to tell templates from albums.
            if (status.equals("0")) {
                listBean.setPh_tmpl_id(tmplListBeans.get(i).getVip_ph_album_id());
            } else if (status.equals("1")) {
                listBean.setAlbum_id(tmplListBeans.get(i).getVip_ph_album_id());
            }
            listBean.setCreate_date(tmplListBeans.get(i).getCreate_date());
            listBean.setOpt_counter(String.valueOf(tmplListBeans.get(i).getOpt_counter()));
            templateBeanList.add(listBean);
        }
        if (templateListAdapter != null) {
            //默认加载第一个
            if (templateBeanList.size() > 0) {
                templateListAdapter.setSelectedPosition(0);
                // The first item's type is detected from which id is set. The preview is loaded
                // and saved with type 0 for a template or type 1 for an album.
                if (templateBeanList.get(0).getPh_tmpl_id() != null) {
                    int tmplid = templateBeanList.get(0).getPh_tmpl_id();
                    saveSelectValue(0, String.valueOf(tmplid));
                    getTemplateInfo(tmplid);
                } else if (templateBeanList.get(0).getAlbum_id() != null) {
                    int tmplid = templateBeanList.get(0).getAlbum_id();
                    saveSelectValue(1, String.valueOf(tmplid));
                    getPortfolioInfo(tmplid);
                }
            }
            templateListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setData() {


        super.setData();


    }

    /**
     * 获取模板分类
     */
    private void getTemplateType(int status) {

        // type_status selects the kind of category list. getHot always passes 1.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type_status", status);


        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.ALL_TYPE_INFO);
        RequestUtil.getTemplateType(mContext, body, new SubscriberObserver<List<TemplateTypeBean>>(mContext) {


            @Override
            public void onSuccess(List<TemplateTypeBean> templateTypeBean, String msg) {

                if (templateTypeBean != null) {
                    // Beans are appended without clearing, so the tab offset stays correct only
                    // while this runs once per screen.
                    templateTypeBeans.addAll(templateTypeBean);
                    for (int i = 0; i < templateTypeBean.size(); i++) {
                        stringList.add(templateTypeBean.get(i).getTag_name());
                    }


                    // Tabs are built only after the categories arrive, because customTabStyle
                    // reads the finished stringList.
                    customTabStyle();

                }


            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

                DialogUtils.msg(mContext, errorMsg);

            }


        });

    }

    /**
     * 根据类型获取模板
     */
    private void getTemplate(int tagId) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tagNameId", tagId);
        jsonObject.addProperty("pageNum", 1);
        // pageNum 1 with pageSize 99999 asks for every template of the tag in a single page, so
        // there is no paging here.
        jsonObject.addProperty("pageSize", 99999);

        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.HOME_PAGE_TMPL);
        RequestUtil.getTemplate(mContext, body, new SubscriberObserver<TemplateBean>(mContext) {


            @Override
            public void onSuccess(TemplateBean templateBeans, String msg) {

                // The list and saved selection are reset before checking the response, so an empty
                // or null result leaves an empty list and nothing selected.
                templateBeanList.clear();
                clearSelectValue();
                if (templateBeans != null && templateBeans.getList() != null && !templateBeans.getList().isEmpty()) {
                    templateBeanList.addAll(templateBeans.getList());
                    //默认加载第一个
                    templateListAdapter.setSelectedPosition(0);
                    // After a non-empty result, the first template is selected, saved as type 0
                    // and previewed, matching the other list loaders.
                    int tmplid = templateBeanList.get(0).getPh_tmpl_id();
                    saveSelectValue(0, String.valueOf(tmplid));
                    getTemplateInfo(tmplid);
                    templateListAdapter.notifyDataSetChanged();
                } else {
                    if (templateListAdapter != null) {
                        templateListAdapter.notifyDataSetChanged();
                        fragmentList.clear();
                        tabList.clear();
                        viewPager.removeAllViews();
                        if (cameriseAdapter != null) {
                            cameriseAdapter.notifyDataSetChanged();
                        }
                    }
                }


            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

                DialogUtils.doneMsg(mContext, errorMsg);

            }


        });

    }

    /**
     * 热门
     */
    private void getHot(String width, String height) {

        JsonObject jsonObject = new JsonObject();
        // Width and height are sent as the raw strings from the intent.
        jsonObject.addProperty("height", height);
        jsonObject.addProperty("width", width);

        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.GOODS_TMPL_INFO);
        RequestUtil.getHot(mContext, body, new SubscriberObserver<HotBean>(mContext) {
            @Override
            public void onSuccess(HotBean hotBeans, String msg) {

                if (hotBeans != null) {
                    stringList.clear();
                    // This decides, once per load, the label of tab 0 and whether the cached items
                    // are treated as templates ("0") or albums ("1").
                    exitAlbum = hotBeans.getIs_exit_album();
                    if (hotBeans.getTmpl_list() != null && hotBeans.getTmpl_list().size() > 0) {
                        // Takes the scale from the first item only. It is used by portfolio
                        // previews, whose response carries no scale of its own.
                        scaling = hotBeans.getTmpl_list().get(0).getScaling();
                    }
                    if (exitAlbum == 0) {
                        stringList.add("热门");
                        tmplListBeans.clear();
                        if (hotBeans.getTmpl_list() != null) {
                            tmplListBeans.addAll(hotBeans.getTmpl_list());
                        }
                        // getTemplateType is asynchronous, so addBottomData usually fills the list
                        // and starts the first preview before the category tabs exist.
                        getTemplateType(1);
                        addBottomData("0");
                    } else {
                        stringList.add("作品集");
                        tmplListBeans.clear();
                        if (hotBeans.getTmpl_list() != null) {
                            tmplListBeans.addAll(hotBeans.getTmpl_list());

                        }
                        getTemplateType(1);
                        addBottomData("1");
                    }

                }


            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

                DialogUtils.doneMsg(mContext, errorMsg);

            }


        });


    }

    /**
     * 作品集
     */
    private void getPortfolioInfo(int albumId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("albumId", albumId);

        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.ALBUM_INFO_PAGE);
        RequestUtil.getPortfolioInfo(mContext, body, new SubscriberObserver<PortfolioInfoBean>(mContext) {
            @Override
            public void onSuccess(PortfolioInfoBean portfolioInfoBeans, String msg) {
                // A null page list is treated like an empty one.
                if (portfolioInfoBeans != null && portfolioInfoBeans.getPageList() != null && portfolioInfoBeans.getPageList().size() > 0) {

                    // One preview fragment is built per page. Every fragment shares the same
                    // pageList, and each fragment's page index selects its entry, for example 3
                    // pages give tabs "0", "1" and "2".
                    int size = portfolioInfoBeans.getPageList().size();
                    pageList.clear();
                    for (int i = 0; i < portfolioInfoBeans.getPageList().size(); i++) {
                        pageList.add(portfolioInfoBeans.getPageList().get(i).getVip_ph_album_page_id());
                    }
                    fragmentList.clear();
                    tabList.clear();
                    viewPager.removeAllViews();
                    for (int i = 0; i < size; i++) {
                        tabList.add("" + i);
                        AlbumNewTplPageFragment pageFragment = new AlbumNewTplPageFragment();
                        // Parses the intent size strings, so a missing or non-numeric extra throws
                        // here. The templates path reads its size from coverSize instead.
                        pageFragment.width = Integer.parseInt(width);
                        pageFragment.height = Integer.parseInt(height);
                        pageFragment.elements = pageList;
                        pageFragment.page = i;
                        pageFragment.albumId = String.valueOf(albumId);
                        // type 1 marks these fragments as portfolio pages keyed by albumId, while
                        // getTemplateInfo uses type 0 with tmplid.
                        pageFragment.type = 1;
                        pageFragment.scaling = scaling;
                        pageFragment.isEditing = false;
                        pageFragment.isPreview = true;
                        fragmentList.add(pageFragment);
                    }
                    // A new adapter is created on every load instead of reusing the old one, so
                    // the pager gets a fresh fragment set each time.
                    cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(), fragmentList, tabList);
                    viewPager.setAdapter(cameriseAdapter);
                    cameriseAdapter.notifyDataSetChanged();
                } else {
                    // An empty or null portfolio clears the pager so no earlier preview remains
                    // visible.
                    fragmentList.clear();
                    tabList.clear();
                    viewPager.removeAllViews();
                    if (cameriseAdapter != null) {
                        cameriseAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

                DialogUtils.doneMsg(mContext, errorMsg);

            }


        });

    }


    /**
     * 获取tab下的列表
     */
    private void getAlbumType(int status) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type_status", status);


        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.ALL_TYPE_INFO);
        RequestUtil.getAlbumType(mContext, body, new SubscriberObserver<List<AlbumTypeBean>>(mContext) {


                    @Override
                    public void onSuccess(List<AlbumTypeBean> albumTypeBeans, String msg) {

                        // Each category name is appended to stringList and paired by index with
                        // one TemplateFragment carrying that category's id and the given status.
                        if (albumTypeBeans != null && albumTypeBeans.size() > 0) {
                            for (int i = 0; i < albumTypeBeans.size(); i++) {
                                stringList.add(albumTypeBeans.get(i).getGoods_type_name());
                            }
                            mVpContent.removeAllViews();
                            fragmentList.clear();
                            for (int i = 0; i < stringList.size(); i++) {
                                templateFragment = new TemplateFragment();
                                templateFragment.tagStatus = status;
                                templateFragment.tagNameId = albumTypeBeans.get(i).getId();
                                fragmentList.add(templateFragment);
                            }
                            // Here the adapter titles come from stringList rather than tabList, so
                            // each page is labelled with its category name.
                            cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(), fragmentList, stringList);
                            mVpContent.setAdapter(cameriseAdapter);

                        }


                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                        DialogUtils.doneMsg(mContext, errorMsg);

                    }


                }

        );


    }

    @Override
    protected void initData() {
        super.initData();
        // These lists must exist before getHot, since its callbacks clear and fill them.
        tmplListBeans = new ArrayList<>();
        stringList = new ArrayList<>();
        tabList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        if (getIntent().getStringExtra("width") != null) {
            width = getIntent().getStringExtra("width");
            width = width.replaceAll(" ", "");
        }
        if (getIntent().getStringExtra("height") != null) {
            height = getIntent().getStringExtra("height");
            height = height.replaceAll(" ", "");
        }
        if (getIntent().getSerializableExtra("data") instanceof AlbumCustomizeModel) {
            customizeModel = (AlbumCustomizeModel) getIntent().getSerializableExtra("data");
        }
        // Clears any selection left in preferences from an earlier visit before new data arrives.
        clearSelectValue();
        getHot(width, height);
    }


    @Override
    protected void setListener() {
        super.setListener();
        templateListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A set ph_tmpl_id means the item is a template and a set album_id means it is an
                // album. Items with neither are ignored and the selection does not move.
                if (templateBeanList.get(position).getPh_tmpl_id() != null) {
                    templateListAdapter.setSelectedPosition(position);
                    int ph_tmpl_id = templateBeanList.get(position).getPh_tmpl_id();
                    // The preview request is sent before the selection is saved. Both must happen
                    // for the right button to open the item now shown.
                    getTemplateInfo(ph_tmpl_id);
                    saveSelectValue(0, String.valueOf(ph_tmpl_id));
                } else if (templateBeanList.get(position).getAlbum_id() != null) {
                    templateListAdapter.setSelectedPosition(position);
                    int albumId = templateBeanList.get(position).getAlbum_id();
                    getPortfolioInfo(albumId);
                    saveSelectValue(1, String.valueOf(albumId));
                }


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_nav_right) {
            // The selection is read from preferences, not from the adapter. An empty value means
            // nothing is selected.
            String selectValue = (String) SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_SELECE_VALUE, "");
            if (!TextUtils.isEmpty(selectValue)) {
                // The saved JSON gives the type (0 template, 1 album) and the id as a string.
                SpBean spBean = new Gson().fromJson(selectValue, SpBean.class);
                int type = spBean.getType();
                String str = spBean.getStr();
                if (type == 0) {//模板
                    // The name and usage count come from the adapter's selected row, while the id
                    // comes from preferences. Each list loader and item click updates both, which
                    // keeps them in step.
                    int position = templateListAdapter.getSelectedPosition();
                    String name = templateBeanList.get(position).getName();
                    String opt_counter = templateBeanList.get(position).getOpt_counter();
                    // Sends usageCount, tmplid and tagname as string extras, then closes this
                    // screen so back does not return to the selector.
                    IntentUtils.showIntent(mContext, AlbumNewTplPreviewActivity.class, new String[]{"usageCount", "tmplid", "tagname"}, new String[]{opt_counter, str, name});
                    finish();
                } else if (type == 1) {//作品集
                    Intent intent = new Intent(mContext, AlbumCustomizeOrderActivity.class);
                    // The album branch forwards only the order model and an empty selectedIds. The
                    // chosen album id is not passed on.
                    intent.putExtra("data", customizeModel);
                    intent.putExtra("selectedIds", "");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }


            } else {
                DialogUtils.doneMsg(mContext, "没有选中任何值");
            }

        }


    }

    /**
     * 保存选中的值
     *
     * @param type 类型 0-模板 1-作品集
     * @param str  选中的模板或作品集id
     */
    private void saveSelectValue(int type, String str) {
        // Stores type and id as one JSON string under a single key, so each call overwrites the
        // previous selection.
        SpBean spBean = new SpBean();
        spBean.setType(type);
        spBean.setStr(str);
        String s = new Gson().toJson(spBean);
        SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_SELECE_VALUE, s);

    }

    private void clearSelectValue() {
        // An empty string is the "nothing selected" value that onClick checks for with
        // TextUtils.isEmpty.
        SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_SELECE_VALUE, "");
    }

    private void getTemplateInfo(int tmplid) {
        JsonObject jsonObject = new JsonObject();
        // The template id is sent under the key "albumId", the key this endpoint takes.
        jsonObject.addProperty("albumId", tmplid);

        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.TMPL_DETAILS);
        RequestUtil.getTemplateInfo(mContext, body, new SubscriberObserver<List<TemplateInfoBean>>(mContext) {


            @Override
            public void onSuccess(List<TemplateInfoBean> templateInfoBeans, String msg) {
                if (templateInfoBeans != null && templateInfoBeans.size() > 0) {
                    templateInfoBeansList.clear();
                    templateInfoBeansList.addAll(templateInfoBeans);
                    // Takes page data, cover size and scale from the first returned entry only,
                    // and pageSize becomes the number of preview pages.
                    pageList = templateInfoBeans.get(0).getPage_list();
                    coverSize = templateInfoBeans.get(0).getCover_size();
                    scaling = templateInfoBeans.get(0).getScaling();
                    pageSize = pageList.size();
                    fragmentList.clear();
                    tabList.clear();
                    viewPager.removeAllViews();
                    for (int i = 0; i < pageSize; i++) {


                        tabList.add("" + i);
                        AlbumNewTplPageFragment pageFragment = new AlbumNewTplPageFragment();
                        // coverSize has the form "W*H". The '*' is escaped because split takes a
                        // regex, so "300*200" gives width 300 and height 200.
                        String[] split = coverSize.split("\\*");
                        pageFragment.width = Integer.parseInt(split[0]);
                        pageFragment.height = Integer.parseInt(split[1]);
                        pageFragment.scaling = scaling;
                        pageFragment.elements = pageList;
                        pageFragment.tmplid = String.valueOf(tmplid);
                        pageFragment.page = i;
                        pageFragment.type = 0;
                        pageFragment.isEditing = false;
                        pageFragment.isPreview = true;
                        fragmentList.add(pageFragment);
                    }
                    // Each template selection produces a new adapter and fragment list for the
                    // pager.
                    cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(), fragmentList, tabList);
                    viewPager.setAdapter(cameriseAdapter);
                    cameriseAdapter.notifyDataSetChanged();
                } else {
                    // An empty or null detail list clears the preview pages so no stale template
                    // is shown.
                    fragmentList.clear();
                    tabList.clear();
                    viewPager.removeAllViews();
                    if (cameriseAdapter != null) {
                        cameriseAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

                DialogUtils.doneMsg(mContext, errorMsg);

            }


        });

    }


}
