/*
 * Drives a two-level expandable list: ExpandBean rows (TYPE_LEVEL_0) carry one day's zhichu and
 * shouru totals, and MymingxiBean rows (TYPE_LEVEL_1) are single entries under them. Tapping a day
 * row expands or collapses its children through the base adapter. Each entry can open
 * JizhangActivity with its id, or delete its Budget record through the BudgetDao from
 * MyApplication and then call the registered onMXClickListener.
 */
package com.zaldevia.jizhang.myapp.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.lalala.MyApplication;
import com.zaldevia.jizhang.myapp.activity.JizhangActivity;
import com.zaldevia.jizhang.myapp.bean.ExpandBean;
import com.zaldevia.jizhang.myapp.bean.MymingxiBean;
import com.zaldevia.jizhang.myapp.greendao.Budget;
import com.zaldevia.jizhang.myapp.greendao.BudgetDao;
import com.zaldevia.jizhang.myapp.utils.IconsUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.DecimalFormat;
import java.util.List;

public class MingxiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Maps each view type to its layout; convert casts by the same type, so a level-0 item must be
     * an ExpandBean and a level-1 item a MymingxiBean.
     */
    public MingxiAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
    }

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final ExpandBean lv0 = (ExpandBean) item;
                // Both totals use two decimals, so zhichu 12 and shouru 0 render as
                // 支出12.00,收入0.00.
                helper.setText(R.id.tv_lv0_date, lv0.days + "-" + lv0.week)
                        .setText(R.id.tv_lv0_shozhi, "支出" + new DecimalFormat("0.00").format(lv0.zhichu) + ",收入" + new DecimalFormat("0.00").format(lv0.shouru));
                // The icon is set on every bind from the current expanded state, so a recycled
                // view does not keep another day's icon.
                if (lv0.isExpanded()) {
                    helper.getView(R.id.iv_lv0_expand).setBackgroundResource(R.drawable.ic_jian15549);
                } else {
                    helper.getView(R.id.iv_lv0_expand).setBackgroundResource(R.drawable.ic_pluse0244);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind, because
                        // expanding or collapsing earlier days shifts the rows after them.
                        int pos = helper.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            helper.getView(R.id.iv_lv0_expand).setBackgroundResource(R.drawable.ic_jian15549);
                            collapse(pos);
                        } else {
                            helper.getView(R.id.iv_lv0_expand).setBackgroundResource(R.drawable.ic_pluse0244);
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final MymingxiBean lv1 = (MymingxiBean) item;
                helper.setText(R.id.tv_lv1_name, lv1.getLeibie());


                //设置金额和图标
                if (lv1.getZhiorshou() == 0) {
                    //1、支出
                    ((TextView) helper.getView(R.id.tv_lv1_money)).setTextColor(Color.RED);
                    // The amount is appended as is, without the two-decimal format used on day
                    // rows.
                    helper.setText(R.id.tv_lv1_money, "-" + lv1.getZhichu());
                    Glide.with(mContext).load(IconsUtil.matchIconszc(lv1.getLeibie())).into((ImageView) helper.getView(R.id.iv_lv1_icon));
                } else {
                    //2、收入
                    ((TextView) helper.getView(R.id.tv_lv1_money)).setTextColor(Color.GREEN);
                    helper.setText(R.id.tv_lv1_money, "+" + lv1.getShouru());
                    Glide.with(mContext).load(IconsUtil.matchIconssr(lv1.getLeibie())).into((ImageView) helper.getView(R.id.iv_lv1_icon));
                }

                //编辑
                helper.getView(R.id.iv_lv1_bianji).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id travels as a Long extra under the key "id" for JizhangActivity to
                        // read.
                        Long id = lv1.getId();
                        Intent intent = new Intent(mContext, JizhangActivity.class);
                        intent.putExtra("id", id);
                        mContext.startActivity(intent);
                    }
                });
                //删除条目------------------------------------------------------------
                helper.getView(R.id.iv_lv1_shenchu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Long id = lv1.getId();

                        BudgetDao budgetDao = MyApplication.getInstances().getDaoSession().getBudgetDao();

                        // unique() returns the single Budget with this id or null; only a found
                        // record is deleted, by its key.
                        Budget budget = budgetDao.queryBuilder().where(BudgetDao.Properties.Id.eq(id)).build().unique();

                        if(budget!=null){
                              budgetDao.deleteByKey(budget.getId());
                        }
                        // Called even when nothing was found, so the listener must be set through
                        // setonMXClick before any delete tap; the shown rows are not changed here,
                        // leaving the refresh to the listener.
                        onMXClicklistener.onMXClick();
                    }
                });
                break;
        }
    }

    private onMXClickListener onMXClicklistener;

    public void setonMXClick(onMXClickListener onMXClick) {
        this.onMXClicklistener = onMXClick;
    }

    public interface onMXClickListener {
        void onMXClick();
    }
}
