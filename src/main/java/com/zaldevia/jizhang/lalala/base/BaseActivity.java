package com.zaldevia.jizhang.lalala.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Sets the layout from intiLayout(), puts setTitle() in the action bar, then calls initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(setTitle());
        }
        initView();
        initData();
    }

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract String setTitle();
}
