/*
 * Lets the user pick an album size and, optionally, a colour, enter an album name, and then posts
 * the choice as a MessageEvent on the default EventBus. Both constructors inflate the same layout,
 * register with EventBus and call setData. setData prepares the lists, sets up both adapters and
 * preselects the first entries. The size and colour click listeners store the chosen indexes in
 * sizePositon and colorPositon, which onClick reads when make is pressed. The caller must call
 * unregister to undo the registration each constructor makes.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.ColorAdapter;
import com.drarevan.iaphoto.adapter.SizeAdapter;
import com.drarevan.iaphoto.appointment.bean.TemplateInfoBean;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.view.MeasureHorizontalText;
import com.drarevan.iaphoto.view.MeasureVerticalText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//制作相册规格选择
public class MakeAlbumPopWindow extends PopupWindow {
    /**
     * Size and colour picker for an album. Both constructors call setData, which builds the
     * adapters. Only the template constructor fills idList; without it, make leaves "id" out.
     */
    private Context context;
    private View contentView;
    @BindView(R.id.image_cover)
    ImageView mImageCover;
    @BindView(R.id.tv_cancel)
    TextView mCancel;
    @BindView(R.id.tv_make)
    TextView mMake;
    @BindView(R.id.t_choose_color)
    TextView mChooseColor;
    @BindView(R.id.recycler_view_color)
    RecyclerView mRvColor;
    @BindView(R.id.recycler_view_size)
    RecyclerView mRvSize;
    @BindView(R.id.verticalText)
    MeasureVerticalText mVerticalTextview;
    @BindView(R.id.horizontalText)
    MeasureHorizontalText mHorizontalTextview;
    @BindView(R.id.et_albumName)
    EditText mAlbumName;
    private ColorAdapter colorAdapter;
    private SizeAdapter sizeAdapter;
    //size数据源
    List<String> sizeList = new ArrayList<>();
    //id数据源
    List<Integer> idList=new ArrayList<>();
    //color数据源
    List<String> colorList = new ArrayList<>();
    //size图片数据源
    List<String> imgList = new ArrayList<>();
    //记录点击的颜色item position;
    private int colorPositon;
    //能够传出去的size的position;
    private int sizePositon;
    private String coverImage;
    //模板名称
    private String templateName;
    //模板bean
    private List<TemplateInfoBean> templateInfoBeanList;

    /**
     * Template mode: the three lists start empty and setData rebuilds them from
     * templateInfoBeanList, one entry per bean, in list order.
     */
    public MakeAlbumPopWindow(Context context, List<TemplateInfoBean> templateInfoBeanList, String templateName) {
        this.context = context;
        this.templateInfoBeanList = templateInfoBeanList;
        this.templateName = templateName;
        // Every instance registers here, so unregister must be called once the popup is no longer
        // used, or the default bus keeps a reference to it.
        EventBus.getDefault().register(this);
        contentView = LinearLayout.inflate(context, R.layout.specification_pp_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.share_popupwindow_anim);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the album name field take keyboard input; SOFT_INPUT_ADJUST_PAN then pans
        // the window so the field stays visible when the keyboard opens.
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setData();

    }

    /**
     * 无模板时需要传的构造方法
     *
     * @param context
     * @param sizeList
     * @param colorList
     * @param imgList
     */
    public MakeAlbumPopWindow(Context context, List<String> sizeList, List<String> colorList, List<String> imgList) {
        this.context = context;
        // The lists are used as given, not copied, and templateInfoBeanList stays null, so setData
        // leaves them unchanged. Because a size position also indexes imgList, imgList needs at
        // least as many entries as sizeList.
        this.sizeList = sizeList;
        this.colorList = colorList;
        this.imgList = imgList;
        EventBus.getDefault().register(this);
        contentView = LinearLayout.inflate(context, R.layout.specification_pp_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.share_popupwindow_anim);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setData();
    }

    /**
     * Pairs with the register call in each constructor; EventBus throws if the same instance is
     * unregistered when it is not registered.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void setChooseColorGone() {
        //隐藏颜色选择
        mChooseColor.setVisibility(View.GONE);
        // Both the colour heading and the colour list are hidden; onClick reads only the heading's
        // visibility to decide whether to leave "color" out of the event.
        mRvColor.setVisibility(View.GONE);

    }

    /**
     * 实现数据源
     */
    private void setData() {
        // Only template mode rebuilds the lists. Clearing first means n beans yield exactly n
        // sizes, ids and images at matching indexes.
        if (templateInfoBeanList != null) {
            sizeList.clear();
            idList.clear();
            imgList.clear();
            for(int i=0;i<templateInfoBeanList.size();i++){
                sizeList.add(templateInfoBeanList.get(i).getCover_size());
                idList.add(templateInfoBeanList.get(i).getCover_id());
                imgList.add(templateInfoBeanList.get(i).getCover_img());
            }
        }
        //加规格
        sizeAdapter = new SizeAdapter(context, sizeList);
        mRvSize.setAdapter(sizeAdapter);
        // With an empty size list nothing is preselected and no cover or measurements are shown.
        if (sizeList.size() != 0) {
            sizeAdapter.setSelectedPosition(0);
            // Each size must contain a literal asterisk: "200*300" gives "200mm" on the horizontal
            // text and "300mm" on the vertical one.
            String[] split = sizeList.get(0).split("\\*");
            mHorizontalTextview.setmText(split[0] + "mm");
            mVerticalTextview.setmText(split[1] + "mm");
            // The cover for the preselected first size, which also matches sizePositon's default
            // of 0.
            ImageUtils.loadImage(context, imgList.get(0), mImageCover);
        }
        sizeAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // The adapter passes the clicked position as data; it is parsed from its string
                // form and kept, so onClick later uses the same index for size, id and image.
                sizePositon = Integer.parseInt(data.toString());
                sizeAdapter.setSelectedPosition(sizePositon);
                String[] split = sizeList.get(sizePositon).split("\\*");
                mHorizontalTextview.setmText(split[0] + "mm");
                mVerticalTextview.setmText(split[1] + "mm");
                ImageUtils.loadImage(context, imgList.get(sizePositon), mImageCover);
            }
        });
        //加颜色
        colorAdapter = new ColorAdapter(context, colorList);
        mRvColor.setAdapter(colorAdapter);
        // Preselecting position 0 matches colorPositon's default of 0, so pressing make without
        // tapping a colour sends the highlighted one.
        if (colorList.size() != 0) {
            colorAdapter.setSelectedPosition(0);
        }

        colorAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // Stored for onClick, which reads colorList at this index only while the colour
                // heading is visible.
                colorPositon = Integer.parseInt(data.toString());
                colorAdapter.setSelectedPosition(colorPositon);
            }
        });

    }

    @OnClick({R.id.tv_make, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_make:
                // The heading's visibility chooses between the branch without colour and the
                // branch with colour. If it is INVISIBLE, neither branch runs, nothing is posted
                // and the popup still dismisses.
                if (mChooseColor.getVisibility() == View.GONE) {
                    //包装类需要一个String参数
                    JSONObject jsonObject = new JSONObject();
                    // Each posted event is tagged "popwindow" and carries size, albumName, an
                    // optional id and img, all read at sizePositon.
                    MessageEvent messageEvent = new MessageEvent("popwindow");
                    //尺寸
                    jsonObject.put("size", sizeList.get(sizePositon));
                    //相册名称
                    if(!TextUtils.isEmpty(mAlbumName.getText().toString())){
                        jsonObject.put("albumName", mAlbumName.getText().toString());
                    }else{
                        // An empty name field falls back to templateName, which only the template
                        // constructor assigns; in the other mode this puts null.
                        jsonObject.put("albumName", templateName);
                    }
                    //相册id
                    if (idList.size() != 0) {
                        // The "" + prefix makes the id a String; sizePositon indexes idList, so
                        // ids stay aligned with sizes.
                        jsonObject.put("id", ""+String.valueOf(idList.get(sizePositon)));
                    }
                    //相册封面
                    jsonObject.put("img", ""+imgList.get(sizePositon));
                    messageEvent.setObject(jsonObject);
                    EventBus.getDefault().post(messageEvent);
                } else if (mChooseColor.getVisibility() == View.VISIBLE) {
                    //包装类需要一个String参数
                    JSONObject jsonObject = new JSONObject();
                    MessageEvent messageEvent = new MessageEvent("popwindow");
                    //尺寸
                    jsonObject.put("size", sizeList.get(sizePositon));
                    //颜色
                    jsonObject.put("color", colorList.get(colorPositon));
                    //相册名称
                    if(!TextUtils.isEmpty(mAlbumName.getText().toString())){
                    jsonObject.put("albumName", mAlbumName.getText().toString());
                    }else{
                        jsonObject.put("albumName", templateName);
                    }
                    //相册id
                    if (idList.size() != 0) {
                        jsonObject.put("id", ""+String.valueOf(idList.get(sizePositon)));
                    }
                    //相册封面
                    jsonObject.put("img", ""+imgList.get(sizePositon));
                    messageEvent.setObject(jsonObject);
                    EventBus.getDefault().post(messageEvent);
                }
                // Runs after either branch, including the case where nothing was posted.
                dismiss();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String message) {

    }
}
