/*
 * Loads a paged news list over HTTP into a RecyclerView with pull-to-refresh and load-more. page
 * is the next page to request: it starts at 1, a refresh resets it to 1, and each successful
 * response increments it. A page-1 response builds a new adapter and wires load-more and item
 * clicks, while later responses append to that adapter. Tapping an item opens NewsDetailActivity
 * with the item's content.
 */
package com.zaldevia.jizhang.myapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.lalala.http.HttpUtil;
import com.zaldevia.jizhang.lalala.http.ReqCallback;
import com.zaldevia.jizhang.lalala.utils.GsonUtil;
import com.zaldevia.jizhang.myapp.activity.MainActivity;
import com.zaldevia.jizhang.myapp.activity.NewsDetailActivity;
import com.zaldevia.jizhang.myapp.adapter.FaxianAdapter;
import com.zaldevia.jizhang.myapp.bean.NewsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.json.JSONException;

/**
 * 描述：发现页面
 */

public class FaxianFragment extends Fragment
{
    SwipeRefreshLayout refresh_faxian;
    RecyclerView rcl_faxian;
    FaxianAdapter faxianAdapter;
    MainActivity activity;
    /**
     * Next page to fetch. It advances only in onReqSuccess, so after a failure the same page is
     * requested again.
     */
    int page=1;
    /**
     * Holds the items of the most recent response only.
     */
    List<NewsBean.ListBean> list;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view= inflater.inflate(R.layout.faxian_fragment, container,false);
        activity = (MainActivity) getActivity();
        initView(view);
        initData();
        return view;
    }

    private void initView(View view)
    {
        refresh_faxian = view.findViewById(R.id.refresh_faxian);
        rcl_faxian = view.findViewById(R.id.rcl_faxian);
        refresh_faxian.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                page = 1;
                getInfo();
            }
        });
    }

    private void initData()
    {
        getInfo();
    }

    private void getInfo()
    {
        String url="http://news.example/api?m=user.news.getList&page="+page+"&category_id =1";
        HttpUtil.doGet(activity, url, new ReqCallback<Object>()
        {
            @Override
            public void onReqSuccess(Object result) throws JSONException
            {
                // The response is turned back into text and parsed as a NewsBean.
                NewsBean newsBean = GsonUtil.GsonToBean(result.toString(), NewsBean.class);
                list = newsBean.getList();
                // Page 1, from the first load or a refresh, replaces the adapter and layout
                // manager, so earlier pages are discarded; setRefreshing(false) ends a
                // pull-to-refresh spinner.
                if (page==1)
                {
                    faxianAdapter = new FaxianAdapter(R.layout.item_news, list);
                    rcl_faxian.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    rcl_faxian.setAdapter(faxianAdapter);
                    faxianAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                    initrefresh();
                    faxianAdapter.setEnableLoadMore(true);
                    refresh_faxian.setRefreshing(false);

                } else
                    {

                        faxianAdapter.addData(list);
                        // A page with fewer than 10 items is treated as the last and stops further
                        // load-more calls, while a full page lets the adapter ask again. For
                        // example, after a first page of 10 items, a second page of 4 ends
                        // load-more.
                        if (list.size() < 10)
                        {
                            faxianAdapter.loadMoreEnd();
                        } else
                            {
                                faxianAdapter.loadMoreComplete();
                            }


                    }
                page++;

            }

            @Override
            public void onReqFail(String error)
            {
                // Stops the refresh spinner and, once an adapter exists, marks the pending
                // load-more as failed; page is left unchanged.
                refresh_faxian.setRefreshing(false);
                if (faxianAdapter != null)
                {
                    faxianAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Called only for a page-1 response, so each new adapter gets its own listeners.
     */
    private void initrefresh()
    {
        faxianAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                // Requests page, which already points past the last page loaded.
                getInfo();
            }
        });
        faxianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                // The item's content is sent as the extra named url; position indexes the
                // adapter's current data.
                String content = faxianAdapter.getData().get(position).getContent();
                intent.putExtra("url",content);
                startActivity(intent);
            }
        });

    }
}
