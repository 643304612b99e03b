package com.solnozo.entity;

import com.solnozo.community.bean.EntityCommunityTopic;
import com.solnozo.community.bean.EntityTopicComment;
import java.io.Serializable;
import java.util.List;

/**
 * 通用数据实体：课程、直播、资讯、笔记、评论、排行、用户、礼品、专业、消息等共用此类。
 * 字段名即服务端 JSON 的键名（Gson 按字段名映射），未下发的字段保持默认值。
 * 布尔字段沿用 EntityCourse 的写法，字段名保留 is 前缀：isSelect、isFav、isPlay。
 */
public class EntityPublic implements Serializable {

	private List<EntityExam> paperList;
	private List<EntityExam> integralList;
	private int score;
	private int id;
	private String imageUrl;
	private String name;
	private EntityPublic course;
	private List<EntityPublic> teacherList;
	private String teacherPicPath;
	private String teacherName;
	private String teacherEducation;
	private EntityPublic lastStudyCourse;
	private int lessionnum;
	private String subjectName;
	private String logo;
	private int progress;
	private String createTime;
	private int viewcount;
	private int courseProgress;
	private String title;
	private String updateTime;
	private int clickTimes;
	private String picture;
	private int kpointId;
	private String avatar;
	private String nickname;
	private String email;
	private String mobile;
	private String content;
	private int watchpersoncount;
	private int subjectId;
	private boolean isSelect;
	private String description;
	private String groupName;
	private int gender;
	private String realname;
	private int credit;
	private int rankIndex;
	private String addTime;
	private String type;
	private int typeId;
	private String intro;
	private String imgUrl;
	private String pdfUrl;
	private List<EntityPublic> childSubjectList;
	private String courseName;
	private String pointName;
	private int currentScore;
	private int courseId;
	private int sumScore;
	private String playType;
	private int watchperson;
	private String beginTime;
	private int status;
	private String freeurl;
	private String viewertoken;
	private String picPath;
	private String sellType;
	private String kpointName;
	private EntityPublic user;
	private String ccId;
	private boolean isFav;
	private boolean isPlay;
	private List<EntityCourse> courseKpoints;
	private String fileType;
	private int breakpoint;
	private String videoUrl;
	private String videoType;
	private List<EntityCourse> kpointList;
	private EntityCourse lastKpoint;
	private List<EntityCourse> courseNode;
	private int recordId;
	private EntityExam paper;
	private List<EntityExam> questionList;
	private String remark;
	private List<EntityExam> paperMiddleList;
	private PageEntity page;
	private List<EntityPublic> snsList;
	private List<EntityPublic> courseList;
	private List<EntityCommunityTopic> topicList;
	private EntityCommunityTopic topic;
	private List<EntityTopicComment> commentDtoList;
	private String introduction;
	private int memberNum;
	private int topicCounts;
	private int isStar;
	private List<EntityPublic> creditList;
	private List<TaskEntity> planList;
	private int overDays;
	private String msg;
	private List<EntityPublic> articleList;
	private List<EntityPublic> hotList;
	private EntityPublic courseCountMap;
	private String jobNames;
	private List<EntityPublic> assessList;
	private List<QuestionAndAnswer> answerList;
	private List<EntityPublic> personRanking;
	private EntityPublic myRanking;
	private List<EntityPublic> letterList;
	private List<EntityPublic> userIntegralGiftList;
	private List<EntityPublic> planUserList;
	private List<EntityPublic> libraryList;
	private List<EntityPublic> courseNoteList;
	private EntityPublic planDto;
	private List<SignUpDetailEntity> planEnrolmentList;
	private String unReadNum;
	private String android_url;
	private String android_update_content;
	private int android_v;
	private String planenrolment;
	private List<EntityPublic> userExpandCreditList;
	private int ranking;
	private int userCredit;
	private int continuousCount;
	private EntityPublic myIntegral;
	private List<EntityPublic> integralRankList;
	private int isSignIn;
	private List<EntityPublic> favouriteCourses;
	private int yearCredit;
	private EntityPublic rownum;
	private int getCertCount;
	private List<EntityPublic> limitListTopThree;
	private List<EntityPublic> userExpandCreditListTopThree;
	private List<EntityPublic> limitList;
	private List<SignUpDetailEntity> activityList;
	private EntityPublic teacher;
	private int isLike;
	private QuestionAndAnswer question;
	private List<CommentQuestion> replyList;
	private List<CerEntity> certList;
	private int total;
	private int complete;
	private int unComplete;
	private int companyId;
	private String token;
	private String career;
	private String education;
	private String planUrl;
	private String endTime;
	private int ifSignUp;
	private int limitApplyPeople;
	private String areaName;
	private int comFinishCount;
	private int comTotalCount;
	private int eleTotalCount;
	private int eleFinishCount;

