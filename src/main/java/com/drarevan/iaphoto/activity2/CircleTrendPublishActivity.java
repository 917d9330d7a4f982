/*
 * Composes a circle trend from text and up to photoMax photos. The selection is shared through
 * mApp.tmpArr, and onResume rebuilds the grid from it with a trailing null slot for the add cell.
 * publish() splits grid items into cloud photo ids and local file paths. If any local paths exist,
 * uploadPhotos sends them one at a time, rewriting each grid item to a cloud entry as it succeeds,
 * and then calls publish again so the trend is posted with ids only. On success, reload events are
 * posted on EventBus, the shared selection is cleared and the screen closes.
 */
package com.drarevan.iaphoto.activity2;

import android.media.ExifInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.ImageAddGridViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class CircleTrendPublishActivity extends BaseActivity {
	@BindView(R.id.img_nav_back)
	ImageView imgNavBack;
	@BindView(R.id.btn_nav_right)
	Button btnNavRight;
	@BindView(R.id.gridview)
	GridView gridView;
	@BindView(R.id.txt_content)
	EditText txtContent;
	@BindView(R.id.txt_tip)
	TextView txtTip;

	/**
	 * Sent unchanged as phLibId; it stays empty if the intent has no gid extra.
	 */
	public String gid = "";
	private ImageAddGridViewAdapter gridViewAdapter;
	/**
	 * Selected photo items followed by one null entry, which the adapter uses as the add cell.
	 */
	private JSONArray gridData = new JSONArray();
	private int photoMax = 20;

	/**
	 * Position in localPhotos of the photo being uploaded; it is reset to 0 when an upload run
	 * starts and when it ends.
	 */
	private int currentLocalPhotoIndex = 0;
	private JSONArray localPhotos = new JSONArray();
	private MaterialDialog progressDialog;
	private Thread thread;

	@Override
	protected void setTransition() {
		overridePendingTransition(R.anim.down_in, R.anim.at_rest);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.at_rest, R.anim.up_out);
	}

	@Override
	protected void initData() {
		if (getIntent().getStringExtra("gid") != null) {
			gid = getIntent().getStringExtra("gid");
		}

		JSONObject params = new JSONObject();
		params.put("photoMax", photoMax);
		params.put("forTarget", "trend");
		// The shared selection is emptied so photos from an earlier visit do not carry over;
		// tmpObj passes on the limit and the "trend" target.
		mApp.tmpArr.clear();
		mApp.tmpObj = params;

		gridData.add(null);
		gridViewAdapter = new ImageAddGridViewAdapter(mContext, gridData);
		gridViewAdapter.imageAddBlock = imageAddBlock;
		gridViewAdapter.imageRemoveBlock = imageRemoveBlock;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		imgNavBack.setImageResource(R.mipmap.icon_close);
		setNavTitle("发布动态");
		btnNavRight.setText("发布");
		txtTip.setText(String.format("最多添加%d张照片", photoMax));

		gridView.setAdapter(gridViewAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume replaces the grid with the shared list plus a trailing null, so tmpArr, not
		// gridData, decides what is shown.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				gridData.clear();
				JSONArray tmpArr = mApp.tmpArr == null ? new JSONArray() : mApp.tmpArr;
				if (tmpArr.size() > 0) {
					gridData.addAll(tmpArr);
				}
				gridData.add(null);
				gridViewAdapter.setData(gridData);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (thread != null) {
			thread = null;
		}
	}

	private Block imageAddBlock = new Block(){
		@Override
		public void callback() {
			super.callback();
			// The size includes the null add cell: with 20 photos the size is 21 > 20, so the
			// message is shown; with 19 photos the size is 20 and the chooser opens.
			if (gridData.size() > photoMax) {
				DialogUtils.msg(mContext, String.format("最多只能添加%d张照片", photoMax));
				return;
			}
			IntentUtils.showIntent(mContext, PhotoGalleryChooseActivity.class);
		}
	};

	private Block imageRemoveBlock = new Block(){
		@Override
		public void callbackWithJSONObject(JSONObject jsonObject) {
			super.callbackWithJSONObject(jsonObject);
			// The item is removed from both lists, otherwise the next onResume would rebuild it
			// from tmpArr.
			mApp.tmpArr.remove(jsonObject);
			gridData.remove(jsonObject);
			gridViewAdapter.setData(gridData);
		}
	};

	private void publish() {
		try {
			String txt = txtContent.getText().toString();
			// Fails only when the text is empty and nothing is selected; the catch at the end
			// shows the message.
			if (StringUtils.equals(txt, "") && mApp.tmpArr.size() == 0) {
				throw new Exception("请输入内容或上传照片");
			}

			JSONArray phLibPhotoIds = new JSONArray();
			localPhotos.clear();

			// The null add cell is skipped, and items whose type is neither cloud nor local are
			// left out.
			for (Object obj : gridData) {
				if (obj == null) {
					continue;
				}
				JSONObject item = (JSONObject)obj;
				if (StringUtils.equals(item.getString("type"), "cloud")) {
					phLibPhotoIds.add(item.getIntValue("photoId"));
				} else if (StringUtils.equals(item.getString("type"), "local")) {
					localPhotos.add(item.getString("photoUrl"));
				}
			}

			// Local files are uploaded first; when all are done, uploadPhotos calls publish again
			// and every item is then cloud, so the else branch runs.
			if (localPhotos.size() > 0) {
				uploadPhotos();
			} else {
				final LoadingUtils loading = LoadingUtils.create(mContext).show();
				HashMap<String, Object> params = new HashMap<>();
				params.put("phLibId", gid);
				params.put("content", txt);
				// The ids are joined with commas, so ids 3 and 7 are sent as "3,7".
				params.put("photoIds", HelperUtils.arrayJoin(phLibPhotoIds, ","));
				HttpRequest.request(mContext, "post", ApiConstant.ADD_CIRCLE_TREND, true, params, new Block() {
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
							DialogUtils.doneMsg(mContext, jsonObject.getString("msg"));
							EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_RELOAD_CIRCLE_TRENDS));
							// The list refresh event is posted only when the trend carries photos.
							if (phLibPhotoIds.size() > 0) {
								EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
							}
							mApp.tmpArr.clear();
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									finish();
								}
							});
						} catch (Exception ex) {
							Logger.d(ex.getMessage());
						}
					}
				}, null, null);
			}
		} catch (Exception ex) {
			DialogUtils.msg(mContext, ex.getMessage());
		}
	}

	private void uploadPhotos() {
		// With no local photos left there is nothing to upload, so this goes straight to
		// publishing.
		if (localPhotos.size() == 0) {
			publish();
			return;
		}
		currentLocalPhotoIndex = 0;
		// The dialog cannot be dismissed by tapping outside; its progress bar counts up to the
		// number of local photos, and its negative button cancels the upload.
		progressDialog = new MaterialDialog.Builder(mContext)
				.title("上传本地照片")
				.content("玩命上传中，请稍候...")
				.contentGravity(GravityEnum.CENTER)
				.cancelable(false)
				.progress(false, localPhotos.size(), true)
				.negativeText("取消上传")
				.negativeColor(mContext.getResources().getColor(R.color.color_dialog_highlight))
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						uploadCancel();
					}
				})
				.show();

		startThread(uploadTask);
	}

	private void startThread(Runnable runnable) {
		// Any earlier upload thread is interrupted before the field is replaced with the new one.
		if (thread != null) {
			thread.interrupt();
		}
		thread = new Thread(runnable);
		thread.start();
	}

	private void uploadCancel() {
		// The dialog is marked cancelled so the next run of uploadTask stops at its first check.
		progressDialog.cancel();
		HttpRequest.cancelAll();
	}

	private Runnable uploadTask = new Runnable() {
		@Override
		public void run() {
			// Stops the chain once the user has cancelled.
			if (progressDialog.isCancelled()) {
				return;
			}
			if (localPhotos.get(currentLocalPhotoIndex) == null) {
				return;
			}

			final String localPhoto = localPhotos.getString(currentLocalPhotoIndex);
			final File photo = new File(localPhoto);
			HashMap<String, Object> params = new HashMap<>();
			try {
				// The EXIF data is read for metadata; if reading fails the error is logged and the
				// photo is uploaded without these fields.
				ExifInterface exif = new ExifInterface(localPhoto);
				String shotTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
				String width = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
				String height = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
				if (shotTime != null) {
					// EXIF date-time has the form "YYYY:MM:DD hh:mm:ss", and replacing positions 4
					// and 7 gives "YYYY-MM-DD hh:mm:ss".
					StringBuilder sb = new StringBuilder(shotTime);
					sb.replace(4, 5, "-");
					sb.replace(7, 8, "-");
					params.put("shotTime", sb.toString());
				} else {
					// Without EXIF time, the file's last-modified time is sent in the same format.
					params.put("shotTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(photo.lastModified())));
				}
				if (width != null) {
					params.put("width", width);
				}
				if (height != null) {
					params.put("height", height);
				}
			} catch (Exception ex) {
				Logger.d(ex.getMessage());
			}

			HttpRequest.uploadImage(mContext, ApiConstant.PHOTO_UPLOAD_DIRECTLY, params, "photo", photo, null, new Block(){
				@Override
				public void callbackWithJSONObject(JSONObject jsonObject) {
					super.callbackWithJSONObject(jsonObject);
					try {
						JSONObject photo = jsonObject.getJSONObject("data").getJSONObject("photo");
						// Every grid item still marked local with this path becomes a cloud item
						// with the returned id and url, so the second publish sends only ids.
						for (int i=0; i<gridData.size(); i++) {
							if (gridData.get(i) == null) {
								continue;
							}
							JSONObject object = gridData.getJSONObject(i);
							if(StringUtils.equals(object.getString("type"), "local") && StringUtils.equals(object.getString("photoUrl"), localPhoto)) {
								object.put("type", "cloud");
								object.put("photoId", photo.getIntValue("photoId"));
								object.put("photoUrl", photo.getString("url"));
								gridData.set(i, object);
							}
						}
						Logger.d(gridData);

						progressDialog.incrementProgress(1);

						// The next photo is posted to mHandler rather than given a new thread.
						currentLocalPhotoIndex ++;

						if (currentLocalPhotoIndex < localPhotos.size()) {
							mHandler.post(uploadTask);
						} else {
							// After the last photo, "upload complete" is shown for 500 ms before
							// the dialog closes and publish runs again.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									thread = null;
									progressDialog.setContent("上传完成");
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											progressDialog.dismiss();
											publish();
										}
									}, 500);
								}
							});
							localPhotos.clear();
							currentLocalPhotoIndex = 0;
						}
					} catch (Exception ex) {
						// A response without data.photo is reported and ends the chain, because
						// nothing queues the next photo.
						DialogUtils.msg(mContext, ex.getMessage());
					}
				}
			}, new Block(){
				@Override
				public void callbackWithJSONObject(JSONObject jsonObject) {
					super.callbackWithJSONObject(jsonObject);
					// The second block closes the dialog and shows the response's msg; the third
					// block only closes the dialog.
					progressDialog.dismiss();
					DialogUtils.msg(mContext, jsonObject.getString("msg"));
				}
			}, new Block(){
				@Override
				public void callbackWithString(String s) {
					super.callbackWithString(s);
					progressDialog.dismiss();
				}
			});
		}
	};

	@OnClick(R.id.btn_nav_right)
	void btnNavRightOnClick() {
		// The nav button's only action is publish, which checks for content and uploads local
		// photos first when any are selected.
		publish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_circle_trend_publish_v2;
	}
}
