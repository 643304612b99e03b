/*
 * Shows the paged comment list for one course inside CourseDetailsActivity, and lets the user post
 * a comment and add or remove the course from their collection. initData reads the login token
 * from shared preferences, the course from the "entity" argument and the fav/play flags from the
 * host activity. It then sets up the input box and collect icon and loads page 1. Refresh,
 * load-more and a successful post each reset or advance currentPage and call getCommentList, which
 * appends results to commentList behind the adapter. The token, isFav and isPlay fields gate
 * posting and collecting, and the collect callbacks update isFav and the input box in place.
 */
package com.solnozo.course.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.CourseCommentAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.base.DemoApplication;
import com.solnozo.course.CourseDetailsActivity;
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

public class CourseCommentFragment extends BaseFragment {
    @BindView(R.id.comment_list_view)
    NoScrollListView listView;
    @BindView(R.id.comment_edit_text)
    EditText editText;
    @BindView(R.id.share_image)
    ImageView shareImage;
    @BindView(R.id.collect_image)
    ImageView collectImage;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EntityPublic entityPublic;
    /**
     * Shared with the adapter built in initComponent, so it is changed in place with clear and
     * addAll and never reassigned; a new list would leave the adapter showing the old one.
     */
    private List<EntityPublic> commentList = new ArrayList<>();
    private CourseCommentAdapter commentAdapter;
    /**
     * One-based page index sent as page.currentPage. It is reset to 1 on refresh, after a post and
     * in shuaxin, raised before each load-more, and stepped back when a request above page 1
     * fails.
     */
    private int currentPage = 1;
    private String token;
    private int courseId;
    private boolean isPlay;
    /**
     * Set from the host activity in initData and by the collect callbacks. isFav or isPlay enables
     * posting, but only isFav decides whether a collect click adds or removes.
     */
    private boolean isFav;
    private CourseDetailsActivity courseDetailsActivity;
    private InputMethodManager mInputMethodManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to CourseDetailsActivity; attaching it to any other host
        // throws ClassCastException here.
        courseDetailsActivity = (CourseDetailsActivity) context;
    }

    /**
     * Public re-entry point that reruns initData from page 1 on a cleared list, so the token and
     * the flags are read again.
     */
    public void shuaxin() {
        currentPage = 1;
        commentList.clear();
        initData();
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_comment;
    }

    @Override
    protected void initComponent() {
        // The adapter holds commentList itself, so later changes to the list only need
        // notifyDataSetChanged.
        commentAdapter = new CourseCommentAdapter(getActivity(), commentList);
        listView.setAdapter(commentAdapter);
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initData() {
        try {
            // An empty or missing token puts the input box in the logged-out state; the
            // course-flag branch further down runs after this and its hint and enabled state take
            // precedence.
            token = DemoApplication.getInstance().iSharedPreferences.getString("token");
            if (TextUtils.isEmpty(token)) {
                editText.setHint("未登录...");
                editText.setEnabled(false);
            } else if (isFav) {
                editText.setHint("写评论...");
                editText.setEnabled(true);
            } else {
                editText.setHint("请先添加课程");
                editText.setEnabled(false);
            }
            // Without a serialized "entity" argument the method stops here, so no comment request
            // is sent and courseId keeps its previous value.
            entityPublic = (EntityPublic) getArguments().getSerializable("entity");
            if (entityPublic == null) {
                return;
            }
            courseId = entityPublic.getCourse().getId();
            isFav = courseDetailsActivity.getIsFav();
            isPlay = courseDetailsActivity.isIsplay();
            // Posting is unlocked when the course is either collected or playable. Sending without
            // a token is still refused by the editor listener.
            if (isFav || isPlay) {
                editText.setHint("写评论...");
                editText.setEnabled(true);
            } else {
                editText.setHint("请先添加课程");
                editText.setEnabled(false);
            }
            if (isFav) {
                collectImage.setImageResource(R.drawable.course_collect_pre);
            } else {
                collectImage.setImageResource(R.drawable.course_collect_nor);
            }
            getCommentList();
        } catch (Exception e) {
        }
    }

    /**
     * 获取评论
     */
    private void getCommentList() {
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            // The signature is added to an empty map first, and courseId and the page number are
            // then put into the map that addSign returns.
            Map<String, String> params = SignUtil.getInstance().addSign(param);
            params.put("courseId", String.valueOf(courseId));
            params.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post().params(params).url(Address.COURSE_ASSESS_LIST).build().
                    execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    PageEntity pageEntity = response.getEntity().getPage();
                                    // Load-more is switched off once the current page reaches the
                                    // server's page count; with 3 pages, page 3 turns it off and
                                    // page 2 keeps it on.
                                    if (currentPage >= pageEntity.getTotalPageSize()) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                    // Shows the server's total comment count, not the number of
                                    // items loaded so far.
                                    commentNum.setText(MessageFormat.format("{0}", pageEntity.getTotalResultSize()));
                                    // A null list only sets the empty view; items already in
                                    // commentList stay and the adapter is not notified.
                                    if (response.getEntity().getAssessList() == null) {
                                        listView.setEmptyView(nullText);
                                    } else {
                                        // Results are appended, not swapped in, so any caller that
                                        // wants a fresh first page clears commentList before the
                                        // request.
                                        commentList.addAll(response.getEntity().getAssessList());
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    IToast.makeText(getActivity(), response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            try {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                // Undoes the increment made in onLoadMore so the same page is
                                // asked for next time; page 1 is never lowered.
                                if (currentPage > 1) {
                                    currentPage--;
                                }
                                IToast.makeText(getActivity(), "网络请求失败");
                            } catch (Exception ex) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        // The fragment itself is both listener, so the pull gestures land in onRefresh and
        // onLoadMore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is handled. It returns true even when a check
                // fails, so the action counts as handled; other actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    try {
                        if (TextUtils.isEmpty(token)) {
                            IToast.makeText(getActivity(), "请先登录");
                            return true;
                        }
                        // Same rule as the enabled state in initData: the course must be collected
                        // or playable.
                        if (!isFav && !isPlay) {
                            IToast.makeText(getActivity(), "请先添加课程");
                            return true;
                        }
                        String content = editText.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            IToast.makeText(getActivity(), "请输入内容");
                            return true;
                        }
                        addComment(content);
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
     * 添加评论
     */
    private void addComment(String content) {
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            Map<String, String> params = SignUtil.getInstance().addSign(param);
            params.put("courseAssess.content", content);
            params.put("courseAssess.courseId", String.valueOf(courseId));
            OkHttpUtils.post().params(params).url(Address.COURSE_ASSESS_ADD).build().
                    execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    // On success the box is emptied and the keyboard hidden, then
                                    // the list is reloaded from page 1 so the new comment shows in
                                    // the server's order.
                                    editText.setText("");
                                    if (mInputMethodManager.isActive()) {
                                        mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    }
                                    currentPage = 1;
                                    commentList.clear();
                                    commentAdapter.notifyDataSetChanged();
                                    getCommentList();
                                    IToast.makeText(getActivity(), "评论发表成功");
                                } else {
                                    IToast.makeText(getActivity(), response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            try {
                                IToast.makeText(getActivity(), "评论发表失败");
                            } catch (Exception ex) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.collect_image)
    public void collect(View view) {
        // Login is checked before anything else. The current isFav picks remove or add, and the
        // flag only changes in the success callbacks, so a failed request leaves the icon as it
        // was.
        if (view.getId() == R.id.collect_image) {
            if (TextUtils.isEmpty(token)) {
                IToast.makeText(getActivity(), "请先登录");
                return;
            }
            if (isFav) {
                delCollect();
            } else {
                addCollect();
            }
        }
    }

    @OnClick(R.id.share_image)
    public void onViewClicked() {
    }

    /**
     * 添加收藏
     */
    private void addCollect() {
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            Map<String, String> params = SignUtil.getInstance().addSign(param);
            params.put("courseId", String.valueOf(courseId));
            OkHttpUtils.post().params(params).url(Address.COLLECTION_ADD).build().
                    execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    IToast.makeText(getActivity(), "成功添加到我的公开课");
                                    // Collecting also unlocks posting, so the input box is enabled
                                    // here directly instead of re-reading the activity flags.
                                    isFav = true;
                                    collectImage.setImageResource(R.drawable.course_collect_pre);
                                    editText.setHint("写评论...");
                                    editText.setEnabled(true);
                                } else {
                                    IToast.makeText(getActivity(), response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            try {
                                IToast.makeText(getActivity(), "网络请求失败");
                            } catch (Exception ex) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 取消收藏
     */
    private void delCollect() {
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            Map<String, String> params = SignUtil.getInstance().addSign(param);
            params.put("courseId", String.valueOf(courseId));
            OkHttpUtils.post().params(params).url(Address.COLLECTION_DEL).build().
                    execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    isFav = false;
                                    collectImage.setImageResource(R.drawable.course_collect_nor);
                                    // If the course is playable, posting stays enabled after it
                                    // leaves the collection.
                                    if (!isPlay) {
                                        editText.setHint("请先添加课程");
                                        editText.setEnabled(false);
                                    }
                                } else {
                                    IToast.makeText(getActivity(), response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reload runs after 2000 ms on the layout's handler. The page reset and list clear
        // happen inside the Runnable, so the old items stay visible until then.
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
                // The page is raised before the request; onError in getCommentList lowers it again
                // if the request fails.
                currentPage++;
                getCommentList();
            }
        }, 2000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops focus from the comment box when the fragment stops.
        editText.clearFocus();
    }
}
