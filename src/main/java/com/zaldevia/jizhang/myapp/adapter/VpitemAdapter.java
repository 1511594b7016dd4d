/*
 * Binds IconBean items to grid cells, showing each title and loading getIcon() into the cell image
 * with Glide.
 */
package com.zaldevia.jizhang.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.myapp.bean.IconBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VpitemAdapter extends BaseQuickAdapter<IconBean, BaseViewHolder> {
    public VpitemAdapter(int layoutResId, @Nullable List<IconBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconBean item) {
        helper.setText(R.id.tv_item_vp, item.getTitle());
        // Glide loads asynchronously; binding a recycled cell replaces its earlier load with this
        // one.
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_item_vp));
    }
}
