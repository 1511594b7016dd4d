/*
 * Lets the user add a new Budget record or edit an existing one by choosing a category and typing
 * an amount. onCreate wires the views, then initData loads the record named by the "id" extra (if
 * any) and builds the zhichu category pages. Tapping the shouru tab rebuilds the pages from the
 * shouru set. Every rebuild refills the shared list1..list3 and alllist, creates a fresh
 * MyPageAdapter, attaches the item listener and rebinds the circle indicator. The OK button checks
 * the amount, then either updates the loaded record or inserts a new one through BudgetDao, and
 * closes the screen.
 */
package com.zaldevia.jizhang.myapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.lalala.MyApplication;
import com.zaldevia.jizhang.myapp.adapter.MyPageAdapter;
import com.zaldevia.jizhang.myapp.bean.IconBean;
import com.zaldevia.jizhang.myapp.greendao.Budget;
import com.zaldevia.jizhang.myapp.greendao.BudgetDao;
import com.zaldevia.jizhang.myapp.utils.IconsUtil;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class JizhangActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout ll_jizhang_back;
    private TextView tv_jizhang_zhichu,tv_jizhang_shouru;
    private ImageView iv_jizhang_icon;
    private TextView tv_jizhang_leibie;
    private EditText et_jizhang;
    private ViewPager vp_jizhang;
    private MagicIndicator indicator_jizhang;
    TextView tv_jizhang_ok;
    /**
     * True only when an "id" extra was passed; it chooses update over insert when OK is pressed.
     */
    boolean isxiugai;
    /**
     * xiugaidao and xiugaibean are set only in edit mode and stay null for a new entry.
     */
    BudgetDao xiugaidao;
    Budget xiugaibean;
    /**
     * Starts true because initData always builds the zhichu pages first; it is kept in step with
     * the pages shown by the two tab cases in onClick.
     */
    boolean iszhichu = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_jizhang);
        initView();
        initData();
    }

    private void initView() {
        ll_jizhang_back = (LinearLayout) findViewById(R.id.ll_jizhang_back);
        tv_jizhang_zhichu = (TextView) findViewById(R.id.tv_jizhang_zhichu);
        tv_jizhang_shouru = (TextView) findViewById(R.id.tv_jizhang_shouru);
        iv_jizhang_icon = (ImageView) findViewById(R.id.iv_jizhang_icon);
        tv_jizhang_leibie = (TextView) findViewById(R.id.tv_jizhang_leibie);
        et_jizhang = (EditText) findViewById(R.id.et_jizhang);
        vp_jizhang = (ViewPager) findViewById(R.id.vp_jizhang);
        indicator_jizhang = (MagicIndicator) findViewById(R.id.indicator_jizhang);
        tv_jizhang_ok = (TextView) findViewById(R.id.tv_jizhang_ok);

        ll_jizhang_back.setOnClickListener(this);
        tv_jizhang_zhichu.setOnClickListener(this);
        tv_jizhang_shouru.setOnClickListener(this);
        tv_jizhang_ok.setOnClickListener(this);
    }


    private void initData() {
        // 传入了记录 id 时为修改已有记录，否则为新增
        long id = getIntent().getLongExtra("id", -11);
        if (id != -11){
            isxiugai = true;
            xiugaidao = MyApplication.getInstances().getDaoSession().getBudgetDao();
            // unique() gives null when no row matches, so xiugaibean stays null; isxiugai is still
            // true, so OK then saves nothing and just closes.
            xiugaibean = xiugaidao.queryBuilder().where(BudgetDao.Properties.Id.eq(id)).build().unique();
            if (xiugaibean != null){
                String leibie = xiugaibean.getLeibie();
                tv_jizhang_leibie.setText(leibie);
                if (xiugaibean.getZhiorshou() == 0){
                    iv_jizhang_icon.setBackgroundResource(IconsUtil.matchIconszc(leibie));
                    // Shows the stored amount with two decimals, e.g. 12.5 is shown as "12.50".
                    et_jizhang.setText(new DecimalFormat("0.00").format(xiugaibean.getZhichu()));
                }else {
                    iv_jizhang_icon.setBackgroundResource(IconsUtil.matchIconssr(leibie));
                    et_jizhang.setText(new DecimalFormat("0.00").format(xiugaibean.getShouru()));
                }
            }
        }else {
            isxiugai = false;
        }

        // The zhichu pages are always built first; a record with zhiorshou 1 is then switched over
        // by a simulated tab tap, which works because iszhichu is still true at this point.
        setZhichu();
        if (xiugaibean != null && xiugaibean.getZhiorshou() == 1) {
            onClick(tv_jizhang_shouru);
        }

    }
    /**
     * Reused across rebuilds, and alllist holds the pages in pager order, so
     * alllist.get(page).get(position) in the item listener must match what the current adapter
     * shows.
     */
    ArrayList<IconBean> list1 = new ArrayList<>();
    ArrayList<IconBean> list2 = new ArrayList<>();
    ArrayList<IconBean> list3 = new ArrayList<>();
    ArrayList<ArrayList<IconBean>> alllist = new ArrayList<>();
    MyPageAdapter myPageAdapter;

    private void setZhichu() {
        // Clearing first stops items from the previous mode from piling up behind the new ones.
        list1.clear();
        list2.clear();
        list3.clear();
        alllist.clear();
        int[] iv_id1 = new int[]{R.drawable.ic_anyother8748, R.drawable.breakfast_icon, R.drawable.lunch_icon, R.drawable.meal_icon,
                R.drawable.midnight_snack_icon, R.drawable.ic_weixin, R.drawable.ic_water, R.drawable.ic_dianfei,
                R.drawable.snack_icon, R.drawable.ic_smock, R.drawable.ic_kuaidi_02, R.drawable.ic_alipay, R.drawable.ic_closet_icon,
                R.drawable.ic_home_icon, R.drawable.ic_traffic_icon};
        // Each icon array is paired by index with its title array, so both must keep the same
        // order and length.
        String[] tv_id1 = new String[]{"其它", "早餐", "午餐", "晚餐", "夜宵", "微信", "水费", "电费", "零食", "烟酒", "快递", "支付宝", "衣服", "家具", "交通"};

        int[] iv_id2 = new int[]{R.drawable.ic_book_icon, R.drawable.ic_hobby_icon, R.drawable.ic_internet_icon,
                R.drawable.ic_friend_icon, R.drawable.ic_education_icon, R.drawable.ic_entertainment_icon, R.drawable.insurance_icon,
                R.drawable.donation_icon, R.drawable.sport_icon, R.drawable.ic_music_icon, R.drawable.ic_fruit_icon, R.drawable.ic_film_icon,
                R.drawable.ic_baby_icon, R.drawable.ic_partner_icon, R.drawable.ic_fagnzu54};
        String[] tv_id2 = new String[]{"书籍", "爱好", "网络", "朋友", "教育", "娱乐", "保险", "捐赠", "运动", "音乐", "水果", "电影", "孩子", "伴侣", "房租"};

        int[] iv_id3 = new int[]{R.drawable.ic_pet_icon, R.drawable.ic_gupiao_icon, R.drawable.ic_jijing_icon, R.drawable.ic_drink_icon,
                R.drawable.ic_carvesiu, R.drawable.ic_telephone_bill_icon, R.drawable.ic_medical_icon, R.drawable.travel_icon};
        String[] tv_id3 = new String[]{"宠物", "股票", "基金", "饮料", "汽车", "话费", "医疗", "旅游"};
        // The bounds are fixed: 15 items on each of the first two pages and 8 on the third.
        // Shortening an array without changing the bound throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 15; i++) {
            list1.add(new IconBean(iv_id1[i], tv_id1[i]));
            list2.add(new IconBean(iv_id2[i], tv_id2[i]));
        }
        for (int i = 0; i < 8; i++) {
            list3.add(new IconBean(iv_id3[i], tv_id3[i]));
        }

        alllist.add(list1);
        alllist.add(list2);
        alllist.add(list3);
        // The listener can only be attached once the adapter exists, and the indicator is built
        // after setAdapter, so this order matters.
        myPageAdapter = new MyPageAdapter(JizhangActivity.this, alllist,iszhichu);
        initListener();
        vp_jizhang.setAdapter(myPageAdapter);
        initMagicIndicator();
    }

    /**
     * Builds a single page of 10 items, so the indicator shows one circle instead of three.
     */
    private void setShouru() {

        list1.clear();
        list2.clear();
        list3.clear();
        alllist.clear();
        int[] iv_id1 = new int[]{R.drawable.ic_anyother8748, R.drawable.ic_gongzi24, R.drawable.ic_gupiao_icon,
                R.drawable.ic_jijing_icon, R.drawable.ic_shoukuan254, R.drawable.ic_xinyongka_icon,
                R.drawable.ic_jianzhi58_icon, R.drawable.ic_zhuanzhang8_icon,
                R.drawable.ic_shegnhuofei8_icon, R.drawable.ic_sale456_icon};
        String[] tv_id1 = new String[]{"其它", "薪资", "股票", "基金", "收款", "信用卡", "兼职", "转账", "生活费", "出售"};

        for (int i = 0; i < 10; i++) {
            list1.add(new IconBean(iv_id1[i], tv_id1[i]));
        }

        alllist.add(list1);
        myPageAdapter = new MyPageAdapter(JizhangActivity.this, alllist,iszhichu);
        initListener();
        vp_jizhang.setAdapter(myPageAdapter);
        initMagicIndicator();
    }

    private void initListener() {
        myPageAdapter.setOnMyClick(new MyPageAdapter.onMyClickListener() {
            @Override
            public void onMyItemClick(int page, int position, boolean zhichu) {
                System.out.println("ddddddd----------jizhangactivity-"+page+"---"+position+"---"+zhichu);
                // page and position index straight into alllist, so they always refer to the set
                // that was most recently built.
                IconBean iconBean = alllist.get(page).get(position);
                String title = iconBean.getTitle();
                tv_jizhang_leibie.setText(title);
                // Only the category title and icon change here; the amount field is left as it is.
                Glide.with(JizhangActivity.this).load(iconBean.getIcon()).into(iv_jizhang_icon);
            }
        });
    }

    private void initMagicIndicator() {
        CircleNavigator circleNavigator = new CircleNavigator(this);
        // One circle per page, e.g. 3 for zhichu and 1 for shouru.
        circleNavigator.setCircleCount(alllist.size());
        circleNavigator.setCircleColor(Color.RED);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                vp_jizhang.setCurrentItem(index);
            }
        });
        indicator_jizhang.setNavigator(circleNavigator);
        // Binding keeps the highlighted circle in step with swipes; the click listener above
        // handles the other direction.
        ViewPagerHelper.bind(indicator_jizhang, vp_jizhang);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_jizhang_back:
                finish();
                break;
            case R.id.tv_jizhang_zhichu:
                // The guard skips rebuilding when the tab that is already active is tapped again.
                if (!iszhichu){
                    iszhichu = true;
                    tv_jizhang_zhichu.setBackgroundResource(R.drawable.bg_orenge_left);
                    tv_jizhang_shouru.setBackgroundResource(R.drawable.bg_wite_right);
                    tv_jizhang_zhichu.setTextColor(Color.parseColor("#ffffff"));
                    tv_jizhang_shouru.setTextColor(Color.parseColor("#333333"));
                    setZhichu();
                }
                break;
            case R.id.tv_jizhang_shouru:
                if (iszhichu){
                    iszhichu = false;
                    tv_jizhang_zhichu.setBackgroundResource(R.drawable.bg_wite_left);
                    tv_jizhang_shouru.setBackgroundResource(R.drawable.bg_orenge_right);
                    tv_jizhang_zhichu.setTextColor(Color.parseColor("#333333"));
                    tv_jizhang_shouru.setTextColor(Color.parseColor("#ffffff"));
                    setShouru();
                }
                break;
            case R.id.tv_jizhang_ok:
                String leibie = tv_jizhang_leibie.getText().toString().trim();
                // Blank input, text that does not parse, and zero each show a toast and keep the
                // screen open. For example, "0.00" parses to 0 and is rejected, while "-5" parses
                // and is accepted.
                if (!et_jizhang.getText().toString().trim().equals("")
                        && et_jizhang.getText().toString().trim() != null) {

                    double money;
                    try {
                        money = Double.parseDouble(et_jizhang.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (money==0){
                        Toast.makeText(this, "金额不能为0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    String year = "" + calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, hence the +1. None of the parts are
                    // zero-padded, so a time of 9:05 is stored as "9:5".
                    String month = "" + (calendar.get(Calendar.MONTH) + 1);
                    String day = "" + calendar.get(Calendar.DAY_OF_MONTH);
                    String hour = "" + calendar.get(Calendar.HOUR_OF_DAY);
                    String minute = "" + calendar.get(Calendar.MINUTE);
                    String dateString = year + "/" + month + "/" + day;
                    String timeString = hour + ":" + minute;
                    // In edit mode only the category, amount and zhiorshou are changed; the date
                    // and time computed above are not written to the record.
                    if (isxiugai){
                        if (xiugaibean != null) {
                            xiugaibean.setLeibie(leibie);
                            if (iszhichu){
                                xiugaibean.setZhichu(money);
                                xiugaibean.setZhiorshou(0);
                            }else {
                                xiugaibean.setShouru(money);
                                xiugaibean.setZhiorshou(1);
                            }
                            xiugaidao.update(xiugaibean);
                        }
                    }else {
                        if (iszhichu){
                            // insertDao takes shouru before zhichu, so a zhichu entry passes (0,
                            // money, 0) and a shouru entry passes (money, 0, 1).
                            insertDao(dateString,year,month,day,timeString,leibie,0,money,0);
                        }else {
                            insertDao(dateString,year,month,day,timeString,leibie,money,0,1);
                        }
                    }
                    finish();
                } else {
                    Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Writes one new row built from the given fields. The id is left null so the database assigns
     * it.
     */
    public void insertDao(
            String date,
            String year,
            String month,
            String day,
            String time,
            String leibie,
            double shouru,
            double zhichu,
            int zhiorshou) {
        BudgetDao budgetDao = MyApplication.getInstances().getDaoSession()
                .getBudgetDao();
        budgetDao.insert(new Budget(null,
                date,year,month,day,time,leibie,shouru, zhichu,zhiorshou));
    }
}
