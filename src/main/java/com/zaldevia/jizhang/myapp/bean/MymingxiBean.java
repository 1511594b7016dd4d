package com.zaldevia.jizhang.myapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A record row (item type 1) under a day header of the details list.
 */
public class MymingxiBean implements MultiItemEntity {
    private Long id;
    private String date;
    private String year;
    private String month;
    private String day;
    private String time;
    private String leibie;
    private double shouru;
    private double zhichu;
    private int zhiorshou;

    public MymingxiBean(Long id, String date, String year, String month, String day, String time, String leibie,
            double shouru, double zhichu, int zhiorshou) {
        this.id = id;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.time = time;
        this.leibie = leibie;
        this.shouru = shouru;
        this.zhichu = zhichu;
        this.zhiorshou = zhiorshou;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public Long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getLeibie() {
        return leibie;
    }

    public double getShouru() {
        return shouru;
    }

    public double getZhichu() {
        return zhichu;
    }

    public int getZhiorshou() {
        return zhiorshou;
    }
}
