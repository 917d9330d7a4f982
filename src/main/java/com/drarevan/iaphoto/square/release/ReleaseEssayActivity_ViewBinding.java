/*
 * Connects the views of ReleaseEssayActivity's layout to its fields and sends taps on eight of
 * them to the activity's single onClick method. The constructor looks up each view under the given
 * root, assigns the typed fields and keeps every clickable view in its own field so unbind can
 * detach its listener later. unbind clears the fields, removes the listeners and then calls the
 * base binding's unbind; it may run only once. Because all eight listeners call the same
 * onClick(View), the activity must tell the taps apart by the view passed in.
 */
package com.drarevan.iaphoto.square.release;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ReleaseEssayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReleaseEssayActivity target;

  private View coverView;
  private View addTopicView;
  private View addView;
  private View backView;
  private View releaseView;
  private View addTextView;
  private View addPhotoView;
  private View addTitleView;

  public ReleaseEssayActivity_ViewBinding(ReleaseEssayActivity target) {
    // With no explicit root, the window's decor view is searched, so every id below must be found
    // in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseEssayActivity_ViewBinding(final ReleaseEssayActivity target, View source) {
    // The base binding is set up first with the same target and root.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_eleaseEssay_content, "field 'mRvContent'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks the type of the
    // view that was found.
    view = Utils.findRequiredView(source, R.id.iv_releaseEssay_cover, "field 'mIvCover' and method 'onClick'");
    target.mIvCover = Utils.castView(view, R.id.iv_releaseEssay_cover, "field 'mIvCover'", ImageView.class);
    coverView = view;
    // The anonymous listener captures target, so each clickable view keeps the activity reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.ed_releaseEssay_title, "field 'mEtTitle'", EditText.class);
    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_releaseEssay_topic, "field 'mRvTopic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_releaseEssay_topic, "field 'mAddTopic' and method 'onClick'");
    target.mAddTopic = Utils.castView(view, R.id.tv_releaseEssay_topic, "field 'mAddTopic'", TextView.class);
    addTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNoticeLayout = Utils.findRequiredViewAsType(source, R.id.ll_releaseEssay_notice, "field 'mNoticeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_releaseEssay_add, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = Utils.castView(view, R.id.iv_releaseEssay_add, "field 'mIvAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_releaseEssay_addContent, "field 'mAddContentLayout'", RelativeLayout.class);
    // The back, release and three add views have no field on the activity; they are bound only for
    // their clicks, and the reference kept here is the only one.
    view = Utils.findRequiredView(source, R.id.iv_releaseEssay_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_releaseEssay_release, "method 'onClick'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_releaseEssay_addText, "method 'onClick'");
    addTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_releaseEssay_addPhoto, "method 'onClick'");
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_releaseEssay_addTitle, "method 'onClick'");
    addTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseEssayActivity target = this.target;
    // target is nulled before anything else, so a second call stops at this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mIvCover = null;
    target.mEtTitle = null;
    target.mRvTopic = null;
    target.mAddTopic = null;
    target.mNoticeLayout = null;
    target.mIvAdd = null;
    target.mAddContentLayout = null;

    // Removing each listener drops the captured activity from views that may still be referenced
    // elsewhere.
    coverView.setOnClickListener(null);
    coverView = null;
    addTopicView.setOnClickListener(null);
    addTopicView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    addTextView.setOnClickListener(null);
    addTextView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    addTitleView.setOnClickListener(null);
    addTitleView = null;

    // The base class unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
