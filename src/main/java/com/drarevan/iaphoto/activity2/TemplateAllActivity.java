/*
 * Shows a tabbed browser of templates or albums, where a side ListView of tag names drives a
 * ViewPager holding one TemplateFragment per tag. initData reads the intent title, picks the
 * request type from it and starts a signed request for the tag list. The success callback fills
 * the shared stringList and fragmentList in the same order, so a row's position in the list is
 * also its page index. The nav right button opens UserAlbumActivity.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.ListViewAdapter;
import com.drarevan.iaphoto.appointment.bean.AlbumTypeBean;
import com.drarevan.iaphoto.appointment.bean.TemplateTypeBean;
import com.drarevan.iaphoto.appointment.camerist.CameriseAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.fragment.TemplateFragment;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class TemplateAllActivity extends BaseActivity implements View.OnClickListener {


	ViewPager	mVpContent;
	ListView	mListview;
	List<RadioButton> radioButtons ;
    private CameriseAdapter cameriseAdapter;
	/**
	 * Tab titles: the all-tags entry at index 0, then one name per returned tag. It also backs the
	 * ListView.
	 */
	private List<String> stringList;
	private String title;
	/**
	 * ViewPager pages, one per stringList entry and in the same order.
	 */
	private List<Fragment> fragmentList ;
	private Button mRightButton;
	private LinearLayout mLinearlayoutPrivate;
	private LinearLayout mLinearlayoutBack;
	private TextView mTitle;
	private List<Fragment>		fragments		= new ArrayList<Fragment>();
	private FragmentManager		fm;
	private FragmentTransaction	transaction;

	private int					currentTab		= 0;
	/**
	 * Holds only the most recently created fragment while the tab loop runs.
	 */
	private TemplateFragment templateFragment;


	@Override
	protected void initView(Bundle savedInstanceState) {
		mVpContent = (ViewPager) findViewById(R.id.vp_content);
		mListview = (ListView) findViewById(R.id.listview_template);
		mTitle = (TextView) findViewById(R.id.txt_nav_title);
		mLinearlayoutBack = (LinearLayout) findViewById(R.id.btn_nav_back);
		mRightButton = (Button) findViewById(R.id.btn_nav_right);
		// setMargins takes pixel values, so these margins are not scaled for screen density.
		RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) mRightButton.getLayoutParams();
		params.setMargins(0,20,10,20);//4个参数按顺序分别是左上右下
		mRightButton.setLayoutParams(params);
		mRightButton.setBackgroundResource(R.mipmap.icon_portfolio);
		mRightButton.setOnClickListener(this);
		mTitle.setText(title);

	}

	@Override
	protected void setData() {
		super.setData();
	}

    /**
     * 获取精选模板标签
     */
    private void getTemplateType(int type_status) {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("type_status", type_status);
		RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.ALL_TYPE_INFO);
		RequestUtil.getTemplateType(mContext, requestBody, new SubscriberObserver<List<TemplateTypeBean>>(mContext) {
			@Override
			public void onSuccess(List<TemplateTypeBean> templateTypeBeen, String msg) {
				if (templateTypeBeen!=null){
					// This extra first entry stands for all tags, so every returned tag sits one
					// position later.
					stringList.add("全部");
					for (int i=0;i<templateTypeBeen.size();i++){
						stringList.add(templateTypeBeen.get(i).getTag_name());
					}
                    final ListViewAdapter listViewAdapter = new ListViewAdapter(stringList,mContext);
                    mListview.setAdapter(listViewAdapter);
                    // Highlights the all-tags row so it matches the ViewPager's first page.
                    listViewAdapter.setSelectedPosition(0);
                    mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            listViewAdapter.setSelectedPosition(position);
                            TemplateAllActivity.this.cameriseAdapter.getItem(position);
                            // A row position maps straight to a page index because both views are
                            // built from stringList in the same order.
                            mVpContent.setCurrentItem(position);
                        }
                    });

                    for (int i=0;i<stringList.size();i++){
						if (i==0){
							templateFragment = new TemplateFragment();
							templateFragment.tagStatus = type_status;
							templateFragment.tagNameId = 0;
							fragmentList.add(templateFragment);
						}else {
							templateFragment = new TemplateFragment();
							templateFragment.tagStatus = type_status;
							// Page i takes tag i-1 because index 0 is the all-tags page with id 0.
							// With tags A and B, the pages get ids 0, A's tag id and B's tag id.
							templateFragment.tagNameId = templateTypeBeen.get(i-1).getTag_id();
                            fragmentList.add(templateFragment);
						}
					}

                    // The adapter is created only after all fragments are added, so it sees the
                    // full set of pages.
                    cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(), fragmentList, stringList);
                    mVpContent.setAdapter(cameriseAdapter);
				}
			}

			@Override
			public void onFailure(Throwable e, String msg) {
				// Shows the server's message, and no tabs are built.
				DialogUtils.msg(mContext, msg);
			}
		});
    }

	/**
	 * 获取精品相册标签
	 */
	private void getAlbumType(int type_status) {
		// Mirrors getTemplateType, but reads goods type names and ids from AlbumTypeBean and
		// reports failure with doneMsg.
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("type_status", type_status);
		RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.ALL_TYPE_INFO);
		RequestUtil.getAlbumType(mContext,requestBody,new SubscriberObserver<List<AlbumTypeBean>>(mContext) {
			@Override
			public void onSuccess(List<AlbumTypeBean> albumTypeBeen, String msg) {
				if (albumTypeBeen!=null){
					stringList.add("全部");
					for (int i=0;i<albumTypeBeen.size();i++){
						stringList.add(albumTypeBeen.get(i).getGoods_type_name());
					}
                    final ListViewAdapter listViewAdapter = new ListViewAdapter(stringList,mContext);
                    mListview.setAdapter(listViewAdapter);
                    listViewAdapter.setSelectedPosition(0);
                    mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            listViewAdapter.setSelectedPosition(position);
                            TemplateAllActivity.this.cameriseAdapter.getItem(position);
                            mVpContent.setCurrentItem(position);
                        }
                    });

                    for (int i=0;i<stringList.size();i++){
						if (i==0){
							templateFragment = new TemplateFragment();
							templateFragment.tagStatus = type_status;
							templateFragment.tagNameId = 0;
						}else {
							templateFragment = new TemplateFragment();
							templateFragment.tagStatus = type_status;
							// The same one-position shift as in getTemplateType applies: page i
							// takes album type i-1, and page 0 keeps id 0.
							templateFragment.tagNameId = albumTypeBeen.get(i-1).getId();
						}
                        fragmentList.add(templateFragment);
					}
                    cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(), fragmentList, stringList);
                    mVpContent.setAdapter(cameriseAdapter);
				}
			}

			@Override
			public void onFailure(Throwable e, String msg) {
				DialogUtils.doneMsg(mContext,msg);
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		if (getIntent().getStringExtra("title")!= null){
			title = getIntent().getStringExtra("title");
			setNavTitle(title);
			// Only these two titles start a request, with type_status 1 for templates and 2 for
			// albums. Any other title, or a missing one, leaves the list and pages empty.
			if (title.equals("精选模板")){
				getTemplateType(1);
			}else if (title.equals("精品相册")){
				getAlbumType(2);
			}
		}

		// The success callbacks append to these lists, so they hold no entries until a request
		// succeeds.
		stringList = new ArrayList<String>();
		fragmentList = new ArrayList<Fragment>();


	}

	@Override
	protected void setListener() {
		super.setListener();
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
	protected int getLayoutId() {
		return R.layout.activity_template_all;
	}

	@Override
	public void onClick(View v) {
		// This listener is registered only on the nav right button, in initView.
		if (v.getId()==R.id.btn_nav_right){
			IntentUtils.showIntent(mContext, UserAlbumActivity.class);
		}
	}
}
