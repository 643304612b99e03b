/*
 * Shows a paged list of notes from the server, with pull-to-refresh, load-more and delete. getList
 * posts a signed request for currentPage and appends the returned notes to recordList, which is
 * given to the adapter. Refresh and a successful delete both clear the list and reset currentPage
 * to 1 before calling getList again, while load-more increments the page first. Delete goes
 * through DeletDialog, which keeps a single dialog and reads the target id from deleteId when the
 * user confirms. The network callbacks update the list, the empty-state text and whether load-more
 * is enabled.
 */
package com.solnozo.app;

import android.app.Dialog;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.MineBiJiAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.DividerItemDecoration;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.ScreenUtil;
import com.solnozo.utils.SignUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CourseBiJiActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String token;
    private MineBiJiAdapter mineBiJiAdapter;
    /**
     * getList appends to this list, while refresh and delete clear it. The same list is handed to
     * the adapter when the adapter is constructed.
     */
    private List<EntityPublic> recordList = new ArrayList<>();
    /**
     * The 1-based page that getList requests. Load-more raises it, refresh and delete reset it to
     * 1, and a failed request above page 1 lowers it by one.
     */
    private int currentPage = 1;
    /**
     * Created on the first DeletDialog call and reused on later calls.
     */
    private Dialog dialog;
    // note that the reused dialog deletes on confirm
    private int deleteId;

    @Override
    protected int initContentView() {
        return R.layout.activity_course_bi_ji;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.course_biji);
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        mineBiJiAdapter = new MineBiJiAdapter(recordList, CourseBiJiActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CourseBiJiActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new DividerItemDecoration(CourseBiJiActivity.this, 1,
                R.drawable.group_divider, 0));
        //设置适配器
        recyclerview.setAdapter(mineBiJiAdapter);
    }

    @Override
    protected void initData() {
        // The first load starts at page 1 with an empty list.
        getList();
    }

    /**
     * Appends page currentPage to recordList; callers clear the list first when starting over.
     * Every response finishes the refresh and load-more indicators, and onError also steps a
     * load-more page back.
     */
    private void getList() {
        try {
            showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> sign = SignUtil.getInstance().addSign(params);
            // The page number is put into the map only after addSign has processed the empty
            // params.
            sign.put("page.currentPage", currentPage + "");
            ILog.i(Address.BIJI_LIST + "?" + sign + "--------------- 我的笔记列表");
            OkHttpUtils.post()
                    .url(Address.BIJI_LIST)
                    .params(sign)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Undoes the increment made by onLoadMore. A failed load of page 3
                            // sets currentPage back to 2, so the next load-more asks for page 3
                            // again; a failed first page stays at 1.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                        }

                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                cancelLoading();
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                // When isSuccess is false only the indicators are finished; the
                                // list, the page and the load-more setting stay as they were.
                                if (entity.isSuccess()) {
                                    PageEntity page = entity.getEntity().getPage();
                                    // Load-more stays on only while pages remain. With 4 pages in
                                    // total, page 4 turns it off and pages 1 to 3 turn it on.
                                    if (currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                    // A missing or empty note list for the requested page hides
                                    // the RecyclerView and shows the empty text. Otherwise the
                                    // page is appended and the adapter is told to redraw.
                                    if (entity.getEntity().getCourseNoteList() == null || entity.getEntity().getCourseNoteList().size() == 0) {
                                        recyclerview.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                    } else {
                                        recyclerview.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);
                                        recordList.addAll(entity.getEntity().getCourseNoteList());
                                        mineBiJiAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * On success it clears the list and reloads from page 1, so the list matches the server. On
     * failure only a toast is shown.
     */
    private void DeleteBiji(final int id) {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> sign = SignUtil.getInstance().addSign(params);
            sign.put("id", id + "");
            ILog.i(Address.NOTE_DELECT + "?" + sign + "--------------- 删除笔记");
            OkHttpUtils.post()
                    .url(Address.NOTE_DELECT)
                    .params(sign)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(CourseBiJiActivity.this, "笔记删除失败");
                        }

                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    IToast.makeText(CourseBiJiActivity.this, "笔记删除成功");
                                    recordList.clear();
                                    currentPage = 1;
                                    getList();
                                } else {
                                    IToast.makeText(CourseBiJiActivity.this, "笔记删除失败");
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    public void DeletDialog(final int id) {
        // Stored before the null check because the reused dialog's confirm handler reads deleteId
        // at click time, not the id from the call that built the dialog.
        deleteId = id;
        if (dialog == null) {
            dialog = new Dialog(this, R.style.custom_dialog);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The dialog window is widened to the screen width reported by ScreenUtil and centred.
            params.width = ScreenUtil.getInstance(CourseBiJiActivity.this).getScreenWidth();
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setContentView(R.layout.dialog_show);
            TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
            TextView dialog_confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
            TextView dialog_cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
            dialog_title.setText("是否删除该条笔记？");
            dialog_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons wait 1000 ms before dismissing, so the dialog stays on screen
                    // for a second. On confirm, the delete request starts only after the dismiss.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            DeleteBiji(deleteId);
                        }
                    }, 1000);
                }
            });
            dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                }
            });
        }
        // Tapping outside the dialog dismisses it at once, with no one-second delay and no delete.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void addListener() {
        // The activity itself receives refresh and load-more events, which onRefresh and
        // onLoadMore below handle.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        mineBiJiAdapter.setListener(new MineBiJiAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(int position) {
                // The int reported by the adapter is passed through unchanged and becomes the id
                // that DeleteBiji sends.
                DeletDialog(position);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2000 ms delay the list is cleared and page 1 is reloaded. getList's callbacks
        // then finish the refresh indicator.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                recordList.clear();
                currentPage = 1;
                getList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Waits the same 2000 ms as refresh before requesting the next page.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request is made, and getList decreases it
                // again if the request fails.
                currentPage++;
                getList();
            }
        }, 2000);
    }

    /**
     * The view binding calls this when back_layout is clicked.
     */
    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
