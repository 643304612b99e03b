/*
 * Builds a tabbed news screen once the category list comes back from the server. initData calls
 * getTypes, which posts a signed request to Address.INFOR_TYPE. On success, showTabs creates a
 * fixed first page and then one page and one title per category. The pager gets its adapter before
 * the MagicIndicator is bound to it, and back closes the screen.
 */
package com.solnozo.app;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.adapter.TabCommonNavigatorAdapter;
import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicListEntity;
import com.solnozo.entity.PublicListEntityCallback;
import com.solnozo.fragment.AdviceFragment;
import com.solnozo.fragment.InformationChildFragment;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 资讯：首页“更多资讯”打开。第一页“全部”（AdviceFragment，subjectId 0），
 * 其后每个资讯分类（Address.INFOR_TYPE）一页 InformationChildFragment。
 */
public class InformationActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView titleText;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    /**
     * These two lists run in parallel: entry i of fragmentList is the page labelled by entry i of
     * tabTitle. Both start empty and are only appended to, in step, by showTabs.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabTitle = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_information;
    }

    @Override
    protected void initComponent() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        titleText.setText("资讯");
    }

    @Override
    protected void initData() {
        getTypes();
    }

    /**
     * 资讯分类
     */
    private void getTypes() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // The request body is just the map that addSign returns for an empty parameter map.
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            ILog.i(Address.INFOR_TYPE + "?" + map + "--------------- 资讯分类");
            OkHttpUtils.post().params(map).url(Address.INFOR_TYPE).build().execute(new PublicListEntityCallback() {
                @Override
                public void onResponse(PublicListEntity response, int id) {
                    try {
                        // On success the category list drives the tabs. If the server reports a
                        // failure, its message is toasted, no pager is built and the screen stays
                        // without pages.
                        if (response.isSuccess()) {
                            showTabs(response.getEntity());
                        } else {
                            IToast.makeText(InformationActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.makeText(InformationActivity.this, "资讯分类加载失败，请检查网络");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * With N categories this produces N + 1 pages. Index 0 is the all page with type 0, and
     * category k lands at index k + 1, with its subjectId as type and its subjectName as title.
     * For example, categories A and B give the titles 全部, A, B.
     */
    private void showTabs(List<EntityPublic> types) {
        AdviceFragment all = new AdviceFragment();
        all.setType(0);
        fragmentList.add(all);
        tabTitle.add("全部");
        for (EntityPublic type : types) {
            InformationChildFragment fragment = new InformationChildFragment();
            fragment.setType(type.getSubjectId());
            fragmentList.add(fragment);
            tabTitle.add(type.getSubjectName());
        }
        // The pager already holds every page before the navigator is built and bound to it.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Sets where across the tab bar the selected tab is scrolled to, here at a quarter of its
        // width.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, tabTitle, viewPager));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
