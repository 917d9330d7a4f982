/*
 * Renders each SquareListBean as a feed card inside a vlayout DelegateAdapter. The card holds the
 * author, the time, the comment and like counts, and the post text prefixed with its coloured
 * tags. pc_type chooses the body layout. For 1 or 3 the card shows the post text and a nested grid
 * of thumbnails served by SquareGoodsPhotoAdapter. For any other value it shows the title, the
 * article flag and one cover image. The title, the attention flag and the click listener are read
 * on every bind, so set them before binding. Taps go to one shared View.OnClickListener, and most
 * clickable views carry the row position as their tag.
 */
package com.drarevan.iaphoto.square.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.square.SquareEssayDetailActivity;
import com.drarevan.iaphoto.square.SquarePhotoDetailActivity;
import com.drarevan.iaphoto.square.bean.SquareListBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * description: 广场作品类型
 */
public class SquareContentAdapter extends  DelegateAdapter.Adapter<SquareContentAdapter.SquareContenHolder> {

    /**
     * Must be an Activity, because onBindViewHolder casts it to Activity to read the screen
     * metrics; any other Context fails there with a ClassCastException.
     */
    private Context context;
    /**
     * Left null by the two-argument constructor, and onCreateLayoutHelper returns it as is.
     */
    private LayoutHelper layoutHelper ;
    /**
     * Holds the caller's list by reference. getItemCount and onBindViewHolder read it live, so
     * changes must be followed by a notify call.
     */
    private List<SquareListBean> squareListBeans ;
    private View.OnClickListener listener;
    private boolean isRefresh = true;
    /**
     * When non-empty, it replaces the follow-state check for the attention button; only the exact
     * value "我的发布" hides the button in that case.
     */
    private String title ;
    //设置是否显示关注
    private boolean isVisibilility;
    public SquareContentAdapter(Context context,LayoutHelper layoutHelper,List<SquareListBean> squareListBeans){
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.squareListBeans = squareListBeans ;
    }

    public SquareContentAdapter(Context context , List<SquareListBean> squareListBeans){
        this.context = context;
        this.squareListBeans = squareListBeans ;
    }

