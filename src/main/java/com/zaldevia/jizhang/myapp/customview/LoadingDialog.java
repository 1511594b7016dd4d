/*
 * Square progress dialog, 100 dp on a side, showing a spinner and a line of text from the
 * global_progress_loading layout. The cancel flag is applied and the views are looked up only in
 * onCreate, so setLoadtext and dismissloading work only once the dialog has been shown.
 */
package com.zaldevia.jizhang.myapp.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldevia.jizhang.R;

public class LoadingDialog extends AlertDialog {
    private boolean mCancelable = true;
    /**
     * 100 dp in pixels: density 2.75 gives a dialog 275 px square.
     */
    private int mDialogSize = (int) (Resources.getSystem().getDisplayMetrics().density * 100);
    TextView tv_progress_loading;
    ProgressBar pb_loading;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Uses the GlobalProgressDialog style; the theme-only constructor leaves mCancelable at true.
     */
    public LoadingDialog(Context context, boolean cancelable) {
        this(context, R.style.GlobalProgressDialog);
        mCancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(getContext());
    }

    private void init(Context context) {
        setCancelable(mCancelable);
        // One flag controls both back-key cancelling and outside-touch cancelling.
        setCanceledOnTouchOutside(mCancelable);
        // 获取布局
        View view = LayoutInflater.from(context).inflate(R.layout.global_progress_loading, null);
        tv_progress_loading = (TextView) view.findViewById(R.id.tv_progress_loading);
        pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
        setContentView(view);
        // 设置dialog属性
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = mDialogSize;
        params.height = mDialogSize;
        getWindow().setAttributes(params);
    }

    public void setLoadtext(String text) {
        tv_progress_loading.setText(text);
    }

    /**
     * Hides the spinner and shows the final text but leaves the dialog open; dismissing it is up
     * to the caller.
     */
    public void dismissloading(String text) {
        pb_loading.setVisibility(View.GONE);
        tv_progress_loading.setText(text);

    }
}
