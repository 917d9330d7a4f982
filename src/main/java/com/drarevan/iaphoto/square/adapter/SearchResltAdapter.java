/*
 * Shows each search result string as the name text of one row in a BaseQuickAdapter list.
 */
package com.drarevan.iaphoto.square.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;

import java.util.List;

public class SearchResltAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> results;
    public SearchResltAdapter(int layoutResId, List<String> searchReslts){
        super(layoutResId,searchReslts);
        this.results = searchReslts;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_searchResult_name,item);
    }
}
