/*
 * Binds Budget rows to a two-column list: a getZhiorshou() of 0 writes "leibie:amount" into the
 * left text and clears the right, any other value does the reverse. The icon comes from
 * matchIconszc or matchIconssr to match.
 */
package com.zaldevia.jizhang.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.myapp.greendao.Budget;
import com.zaldevia.jizhang.myapp.utils.IconsUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class JizhangAdapter extends BaseQuickAdapter<Budget, BaseViewHolder> {
    public JizhangAdapter(int layoutResId, @Nullable List<Budget> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Budget item) {
        if (item.getZhiorshou() == 0) {
            //支出
            helper.setText(R.id.tv_item_jiazhang_left, item.getLeibie() + ":" + new DecimalFormat("0.00").format(item.getZhichu()));
            // Clearing the other column is needed because row views are recycled; without it a row
            // could keep text left by an item bound to it earlier. Example: leibie X with zhichu
            // 12 shows "X:12.00" on the left and nothing on the right.
            helper.setText(R.id.tv_item_jiazhang_right, "");
            Glide.with(mContext).load(IconsUtil.matchIconszc(item.getLeibie())).into((ImageView) helper.getView(R.id.iv_item_jizhang_icon));
        } else {
            //收入
            helper.setText(R.id.tv_item_jiazhang_left, "");
            helper.setText(R.id.tv_item_jiazhang_right, item.getLeibie() + ":" + new DecimalFormat("0.00").format(item.getShouru()));
            Glide.with(mContext).load(IconsUtil.matchIconssr(item.getLeibie())).into((ImageView) helper.getView(R.id.iv_item_jizhang_icon));
        }
    }
}
