/*
 * Shows one page of a photo album on a RelativeLayout canvas and lets the user edit its elements.
 * initView loads the page by the id at elements[page]: type 0 asks for a template page, and type 1
 * asks for an album page and also fetches every album page into datas. The element JSON is parsed
 * into elementBeanList, and newRender draws images and text boxes scaled by renderScale. Touching
 * or clicking a replaceable element stores its list position and JSON in SharedPreferences. The
 * action buttons and the EventBus text handler read that position back, rewrite the list entry and
 * save the whole list through SaveData.
 */
package com.drarevan.iaphoto.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.AlbumElementInfoBean;
import com.drarevan.iaphoto.appointment.bean.AllAlbumBean;
import com.drarevan.iaphoto.appointment.bean.PageElementBean;
import com.drarevan.iaphoto.appointment.bean.SaveDataBean;
import com.drarevan.iaphoto.appointment.bean.SpElementBean;
import com.drarevan.iaphoto.appointment.bean.SpPageElementBean;
import com.drarevan.iaphoto.appointment.bean.TemplateDetailBean;
import com.drarevan.iaphoto.appointment.custom.CustomTextPopupWindow;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.effect.AlbumElementAnimation;
import com.drarevan.iaphoto.model.AddressModel;
import com.drarevan.iaphoto.model.AlbumTplPageInfoModel;
import com.drarevan.iaphoto.model.CustomFontModel;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.RotateTransformation;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.view.VerticalTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumNewTplPageFragment extends BaseFragment{

    /**
     * Template id; getPageDetail sends it as "albumId" when type is 0.
     */
    public String tmplid;
    /**
     * Album id used by the type 1 requests.
     */
    public String albumId;
    /**
     * Index into elements for this page. Incoming "Text" events are dropped unless their "page"
     * value equals it.
     */
    public int page;
    /**
     * Design width and height of the page. When scaling is positive, initData divides both by it,
     * so 1200 with scaling 2 becomes 600. The render methods use them as the base for renderScale
     * and the canvas height.
     */
    public int width;
    public int height;
    public int scaling;
    /**
     * Read by getLayoutId, so it must be set before the view is inflated; true picks the sample
     * layout and false the edit layout.
     */
    public boolean isSample = true;
    /**
     * Only read by layoutCanvasOnClick, where it decides whether a tap on the blank canvas hides
     * the action bar.
     */
    public boolean isEditing = false;
    /**
     * When true, image touches are swallowed, text clicks and showActions return early, and
     * setAnimation is allowed to run.
     */
    public boolean isPreview = false;
    /**
     * Set to true by the gesture helpers, setText and setImage, and never reset to false in this
     * class.
     */
    public boolean hasModified = false;
    public JSONArray elList = new JSONArray();
    private AlbumElementAnimation albumElementAnimation;
    /**
     * Invoked by the replace button once an image has been selected.
     */
    public Block blockReplace;
    private CustomTextPopupWindow customTextPopWindow;
    private GestureDetector gestureDetector;
    @BindView(R.id.layout_canvas)
    RelativeLayout canvas;
    /**
     * 0 loads a template page and 1 loads an album page; initView loads nothing for any other
     * value.
     */
    public int type;
    /**
     * Image URL drawn full size by coverRender; when it is empty the cover block stays blank.
     */
    public String Cover;
    /**
     * Image view last touched; the action buttons, setImage and the gesture helpers act on it.
     */
    private ImageView targetImage;
    /**
     * Text view last clicked; it is set together with targetTextObject, and setText and the "Text"
     * event write into it.
     */
    private TextView targetText;
    /**
     * JSON copy of the touched image element, taken on touch down; setImage adds "imgUrl" to it
     * before handing it to the callback.
     */
    private JSONObject targetObject;
    private JSONObject targetTextObject;
    @BindView(R.id.rl_Container)
    RelativeLayout mLayout;
    private AddressModel addressModel;
    private int pageid;
    /**
     * Id of the datas entry whose page id matches elements[page]. Handlers refresh it before
     * edits, and SaveData stores it beside the element list.
     */
    private int relativeid;
    @BindView(R.id.layout_actions)
    LinearLayout layoutActions;
    /**
     * Scratch flip flags shared by newRender and the button handlers, so after any of them they
     * hold the last element handled, not a per-element value.
     */
    private boolean horizontalValue;
    private boolean verticalValue;
    /**
     * Elements of the current page in JSON order. Every saved "position" is an index into this
     * list.
     */
    public List<PageElementBean> elementBeanList = new ArrayList<>();
    /**
     * Page ids indexed by page; it must already hold an entry at index page when initView runs.
     */
    public List<Integer> elements = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Type 1 starts both requests here. The touch and click handlers look up relativeid in datas,
     * which only getAllAlbum fills, so those lookups find nothing until it has answered.
     */
    @Override
    protected void initView(View rootView) {
        if(type==0){
            getPageDetail(elements.get(page));
        }else if(type==1){
            getAllAlbum(albumId);
            getAlbumInfo(elements.get(page));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so text events keep arriving while the
        // view is torn down and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return isSample ? R.layout.fragment_album_tpl_page_sample_v3 : R.layout.fragment_album_tpl_page_edit_v3;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String string = event.getMessage();
        if(StringUtils.equals(string,"Text")){
            JSONObject object=event.getObject();
            String text=object.getString("CustomText");
            // Integer.valueOf throws when the "page" value is not a number.
            int pages= Integer.valueOf(object.getString("page"));
            if(pages!=page){
                return;
            }
            String saveStr1= (String) SharedPreferencesUtils.getInstance(mActivity).objectForKey(Constant.SP_KEY_PAGE_VALUE,"");
            SpElementBean spElementBean=new Gson().fromJson(saveStr1,SpElementBean.class);
            int positons=spElementBean.getPositon();
            String pageJsons=spElementBean.getPageElement();
            String type = elementBeanList.get(positons).getTypeVal();
            boolean vertical = elementBeanList.get(positons).isVertical();
            // Both branches show the text the same way. Only replaceText stores it differently: a
            // vertical element keeps it in "oldText" and any other in "typeVal", the same fields
            // newRender reads back.
            if(vertical){
                targetText.setText(text);
            }else{
                targetText.setText(text);
            }
            replaceText(positons,pageJsons,text,vertical);
        }else if(StringUtils.equals(string,"viewpagerPosition")){
           // Stored from the event; the touch and click handlers here do not read it.
           currentPosition = event.getObject().getIntValue("position");
        }
    }

    private void tmpImageEdit(String img_url,String keyId,String img_crop,String index,String oldImgUrl) {
        JsonObject params = new JsonObject();
        params.addProperty("album_id",albumId);
        params.addProperty("key_id",keyId);
        params.addProperty("replace_img",img_url);
        params.addProperty("replace_img_use",img_crop);
        params.addProperty("wait_img_index",index);
        params.addProperty("wait_page_id",elements.get(page));
        params.addProperty("wait_page_index",page+1);
        params.addProperty("wait_replace_img",oldImgUrl);
        RequestBody body = ToolUtils.dataSign(params, ApiConstant.TMPL_PAGE_IMG_EDIT);
        RequestUtil.tmpImageEdit(mActivity, body,
                new SubscriberObserver<String>(mActivity) {
                    @Override
                    public void onSuccess(String s, String msg) {
                        DialogUtils.doneMsg(mActivity,"替换图片成功");
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        DialogUtils.doneMsg(mActivity,msg);
                    }
                });
    }

    /**
     * Loads the saved elements of an album page. The page's ele_text is parsed into
     * elementBeanList and drawn with newRender. A parse error falls back to emptyRender, which
     * still sizes the canvas. A null body draws the cover only when pageId is -1; otherwise the
     * canvas is left as it is. Unlike getPageDetail, newRender is called straight from the
     * callback and not posted to the canvas, so it reads whatever width the canvas has at that
     * moment.
     */
    private void getAlbumInfo(int pageId) {
        JsonObject params = new JsonObject();
        params.addProperty("albumId",albumId);
        params.addProperty("pageId",pageId);
        RequestBody body = ToolUtils.dataSign(params, ApiConstant.ALBUM_INFO_PAGE_ELE);
        RequestUtil.getAlbumElementInfo(mActivity, body,
                new SubscriberObserver<AlbumElementInfoBean>(mActivity) {
                    @Override
                    public void onSuccess(AlbumElementInfoBean info, String msg) {
                        if (info!=null){
                            AlbumElementInfoBean.PageEleInfoBean pageEleInfoBean=info.getPageEleInfo();
                            pageid=info.getPageEleInfo().getVip_ph_album_page_id();
                            String ele_text=pageEleInfoBean.getEle_text();
                            try {
                                elementBeanList=JsonArrayStr2List(ele_text);
                                newRender();
                            } catch (Exception e) {
                                Log.d("TAG",e.getMessage());
                                emptyRender();
                            }
                        }else{
                            if(pageId ==-1){
                                coverRender();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        DialogUtils.doneMsg(mActivity, msg);
                    }
                });
    }


    /**
     * Loads a template page. A pageId of -1 or a null body draws the cover. Otherwise the elements
     * are parsed and newRender is posted to the canvas, so it runs after the canvas has been laid
     * out and getWidth returns its measured size.
     */
    private void getPageDetail(int pageId) {
        JsonObject params = new JsonObject();
        params.addProperty("albumId",tmplid);
        params.addProperty("pageId",pageId);
        RequestBody body = ToolUtils.dataSign(params, ApiConstant.TEMP_PAGE_DETAILS);
        RequestUtil.getTemplateDetail(mActivity, body,
                new SubscriberObserver<TemplateDetailBean>(mActivity) {
                    @Override
                    public void onSuccess(TemplateDetailBean info, String msg) {
                        if (info!=null){
                            String ele_text;
                            String ini_ele_text;
                            if(pageId==-1){
                                coverRender();
                            }else{
                                try {
                                     ele_text=info.getEle_text();
                                    elementBeanList=JsonArrayStr2List(ele_text);
                                    Log.d("TAG","页面元素"+elementBeanList.size());
                                    ini_ele_text=info.getIni_ele_text();
                                    canvas.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            newRender();
                                        }
                                    });
                                } catch (Exception e) {
                                    Log.d("TAG",e.getMessage());
                                    emptyRender();
                                }
                            }

                        }else{
                            coverRender();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        DialogUtils.doneMsg(mActivity, msg);
                    }
                });
    }
    /**
     * Parses a JSON array string into beans one element at a time, keeping the array order, so
     * list indexes match positions in the stored JSON. getAsJsonArray throws when the text is not
     * an array, and callers catch that to fall back to emptyRender.
     */
    private List<PageElementBean> JsonArrayStr2List(String ele_text){
        List<PageElementBean> elementBeanList=new ArrayList<>();
        JsonArray jsonArray = new JsonParser().parse(ele_text).getAsJsonArray();
        Iterator<JsonElement> iterator = jsonArray.iterator();
        while(iterator.hasNext()){
            PageElementBean sampleEntityBean =new Gson().fromJson(iterator.next(),PageElementBean.class);
            elementBeanList.add(sampleEntityBean);
        }
        return elementBeanList;
    }
    /**
     * Swaps the bean at position for one parsed from str, keeping the list size. It then saves the
     * whole list through SaveData. An out-of-range position changes nothing but still saves. The
     * list is changed in place, so callers may ignore the result.
     */
    private List<PageElementBean> replaceOtherValue(int position,String str){
        for (int i=0;i<elementBeanList.size();i++){
            if(i==position){
                PageElementBean bean=new Gson().fromJson(str,PageElementBean.class);
                elementBeanList.remove(i);
                elementBeanList.add(i,bean);
            }
        }
        String tmp=new Gson().toJson(elementBeanList);
        SaveData(tmp);
        return elementBeanList;
    }

    /**
     * Same as replaceOtherValue. Most callers assign the result back to elementBeanList, which is
     * already the same list.
     */
    private List<PageElementBean> replaceValue(int position,String str){
        for (int i=0;i<elementBeanList.size();i++){
            if(i==position){
                PageElementBean bean=new Gson().fromJson(str,PageElementBean.class);
                elementBeanList.remove(i);
                elementBeanList.add(i,bean);
            }
        }
        String tmp=new Gson().toJson(elementBeanList);
        SaveData(tmp);
        return elementBeanList;
    }
    /**
     * Copies str into an order-keeping JSONObject, so key order survives, and sets the text field
     * that suits the orientation. All other fields come from str, which here is the snapshot saved
     * when the element was clicked, not the current list entry.
     */
    private void replaceText(int position,String str,String value,boolean Vertical){
        Map<String,Object> map= JSON.parseObject(str,LinkedHashMap.class,Feature.OrderedField);
        JSONObject jsonObject_new=new JSONObject(true);
        jsonObject_new.putAll(map);
        if(Vertical){
            jsonObject_new.put("oldText",value);
        }else{
            jsonObject_new.put("typeVal",value);
        }
        elementBeanList=replaceValue(position,jsonObject_new.toJSONString());
    }
    /**
     * Writes the outcome of a gesture or a roll-back into the element. mobileX and mobileY are in
     * design units, scaleFactor is the zoom, and angle is in degrees. Every other field comes from
     * str.
     */
    private void addScaleWithXy(int position,String str,float mobileX,float mobileY,float mobileScale,float mobileRotate){
        Map<String,Object> map= JSON.parseObject(str,LinkedHashMap.class,Feature.OrderedField);
        JSONObject jsonObject_new=new JSONObject(true);
        jsonObject_new.putAll(map);
        jsonObject_new.put("mobileX",mobileX);
        jsonObject_new.put("mobileY",mobileY);
        jsonObject_new.put("scaleFactor",mobileScale);
        jsonObject_new.put("angle",mobileRotate);
        replaceOtherValue(position,jsonObject_new.toJSONString());
    }

    /**
     * Same ordered-copy pattern, setting only "angle" and then saving through replaceValue.
     */
    private void replaceAngle(int position,String str,float angle){
        Map<String,Object> map= JSON.parseObject(str,LinkedHashMap.class,Feature.OrderedField);
        JSONObject jsonObject_new=new JSONObject(true);
        jsonObject_new.putAll(map);
        jsonObject_new.put("angle",angle);
        elementBeanList=replaceValue(position,jsonObject_new.toJSONString());
    }
    /**
     * Stores the horizontal flip flag the same way; btnZoomOutOnClick passes its toggled value.
     */
    private void replaceHorizontal(int position, String str, boolean horizontal){
        Map<String,Object> map= JSON.parseObject(str,LinkedHashMap.class,Feature.OrderedField);
        JSONObject jsonObject_new=new JSONObject(true);
        jsonObject_new.putAll(map);
        jsonObject_new.put("horizontalValue",horizontal);
        elementBeanList=replaceValue(position,jsonObject_new.toJSONString());
    }
    /**
     * Stores the vertical flip flag; btnZoomOutInClick passes its toggled value.
     */
    private void replaceVertical(int position, String str, boolean vertical){
        Map<String,Object> map= JSON.parseObject(str,LinkedHashMap.class,Feature.OrderedField);
        JSONObject jsonObject_new=new JSONObject(true);
        jsonObject_new.putAll(map);
        jsonObject_new.put("verticalValue",vertical);
        elementBeanList=replaceValue(position,jsonObject_new.toJSONString());
    }
    private void replaceScaleFactor(int position, String str, float scaleFactor){
        Map<String,Object> map= JSON.parseObject(str,LinkedHashMap.class,Feature.OrderedField);
        JSONObject jsonObject_new=new JSONObject(true);
        jsonObject_new.putAll(map);
        jsonObject_new.put("scaleFactor",scaleFactor);
        replaceValue(position,jsonObject_new.toJSONString());
    }
    private void saveInitPage(int num,String id,String str){
        SpPageElementBean spPageElementBean=new SpPageElementBean();
        spPageElementBean.setAlbumid(id);
        spPageElementBean.setPageNum(num);
        spPageElementBean.setJsonStr(str);
        String listString=new Gson().toJson(spPageElementBean,SpPageElementBean.class);
        SharedPreferencesUtils.getInstance(mActivity).setObject(Constant.SP_KEY_PAGE_INIT_VALUE,listString);
    }
    /**
     * Stores the full element list with relativeid under one key. Each call overwrites the
     * previous value, so only the latest edit of the latest page is kept.
     */
    private void SaveData(String str){
        SaveDataBean saveDataBean=new SaveDataBean();
        saveDataBean.setRelativeid(relativeid);
        saveDataBean.setEleText(str);
        String listString=new Gson().toJson(saveDataBean,SaveDataBean.class);
        SharedPreferencesUtils.getInstance(mActivity).setObject(Constant.SP_KEY_PAGE_SAVE_DATA,listString);
    }
    private PageElementBean getInitPage(int positions){
        String str1=(String) SharedPreferencesUtils.getInstance(mActivity).objectForKey(Constant.SP_KEY_PAGE_INIT_VALUE,"");
        SpPageElementBean spPageElementBean=new Gson().fromJson(str1,SpPageElementBean.class);
        String idStr=spPageElementBean.getAlbumid();
        int pageNum=spPageElementBean.getPageNum();
        PageElementBean elementBean = new PageElementBean();
        if(albumId.equals(idStr)&&pageNum==page){
            List<PageElementBean> lists=JsonArrayStr2List(spPageElementBean.getJsonStr());
            for(int i=0;i<lists.size();i++){
                if(i==positions){
                    elementBean=lists.get(i);
                }
            }
        }
        return elementBean;
    }
    /**
     * Records the clicked text element so that onMessageEvent can find it when the popup's text
     * arrives.
     */
    private void saveKeyAndObject(int position,String pageElement){
        SpElementBean spElementBean=new SpElementBean();
        spElementBean.setPositon(position);
        spElementBean.setPageElement(pageElement);
        String listString=new Gson().toJson(spElementBean,SpElementBean.class);
        SharedPreferencesUtils.getInstance(mActivity).setObject(Constant.SP_KEY_PAGE_VALUE,listString);
    }
    /**
     * Records the touched image element, keyed apart from text, for the rotate, roll-back and flip
     * buttons.
     */
    private void saveImageObject(int position,String pageElement){
        SpElementBean spElementBean=new SpElementBean();
        spElementBean.setPositon(position);
        spElementBean.setPageElement(pageElement);
        String listString=new Gson().toJson(spElementBean,SpElementBean.class);
        SharedPreferencesUtils.getInstance(mActivity).setObject(Constant.SP_KEY_PAGE_IMAGE_VALUE,listString);
    }
    /**
     * Divides the design size by scaling (integer division) before any render reads it. The
     * GestureDetector uses SingleTapConfirm, so its onTouchEvent returns true only when a tap
     * ends.
     */
    @Override
    protected void initData() {
        if (scaling > 0) {
            width = width / scaling;
            height = height / scaling;
        }
        gestureDetector = new GestureDetector(mActivity, new SingleTapConfirm());
        albumElementAnimation = new AlbumElementAnimation();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onVisible() {
        Logger.d(this.getClass().toString() + " Visible");
        isVisible = true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Canvas pixels per design unit. It stays 1 when the design width is 0. Example: canvas 1080
     * px wide and design width 540 give 2.0, so a design height of 800 becomes a 1600 px canvas.
     */
    private float renderScale = 1f;
    /**
     * Resizes the canvas to the design aspect ratio and fills it with one block holding the cover
     * image.
     */
    private void coverRender() {
        canvas.removeAllViews();
        {
            // This block's locals shadow the fields; the real width comes from the canvas, and the
            // fields only give the ratio.
            int width = canvas.getWidth();
            if (this.width > 0) {
                renderScale = width / (this.width *  1.0f);
            }
            int height = Math.round(this.height * renderScale);

            // The canvas height is set through LinearLayout params, which assumes the canvas sits
            // inside a LinearLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            canvas.setLayoutParams(layoutParams);
        }

            int width = Math.round(this.width * renderScale);
            int height = Math.round(this.height * renderScale);
            RCRelativeLayout blockLayout = new RCRelativeLayout(mActivity);
            blockLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            if (!TextUtils.isEmpty(Cover)) {
                ImageView imgBlock = new ImageView(mActivity);
                imgBlock.setAdjustViewBounds(true);
                imgBlock.setScaleType(ImageView.ScaleType.FIT_XY);
                imgBlock.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
                // Memory and disk caching are both skipped, so every render loads the image from
                // its source. The placeholder and the error image are plain white.
                Glide.with(mActivity).load(Cover).skipMemoryCache( true )
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.color.white)
                        .placeholder(R.color.white)
                        .dontAnimate()
                        .into(imgBlock);
                blockLayout.addView(imgBlock);
            }
            canvas.addView(blockLayout);

    }
    /**
     * Sizes the canvas like coverRender and adds one empty block of the same size, so a page that
     * cannot be parsed keeps its place.
     */
    private void emptyRender() {
        canvas.removeAllViews();
        {
            int width = canvas.getWidth();
            if (this.width > 0) {
                renderScale = width / (this.width *  1.0f);
            }
            int height = Math.round(this.height * renderScale);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            canvas.setLayoutParams(layoutParams);
        }
        int width = Math.round(this.width * renderScale);
        int height = Math.round(this.height * renderScale);
        RCRelativeLayout blockLayout = new RCRelativeLayout(mActivity);
        blockLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        canvas.addView(blockLayout);
    }
    /**
     * Draws each element of elementBeanList on a cleared canvas. Images go into rounded blocks
     * with their stored transforms, and replaceable images also get an overlay and a touch button.
     * Text boxes get their font, color, alignment, size and angle. Positions and sizes are design
     * units times renderScale.
     */
    private void newRender() {
        canvas.removeAllViews();
        {
            int width = canvas.getWidth();
            if (this.width > 0) {
                renderScale = width / (this.width *  1.0f);
            }
            int height = Math.round(this.height * renderScale);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            canvas.setLayoutParams(layoutParams);
        }

        try {
            int canvasWidth = canvas.getWidth();
            // Computed rather than read, because the height set just above only takes effect on
            // the next layout pass, and getHeight still returns the old value here.
            int canvasHeight = Math.round(this.height * renderScale);
            for(int j=0;j<elementBeanList.size();j++){
                String type = elementBeanList.get(j).getType();
                Log.d("TAG","DRAW"+type);
                // Captured by the listeners below. It stays the bean from render time, because the
                // replace methods later put new objects into the list.
                PageElementBean pageElementBean =elementBeanList.get(j);
                int frameLeft = Math.round(elementBeanList.get(j).getLeft() * renderScale);
                int frameTop = Math.round(elementBeanList.get(j).getTop()* renderScale);
                int frameTl_X = Math.round(elementBeanList.get(j).getPoint().getTl().getX()* renderScale);
                int frameTl_Y = Math.round(elementBeanList.get(j).getPoint().getTl().getY()* renderScale);
                int frameTr_X = Math.round(elementBeanList.get(j).getPoint().getTr().getX()* renderScale);
                int frameTr_Y = Math.round(elementBeanList.get(j).getPoint().getTr().getY()* renderScale);
                int frameBl_X = Math.round(elementBeanList.get(j).getPoint().getBl().getX()* renderScale);
                int frameBl_Y = Math.round(elementBeanList.get(j).getPoint().getBl().getY()* renderScale);
                int frameBr_X = Math.round(elementBeanList.get(j).getPoint().getBr().getX()* renderScale);
                int frameBr_Y = Math.round(elementBeanList.get(j).getPoint().getBr().getY()* renderScale);
                int center_X = Math.round(elementBeanList.get(j).getCenter().getX()* renderScale);
                int center_Y = Math.round(elementBeanList.get(j).getCenter().getY()* renderScale);
                if(type.equals("image")){
                    int canvasImageWidth = Math.round(elementBeanList.get(j).getWidth() * renderScale);
                    int canvasImageHeight = Math.round(elementBeanList.get(j).getHeight() * renderScale);
                    RCRelativeLayout blockLayout = new RCRelativeLayout(mActivity);
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(canvasImageWidth, canvasImageHeight);
                    // The right and bottom margins fill the rest of the canvas. Example: canvas
                    // 1080 px, image 400 px at left 100 gives a right margin of 1080 - 400 - 100 =
                    // 580.
                    rl.setMargins(frameLeft, frameTop, canvasWidth - canvasImageWidth - frameLeft, canvasHeight - canvasImageHeight - frameTop);
                    blockLayout.setLayoutParams(rl);
                    boolean dragValue=elementBeanList.get(j).isReplaceable();
                    float angle=elementBeanList.get(j).getAngle();
                    final ImageView image = new ImageView(mActivity);
                    image.setAdjustViewBounds(true);

                   int shapeValue=elementBeanList.get(j).getCircle();
                    // A positive circle value clips the block to that corner radius; 0 or less
                    // keeps square corners.
                    if(shapeValue>0){
                        blockLayout.setClipBackground(true);
                        blockLayout.setRadius(shapeValue);
                    }
                    horizontalValue=elementBeanList.get(j).isHorizontalValue();
                    verticalValue=elementBeanList.get(j).isVerticalValue();
                    final int position=j;
                    //图片进行缩放和移动
                    ViewPropertyAnimator animator = image.animate();
                    float scaleValue=elementBeanList.get(j).getScaleFactor();
                    float mobileX=elementBeanList.get(j).getMobileX();
                    float mobileY=elementBeanList.get(j).getMobileY();
                    // Stored transforms are applied through a zero-duration animator so they take
                    // effect at once. A scale of 1 or less, zero translation, and a zero angle
                    // are not applied.
                    if(scaleValue>1.0f){
                        animator.scaleX(scaleValue);
                        animator.scaleY(scaleValue);
                    }
                    if(mobileX!=0){
                        animator.translationX(mobileX* renderScale);
                    }
                    if(mobileY!=0){
                        animator.translationY(mobileY* renderScale);
                    }
                    if(angle!=0){
                        animator.rotation(angle);
                    }
                    animator.setDuration(0).start();
                    // The horizontal flag wins: when both flags are set only the
                    // RotateTransformation(false) load is used.
                    if(horizontalValue){
                        Glide.with(mActivity).load(elementBeanList.get(j).getTypeVal()).skipMemoryCache( true )
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.color.white)
                                .placeholder(R.color.white)
                                .transform(new RotateTransformation(false))
                                .into(image);
                    }else if(verticalValue){
                        Glide.with(mActivity).load(elementBeanList.get(j).getTypeVal()).skipMemoryCache( true )
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.color.white)
                                .placeholder(R.color.white)
                                .transform(new RotateTransformation(true))
                                .into(image);
                    }else{
                        Glide.with(mActivity).load(elementBeanList.get(j).getTypeVal()).skipMemoryCache( true )
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.color.white)
                                .placeholder(R.color.white)
                                .dontAnimate()
                                .into(image);
                    }
                    // Fixed images are stretched to fill the block. Replaceable images keep their
                    // aspect ratio and get a hidden "LAYER" overlay plus a transparent Button,
                    // which share the block's own LayoutParams object and therefore its frame.
                    if(!dragValue){
                        image.setLayoutParams(new RelativeLayout.LayoutParams(canvasImageWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
                        image.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    if(dragValue){
                        image.setLayoutParams(new RelativeLayout.LayoutParams(canvasImageWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        final View layer = new View(mActivity);
                        layer.setLayoutParams(new RelativeLayout.LayoutParams(canvasImageWidth, canvasImageHeight));
                        layer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_image_edit));
                        layer.setVisibility(View.GONE);
                        layer.setTag("LAYER");
                        blockLayout.addView(layer);
                        final Button button=new Button(mActivity);
                        button.setLayoutParams(rl);
                        button.setBackgroundColor(Color.TRANSPARENT);
                        canvas.addView(button);
                        // Touches arrive on the Button, which stays still while the image moves,
                        // so the event coordinates are not shifted by the image's own translation,
                        // scale or rotation.
                        button.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (isPreview) return true;
                                // A completed tap selects the image and saves its position and
                                // snapshot. It then toggles the action bar through touchValue: 0
                                // shows it and 1 hides it.
                                if(gestureDetector.onTouchEvent(motionEvent)) {
                                    targetImage = image;
                                    layer.setVisibility(View.GONE);
                                    String pageJsonStr=new Gson().toJson(pageElementBean);
                                    saveImageObject(position,pageJsonStr);
                                    if (touchValue==0) {
                                        showActions(view);
                                    } else {
                                        hideActions();
                                    }
                                    // If several entries share the page id, the last one wins.
                                    for (int i=0;i<datas.size();i++){
                                        if(datas.get(i).getVip_ph_album_page_id().intValue()==elements.get(page).intValue()){
                                            relativeid=datas.get(i).getId();
                                        }
                                    }
                                    return true;
                                }

                                for (int i=0;i<datas.size();i++){
                                    if(datas.get(i).getVip_ph_album_page_id().intValue()==elements.get(page).intValue()){
                                        relativeid=datas.get(i).getId();
                                    }
                                }
                                // This part only runs when the event is not a completed tap.
                                // Returning false hands the event on to the Button's own handling;
                                // the Button is clickable, so it keeps receiving the rest of the
                                // gesture.
                                switch (motionEvent.getActionMasked()) {
                                    case MotionEvent.ACTION_DOWN:
                                    case MotionEvent.ACTION_POINTER_DOWN:
                                        // getX() reads pointer 0, so a drag starts from the first
                                        // finger's position.
                                        mLastMidPoint.set(motionEvent.getX(), motionEvent.getY());
                                        mCanRotate = false;
                                        mCanScale = false;
                                        mCanDrag = false;
                                        // With two fingers, scale and rotate are armed and drag is
                                        // off. One finger arms drag only, and three or more arm
                                        // nothing.
                                        if (motionEvent.getPointerCount() == 2) {
                                            mCanScale = true;
                                            mLastPoint1.set(motionEvent.getX(0), motionEvent.getY(0));
                                            mLastPoint2.set(motionEvent.getX(1), motionEvent.getY(1));

                                            mCanRotate = true;
                                            mLastVector.set(motionEvent.getX(1) - motionEvent.getX(0), motionEvent.getY(1) - motionEvent.getY(0));
                                        } else if (motionEvent.getPointerCount() == 1) {
                                            mCanDrag = true;
                                        }
                                        targetImage = image;
                                        // The gesture starts from the stored state: scale clamped
                                        // up to 1 and the stored angle. A new pinch therefore
                                        // continues from the saved zoom and rotation.
                                        targetObject = JSON.parseObject(new Gson().toJson(elementBeanList.get(position)));
                                        mScaleFactor = elementBeanList.get(position).getScaleFactor();
                                        mScaleFactor = mScaleFactor < 1.0f ? 1.0f : mScaleFactor;
                                        mCurrentRotate = elementBeanList.get(position).getAngle();
                                        layer.setVisibility(View.VISIBLE);
                                        break;
                                    case MotionEvent.ACTION_UP:
                                    case MotionEvent.ACTION_CANCEL:
                                        // Translation is converted back to design units. Example:
                                        // 200 px with renderScale 2 is stored as 100.
                                        float mobileX= image.getTranslationX()/renderScale;
                                        float mobileY= image.getTranslationY()/renderScale;
                                        Log.d("TAG mobileX",mobileX+"");
                                        Log.d("TAG mobileY",mobileY+"");
                                        Log.d("TAG mobileScale",mScaleFactor+"");
                                        Log.d("TAG mobileRotate",mCurrentRotate+"");
                                        // The JSON is taken from the element's current list
                                        // entry. addScaleWithXy then overwrites mobileX,
                                        // mobileY, scaleFactor and angle with the values from this
                                        // gesture.
                                        String str=new Gson().toJson(elementBeanList.get(position));
                                        addScaleWithXy(position,str,mobileX,mobileY,mScaleFactor,mCurrentRotate);
                                        layer.setVisibility(View.GONE);
                                        // 抬起后同样重置手势状态
                                    case MotionEvent.ACTION_POINTER_UP:
                                        mCanScale = false;
                                        mCanDrag = false;
                                        mCanRotate = false;
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        if (mCanDrag) {
                                            imageTranslate(new PointF(motionEvent.getX(), motionEvent.getY()));
                                        }
                                        if (mCanScale) {
                                            imageScale(motionEvent);
                                        }
                                        if (mCanRotate) {
                                            imageRotate(motionEvent);
                                        }
                                        break;
                                    default:
                                        return false;
                                }
                                return false;
                            }
                        });
                    }
                    blockLayout.addView(image);
                    canvas.addView(blockLayout);
                }else if(type.equals("textbox")){
                    // Text boxes have a fixed width and wrap their height, and only the left and
                    // top margins place them.
                    int canvasTextWidth = Math.round(elementBeanList.get(j).getWidth() * renderScale);
                    int canvasTextHeight = Math.round(elementBeanList.get(j).getHeight() * renderScale);
                    boolean dragValue=elementBeanList.get(j).isReplaceable();
                    TextView textView;
                    final int positiontext=j;
                    boolean vertical=elementBeanList.get(j).isVertical();
                    if(vertical){
                       // Vertical boxes show "oldText" in a VerticalTextView, and others show
                       // "typeVal"; replaceText writes the text into the same pair of fields.
                       textView=new VerticalTextView(mActivity,null);
                        textView.setText(elementBeanList.get(j).getOldText());
                    }else{
                        textView =new TextView(mActivity);
                        textView.setText(elementBeanList.get(j).getTypeVal());
                    }
                    String fontFamily=elementBeanList.get(j).getFontFamily();
                    if (!StringUtils.equals(fontFamily,"")){
                        Typeface typeface= CustomFontModel.getFont(fontFamily,mActivity);
                        textView.setTypeface(typeface);
                    }
                    RelativeLayout.LayoutParams rtLayout = new RelativeLayout.LayoutParams(canvasTextWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rtLayout.setMargins(frameLeft, frameTop, 0, 0);
                    textView.setPadding(0,0,0,0);
                    textView.setIncludeFontPadding(false);
                    textView.setLayoutParams(rtLayout);
                    String textColor = elementBeanList.get(j).getFill();
                    final TextView capturedText = textView;
                    // Color.parseColor throws on a null or badly formed string, and the text then
                    // falls back to black.
                    try {
                        textView.setTextColor(Color.parseColor(textColor));
                    } catch (Exception e) {
                        textView.setTextColor(Color.BLACK);
                    }
                    String textAlign = elementBeanList.get(j).getTextAlign();
                    // Any value other than "right" or "left" centers the text. A null value throws
                    // and ends the whole render in the outer catch.
                    if (textAlign.equals("right")){
                        textView.setGravity(Gravity.RIGHT);
                    } else if (textAlign.equals("left")) {
                        textView.setGravity(Gravity.LEFT);
                    } else {
                        textView.setGravity(Gravity.CENTER);
                    }
                    int fontSize=elementBeanList.get(j).getFontSize();
                    // The font size is in design units and is set in raw pixels. Example: 24 at
                    // renderScale 1.5 gives 36 px.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(fontSize * renderScale));
                    canvas.addView(textView);
                    if(dragValue){
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click records the view, a JSON copy of the current entry and
                                // the render-time snapshot, then opens the text popup.
                                if (isPreview) return;
                                targetText = capturedText;
                                targetTextObject = JSON.parseObject(new Gson().toJson(elementBeanList.get(positiontext)));
                                String pageJsonStr=new Gson().toJson(pageElementBean);
                                saveKeyAndObject(positiontext,pageJsonStr);
                                // 显示编辑操作窗口
                                for (int i=0;i<datas.size();i++){
                                    if(datas.get(i).getVip_ph_album_page_id().intValue()==elements.get(page).intValue()){
                                        relativeid=datas.get(i).getId();
                                    }
                                }
                                textPopWindow();
                            }
                        });
                    }
                    float angle=elementBeanList.get(j).getAngle();
                    ViewPropertyAnimator animator = textView.animate();
                    // Only positive angles are applied, and a rotated box is recentered; zero and
                    // negative angles leave the text unrotated.
                    if(angle>0){
                        textView.setGravity(Gravity.CENTER);
                        animator.rotation(angle);
                        animator.setDuration(0).start();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage());
            return;
        }
    }

    @Override
    protected void setData() {
        super.setData();

    }

    /**
     * Opens the text popup for this page number and dims the activity to half alpha until the
     * popup is dismissed.
     */
    private void textPopWindow(){
        customTextPopWindow = new CustomTextPopupWindow(mActivity,String.valueOf(page));
        customTextPopWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);
        ToolUtils.setBackgroundAlpha(mActivity, 0.5f);
        //添加pop窗口关闭事件
        customTextPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(mActivity, 1f);
            }
        });
    }
    /**
     * Returning true from onSingleTapUp makes GestureDetector.onTouchEvent report true at the end
     * of a tap. The touch listener uses that to tell taps from drags.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

    public static Float convertToFloat (Double d){
        return d==null? null:d.floatValue();
    }

    /**
     * 给文字元素设置内容
     * */
    public void setText(String text, Block block) {
        if (targetText == null) {
            DialogUtils.msg(mActivity, "请选择要编辑的文字");
            return;
        }

        targetTextObject.put("textExample", text);
        block.callbackWithJSONObject(targetTextObject);

        AlbumTplPageInfoModel infoModel = new AlbumTplPageInfoModel(targetTextObject);
        if (infoModel.textVertical && infoModel.textType == 1) {
            targetText.setText(HelperUtils.getTextHtoV(text));
        } else {
            targetText.setText(text);
        }
        hasModified = true;
    }

    /**
     * 给图片元素设置内容
     * */
    public void setImage(String imgUrl, Block block) {
        if (targetImage == null) {
            DialogUtils.msg(mActivity, "请选择要被替换的照片");
            return;
        }

        targetObject.put("imgUrl", imgUrl);
        block.callbackWithJSONObject(targetObject);
        Glide.with(mActivity).load(HelperUtils.getImgThumb(imgUrl, targetImage.getWidth(), targetImage.getHeight())).skipMemoryCache( true )
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.color.white)
                .placeholder(R.color.white)
                .into(targetImage);
        hasModified = true;
    }

    /**
     * 隐藏/展示图片元素的编辑遮罩层及触摸按钮
     * */
    public void setEditingElVisibility(int visibility, boolean showLayer) {
        // Image views are left alone. "LAYER" overlays are forced hidden when
        // showLayer is false. Only Buttons placed directly on the canvas are toggled; text views
        // are not touched.
        for (int i = 0; i < canvas.getChildCount(); i++) {
            View child = canvas.getChildAt(i);
            if (child instanceof RCRelativeLayout) {
                RCRelativeLayout childContainer = (RCRelativeLayout) child;
                for (int s = 0; s < childContainer.getChildCount(); s++) {
                    View subChild = childContainer.getChildAt(s);
                    // Each block's image stays visible whatever the argument.
                    if (subChild instanceof ImageView) continue;
                    subChild.setVisibility(visibility);
                    if (!showLayer && subChild.getTag() != null && subChild.getTag().equals("LAYER")) {
                        subChild.setVisibility(View.GONE);
                    }
                }
            } else if (child instanceof Button) {
                child.setVisibility(visibility);
            }
        }
    }

    /**
     * 执行元素动画
     * */
    public void setAnimation() {
        if (!isPreview) return;
        for (int i = 0; i < canvas.getChildCount(); i++) {
            View child = canvas.getChildAt(i);
            if (!(child.getTag() instanceof JSONObject)) continue;
            AlbumTplPageInfoModel infoModel = new AlbumTplPageInfoModel((JSONObject) child.getTag());
            if (StringUtils.isEmpty(infoModel.animation)) continue;
            albumElementAnimation.set(child.animate(), infoModel.animation, infoModel.animationDirection, infoModel.animationDuration);
        }
    }

    /**
     * 点击元素弹出替换图片/文字按钮
     * @params view View 元素View
     * */


    private void showActions(final View view) {
        if (isPreview) return;
        layoutActions.setVisibility(View.VISIBLE);
        layoutActions.setAlpha(0);
        layoutActions.post(new Runnable() {
            @Override
            public void run() {
                int cw = canvas.getWidth() - layoutActions.getWidth();
                int ch = canvas.getHeight() - layoutActions.getHeight();
                // Example: view x 100, view width 300 and bar width 200 give x = 100 + 150 - 100 =
                // 150. x is clamped at both edges, y only at the bottom.
                float ax = (int) (view.getX() + view.getWidth() * 0.5 - layoutActions.getWidth() * 0.5);
                float ay = view.getY() + view.getHeight();
                ax = ax < 0 ? 0 : ax;
                ax = ax > cw ? cw : ax;
                ay = ay > ch ? ch : ay;
                layoutActions.setX(ax);
                layoutActions.setY(ay);
                layoutActions.setAlpha(1);
            }
        });
        touchValue=1;
    }

    /**
     * 点击空白处隐藏替换按钮
     * */
    @OnClick(R.id.layout_canvas)
    void layoutCanvasOnClick() {
        if (isEditing) {
            layoutActions.setVisibility(View.GONE);
        }
    }

    public void hideActions() {
        // The null check covers calls made before the views are bound or after they are released.
        if (layoutActions != null) layoutActions.setVisibility(View.GONE);
        touchValue=0;

    }

    public Bitmap getCapture() {
        return getViewBitmap(canvas);
    }

    /**
     * Snapshots a view through its drawing cache. Caching is enabled for the call and the previous
     * flags are restored afterwards. The background color is set to 0, and an old cache built with
     * another color is destroyed so it gets rebuilt. The cache bitmap belongs to the view and is
     * freed by destroyDrawingCache, so it is copied first. Returns null when no cache can be
     * built.
     */
    private Bitmap getViewBitmap(View v) {
        v.clearFocus();
        v.setPressed(false);
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    private Bitmap loadBitmapFromView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return bitmap;
    }

    /*
     * 触发替换图片按钮点击事件
     * */

    @OnClick(R.id.btn_replace)
    void btnReplaceOnClick() {
        if (targetImage == null) return;
        if (blockReplace != null) blockReplace.callback();
    }
    /**
     * Adds 90 to the element's current angle; a negative angle is treated as 0. Example: 270
     * becomes 360, with no wrap. Scale and translation are reapplied from the element's current
     * list entry.
     */
    @OnClick(R.id.btn_reFlashPicture)
    void btnRotateOnClick(){
        if (targetImage == null) return;
        hideActions();
        String str1=(String) SharedPreferencesUtils.getInstance(mActivity).objectForKey(Constant.SP_KEY_PAGE_IMAGE_VALUE,"");
        SpElementBean spElementBean=new Gson().fromJson(str1,SpElementBean.class);
        String pageJson=spElementBean.getPageElement();
        int position=      spElementBean.getPositon();
        // Taken before replaceAngle, so the JSON passed in is the entry before rotation, and scale
        // and translation come from it.
        PageElementBean pageElementBean =elementBeanList.get(position);
        float angle=elementBeanList.get(position).getAngle();
        angle=angle<0?0:angle;
        angle=angle+90;
        replaceAngle(position,new Gson().toJson(pageElementBean),angle);
        //图片进行缩放和移动
        ViewPropertyAnimator animator = targetImage.animate();
        float scaleValue=pageElementBean.getScaleFactor();
        float mobileX=pageElementBean.getMobileX();
        float mobileY=pageElementBean.getMobileY();
        if(scaleValue>1.0f){
            animator.scaleX(scaleValue);
            animator.scaleY(scaleValue);
        }
        if(mobileX!=0){
            animator.translationX(mobileX* renderScale);
        }
        if(mobileY!=0){
            animator.translationY(mobileY* renderScale);
        }
        // angle is at least 90 here, so this check always passes.
        if(angle>0){
            animator.rotation(angle);
        }
        animator.setDuration(0).start();
    }
    @OnClick(R.id.btn_roll_back)
    void btnRollBack(){
        if (targetImage == null) return;
        hideActions();
        String str1=(String) SharedPreferencesUtils.getInstance(mActivity).objectForKey(Constant.SP_KEY_PAGE_IMAGE_VALUE,"");
        SpElementBean spElementBean=new Gson().fromJson(str1,SpElementBean.class);
        String pageJson=spElementBean.getPageElement();
        int position=      spElementBean.getPositon();
        int pageId=elements.get(page);

        for (int j=0;j<datas.size();j++){
           if(datas.get(j).getVip_ph_album_page_id()==pageId){
               String pageString=datas.get(j).getEle_text();
               relativeid=datas.get(j).getId();
               PageElementBean pageElementBeanObject=new PageElementBean();
               List<PageElementBean> resetPageList=JsonArrayStr2List(pageString);
               for(int k=0;k<resetPageList.size();k++){
                   if(k==position){
                       PageElementBean rollBackBean=resetPageList.get(k);
                       float angle=rollBackBean.getAngle();
                       horizontalValue=rollBackBean.isHorizontalValue();
                       verticalValue=rollBackBean.isVerticalValue();
                       if(horizontalValue){
                           Glide.with(mActivity).load(rollBackBean.getTypeVal()).skipMemoryCache( true )
                                 .diskCacheStrategy(DiskCacheStrategy.NONE)
                                 .error(R.color.white)
                                 .placeholder(R.color.white)
                                 .transform(new RotateTransformation(false))
                                 .into(targetImage);
                       }else if(verticalValue){
                           Glide.with(mActivity).load(rollBackBean.getTypeVal()).skipMemoryCache( true )
                                 .diskCacheStrategy(DiskCacheStrategy.NONE)
                                 .error(R.color.white)
                                 .placeholder(R.color.white)
                                 .transform(new RotateTransformation(true))
                                 .into(targetImage);
                       }else{
                           Glide.with(mActivity).load(rollBackBean.getTypeVal()).skipMemoryCache( true )
                                 .diskCacheStrategy(DiskCacheStrategy.NONE)
                                 .error(R.color.white)
                                 .placeholder(R.color.white)
                                 .dontAnimate()
                                 .into(targetImage);
                       }
                       //图片回退特效
                       ViewPropertyAnimator animator = targetImage.animate();
                       float scaleValue=rollBackBean.getScaleFactor();
                       float mobileX=rollBackBean.getMobileX();
                       float mobileY=rollBackBean.getMobileY();
                       if(scaleValue>1.0f){
                           animator.scaleX(scaleValue);
                           animator.scaleY(scaleValue);
                       }
                       // Unlike newRender, translation and angle are set even when zero, so an
                       // earlier drag or rotation is cleared.
                       animator.translationX(mobileX*renderScale);
                       animator.translationY(mobileY*renderScale);
                       animator.rotation(angle);
                       animator.setDuration(0).start();
                       //改变图片状态
                       targetImage.setBackgroundColor(Color.WHITE);
                       targetImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                       // Only the four transform fields come from the server copy; the rest, flip
                       // flags included, come from the snapshot saved when the image was touched.
                       addScaleWithXy(position,pageJson,mobileX,mobileY,scaleValue,angle);
                   }
               }

           }
        }

    }
    @OnClick(R.id.btn_zoomOutIn)
    void btnZoomOutInClick(){
        if (targetImage == null) return;
        hideActions();
        String str1=(String) SharedPreferencesUtils.getInstance(mActivity).objectForKey(Constant.SP_KEY_PAGE_IMAGE_VALUE,"");
        SpElementBean spElementBean=new Gson().fromJson(str1,SpElementBean.class);
        String pageJson=spElementBean.getPageElement();
        int position=      spElementBean.getPositon();
        PageElementBean pageElementBean =new Gson().fromJson(pageJson,PageElementBean.class);
        String url=elementBeanList.get(position).getTypeVal();
        verticalValue=elementBeanList.get(position).isVerticalValue();
        if(!verticalValue){
            verticalValue=true;
        }else if(verticalValue){
            verticalValue=false;
        }
        if(verticalValue){
            Glide.with(mActivity).load(url).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.color.white)
                    .placeholder(R.color.white)
                    .transform(new RotateTransformation(true))
                    .into(targetImage);
        }else{
            Glide.with(mActivity).load(url).skipMemoryCache( true )
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.color.white)
                    .placeholder(R.color.white)
                    .dontAnimate()
                    .into(targetImage);
        }
        replaceVertical(position,pageJson,verticalValue);
    }
    @OnClick(R.id.btn_zoomOut)
    void btnZoomOutOnClick(){
        if (targetImage == null) return;
        String str1=(String) SharedPreferencesUtils.getInstance(mActivity).objectForKey(Constant.SP_KEY_PAGE_IMAGE_VALUE,"");
        SpElementBean spElementBean=new Gson().fromJson(str1,SpElementBean.class);
        String pageJson=spElementBean.getPageElement();
        int position=      spElementBean.getPositon();
        PageElementBean pageElementBean =new Gson().fromJson(pageJson,PageElementBean.class);
        String url=elementBeanList.get(position).getTypeVal();
        horizontalValue=elementBeanList.get(position).isHorizontalValue();
        if(!horizontalValue){
            horizontalValue=true;
        }else if(horizontalValue){
            horizontalValue=false;
        }
        if(horizontalValue){
            Glide.with(mActivity).load(url).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.color.white)
                    .placeholder(R.color.white)
                    .transform(new RotateTransformation(false))
                    .into(targetImage);
        }else{
            Glide.with(mActivity).load(url).skipMemoryCache( true )
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.color.white)
                    .placeholder(R.color.white)
                    .dontAnimate()
                    .into(targetImage);
        }
        replaceHorizontal(position,pageJson,horizontalValue);
    }
    private Bitmap toVerticalMirror(Bitmap srcBitmap){
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1); //镜像垂直翻转
        return Bitmap.createBitmap(srcBitmap, 0, 0,width,height, matrix, true);
    }
    private Bitmap toHorizontalMirror(Bitmap srcBitmap){
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1); //镜像水平翻转
        return Bitmap.createBitmap(srcBitmap, 0, 0,width,height, matrix, true);
    }
