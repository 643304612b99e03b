/*
 * Shows the user's points screen: a seven-day strip for the current week with today's column
 * marked, the current score, the consecutive sign-in count, a ranking list and a sign-in button.
 * initData fills the week strip locally, then getList posts a signed request. On success it fills
 * the score texts, appends the returned ranking to the list shared with IntegerRankAdapter and
 * records whether today is already signed. Tapping the sign button calls sign only while isSign is
 * 0; a successful sign-in clears the list and calls getList again, which reloads score, count and
 * ranking. The other bound views open related screens or finish.
 */
package com.solnozo.app;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.IntegerRankAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.DividerItemDecoration;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyIntegeActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.now_integral1)
    TextView nowIntegral1;
    @BindView(R.id.now_integral2)
    TextView nowIntegral2;


    @BindView(R.id.integer_ruler)
    TextView integerRuler;
    @BindView(R.id.jifenmingxi)
    LinearLayout jifenmingxi;
    @BindView(R.id.jifenlipin)
    ImageView jifenlipin;
    @BindView(R.id.jifenpaihang)
    TextView jifenpaihang;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.title_text)
    TextView titleText;

    private IntegerRankAdapter adapter;
    /**
     * Backing list handed to IntegerRankAdapter; getList appends to it and sign clears it, each
     * followed by notifyDataSetChanged, so it must stay the same object once the adapter holds it.
     */
    private List<EntityPublic> list=new ArrayList<>();
    @BindView(R.id.month1)
    TextView month1;
    @BindView(R.id.day1)
    TextView day1;
    @BindView(R.id.month2)
    TextView month2;
    @BindView(R.id.day2)
    TextView day2;
    @BindView(R.id.month3)
    TextView month3;
    @BindView(R.id.day3)
    TextView day3;
    @BindView(R.id.month4)
    TextView month4;
    @BindView(R.id.day4)
    TextView day4;
    @BindView(R.id.month5)
    TextView month5;
    @BindView(R.id.day5)
    TextView day5;
    @BindView(R.id.month6)
    TextView month6;
    @BindView(R.id.day6)
    TextView day6;
    @BindView(R.id.month7)
    TextView month7;
    @BindView(R.id.day7)
    TextView day7;
    @BindView(R.id.sign)
    ImageView sign;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.linear4)
    LinearLayout linear4;
    @BindView(R.id.linear5)
    LinearLayout linear5;
    @BindView(R.id.linear6)
    LinearLayout linear6;
    @BindView(R.id.linear7)
    LinearLayout linear7;
    /**
     * Mirrors getIsSignIn from the last successful getList response; 0 means not yet signed today,
     * which onViewClicked requires before it calls sign.
     */
    private int isSign=0;

    @Override
    protected void initComponent() {

        // Replaces the instance made by the field initializer before the adapter is built, so
        // adapter and field share this one list; getList's callback uses the adapter, so this
        // setup must have run before that response arrives.
        list=new ArrayList<EntityPublic>();

        adapter = new IntegerRankAdapter(list, this);

        LinearLayoutManager msgLinearLayoutManager = new LinearLayoutManager(this);
        msgLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(msgLinearLayoutManager);
        recycler.setNestedScrollingEnabled(false);
        recycler.addItemDecoration(new DividerItemDecoration(this, 1,
                R.drawable.group_divider, 0));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Columns 1 to 7 are the days of the current week counted from the default calendar's
        // first day of the week, so which weekday is column 1 depends on the device locale; each
        // column shows a month abbreviation and a two-digit day.
        month1.setText(getMonth(0));
        month2.setText(getMonth(1));
        month3.setText(getMonth(2));
        month4.setText(getMonth(3));
        month5.setText(getMonth(4));
        month6.setText(getMonth(5));
        month7.setText(getMonth(6));
        day1.setText(getDay(0));
        day2.setText(getDay(1));
        day3.setText(getDay(2));
        day4.setText(getDay(3));
        day5.setText(getDay(4));
        day6.setText(getDay(5));
        day7.setText(getDay(6));
        // Today's day of month is padded with %02d so it compares equal to getDay's two-digit
        // text, e.g. the 5th becomes 05.
        Time t=new Time();
        t.setToNow(); // 取得系统时间。
        int date = t.monthDay;
        // Only day numbers are compared; seven consecutive days never repeat a day number, so at
        // most one branch matches. Example: if the columns show 03 to 09, today 05 equals
        // getDay(2) and linear3 loses its background.
        if(getDay(0).equals(String.format("%02d", date))){
            linear1.setBackground(null);
        }
        else if(getDay(1).equals(String.format("%02d", date))){
            linear2.setBackground(null);
        }
        else if(getDay(2).equals(String.format("%02d", date))){
            linear3.setBackground(null);
        }
        else if(getDay(3).equals(String.format("%02d", date))){
            linear4.setBackground(null);
        }
        else if(getDay(4).equals(String.format("%02d", date))){
            linear5.setBackground(null);
        }
        else if(getDay(5).equals(String.format("%02d", date))){
            linear6.setBackground(null);
        }else if(getDay(6).equals(String.format("%02d", date))) {
            linear7.setBackground(null);
        }
        // The loading indicator is dismissed in getList's onResponse or onError.
        showLoading(this);
        getList();
    }


    /**
     * 获取本周第i天所在月份的英文缩写
     */
    private static String getMonth(int i) {
        SimpleDateFormat simpleFormate = new SimpleDateFormat("MM");// 格式化对象
        Calendar calendar = Calendar.getInstance();// 日历对象
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek()+i);// 设置为本周第i天
        String month = simpleFormate.format(calendar.getTime());
        // The two-digit month becomes a three-letter English abbreviation, e.g. 03 becomes Mar;
        // any text outside 01 to 12 is returned unchanged.
        if(month.equals("01")){
            month="Jan";
        }else  if(month.equals("02")){
            month="Feb";
        }else  if(month.equals("03")){
            month="Mar";
        }else  if(month.equals("04")){
            month="Apr";
        }else  if(month.equals("05")){
            month="May";
        }else  if(month.equals("06")){
            month="Jun";
        }else  if(month.equals("07")){
            month="Jul";
        }else  if(month.equals("08")){
            month="Aug";
        }else  if(month.equals("09")){
            month="Sep";
        }else  if(month.equals("10")){
            month="Oct";
        }else  if(month.equals("11")){
            month="Nov";
        }else  if(month.equals("12")){
            month="Dec";
        }
        return month;
    }

    /**
     * Uses the same week position as getMonth, so getDay(i) and getMonth(i) describe the same
     * date; the dd pattern gives two digits, e.g. 07, which initData relies on when matching
     * today.
     */
    private static String getDay(int i) {
        SimpleDateFormat simpleFormate = new SimpleDateFormat("dd");// 格式化对象
        Calendar calendar = Calendar.getInstance();// 日历对象
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek()+i);// 设置为本周第i天
        return simpleFormate.format(calendar.getTime());
    }

    /**
     * 积分列表
     */
    private void getList() {
        try {
            // The empty map is passed through SignUtil.addSign and the page number is put into the
            // map it returns; only page 1 of the ranking is requested.
            HashMap<String, String> map = new HashMap<>();
            Map params = SignUtil.getInstance().addSign(map);
            params.put("page.currentPage", String.valueOf(1));
            ILog.i(Address.INTEGER_RANK + "?" + params + "---------------积分排行");
            OkHttpUtils.post().params(params).url(Address.INTEGER_RANK).build().execute(new PublicEntityCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    IToast.makeText(MyIntegeActivity.this, "网络连接失败，请稍后重试");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    // Any exception while reading the response, such as from a missing entity, is
                    // caught and dropped, leaving the views as they were.
                    try {
                        cancelLoading();
                        if (response.isSuccess()){
                            day.setText("当前积分 | 连续签到 "+response.getEntity().getContinuousCount()+" 天");
                            nowIntegral1.setText(""+response.getEntity().getMyIntegral().getCurrentScore());
                            nowIntegral2.setText(""+response.getEntity().getMyIntegral().getCurrentScore());
                            // An absent or empty ranking hides the list and shows the empty-state
                            // text instead.
                            if (response.getEntity().getIntegralRankList()==null|| response.getEntity().getIntegralRankList().size()==0){
                                recycler.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                            }else {
                                recycler.setVisibility(View.VISIBLE);
                                nullText.setVisibility(View.GONE);
                            }
                            // Rows are appended to what the list already holds, so a reload must
                            // clear the list first, as sign does; two calls without clearing would
                            // show each rank twice.
                            if (response.getEntity().getIntegralRankList()!=null){
                                list.addAll(response.getEntity().getIntegralRankList());
                            }
                            adapter.notifyDataSetChanged();
                            // The value from the response also picks the button image: 0 shows the
                            // sign-in image, anything else the already-signed image.
                            isSign=response.getEntity().getIsSignIn();
                            if(isSign==0){
                                sign.setImageResource(R.drawable.jifen_sign);
                            }else {
                                sign.setImageResource(R.drawable.today_sign);
                            }
                        }else {
                            IToast.makeText(MyIntegeActivity.this, response.getMessage());
                        }
                    }catch (Exception e){

                    }

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 今日签到
     */
    private void sign() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Sends only the signed base parameters, with no page number.
            Map params = SignUtil.getInstance().addSign(map);
            ILog.i(Address.INTEGRAL_SIGN + "?" + params + "---------------今日签到");
            OkHttpUtils.post().params(params).url(Address.INTEGRAL_SIGN).build().execute(new PublicEntityCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.makeText(MyIntegeActivity.this, "签到失败，请检查网络");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()){
                            // The list is cleared before getList runs again because getList
                            // appends; the button image switches to the signed image at once,
                            // while isSign changes only when that getList response arrives.
                            list.clear();
                            sign.setImageResource(R.drawable.today_sign);
                            getList();
                            IToast.makeText(MyIntegeActivity.this, response.getMessage());
                        }else {
                            IToast.makeText(MyIntegeActivity.this, response.getMessage());
                        }
                    }catch (Exception e){

                    }

                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {

    }


    @OnClick({R.id.back_layout,R.id.integer_ruler, R.id.jifenmingxi, R.id.jifenlipin, R.id.jifenpaihang,R.id.sign})
    public void onViewClicked(View view) {

        // One Intent is built up front and used by whichever branch starts an activity; the back
        // and sign branches leave it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.integer_ruler:
                intent.setClass(MyIntegeActivity.this, IntegerRulerActivity.class);
                startActivity(intent);
                break;
            case R.id.jifenmingxi:
                intent.setClass(MyIntegeActivity.this, IntegerMingXiActivity.class);
                startActivity(intent);
                break;
            case R.id.jifenlipin:
                intent.setClass(MyIntegeActivity.this, ShopActivity.class);
                startActivity(intent);
                break;
            case R.id.jifenpaihang:
                intent.setClass(MyIntegeActivity.this, IntegerRankActivity.class);
                startActivity(intent);
                break;
            case R.id.sign:
                // Sign-in is requested only while isSign is 0; otherwise a toast says today is
                // already signed.
                if(isSign==0){
                    sign();
                }else {
                    IToast.makeText(MyIntegeActivity.this, "今天已经签到过了，明天再来吧～");
                }
                break;

        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_my_intege;
    }
}
