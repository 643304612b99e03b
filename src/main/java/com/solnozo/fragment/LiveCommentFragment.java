/*
 * Lists the comments of one course and lets the logged-in user post new ones, with pull-to-refresh
 * and paged loading. initData reads the user id from shared preferences and the course from the
 * "entity" argument, then getCommentList fetches the current page and appends it. Sending from the
 * keyboard calls addComment; on success it clears the input, hides the keyboard and reloads from
 * page 1. Both requests add a seconds timestamp and an MD5 sign to SignUtil's entries. The list,
 * adapter and page counter are shared by the refresh, load-more and post-reload paths.
 */
package com.solnozo.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.CourseCommentAdapter;
import com.solnozo.app.R;
import com.solnozo.app.wxapi.MD5;
import com.solnozo.base.BaseFragment;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.solnozo.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LiveCommentFragment extends BaseFragment {
    @BindView(R.id.comment_list_view)
    NoScrollListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.comment_edit_text)
    EditText editText;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.collect_image)
    ImageView collectImage;
    @BindView(R.id.share_image)
    ImageView shareImage;
    @BindView(R.id.null_text)
    TextView nullText;

    /**
     * Owned here and shown directly by the adapter, so every clear or append is followed by
     * notifyDataSetChanged.
     */
    private List<EntityPublic> commentList = new ArrayList<>();
    private CourseCommentAdapter commentAdapter;
    /**
     * One-based page number sent as page.currentPage; rolled back by one when a load-more request
     * fails.
     */
    private int currentPage = 1;

    private EntityPublic entityPublic;
    // 登录用户ID
    private int userId;
    // 课程主键
    private int courseId;
    // 输入框管理器
    private InputMethodManager mInputMethodManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initComponent() {
        commentAdapter = new CourseCommentAdapter(getActivity(), commentList);
        listView.setAdapter(commentAdapter);
        // Kept only so addComment can hide the keyboard after a successful post.
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initData() {
        try {
            userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
            // If no arguments bundle was supplied, this call throws and the catch below ends
            // initData without loading anything.
            entityPublic = (EntityPublic) getArguments().getSerializable("entity");
            // Without a course, initData returns before setting the hint or making a request, so
            // the input keeps its layout defaults and the list stays empty.
            if (entityPublic == null) {
                return;
            }
            // Both getCommentList and addComment send this id, so it must be set before either
            // runs.
            courseId = entityPublic.getCourse().getId();

            editText.setHint("写评论...");
            editText.setEnabled(true);
            getCommentList();
        } catch (Exception e) {
        }
    }

    private void getCommentList() {
        try {
            Map<String, String> mMap = new HashMap<String, String>();
            Map<String, String> map = SignUtil.getInstance().addSign(mMap);
            // Whole seconds since the epoch; for example, 1500999 ms becomes "1500".
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            // Putting timestamp and sign after addSign replaces any entries under the same keys
            // that addSign may have added.
            map.put("timestamp", timeStamp);
            map.put("sign", MD5.getMD5(timeStamp + "YOUR_SIGN_SECRET"));
            map.put("courseId", String.valueOf(courseId));
            map.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post().params(map).url(Address.COURSE_ASSESS_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        // The refresh and load-more indicators are finished only in this success
                        // branch; an unsuccessful response shows a toast instead.
                        if (entity.isSuccess()) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            PageEntity pageEntity = entity.getEntity().getPage();
                            // With totalPageSize 4, pages 1 to 3 keep load-more on and page 4
                            // turns it off.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // MessageFormat formats the number with the default locale's grouping,
                            // so 1234 shows as "1,234" in an English locale.
                            commentNum.setText(MessageFormat.format("{0}", pageEntity.getTotalResultSize()));
                            // A null list makes nullText the ListView's empty view; a non-null
                            // list is appended even when it is empty.
                            if (entity.getEntity().getAssessList() == null) {
                                listView.setEmptyView(nullText);
                            } else {
                                commentList.addAll(entity.getEntity().getAssessList());
                                commentAdapter.notifyDataSetChanged();
                            }
                        } else {
                            IToast.makeText(getActivity(), entity.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 仅在 actionId == 4（IME_ACTION_SEND）时发表评论
                if (actionId == 4) {
                    try {
                        // true is returned whether or not the text was empty, marking the send
                        // action as handled; other actions return false and keep their default
                        // handling.
                        String editString = editText.getText().toString();
                        if (TextUtils.isEmpty(editString)) {
                            IToast.makeText(getActivity(), "请输入内容");
                        } else {
                            addComment(editString);
                        }
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Posts the text as a new comment for courseId by userId; on success it resets paging and
     * reloads, so the list and count include the new comment.
     */
    private void addComment(String content) {
        try {
            Map<String, String> mMap = new HashMap<String, String>();
            Map<String, String> map = SignUtil.getInstance().addSign(mMap);
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            map.put("timestamp", timeStamp);
            map.put("sign", MD5.getMD5(timeStamp + "YOUR_SIGN_SECRET"));
            map.put("userId", String.valueOf(userId));
            map.put("courseAssess.content", content);
            map.put("courseAssess.courseId", String.valueOf(courseId));
            OkHttpUtils.post().params(map).url(Address.COURSE_ASSESS_ADD).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {
                            editText.setText("");
                            // The keyboard is hidden only when the input method manager reports
                            // itself active.
                            if (mInputMethodManager.isActive()) {
                                mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            }
                            // The same reset as onRefresh, run without the delay, so the new
                            // comment shows as soon as page 1 returns.
                            currentPage = 1;
                            commentList.clear();
                            commentAdapter.notifyDataSetChanged();
                            getCommentList();
                            IToast.makeText(getActivity(), "评论发表成功");
                        } else {
                            IToast.makeText(getActivity(), entity.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure the typed text is left in the field, so it can be sent
                    // again.
                    IToast.makeText(getActivity(), "评论发表失败");
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // After 2000 ms the page resets to 1 and the list is cleared before page 1 is requested
        // again.
        this.refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                commentList.clear();
                commentAdapter.notifyDataSetChanged();
                getCommentList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page advances only when the delayed runnable runs; onError in getCommentList
                // undoes it if the request fails.
                currentPage++;
                getCommentList();
            }
        }, 2000);
    }

    @Override
    public void onStop() {
        super.onStop();
        editText.clearFocus();
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_live_comment;
    }
}
