/*
 * Binds Budget rows to a daily list: each row shows its time, then its leibie followed by an
 * amount with two decimals, and an icon. A getZhiorshou() of 0 selects getZhichu and the
 * matchIconszc icon; any other value selects getShouru and matchIconssr.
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

public class DaylyAdapter extends BaseQuickAdapter<Budget, BaseViewHolder> {
    public DaylyAdapter(int layoutResId, @Nullable List<Budget> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Budget item) {
        helper.setText(R.id.tv_item_dayly_time, item.getTime());

        // Only 0 is tested, so every nonzero value, not just 1, takes the else branch. Example:
        // leibie X with zhichu 8.5 renders as "X 8.50".
        if (item.getZhiorshou() == 0) {
            //支出
            helper.setText(R.id.tv_item_dayly_leimony, item.getLeibie() + " " + new DecimalFormat("0.00").format(item.getZhichu()));
            Glide.with(mContext).load(IconsUtil.matchIconszc(item.getLeibie())).into((ImageView) helper.getView(R.id.iv_item_dayly_icon));
        } else {
            //收入
            helper.setText(R.id.tv_item_dayly_leimony, item.getLeibie() + " " + new DecimalFormat("0.00").format(item.getShouru()));
            Glide.with(mContext).load(IconsUtil.matchIconssr(item.getLeibie())).into((ImageView) helper.getView(R.id.iv_item_dayly_icon));
        }

    }
}
