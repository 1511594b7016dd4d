/*
 * Hosts five fragments inside fl_content, switched from a bottom bar. Each fragment is created on
 * first selection and added with a tag. A switch hides every existing fragment and shows the
 * chosen one in a single transaction, so each one keeps its state. After recreation the fragments
 * are looked up by tag rather than added again. Selecting the middle item again opens
 * JizhangActivity.
 */
package com.zaldevia.jizhang.myapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.myapp.fragment.BaobiaoFragment;
import com.zaldevia.jizhang.myapp.fragment.FaxianFragment;
import com.zaldevia.jizhang.myapp.fragment.JizhangFragment;
import com.zaldevia.jizhang.myapp.fragment.MingxiFragment;
import com.zaldevia.jizhang.myapp.fragment.WoFragment;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;

public class MainActivity extends AppCompatActivity {

    public BottomBarLayout mBottomBarLayout;

    private FrameLayout mFlContent;

    MingxiFragment mingxiFragment;
    BaobiaoFragment baobiaoFragment;
    JizhangFragment jizhangFragment;
    FaxianFragment faxianFragment;
    WoFragment woFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_main);
        // Without this lookup the null fields would cause new copies to be added on top of the
        // fragments the system restores.
        if (savedInstanceState != null) {
            // 重建时取回系统恢复的页面，而不是再添加一份
            FragmentManager fm = getSupportFragmentManager();
            mingxiFragment = (MingxiFragment) fm.findFragmentByTag("mingxi");
            baobiaoFragment = (BaobiaoFragment) fm.findFragmentByTag("baobiao");
            jizhangFragment = (JizhangFragment) fm.findFragmentByTag("jizhang");
            faxianFragment = (FaxianFragment) fm.findFragmentByTag("faxian");
            woFragment = (WoFragment) fm.findFragmentByTag("wo");
        }
        initView();
        initData();
    }

    private void initView() {
        mFlContent = (FrameLayout) findViewById(R.id.fl_content);
        mBottomBarLayout = (BottomBarLayout) findViewById(R.id.bbl);

        initListener();
    }

    private void initData() {
        // Always shows index 0 on create; after recreation the restored fragment is reused because
        // its field is no longer null.
        changeFragment(0);
    }

    private void initListener() {
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                // 再次点击中间的记账项时打开记账页面
                if (previousPosition == 2 && currentPosition == 2) {
                    Intent intent = new Intent(MainActivity.this,JizhangActivity.class);
                    startActivity(intent);

                } else {
                    // Positions map directly to the indexes handled in initFragment, 0 through 4,
                    // so the first tap on position 2 shows JizhangFragment.
                    changeFragment(currentPosition);
                }
            }
        });
    }

    private void changeFragment(int index) {
        initFragment(index);
    }

    private void initFragment(int index) {

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();

                // An index outside 0..4 leaves the transaction empty, and it is still committed.
                if (index == 0) {
                    if (mingxiFragment == null) {
                        mingxiFragment = new MingxiFragment();
                        transaction.add(R.id.fl_content, mingxiFragment, "mingxi");
                    }
                    // Hiding comes after the add, so a newly added fragment is hidden and then
                    // shown again in the same transaction, and only the chosen one ends up
                    // visible.
                    hideFragment(transaction);
                    transaction.show(mingxiFragment);
                } else if (index == 1) {

                    if (baobiaoFragment == null) {
                        baobiaoFragment = new BaobiaoFragment();
                        transaction.add(R.id.fl_content, baobiaoFragment, "baobiao");
                    }
                    hideFragment(transaction);
                    transaction.show(baobiaoFragment);

                } else if (index == 2) {

                    if (jizhangFragment == null) {
                        jizhangFragment = new JizhangFragment();
                        transaction.add(R.id.fl_content, jizhangFragment, "jizhang");
                    }
                    hideFragment(transaction);
                    transaction.show(jizhangFragment);

                } else if (index == 3) {

                    if (faxianFragment == null) {
                        faxianFragment = new FaxianFragment();
                        transaction.add(R.id.fl_content, faxianFragment, "faxian");
                    }
                    hideFragment(transaction);
                    transaction.show(faxianFragment);

                } else if (index == 4) {

                    if (woFragment == null) {
                        woFragment = new WoFragment();
                        transaction.add(R.id.fl_content, woFragment, "wo");
                    }
                    hideFragment(transaction);
                    transaction.show(woFragment);

                }


              transaction.commit();

    }

    /**
     * Only fragments that have already been created are hidden; null fields are skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mingxiFragment != null) {
            transaction.hide(mingxiFragment);
        }
        if (baobiaoFragment != null) {
            transaction.hide(baobiaoFragment);
        }
        if (jizhangFragment != null) {
            transaction.hide(jizhangFragment);
        }
        if (faxianFragment != null) {
            transaction.hide(faxianFragment);
        }
        if (woFragment != null) {
            transaction.hide(woFragment);
        }
    }
}
