/*
 * Shows a report list of Budget records for one date, with a header chart that switches between
 * the two record kinds on each tap. initData runs on every onStart and whenever the fragment is
 * shown again. It queries the records, splits them by getZhiorshou into zhichulist (value 0) and
 * shourulist (any other value), and builds a fresh header and adapter showing zhichulist. The
 * chart's click listener then swaps the chart data and adapter, with iszhichu holding which list
 * the next tap shows.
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

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.lalala.MyApplication;
import com.zaldevia.jizhang.myapp.activity.MainActivity;
import com.zaldevia.jizhang.myapp.adapter.BaobiaoAdapter;
import com.zaldevia.jizhang.myapp.customview.MyCircle;
import com.zaldevia.jizhang.myapp.greendao.Budget;
import com.zaldevia.jizhang.myapp.greendao.BudgetDao;
import com.zaldevia.jizhang.myapp.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：报表页面
 */

public class BaobiaoFragment extends Fragment
{
    MainActivity activity;
    BaobiaoAdapter baobiaoAdapter;
    RecyclerView rcl_rcl_baobiao;
    /**
     * True when the next tap on the chart should show zhichulist; initData sets it false because
     * zhichulist is already on screen.
     */
    boolean iszhichu=false;
    /**
     * Cleared and refilled on each initData; the chart and the adapters are given these list
     * objects.
     */
    ArrayList<Budget> zhichulist=new ArrayList<>();
    ArrayList<Budget> shourulist=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)

    {
        View view=inflater.inflate(R.layout.baobiao_fragment,container,false);
        activity = (MainActivity) getActivity();
        initView(view);
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if(!hidden)
        {
            initData();
        }
    }

    private void initView(View view)
    {
        rcl_rcl_baobiao = view.findViewById(R.id.rcl_rcl_baobiao);

    }

    private void initData()
    {
         /**
         * 获取头布局
         */
        final View headview = View.inflate(activity, R.layout.head_baobiao, null);
        // A new header and chart are inflated on every call, so earlier ones are dropped along
        // with the old adapter.
        final MyCircle mycircle = headview.findViewById(R.id.mycircle);
        zhichulist.clear();
        shourulist.clear();
        // The query matches the string from DataUtil.getDate() exactly.
        List<Budget> budgets = searchDaoday(DataUtil.getDate());
        for (int i = 0; i < budgets.size(); i++)
        {
            if (budgets.get(i).getZhiorshou()==0)
            {
                zhichulist.add(budgets.get(i));
            }else
            {
                shourulist.add(budgets.get(i));
            }
        }
        // setColorandRadius does not redraw by itself; the chart first draws this list when the
        // header is laid out.
        mycircle.setColorandRadius(zhichulist, true);
        iszhichu = false;
        /**
         * 初始化条目
         */
        baobiaoAdapter = new BaobiaoAdapter(R.layout.item_baobiao, zhichulist,true);
        baobiaoAdapter.addHeaderView(headview);
        rcl_rcl_baobiao.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rcl_rcl_baobiao.setAdapter(baobiaoAdapter);

        // Each tap builds an adapter for the other list, flips iszhichu and invalidates the chart
        // so it redraws with the new data.
        mycircle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                System.out.println("zhichulist.size()-----" + zhichulist.size() + "shourulist.size()-----" + shourulist.size());

                if (iszhichu)
                {
                    mycircle.setColorandRadius(zhichulist, true);
                    /**
                     * 初始化条目
                     */
                    baobiaoAdapter = new BaobiaoAdapter(R.layout.item_baobiao, zhichulist,true);
                    // The header still sits in the old adapter's header container. A view may have
                    // only one parent, so it is detached before addHeaderView attaches it again;
                    // removeAllViews empties that whole container.
                    ViewGroup parent = (ViewGroup) headview.getParent();
                    parent.removeAllViews();
                    baobiaoAdapter.addHeaderView(headview);
                    rcl_rcl_baobiao.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    rcl_rcl_baobiao.setAdapter(baobiaoAdapter);
                    iszhichu = false;
                }
                else
                    {
                    mycircle.setColorandRadius(shourulist, false);
                        /**
                         * 初始化条目
                         */
                        baobiaoAdapter = new BaobiaoAdapter(R.layout.item_baobiao, shourulist,false);
                        ViewGroup parent = (ViewGroup) headview.getParent();
                        parent.removeAllViews();
                        baobiaoAdapter.addHeaderView(headview);
                        rcl_rcl_baobiao.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        rcl_rcl_baobiao.setAdapter(baobiaoAdapter);
                        iszhichu = true;
                    }
                mycircle.invalidate();

            }
        });
    }
    /**
     * 查询指定日期数据并依据id倒序排列(即最后添加的放在最前面)
     */
    private List<Budget> searchDaoday(String date)
    {
        // greenDAO query for records whose Date equals the argument, highest id first. Both
        // branches return the list as is; the empty case only adds a log line.
        List<Budget> mlist = MyApplication.getInstances().getDaoSession().getBudgetDao()
                .queryBuilder()
                .where(BudgetDao.Properties.Date.eq(date))
                .orderDesc(BudgetDao.Properties.Id)
                .list();
        if (mlist != null && !mlist.isEmpty())
        {
            return mlist;

        } else
        {
            Log.i("-------", "所有数据为空");
            return mlist;
        }
    }
}
