/*
 * Lists topic strings, one per row. Taps on both the text and its delete icon are reported to the
 * host as child clicks, and the host decides what each does.
 */
package com.drarevan.iaphoto.square.release.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;

import java.util.List;

public class ReleasePhotoTopicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean isEdit;

    public ReleasePhotoTopicAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_topic_content, item);
        helper.addOnClickListener(R.id.iv_topic_delete)
                .addOnClickListener(R.id.tv_topic_content);
    }
}
