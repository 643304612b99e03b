/*
 * Provides community search over groups and topics. On open it posts a signed request to
 * Address.SEARCH_DEFAULT and fills a default group list and a default topic list. When Enter is
 * pressed in the search field, it hides the linear1 panel, shows the linear2 panel, and fetches
 * the groups and topics that match the typed text. Four list views each draw from their own list
 * and adapter, and every click handler reads the tapped item's id from that same list. Search
 * results are paged by currentPage, and each response is appended to the result lists until a new
 * search or refresh clears them.
 */
package com.solnozo.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.community.bean.EntityCommunityTopic;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.SignUtil;
import com.solnozo.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CommunitySearchActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ed_group)
    EditText edGroup;
    @BindView(R.id.search_cancel)
    ImageView searchCancel;
    @BindView(R.id.list_view1)
    NoScrollListView listView1;
    @BindView(R.id.null_text1)
    TextView nullText1;
    @BindView(R.id.topic_search_record)
    TextView topicSearchRecord;
    @BindView(R.id.list_view2)
    NoScrollListView listView2;
    @BindView(R.id.null_text2)
    TextView nullText2;
    @BindView(R.id.group_search_record)
    TextView groupSearchRecord;
    @BindView(R.id.search_more_topic)
    LinearLayout searchMoreTopic;
    @BindView(R.id.search_more_group)
    LinearLayout searchMoreGroup;
    @BindView(R.id.list_view3)
    NoScrollListView listView3;
    @BindView(R.id.null_text3)
    TextView nullText3;
    @BindView(R.id.list_view4)
    NoScrollListView listView4;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    private String token;
    /**
     * Holds the trimmed text captured when Enter is pressed. search rejects it when empty.
     * getSearchResult sends it as name, and later refresh and load-more calls reuse the same
     * value.
     */
    private String searchContext;

    /**
     * search_group and search_topic hold the default lists fetched once in initData. The two
     * _result lists hold the paged search results.
     */
    private List<EntityPublic> search_group;
    private List<EntityCommunityTopic> search_topic;
    private List<EntityPublic> search_group_result;
    private List<EntityCommunityTopic> search_topic_result;
    private SearchTopicAdapter topicAdapter;
    private SearchTopicAdapter topicAdapter1;
    private SearchGroupAdapter groupAdapter;
    private SearchGroupAdapter groupAdapter1;

    /**
     * 当前页面
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_community_search;
    }

    @Override
    protected void initComponent() {
        search_group = new ArrayList<>();
        search_topic = new ArrayList<>();

        search_group_result = new ArrayList<>();
        search_topic_result = new ArrayList<>();

        topicAdapter = new SearchTopicAdapter(this, search_topic);
        topicAdapter1 = new SearchTopicAdapter(this, search_topic_result);
        groupAdapter = new SearchGroupAdapter(this, search_group);
        groupAdapter1 = new SearchGroupAdapter(this, search_group_result);
        // The views map to the lists as follows: listView1 shows default groups, listView2 default
        // topics, listView3 result groups and listView4 result topics.
        listView1.setAdapter(groupAdapter);
        listView2.setAdapter(topicAdapter);
        listView3.setAdapter(groupAdapter1);
        listView4.setAdapter(topicAdapter1);
    }

    @Override
    protected void initData() {
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        // This loading indicator is dismissed by both callbacks of getSearchGroupList, on success
        // and on error.
        showLoading(this);
        getSearchGroupList();
        edGroup.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果是回车
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The text is trimmed, so input made only of spaces counts as empty in search.
                    searchContext = edGroup.getText().toString().trim();
                    search();
                }
                // Returning false leaves the key event unconsumed, so its default handling still
                // runs after the search starts.
                return false;
            }
        });
    }

    private void search() {
        // Empty input only shows a toast and keeps the current panel. Otherwise the result panel
        // replaces the default one, old results are cleared and paging restarts at page 1 before
        // the request is sent.
        if (TextUtils.isEmpty(searchContext)) {
            Toast.makeText(CommunitySearchActivity.this, "输入框为空，请输入", Toast.LENGTH_SHORT).show();
        } else {
            linear1.setVisibility(View.GONE);
            linear2.setVisibility(View.VISIBLE);
            search_group_result.clear();
            search_topic_result.clear();
            currentPage = 1;
            showLoading(this);
            getSearchResult();
        }
    }

    @Override
    protected void addListener() {
        // Each handler opens a detail screen for the tapped item, taking the id from the list
        // behind that view's adapter. Groups go to GroupDetailActivity as groupId, and topics go
        // to TopicDetailAcivity as topicId.
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(CommunitySearchActivity.this, GroupDetailActivity.class);
                intent.putExtra("groupId", search_group.get(position).getId());
                startActivity(intent);
            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(CommunitySearchActivity.this, TopicDetailAcivity.class);
                intent.putExtra("topicId", search_topic.get(position).getId());
                startActivity(intent);
            }
        });
        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(CommunitySearchActivity.this, GroupDetailActivity.class);
                intent.putExtra("groupId", search_group_result.get(position).getId());
                startActivity(intent);
            }
        });
        listView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(CommunitySearchActivity.this, TopicDetailAcivity.class);
                intent.putExtra("topicId", search_topic_result.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.back, R.id.search_cancel, R.id.search_more_topic, R.id.search_more_group})
    public void onViewClicked(View view) {
        // A single Intent is created up front, and only the two "more" cases fill it in and start
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.search_cancel:
                // Clearing the field and swapping the panels back returns to the default lists.
                // The earlier results stay in their lists until the next search clears them.
                edGroup.setText("");
                linear1.setVisibility(View.VISIBLE);
                linear2.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.search_more_topic:
                intent.setClass(this, MoreTopicActivity.class);
                intent.putExtra("groupId", 0);
                startActivity(intent);

                break;
            case R.id.search_more_group:
                intent.setClass(this, MoreGroupActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取默认搜索主题列表和小组列表
     */
    private void getSearchGroupList() {
        try {
            Map<String, String> params = new HashMap<>();
            // As in getSearchResult, signing runs on an empty map and companyId is added
            // afterwards. This request sends neither name nor page.
            params = SignUtil.getInstance().addSign(params);
            params.put("companyId", String.valueOf(1));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.SEARCH_DEFAULT)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // A failure only dismisses the indicator; both default lists stay as
                            // they were and no empty view is set.
                            cancelLoading();

                        }

                        @Override
                        public void onResponse(PublicEntity response, int i) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    // The two lists are handled independently. A null topic list
                                    // gives listView2 the nullText2 empty view, and a null group
                                    // list gives listView1 nullText1, while the other list can
                                    // still be filled.
                                    if (response.getEntity().getTopicList() != null) {
                                        search_topic.addAll(response.getEntity().getTopicList());
                                        topicAdapter.notifyDataSetChanged();
                                    } else {
                                        listView2.setEmptyView(nullText2);
                                    }
                                    if (response.getEntity().getSnsList() != null) {
                                        search_group.addAll(response.getEntity().getSnsList());
                                        groupAdapter.notifyDataSetChanged();
                                    } else {
                                        listView1.setEmptyView(nullText1);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The counters report the sizes of the local lists
                                            // after appending. For example, 4 groups and 7 topics
                                            // produce counts of 4 and 7.
                                            groupSearchRecord.setText("共搜索到" + search_group.size() + "条记录");
                                            topicSearchRecord.setText("共搜索到" + search_topic.size() + "条记录");
                                        }
                                    });

                                } else {
                                    // An unsuccessful response sets the empty view of the group
                                    // list only; the topic list is left as it was.
                                    listView1.setEmptyView(nullText1);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * 按输入内容搜索小组和主题
     */
    private void getSearchResult() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            // The search text is sent as name, together with the same fixed companyId of 1 that
            // the default request uses.
            params.put("name", searchContext);
            params.put("companyId", String.valueOf(1));
            // currentPage is set back to 1 by search and onRefresh and advanced by onLoadMore.
            params.put("page.currentPage", String.valueOf(currentPage));

            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.SEARCH_DEFAULT)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // A failure only dismisses the loading indicator and leaves
                            // currentPage and both result lists unchanged.
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(PublicEntity response, int i) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    // Results are appended, so after a load-more the lists hold
                                    // every page fetched since the last search or refresh.
                                    if (response.getEntity().getTopicList() != null) {
                                        search_topic_result.addAll(response.getEntity().getTopicList());
                                        topicAdapter1.notifyDataSetChanged();
                                    }
                                    if (response.getEntity().getSnsList() != null) {
                                        search_group_result.addAll(response.getEntity().getSnsList());
                                        groupAdapter1.notifyDataSetChanged();
                                    }
                                    // nullText3 is shown only when both result lists are empty
                                    // after this page. For example, zero groups and two topics
                                    // hides it. An unsuccessful response leaves its visibility as
                                    // it was.
                                    nullText3.setVisibility(search_group_result.isEmpty() && search_topic_result.isEmpty() ? View.VISIBLE : View.GONE);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2000 ms both result lists are cleared, the page counter returns to 1, and the last
        // search text is requested again.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                search_group_result.clear();
                search_topic_result.clear();
                getSearchResult();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 2000 ms the next page is requested with the same search text. Following
                // page 1, for example, the request sends page.currentPage as 2.
                currentPage++;
                getSearchResult();
            }
        }, 2000);
    }
}
