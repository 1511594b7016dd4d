/*
 * Binds Budget rows to a report list, showing each row's leibie, an icon, its share of the
 * list-wide total as a percentage, and its amount. The iszhichu flag set at construction decides
 * for every row whether getZhichu or getShouru is summed and shown, which icon matcher is used,
 * and whether the amount is red with a minus sign or green with a plus sign.
 */
package com.zaldevia.jizhang.myapp.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.myapp.greendao.Budget;
import com.zaldevia.jizhang.myapp.utils.IconsUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

//报表
public class BaobiaoAdapter extends BaseQuickAdapter<Budget, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime, so all rows of one instance go through the same branch of
     * convert.
     */
    boolean iszhichu;

    public BaobiaoAdapter(int layoutResId, @Nullable List<Budget> data, boolean iszhichu) {
        super(layoutResId, data);
        this.iszhichu = iszhichu;
    }

    @Override
    protected void convert(BaseViewHolder helper, Budget item) {
        helper.setText(R.id.tv_item_baobiao_leibie, item.getLeibie());
        if (iszhichu) {
            Glide.with(mContext).load(IconsUtil.matchIconszc(item.getLeibie())).into((ImageView) helper.getView(R.id.iv_item_baobiao_icon));
            //计算比例
            double zhichu = 0.0;
            // The total is summed again from getData() on every bind, so percentages follow the
            // current list contents. Example: rows of 25, 75 and 100 total 200, so the 25 row
            // shows 25 / 200 * 100 = 12.5, formatted as "12.50%", and its amount as "-25.00".
            for (int i = 0; i < getData().size(); i++) {
                zhichu += getData().get(i).getZhichu();
            }
            double zhichu2 = item.getZhichu();
            helper.setText(R.id.tv_item_baobiao_per, new DecimalFormat("0.00").format(zhichu2 / zhichu * 100) + "%");
            //金额设置
            TextView tv_money = helper.getView(R.id.tv_item_baobiao_money);
            tv_money.setTextColor(Color.RED);
            helper.setText(R.id.tv_item_baobiao_money, "-" + new DecimalFormat("0.00").format(zhichu2));
        } else {
            Glide.with(mContext).load(IconsUtil.matchIconssr(item.getLeibie())).into((ImageView) helper.getView(R.id.iv_item_baobiao_icon));
            //计算比例
            double shouru = 0.0;
            // The same share calculation as above, over getShouru values.
            for (int i = 0; i < getData().size(); i++) {
                shouru += getData().get(i).getShouru();
            }
            double shouru2 = item.getShouru();
            helper.setText(R.id.tv_item_baobiao_per, new DecimalFormat("0.00").format(shouru2 / shouru * 100) + "%");
            //金额设置
            TextView tv_money = helper.getView(R.id.tv_item_baobiao_money);
            tv_money.setTextColor(Color.GREEN);
            helper.setText(R.id.tv_item_baobiao_money, "+" + new DecimalFormat("0.00").format(shouru2));
        }

    }
}
