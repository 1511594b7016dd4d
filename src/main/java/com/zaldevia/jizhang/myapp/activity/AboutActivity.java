/*
 * Shows the about screen and fills its text view with a fixed description of the bookkeeping app.
 */
package com.zaldevia.jizhang.myapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zaldevia.jizhang.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView tv_about = (TextView) findViewById(R.id.tv_about);
        // The text is set in code, so it replaces any text the layout gives this view.
        tv_about.setText("点滴记账是一款简单大气的记账App,帮你轻松记账，随时随地记录你的账单，让您的账单一目了然。");
    }
}
