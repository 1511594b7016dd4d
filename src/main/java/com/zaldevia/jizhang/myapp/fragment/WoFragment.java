/*
 * Shows totals over every Budget record and handles the version and about rows. initData queries
 * the whole table, sums zhichu and shouru, and shows their difference as zichan. It runs once when
 * the view is created and again whenever the fragment is shown after being hidden. The version row
 * shows a LoadingDialog for one second and then a toast, without any network or database call.
 */
package com.zaldevia.jizhang.myapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.lalala.MyApplication;
import com.zaldevia.jizhang.myapp.activity.AboutActivity;
import com.zaldevia.jizhang.myapp.activity.MainActivity;
import com.zaldevia.jizhang.myapp.customview.LoadingDialog;
import com.zaldevia.jizhang.myapp.greendao.Budget;

import java.text.DecimalFormat;
import java.util.List;

public class WoFragment extends Fragment implements View.OnClickListener {

    MainActivity activity;
    private TextView tv_woz_zhichu, tv_woz_zichan, tv_woz_shouru;
    private RelativeLayout rl_version, rl_about;
    /**
     * Created by the field initializer, so it is bound to the looper of the thread that constructs
     * the fragment, and the delayed runnable runs on that thread.
     */
    private Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wo_fragment, container, false);
        activity = (MainActivity) getActivity();
        initView(view);
        // Runs here rather than in onStart, so the values refresh only on view creation and
        // through onHiddenChanged.
        initData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            initData();
        }
    }

    private void initView(View view) {
        tv_woz_zhichu = (TextView) view.findViewById(R.id.tv_woz_zhichu);
        tv_woz_zichan = (TextView) view.findViewById(R.id.tv_woz_zichan);
        tv_woz_shouru = (TextView) view.findViewById(R.id.tv_woz_shouru);

        rl_version = (RelativeLayout) view.findViewById(R.id.rl_version);
        rl_about = (RelativeLayout) view.findViewById(R.id.rl_about);

        rl_version.setOnClickListener(this);
        rl_about.setOnClickListener(this);
    }

    private void initData() {
        List<Budget> alllist = searchDaoall();

        double shouru = 0;
        double zhichu = 0;
        // Records whose getZhiorshou() is 0 add to zhichu; all others add to shouru.
        for (int i = 0; i < alllist.size(); i++) {
            if (alllist.get(i).getZhiorshou() == 0) {
                zhichu = zhichu + alllist.get(i).getZhichu();
            } else {
                shouru = shouru + alllist.get(i).getShouru();
            }
        }
        tv_woz_zhichu.setText(new DecimalFormat("0.00").format(zhichu));
        tv_woz_shouru.setText(new DecimalFormat("0.00").format(shouru));
        // zichan is the difference: shouru 300 and zhichu 120.5 give "179.50". It goes negative
        // when zhichu is larger, e.g. "-20.00".
        tv_woz_zichan.setText(new DecimalFormat("0.00").format(shouru - zhichu));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_version:
                final LoadingDialog loadingDialog = new LoadingDialog(activity, true);
                loadingDialog.show();
                loadingDialog.setLoadtext("检测版本中...");
                // After 1000 ms the dialog is dismissed and the toast shown. The dialog variable
                // is final so the anonymous Runnable can reach it.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }, 1000);
                break;
            case R.id.rl_about:
                Intent it = new Intent(activity, AboutActivity.class);
                startActivity(it);
                break;
        }
    }


    /**
     * Loads the entire Budget table with no filter or order. Order does not matter because the
     * caller only sums the rows.
     */
    private List<Budget> searchDaoall() {
        List<Budget> budgets = MyApplication.getInstances()
                .getDaoSession()
                .getBudgetDao()
                .queryBuilder()
                .list();

        if (budgets != null && !budgets.isEmpty()) {
            return budgets;
        } else {
            Log.i("-------", "所有数据为空");
        }

        return budgets;
    }
}
