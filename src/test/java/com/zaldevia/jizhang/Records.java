package com.zaldevia.jizhang;

import android.os.Looper;

import com.zaldevia.jizhang.lalala.MyApplication;
import com.zaldevia.jizhang.myapp.greendao.Budget;
import com.zaldevia.jizhang.myapp.greendao.BudgetDao;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the app's records table and the main looper. */
public class Records {

    public static BudgetDao dao() {
        return MyApplication.getInstances().getDaoSession().getBudgetDao();
    }

    /** Stores a record the way JizhangActivity does: unpadded y, m, d and date "y/m/d". */
    public static Budget add(int y, int m, int d, String leibie, double amount, boolean income) {
        Budget budget = new Budget(null, y + "/" + m + "/" + d, "" + y, "" + m, "" + d, "12:00", leibie,
                income ? amount : 0, income ? 0 : amount, income ? 1 : 0);
        dao().insert(budget);
        return budget;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
