/*
 * Pages through all groups using the shared list logic. It asks the default search URL with type
 * set to group and reads rows from getSnsList into a ListView. Failed answers are silent, and
 * tapping a row opens GroupDetailActivity for that row's group id.
 */
package com.solnozo.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.solnozo.app.R;
import com.solnozo.base.PagedListActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.utils.Address;

import java.util.List;
import java.util.Map;

/**
 * 更多小组：分页列出全部小组，点一行打开小组详情。
 */
public class MoreGroupActivity extends PagedListActivity<EntityPublic> {
    @BindView(R.id.list_view)
    ListView listView;

    private SearchGroupAdapter groupAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_more_group;
    }

    @Override
    protected String pageTitle() {
        return "更多小组";
    }

    @Override
    protected String listUrl() {
        return Address.SEARCH_DEFAULT;
    }

    @Override
    protected void addParams(Map<String, String> params) {
        // Added after signing and before the page number on every page request.
        params.put("type", "group");
    }

    @Override
    protected void initList() {
        // The adapter is given the base class's list, which page answers append to before
        // notifyDataSetChanged.
        groupAdapter = new SearchGroupAdapter(this, list);
        listView.setAdapter(groupAdapter);
    }

    @Override
    protected View listView() {
        return listView;
    }

    @Override
    protected void notifyListChanged() {
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    protected List<EntityPublic> readList(EntityPublic entity) {
        return entity.getSnsList();
    }

    /** 取不到时不提示。 */
    @Override
    protected void onListFailure(PublicEntity response) {
    }

    @Override
    protected void addListener() {
        // Keeps the base class's refresh and load-more listeners before adding the row listener.
        super.addListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MoreGroupActivity.this, GroupDetailActivity.class);
                intent.putExtra("groupId", list.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
