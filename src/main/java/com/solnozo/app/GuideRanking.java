/*
 * Shows the signed-in user's credit ranking: initComponent reads the token, avatar and real name
 * from shared preferences, and initData sets up the list and posts a signed request to
 * Address.MINE_GRADE. A successful response fills the shared rank list, the head image, the name,
 * the rank and the credit total, and keeps the response entity for sharing. Tapping the right
 * layout hides the header buttons, captures the ScrollView, stitches a footer image under it and
 * opens a ShareDialog with that bitmap. The share path uses entityPublic, which is still null
 * until a successful response has arrived.
 */
package com.solnozo.app;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.GradeRankAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.DividerItemDecoration;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.ScreenShot;
import com.solnozo.utils.ShareDialog;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GuideRanking extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;

    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.name)
    TextView nameText;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    /**
     * Filled once in initComponent; the token is passed on to ShareDialog, and the avatar is
     * appended to Address.IMAGE_NET to load the circular head image.
     */
    private String token;
    private String avatar;
    private String name;
    /**
     * This same list instance is handed to GradeRankAdapter, so rows are added to it in place and
     * the adapter is told to refresh; replacing the list object would leave the adapter showing
     * the old one.
     */
    private List<EntityPublic> rankList = new ArrayList<>();
    private GradeRankAdapter gradeRankAdapter;
    /**
     * Stays null until a successful response arrives, and is handed as it stands to ShareDialog on
     * a share tap.
     */
    private EntityPublic entityPublic;
    /**
     * Created anew on each share click, holding the entity and bitmap current at that click.
     */
    private Dialog shareDialog;

    @Override
    protected int initContentView() {
        return R.layout.activity_guide_ranking;
    }

    @Override
    protected void initComponent() {
        titleText.setText("学分排行榜");
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        avatar = DemoApplication.getInstance().iSharedPreferences.getString("avatar");
        name = DemoApplication.getInstance().iSharedPreferences.getString("realname");
    }

    @Override
    protected void initData() {
        // With nested scrolling off, the RecyclerView moves with the enclosing ScrollView, so the
        // whole page, list included, is the content that ScreenShot.shoot captures.
        listView.setNestedScrollingEnabled(false);
        gradeRankAdapter = new GradeRankAdapter(rankList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.group_divider, 0));
        listView.setAdapter(gradeRankAdapter);

        getGradeList();

    }

    private void getGradeList() {

        try {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            // The request carries no parameters of its own; the empty map goes through
            // SignUtil.addSign, and the returned map is both logged and posted as the form
            // parameters.
            Map<String, String> mapKeFangTuiJian = SignUtil.getInstance().addSign(stringStringHashMap);
            ILog.i(Address.MINE_GRADE + "?" + mapKeFangTuiJian + "--------------- 我的学分");
            OkHttpUtils.post().params(mapKeFangTuiJian).url(Address.MINE_GRADE).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {

                        // Called before the success check, so the loading state ends for every
                        // response that reaches this callback, successful or not.
                        cancelLoading();
                        if (response.isSuccess()) {
                            entityPublic = response.getEntity();
                            // A null credit list leaves rankList unchanged while the header fields
                            // below are still filled; rows are appended, not replacing what is
                            // already there.
                            if (response.getEntity().getUserExpandCreditList() != null) {
                                rankList.addAll(response.getEntity().getUserExpandCreditList());
                            }

                            gradeRankAdapter.notifyDataSetChanged();
                            GlideUtil.loadCircleHeadImage(GuideRanking.this, Address.IMAGE_NET + avatar, head);
                            nameText.setText(name);
                            // A ranking of 0 is shown as placeholder text instead of a number; for
                            // example, 0 shows the placeholder and 7 shows "7".
                            if (response.getEntity().getRanking() == 0) {
                                rank.setText("暂无");
                            } else {
                                rank.setText(response.getEntity().getRanking() + "");
                            }
                            grade.setText(response.getEntity().getUserCredit() + "");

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
    protected void addListener() {

    }


    @OnClick({R.id.back_layout, R.id.right_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_layout:

                // Both header buttons are hidden before the capture and shown again right after
                // it, so they do not appear in the shared image.
                backLayout.setVisibility(View.GONE);
                rightLayout.setVisibility(View.GONE);
                IToast.makeText(this, "截图中，请稍后...");
                Bitmap bitmap = ScreenShot.shoot(scrollView, this);

                backLayout.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);

                Resources res = getResources();
                // The footer image is decoded from the drawable's raw stream, and the finally
                // block closes that stream even if decoding throws.
                InputStream footerStream = res.openRawResource(R.drawable.bfgy_down_icon);
                Bitmap bmp;
                try {
                    bmp = BitmapFactory.decodeStream(footerStream);
                } finally {
                    try {
                        footerStream.close();
                    } catch (IOException ignored) {
                    }
                }
                Bitmap bitmap1 = newBitmap(bitmap, bmp);

                // Any dialog left over from an earlier tap is dismissed before the field is
                // replaced, so only the newest dialog stays referenced and shown.
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                shareDialog = new ShareDialog(this, entityPublic, 2, "", 0, token, bitmap1);
                shareDialog.getWindow().setGravity(Gravity.BOTTOM);
                shareDialog.show();
                break;

        }
    }

    /**
     * Builds one tall bitmap that is the footer's height minus 10 pixels taller than the
     * screenshot, and draws the footer starting 10 pixels above the screenshot's bottom edge, so
     * the two overlap by 10 pixels. For a 1080x1200 screenshot and a 200-pixel-high footer, the
     * result is 1080x1390 with the footer drawn from y=1190 to y=1390.
     */
    private Bitmap newBitmap(Bitmap bitmap, Bitmap bmp) {
        Bitmap bit = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + bmp.getHeight() - 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bit);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(bmp, 0, bitmap.getHeight() - 10, null);
        return bit;
    }
}
