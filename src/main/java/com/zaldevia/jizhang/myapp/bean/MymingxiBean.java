package com.zaldevia.jizhang.myapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zaldevia.jizhang.myapp.adapter.MingxiAdapter;
import com.zaldevia.jizhang.myapp.greendao.Budget;

/**
 * A record row (item type 1) under a day header of the details list.
 */
public class MymingxiBean extends Budget implements MultiItemEntity {

    public MymingxiBean(Long id, String date, String year, String month, String day, String time, String leibie,
            double shouru, double zhichu, int zhiorshou) {
        super(id, date, year, month, day, time, leibie, shouru, zhichu, zhiorshou);
    }

    @Override
    public int getItemType() {
        return MingxiAdapter.TYPE_LEVEL_1;
    }
}
