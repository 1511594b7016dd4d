/*
 * Pages a ViewPager through groups of IconBean items, each page a five-column RecyclerView grid
 * backed by its own VpitemAdapter. A tap on a grid cell goes to the onMyClickListener with the
 * page index, the cell's position within that page and the iszhichu flag given at construction, so
 * the tapped item is malllist.get(page).get(position).
 */
package com.zaldevia.jizhang.myapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.myapp.bean.IconBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class MyPageAdapter extends PagerAdapter {
    ArrayList<ArrayList<IconBean>> malllist;
    Context mcontext;

    public MyPageAdapter(Context mcontext, ArrayList<ArrayList<IconBean>> mdata,boolean iszhichu) {
        this.malllist = mdata;
        this.mcontext = mcontext;
        this.iszhichu=iszhichu;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return malllist == null ? 0 : malllist.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated page view itself as the key object, so an identity
        // check is enough.
        return view == o;
    }

    VpitemAdapter vpitemAdapter;

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ArrayList<IconBean> list = malllist.get(position);
        View view = View.inflate(mcontext, R.layout.viewpager_item, null);

        RecyclerView rcl_vp = (RecyclerView) view.findViewById(R.id.rcl_item_viewpager);

        // Overwritten for each page; initListener reads this field, so it must run after this
        // assignment and before another page is instantiated.
        vpitemAdapter = new VpitemAdapter(R.layout.item_vp, list);
        //设置布局器
        rcl_vp.setLayoutManager(new GridLayoutManager(mcontext, 5));
        //注意必须根据rcl_vp来设置渲染器
        rcl_vp.setAdapter(vpitemAdapter);
        //设置监听
        initListener(position);

        //添加视图
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page view, so it is cast and removed directly.
        container.removeView((View) object);
    }


    //添加点击监听------------------------------------------
    private void initListener(final int page) {
        vpitemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                System.out.println("ddddddd----------mypageadapter-"+position+"--onMyClick--"+String.valueOf(onMyClicklistener));

                // Taps before setOnMyClick are dropped; the page index comes from the captured
                // final parameter, not from the shared adapter field.
                if (onMyClicklistener!=null)
                    onMyClicklistener.onMyItemClick(page, position,iszhichu);
            }
        });
    }

    //是否为支出页面
    boolean iszhichu;

    //设置点击事件
    private onMyClickListener onMyClicklistener;

    public void setOnMyClick(onMyClickListener onMyClick) {
        this.onMyClicklistener = onMyClick;
    }

    public interface onMyClickListener {
        void onMyItemClick(int page,int position,boolean iszhichu);
    }
}
