/*
 * Refreshes the counter texts and the favorite and like icons of an album ViewHolder from one
 * entry of the pages array. All work happens in the constructor, and callers discard the object
 * straight away. It runs whenever the selected inner page changes.
 */
package com.drarevan.iaphoto.adapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;

// 显示所选相册页的评论、点赞、收藏数量和图标
class PageInfoLoader {
    final ChoiceAlbumVerticalPageViewAdapter adapter;
    final JSONArray pages;
    final ChoiceAlbumVerticalPageViewAdapter.ViewHolder holder;
    JSONObject page;

    public PageInfoLoader(int index,
                        final ChoiceAlbumVerticalPageViewAdapter adapter,
                        final JSONArray pages,
                        ChoiceAlbumVerticalPageViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.pages = pages;
        this.holder = holder;
        // index must lie inside pages, since getJSONObject reads the list directly and throws for
        // out-of-range positions.
        page = pages.getJSONObject(index);

        // getIntValue returns 0 for a missing key, so absent counts display as "0".
        holder.txtCommentCount.setText(String.format("%d", page.getIntValue("textCount")));
        holder.txtLikeCount.setText(String.format("%d", page.getIntValue("likeCount")));
        holder.txtFavoriteCount.setText(String.format("%d", page.getIntValue("favCount")));

        // A positive id means the current user has marked the page. For example, myFavId 0 or
        // missing gives the plain white icon.
        if (page.getLongValue("myFavId") > 0) {
            holder.imgIconFavorite.setImageResource(R.mipmap.icon_start_o);
        } else {
            holder.imgIconFavorite.setImageResource(R.mipmap.icon_start_white);
        }

        if (page.getLongValue("myLikeId") > 0) {
            holder.imgIconLike.setImageResource(R.mipmap.icon_praise_o);
        } else {
            holder.imgIconLike.setImageResource(R.mipmap.icon_praise_white);
        }
    }
}
