/*
 * Connects each view field of the trend row holder to its view in an inflated row, and clears
 * those fields again on unbind. The constructor looks up every view by id in the row and stores it
 * in the holder, and unbind drops the holder and nulls the same fields, so unbind can run only
 * once.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class CircleTrendsListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder filled by the constructor; unbind reads it and sets it to null, which marks the
     * bindings as cleared.
     */
    private CircleTrendsListViewAdapter.ViewHolder target;

    public CircleTrendsListViewAdapter$ViewHolder_ViewBinding(CircleTrendsListViewAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing from the row or
        // the view has a different class, so the row layout must hold all of these ids with these
        // widget types.
        target.txtUserNickName = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickName'", TextView.class);
        target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btnRemove'", Button.class);
        target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", RelativeLayout.class);
        target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'layoutReply'", RelativeLayout.class);
        target.layoutLiked = Utils.findRequiredViewAsType(source, R.id.layout_liked, "field 'layoutLiked'", LinearLayout.class);
        target.gridViewLiked = Utils.findRequiredViewAsType(source, R.id.gridview_liked, "field 'gridViewLiked'", GridView.class);
        // The divider is taken as a plain View, so any widget class is accepted for this id.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.listViewComments = Utils.findRequiredViewAsType(source, R.id.listview_comments, "field 'listViewComments'", ListView.class);
    }

    @Override
    public void unbind() {
        CircleTrendsListViewAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the holder with no references to the row's views once bindings
        // end.
        target.txtUserNickName = null;
        target.imgUserAvatar = null;
        target.txtContent = null;
        target.gridView = null;
        target.txtTime = null;
        target.btnRemove = null;
        target.btnMore = null;
        target.layoutReply = null;
        target.layoutLiked = null;
        target.gridViewLiked = null;
        target.line = null;
        target.listViewComments = null;
    }
}