//获取相册全部页面
    private int currentPosition=0;
    /**
     * Album pages from getAllAlbum, searched by page id to set relativeid and to find roll-back
     * data. Each response is appended and the list is never cleared.
     */
    private List<AllAlbumBean> datas=new ArrayList<>();

    /**
     * Sends the album id and appends every returned page to datas; a null list adds nothing.
     */
    private void getAllAlbum(String albumid){
        JsonObject params = new JsonObject();
        params.addProperty("albumId",albumid);
        RequestBody body = ToolUtils.dataSign(params, ApiConstant.ALBUM_INFO_PAGE_DETAILS);
        RequestUtil.getAllAlbumPage(mActivity, body,
                new SubscriberObserver<List<AllAlbumBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<AllAlbumBean> info, String msg) {
                        if(info!=null){
                            for(int i=0;i<info.size();i++){
                                datas.add(info.get(i));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        DialogUtils.doneMsg(mActivity, msg);
                    }
                });
    }

    private boolean flag=false;
    /**
     * Two-finger state from the previous event: pointer positions for scaling and the vector
     * between them for rotation. Each move measures against these values and then overwrites them.
     */
    private PointF mLastPoint1 = new PointF();
    private PointF mLastPoint2 = new PointF();
    private PointF mCurrentPoint1 = new PointF();
    private PointF mCurrentPoint2 = new PointF();
    /**
     * Running zoom of the gesture, starting from the element's stored scale; it is never allowed
     * below 1.
     */
    private float mScaleFactor = 1;
    private boolean mCanScale = false;
    protected PointF mLastMidPoint = new PointF();
    private PointF mLastVector = new PointF();
    private PointF mCurrentVector = new PointF();
    /**
     * Running rotation of the gesture in degrees, starting from the element's stored angle.
     */
    private float mCurrentRotate = 0;
    private boolean mCanRotate = false;
    protected boolean mCanDrag = false;
    /**
     * 0 when the action bar is hidden and 1 after showActions; a tap shows the bar when it is 0
     * and hides it when it is 1.
     */
    private int touchValue=0;
    /**
     * 计算两点之间的距离
     *
     * @param lastPoint 第一个点
     * @param curPoint  第二个点
     * @return 点的距离
     */
    private float distance(PointF lastPoint, PointF curPoint) {
        float dx = curPoint.x - lastPoint.x;
        float dy = curPoint.y - lastPoint.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
    /**
     * 图片移动
     *
     * @param currentMidPoint 移动后的触摸点
     */
    private void imageTranslate(PointF currentMidPoint) {
        PointF deltaPoint = new PointF(currentMidPoint.x - mLastMidPoint.x, currentMidPoint.y - mLastMidPoint.y);
        targetImage.setTranslationX(targetImage.getTranslationX()+deltaPoint.x);
        targetImage.setTranslationY(targetImage.getTranslationY()+deltaPoint.y);
        mLastMidPoint.set(currentMidPoint);
        hasModified = true;
    }
    /**
     * 图片缩放
     *
     * @param motionEvent 多点触控连续事件
     */
    private void imageScale(MotionEvent motionEvent) {

        mCurrentPoint1.set(motionEvent.getX(0), motionEvent.getY(0));
        mCurrentPoint2.set(motionEvent.getX(1), motionEvent.getY(1));
        // 计算移动之前两点的距离
        float lastDistance = distance(mLastPoint1, mLastPoint2);
        //计算移动之后两点的距离
        float currentDistance = distance(mCurrentPoint1, mCurrentPoint2);
        mScaleFactor *= currentDistance / lastDistance;
        mScaleFactor = mScaleFactor < 1.0f ? 1.0f : mScaleFactor; // 不允许小于1
        targetImage.setScaleX(mScaleFactor);
        targetImage.setScaleY(mScaleFactor);
        mLastPoint1.set(mCurrentPoint1);
        mLastPoint2.set(mCurrentPoint2);
        hasModified = true;
    }
    /**
     * 图片旋转
     *
     * @param motionEvent 多点触控连续事件
     */
    private void imageRotate(MotionEvent motionEvent) {
            mCurrentVector.set(motionEvent.getX(1) - motionEvent.getX(0), motionEvent.getY(1) - motionEvent.getY(0));
            float rotateDegree = getRotateDegree(mLastVector, mCurrentVector);
            mCurrentRotate += rotateDegree;
            targetImage.setRotation(mCurrentRotate);
            mLastVector.set(mCurrentVector);
        hasModified = true;
    }
    /**
     * 求两个二维向量之间的角度
     *
     * @param vector1 向量1
     * @param vector2 向量2
     * @return 角度
     */
    private float getRotateDegree(PointF vector1, PointF vector2) {

        double angle1 = Math.atan2(vector1.y, vector1.x);
        double angle2 = Math.atan2(vector2.y, vector2.x);

        return (float) Math.toDegrees(angle2 - angle1);
    }

}
