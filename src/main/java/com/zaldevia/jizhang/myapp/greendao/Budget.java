/*
 * greenDAO entity that BudgetDao maps to the BUDGET table. It keeps the date both whole and as
 * separate year, month and day strings. leibie holds the category name, such as 午餐, that IconsUtil
 * looks up icons and colours by.
 */
package com.zaldevia.jizhang.myapp.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One bookkeeping record. zhiorshou 0 is an expense (amount in zhichu), 1 an income (amount in shouru).
 */
@Entity
public class Budget {
    /**
     * A null id lets the insert assign the next row id, which BudgetDao.updateKeyAfterInsert
     * writes back into this field.
     */
    @Id(autoincrement = true)
    private Long id;
    private String date;
    private String year;
    private String month;
    private String day;
    private String time;
    private String leibie;
    /**
     * Both amounts are primitive doubles, so the unused one in a record is 0 rather than null,
     * matching their NOT NULL columns.
     */
    private double shouru;
    private double zhichu;
    private int zhiorshou;

    /**
     * MymingxiBean passes every field through this constructor; the order must match the ten
     * fields declared above.
     */
    public Budget(Long id, String date, String year, String month, String day, String time, String leibie,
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

    /**
     * BudgetDao.readEntity starts from this empty object and fills it through the setters.
     */
    public Budget() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getYear() {
        return this.year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return this.month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLeibie() {
        return this.leibie;
    }

    public void setLeibie(String leibie) {
        this.leibie = leibie;
    }

    public double getShouru() {
        return this.shouru;
    }

    public void setShouru(double shouru) {
        this.shouru = shouru;
    }

    public double getZhichu() {
        return this.zhichu;
    }

    public void setZhichu(double zhichu) {
        this.zhichu = zhichu;
    }

    public int getZhiorshou() {
        return this.zhiorshou;
    }

    public void setZhiorshou(int zhiorshou) {
        this.zhiorshou = zhiorshou;
    }
}