    /**
     * Defaults to false, and false hides the attention button on every bind, whatever the title or
     * follow state. The button can only appear after this is called with true.
     */
    public void setAttentionVisibility(boolean isVisibilility) {
        this.isVisibilility = isVisibilility;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onBindViewHolder(SquareContenHolder holder, final int position) {
        final SquareListBean squareListBean = squareListBeans.get(position) ;
        // Holders are recycled, so any drawable left on the name from an earlier row is cleared
        // first.
        holder.userName.setCompoundDrawables(null,null,null,null);
        if (!TextUtils.isEmpty(title)) {
            if (title.equals("我的发布")) {
                holder.attention.setVisibility(View.GONE);
            }
        } else {
            if (squareListBean.getIs_focus_on() == 0) {//未关注
                holder.attention.setBackground(context.getResources().getDrawable(R.drawable.bg_ffa6_line_12));//设置关注背景
                holder.attention.setVisibility(View.VISIBLE);//设置关注可视
            } else {
                holder.attention.setVisibility(View.GONE);
            }
        }

        // Runs after the title and follow-state checks so that it overrides them.
        if (!isVisibilility) {//是否显示关注可视
            holder.attention.setVisibility(View.GONE);
        }
        Drawable praiseSite = context.getResources().getDrawable(R.mipmap.like_sum);//未点赞
        Drawable praiseClick = context.getResources().getDrawable(R.mipmap.icon_like);//已点赞
        // setCompoundDrawables draws with the bounds already on the drawable, so each bound is set
        // to its intrinsic minimum size first.
        praiseSite .setBounds(0, 0,praiseSite .getMinimumWidth(),praiseSite .getMinimumHeight());
        praiseClick.setBounds(0, 0,praiseClick.getMinimumWidth(),praiseClick.getMinimumHeight());
        //是否点赞
        if (squareListBean.getIs_praise() == 1 ){
            // Only is_praise == 1 counts as liked; any other value shows the not-liked icon.
            holder.attentionSum.setCompoundDrawables(praiseClick,null,null,null);
        }else {
            holder.attentionSum.setCompoundDrawables(praiseSite,null,null,null);
        }
        holder.userName.setText(squareListBean.getNick_name());//昵称
        holder.time.setText(ToolUtils.dateToStringDataTime(squareListBean.getRelease_time()));//时间
        // Appending "" turns the count into a String, so setText shows it as text rather than
        // treating a number as a resource id.
        holder.messageSum.setText(squareListBean.getComment_num() + "");//评论数
        holder.attentionSum.setText(squareListBean.getPraise_num() + "") ;//点赞数

        // Each tag gets two leading spaces and the last one also two trailing spaces, so ["a","b"]
        // becomes "  a  b  ". A null or empty list leaves "".
        String tag = "";
        if (squareListBean.getTag_list() != null){
            List<String> tagList = squareListBean.getTag_list();
            for (int i = 0 ; i < tagList.size() ; i ++){
                tag  += "  " + tagList.get(i);
                if (i == tagList.size()-1){
                    tag += "  ";
                }
            }
        }
        if (squareListBean.getPc_type() == 3 || squareListBean.getPc_type() == 1){
            // The text is parsed as HTML, where newlines collapse, so they become <br> to keep
            // line breaks. The tag prefix is wrapped in an orange font tag.
            holder.content.setText(Html.fromHtml("<font color='#FFA639'>"+tag+"</font>"+squareListBean.getPlaza_cont().replace("\n","<br>")));//内容
            holder.articlesFlag.setVisibility(View.GONE);//文章标识
        }else {
            holder.content.setText(Html.fromHtml("<font color='#FFA639'>"+tag+"</font>"+squareListBean.getPc_title())); //设置标题
            holder.articlesFlag.setVisibility(View.VISIBLE);//文章标识
        }
        //设置Layout宽高
        DisplayMetrics mertics = ToolUtils.getMetric((Activity) context) ;//获取屏幕信息
        // The same params object is changed and set back below, so the new height takes effect
        // only after setLayoutParams.
        ViewGroup.LayoutParams layoutParams = holder.photoLayout.getLayoutParams() ;

        if (squareListBean.getPc_type() != 1 && squareListBean.getPc_type() != 3){//显示单张图片
            holder.photo.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
            ImageUtils.loadImage(context,squareListBean.getCover_img(),holder.photo);
            // Single-cover cards use a fixed height of 185dp.
            layoutParams.height = BannerUtils.dp2px(185) ;
            holder.photoLayout.setLayoutParams(layoutParams);

        }else {//显示多张图片
            holder.photo.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = null ;
            //根据图片数量布局
            if (squareListBean.getPlaza_img().size() <= 2){//2张或者小于两张时一行两列
                layoutManager = new GridLayoutManager(context,2);
                //适配控件宽高
                layoutParams.height = (mertics.widthPixels - BannerUtils.dp2px(36))/2 ;

                holder.recyclerView.setLayoutManager(layoutManager);
            }else if (squareListBean.getPlaza_img().size()>2){//多于两张时一行三列
                layoutManager = new GridLayoutManager(context,3);
                //适配控件宽高
                layoutParams.height = (mertics.widthPixels - BannerUtils.dp2px(46))/3 ;

                holder.recyclerView.setLayoutManager(layoutManager);
            }

            // A new nested adapter is built on every bind, and it shows at most three of the
            // images. setHasStableIds must run before setAdapter, because RecyclerView rejects
            // that call once an observer is registered.
            SquareGoodsPhotoAdapter adapter = new SquareGoodsPhotoAdapter(context,R.layout.item_squarephoto_layout,squareListBean.getPlaza_img());
            adapter.setHasStableIds(true);
            holder.recyclerView.setAdapter(adapter);
            // Inside this branch pc_type is 1 or 3, so a thumbnail tap opens
            // SquarePhotoDetailActivity with the post id passed as the string extra "id".
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (squareListBean.getPc_type() == 1 || squareListBean.getPc_type() == 3){//跳转到图片详情
                        IntentUtils.showIntent(context, SquarePhotoDetailActivity.class, new String[]{"id"},new String[]{squareListBean.getId() +""});
                    }else {//跳转到文章
                        IntentUtils.showIntent(context,SquareEssayDetailActivity.class,new String[]{"id"},new String[]{squareListBean.getId()+""});
                    }
                }
            });
            holder.photoLayout.setLayoutParams(layoutParams);
        }
        //用户头像
        ImageUtils.loadRoundImage(context,squareListBean.getHeadimgurl(),holder.head);
        //注册单击事件
        if (listener != null) {
            // The tag lets the shared listener find the row. The listener tells the views apart by
            // their own identity.
            holder.layout.setOnClickListener(listener);
            holder.layout.setTag(position);
            holder.attention.setOnClickListener(listener);
            holder.attention.setTag(position);
            holder.attentionSum.setOnClickListener(listener);
            holder.attentionSum.setTag(position);
            holder.head.setOnClickListener(listener);
            holder.head.setTag(position);
            holder.photoContentLayout.setOnClickListener(listener);
            holder.recyclerView.setOnClickListener(listener);
            holder.recyclerView.setTag(position);

        }
    }

    /**
     * Every view type inflates the same card layout; only the binding differs by pc_type.
     */
    @Override
    public SquareContenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_squaregoods_type,parent,false) ;
        return new SquareContenHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return squareListBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using pc_type as the view type keeps holders of different content kinds in separate
        // recycler pools.
        return squareListBeans.get(position).getPc_type();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are inserted above it.
        return position;
    }

    /**
     * Finds its child views once when the holder is created, so later binds reuse them.
     */
    public class SquareContenHolder extends RecyclerView.ViewHolder{
        private LinearLayout photoContentLayout ;
        private TextView articlesFlag ;
        private RecyclerView recyclerView ;
        private RelativeLayout photoLayout,layout ;
        private ImageView photo,head ;
        private TextView userName,time,messageSum,attentionSum,content,attention ;

        public SquareContenHolder(View view){
            super(view);
            photoContentLayout = view.findViewById(R.id.ll_square_contentLayout) ;
            articlesFlag = view.findViewById(R.id.tv_square_articles) ;
            recyclerView = view.findViewById(R.id.rv_square_content) ;
            photoLayout = view.findViewById(R.id.rl_square_photo) ;
            photo = view.findViewById(R.id.iv_square_photo) ;
            head = view.findViewById(R.id.iv_square_head);
            layout = view.findViewById(R.id.rl_squaregoods_layout) ;
            userName = view.findViewById(R.id.tv_square_username);
            time = view.findViewById(R.id.tv_square_time);
            messageSum = view.findViewById(R.id.tv_square_messageSum);
            attentionSum = view.findViewById(R.id.tv_square_praiseSum);
            content = view.findViewById(R.id.tv_square_content);
            attention = view.findViewById(R.id.tv_square_attention);
        }
    }
    /**
     * Stored only; rows that are already bound pick it up on their next bind.
     */
    public void setOnItemOnClickListener(View.OnClickListener listener){
        this.listener = listener ;
    }

    /**
     * 图片点击事件监听
     */
    public void setPhotoClickListener() {

    }

    public interface photoListener{
        /**
         * 每个图片点击事件
         * @param position
         */
        void onPhotoLocation(int position) ;
    }
}
