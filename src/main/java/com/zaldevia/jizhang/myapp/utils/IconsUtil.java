/*
 * Looks up a category name by position: the name's index in a titles array picks the entry at the
 * same index in the matching icon and colour arrays. Expense (zc) and income (sr) categories keep
 * separate tables, so one name, such as 股票, can sit at different indexes in each. Each lookup is a
 * linear scan by equals, and null or an unlisted name falls back to index 0.
 */
package com.zaldevia.jizhang.myapp.utils;

import com.zaldevia.jizhang.R;

/**
 * A category's icon drawable and chart colour resource, the same pairs as JizhangActivity shows; an unknown
 * category gets those of 其它.
 */
public class IconsUtil {

    /**
     * ZC_TITLES, ZC_ICONS and ZC_COLORS must stay parallel, with 38 entries each. Inserting a
     * category into one array alone shifts every later match; e.g. 午餐 is index 2, which gives
     * lunch_icon in both resource arrays.
     */
    private static final String[] ZC_TITLES = {"其它", "早餐", "午餐", "晚餐", "夜宵", "微信", "水费", "电费", "零食", "烟酒",
            "快递", "支付宝", "衣服", "家具", "交通", "书籍", "爱好", "网络", "朋友", "教育", "娱乐", "保险", "捐赠", "运动", "音乐",
            "水果", "电影", "孩子", "伴侣", "房租", "宠物", "股票", "基金", "饮料", "汽车", "话费", "医疗", "旅游"};
    private static final int[] ZC_ICONS = {R.drawable.ic_anyother8748, R.drawable.breakfast_icon, R.drawable.lunch_icon,
            R.drawable.meal_icon, R.drawable.midnight_snack_icon, R.drawable.ic_weixin, R.drawable.ic_water,
            R.drawable.ic_dianfei, R.drawable.snack_icon, R.drawable.ic_smock, R.drawable.ic_kuaidi_02, R.drawable.ic_alipay,
            R.drawable.ic_closet_icon, R.drawable.ic_home_icon, R.drawable.ic_traffic_icon, R.drawable.ic_book_icon,
            R.drawable.ic_hobby_icon, R.drawable.ic_internet_icon, R.drawable.ic_friend_icon, R.drawable.ic_education_icon,
            R.drawable.ic_entertainment_icon, R.drawable.insurance_icon, R.drawable.donation_icon, R.drawable.sport_icon,
            R.drawable.ic_music_icon, R.drawable.ic_fruit_icon, R.drawable.ic_film_icon, R.drawable.ic_baby_icon,
            R.drawable.ic_partner_icon, R.drawable.ic_fagnzu54, R.drawable.ic_pet_icon, R.drawable.ic_gupiao_icon,
            R.drawable.ic_jijing_icon, R.drawable.ic_drink_icon, R.drawable.ic_carvesiu, R.drawable.ic_telephone_bill_icon,
            R.drawable.ic_medical_icon, R.drawable.travel_icon};
    private static final int[] ZC_COLORS = {R.color.ic_anyother8748, R.color.breakfast_icon, R.color.lunch_icon,
            R.color.meal_icon, R.color.midnight_snack_icon, R.color.ic_weixin, R.color.ic_water,
            R.color.ic_dianfei, R.color.snack_icon, R.color.ic_smock, R.color.ic_kuaidi_02, R.color.ic_alipay,
            R.color.ic_closet_icon, R.color.ic_home_icon, R.color.ic_traffic_icon, R.color.ic_book_icon,
            R.color.ic_hobby_icon, R.color.ic_internet_icon, R.color.ic_friend_icon, R.color.ic_education_icon,
            R.color.ic_entertainment_icon, R.color.insurance_icon, R.color.donation_icon, R.color.sport_icon,
            R.color.ic_music_icon, R.color.ic_fruit_icon, R.color.ic_film_icon, R.color.ic_baby_icon,
            R.color.ic_partner_icon, R.color.ic_fagnzu54, R.color.ic_pet_icon, R.color.ic_gupiao_icon,
            R.color.ic_jijing_icon, R.color.ic_drink_icon, R.color.ic_carvesiu, R.color.ic_telephone_bill_icon,
            R.color.ic_medical_icon, R.color.travel_icon};

    /**
     * The income tables follow the same rule with 10 entries each; 股票 is index 2 here but index 31
     * among expenses.
     */
    private static final String[] SR_TITLES = {"其它", "薪资", "股票", "基金", "收款", "信用卡", "兼职", "转账", "生活费", "出售"};
    private static final int[] SR_ICONS = {R.drawable.ic_anyother8748, R.drawable.ic_gongzi24, R.drawable.ic_gupiao_icon,
            R.drawable.ic_jijing_icon, R.drawable.ic_shoukuan254, R.drawable.ic_xinyongka_icon,
            R.drawable.ic_jianzhi58_icon, R.drawable.ic_zhuanzhang8_icon,
            R.drawable.ic_shegnhuofei8_icon, R.drawable.ic_sale456_icon};
    private static final int[] SR_COLORS = {R.color.ic_anyother8748, R.color.ic_gongzi24, R.color.ic_gupiao_icon,
            R.color.ic_jijing_icon, R.color.ic_shoukuan254, R.color.ic_xinyongka_icon,
            R.color.ic_jianzhi58_icon, R.color.ic_zhuanzhang8_icon,
            R.color.ic_shegnhuofei8_icon, R.color.ic_sale456_icon};

    /**
     * Searches only the expense table, so an income name such as 薪资 falls back to the 其它 icon.
     */
    public static int matchIconszc(String title) {
        return ZC_ICONS[indexOf(ZC_TITLES, title)];
    }

    /**
     * Searches only the income table, so an expense-only name such as 午餐 gets the 其它 icon here.
     */
    public static int matchIconssr(String title) {
        return SR_ICONS[indexOf(SR_TITLES, title)];
    }

    /**
     * Returns a colour resource id, not a colour value, so it must be resolved through the
     * resources before drawing.
     */
    public static int mathchColorzc(String title) {
        return ZC_COLORS[indexOf(ZC_TITLES, title)];
    }

    public static int mathchColorsr(String title) {
        return SR_COLORS[indexOf(SR_TITLES, title)];
    }

    /** The index of title, or 0 (其它) when it is not there. */
    private static int indexOf(String[] titles, String title) {
        // The first match wins, so a duplicated title would hide its later entries.
        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equals(title)) {
                return i;
            }
        }
        return 0;
    }
}
