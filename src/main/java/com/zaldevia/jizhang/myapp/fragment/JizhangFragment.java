/*
 * Shows today's records and this month's zhichu and shouru totals, read from the Budget table
 * through the application's DAO session. onCreateView inflates the layout and binds the views
 * once, while onStart calls initData on every start, which re-queries the database and builds a
 * new adapter, so records saved in DaylyActivity appear on return. Both the title bar and each
 * list row open DaylyActivity. The month query feeds only the two totals, and the day query feeds
 * only the list.
 */
package com.zaldevia.jizhang.myapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.lalala.MyApplication;
import com.zaldevia.jizhang.myapp.activity.DaylyActivity;
import com.zaldevia.jizhang.myapp.activity.MainActivity;
import com.zaldevia.jizhang.myapp.adapter.JizhangAdapter;
import com.zaldevia.jizhang.myapp.greendao.Budget;
import com.zaldevia.jizhang.myapp.greendao.BudgetDao;
import com.zaldevia.jizhang.myapp.utils.DataUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class JizhangFragment extends Fragment {
    MainActivity activity;
    LinearLayout ll_jizhang_title;
    RecyclerView rcl_jizhang;
    JizhangAdapter jizhangAdapter;
    private TextView tv_jizhang_day, tv_jizhang_yearmonth, tv_month_shouru, tv_month_zhichu;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jizhang_fragment, container, false);
        // The cast throws ClassCastException if any activity other than MainActivity hosts this
        // fragment. The field is later used as the Context for intents, the layout manager and the
        // empty view.
        activity = (MainActivity) getActivity();
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs here rather than in onCreateView, so the totals and the list are rebuilt each time
        // the fragment starts again.
        initData();
    }

    private void initView(View view) {
        ll_jizhang_title = (LinearLayout) view.findViewById(R.id.ll_jizhang_title);
        rcl_jizhang = (RecyclerView) view.findViewById(R.id.rcl_jizhang);
        tv_month_shouru = (TextView) view.findViewById(R.id.tv_month_shouru);
        tv_month_zhichu = (TextView) view.findViewById(R.id.tv_month_zhichu);
        tv_jizhang_day = (TextView) view.findViewById(R.id.tv_jizhang_day);
        tv_jizhang_yearmonth = (TextView) view.findViewById(R.id.tv_jizhang_yearmonth);

        ll_jizhang_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(activity, DaylyActivity.class);
                startActivity(it);
            }
        });
    }

    private void initData() {
        List<Budget> monthlist = searchDaoMonth(DataUtil.getYear(), DataUtil.getMonth());

        // Records whose getZhiorshou() is 0 add their zhichu to one total, and any other value
        // adds shouru, so each record counts toward exactly one sum. An empty month leaves both
        // totals at 0, shown as "0.00".
        double shouru = 0;
        double zhichu = 0;
        for (int i = 0; i < monthlist.size(); i++) {
            if (monthlist.get(i).getZhiorshou() == 0) {
                zhichu = zhichu + monthlist.get(i).getZhichu();
            } else {
                shouru = shouru + monthlist.get(i).getShouru();
            }
        }
        // The "0.00" pattern always prints two decimals: 12.5 becomes "12.50" and 3 becomes
        // "3.00".
        tv_month_shouru.setText(new DecimalFormat("0.00").format(shouru));
        tv_month_zhichu.setText(new DecimalFormat("0.00").format(zhichu));

        tv_jizhang_day.setText(DataUtil.getday());
        tv_jizhang_yearmonth.setText(DataUtil.getYear() + "/" + DataUtil.getMonth());
        List<Budget> alldayllist = searchDaoday(DataUtil.getDate());
        // A fresh adapter is created on each start, replacing the previous one and its click
        // listener.
        jizhangAdapter = new JizhangAdapter(R.layout.item_jizhang, alldayllist);
        rcl_jizhang.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter shows this layout in place of rows when today's list is empty.
        View empty = LayoutInflater.from(activity).inflate(R.layout.empty, null);
        jizhangAdapter.setEmptyView(empty);
        jizhangAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent it = new Intent(activity, DaylyActivity.class);
                startActivity(it);
            }
        });
        rcl_jizhang.setAdapter(jizhangAdapter);
    }


    /**
     * Returns every Budget whose Date column equals the given string, highest Id first. The
     * non-empty check only decides whether to log, and the same list is returned either way.
     */
    private List<Budget> searchDaoday(String date) {
        List<Budget> budgets = MyApplication.getInstances()
                .getDaoSession()
                .getBudgetDao()
                .queryBuilder()
                .where(BudgetDao.Properties.Date.eq(date))
                .orderDesc(BudgetDao.Properties.Id)
                .list();
        if (budgets != null && !budgets.isEmpty()) {
            return budgets;
        } else {
            Log.i("-------", "所有数据为空");
        }
        return budgets;
    }


    /**
     * Filters on both Month and Year. No ordering is applied because the caller only sums the
     * rows.
     */
    private List<Budget> searchDaoMonth(String year, String month) {
        List<Budget> budgets = MyApplication.getInstances()
                .getDaoSession()
                .getBudgetDao()
                .queryBuilder()
                .where(BudgetDao.Properties.Month.eq(month))
                .where(BudgetDao.Properties.Year.eq(year))
                .list();

        if (budgets != null && !budgets.isEmpty()) {
            return budgets;
        } else {
            Log.i("-------", "所有数据为空");
        }

        return budgets;
    }
}
