/*
 * Shows one month's records grouped by day, with per-day and per-month zhichu and shouru totals,
 * and lets the user pick another month. initData is the single rebuild path. It queries the month
 * sorted by numeric day and sums the month. It then splits the sorted records into one list per
 * day and wraps each day in an ExpandBean whose sub-items are MymingxiBean copies of the records.
 * Finally it installs a new, fully expanded MingxiAdapter. onStart, onHiddenChanged when shown,
 * and the adapter's onMXClick callback reload the current month from DataUtil, while the month
 * picker loads the chosen month. currentcal keeps the last picked date so the picker reopens on
 * it.
 */
package com.zaldevia.jizhang.myapp.fragment;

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
import com.zaldevia.jizhang.myapp.activity.MainActivity;
import com.zaldevia.jizhang.myapp.adapter.MingxiAdapter;
import com.zaldevia.jizhang.myapp.bean.ExpandBean;
import com.zaldevia.jizhang.myapp.bean.MymingxiBean;
import com.zaldevia.jizhang.myapp.greendao.Budget;
import com.zaldevia.jizhang.myapp.greendao.BudgetDao;
import com.zaldevia.jizhang.myapp.utils.DataUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MingxiFragment extends Fragment implements View.OnClickListener {
    MainActivity activity;
    private TextView tv_mingxi_year, tv_mingxi_month, tv_mingxi_zhichu, tv_mingxi_shouru;
    private RecyclerView rcl_mingxi;
    private LinearLayout ll_mingxi_date;
    private MingxiAdapter mingxiAdapter;
    /**
     * Starts at DataUtil.getEndtDate(), the same value the picker uses as its upper bound, and is
     * replaced after each pick.
     */
    Calendar currentcal = DataUtil.getEndtDate();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mingxi_fragment, container, false);
        activity = (MainActivity) getActivity();
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("onstart----------你是是谁---------");
        // onStart and onHiddenChanged both reload DataUtil's current month, so a month chosen in
        // the picker is reset when the fragment starts again or is shown after being hidden.
        initData(DataUtil.getYear(), DataUtil.getMonth());
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a reload; hiding does nothing.
        if (!hidden){
            System.out.println("onHiddenChanged--------你是是谁-----------");
            initData(DataUtil.getYear(), DataUtil.getMonth());
        }
    }

    private void initView(View view) {
        ll_mingxi_date = (LinearLayout) view.findViewById(R.id.ll_mingxi_date);
        tv_mingxi_year = (TextView) view.findViewById(R.id.tv_mingxi_year);
        tv_mingxi_month = (TextView) view.findViewById(R.id.tv_mingxi_month);
        tv_mingxi_zhichu = (TextView) view.findViewById(R.id.tv_mingxi_zhichu);
        tv_mingxi_shouru = (TextView) view.findViewById(R.id.tv_mingxi_shouru);
        rcl_mingxi = (RecyclerView) view.findViewById(R.id.rcl_mingxi);
        ll_mingxi_date.setOnClickListener(this);
    }

    private void initData(String year, String month) {
        // The grouping below depends on this list being sorted by day, which searchDaoMonth
        // provides through its ordering.
        List<Budget> monthlist = searchDaoMonth(year, month);

        double shouru = 0;
        double zhichu = 0;
        for (int i = 0; i < monthlist.size(); i++) {
            if (monthlist.get(i).getZhiorshou() == 0) {
                zhichu = zhichu + monthlist.get(i).getZhichu();
            } else {
                shouru = shouru + monthlist.get(i).getShouru();
            }
        }
        tv_mingxi_shouru.setText(new DecimalFormat("0.00").format(shouru));
        tv_mingxi_zhichu.setText(new DecimalFormat("0.00").format(zhichu));

        // These labels always show DataUtil's current year and month, whatever arguments were
        // passed. onTimeSelect overwrites them after calling initData so that a picked month is
        // displayed.
        tv_mingxi_year.setText(DataUtil.getYear());
        tv_mingxi_month.setText(DataUtil.getMonth() + "月");

        List<MultiItemEntity> list = new ArrayList<>();
        MymingxiBean bean;
        // alldayllist collects one List<MymingxiBean> per day, in day order. dayllist is the run
        // being filled, and currenday is the day string of that run.
        List<List> alldayllist = new ArrayList<>();
        List<MymingxiBean> dayllist = new ArrayList<>();
        String currenday = "";

        // Group the month's records into consecutive runs of the same day
        for (int i = 0; i < monthlist.size(); i++) {
            System.out.println("alldayllist---monthlist----" + monthlist.size() + "----------" + monthlist.get(i).getDay());
            Budget budget = monthlist.get(i);
            bean = new MymingxiBean(budget.getId(), budget.getDate(), budget.getYear(), budget.getMonth(),
                    budget.getDay(), budget.getTime(),
                    budget.getLeibie(), budget.getShouru(), budget.getZhichu(), budget.getZhiorshou());
            int year1 = Integer.parseInt(bean.getYear());
            int month1 = Integer.parseInt(bean.getMonth());
            int day = Integer.parseInt(bean.getDay());
            DataUtil.getWeek(year1, month1, day);

            // The first record seeds currenday, so it joins the first run instead of closing an
            // empty one.
            if (i == 0) {
                currenday = bean.getDay();
            }

            // The last record must also close the open run, since no later record will. Trace for
            // days 3, 3, 5: i=0 and i=1 fill [3, 3]. At i=2 the day differs, so [3, 3] is added,
            // then a new run [5] is started and added too, giving two groups. With a single
            // record, i=0 is also the last, and the run holding it is added.
            if (i == monthlist.size() - 1) {
                if (currenday.equals(bean.getDay())) {
                    dayllist.add(bean);
                    alldayllist.add(dayllist);
                } else {
                    currenday = bean.getDay();
                    alldayllist.add(dayllist);
                    dayllist = new ArrayList<>();
                    dayllist.add(bean);
                    alldayllist.add(dayllist);
                }
            } else {
                // Only adjacent records are compared; the query orders the records by day, so each
                // day forms one run.
                if (currenday.equals(bean.getDay())) {
                    dayllist.add(bean);
                } else {
                    // A different day closes the current run and starts a new one that holds this
                    // record.
                    currenday = bean.getDay();
                    alldayllist.add(dayllist);
                    dayllist = new ArrayList<>();
                    dayllist.add(bean);
                }
            }
        }
        System.out.println("alldayllist------" + alldayllist.size());
        // Each run added above holds at least one record, so daybeans.get(0) supplies the day and
        // the week label for the group. An empty month adds no runs and leaves list empty.
        for (int i = 0; i < alldayllist.size(); i++) {
            List<MymingxiBean> daybeans = alldayllist.get(i);
            if (daybeans.size() < 0) {
                return;
            }
            String week = DataUtil.getWeek(Integer.parseInt(daybeans.get(0).getYear()),
                    Integer.parseInt(daybeans.get(0).getMonth()),
                    Integer.parseInt(daybeans.get(0).getDay()));
            // Day totals follow the same rule as the month totals: getZhiorshou() of 0 adds
            // zhichu, and any other value adds shouru.
            double dazhichu = 0;
            double dashouru = 0;
            for (int j = 0; j < daybeans.size(); j++) {
                if (daybeans.get(j).getZhiorshou() == 0) {
                    dazhichu = dazhichu + daybeans.get(j).getZhichu();
                } else {
                    dashouru = dashouru + daybeans.get(j).getShouru();
                }
            }
            // ExpandBean carries the day, its week label and both day totals. The day's records
            // become its sub-items, so expandAll below shows them under the header.
            ExpandBean expandBean = new ExpandBean(daybeans.get(0).getDay(), week, dazhichu, dashouru);
            for (int j = 0; j < daybeans.size(); j++) {
                expandBean.addSubItem(daybeans.get(j));
            }
            list.add(expandBean);
        }
        mingxiAdapter = new MingxiAdapter(list);
        rcl_mingxi.setLayoutManager(new LinearLayoutManager(activity));
        View empty = LayoutInflater.from(activity).inflate(R.layout.empty, null);
        mingxiAdapter.setEmptyView(empty);
        // Expands every day group at once, so record rows are visible without tapping headers.
        mingxiAdapter.expandAll();

        // The callback always reloads DataUtil's current month, not the month last chosen in the
        // picker.
        mingxiAdapter.setonMXClick(new MingxiAdapter.onMXClickListener() {
            @Override
            public void onMXClick() {

                String year = DataUtil.getYear();
                String month = DataUtil.getMonth();
                initData(year, month);
            }
        });
        rcl_mingxi.setAdapter(mingxiAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mingxi_date:
                TimePickerBuilder builder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Calendar.MONTH is zero-based, so month1 adds 1 for the query and the
                        // labels. A March pick gives month 2 and month1 3, and the zero-based
                        // month goes to DataUtil.getcurrentdate.
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH);
                        int month1 = c.get(Calendar.MONTH) + 1;
                        int day = c.get(Calendar.DATE);
                        // initData runs before the labels are set because it writes the current
                        // year and month into them. Reversing the order would show the current
                        // month instead of the picked one.
                        initData(year + "", month1 + "");
                        tv_mingxi_year.setText(year + "");
                        tv_mingxi_month.setText(month1 + "月");
                        currentcal = DataUtil.getcurrentdate(year, month, day);
                    }
                });
                // The flags enable only the year and month columns. The range runs from
                // DataUtil.getStartDate() to getEndtDate(), and the picker opens on currentcal.
                builder.setType(new boolean[]{true, true, false, false, false, false})
                        .setRangDate(DataUtil.getStartDate(), DataUtil.getEndtDate())
                        .setDate(currentcal)
                        .build().show();

                break;
        }
    }


    /**
     * Sorts by the Day column cast to INTEGER, so "10" follows "9" rather than "1", then by
     * ascending Id within a day. This order is what lets initData group records by comparing
     * neighbours.
     */
    private List<Budget> searchDaoMonth(String year, String month) {
        List<Budget> budgets = MyApplication.getInstances()
                .getDaoSession()
                .getBudgetDao()
                .queryBuilder()
                .where(BudgetDao.Properties.Month.eq(month))
                .where(BudgetDao.Properties.Year.eq(year))
                .orderRaw("CAST(" + BudgetDao.Properties.Day.columnName + " AS INTEGER)")
                .orderAsc(BudgetDao.Properties.Id)
                .list();

        if (budgets != null && !budgets.isEmpty()) {
            return budgets;
        } else {
            Log.i("-------", "所有数据为空");
        }

        return budgets;
    }
}
