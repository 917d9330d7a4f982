/*
 * Builds small previews of each DetailData page in RecyclerView rows by turning the page's JSON
 * element lists into scaled-down Android views. onBindViewHolder parses data1 and data2 with
 * JsonArrayStr2List, then posts newRender onto each canvas; a parse failure falls back to
 * emptyRender. Position 0 is laid out as a cover row, with a fixed hint panel in the first canvas
 * and only data2 drawn. Every other row draws both data1 and data2 and shows a page label.
 * renderScale and canvasHeight are fields shared by all binds and renders, and DragHolder reports
 * drag selection into show and forwards taps to the RecycleCallBack.
 */
package com.drarevan.iaphoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.DetailData;
import com.drarevan.iaphoto.appointment.bean.PageElementBean;
import com.drarevan.iaphoto.drag.DragHolderCallBack;
import com.drarevan.iaphoto.drag.RecycleCallBack;
import com.drarevan.iaphoto.model.CustomFontModel;
import com.drarevan.iaphoto.utils.DisPlayUtils;
import com.drarevan.iaphoto.utils.RotateTransformation;
import com.drarevan.iaphoto.view.CanvasView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DragAdapter extends RecyclerView.Adapter<DragAdapter.DragHolder> {
    /**
     * After a drag selection this holds one entry, keyed and valued by the selected holder's
     * adapter position; onSelect and onClick both clear it first.
     */
    public SparseArray<Integer> show = new SparseArray<>();
    private Context mContext;
    private List<DetailData> data;
    /**
     * Page size in the design units that every element coordinate uses. A width of 0 or less
     * leaves renderScale unchanged instead of dividing by zero.
     */
    private int width;
    private int height;
    /**
     * Factor from design units to screen pixels, shared by all rows and overwritten by every
     * newRender, emptyRender and position-0 bind. Example: a 1080px screen at density 3 gives a
     * render width of 1080/4 - 24 = 246px, and with width 750 the scale is 246/750 = 0.328.
     */
    private float renderScale;
    /**
     * Set only while binding position 0, so every other row takes its height from the last
     * position-0 bind. Until then it is 0, and those rows are only the extra 40dp tall.
     */
    private int canvasHeight;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    private int param;

    private RecycleCallBack mRecycleClick;

    public DragAdapter(Context context, RecycleCallBack mRecycleClick, List<DetailData> data, int width, int height) {
        this.mContext = context;
        this.data = data;
        this.width = width;
        this.height = height;
        this.mRecycleClick = mRecycleClick;
    }

    /**
     * Replaces the list without notifying, so callers must call a notify method themselves for the
     * rows to update.
     */
    public void setData(List<DetailData> data) {
        this.data = data;
    }

    /**
     * Redraws every row because both the previously selected row and the newly selected row need
     * their background changed.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public DragHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adjust, parent, false);
        return new DragHolder(view, mRecycleClick);
    }

    @Override
    public void onBindViewHolder(DragAdapter.DragHolder holder, int position) {
        // Each branch clears both canvases before rebuilding them.
        if (position == 0) {
            holder.canvas.removeAllViews();
            holder.canvas1.removeAllViews();
            // A quarter of the screen width minus 8dp, the same render width newRender uses; the
            // context must be an Activity for this cast. With the example scale of 0.328, a height
            // of 1334 gives canvasHeight = round(437.55) = 438.
            int renderWidth = DisPlayUtils.getScreenWidth((Activity) mContext) / 4 - DisPlayUtils.dp2px(mContext, 8);
            if (width > 0) {
                renderScale = renderWidth / (width * 1.f);
            }
            canvasHeight = Math.round(height * renderScale);

            // The row is a fixed 40dp taller than the canvas.
            RelativeLayout.LayoutParams itemlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, canvasHeight + DisPlayUtils.dp2px(mContext, 40));
            holder.item.setLayoutParams(itemlp);

            // Rounded container that holds the fixed hint text and fills the first canvas at
            // canvasHeight.
            RCRelativeLayout cRelativeLayout = new RCRelativeLayout(mContext);
            RelativeLayout.LayoutParams lp22 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, canvasHeight);
            cRelativeLayout.setLayoutParams(lp22);
            TextView textView = new TextView(mContext);
            // 给TextView设置对齐方式
            textView.setGravity(Gravity.CENTER_VERTICAL);

            // Html.fromHtml turns each <br> into a line break and the font tags into orange spans.
            String text = "1.点击每一可单独编辑该页内容<br>2.未完成的作品可以在<font color='#FFA639'>'作品集'</font>中找到<br>3.点击<font color='#FFA639'>'左下角预览'</font>按钮可整体预览当前作品";
            textView.setText(Html.fromHtml(text));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            textView.setTextSize(8);
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(lp3);
            cRelativeLayout.addView(textView);
            holder.canvas.addView(cRelativeLayout);
            holder.text.setVisibility(View.GONE);
            holder.hint.setVisibility(View.VISIBLE);
            holder.left.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
            holder.left.setText("操作提示");

            holder.text.setGravity(Gravity.CENTER);
            holder.right.setText("封面");
            // Position 0 renders only data2, into the second canvas; its data1 is never read.
            String data2 = data.get(position).getData2();
            if (!TextUtils.isEmpty(data2)) {
                try {
                    // Parsing runs inside the try, so only JSON errors reach the catch. newRender
                    // runs later from the posted Runnable, outside this try.
                    List<PageElementBean> elementBeanList = JsonArrayStr2List(data2);
                    // post defers building the child views to the canvas's message queue, so they
                    // appear after this bind returns.
                    holder.canvas1.post(new Runnable() {
                        @Override
                        public void run() {
                            newRender(holder.canvas1, elementBeanList);
                        }
                    });
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    // On a parse error the row gets the same size and turns orange, but the
                    // selection check at the end of this method then resets the background to
                    // orange or white.
                    RelativeLayout.LayoutParams itemlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, canvasHeight + DisPlayUtils.dp2px(mContext, 40));
                    holder.item.setLayoutParams(itemlp1);
                    holder.item.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
                    emptyRender(holder.canvas1);
                }
            }
        } else {
            RelativeLayout.LayoutParams itemlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, canvasHeight + DisPlayUtils.dp2px(mContext, 40));
            holder.item.setLayoutParams(itemlp);
            holder.canvas.removeAllViews();
            holder.canvas1.removeAllViews();
            holder.hint.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);
            // The label comes from getDataPostion, not from the adapter position.
            holder.text.setText("第" + data.get(position).getDataPostion() + "版");
            holder.left.setVisibility(View.GONE);
            holder.right.setVisibility(View.GONE);
            // An empty or null string leaves that canvas blank, because it was already cleared
            // above.
            String data1 = data.get(position).getData1();
            if (!TextUtils.isEmpty(data1)) {
                try {
                    List<PageElementBean> elementBeanList = JsonArrayStr2List(data1);
                    holder.canvas.post(new Runnable() {
                        @Override
                        public void run() {
                            newRender(holder.canvas, elementBeanList);
                        }
                    });
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    emptyRender(holder.canvas);
                }
            }
            String data2 = data.get(position).getData2();
            if (!TextUtils.isEmpty(data2)) {
                try {
                    List<PageElementBean> elementBeanList = JsonArrayStr2List(data2);
                    holder.canvas1.post(new Runnable() {
                        @Override
                        public void run() {
                            newRender(holder.canvas1, elementBeanList);
                        }
                    });
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    emptyRender(holder.canvas1);
                }
            }
        }
        // Runs after both branches, so the selection colour replaces any background set earlier in
        // the bind.
        if (selectedPosition == position) {
            holder.item.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
        } else {
            holder.item.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner class, so its callbacks can reach the adapter's show map and mContext.
     */
    public class DragHolder extends RecyclerView.ViewHolder implements View.OnClickListener, DragHolderCallBack {
        public TextView text;
        public TextView hint;
        public TextView left;
        public TextView right;
        public RelativeLayout canvas;
        public RelativeLayout canvas1;
        public RelativeLayout item;
        public RelativeLayout rl_container;
        public RelativeLayout rl_container1;
        private RecycleCallBack mClick;

        public DragHolder(View itemView, RecycleCallBack click) {
            super(itemView);
            mClick = click;
            // Only the ll_Container view gets the click listener, not the whole itemView.
            item = itemView.findViewById(R.id.ll_Container);
            text = itemView.findViewById(R.id.t_bottom);
            hint = itemView.findViewById(R.id.t_hint);
            left = itemView.findViewById(R.id.t_left);
            right = itemView.findViewById(R.id.t_right);
            canvas = itemView.findViewById(R.id.rl_canvas);
            rl_container = itemView.findViewById(R.id.rl_Container);
            rl_container1 = itemView.findViewById(R.id.rl_Container1);
            canvas1 = itemView.findViewById(R.id.rl_canvas1);
            item.setOnClickListener(this);
        }

        /**
         * Called when a drag picks up this row: records its position as the only entry in show and
         * greys the whole itemView.
         */
        @Override
        public void onSelect() {
            show.clear();
            show.put(getAdapterPosition(), getAdapterPosition());
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onClear() {


        }

        /**
         * Taps do nothing when no callback was given. Otherwise the drag record is cleared, the
         * row is tinted cert_color, and the callback gets the current adapter position and the
         * tapped view.
         */
        @Override
        public void onClick(View v) {
            if (mClick != null) {
                show.clear();
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.cert_color));

                mClick.itemOnClick(getAdapterPosition(), v);
            }

        }
    }

    /**
     * The position is used as the id, so ids stay with the slot rather than the item when rows are
     * reordered.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 把符合格式的画板Json转化成class PageElementBean
     *
     * @param jsonString
     * @return
     */
    private List<PageElementBean> JsonArrayStr2List(String jsonString) {
        // The string must be a JSON array, otherwise getAsJsonArray throws. Each element becomes
        // one PageElementBean in the same order, and an empty array gives an empty list.
        List<PageElementBean> list = new ArrayList<>();
        JsonArray arry = new JsonParser().parse(jsonString).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement element : arry) {
            PageElementBean pageElementBean = gson.fromJson(element, PageElementBean.class);
            list.add(pageElementBean);
        }
        return list;
    }

    /**
     * 空模板渲染
     *
     * @param rl
     */
    private void emptyRender(RelativeLayout rl) {
        // Replaces the container's contents with one empty rounded layout that fills it.
        // renderScale is taken from the container's current width, which is 0 before its first
        // layout, and is stored in the shared field.
        rl.removeAllViews();
        int relativeLayoutWidth = rl.getWidth();
        if (this.width > 0) {
            this.renderScale = (relativeLayoutWidth / (this.width * 1.0f));
        }
        int relativeScreenHeight = Math.round(this.height * this.renderScale);
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(rlp);
        RCRelativeLayout cRelativeLayout = new RCRelativeLayout(mContext);
        RelativeLayout.LayoutParams lp22 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        cRelativeLayout.setLayoutParams(lp22);
        rl.addView(cRelativeLayout);
    }

    /**
     * 画板修改版
     *
     * @param rl
     * @param elementBeanList 画板的元素列表
     */
    private void newRender(RelativeLayout rl, List<PageElementBean> elementBeanList) {
        // Clears the canvas, sizes it to the scaled page height, then adds one child per element
        // in list order, so later elements draw over earlier ones.
        rl.removeAllViews();
        int renderWidth = DisPlayUtils.getScreenWidth((Activity) mContext) / 4 - DisPlayUtils.dp2px(mContext, 8);
        if (width > 0) {
            renderScale = (renderWidth / (width * 1.f));
        }
        // Example: a height of 1334 at scale 0.328 gives round(437.55) = 438px.
        int renderHeight = Math.round(this.height * this.renderScale);


        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, renderHeight);
        rl.setLayoutParams(rlp);
        //取长宽等元素

        for (int i = 0; i < elementBeanList.size(); i++) {
            // Corners and center are read and scaled for every element before its type is checked,
            // so each element needs point and center data even if its type does not use them.
            String type = elementBeanList.get(i).getType();
            PageElementBean elementBean = elementBeanList.get(i);
            // Example: left 100 at scale 0.328 gives round(32.8) = 33px.
            int left = Math.round(elementBeanList.get(i).getLeft() * this.renderScale);
            int top = Math.round(elementBeanList.get(i).getTop() * this.renderScale);

            // Corner values are rounded like the margins but kept as floats for CanvasView.
            float x1 = Math.round(elementBeanList.get(i).getPoint().getTl().getX() * renderScale);
            float y1 = Math.round(elementBeanList.get(i).getPoint().getTl().getY() * renderScale);
            float x2 = Math.round(elementBeanList.get(i).getPoint().getTr().getX() * renderScale);
            float y2 = Math.round(elementBeanList.get(i).getPoint().getTr().getY() * renderScale);

            float x3 = Math.round(elementBeanList.get(i).getPoint().getBl().getX() * renderScale);
            float y3 = Math.round(elementBeanList.get(i).getPoint().getBl().getY() * renderScale);
            float x4 = Math.round(elementBeanList.get(i).getPoint().getBr().getX() * renderScale);
            float y4 = Math.round(elementBeanList.get(i).getPoint().getBr().getY() * renderScale);
            float cx1 = Math.round(elementBeanList.get(i).getCenter().getX() * renderScale);
            float cy1 = Math.round(elementBeanList.get(i).getCenter().getY() * renderScale);

            // type must be non-null. It is compared exactly and case-sensitively, and a type
            // matching no branch adds no view.
            if (type.equals("image")) {
                int width = Math.round(elementBeanList.get(i).getWidth() * this.renderScale);
                int height = Math.round(elementBeanList.get(i).getHeight() * this.renderScale);
                RCRelativeLayout cRelativeLayout = new RCRelativeLayout(mContext);
                // Rounded container at the element's scaled size. The right and bottom margins are
                // what remains of the render area; for example, renderWidth 246, width 80 and left
                // 33 give a right margin of 133.
                RelativeLayout.LayoutParams lp22 = new RelativeLayout.LayoutParams(width, height);
                lp22.setMargins(left, top, renderWidth - width - left, renderHeight - height - top);
                cRelativeLayout.setLayoutParams(lp22);
                float angle = elementBeanList.get(i).getAngle();
                boolean replaceable = elementBeanList.get(i).getReplaceable();
                ImageView imageView = new ImageView(mContext);
                imageView.setAdjustViewBounds(true);
                int circle = elementBeanList.get(i).getCircle();
                // A positive circle value is passed as the clip radius of the container. A value
                // of 0 or less leaves square corners.
                if (circle > 0) {
                    cRelativeLayout.setClipBackground(true);
                    cRelativeLayout.setRadius(circle);
                }
                boolean horizontalValue = elementBeanList.get(i).isHorizontalValue();
                boolean verticalValue = elementBeanList.get(i).isVerticalValue();
                // horizontalValue is checked first, so when both flags are set only
                // RotateTransformation(false) is applied. Every branch skips Glide's memory and
                // disk caches, so each bind loads the image again, and white is shown while
                // loading or on error.
                if (horizontalValue) {
                    Glide.with(mContext).load(elementBeanList.get(i).getTypeVal()).skipMemoryCache(true).
                            diskCacheStrategy(DiskCacheStrategy.NONE).error(R.color.white)
                            .placeholder(R.color.white).transform(new RotateTransformation(false)).into(imageView);
                } else if (verticalValue) {
                    Glide.with(mContext).load(elementBeanList.get(i).getTypeVal()).skipMemoryCache(true).
                            diskCacheStrategy(DiskCacheStrategy.NONE).error(R.color.white).placeholder(R.color.white)
                            .transform(new RotateTransformation(true)).into(imageView);
                } else {
                    Glide.with(mContext).load(elementBeanList.get(i).getTypeVal()).skipMemoryCache(true).
                            diskCacheStrategy(DiskCacheStrategy.NONE).error(R.color.white)
                            .placeholder(R.color.white).dontAnimate().into(imageView);
                }
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Fills the container's height, and FIT_CENTER keeps the image's aspect ratio
                // inside that box.
                RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(lp3);
                //下面处理的是图片操作的东西
                ViewPropertyAnimator animator = imageView.animate();
                // Scale, offset and rotation go through one animator with duration 0, so they take
                // effect at once without animating. Only scale factors above 1 are applied, and
                // the offsets are in design units and scaled like positions.
                float scaleFactor = elementBeanList.get(i).getScaleFactor();
                float mobileX = elementBeanList.get(i).getMobileX();
                float mobileY = elementBeanList.get(i).getMobileY();
                if (scaleFactor > 1) {
                    animator.scaleX(scaleFactor);
                    animator.scaleY(scaleFactor);
                }
                if (mobileX != 0) {
                    animator.translationX(mobileX * renderScale);
                }
                if (mobileY != 0) {
                    animator.translationY(mobileY * renderScale);
                }
                if (angle != 0) {
                    animator.rotation(angle);
                }
                animator.setDuration(0).start();
                cRelativeLayout.addView(imageView);
                rl.addView(cRelativeLayout);
                // The container is also rotated by the same angle, so a non-zero angle is applied
                // both to the container and to the image inside it.
                cRelativeLayout.setRotation(angle);
            } else if (type.equals("textbox")) {
                int width = Math.round(elementBeanList.get(i).getWidth() * this.renderScale);
                int height = Math.round(elementBeanList.get(i).getHeight() * this.renderScale);
                boolean isVertical = elementBeanList.get(i).isVertical();
                TextView textView = new TextView(mContext);
                textView.setText(elementBeanList.get(i).getTypeVal());
                String fontFamily = elementBeanList.get(i).getFontFamily();
                // Any font name other than the empty string is looked up through CustomFontModel.
                if (!StringUtils.equals(fontFamily, "")) {
                    Typeface typeface = CustomFontModel.getFont(fontFamily, mContext);
                    textView.setTypeface(typeface);
                }
                RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(width, height);
                lp3.setMargins(left, top, 0, 0);
                textView.setLayoutParams(lp3);
                // A missing or unparseable fill colour falls back to black instead of stopping the
                // whole render.
                try {
                    textView.setTextColor(Color.parseColor(elementBeanList.get(i).getFill()));
                } catch (Exception e) {
                    textView.setTextColor(Color.BLACK);
                }
                // textAlign must be non-null. Values other than the three listed keep the
                // TextView's default gravity.
                String textAlign = elementBeanList.get(i).getTextAlign();
                if (textAlign.equals("right")) {
                    textView.setGravity(Gravity.RIGHT);
                } else if (textAlign.equals("center")) {
                    textView.setGravity(Gravity.CENTER);
                } else if (textAlign.equals("left")) {
                    textView.setGravity(Gravity.LEFT);
                }
                // The font size is scaled like positions and set in raw pixels, so the system font
                // scale does not enlarge it again. Example: 36 at 0.328 gives round(11.81) = 12px.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(elementBeanList.get(i).getFontSize() * this.renderScale));
                rl.addView(textView);

            } else if (type.equals("rect")) {
                int width = Math.round(elementBeanList.get(i).getWidth() * this.renderScale);
                int height = Math.round(elementBeanList.get(i).getHeight() * this.renderScale);
                CanvasView canvasView = new CanvasView(mContext);
                // Rectangles, and triangles below, receive all four scaled corners.
                canvasView.setRect(x1, y1, x2, y2, x3, y3, x4, y4, "rect");
                rl.addView(canvasView);
            } else if (type.equals("triangle")) {
                int width = Math.round(elementBeanList.get(i).getWidth() * this.renderScale);
                int height = Math.round(elementBeanList.get(i).getHeight() * this.renderScale);
                CanvasView canvasView = new CanvasView(mContext);
                float angle = elementBeanList.get(i).getAngle();

                canvasView.setTriangle(x1, y1, x2, y2, x3, y3, x4, y4, "triangle");
                rl.addView(canvasView);
            } else if (type.equals("circle")) {
                int width = Math.round(elementBeanList.get(i).getWidth() * this.renderScale);
                int height = Math.round(elementBeanList.get(i).getHeight() * this.renderScale);
                CanvasView canvasView = new CanvasView(mContext);
                float angle = elementBeanList.get(i).getAngle();
                // Circles pass only the top-left and bottom-right corners, plus the angle and the
                // scaled center, and are drawn as an oval.
                canvasView.setOval(x1, y1, x4, y4, angle, cx1, cy1, "oval");
                rl.addView(canvasView);
            } else if (type.equals("ellipse")) {

            }
        }
    }


    /**
     * 封面渲染
     */
    private void coverRender() {

    }
}
