/*
 * Renders one page of a photo-album template as native views and lets the user edit its picture
 * and text elements. The page's element list is either already in elList or fetched by a POST
 * keyed on the page ids. elRender then turns each element's template-unit geometry into pixels
 * through renderScale and adds image containers and text views; in editing mode it also adds
 * transparent buttons that catch taps and gestures. Gestures and the action-bar buttons change the
 * selected image's transform, write it back into that element's JSON, and setData copies the JSON
 * into elList. isSample must be set before the view is inflated, while isEditing and isPreview are
 * read during rendering and on every touch.
 */
package com.drarevan.iaphoto.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.AlbumEditTextActivity;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.effect.AlbumElementAnimation;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.model.AlbumTplPageInfoModel;
import com.drarevan.iaphoto.model.CustomFontModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.view.VerticalTextView;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AlbumTplPageFragment extends BaseFragment {

	/**
	 * Holds every element view; elRender fixes its height to the template's aspect ratio and takes
	 * its width to derive renderScale.
	 */
	@BindView(R.id.layout_canvas)
	RelativeLayout canvas;
	/**
	 * Floating bar of actions for the selected image; showActions places it under that image.
	 */
	@BindView(R.id.layout_actions)
	LinearLayout layoutActions;

	/**
	 * getLayoutId reads this, so it only picks between the sample and edit layouts if set before
	 * the view is created.
	 */
	public boolean isSample = true;
	/**
	 * When true, elRender adds overlays and touch or click buttons over replaceable elements;
	 * otherwise elements are display-only.
	 */
	public boolean isEditing = false;
	// 是否是预览
	public boolean isPreview = false;

	/**
	 * Set by every edit path (text, image, drag, scale, rotate and the action buttons); nothing in
	 * this class clears it.
	 */
	public boolean hasModified = false;

	/**
	 * Page descriptor whose phTmplPageId, plus vipPhAlbumPageId when positive, keys the element
	 * request; when null, initView renders nothing.
	 */
	public JSONObject pageObj;
	/**
	 * Element JSON objects in drawing order; if it is non-empty when the view is created, it is
	 * rendered without a request.
	 */
	public JSONArray elList = new JSONArray();
	/**
	 * Its width and height define the coordinate space that all element values are expressed in.
	 */
	public AlbumTplModel tplModel;

	private AlbumElementAnimation albumElementAnimation;

	private GestureDetector gestureDetector;

	/**
	 * Image view and element JSON from the last tap or touch-down on an image; the action buttons
	 * do nothing while targetImage is null.
	 */
	private ImageView targetImage;
	private JSONObject targetObject;
	/**
	 * Set only when a text overlay button is clicked; both setText overloads act on this pair.
	 */
	private TextView targetText;
	private JSONObject targetTextObject;

	/**
	 * Pointer positions from the previous move; imageScale compares them with the current ones, so
	 * each move applies only the incremental ratio.
	 */
	private PointF mLastPoint1 = new PointF();
	private PointF mLastPoint2 = new PointF();
	private PointF mCurrentPoint1 = new PointF();
	private PointF mCurrentPoint2 = new PointF();
	/**
	 * Scale of the selected image, seeded from its mobileScale on touch-down and kept at 1 or
	 * more.
	 */
	private float mScaleFactor = 1f;
	private boolean mCanScale = false;

	/**
	 * Drag reference point: the first pointer's position at touch-down, advanced after each drag
	 * step.
	 */
	protected PointF mLastMidPoint = new PointF();
	protected boolean mCanDrag = false;

	private PointF mLastVector = new PointF();// 两指最后向量
	private PointF mCurrentVector = new PointF();// 旋转时的两指当前向量
	/**
	 * Accumulated rotation in degrees, seeded from the element's mobileRotate on touch-down.
	 */
	private float mCurrentRotate = 0f;// 旋转角度
	private boolean mCanRotate = false;

	/**
	 * Called by the replace button once an image is selected; the owner supplies what happens
	 * next.
	 */
	public Block blockReplace;

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState
	) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return isSample ? R.layout.fragment_album_tpl_page_sample_v2 : R.layout.fragment_album_tpl_page_edit_v2;
	}

	@Override
	protected void initData() {
		// SingleTapConfirm reports only completed single taps, so onTouchEvent returning true lets
		// the touch listener tell a tap from a drag.
		gestureDetector = new GestureDetector(mActivity, new SingleTapConfirm());

		albumElementAnimation = new AlbumElementAnimation();
	}

	@Override
	protected void initView(View view) {
		Logger.d("InitView " + this.getClass().toString());

		if (pageObj == null) return;

		// An empty list means the elements still have to be fetched. Otherwise rendering is posted
		// so canvas.getWidth() returns the laid-out width rather than 0.
		if (elList.size() == 0) {
			loadPageInfo();
		} else {
			canvas.post(new Runnable() {
				@Override
				public void run() {
					elRender();
					setAnimation();
				}
			});
		}


	}

	@Override
	protected void onVisible() {
		Logger.d(this.getClass().toString() + " Visible");
	}

	/**
	 * Pixels per template unit. It persists between renders, so when tplModel.width is not
	 * positive the previous value (initially 1) is reused.
	 */
	private float renderScale = 1.0f;

	@Override
	protected void setListener() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 根据分页ID加载元素内容
	 */
	private void loadPageInfo() {
		@SuppressLint("CheckResult")
		KProgressHUD loading = KProgressHUD.create(mActivity)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setCancellable(true)
				.show();

		// vipPhAlbumPageId is only sent when positive, so a page without one is requested by its
		// template page id alone.
		Map<String, Object> params = new HashMap<>();
		params.put("phTmplPageId", pageObj.getLongValue("phTmplPageId"));
		if (pageObj.getLongValue("vipPhAlbumPageId") > 0) {
			params.put("vipPhAlbumPageId", pageObj.getLongValue("vipPhAlbumPageId"));
		}

		// The first Block runs when the request completes and dismisses the spinner; the second
		// receives the response JSON.
		HttpRequest.request(mActivity, "post", ApiConstant.GET_ALBUM_TPL_PAGE_INFO, true, params, new Block() {
			@Override
			public void callback() {
				super.callback();
				loading.dismiss();
			}
		}, new Block() {
			@Override
			public void callbackWithJSONObject(JSONObject jsonObject) {
				super.callbackWithJSONObject(jsonObject);
				try {
					// Elements are read from data.tmpEleList; a response without that path throws
					// into the catch below, which only logs, and the page stays blank.
					elList = jsonObject.getJSONObject("data").getJSONArray("tmpEleList");
					canvas.post(new Runnable() {
						@Override
						public void run() {
							elRender();
							setAnimation();
						}
					});

					JSONObject retainData = new JSONObject();
					retainData.put("elList", elList);
					retainData.put("phTmplPageId", pageObj.getLongValue("phTmplPageId"));
				} catch (Exception e) {
					Logger.d(e.toString());
				}

			}
		}, null, null);
	}

	private void elRender() {
		// Old views are cleared first, so rendering again rebuilds the page instead of stacking
		// duplicates.
		canvas.removeAllViews();
		int canvasWidth = canvas.getWidth();
		// Example: canvas 1080 px and template width 540 give renderScale 2, so a template height
		// of 800 makes the canvas 1600 px tall.
		if (tplModel.width > 0) {
			renderScale = canvasWidth / (tplModel.width * 1.0f);
		}

		int canvasHeight = Math.round(tplModel.height * renderScale);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, canvasHeight);
		canvas.setLayoutParams(layoutParams);

		try {
			for (Object o : elList) {
				JSONObject jsonObject = (JSONObject) o;

				AlbumTplPageInfoModel albumTplPageInfo = new AlbumTplPageInfoModel(jsonObject);

				// Every template value is multiplied by renderScale; leftVal 100 at scale 2
				// becomes a 200 px offset.
				int translateX = Math.round(albumTplPageInfo.leftVal * renderScale);
				int translateY = Math.round(albumTplPageInfo.topVal * renderScale);
				int elRadius = Math.round(albumTplPageInfo.borderRadius * renderScale);
				int elBorderWidth = Math.round(albumTplPageInfo.borderWidth * renderScale);

				if (albumTplPageInfo.type == 1) {

					// The border sits inside the container, which grows by twice its width: width
					// 300 with border 5 at scale 2 gives 600 + 20 = 620 px.
					int elWidth = Math.round(albumTplPageInfo.width * renderScale) + (elBorderWidth * 2);
					int elHeight = Math.round(albumTplPageInfo.height * renderScale) + (elBorderWidth * 2);

					RCRelativeLayout rcRelativeLayout = new RCRelativeLayout(mActivity);
					RelativeLayout.LayoutParams rcRelativeLayoutParams = new RelativeLayout.LayoutParams(elWidth, elHeight);
					// Right and bottom margins take up the rest of the canvas, so all four margins
					// pin the container's position.
					rcRelativeLayoutParams.setMargins(translateX, translateY,
							canvasWidth - elWidth - translateX, canvasHeight - elHeight - translateY);
					rcRelativeLayout.setLayoutParams(rcRelativeLayoutParams);

					ImageView imageView = new ImageView(mActivity);
					imageView.setLayoutParams(new RelativeLayout.LayoutParams(elWidth, elHeight));

					// A replaceable image carries the user's pan, zoom and rotation in mobileX,
					// mobileY, mobileScale and mobileRotate. A zero-duration animation applies
					// them at once; offsets are scaled by renderScale, scale and rotation are not,
					// and scale is applied only above 1.
					if (albumTplPageInfo.canReplace) {
						ViewPropertyAnimator viewPropertyAnimator = imageView.animate();
						if (albumTplPageInfo.mobileScale > 1) {
							viewPropertyAnimator.scaleX(albumTplPageInfo.mobileScale);
							viewPropertyAnimator.scaleY(albumTplPageInfo.mobileScale);
						}

						if (albumTplPageInfo.mobileX != 0) {
							viewPropertyAnimator.translationX(albumTplPageInfo.mobileX * renderScale);
						}

						if (albumTplPageInfo.mobileY != 0) {
							viewPropertyAnimator.translationY(albumTplPageInfo.mobileY * renderScale);
						}

						if (albumTplPageInfo.mobileRotate != 0) {
							viewPropertyAnimator.rotation(albumTplPageInfo.mobileRotate);
						}

						viewPropertyAnimator.setDuration(0).start();

						imageView.setBackgroundColor(Color.WHITE);
						imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					}

					// Only a replaceable image that has a user photo keeps FIT_CENTER on a white
					// background; every other image is stretched with FIT_XY.
					if (!albumTplPageInfo.canReplace || StringUtils.isEmpty(albumTplPageInfo.userPhotoUrl)) {
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					}

					// A user photo takes priority, with URLs loaded as 750-wide thumbnails and
					// local paths loaded directly. Otherwise the template image is used,
					// thumbnailed only if replaceable. Both caches are skipped and white is the
					// placeholder and the error image.
					if (!StringUtils.equals(albumTplPageInfo.userPhotoUrl, "")) {
						Glide.with(mActivity)
								.load(HelperUtils.isUrl(albumTplPageInfo.userPhotoUrl) ?
										HelperUtils.getImgThumb(albumTplPageInfo.userPhotoUrl, 750, 0)
										: albumTplPageInfo.userPhotoUrl)
								.skipMemoryCache(true)
								.diskCacheStrategy(DiskCacheStrategy.NONE)
								.error(R.color.white)
								.placeholder(R.color.white)
								.dontAnimate()
								.into(imageView);
					} else {
						Glide.with(mActivity)
								.load(albumTplPageInfo.canReplace ? HelperUtils.getImgThumb(albumTplPageInfo.imgUrl, 750, 0) : albumTplPageInfo.imgUrl)
								.skipMemoryCache(true)
								.diskCacheStrategy(DiskCacheStrategy.NONE)
								.error(R.color.white)
								.placeholder(R.color.white)
								.dontAnimate()
								.into(imageView);
					}

					// The radius is clipped on the container, so both the image and the border
					// follow the rounded shape.
					if (elRadius > 0) {
						rcRelativeLayout.setClipBackground(true);
						rcRelativeLayout.setRadius(elRadius);
					}

					if (elBorderWidth > 0) {
						rcRelativeLayout.setStrokeWidth(elBorderWidth);
						rcRelativeLayout.setStrokeColor(Color.parseColor(albumTplPageInfo.borderColor));
					}

					// Opacity is a percentage and 0 means unset: 50 gives alpha 0.5, while 0
					// leaves the image fully opaque.
					if (albumTplPageInfo.opacity > 0) {
						imageView.setAlpha(albumTplPageInfo.opacity * 0.01f);
					}

					if (albumTplPageInfo.rotate != 0) {
						rcRelativeLayout.setRotation(albumTplPageInfo.rotate);
					}

					rcRelativeLayout.addView(imageView);
					// The tag holds the element JSON; setAnimation uses it to find element views
					// among the canvas children.
					rcRelativeLayout.setTag(o);
					canvas.addView(rcRelativeLayout);

					// Editing overlay: a hidden "LAYER" view inside the container highlights the
					// image during gestures. A transparent Button sharing the container's layout
					// params is added after it, so it sits on top and receives the touches.
					if (isEditing && albumTplPageInfo.canReplace) {

						View layer = new View(mActivity);
						layer.setLayoutParams(new RelativeLayout.LayoutParams(elWidth, elHeight));
						layer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_image_edit));
						layer.setVisibility(View.GONE);
						layer.setTag("LAYER");
						rcRelativeLayout.addView(layer);

						Button button = new Button(mActivity);
						button.setLayoutParams(rcRelativeLayoutParams);
						button.setBackgroundColor(Color.TRANSPARENT);
						canvas.addView(button);
						button.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								// In preview, touches are consumed and ignored.
								if (isPreview) return true;

								// 单击事件
								if (gestureDetector.onTouchEvent(event)) {
									targetImage = imageView;
									targetObject = (JSONObject) o;
									layer.setVisibility(View.GONE);
									showActions(v);
									return true;
								} else {
									switch (event.getActionMasked()) {
										// A move applies whichever modes the last pointer-down
										// enabled; two fingers scale and rotate together, one
										// finger drags.
										case MotionEvent.ACTION_MOVE:
											if (mCanDrag) {
												imageTranslate(new PointF(event.getX(), event.getY()));
											}

											if (mCanScale) {
												imageScale(event);
											}

											if (mCanRotate) {
												imageRotate(event);
											}

											break;
										// Every pointer-down resets the modes and chooses by
										// pointer count: 1 enables drag, 2 enable scale and
										// rotate, 3 or more enable none. event.getX() is the first
										// pointer's position.
										case MotionEvent.ACTION_DOWN:
										case MotionEvent.ACTION_POINTER_DOWN:
											mLastMidPoint.set(event.getX(), event.getY());
											mCanRotate = mCanScale = mCanDrag = false;
											if (event.getPointerCount() == 2) {
												mCanScale = true;
												mLastPoint1.set(event.getX(0), event.getY(0));
												mLastPoint2.set(event.getX(1), event.getY(1));
												mCanRotate = true;
												mLastVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
											} else if (event.getPointerCount() == 1) {
												mCanDrag = true;
											}

											targetImage = imageView;
											targetObject = (JSONObject) o;
											layoutActions.setVisibility(View.GONE);
											// Seeding from the stored JSON lets a gesture continue
											// from the saved state; a stored scale below 1, for
											// example 0, starts at 1.
											mScaleFactor = targetObject.getFloatValue("mobileScale");
											mScaleFactor = (mScaleFactor < 1) ? 1 : mScaleFactor;
											mCurrentRotate = targetObject.getFloatValue("mobileRotate");
											layer.setVisibility(View.VISIBLE);
											break;
										case MotionEvent.ACTION_POINTER_UP:
										case MotionEvent.ACTION_UP:

											// On lift the view's transform is converted back to
											// template units and saved; translationX 60 px at
											// renderScale 2 stores mobileX 30.
											targetObject.put("mobileX", imageView.getTranslationX() / renderScale);
											targetObject.put("mobileY", imageView.getTranslationY() / renderScale);
											targetObject.put("mobileScale", mScaleFactor);
											targetObject.put("mobileRotate", mCurrentRotate);
											setData(targetObject.toJSONString());

											layer.setVisibility(View.GONE);
										// UP and POINTER_UP fall through to here, so lifting one
										// of two fingers ends every mode until another pointer
										// goes down.
										case MotionEvent.ACTION_CANCEL:
											mCanScale = mCanDrag = mCanRotate = false;

											break;
									}
								}

								// Non-tap events return false, so the button's own touch handling
								// runs as well.
								return false;
							}
						});

					}
				} else if (albumTplPageInfo.type == 2) {
					TextView textView;

					// Vertical text of textType 2 uses VerticalTextView; vertical textType 1 stays
					// a TextView whose text is converted with getTextHtoV below.
					boolean isVerticalV2T = albumTplPageInfo.textVertical && albumTplPageInfo.textType == 2;

					if (isVerticalV2T) {
						textView = new VerticalTextView(mActivity, null);
						((VerticalTextView) textView).setTextAlign(albumTplPageInfo.textAlign);
					} else {
						textView = new TextView(mActivity);
					}

					int elWidth = Math.round(albumTplPageInfo.lineWidth * renderScale);
					int elHeight = Math.round(albumTplPageInfo.lineHeight * renderScale);

					int fontSize = Math.round(albumTplPageInfo.fontSize * renderScale);
					// Extra line spacing is lineHeight minus fontSize: 40 and 30 at scale 2 add 20
					// px between lines, with a minimum of 1.
					int margin = Math.round((albumTplPageInfo.lineHeight - albumTplPageInfo.fontSize) * renderScale);
					margin = (margin < 1) ? 1 : margin;

					RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

					// A fixed width is used only for textType 1 with center or right alignment and
					// a box wider than the font size; otherwise the view wraps its content.
					if (albumTplPageInfo.textType == 1 && elWidth > fontSize &&
							(StringUtils.equals(albumTplPageInfo.textAlign, "center")
									|| StringUtils.equals(albumTplPageInfo.textAlign, "right"))) {
						layoutParams1 = new RelativeLayout.LayoutParams(elWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
					}

					if (!albumTplPageInfo.textVertical) {
						textView.setLineSpacing(
								margin,
								1f);
					}

					// Only left and top margins are set, so text can extend past its template box
					// on the right and bottom.
					layoutParams1.setMargins(translateX, translateY, 0, 0);
					textView.setLayoutParams(layoutParams1);
					textView.setPadding(0, 0, 0, 0);
					textView.setMinHeight(elHeight);
					textView.setIncludeFontPadding(false);

					textView.setGravity(Gravity.CENTER_VERTICAL);
					// Centering needs the box to be wider than the font size; right alignment
					// applies regardless of width.
					if (elWidth > fontSize && StringUtils.equals(albumTplPageInfo.textAlign, "center")) {
						textView.setGravity(Gravity.CENTER);
					} else if (StringUtils.equals(albumTplPageInfo.textAlign, "right")) {
						textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
					}

					// Pixel units, because fontSize is already multiplied by renderScale.
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
					textView.setTextColor(Color.parseColor(albumTplPageInfo.fontColor));

					if (albumTplPageInfo.opacity > 0) {
						textView.setAlpha(albumTplPageInfo.opacity * 0.01f);
					}

					if (albumTplPageInfo.rotate != 0) {
						textView.setRotation(albumTplPageInfo.rotate);
					}

					String elText;

					// User-entered text replaces the template example text whenever it is
					// non-empty.
					if (!StringUtils.isEmpty(albumTplPageInfo.userTextContent)) {
						elText = albumTplPageInfo.userTextContent;
					} else {
						elText = albumTplPageInfo.textExample;
					}

					if (albumTplPageInfo.textVertical && albumTplPageInfo.textType == 1) {
						textView.setText(HelperUtils.getTextHtoV(elText));
					} else {
						textView.setText(elText);
					}

					// An empty fontFamily keeps the default typeface.
					if (!StringUtils.equals(albumTplPageInfo.fontFamily, "")) {
						textView.setTypeface(CustomFontModel.getFont(albumTplPageInfo.fontFamily, mActivity));
					}
					textView.setTag(o);
					canvas.addView(textView);

					if (isEditing && albumTplPageInfo.canReplace) {

						TextView text = textView;

						// The overlay button needs the text's measured size and position, so it is
						// created after layout; it copies the rotation so the tap area matches the
						// text.
						textView.post(new Runnable() {
							@Override
							public void run() {

								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(text.getMeasuredWidth(), text.getMeasuredHeight());
								params.setMargins(text.getLeft(), text.getTop(), 0, 0);

								Button button = new Button(mActivity);
								button.setLayoutParams(params);
								button.setMinWidth(0);
								button.setMinHeight(0);
								button.setBackgroundColor(Color.TRANSPARENT);
								if (albumTplPageInfo.rotate != 0) {
									button.setRotation(albumTplPageInfo.rotate);
								}

								canvas.addView(button);
								
								button.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {

										// A click selects this text and opens
										// AlbumEditTextActivity with the current text, the tip and
										// Constant.MSG_EVENT_ALBUM_EDIT_TEXT_CONFIRM as
										// afterAction.
										if (isPreview) return;

										targetText = text;
										targetTextObject = (JSONObject) o;

										// The JSON is re-read at click time, so text set after
										// rendering is what the editor shows.
										AlbumTplPageInfoModel textInfo = new AlbumTplPageInfoModel(targetTextObject);

										String showText;

										if (!StringUtils.isEmpty(textInfo.userTextContent)) {
											showText = textInfo.userTextContent;
										} else {
											showText = textInfo.textExample;
										}

										IntentUtils.showIntent(mActivity, AlbumEditTextActivity.class,
												new String[]{"text", "tip", "afterAction"},
												new String[]{showText,
														textInfo.textTips,
														Constant.MSG_EVENT_ALBUM_EDIT_TEXT_CONFIRM
												});
									}
								});
							}
						});

					}

				}

			}
		} catch (Exception e) {
			Logger.d(e.toString());
		}

	}

	/**
	 * Stores the text as textExample, passes the updated JSON to block and refreshes the view;
	 * unlike setText(String) it does not call setData. Without a selected text it shows a prompt
	 * instead.
	 */
	public void setText(String text, Block block) {
		if (targetText == null) {
			DialogUtils.msg(mActivity, "请选择要编辑的文字");
			return;
		}

		targetTextObject.put("textExample", text);
		block.callbackWithJSONObject(targetTextObject);

		AlbumTplPageInfoModel albumTplPageIModel = new AlbumTplPageInfoModel(targetTextObject);

		if (albumTplPageIModel.textVertical && albumTplPageIModel.textType == 1) {
			targetText.setText(HelperUtils.getTextHtoV(text));
		} else {
			targetText.setText(text);
		}

		hasModified = true;
	}

	/**
	 * Stores the URL as imgUrl and loads a thumbnail sized to the target view's current pixel
	 * width and height.
	 */
	public void setImage(String imgUrl, Block block) {
		if (targetImage == null) {
			DialogUtils.msg(mActivity, "请选择要被替换的照片");
			return;
		}

		targetObject.put("imgUrl", imgUrl);
		block.callbackWithJSONObject(targetObject);

		Glide.with(mActivity)
				.load(HelperUtils.getImgThumb(imgUrl, targetImage.getWidth(), targetImage.getHeight()))
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.error(R.color.white)
				.placeholder(R.color.white)
				.into(targetImage);
		hasModified = true;
	}

	/**
	 * Does nothing when no text is selected. userTextContent overrides textExample on later
	 * renders, and setData copies the change into elList.
	 */
	public void setText(String text) {
		if (targetText == null) {
			return;
		}

		targetTextObject.put("userTextContent", text);

		AlbumTplPageInfoModel albumTplPageIModel = new AlbumTplPageInfoModel(targetTextObject);

		if (albumTplPageIModel.textVertical && albumTplPageIModel.textType == 1) {
			targetText.setText(HelperUtils.getTextHtoV(text));
		} else {
			targetText.setText(text);
		}

		setData(targetTextObject.toJSONString());
		hasModified = true;
	}

	/**
	 * Expects photoUrl and type keys; a "cloud" photo is loaded as a 750-wide thumbnail, anything
	 * else directly.
	 */
	public void setImage(JSONObject json) {
		if (targetImage == null) {
			return;
		}

		String imgUrl = json.getString("photoUrl");

		targetObject.put("userPhotoUrl", imgUrl);

		Glide.with(mActivity)
				.load(StringUtils.equals(json.getString("type"), "cloud") ? HelperUtils.getImgThumb(imgUrl, 750, 0) : imgUrl)
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.error(R.color.white)
				.placeholder(R.color.white)
				.into(targetImage);

		setData(targetObject.toJSONString());
		hasModified = true;
	}

	/**
	 * Toggles the editing overlays: canvas-level buttons and the non-image children of image
	 * containers, while image views keep their visibility.
	 */
	public void setEditingElVisibility(int visibility, boolean layer) {
		for (int i = 0; i < canvas.getChildCount(); i++) {
			View view = canvas.getChildAt(i);

			if (view instanceof RCRelativeLayout) {
				RCRelativeLayout rc = (RCRelativeLayout) view;
				for (int j = 0; j < rc.getChildCount(); j++) {
					View v = rc.getChildAt(j);
					// Every child that is not an ImageView gets the visibility. When layer is
					// false, the "LAYER" overlay is forced to stay hidden.
					if (!(v instanceof ImageView)) {
						v.setVisibility(visibility);
						if (!layer && v.getTag() != null && v.getTag().equals("LAYER")) {
							v.setVisibility(View.GONE);
						}
					}
				}
			} else if (view instanceof Button) {
				view.setVisibility(visibility);
			}
		}
	}

	public void setAnimation() {

		// Animations run only in preview. Image containers and text views carry JSON tags and get
		// their animation through AlbumElementAnimation; untagged overlay buttons are skipped.
		if (!isPreview) return;

		for (int i = 0; i < canvas.getChildCount(); i++) {
			View view = canvas.getChildAt(i);

			if (view.getTag() instanceof JSONObject) {
				JSONObject json = (JSONObject) view.getTag();

				AlbumTplPageInfoModel albumTplPageInfo = new AlbumTplPageInfoModel(json);

				if (!StringUtils.isEmpty(albumTplPageInfo.animation)) {
					albumElementAnimation.set(view.animate(), albumTplPageInfo.animation,
							albumTplPageInfo.animationDirection, albumTplPageInfo.animationDuration);
				}
			}
		}
	}

	/**
	 * 相册内元素的编辑，对于像素的计算问题
	 * 1、元素所在的容器的大小是页面模板或者分页尺寸大小
	 * 2、所有像素都基于现有的尺寸进行渲染，包括文字大小，图片缩放，位置移动，每个元素缩放比例存在JSON数据中
	 * 3、将所有像素按比例缩放，再渲染，即：元素最终尺寸=原始尺寸*renderScale
	 */

	private void showActions(View v) {
		if (isPreview) return;

		// The bar is made visible but transparent so it gets measured; the post computes its
		// position and only then reveals it.
		layoutActions.setVisibility(View.VISIBLE);
		layoutActions.setAlpha(0);

		layoutActions.post(new Runnable() {
			@Override
			public void run() {
				int canvasAvailableW = canvas.getWidth() - layoutActions.getWidth();
				int canvasAvailableH = canvas.getHeight() - layoutActions.getHeight();

				float elLeft, elTop;

				// The bar is centred under the element and clamped inside the canvas: canvas 1080,
				// bar 400, element x 900 and width 200 give 800, which is clamped to 680.
				elLeft = (int) (v.getX() + (v.getWidth() * 0.5) - (layoutActions.getWidth() * 0.5));

				if (elLeft < 0) {
					elLeft = 0;
				}

				if (elLeft > canvasAvailableW) {
					elLeft = canvasAvailableW;
				}

				// 元素底部坐标位置
				elTop = v.getY() + v.getHeight();

				if (elTop > canvasAvailableH) {
					elTop = canvasAvailableH;
				}

				layoutActions.setX(elLeft);
				layoutActions.setY(elTop);
				layoutActions.setAlpha(1);
			}
		});
	}

	public void hideActions() {
		if (layoutActions != null) {
			layoutActions.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新数据
	 */
	private void setData(String json) {
		// The first entry with the same phTmplEleId is replaced by a freshly parsed copy, so
		// elList no longer holds the object in the view tags and targetObject. Each later edit
		// must call setData again to reach elList; with no match the list is unchanged.
		JSONObject jsonObject = JSONObject.parseObject(json);
		for (int i = 0; i < elList.size(); i++) {
			if (elList.getJSONObject(i).getLongValue("phTmplEleId") == jsonObject.getLongValue("phTmplEleId")) {
				elList.set(i, jsonObject);
				break;
			}
		}
	}

	public Bitmap getCapture() {
		// Snapshot of the whole canvas, including any overlay views that are currently visible.
		return getViewBitmap(canvas);
	}

	private Bitmap getViewBitmap(View v) {
		v.clearFocus();
		v.setPressed(false);

		// The cache flag and background colour are saved here and restored below. A non-zero
		// colour forces the cache to be rebuilt so the transparent background takes effect, and
		// null is returned when no cache could be built.
		boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);

		// Reset the drawing cache background color to fully transparent
		// for the duration of this operation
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

		// Restore the view
		v.destroyDrawingCache();
		v.setWillNotCacheDrawing(willNotCache);
		v.setDrawingCacheBackgroundColor(color);

		return bitmap;
	}

	private Bitmap loadBitmapFromView(View view) {
		// Draws the view at its current size into a new ARGB_8888 bitmap, laying it out with its
		// existing bounds first.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
		view.draw(canvas);

		return returnedBitmap;
	}

	private void imageTranslate(PointF currentPoint) {
		// Deltas are in the button's coordinates; the button shares the image container's bounds,
		// so a finger move maps one to one onto the image translation.
		float moveX = currentPoint.x - mLastMidPoint.x;
		float moveY = currentPoint.y - mLastMidPoint.y;
		targetImage.setTranslationX(targetImage.getTranslationX() + moveX);
		targetImage.setTranslationY(targetImage.getTranslationY() + moveY);
		mLastMidPoint.set(currentPoint);
		hasModified = true;
	}

	private void imageScale(MotionEvent event) {
		mCurrentPoint1.set(event.getX(0), event.getY(0));
		mCurrentPoint2.set(event.getX(1), event.getY(1));
		float distance = distance(mCurrentPoint1, mCurrentPoint2);
		float oldDistance = distance(mLastPoint1, mLastPoint2);
		// Incremental ratio: fingers going from 200 px to 300 px apart multiply the scale by 1.5,
		// which is then kept at 1 or more.
		float scaleAdd = distance / oldDistance;
		mScaleFactor *= scaleAdd;
		mScaleFactor = (mScaleFactor < 1f) ? 1f : mScaleFactor;
		targetImage.setScaleX(mScaleFactor);
		targetImage.setScaleY(mScaleFactor);
		mLastPoint1.set(mCurrentPoint1);
		mLastPoint2.set(mCurrentPoint2);
		hasModified = true;
	}

	private void imageRotate(MotionEvent event) {
		// The vector runs from the first pointer to the second; its change in angle is added to
		// the rotation.
		mCurrentVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));// 当前向量
		float addDegrees = getRotateDegree(mLastVector, mCurrentVector);// 获得向量旋转角度
		mCurrentRotate += addDegrees;
		targetImage.setRotation(mCurrentRotate);
		mLastVector.set(mCurrentVector);
		hasModified = true;
	}

	// 计算两个向量之间的旋转角度
	private float getRotateDegree(PointF vector1, PointF vector2) {
		// Difference of the atan2 angles: turning (1,0) into (0,1) gives +90 degrees.
		double a1 = Math.atan2(vector1.y, vector1.x);
		double a2 = Math.atan2(vector2.y, vector2.x);
		return (float) Math.toDegrees(a2 - a1);
	}

	private float distance(PointF p1, PointF p2) {
		float x = p2.x - p1.x;
		float y = p2.y - p1.y;
		// Euclidean distance between the two points.
		return (float) Math.sqrt(x * x + y * y);
	}

	@OnClick(R.id.layout_canvas)
	void layoutCanvasOnClick() {
		// Tapping empty canvas while editing dismisses the action bar.
		if (isEditing) {
			layoutActions.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.btn_replace)
	void btnReplaceOnClick() {
		// Replacing requires a selected image.
		if (targetImage == null) return;
		if (blockReplace != null) {
			blockReplace.callback();
		}
	}

	@OnClick(R.id.btn_rotate)
	void btnRotateOnClick() {
		if (targetImage == null) return;

		// Negative stored angles restart at 0 before adding 90: -45 becomes 90 and 90 becomes 180,
		// with no wrap at 360.
		float r = targetObject.getFloatValue("mobileRotate");
		r = (r < 0) ? 0 : r;
		r += 90;

		targetObject.put("mobileRotate", r);
		targetImage.animate().rotation(r).setDuration(300).start();
		setData(targetObject.toJSONString());
		hasModified = true;
	}

	@OnClick(R.id.btn_zoom_out_in)
	void btnZoomOutInClick() {
		if (targetImage == null) return;

		float s = targetObject.getFloatValue("mobileScale");
		// Below-1 scales are raised to 1 before the step: 0.5 becomes 1.2 and 1.4 becomes 1.6.
		s = (s < 1) ? 1 : s;
		s += 0.2;

		targetObject.put("mobileScale", s);
		targetImage.animate().scaleX(s).scaleY(s).setDuration(300).start();
		setData(targetObject.toJSONString());
		hasModified = true;
	}

	@OnClick(R.id.btn_zoom_out)
	void btnZoomOutOnClick() {
		if (targetImage == null) return;

		float s = targetObject.getFloatValue("mobileScale");
		// The scale is clamped after the step: 1.3 becomes 1.1, and 1.1 becomes 0.9, which is
		// clamped to 1.
		s -= 0.2;
		s = (s < 1) ? 1 : s;

		targetObject.put("mobileScale", s);
		targetImage.animate().scaleX(s).scaleY(s).setDuration(300).start();
		setData(targetObject.toJSONString());
		hasModified = true;
	}

	/**
	 * Returns true only from onSingleTapUp, so the detector reports true just for the release that
	 * completes a single tap.
	 */
	private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			return true;
		}
	}
}
