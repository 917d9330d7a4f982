/*
 * Feeds a ListView with one row per photo gallery, each held as a JSON object, and picks a preview
 * layout from how many image URLs the gallery has. getView reuses rows through a ViewHolder stored
 * in the view tag and wraps the JSON entry in a MyPhotoGalleryModel. It then shows exactly one of
 * four preview layouts, loads thumbnails with Glide, and attaches click handlers that capture that
 * model. Tapping a preview opens the gallery detail screen, and the more button opens an action
 * menu built from the gallery's flags. The add button posts an upload event on the default
 * EventBus.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PhotoGalleryDetailActivity;
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PhotoGalleryListViewAdapter extends BaseAdapter  {

	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Replaced as a whole by the constructor and by setData. getCount reads its size directly, so
	 * it must be non-null whenever the list is drawn.
	 */
	private JSONArray dataArr = new JSONArray();

	public PhotoGalleryListViewAdapter(Context context, JSONArray dataArr) {
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.dataArr = dataArr;
	}
	
	/**
	 * Stores the given array without copying it and asks the list to redraw every visible row.
	 */
	public void setData(JSONArray ary) {
		dataArr = ary;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataArr.size();
	}
 
	@Override
	public Object getItem(int position) {
    	// Returns the raw JSON entry, not the model that getView builds from it.
    	return this.dataArr!=null ? this.dataArr.getJSONObject(position) : null;
	}
     
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when entries are inserted or removed.
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
	    return true;
	}

	@Override
	public boolean areAllItemsEnabled() {
	    return false;
	}
	
	@Override
    public View getView(int position, View view, ViewGroup parent) {

		// A non-null view is a recycled row that this method inflated earlier, so its tag already
		// holds the ViewHolder.
		ViewHolder viewHolder = null;
		if (view == null) {
			view = mInflater.inflate(R.layout.listview_photo_gallery, null);
		    viewHolder = new ViewHolder(view);
		    view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		// A fresh model is built on every call, and the click listeners below capture this
		// instance.
		MyPhotoGalleryModel model = new MyPhotoGalleryModel(this.dataArr.getJSONObject(position));
		
		// All four previews are hidden first because a recycled row may still show the layout
		// chosen for a previous gallery.
		viewHolder.layoutThreeImages.setVisibility(View.GONE);
		viewHolder.layoutTwoImages.setVisibility(View.GONE);
		viewHolder.layoutOneImage.setVisibility(View.GONE);
		viewHolder.layoutEmptyImage.setVisibility(View.GONE);
		
		// Only the first three URLs are displayed, but the label shows photoCount rather than
		// images.size(). For example, five URLs with photoCount 12 give three thumbnails and
		// "+12".
		if (model.images.size()>=3) {
			viewHolder.layoutThreeImages.setVisibility(View.VISIBLE);
	        viewHolder.txtTotal.setText(String.format("+%d", model.photoCount));

	        // The large first image passes 470 by 416 to getImgThumb and uses the square
	        // placeholder. The two small images pass 200 by 200 and show white while loading.
	        Glide.with(mContext).load(HelperUtils.getImgThumb(model.images.getString(0), 470, 416)).error(R.mipmap.img_placeholder_square).placeholder(R.mipmap.img_placeholder_square).into(viewHolder.imgThreeImages0);
	        Glide.with(mContext).load(HelperUtils.getImgThumb(model.images.getString(1), 200, 200)).error(R.mipmap.img_placeholder_square).placeholder(R.color.white).into(viewHolder.imgThreeImages1);
	        Glide.with(mContext).load(HelperUtils.getImgThumb(model.images.getString(2), 200, 200)).error(R.mipmap.img_placeholder_square).placeholder(R.color.white).into(viewHolder.imgThreeImages2);
	        
		} else if (model.images.size()==2) {
			viewHolder.layoutTwoImages.setVisibility(View.VISIBLE);

	        Glide.with(mContext).load(HelperUtils.getImgThumb(model.images.getString(0), 336, 336)).error(R.mipmap.img_placeholder_square).placeholder(R.mipmap.img_placeholder_square).into(viewHolder.imgTwoImages0);
	        Glide.with(mContext).load(HelperUtils.getImgThumb(model.images.getString(1), 336, 336)).error(R.mipmap.img_placeholder_square).placeholder(R.mipmap.img_placeholder_square).into(viewHolder.imgTwoImages1);
			
		} else if (model.images.size()==1) {
			viewHolder.layoutOneImage.setVisibility(View.VISIBLE);

	        // A single image passes a wide 686 by 386 to getImgThumb and uses the rectangular
	        // placeholder instead of the square one.
	        Glide.with(mContext).load(HelperUtils.getImgThumb(model.images.getString(0), 686, 386)).error(R.mipmap.img_placeholder_rect).placeholder(R.mipmap.img_placeholder_rect).into(viewHolder.imgOneImage);
			
		} else {
			// With zero URLs the empty layout is shown, and no click listener is attached to it
			// below.
			viewHolder.layoutEmptyImage.setVisibility(View.VISIBLE);

		}
		
        // Shows the name followed by the photo count in full-width parentheses. For example, name
        // "Trip" with photoCount 12 gives "Trip（12张）".
        viewHolder.txtName.setText(String.format("%s（%d张）", model.name, model.photoCount));
        
        // Listeners are reassigned on every bind. A listener left from an earlier bind would act
        // on the gallery that a recycled row showed before.
        viewHolder.btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handleClickMore(view, model);
			}
		});
	
        viewHolder.layoutThreeImages.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handleClickItem(model);
			}
		});
	
        viewHolder.layoutTwoImages.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handleClickItem(model);
			}
		});
	
        viewHolder.layoutOneImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handleClickItem(model);
			}
		});
	
        viewHolder.btnPhotoAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			    // The adapter does not perform the upload itself. It sends the gallery id under
			    // "targetId", together with the upload event code, to whatever subscribes on the
			    // default EventBus.
			    JSONObject jObj = new JSONObject();
                jObj.put("targetId", model.gid);
                MessageEvent msgEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_UPLOAD); 
                msgEvent.setObject(jObj);
                EventBus.getDefault().post(msgEvent);
			}
		});
	
        return view;
	}

	/**
	 * ButterKnife fills these fields through the binding class, which assigns them directly, so
	 * they must not be private.
	 */
	static final class ViewHolder {
		@BindView(R.id.txt_name)
		TextView txtName;
		@BindView(R.id.btn_more)
		ImageButton btnMore;
		@BindView(R.id.btn_photo_add)
		ImageButton btnPhotoAdd;
		@BindView(R.id.layout_three_images)
		RelativeLayout layoutThreeImages;
		@BindView(R.id.layout_two_images)
		LinearLayout layoutTwoImages;
		@BindView(R.id.layout_one_image)
		LinearLayout layoutOneImage;
		@BindView(R.id.layout_empty_image)
		LinearLayout layoutEmptyImage;
		@BindView(R.id.img_three_images_0)
		ImageView imgThreeImages0;
		@BindView(R.id.img_three_images_1)
		ImageView imgThreeImages1;
		@BindView(R.id.img_three_images_2)
		ImageView imgThreeImages2;
		@BindView(R.id.img_two_images_0)
		ImageView imgTwoImages0;
		@BindView(R.id.img_two_images_1)
		ImageView imgTwoImages1;
		@BindView(R.id.img_one_image)
		ImageView imgOneImage;
		@BindView(R.id.txt_total)
		TextView txtTotal;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
	}

    /**
     * Builds an ActionMenuModel that carries the button's window position and size plus the
     * gallery's identity, adds actions based on the gallery's flags, and opens
     * PhotoMenuDialogActivity with it under the "data" key.
     */
    private void handleClickMore(View clickedView, MyPhotoGalleryModel model) {
        //获取相对于当前窗口的坐标位置;
        int [] location = new int[2];
        // These are window coordinates of the button's top-left corner. They are passed to the
        // menu along with the button's width and height.
        clickedView.getLocationInWindow(location);
        
        ActionMenuModel menu = new ActionMenuModel();
        menu.x = location[0];
        menu.y = location[1];
        menu.width = clickedView.getWidth();
        menu.height = clickedView.getHeight();
        
        JSONObject jObj = new JSONObject();
        jObj.put("targetId", model.gid);
        jObj.put("name", model.name);
        jObj.put("source", "gallery");
        jObj.put("type", model.type);
        menu.setObject(jObj);
        
        // Edit is offered only when the gallery is both modifiable and owned. For example, an
        // owned, modifiable, non-sticky gallery with libCate "SECRET" gets edit, pin, reset
        // password and exit. A sticky gallery in another category that the user does not own gets
        // only unpin.
        if (model.canModify && model.isOwner) {
            menu.addAction(R.mipmap.icon_menu_edit, "编辑", Constant.MSG_EVENT_PHOTO_GALLERY_EDIT); 
        }

        // Exactly one of pin or unpin is always added, so the menu never has zero actions.
        if (model.isSticky) {
            menu.addAction(R.mipmap.icon_menu_sticky, "取消置顶", Constant.MSG_EVENT_PHOTO_GALLERY_STICKY_CANCEL); 
        } else {
            menu.addAction(R.mipmap.icon_menu_sticky, "置顶", Constant.MSG_EVENT_PHOTO_GALLERY_STICKY); 
        }
        
        // StringUtils.equals treats null safely, so a missing category simply skips these two
        // actions.
        if (StringUtils.equals(model.libCate, "SECRET")) {
            menu.addAction(R.mipmap.icon_menu_password, "重置密码", Constant.MSG_EVENT_PHOTO_GALLERY_RESET_PWD); 
            menu.addAction(R.mipmap.icon_menu_quit, "退出", Constant.MSG_EVENT_PHOTO_GALLERY_SECRET_EXIT); 
        }

        IntentUtils.showIntent(mContext, PhotoMenuDialogActivity.class, "data", menu);                
    }
    
	/**
	 * Passes the whole model to the detail screen under the "data" key.
	 */
	private void handleClickItem(final MyPhotoGalleryModel model) {
	    IntentUtils.showIntent(mContext, PhotoGalleryDetailActivity.class, "data", model);
	}

}
