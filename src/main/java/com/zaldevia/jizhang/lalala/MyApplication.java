/*
 * Creates the greenDAO database jizhang-db when the process starts and keeps a single DaoSession
 * for the whole app. getInstances() returns null until onCreate has run, so nothing may call it
 * earlier.
 */
package com.zaldevia.jizhang.lalala;

import android.app.Application;

import com.zaldevia.jizhang.myapp.greendao.DaoMaster;
import com.zaldevia.jizhang.myapp.greendao.DaoSession;

/**
 * Opens the records database once at start and hands its DaoSession to every screen.
 */
public class MyApplication extends Application {

    private static MyApplication instances;
    private DaoSession mDaoSession;

    public static MyApplication getInstances() {
        return instances;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        // DevOpenHelper drops and recreates every table on a schema upgrade, which loses all
        // stored records.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "jizhang-db", null);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
