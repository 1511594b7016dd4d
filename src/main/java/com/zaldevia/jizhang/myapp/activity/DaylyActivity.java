/*
 * Shows one day's Budget records with that day's expense and income totals, and lets the user step
 * between days or pick a day from a month calendar. Every day shown goes through getInfotoSet,
 * which parses a "year/month/day" string, fills the header, sums the records that searchDaoday
 * finds and puts a fresh adapter on the list. dateindex is the shared offset passed to
 * DataUtil.getPreDate. The previous button raises it, the next button lowers it but refuses to go
 * below zero, and a calendar pick replaces it with DataUtil.getDayoffset. Tapping the date area
 * makes the calendar pager visible, and an accepted pick hides it again.
 */
package com.zaldevia.jizhang.myapp.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.lalala.MyApplication;
import com.zaldevia.jizhang.myapp.adapter.DaylyAdapter;
import com.zaldevia.jizhang.myapp.customview.CustomDayView;
import com.zaldevia.jizhang.myapp.greendao.Budget;
import com.zaldevia.jizhang.myapp.greendao.BudgetDao;
import com.zaldevia.jizhang.myapp.utils.DataUtil;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DaylyActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout ll_daily_back;
    private ImageView iv_daily_pre;
    private ImageView iv_daily_after;
    private TextView tv_daily_week;
    private TextView tv_daily_day;
    private TextView tv_daily_year;
    private RelativeLayout rl_daily_date;
    private TextView tv_dayly_allzhichu;
    private TextView tv_dayly_allshouru;
    private RecyclerView rcl_dayly;
    /**
     * Offset handed to DataUtil.getPreDate for the day on screen; initData sets it to 0 while
     * showing DataUtil.getDate(), and onClick never lowers it below 0.
     */
    int dateindex = 0;
    DaylyAdapter daylyAdapter;
    MonthPager calendar_view;
    CalendarViewAdapter calendarAdapter;
    OnSelectDateListener onSelectDateListener;
    /**
     * 记录当前年
     */
    private int currentyear;
    /**
     * 记录当前月
     */
    private int currentmonth;
    /**
     * 日历控件当前的各页
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<Calendar>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getSupportActionBar can return null, so the bar is hidden only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_dayly);
        // initView must run first, because getInfotoSet, reached through initData, writes into the
        // views that initView looks up.
        initView();
        initData();
    }

    private void initView() {
        ll_daily_back = (LinearLayout) findViewById(R.id.ll_daily_back);
        iv_daily_pre = (ImageView) findViewById(R.id.iv_daily_pre);
        iv_daily_after = (ImageView) findViewById(R.id.iv_daily_after);
        tv_daily_week = (TextView) findViewById(R.id.tv_daily_week);
        tv_daily_day = (TextView) findViewById(R.id.tv_daily_day);
        tv_daily_year = (TextView) findViewById(R.id.tv_daily_year);
        rl_daily_date = (RelativeLayout) findViewById(R.id.rl_daily_date);
        tv_dayly_allzhichu = (TextView) findViewById(R.id.tv_dayly_allzhichu);
        tv_dayly_allshouru = (TextView) findViewById(R.id.tv_dayly_allshouru);
        rcl_dayly = (RecyclerView) findViewById(R.id.rcl_dayly);
        calendar_view = (MonthPager) findViewById(R.id.calendar_view);

        ll_daily_back.setOnClickListener(this);
        iv_daily_pre.setOnClickListener(this);
        iv_daily_after.setOnClickListener(this);
        rl_daily_date.setOnClickListener(this);
        // Runs after calendar_view is found, since initMonthPager configures that pager.
        initCalendarView();
    }

    private void initData() {
        dateindex = 0;
        String date = DataUtil.getDate();
        getInfotoSet(date);
    }

    /**
     * Expects "year/month/day". With no slash, or with other than three parts, year, month and day
     * stay 0 and those zeros reach DataUtil.getWeek and the header. A non-numeric part makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void getInfotoSet(String date) {
        String[] split;
        int year = 0;
        int month = 0;
        int day = 0;
        if (date.contains("/")) {
            split = date.split("/");

            if (split.length == 3) {
                year = Integer.parseInt(split[0]);
                month = Integer.parseInt(split[1]);
                day = Integer.parseInt(split[2]);
            }
        }
        String week = DataUtil.getWeek(year, month, day);

        tv_daily_week.setText(week);
        tv_daily_day.setText(day + "");
        tv_daily_year.setText(year + "年" + month);

        double zhichu = 0.0;
        double shouru = 0.0;
        List<Budget> budget_dayly = searchDaoday(date);
        // Records whose zhiorshou is 0 count as expense and any other value counts as income; for
        // example, expenses 10.5 and 2 plus one income of 30 give totals 12.50 and 30.00.
        for (int i = 0; i < budget_dayly.size(); i++) {
            if (budget_dayly.get(i).getZhiorshou() == 0) {
                zhichu += budget_dayly.get(i).getZhichu();
            } else {
                shouru += budget_dayly.get(i).getShouru();
            }

        }
        // The "0.00" pattern keeps exactly two decimals and a leading digit, so a day with no
        // records shows 0.00 for both totals.
        DecimalFormat fmt = new DecimalFormat("0.00");
        tv_dayly_allzhichu.setText(fmt.format(zhichu));
        tv_dayly_allshouru.setText(fmt.format(shouru));

        // A new adapter is built on each call, so the list holds only this date's records, newest
        // Id first; the inflated empty layout appears when that list is empty.
        daylyAdapter = new DaylyAdapter(R.layout.item_dayly, budget_dayly);
        rcl_dayly.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        View inflate = LayoutInflater.from(this).inflate(R.layout.empty, null);
        daylyAdapter.setEmptyView(inflate);
        rcl_dayly.setAdapter(daylyAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_daily_back:
                finish();
                break;
            case R.id.rl_daily_date:
                calendar_view.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_daily_pre:
                // Raises the offset by one before asking getPreDate for the day to show.
                dateindex += 1;
                String predate = DataUtil.getPreDate(dateindex);
                getInfotoSet(predate);
                break;
            case R.id.iv_daily_after:
                // At an offset of 0 or below the step is refused with a toast, so this button
                // never makes the offset negative.
                if (dateindex <= 0) {
                    Toast.makeText(this, "无法获取未来数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                dateindex -= 1;
                String afterdate = DataUtil.getPreDate(dateindex);
                getInfotoSet(afterdate);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化日历控件
     */
    private void initCalendarView() {
        // The listener must exist before the adapter is built, because CalendarViewAdapter
        // receives onSelectDateListener at construction and would otherwise get null.
        initListener();
        CustomDayView customDayView = new CustomDayView(this, R.layout.custom_day);
        // Month layout with weeks starting on Monday, where CustomDayView draws each day cell.
        calendarAdapter = new CalendarViewAdapter(this, onSelectDateListener, CalendarAttr.CalendarType.MONTH,
                CalendarAttr.WeekArrayType.Monday, customDayView);
        initMonthPager();
    }

    /**
     * 选择日期后显示当天数据并收起日历
     */
    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {

            @Override
            public void onSelectDate(CalendarDate date) {

                System.out.println("12345678-----onSelectDate---" + date);
                // Rejects a date later than the current one from DataUtil by comparing the year,
                // then the month within the same year, then the day within the same month. Each
                // rejection only shows a toast and leaves the calendar open.
                if (date.getYear() > Integer.parseInt(DataUtil.getYear())) {
                    Toast.makeText(DaylyActivity.this, "无法获取未来的数据", Toast.LENGTH_SHORT).show();
                    return;
                } else if (date.getYear() == Integer.parseInt(DataUtil.getYear())
                        && date.getMonth() > Integer.parseInt(DataUtil.getMonth())) {
                    Toast.makeText(DaylyActivity.this, "无法获取未来的数据", Toast.LENGTH_SHORT).show();
                    return;
                } else if (date.getYear() == Integer.parseInt(DataUtil.getYear())
                        && date.getMonth() == Integer.parseInt(DataUtil.getMonth())
                        && date.getDay() > Integer.parseInt(DataUtil.getday())) {
                    Toast.makeText(DaylyActivity.this, "无法获取未来的数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The picked date's offset from DataUtil.getDayoffset becomes dateindex, so the
                // previous and next buttons continue from the picked day.
                int dayoffset = DataUtil.getDayoffset(date.getYear(), date.getMonth(), date.getDay());
                System.out.println("--------dayoffset-------" + dayoffset);
                dateindex = dayoffset;
                tv_daily_day.setText(date.getDay() + "");
                tv_daily_week.setText(DataUtil.getWeek(date.getYear(), date.getMonth(), date.getDay()));
                tv_daily_year.setText(date.getYear() + "年" + date.getMonth());
                // getInfotoSet rewrites the header and list from the string that getPreDate
                // returns, and only then is the pager hidden.
                String predate = DataUtil.getPreDate(dateindex);
                getInfotoSet(predate);
                calendar_view.setVisibility(View.GONE);

            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // Moves the pager by offset months when the calendar asks for another month.
                calendar_view.selectOtherMonth(offset);
            }

        };
    }

    private void initMonthPager() {
        calendar_view.setAdapter(calendarAdapter);
        // Opens on the pager's page for the current day.
        calendar_view.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        calendar_view.setPageTransformer(false, new ViewPager.PageTransformer() {

            @Override
            public void transformPage(View page, float position) {
                // Fades pages by their distance from the centre: position 0 gives alpha 1, and
                // position ±0.75 gives sqrt(0.25) = 0.5.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        calendar_view.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentCalendars = calendarAdapter.getPagers();
                // Positions are mapped onto the adapter's pagers by modulo; with 3 pagers,
                // position 1001 maps to index 2.
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate seedDate = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // The selected page's seed date records which year and month are on screen.
                    currentyear = seedDate.getYear();
                    currentmonth = seedDate.getMonth();

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Queries Budget rows whose Date equals the given string exactly, ordered by Id descending. An
     * empty result is only logged, and the list is returned unchanged.
     */
    private List<Budget> searchDaoday(String date) {
        List<Budget> list = MyApplication.getInstances().getDaoSession()
                .getBudgetDao().queryBuilder().where(BudgetDao.Properties.Date.eq(date)).orderDesc(BudgetDao.Properties.Id).list();
        if (list == null || list.isEmpty()) {
            Log.i("-------", "所有数据为空");
        }
        return list;
    }
}
