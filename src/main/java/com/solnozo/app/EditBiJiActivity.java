/*
 * Shows one note, fetched from the server by the id passed in the starting intent, in a text field
 * that stays read-only until edit mode is switched on. The right-hand button toggles editState
 * between viewing and editing. Switching back to viewing sends the text to the server only if it
 * differs from content, the text last loaded or saved. BijiDetail fills both the field and content
 * once at start, and EditBiji updates content only when the server accepts the change.
 */
package com.solnozo.app;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class EditBiJiActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;

    /**
     * Read from the intent's "id" extra. Without that extra, the detail and update requests are
     * sent with id 0.
     */
    private int noteId = 0;
    /**
     * Text as last loaded from or saved to the server. Leaving edit mode sends an update only if
     * the field differs from this.
     */
    private String content = "";
    /**
     * Only 0 and 1 are used and it starts at 0, so the first right-button tap enters edit mode.
     */
    private int editState; //0,编辑；1，完成

    @Override
    protected int initContentView() {
        return R.layout.activity_edit_bi_ji;
    }

    @Override
    protected void initComponent() {
        titleText.setText("编辑笔记");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("编辑");
        noteId = getIntent().getIntExtra("id", 0);
        // With both flags off, the field cannot take focus, so it stays read-only until edit mode.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    @Override
    protected void initData() {
        BijiDetail();
    }

    @Override
    protected void addListener() {

    }

    private void BijiDetail() {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> sign = SignUtil.getInstance().addSign(params);
            sign.put("id", noteId + "");
            ILog.i(Address.BIJI_DETAIL + "?" + sign + "--------------- 笔记详情");
            OkHttpUtils.post()
                    .url(Address.BIJI_DETAIL)
                    .params(sign)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(EditBiJiActivity.this, "笔记加载失败");
                            // On a load failure the edit button is hidden, so the empty field can
                            // never be sent as an update.
                            rightLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    // content is set together with the field, so opening and
                                    // closing edit mode without typing sends nothing.
                                    content = entity.getEntity().getContent();
                                    editText.setText(entity.getEntity().getContent());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Sends the field's current text as the note content. The result, including a network error,
     * is shown only as a toast.
     */
    private void EditBiji() {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> sign = SignUtil.getInstance().addSign(params);
            sign.put("id", noteId + "");
            // Kept in a final local so a successful response records exactly the text that was
            // sent, even if the field has changed since.
            final String newContent = editText.getText().toString() + "";
            sign.put("content", newContent);
            ILog.i(Address.EDIT_BIJI + "?" + sign + "--------------- 编辑笔记");
            OkHttpUtils.post()
                    .url(Address.EDIT_BIJI)
                    .params(sign)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(EditBiJiActivity.this, "笔记修改失败");
                        }

                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    // content changes only on success. After a failure the field
                                    // still differs, so the next exit from edit mode sends the
                                    // text again.
                                    content = newContent;
                                    IToast.makeText(EditBiJiActivity.this, "笔记修改成功");
                                } else {
                                    IToast.makeText(EditBiJiActivity.this, "笔记修改失败");
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.back_layout, R.id.right_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_layout:
                if (editState == 0) {  //编辑
                    rightText.setText("完成");
                    editState = 1;
                    // Touch-mode focusability is enabled first and requestFocus comes last,
                    // because a view that cannot take focus ignores the request.
                    editText.setFocusableInTouchMode(true);
                    editText.setFocusable(true);
                    editText.requestFocus();
                } else if (editState == 1) {
                    rightText.setText("编辑");
                    editState = 0;
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    // Example: loaded "abc", edited to "abcd" and then back to "abc": nothing is
                    // sent. If the field is left as "abcd", that text is sent.
                    if (!editText.getText().toString().equals(content)) {
                        EditBiji();
                    }
                }
                break;
        }
    }
}
