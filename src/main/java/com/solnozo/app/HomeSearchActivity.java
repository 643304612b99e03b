/*
 * Keeps a search history in the SQLite table "records", shows the ten newest entries as tags and
 * opens SearchResultActivity with the chosen text. A typed search is written into the table, the
 * tag list is reloaded from it, and then the result screen starts; tapping a tag starts the result
 * screen directly. onResume clears the input and reloads the tags each time the screen returns.
 * The db field is shared by all the database methods, and each one reopens it before use.
 */
package com.solnozo.app;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.utils.IToast;
import com.solnozo.utils.RecordSQLiteHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseActivity {


    @BindView(R.id.ed_group)
    EditText edGroup;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.clear_history)
    ImageView clearHistory;
    @BindView(R.id.layout_history)
    LinearLayout layoutHistory;
    @BindView(R.id.recycler)
    TagFlowLayout recycler;
    /**
     * Each database method reassigns db before using it; getRecordsList and addDate close it when
     * done, so no method can count on it still being open from an earlier call.
     */
    private RecordSQLiteHelper helper;
    private SQLiteDatabase db;
    /**
     * The same list backs the TagAdapter, so it is cleared and refilled in place and then
     * notifyDataChanged redraws the tags.
     */
    private List<String> list = new ArrayList<>();
    TagAdapter adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initComponent() {

        helper = new RecordSQLiteHelper(this);
        adapter = new TagAdapter(list) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) View.inflate(HomeSearchActivity.this, R.layout.flowlayout_textview, null);
                tv.setText(list.get(position));
                return tv;
            }
        };
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        edGroup.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acting only on ACTION_DOWN means one key press runs the search once, not again
                // on key up.
                if (i == 66 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(edGroup.getText().toString())) {
                        IToast.makeText(HomeSearchActivity.this, "输入框不能为空，请输入");
                    } else {
                        // The history gets the trimmed text, while the intent below carries the
                        // text exactly as typed.
                        addDate(edGroup.getText().toString().trim());
                        list.clear();
                        list.addAll(getRecordsList());
                        adapter.notifyDataChanged();
                        Intent intent = new Intent(HomeSearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("string", edGroup.getText().toString());
                        startActivity(intent);
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText's own handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the field and reloading here means that coming back from SearchResultActivity
        // shows an empty input and the latest history.
        edGroup.setText("");
        list.clear();
        list.addAll(getRecordsList());
        adapter.notifyDataChanged();
    }

    /* 判断是否有该关键字记录 */
    public boolean isHasRecord(String content) {
        boolean hasRecord = false;
        Cursor cursor = null;
        try {
            db = helper.getReadableDatabase();
            // Only the ten rows with the highest id are scanned, so a matching name in an older
            // row is not found.
            cursor = db.query("records", null, null, null, null,
                    null, "id desc", "10");
            while (cursor.moveToNext()) {
                if (content.equals(cursor.getString(cursor
                        .getColumnIndexOrThrow("name")))) {
                    hasRecord = true;
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hasRecord;
    }

    /**
     * 向表添加数据
     */
    private void addDate(String name) {
        // The check also leaves db opened by isHasRecord, which is the handle this delete uses;
        // the delete then the insert move a repeated term to the newest id instead of storing it
        // twice.
        if (isHasRecord(name)) {// 判断表中是否存在该记录信息
            // 删除表中指定的记录信息。
            db.delete("records", "name = ?",
                    new String[]{name});
        }
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{name});
        db.close();
    }

    /**
     * 删除表中的信息
     */
    private void deleteData() {
        db = helper.getWritableDatabase();
        // After the wipe, the reload below returns an empty list, so all tags disappear.
        db.execSQL("delete from records");// 删除表中所有记录信息。
        list.clear();
        list.addAll(getRecordsList());
        adapter.notifyDataChanged();
        db.close();
    }



    /**
     * Returns up to ten names, newest id first; the local list is a fresh copy, separate from the
     * adapter-backed field of the same name.
     */
    public List<String> getRecordsList() {
        List<String> list = new ArrayList<String>();
        db = helper.getReadableDatabase();
        Cursor cursor = db.query("records", null, null, null, null, null,
                "id desc", "10");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        cursor.close();
        db.close();
        return list;
    }

    @Override
    protected void addListener() {

        recycler.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag's text is put in the input with the cursor at its end, and the search
                // starts at once without adding to or reordering the history.
                edGroup.setText("");
                edGroup.setText(list.get(position));
                edGroup.setSelection(edGroup.length());
                Intent intent = new Intent(HomeSearchActivity.this, SearchResultActivity.class);
                intent.putExtra("string", edGroup.getText().toString());
                startActivity(intent);
                return false;
            }
        });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 2000);
    }


    @OnClick({R.id.search_cancel, R.id.clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.clear_history:
                deleteData();
                break;
        }
    }
}
