/*
 * Renders the pages of an album work as a grid of half-screen-wide thumbnails. Each AllAlbumBean
 * holds its page's elements as a JSON array string. convert parses that string into
 * PageElementBeans and newRender lays them out as absolutely positioned image and text views.
 * Positions, sizes and font sizes are scaled from the design size (width × height) by renderScale.
 * Position 0 with empty text shows a tip page instead. Any exception while parsing or rendering
 * falls back to emptyRender, which sizes a blank page.
 */
package com.drarevan.iaphoto.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.AllAlbumBean;
import com.drarevan.iaphoto.appointment.bean.PageElementBean;
import com.drarevan.iaphoto.model.CustomFontModel;
import com.drarevan.iaphoto.utils.DisPlayUtils;
import com.drarevan.iaphoto.utils.RotateTransformation;
import com.drarevan.iaphoto.view.VerticalTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AdjustWorkAdapter extends BaseQuickAdapter<AllAlbumBean, BaseViewHolder> {

    /**
     * Design-to-screen factor, shared by all render paths. It is recomputed on each bind as
     * pageWidth / width, but only when width > 0. Otherwise it keeps its previous value, which
     * starts at 0 and then yields zero-height pages.
     */
    private float renderScale;
    private List<AllAlbumBean> data;
    private int width;
    private int height;

    @Override
    protected void convert(BaseViewHolder helper, AllAlbumBean item) {
        // The page number comes from the layout position, so the first item is page 0.
        int page = helper.getLayoutPosition();

        TextView txtRight = helper.getView(R.id.t_right);
        final RelativeLayout rlCanvas = helper.getView(R.id.rl_canvas);
        RelativeLayout rlContainer = helper.getView(R.id.rl_Container);
        TextView work_hint = helper.getView(R.id.work_hint);

        TextView txtBottom = helper.getView(R.id.t_bottom);

        // Odd pages hide the right-hand label and left-align the bottom page label. Even pages
        // show the right-hand label and right-align the bottom label.
        if (page % 2 != 0) {
            txtRight.setVisibility(View.GONE);
            txtBottom.setText("第" + page + "页");
            txtBottom.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            txtRight.setVisibility(View.VISIBLE);
            txtBottom.setText("第" + page + "页");
            txtBottom.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }

        // Only position 0 with empty element text becomes the tip page. Empty text at any other
        // position reaches the parser below, fails there and takes the emptyRender fallback.
        if (TextUtils.isEmpty(item.getEle_text()) && page == 0) {

            rlCanvas.removeAllViews();

            // The tip page subtracts 0 dp from half the screen width, while the other render paths
            // subtract 8 dp. On a 1080 px screen this gives pageWidth 540.
            int screenWidth = DisPlayUtils.getScreenWidth((Activity) mContext);
            int pageWidth = screenWidth / 2 - DisPlayUtils.dp2px(mContext, 0);

            if (width > 0) {
                renderScale = pageWidth / (width * 1f);
            }

            int pageHeight = Math.round(height * renderScale);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pageHeight);
            rlContainer.setLayoutParams(params);

            RCRelativeLayout rcRelativeLayout = new RCRelativeLayout(mContext);
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The tip body is HTML with <br> line breaks and coloured <font> spans. Html.fromHtml
            // turns it into styled text.
            String textInfo = "1.点击每一可单独编辑该页内容<br><br>" +
                    "2.未完成的作品可以在<font color='#FFA639'>'作品集'</font>中找到<br><br>" +
                    "3.点击<font color='#FFA639'>'左下角预览'</font>按钮可整体预览当前作品<br><br>" +
                    "4.点击<font color='#FFA639'>'左下角分享'</font>按钮 可将当前作品分享给好友预览";
            textView.setText(Html.fromHtml(textInfo));
            textView.setTextSize(12);
            textView.setPadding(16, 0, 16, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(layoutParams);
            rcRelativeLayout.addView(textView);
            rlCanvas.addView(rcRelativeLayout);
            txtBottom.setText("提示");

        } else {
            // Parsing and rendering share one try block. A non-array JSON string makes
            // getAsJsonArray throw, and so does any exception inside newRender. Either case lands
            // in emptyRender, which first clears views that newRender may already have added.
            String str = item.getEle_text();
            try {
                List<PageElementBean> eleList = JsonArrayStr2List(str);
                newRender(rlContainer, rlCanvas, eleList);
            } catch (Exception e) {

                Log.d("TAG", "ERROR" + e.getMessage() + "空白page" + page);
                emptyRender(rlContainer, rlCanvas);

            }
        }

    }

    /**
     * width and height are the page's design size. Every element coordinate is expressed in that
     * space and scaled by renderScale.
     */
    public AdjustWorkAdapter(List<AllAlbumBean> data, int width, int height) {
        super(R.layout.item_work, data);
        this.data = data;
        this.width = width;
        this.height = height;
    }

    /**
     * Parses the string as a JSON array and converts each element to a PageElementBean with Gson,
     * keeping the array order. Input that is not an array throws. convert catches that.
     */
    private List<PageElementBean> JsonArrayStr2List(String jsonStr) {
        List<PageElementBean> data = new ArrayList<PageElementBean>();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(jsonStr).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement bean : jsonArray) {
            PageElementBean bean1 = gson.fromJson(bean, PageElementBean.class);
            data.add(bean1);
        }
        return data;
    }

    /**
     * Shows a blank page of the same scaled size as a rendered page so the grid stays even.
     */
    private void emptyRender(RelativeLayout containerView, RelativeLayout canvasView) {
        canvasView.removeAllViews();

        int screenWidth = DisPlayUtils.getScreenWidth((Activity) mContext);
        int pageWidth;
        pageWidth = screenWidth / 2 - DisPlayUtils.dp2px(mContext, 8);

        if (width > 0) {
            renderScale = pageWidth / (width * 1f);
        }

        int pageHeight = Math.round(height * renderScale);
        // Adds 60 raw pixels of height, whereas newRender adds 40 dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pageHeight + 60);
        containerView.setLayoutParams(params);
        RCRelativeLayout rcRelativeLayout = new RCRelativeLayout(mContext);
        canvasView.addView(rcRelativeLayout);

    }

    /**
     * Clears the canvas and then adds one view per element in list order, so later elements draw
     * on top of earlier ones. Only the "image" and "textbox" types produce views. Other types are
     * skipped.
     */
    private void newRender(RelativeLayout containerView, RelativeLayout canvasView, List<PageElementBean> data) {
        canvasView.removeAllViews();

        int screenWidth = DisPlayUtils.getScreenWidth((Activity) mContext);
        int pageWidth;
        // Worked example: screen 1080 px at 3× density, so 8 dp is 24 px. pageWidth = 540 − 24 =
        // 516. With a design width of 1032, renderScale = 0.5. With a design height of 1400,
        // pageHeight = 700.
        pageWidth = screenWidth / 2 - DisPlayUtils.dp2px(mContext, 8);

        if (width > 0) {
            renderScale = pageWidth / (width * 1f);
        }

        final int pageHeight = Math.round(height * renderScale);
        // The container gets an extra 40 dp below the canvas, which holds the page label under the
        // thumbnail.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pageHeight + DisPlayUtils.dp2px(mContext, 40));
        containerView.setLayoutParams(params);
        containerView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pageHeight);
        canvasView.setLayoutParams(canvasParams);


        for (int i = 0; i < data.size(); i++) {
            String itemType = data.get(i).getType();
            PageElementBean bean = data.get(i);
            int left = Math.round(data.get(i).getLeft() * renderScale);
            int top = Math.round(data.get(i).getTop() * renderScale);
            long tlX = Math.round(data.get(i).getPoint().getTl().getX() * renderScale);
            long tlY = Math.round(data.get(i).getPoint().getTl().getY() * renderScale);
            long trX = Math.round(data.get(i).getPoint().getTr().getX() * renderScale);
            long trY = Math.round(data.get(i).getPoint().getTr().getY() * renderScale);
            long blX = Math.round(data.get(i).getPoint().getBl().getX() * renderScale);
            long blY = Math.round(data.get(i).getPoint().getBl().getY() * renderScale);
            long brX = Math.round(data.get(i).getPoint().getBr().getX() * renderScale);
            long brY = Math.round(data.get(i).getPoint().getBr().getY() * renderScale);
            long centerX = Math.round(data.get(i).getCenter().getX() * renderScale);
            long centerY = Math.round(data.get(i).getCenter().getY() * renderScale);

            if (itemType.equals("image")) {
                int width = Math.round(data.get(i).getWidth() * renderScale);
                int height = Math.round(data.get(i).getHeight() * renderScale);
                RCRelativeLayout item = new RCRelativeLayout(mContext);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, height);
                // The four margins pin the box at (left, top) inside the pageWidth × pageHeight
                // canvas. Example with scale 0.5: design left 200 and width 400 give left 100 and
                // width 200, so the right margin is 516 − 200 − 100 = 216.
                params2.setMargins(left, top, pageWidth - width - left, pageHeight - height - top);

                item.setLayoutParams(params2);

                boolean isReplaceable = data.get(i).isReplaceable();
                float angle = data.get(i).getAngle();
                ImageView image = new ImageView(mContext);
                image.setAdjustViewBounds(true);

                int radius = data.get(i).getCircle();

                // Only a positive circle value rounds the box. The RCRelativeLayout clips its
                // background to that radius.
                if (radius > 0) {
                    item.setClipBackground(true);
                    item.setRadius(radius);

                }

                boolean horizontalValue = data.get(i).isHorizontalValue();
                boolean verticalValue = data.get(i).isVerticalValue();

                // The horizontal flag is checked before the vertical one, so when both are set the
                // horizontal rotation wins. Both Glide caches are skipped, so each bind reloads
                // the image from its source. Only the plain branch uses the launcher icon as the
                // error image.
                if (horizontalValue) {
                    Glide.with(mContext).load(data.get(i).getTypeVal()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.color.white).placeholder(R.color.white).transform(new RotateTransformation(false)).into(image);
                } else if (verticalValue) {
                    Glide.with(mContext).load(data.get(i).getTypeVal()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.color.white).placeholder(R.color.white).transform(new RotateTransformation(true)).into(image);
                } else {
                    Glide.with(mContext).load(data.get(i).getTypeVal()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.ic_launcher).placeholder(R.color.white).dontAnimate().into(image);
                }

                // Non-replaceable images are stretched with FIT_XY to fill the box's full width
                // and height. Replaceable ones keep their aspect ratio with FIT_CENTER and wrap
                // their height.
                if (!isReplaceable) {
                    RelativeLayout.LayoutParams stickerLayoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);

                    image.setLayoutParams(stickerLayoutParams);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {

                    RelativeLayout.LayoutParams stickerLayoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    image.setLayoutParams(stickerLayoutParams);
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);

                }

                // Scale, translation and rotation go through a zero-duration animation, so they
                // take effect at once as view transforms without changing the layout box. Scale is
                // applied only above 1. Translation is scaled by renderScale like the other
                // coordinates, while the rotation angle is not scaled.
                ViewPropertyAnimator vpa = image.animate();
                float scaleNum = data.get(i).getScaleFactor();
                float mobileX = data.get(i).getMobileX();
                float mobileY = data.get(i).getMobileY();

                if (scaleNum > 1) {
                    vpa.scaleX(scaleNum);
                    vpa.scaleY(scaleNum);
                }

                if (mobileX != 0) {
                    vpa.translationX(mobileX * renderScale);
                }
                if (mobileY != 0) {
                    vpa.translationY(mobileY * renderScale);
                }
                if (angle != 0) {
                    vpa.rotation(angle);
                }
                vpa.setDuration(0).start();
                item.addView(image);
                canvasView.addView(item);
            } else if (itemType.equals("textbox")) {
                int width = Math.round(data.get(i).getWidth() * renderScale);
                int height = Math.round(data.get(i).getHeight() * renderScale);
                boolean isReplaceable = data.get(i).isReplaceable();

                TextView textView;
                // Vertical text boxes show getOldText in a VerticalTextView. Horizontal ones show
                // getTypeVal.
                if (data.get(i).isVertical()) {
                    textView = new VerticalTextView(mContext, null);
                    textView.setText(data.get(i).getOldText());
                } else {
                    textView = new TextView(mContext);
                    textView.setText(data.get(i).getTypeVal());
                }
                String fontName = data.get(i).getFontFamily();

                // A custom typeface is loaded unless the font name equals the empty string.
                if (!StringUtils.equals(fontName, "")) {
                    textView.setTypeface(CustomFontModel.getFont(fontName, mContext));
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.setMargins(left, top, 0, 0);

                textView.setLayoutParams(layoutParams);

                String color = data.get(i).getFill();
                // A fill value that Color.parseColor cannot read falls back to black text.
                try {
                    textView.setTextColor(Color.parseColor(color));
                } catch (Exception e) {
                    textView.setTextColor(Color.BLACK);
                }


                String textAlign = data.get(i).getTextAlign();

                // Values other than "right", "center" or "left" leave the TextView's default
                // gravity.
                if (textAlign.equals("right")) {
                    textView.setGravity(Gravity.RIGHT);
                } else if (textAlign.equals("center")) {
                    textView.setGravity(Gravity.CENTER);
                } else if (textAlign.equals("left")) {
                    textView.setGravity(Gravity.LEFT);
                }

                // The font size is set in pixels after scaling. For example, a design size of 48
                // at scale 0.5 gives 24 px.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(data.get(i).getFontSize() * renderScale));

                canvasView.addView(textView);
            }

        }


    }
}
