/*
 * Shows the analysis of one exam record, one question per page. initComponent reads recordId and a
 * starting page number from the launching intent, and initData posts a signed request for that
 * record. parserPaperMiddleList flattens the response's sections into three parallel lists and
 * feeds them to a ViewPager. setTypeAndPosition redraws the header whenever a page is chosen,
 * either by swiping (onPageSelected) or by the next/previous buttons. Those buttons move one step
 * and stop at either end, and index mirrors the pager's current page throughout.
 */
package com.solnozo.exam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntityExam;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.exam.fragment.ParserFragment;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 描述: 查看解析activity
 */
public class LookParserActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


	@BindView(R.id.back_layout)
	LinearLayout backLayout;
	@BindView(R.id.title_text)
	TextView titleText;
	@BindView(R.id.right_image)
	ImageView rightImage;
	@BindView(R.id.question_type)
	TextView questionType;
	@BindView(R.id.current_question_position)
	TextView currentQuestionPosition;
	@BindView(R.id.total_question_position)
	TextView totalQuestionPosition;
	@BindView(R.id.current_questions_position)
	TextView currentQuestionsPosition;
	@BindView(R.id.total_questions_position)
	TextView totalQuestionsPosition;
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	private String token;
	/**
	 * Record whose analysis is fetched; it is 0 when the intent carries no such extra.
	 */
	private int recordId;
	/**
	 * Page to open first. It is an index into the flattened question list, not a question number
	 * within a section, and defaults to 0.
	 */
	private int number;
	/**
	 * questionList, answerList and fragmentList grow together, one entry per question, so the same
	 * index refers to the same question in each list.
	 */
	private List<EntityExam> questionList = new ArrayList<>();
	private List<String> answerList = new ArrayList<>();
	private List<Fragment> fragmentList = new ArrayList<>();
	private ViewPagerAdapter viewPagerAdapter;
	/**
	 * Zero-based page currently shown. onPageSelected keeps it in step with the pager, and it is
	 * set once after the initial jump.
	 */
	private int index = 0;

	@Override
	protected int initContentView() {
		return R.layout.activity_look_parser;
	}

	@Override
	protected void initComponent() {
		getIntentMessage();
		titleText.setText("查看解析");
	}

	@Override
	protected void addListener() {

	}

	private void getIntentMessage() {
		token = DemoApplication.getInstance().iSharedPreferences.getString("token");
		recordId = getIntent().getIntExtra("recordId", 0);
		number = getIntent().getIntExtra("number", 0);
	}

	@Override
	protected void initData() {
		try {
			HashMap<String, String> map = new HashMap<>();
			// recordId is put into the map returned by addSign, after addSign has already run.
			Map<String, String> params = SignUtil.getInstance().addSign(map);
			params.put("recordId", String.valueOf(recordId));
			ILog.i(Address.EXAM_ANALYSIS + "?" + params + "--------------- " + "试卷报告");
			OkHttpUtils.post().params(params).url(Address.EXAM_ANALYSIS)
					.build()
					.execute(new PublicEntityCallback() {
						@Override
						public void onResponse(PublicEntity publicEntity, int id) {
							try {
								if (publicEntity.isSuccess()) {
									// If getEntity() returns null, this line throws and the catch
									// below shows the no-questions toast. Failures inside
									// parserPaperMiddleList are caught there instead.
									List<EntityExam> entityExams = publicEntity.getEntity().getPaperMiddleList();
									 parserPaperMiddleList(entityExams);
								} else {
									IToast.makeText(LookParserActivity.this, publicEntity.getMessage());
								}
							} catch (Exception e) {
								IToast.makeText(LookParserActivity.this, "该试卷下无试题");
							}
						}

						@Override
						public void onError(Call call, Exception e, int id) {

						}
					});
		} catch (Exception e) {
		}
	}

	@OnClick({R.id.back_layout, R.id.choose_next, R.id.choose_pervious})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_layout:
				finish();
				break;
			case R.id.choose_next:
				// The boundary checks read index rather than asking the pager, so index must stay
				// in step with the shown page.
				if (index == fragmentList.size() - 1) {
					IToast.makeText(LookParserActivity.this, "已经是最后一题了");
				} else {
					viewPager.setCurrentItem(index + 1);
				}
				break;
			case R.id.choose_pervious:
				if (index == 0) {
					IToast.makeText(LookParserActivity.this, "现在是第一题");
				} else {
					viewPager.setCurrentItem(index - 1);
				}
				break;
		}
	}

	/**
	 * 解析数据
	 */
	private void parserPaperMiddleList(List<EntityExam> paperMiddleList) {
		try {
			if (paperMiddleList == null || paperMiddleList.isEmpty()) {
				IToast.makeText(this, "该试卷下无试题");
			}
			// Each section's qstMiddleList is appended in order. A section with a null or empty
			// list adds no pages.
			for (int i = 0; i < paperMiddleList.size(); i++) {
				EntityExam paperMiddlePositionEntity = paperMiddleList.get(i);
				List<EntityExam> paperMiddlePositionEntityQstMiddleList = paperMiddlePositionEntity.getQstMiddleList();
				if (paperMiddlePositionEntityQstMiddleList != null && paperMiddlePositionEntityQstMiddleList.size() > 0) {
					for (int j = 0; j < paperMiddlePositionEntityQstMiddleList.size(); j++) {
						EntityExam qstMiddleListEntity = paperMiddlePositionEntityQstMiddleList.get(j);
						// Positions restart at 1 in every section. Example: sections of 3 and 2
						// questions yield pages 0 to 4, and the second question of the second
						// section gets questionPosition 2, questionSize 2 and bundle position 4.
						qstMiddleListEntity.setQuestionPosition(j + 1);
						qstMiddleListEntity.setQuestionSize(paperMiddlePositionEntityQstMiddleList.size());
						questionList.add(qstMiddleListEntity);
						answerList.add(qstMiddleListEntity.getUserAnswer());

						ParserFragment parserFragment = new ParserFragment();
						Bundle bundle = new Bundle();
						bundle.putSerializable("entity", qstMiddleListEntity);
						// answerList.size() - 1 is the flattened index of the question just added,
						// which is also its page number in the pager.
						bundle.putInt("position", (answerList.size() - 1));
						parserFragment.setArguments(bundle);
						fragmentList.add(parserFragment);
					}
				}
			}
			// With an empty list the adapter has no pages, and setTypeAndPosition returns without
			// touching the header.
			viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
			viewPager.setAdapter(viewPagerAdapter);
			// number is a page index into the flattened list. The listener is added afterwards, so
			// this jump does not reach onPageSelected: index and the header are set directly below.
			viewPager.setCurrentItem(number);
			viewPager.addOnPageChangeListener(this);
			index = number;
			setTypeAndPosition(number);
		} catch (Exception e) {
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		index = position;
		setTypeAndPosition(position);
	}

	/**
	 * Fills the header from questionList at a flattened index: first the type label and the
	 * position within its section, then the position across the whole paper. Continuing the
	 * example, page 4 shows "2/2)" and "5/5".
	 */
	private void setTypeAndPosition(int position) {
		if (questionList.isEmpty()) {
			return;
		}
		EntityExam qstMiddleListEntity = questionList.get(position);
		// A type other than 1, 2, 3, 5 or 6 leaves the label with whatever text it already had.
		switch (qstMiddleListEntity.getQstType()) {
			case 1:
				questionType.setText("单选题 (");
				break;

			case 2:
				questionType.setText("多选题 (");
				break;

			case 3:
				questionType.setText("判断题 (");
				break;

			case 5:
				questionType.setText("不定项选择题 (");
				break;

			case 6:
				questionType.setText("主观题 (");
				break;
		}
		currentQuestionPosition.setVisibility(View.VISIBLE);
		totalQuestionPosition.setVisibility(View.VISIBLE);
		currentQuestionPosition.setText(MessageFormat.format("{0}", qstMiddleListEntity.getQuestionPosition()));
		totalQuestionPosition.setText("/" + qstMiddleListEntity.getQuestionSize() + ")");
		currentQuestionsPosition.setText(MessageFormat.format("{0}", (position + 1)));
		totalQuestionsPosition.setText(MessageFormat.format("/{0}", questionList.size()));
	}
}
