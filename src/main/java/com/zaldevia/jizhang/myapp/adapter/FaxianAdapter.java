/*
 * Binds NewsBean.ListBean items to list rows, setting the title and description text and loading
 * getThumb() into the row image with Glide.
 */
package com.zaldevia.jizhang.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.myapp.bean.NewsBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FaxianAdapter extends BaseQuickAdapter<NewsBean.ListBean, BaseViewHolder> {

    public FaxianAdapter(int layoutResId, @Nullable List<NewsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.ListBean item) {
        helper.setText(R.id.tv_item_news_title, item.getTitle());
        helper.setText(R.id.tv_item_news_content, item.getDescription());
        // Glide loads asynchronously into the recycled ImageView; binding a new item to the same
        // view replaces the earlier request.
        Glide.with(mContext).load(item.getThumb()).into((ImageView) helper.getView(R.id.iv_item_news));
    }
}
