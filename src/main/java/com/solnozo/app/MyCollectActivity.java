/*
 * Lists the user's favourite courses one page at a time, with pull-to-refresh, load-more and
 * deletion. initData posts a signed request for currentPage and appends the returned courses to
 * course_list, which the adapter reads directly. onRefresh and deleCollect reset currentPage to 1
 * and clear the list before calling initData, while onLoadMore advances the page first. Each row
 * is a sliding item whose side menu, and a long-press popup, let the user view the course or
 * delete the favourite. The edit button toggles sign, which the adapter reads to show or hide each
 * row's select image.
 */
package com.solnozo.app;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.IToast;
import com.solnozo.utils.PopupList;
import com.solnozo.utils.SignUtil;
import com.solnozo.utils.TListView;
import com.solnozo.utils.TSlidLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyCollectActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.all_select)
    TextView allSelect;
    @BindView(R.id.delect)
    TextView delect;
    @BindView(R.id.course_listview)
    TListView courseListView;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number sent by the next initData call. It is shared by refresh, load-more and
     * delete, and it is stepped back after a failed request.
     */
    private int currentPage = 1;
    /**
     * The adapter wraps course_list itself, so changes to the list appear after
     * notifyDataSetChanged.
     */
    private MyCollectAdapter courseListAdapter;
    private List<EntityPublic> course_list;
    private List<EntityPublic> book_list;
    /**
     * Popup entries by index: onPopupListClick treats index 0 as "look" and index 1 as "delete",
     * so the order of the adds in initComponent must stay the same.
     */
    private List<String> popupMenuItemList = new ArrayList<String>();
    /**
     * Raw screen coordinates of the last touch on a row's content. Each row's touch listener
     * writes them, and the long-press popup uses them for its position.
     */
    private float mRawX;
    private float mRawY;


    @Override
    protected int initContentView() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initComponent() {
        try {
            backLayout.setVisibility(View.VISIBLE);
            titleText.setText("我的收藏");
            course_list = new ArrayList<EntityPublic>();
            book_list = new ArrayList<EntityPublic>();
            courseListAdapter = new MyCollectAdapter(course_list, this);
            courseListView.setAdapter(courseListAdapter);
            // nullText is shown in place of the list whenever the adapter has no rows.
            courseListView.setEmptyView(nullText);
            popupMenuItemList.add(getString(R.string.look));
            popupMenuItemList.add(getString(R.string.delect));

        } catch (Exception e) {
        }
    }


    @Override
    protected void initData() {
        try {
            // Each callback branch closes this loading indicator again.
            showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            // The request carries what addSign puts into an empty map, and the page.
            Map map = SignUtil.getInstance().addSign(params);
            // Only the page number is added beside the signing parameters.
            map.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post().params(map).url(Address.COLLECT).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Both finish calls stop whichever indicator, refresh or load-more, started
                    // this request.
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A failed page above 1 is stepped back, so the next load-more asks for it
                    // again. For example, if page 3 fails, currentPage returns to 2 and the next
                    // load-more requests page 3 again.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            cancelLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            PageEntity pageEntity = response.getEntity().getPage();
                            // Load-more is turned off once the requested page reaches the server's
                            // total page count. With a total of 3, pages 1 and 2 leave it on and
                            // page 3 turns it off; a total of 0 turns it off on page 1.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // Results are appended, not replaced, so callers that want a fresh
                            // list must clear course_list first.
                            if (response.getEntity().getFavouriteCourses() != null) {
                                course_list.addAll(response.getEntity().getFavouriteCourses());
                            }
                            courseListAdapter.notifyDataSetChanged();
                        } else {
                            cancelLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // A response flagged as unsuccessful leaves course_list as it was.
                            courseListView.setEmptyView(nullText);
                        }
                    } catch (Exception e) {
                    }

                }
            });


        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        // The activity passes itself, so onRefresh, onLoadMore and onItemClick below receive these
        // events.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        courseListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        try {
            // Only clicks from the course list are handled, and position indexes course_list
            // directly.
            switch (parent.getId()) {
                case R.id.course_listview:
                    Intent intent = new Intent();
                    intent.putExtra("courseId", course_list.get(position).getCourseId());
                    intent.setClass(this, CourseDetailsActivity.class);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2000 ms, the list restarts from page 1 and is emptied before reloading, so a
        // refresh replaces the rows instead of appending to them.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                course_list.clear();
                // The adapter is notified before the request, so stale rows are not shown while it
                // runs.
                courseListAdapter.notifyDataSetChanged();
                initData();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advances the page after 2000 ms; if that page fails, onError steps it back.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                initData();
            }
        }, 2000);
    }

    int sign = 0; // 0代表取消选择 ，1代表的点击了编辑

    @OnClick({R.id.back_layout, R.id.all_select, R.id.delect, R.id.edit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.all_select:
                finish();
                break;
            case R.id.delect:
                finish();
                break;
            case R.id.edit:
                // Toggles between normal and edit mode. notifyDataSetChanged redraws the rows so
                // that getView applies the new sign to each row's select image.
                if (sign == 0) {
                    linear.setVisibility(View.VISIBLE);
                    edit.setText("取消");
                    sign = 1;
                    courseListAdapter.notifyDataSetChanged();

                } else if (sign == 1) {
                    linear.setVisibility(View.GONE);
                    edit.setText("编辑");
                    sign = 0;
                    courseListAdapter.notifyDataSetChanged();
                }

                break;
        }
    }


    /**
     * Removes one favourite by course id on the server, then reloads the list from page 1.
     */
    public void deleCollect(int courseId) {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map map = SignUtil.getInstance().addSign(params);
            map.put("courseId", String.valueOf(courseId));
            OkHttpUtils.post().params(map).url(Address.DELECT_COLLECT).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Only a failed request shows this fixed failure toast.
                    IToast.makeText(MyCollectActivity.this, "删除失败");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // The reload starts from page 1 with an empty list, so rows after the
                        // removed course are not repeated.
                        currentPage = 1;
                        course_list.clear();
                        courseListAdapter.notifyDataSetChanged();
                        initData();
                        IToast.makeText(MyCollectActivity.this, response.getMessage());
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Adapter over the list that the activity fills. Positions are list indexes, and each item id
     * equals its position.
     */
    public class MyCollectAdapter extends BaseAdapter {
        Context context;

        public MyCollectAdapter(List<EntityPublic> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        private List<EntityPublic> mList;

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            try {
                View content;
                View menu;
                final HolderView holder;
                if (convertView == null) {
                    holder = new HolderView();
                    convertView = View.inflate(MyCollectActivity.this, R.layout.slidmenuitem, null);
                    holder.tsl = (TSlidLayout) convertView.findViewById(R.id.tsl);
                    content = View.inflate(MyCollectActivity.this, R.layout.item_collect_course, null);
                    menu = View.inflate(MyCollectActivity.this, R.layout.slidmenuright, null);
                    holder.content = content;
                    holder.menu = menu;
                    // The content and menu views are handed to the sliding layout, which shows the
                    // menu beside the content.
                    holder.tsl.addItemAndMenu(content, menu);
                    holder.select = (ImageView) convertView.findViewById(R.id.select);
                    convertView.setTag(holder);
                } else {
                    holder = (HolderView) convertView.getTag();
                }
                // pos is updated on every bind because a recycled row may now show a different
                // position.
                holder.tsl.pos = pos;
                final EntityPublic entity = this.mList.get(pos);
                ImageView course_image = (ImageView) holder.content.findViewById(R.id.course_image);
                // The entity's logo path is appended to the IMAGE_NET base before loading.
                GlideUtil.loadImage(context, Address.IMAGE_NET + entity.getLogo(), course_image);
                TextView course_name = (TextView) holder.content.findViewById(R.id.course_name);
                course_name.setText(entity.getName());
                TextView collect_time = (TextView) holder.content.findViewById(R.id.collect_time);
                collect_time.setText(entity.getAddTime());

                // Listeners are set again on every bind so they act on the entity shown now, not
                // the one a recycled row held before.
                holder.menu.findViewById(R.id.menu_delete).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleCollect(entity.getCourseId());
                                // Any open slide menus are hidden once the delete request has been
                                // sent.
                                courseListView.hideAllMenuView();
                            }
                        });
                holder.menu.findViewById(R.id.menu_look).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.putExtra("courseId", entity.getCourseId());
                                intent.setClass(MyCollectActivity.this, CourseDetailsActivity.class);
                                startActivity(intent);
                            }
                        });

                // Returning true consumes the long press. The popup opens at the coordinates last
                // recorded by the touch listener below.
                holder.content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View view) {
                        PopupList popupListWindow = new PopupList(view.getContext());
                        popupListWindow.showPopupListWindow(view, pos, mRawX, mRawY, popupMenuItemList,
                                new PopupList.PopupListListener() {
                                    @Override
                                    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                                        // Always allows the popup to open.
                                        return true;
                                    }

                                    @Override
                                    public void onPopupListClick(View contextView, int contextPosition, int position) {
                                        // The index follows the order of popupMenuItemList: 0
                                        // opens the course and 1 deletes the favourite.
                                        if (position == 0) {
                                            Intent intent = new Intent();
                                            intent.putExtra("courseId", entity.getCourseId());
                                            intent.setClass(MyCollectActivity.this, CourseDetailsActivity.class);
                                            startActivity(intent);
                                        } else if (position == 1) {
                                            deleCollect(entity.getCourseId());
                                        }
                                    }
                                });
                        return true;
                    }
                });
                holder.content.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // 触屏的位置
                        mRawX = motionEvent.getRawX();
                        mRawY = motionEvent.getRawY();
                        // Returning false lets the event continue, so the long-click listener
                        // still fires.
                        return false;
                    }
                });
                // Both branches set the visibility, so a recycled row never keeps the other mode's
                // state.
                if (sign == 0) {
                    ImageView select = (ImageView) holder.select.findViewById(R.id.select);
                    select.setVisibility(View.GONE);
                } else {
                    ImageView select = (ImageView) holder.select.findViewById(R.id.select);
                    select.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }

            return convertView;
        }

        /**
         * Stored as the row's tag. select is found in the shell layout, and content and menu are
         * the two inflated parts.
         */
        class HolderView {
            public TSlidLayout tsl;
            public View menu;
            public View content;
            public ImageView select;
        }
    }

}
