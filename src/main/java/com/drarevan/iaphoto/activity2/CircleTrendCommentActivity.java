/*
 * Comment-entry screen for a circle trend. initData reads the circle id, the trend id and an
 * optional reply target from string intent extras, and initView shows a reply hint and focuses the
 * input box. Sending posts the comment and closes the screen once the request succeeds. Tapping
 * the layer behind the input also closes it.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.wang.avi.AVLoadingIndicatorView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class CircleTrendCommentActivity extends BaseActivity {

	@BindView(R.id.root_view)
	RelativeLayout rootView;
	@BindView(R.id.layout_comments)
	RelativeLayout layoutComments;
	@BindView(R.id.input_comment)
	EditText inputComment;
	@BindView(R.id.loading)
	AVLoadingIndicatorView loading;
	@BindView(R.id.btn_send)
	Button btnSend;

	/**
	 * These keep their defaults when an extra is absent; a replyId of 0 is still sent as
	 * replyVipInfoId and leaves the hint unchanged.
	 */
	private long gid = 0;
	private long trendId = 0;
	private long replyId = 0;
	private String replyName = "";

	@Override
	protected void setStatusBar() {
		StatusBarUtils.setTranslucentStatus(mContext);
	}

	@Override
	protected void setTransition() {
		overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.at_rest, R.anim.fade_out);
	}

	@Override
	protected void initData() {
		if (getIntent().getStringExtra("gid") != null) {
			// Long.valueOf throws NumberFormatException if the extra is not a plain number.
			gid = Long.valueOf(getIntent().getStringExtra("gid"));
		}
		if (getIntent().getStringExtra("trendId") != null) {
			trendId = Long.valueOf(getIntent().getStringExtra("trendId"));
		}
		if (getIntent().getStringExtra("replyId") != null) {
			replyId = Long.valueOf(getIntent().getStringExtra("replyId"));
		}
		if (getIntent().getStringExtra("replyName") != null) {
			replyName = getIntent().getStringExtra("replyName");
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The hint only changes when replying: a replyName of "A" gives the hint "回复A：".
		if (replyId > 0) {
			inputComment.setHint(String.format("回复%s：", replyName));
		}
		// Focus is requested so the cursor is already in the field when the screen opens.
		inputComment.setFocusable(true);
		inputComment.setFocusableInTouchMode(true);
		inputComment.requestFocus();
	}

	@OnClick(R.id.layer)
	void layerOnClick() {
		finish();
	}

	@OnClick(R.id.btn_send)
	void btnSendOnClick() {
		send();
	}

	private void send() {
		String content = inputComment.getText().toString();
		// Only an exactly empty string stops the send; text made only of spaces is posted.
		if (StringUtils.equals(content, "")) {
			return;
		}

		HashMap<String, Object> params = new HashMap<>();
		params.put("phLibId", gid);
		params.put("phMomentId", trendId);
		// Always sent as type 1 from this screen.
		params.put("commentsType", 1);
		params.put("commentsContent", content);
        params.put("replyVipInfoId", replyId);

		// The send button is hidden and the spinner shown to block repeat sends; the first block
		// passed to the request puts them back.
		btnSend.setVisibility(View.GONE);
		loading.smoothToShow();

		HttpRequest.request(mContext, "post", ApiConstant.ADD_CIRCLE_TREND_COMMENT, true, params, new Block() {
			@Override
			public void callback() {
				super.callback();
				btnSend.setVisibility(View.VISIBLE);
				loading.hide();
			}
		}, new Block() {
			@Override
			public void callbackWithJSONObject(JSONObject jsonObject) {
				super.callbackWithJSONObject(jsonObject);
				// finish is posted through mHandler rather than called directly from the callback.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}
		}, null, null);
	}

	@Override
	protected int getLayoutId() {
		// The layout must contain every id that the view binding looks up, including layer.
		return R.layout.activity_circle_trend_comment_v2;
	}
}
