/*
 * Parent row of an expandable list, carrying days and week text plus zhichu and shouru amounts,
 * with MymingxiBean entries as its children. getItemType returns MingxiAdapter.TYPE_LEVEL_0, while
 * getLevel separately returns 1.
 */
package com.zaldevia.jizhang.myapp.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zaldevia.jizhang.myapp.adapter.MingxiAdapter;

public class ExpandBean extends AbstractExpandableItem<MymingxiBean>  implements MultiItemEntity {

    public String days;
    public String week;
    public double zhichu;
    public double shouru;

    public ExpandBean(String days, String week, double zhichu, double shouru) {
        this.days = days;
        this.week = week;
        this.zhichu = zhichu;
        this.shouru = shouru;
    }

    @Override
    public int getItemType() {
        return MingxiAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 1;
    }

}