	public EntityPublic() {
	}

	public int getScore() {
		return score;
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public EntityPublic getCourse() {
		return course;
	}

	public List<EntityPublic> getTeacherList() {
		return teacherList;
	}

	public String getTeacherPicPath() {
		return teacherPicPath;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getTeacherEducation() {
		return teacherEducation;
	}

	public EntityPublic getLastStudyCourse() {
		return lastStudyCourse;
	}

	public int getLessionnum() {
		return lessionnum;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getLogo() {
		return logo;
	}

	public int getProgress() {
		return progress;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getViewcount() {
		return viewcount;
	}

	public int getCourseProgress() {
		return courseProgress;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public int getClickTimes() {
		return clickTimes;
	}

	public String getPicture() {
		return picture;
	}

	public int getKpointId() {
		return kpointId;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public String getEmail() {
		return email;
	}

	public String getMobile() {
		return mobile;
	}

	public String getContent() {
		return content;
	}

	public int getWatchpersoncount() {
		return watchpersoncount;
	}

	public int getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getDescription() {
		return description;
	}

	public String getGroupName() {
		return groupName;
	}

	public int getGender() {
		return gender;
	}

	public String getRealname() {
		return realname;
	}

	public int getCredit() {
		return credit;
	}

	public int getRankIndex() {
		return rankIndex;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getType() {
		return type;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getIntro() {
		return intro;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public List<EntityPublic> getChildSubjectList() {
		return childSubjectList;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getPointName() {
		return pointName;
	}

	public int getCurrentScore() {
		return currentScore;
	}

	public int getCourseId() {
		return courseId;
	}

	public int getSumScore() {
		return sumScore;
	}

	public String getPlayType() {
		return playType;
	}

	public int getWatchperson() {
		return watchperson;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public int getStatus() {
		return status;
	}

	public String getFreeurl() {
		return freeurl;
	}

	public String getViewertoken() {
		return viewertoken;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getSellType() {
		return sellType;
	}

	public String getKpointName() {
		return kpointName;
	}

	public EntityPublic getUser() {
		return user;
	}

	public String getCcId() {
		return ccId;
	}

	public boolean isFav() {
		return isFav;
	}

	public boolean isPlay() {
		return isPlay;
	}

	public List<EntityCourse> getCourseKpoints() {
		return courseKpoints;
	}

	public String getFileType() {
		return fileType;
	}

	public int getBreakpoint() {
		return breakpoint;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getVideoType() {
		return videoType;
	}

	public List<EntityCourse> getKpointList() {
		return kpointList;
	}

	public EntityCourse getLastKpoint() {
		return lastKpoint;
	}

	public List<EntityCourse> getCourseNode() {
		return courseNode;
	}

	public int getRecordId() {
		return recordId;
	}

	public EntityExam getPaper() {
		return paper;
	}

	public List<EntityExam> getQuestionList() {
		return questionList;
	}

	public String getRemark() {
		return remark;
	}

	public List<EntityExam> getPaperMiddleList() {
		return paperMiddleList;
	}

	public PageEntity getPage() {
		return page;
	}

	public List<EntityPublic> getSnsList() {
		return snsList;
	}

	public List<EntityPublic> getCourseList() {
		return courseList;
	}

	public List<EntityCommunityTopic> getTopicList() {
		return topicList;
	}

	public EntityCommunityTopic getTopic() {
		return topic;
	}

	public List<EntityTopicComment> getCommentDtoList() {
		return commentDtoList;
	}

	public String getIntroduction() {
		return introduction;
	}

	public int getMemberNum() {
		return memberNum;
	}

	public int getTopicCounts() {
		return topicCounts;
	}

	public int getIsStar() {
		return isStar;
	}

	public List<EntityPublic> getCreditList() {
		return creditList;
	}

	public List<TaskEntity> getPlanList() {
		return planList;
	}

	public int getOverDays() {
		return overDays;
	}

	public String getMsg() {
		return msg;
	}

	public List<EntityPublic> getArticleList() {
		return articleList;
	}

	public List<EntityPublic> getHotList() {
		return hotList;
	}

	public EntityPublic getCourseCountMap() {
		return courseCountMap;
	}

	public String getJobNames() {
		return jobNames;
	}

	public List<EntityPublic> getAssessList() {
		return assessList;
	}

	public List<QuestionAndAnswer> getAnswerList() {
		return answerList;
	}

	public List<EntityPublic> getPersonRanking() {
		return personRanking;
	}

	public EntityPublic getMyRanking() {
		return myRanking;
	}

	public List<EntityPublic> getLetterList() {
		return letterList;
	}

	public List<EntityPublic> getUserIntegralGiftList() {
		return userIntegralGiftList;
	}

	public List<EntityPublic> getPlanUserList() {
		return planUserList;
	}

	public List<EntityPublic> getLibraryList() {
		return libraryList;
	}

	public List<EntityPublic> getCourseNoteList() {
		return courseNoteList;
	}

	public EntityPublic getPlanDto() {
		return planDto;
	}

	public List<SignUpDetailEntity> getPlanEnrolmentList() {
		return planEnrolmentList;
	}

	public String getUnReadNum() {
		return unReadNum;
	}

	public String getAndroid_url() {
		return android_url;
	}

	public String getAndroid_update_content() {
		return android_update_content;
	}

	public int getAndroid_v() {
		return android_v;
	}

	public String getPlanenrolment() {
		return planenrolment;
	}

	public List<EntityPublic> getUserExpandCreditList() {
		return userExpandCreditList;
	}

	public int getRanking() {
		return ranking;
	}

	public int getUserCredit() {
		return userCredit;
	}

	public int getContinuousCount() {
		return continuousCount;
	}

	public EntityPublic getMyIntegral() {
		return myIntegral;
	}

	public List<EntityPublic> getIntegralRankList() {
		return integralRankList;
	}

	public int getIsSignIn() {
		return isSignIn;
	}

	public List<EntityPublic> getFavouriteCourses() {
		return favouriteCourses;
	}

	public int getYearCredit() {
		return yearCredit;
	}

	public EntityPublic getRownum() {
		return rownum;
	}

	public int getGetCertCount() {
		return getCertCount;
	}

	public List<EntityPublic> getLimitListTopThree() {
		return limitListTopThree;
	}

	public List<EntityPublic> getUserExpandCreditListTopThree() {
		return userExpandCreditListTopThree;
	}

	public List<EntityPublic> getLimitList() {
		return limitList;
	}

	public List<SignUpDetailEntity> getActivityList() {
		return activityList;
	}

	public EntityPublic getTeacher() {
		return teacher;
	}

	public int getIsLike() {
		return isLike;
	}

	public QuestionAndAnswer getQuestion() {
		return question;
	}

	public List<CommentQuestion> getReplyList() {
		return replyList;
	}

	public List<CerEntity> getCertList() {
		return certList;
	}

	public int getTotal() {
		return total;
	}

	public int getComplete() {
		return complete;
	}

	public int getUnComplete() {
		return unComplete;
	}

	public int getCompanyId() {
		return companyId;
	}

	public String getToken() {
		return token;
	}

	public String getCareer() {
		return career;
	}

	public String getEducation() {
		return education;
	}

	public String getPlanUrl() {
		return planUrl;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getIfSignUp() {
		return ifSignUp;
	}

	public int getLimitApplyPeople() {
		return limitApplyPeople;
	}

	public String getAreaName() {
		return areaName;
	}

	public int getComFinishCount() {
		return comFinishCount;
	}

	public int getComTotalCount() {
		return comTotalCount;
	}

	public int getEleTotalCount() {
		return eleTotalCount;
	}

	public int getEleFinishCount() {
		return eleFinishCount;
	}

	public List<EntityExam> getPaperList() {
		return paperList;
	}

	public List<EntityExam> getIntegralList() {
		return integralList;
	}
}
