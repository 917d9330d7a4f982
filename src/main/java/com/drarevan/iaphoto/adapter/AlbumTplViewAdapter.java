/*
 * Renders each album-template page in a ViewPager by placing photo and text elements on a canvas,
 * scaling their template coordinates to the canvas's measured width. instantiateItem inflates a
 * sample or edit layout depending on isSample, then waits for canvas.post so the width is known
 * before building elements. In editing mode, tapping a replaceable photo or text records it as the
 * current choice. setImage and setText then write a new value into that element's JSON, report it
 * through the Block callback and refresh the view. getCapture hides the edit overlays on the
 * primary page and draws its canvas into a bitmap.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PromptDialogActivity;
import com.drarevan.iaphoto.bean.PromptDialogBean;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.model.AlbumTplPageInfoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

import org.apache.commons.lang3.StringUtils;

public class AlbumTplViewAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Reference size for all scaling. It must be assigned before pages are instantiated, because
     * instantiateItem builds no elements while it is null.
     */
    public AlbumTplModel tplModel;

    /**
     * One JSON object per page. Each page's elements are read from its "elList" array.
     */
    private JSONArray dataArr = new JSONArray();

    /**
     * Both flags are read only when a page is created, so changing them affects pages built
     * afterwards. getItemPosition returns POSITION_NONE, so a notifyDataSetChanged call rebuilds
     * every page with the new values.
     */
    public boolean isSample = true; // 是否是示例
    public boolean isEditing = false; // 是否是编辑状态

    /**
     * Set by setPrimaryItem and read by getCapture. It stays null until the pager reports a
     * primary page.
     */
    private View currentView;

    /**
     * The last tapped photo and text elements, with their backing JSON. Click listeners set these,
     * and setImage and setText consume them.
     */
    private RCImageView choosedImage;
    private TextView choosedText;
    private JSONObject choosedObject;
    private JSONObject choosedTextObject;

    public AlbumTplViewAdapter(Context context, JSONArray dataArr) {
        mInflater = LayoutInflater.from(context);
        mContext = context;

        this.dataArr = dataArr;
    }

    /**
     * Because getItemPosition returns POSITION_NONE, the notification destroys and re-creates all
     * pages from the new array.
     */
    public void setData(JSONArray dataArr) {
        this.dataArr = dataArr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    /**
     * 创建页面
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = null;

        if (this.isSample) {
            view = mInflater.inflate(R.layout.album_tpl_sample, null);
        } else {
            view = mInflater.inflate(R.layout.album_tpl_edit, null);
        }

        final RelativeLayout canvas = (RelativeLayout) view.findViewById(R.id.layout_canvas);
        // A null page entry or an unset tplModel leaves the inflated canvas empty, but the page is
        // still added to the pager.
        if (dataArr.get(position) != null && this.tplModel != null) {
            // Deferred until after layout so getWidth returns the real canvas width; called
            // synchronously it could still be 0.
            canvas.post(new Runnable() {
                @Override
                public void run() {
                    // 按比例换算成实际尺寸
                    int viewWidth = canvas.getWidth();
                    // For example, a template 750 wide on a 1080 px canvas gives cur = 1.44, and a
                    // template height of 1000 becomes 1440 px. A non-positive template width
                    // leaves cur at 1, so template units are used as pixels.
                    float cur = 1;

                    if (tplModel.width > 0) {
                        cur = viewWidth / (tplModel.width * 1.0f);
                    }

                    int newHeight = Math.round(tplModel.height * cur);

                    JSONObject jo = dataArr.getJSONObject(position);
                    JSONArray picArr = jo.getJSONArray("elList");

                    if (picArr != null) {
                        // The canvas height is fixed to the scaled template height only when the
                        // page has an element list.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, newHeight);
                        canvas.setLayoutParams(lp);
                        // Any exception while building an element, such as a malformed colour
                        // string, stops the remaining elements of this page. The exception is only
                        // logged.
                        try {
                            for (Object tplPageObj : picArr) {
                                final AlbumTplPageInfoModel pageInfo = new AlbumTplPageInfoModel((JSONObject) tplPageObj);
                                int leftNum = Math.round(pageInfo.leftVal * cur);
                                int topNum = Math.round(pageInfo.topVal * cur);
                                int cornerSize = Math.round(pageInfo.borderRadius * cur);
                                int borderWidth = Math.round(pageInfo.borderWidth * cur);

                                if (pageInfo.type == 1) {
                                    // 图片

                                    int width = Math.round(pageInfo.width * cur);
                                    int height = Math.round(pageInfo.height * cur);
                                    // The frame grows by the border on both sides. For example, a
                                    // scaled width of 100 with a border of 2 gives w = 104, so the
                                    // image area keeps its scaled size.
                                    int w = width + (borderWidth * 2);
                                    int h = height + (borderWidth * 2);

                                    RCRelativeLayout rl = new RCRelativeLayout(mContext);
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                                    layoutParams.setMargins(leftNum, topNum, 0, 0);
                                    rl.setLayoutParams(layoutParams);

                                    final RCImageView img = new RCImageView(mContext);
                                    img.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    // Replaceable photos crop to fill the frame, while fixed
                                    // template art is stretched to the exact frame size.
                                    if (!pageInfo.canReplace) {
                                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                                    }

                                    // A non-empty user photo takes precedence over the template's
                                    // own image.
                                    if (!StringUtils.equals(pageInfo.userPhotoUrl, "")) {
                                        Glide.with(mContext).load(pageInfo.userPhotoUrl).error(R.color.white).placeholder(R.color.white).into(img);
                                    } else {
                                        Glide.with(mContext).load(pageInfo.imgUrl).error(R.color.white).placeholder(R.color.white).into(img);
                                    }

                                    // Corners and border are applied only when their scaled values
                                    // round above zero, so very small radii vanish on narrow
                                    // screens.
                                    if (cornerSize > 0) {
                                        // 设置圆角
                                        img.setClipBackground(true);
                                        img.setBackgroundColor(Color.TRANSPARENT);
                                        img.setRadius(cornerSize);
                                    }

                                    if (borderWidth > 0) {
                                        // 设置边框
                                        img.setStrokeWidth(borderWidth);
                                        img.setStrokeColor(Color.parseColor(pageInfo.borderColor));
                                    }

                                    // Opacity is a percentage, so 80 gives alpha 0.8. Zero or a
                                    // negative value leaves the default full opacity.
                                    if (pageInfo.opacity > 0) {
                                        // 透明值
                                        float alpha = pageInfo.opacity * 0.01f;
                                        img.setAlpha(alpha);
                                    }

                                    if (pageInfo.rotate != 0) {
                                        // 设置旋转角度
                                        RotateAnimation rotateAnimation = new RotateAnimation(0, pageInfo.rotate, Animation.RELATIVE_TO_SELF,
                                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        rotateAnimation.setFillAfter(true);
                                        rotateAnimation.setDuration(0);
                                        rl.startAnimation(rotateAnimation);
                                    }

                                    rl.addView(img);
                                    canvas.addView(rl);

                                    // The highlight overlay is inset by the border width so it
                                    // covers exactly the image area. It stays hidden until this
                                    // photo is tapped.
                                    if (isEditing && pageInfo.canReplace) {
                                        // 添加图片编辑
                                        final View upload = new View(mContext);
                                        RelativeLayout.LayoutParams ul = new RelativeLayout.LayoutParams(w - (borderWidth * 2),
                                                h - (borderWidth * 2));
                                        ul.setMargins(borderWidth, borderWidth, 0, 0);
                                        upload.setLayoutParams(ul);
                                        upload.setBackground(mContext.getResources().getDrawable(R.drawable.background_image_edit));
                                        upload.setVisibility(View.GONE);
                                        rl.addView(upload);

                                        final Object finalTplPageObj = tplPageObj;
                                        // The button shares the frame's LayoutParams, so it covers
                                        // the same rectangle. Because it is added after the frame,
                                        // it sits on top and receives the taps.
                                        Button btn = new Button(mContext);
                                        btn.setLayoutParams(layoutParams);
                                        btn.setBackgroundColor(Color.TRANSPARENT);
                                        btn.setText("点击替换照片");
                                        btn.setTextSize(14);
                                        btn.setTextColor(Color.WHITE);
                                        canvas.addView(btn);
                                        btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Hides every non-image child of every photo frame
                                                // on this page, so only the newly tapped photo shows
                                                // its highlight.
                                                for (int i = 0; i < canvas.getChildCount(); i++) {
                                                    View v = canvas.getChildAt(i);
                                                    if (v instanceof RCRelativeLayout) {
                                                        RCRelativeLayout tmp = (RCRelativeLayout) v;
                                                        for (int j = 0; j < tmp.getChildCount(); j++) {
                                                            View tmpView = tmp.getChildAt(j);
                                                            if (!(tmpView instanceof RCImageView)) {
                                                                tmpView.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    }
                                                }
                                                upload.setVisibility(View.VISIBLE);
                                                choosedImage = img;
                                                choosedObject = (JSONObject) finalTplPageObj;

                                                // hasNoticed belongs to the adapter, so the hint
                                                // appears once per adapter across all pages.
                                                if (!hasNoticed) {
                                                    DialogUtils.msg(mContext, "请从右侧照片列表选择合适的照片");
                                                    hasNoticed = true;
                                                }
                                            }
                                        });
                                    }

                                } else if (pageInfo.type == 2) {
                                    // 文本
                                    final Object finalTplPageObj1 = tplPageObj;
                                    // An EditText is used only to display text. Editing happens
                                    // through the prompt dialog opened on click.
                                    final TextView text = new EditText(mContext);
                                    // Not focusable, so taps reach the click listener and no keyboard opens.
                                    text.setFocusable(false);
                                    int lineWidth = Math.round(pageInfo.lineWidth * cur);
                                    int lineHeight = Math.round(pageInfo.lineHeight * cur * (pageInfo.maxLine > 1 ? pageInfo.maxLine : 1));
                                    int fontSize = Math.round(pageInfo.fontSize * cur);

                                    // Width is fixed to the scaled line width and height wraps, so
                                    // long text wraps within the template's line width.
                                    RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(lineWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    tp.setMargins(leftNum, topNum, 0, 0);
                                    text.setLayoutParams(tp);
                                    text.setPadding(0, 0, 0, 0);
                                    text.setIncludeFontPadding(false);
                                    text.setGravity(Gravity.TOP);
                                    // User-entered text takes precedence over the template's
                                    // sample text.
                                    if (!StringUtils.equals(pageInfo.userTextContent, "")) {
                                        text.setText(pageInfo.userTextContent);
                                    } else {
                                        text.setText(pageInfo.textExample);
                                    }
                                    // The size is already scaled to pixels, so it is set in px
                                    // rather than sp. For example, a template font size of 28 with
                                    // cur 1.44 gives 40 px.
                                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                                    text.setTextColor(Color.parseColor(pageInfo.fontColor));

                                    if (pageInfo.opacity > 0) {
                                        // 透明值
                                        float alpha = pageInfo.opacity * 0.01f;
                                        text.setAlpha(alpha);
                                    }

                                    text.setBackgroundColor(Color.TRANSPARENT);

                                    if (pageInfo.rotate != 0) {
                                        RotateAnimation rotateAnimation = new RotateAnimation(0, pageInfo.rotate, Animation.RELATIVE_TO_SELF,
                                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        rotateAnimation.setFillAfter(true);
                                        rotateAnimation.setDuration(0);
                                        text.startAnimation(rotateAnimation);
                                    }

                                    // The dialog carries the current text, an action constant and
                                    // the element id. setText later applies a value to the element
                                    // recorded here.
                                    if (isEditing && pageInfo.canReplace) {
                                        text.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                choosedText = text;
                                                choosedTextObject = (JSONObject) finalTplPageObj1;

                                                PromptDialogBean msg = new PromptDialogBean("编辑文字","输入内容");
                                                msg.setValue(text.getText().toString());
                                                msg.setAction(Constant.MSG_EVENT_ALBUM_EDIT_TEXT_CONFIRM);
                                                msg.setTargetId(pageInfo.elId);
                                                IntentUtils.showIntent(mContext, PromptDialogActivity.class, "data", msg);
                                            }
                                        });
                                    }
                                    canvas.addView(text);
                                }
                            }
                        } catch (Exception e) {
                            Logger.d(e.toString());
                        }
                    }
                }
            });
        }
        // The page is attached immediately, while its elements are added later when the posted
        // runnable runs.
        container.addView(view);
        return view;
    }

    // 重写 页面销毁的方法
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Destroying any page clears the chosen photo, so a later setImage asks the user to pick
        // again.
        container.removeView((View) object);
        this.choosedImage = null;
        this.choosedObject = null;
    }

    // 返回 POSITION_NONE，使 notifyDataSetChanged 时重建所有页面
    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as changed, which forces a full rebuild on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Tracks the page the pager currently shows, which getCapture uses.
        this.currentView = (View) object;
    }

    public View getCurrentView() {
        return this.currentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    private boolean hasNoticed = false;

    /**
     * Without a prior text tap, this shows a prompt and returns without calling done. Otherwise
     * the new text is stored under "textExample" in the element's JSON, reported through done, and
     * then shown in the view.
     */
    public void setText(String text, final Block done) {
        if (this.choosedText == null) {
            DialogUtils.msg(mContext, "请选择要编辑的文字");
            return;
        }

        this.choosedTextObject.put("textExample", text);
        done.callbackWithJSONObject(this.choosedTextObject);
        this.choosedText.setText(text);
    }

    /**
     * Without a prior photo tap, this shows a prompt and returns without calling done. The full
     * URL is stored in the element's JSON, but the displayed image is a thumbnail sized to the
     * image view's current pixel size.
     */
    public void setImage(String url, final Block done) {
        if (this.choosedImage == null) {
            DialogUtils.msg(mContext, "请选择要被替换的照片");
            return;
        }

        this.choosedObject.put("imgUrl", url);
        done.callbackWithJSONObject(this.choosedObject);

        url = HelperUtils.getImgThumb(url, this.choosedImage.getWidth(), this.choosedImage.getHeight());
        Glide.with(mContext).load(url).error(R.color.white).placeholder(R.color.white).into(this.choosedImage);
    }

    /**
     * Returns null when there is no primary page or its root is not a RelativeLayout.
     */
    public Bitmap getCapture() {
        // 获取当前页屏幕截图
        Bitmap b = null;

        if (this.currentView instanceof RelativeLayout) {
            RelativeLayout rl = (RelativeLayout) this.currentView;
            final RelativeLayout canvas = (RelativeLayout) rl.findViewById(R.id.layout_canvas);

            // Highlight overlays and replace buttons are hidden so they do not appear in the
            // capture. They stay hidden after the capture is taken.
            for (int i = 0; i < canvas.getChildCount(); i++) {
                View v = canvas.getChildAt(i);
                if (v instanceof RCRelativeLayout) {
                    RCRelativeLayout tmp = (RCRelativeLayout) v;
                    for (int j = 0; j < tmp.getChildCount(); j++) {
                        View tmpView = tmp.getChildAt(j);
                        if (!(tmpView instanceof RCImageView)) {
                            tmpView.setVisibility(View.GONE);
                        }
                    }
                } else if (v instanceof Button) {
                    v.setVisibility(View.GONE);
                }
            }

            b = loadBitmapFromView(canvas);

        }
        return b;
    }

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

    /**
     * The bitmap matches the view's current size, so a zero width or height makes createBitmap
     * throw IllegalArgumentException. At ARGB_8888, a 1080×1440 canvas takes about 6.2 MB.
     */
    private Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Re-applies the view's current bounds before drawing it into the offscreen canvas.
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

};
