package com.solnozo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷、试题、选项、考试列表行及积分明细行共用此类。
 * questionPosition、questionSize 由客户端本地设置。
 */
public class EntityExam implements Serializable {

	private String qstContent;
	private String rightAnswer;
	private int qstType;
	private int questionPosition;
	private int questionSize;
	private int id;
	private int qstScoreType;
	private List<EntityExam> qstMiddleList;
	private String userAnswer;
	private String editText;
	private List<EntityExam> options;
	private String optName;
	private String optContent;
	private List<EntityExam> optionList;
	private String optOrder;
	private String optContentWithOutHtml;
	private String description;
	private String time;
	private int score;
	private String name;
	private String endTime;
	private String paperName;
	private int answerTime;
	private String addTime;
	private int replyTime;
	private String planTime;
	private int testTime;
	private String updateTime;
	private int userScore;
	private int questionStatus;

	public EntityExam() {
	}

	public int getQstType() {
		return qstType;
	}

	public int getQuestionPosition() {
		return questionPosition;
	}

	public void setQuestionPosition(int questionPosition) {
		this.questionPosition = questionPosition;
	}

	public int getQuestionSize() {
		return questionSize;
	}

	public void setQuestionSize(int questionSize) {
		this.questionSize = questionSize;
	}

	public int getId() {
		return id;
	}

	public int getQstScoreType() {
		return qstScoreType;
	}

	public List<EntityExam> getQstMiddleList() {
		return qstMiddleList;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public String getEditText() {
		return editText;
	}

	public void setEditText(String editText) {
		this.editText = editText;
	}

	public List<EntityExam> getOptions() {
		return options;
	}

	public String getOptName() {
		return optName;
	}

	public String getOptContent() {
		return optContent;
	}

	public List<EntityExam> getOptionList() {
		return optionList;
	}

	public String getOptOrder() {
		return optOrder;
	}

	public String getOptContentWithOutHtml() {
		return optContentWithOutHtml;
	}

	public String getDescription() {
		return description;
	}

	public String getTime() {
		return time;
	}

	public int getScore() {
		return score;
	}

	public String getName() {
		return name;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getPaperName() {
		return paperName;
	}

	public int getAnswerTime() {
		return answerTime;
	}

	public String getAddTime() {
		return addTime;
	}

	public int getReplyTime() {
		return replyTime;
	}

	public String getPlanTime() {
		return planTime;
	}

	public int getTestTime() {
		return testTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public int getUserScore() {
		return userScore;
	}

	public int getQuestionStatus() {
		return questionStatus;
	}

	public String getQstContent() {
		return qstContent;
	}

	public String getRightAnswer() {
		return rightAnswer;
	}
}
