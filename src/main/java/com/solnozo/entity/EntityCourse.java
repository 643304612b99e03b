/*
 * Holds the data for a course-like record as a plain mutable bean: every field is private and is
 * read or written only through its getter and setter, with no validation, defaults or derived
 * values. The same type is reused for nested records, since the parent reference, the last-point
 * reference and all four lists hold EntityCourse objects, so a whole tree of records can be built
 * from this one class. Implementing Serializable lets that whole graph be written by Java
 * serialization in one pass, as long as every list object passed in is serializable too.
 */
package com.solnozo.entity;

import java.io.Serializable;
import java.util.List;

public class EntityCourse implements Serializable {

	/**
	 * These flags start false on a new object. The setters for isSelect, isFav and isPlay drop the
	 * is prefix (setSelect, setFav, setPlay). playing and isPlay are separate fields, so setting
	 * one leaves the other unchanged.
	 */
	private boolean isSelect,isFav,isPlay,playing;
	/**
	 * Both references hold other EntityCourse objects and start null. Java serialization writes
	 * each shared object once, so a reference back to an ancestor does not recurse forever when
	 * the graph is serialized.
	 */
	private EntityCourse course,lastKpoint;
	/**
	 * Lists are stored and returned as the same reference, never copied, so edits made through a
	 * getter's result change this object's list. They start null, not empty, until a setter runs.
	 */
	private List<EntityCourse> childKpointList,kpointList,teacherList;
	private String logo,companySellType,sellType,content,time,addTime,courseType,courseText,videotype;
	/**
	 * Numeric fields start at 0, so a stored 0 cannot be told apart from a value that was never
	 * set.
	 */
	private int isfree,status,type,parentId,courseId,id,watchpersoncount,breakpoint,progress,grade,kpointId,userPlayTime,playProgress;
	/**
	 * courseMinutes and courseSeconds are kept apart and no member combines them. For example, 3
	 * and 20 stay as two values, and a caller wanting 200 seconds must compute 3 * 60 + 20 itself.
	 */
	private int playTime,playcount,lookNumber,sort,courseMinutes,courseSeconds,finish;
	/**
	 * downed and downing are independent, and nothing stops both from being true at once.
	 */
	private boolean downed,downing;
	private String name,videourl;
	/**
	 * childKpoints is a distinct field from childKpointList, so setting one leaves the other
	 * unchanged.
	 */
	private List<EntityCourse> childKpoints;

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public int getKpointId() {
		return kpointId;
	}

	public void setKpointId(int kpointId) {
		this.kpointId = kpointId;
	}

	public boolean isDowning() {
		return downing;
	}

	public void setDowning(boolean downing) {
		this.downing = downing;
	}

	public boolean isDowned() {
		return downed;
	}

	public void setDowned(boolean downed) {
		this.downed = downed;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getWatchpersoncount() {
		return watchpersoncount;
	}

	public void setWatchpersoncount(int watchpersoncount) {
		this.watchpersoncount = watchpersoncount;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getCompanySellType() {
		return companySellType;
	}

	public void setCompanySellType(String companySellType) {
		this.companySellType = companySellType;
	}

	public String getSellType() {
		return sellType;
	}

	public void setSellType(String sellType) {
		this.sellType = sellType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isFav() {
		return isFav;
	}

	public void setFav(boolean fav) {
		isFav = fav;
	}

	public boolean isPlay() {
		return isPlay;
	}

	public void setPlay(boolean play) {
		isPlay = play;
	}

	public EntityCourse getCourse() {
		return course;
	}

	public void setCourse(EntityCourse course) {
		this.course = course;
	}

	public EntityCourse getLastKpoint() {
		return lastKpoint;
	}

	public void setLastKpoint(EntityCourse lastKpoint) {
		this.lastKpoint = lastKpoint;
	}

	public List<EntityCourse> getChildKpointList() {
		return childKpointList;
	}

	public void setChildKpointList(List<EntityCourse> childKpointList) {
		this.childKpointList = childKpointList;
	}

	public List<EntityCourse> getKpointList() {
		return kpointList;
	}

	public void setKpointList(List<EntityCourse> kpointList) {
		this.kpointList = kpointList;
	}

	public List<EntityCourse> getTeacherList() {
		return teacherList;
	}

	public void setTeacherList(List<EntityCourse> teacherList) {
		this.teacherList = teacherList;
	}

	public int getBreakpoint() {
		return breakpoint;
	}

	public void setBreakpoint(int breakpoint) {
		this.breakpoint = breakpoint;
	}

	public int getUserPlayTime() {
		return userPlayTime;
	}

	public void setUserPlayTime(int userPlayTime) {
		this.userPlayTime = userPlayTime;
	}

	public int getPlayProgress() {
		return playProgress;
	}

	public void setPlayProgress(int playProgress) {
		this.playProgress = playProgress;
	}

	/**
	 * No check is made on the id, so any int is stored as given, including 0 or a negative value.
	 */
	public void setId(int id){
		this.id=id;
	}
	public int getId(){
		return id;
	}
	public void setCourseId(int courseId){
		this.courseId=courseId;
	}
	public int getCourseId(){
		return courseId;
	}
	public void setName(String name){
		this.name=name;
	}
	public String getName(){
		return name;
	}
	public void setParentId(int parentId){
		this.parentId=parentId;
	}
	public int getParentId(){
		return parentId;
	}
	public void setType(int type){
		this.type=type;
	}
	public int getType(){
		return type;
	}
	public void setStatus(int status){
		this.status=status;
	}
	public int getStatus(){
		return status;
	}
	public void setAddTime(String addTime){
		this.addTime=addTime;
	}
	public String getAddTime(){
		return addTime;
	}
	public void setSort(int sort){
		this.sort=sort;
	}
	public int getSort(){
		return sort;
	}
	public void setPlaycount(int playcount){
		this.playcount=playcount;
	}
	public int getPlaycount(){
		return playcount;
	}
	public void setLookNumber(int lookNumber){
		this.lookNumber=lookNumber;
	}
	public int getLookNumber(){
		return lookNumber;
	}
	public void setPlayTime(int playTime){
		this.playTime=playTime;
	}
	public int getPlayTime(){
		return playTime;
	}
	public void setIsfree(int isfree){
		this.isfree=isfree;
	}
	public int getIsfree(){
		return isfree;
	}
	public void setVideotype(String videotype){
		this.videotype=videotype;
	}
	public String getVideotype(){
		return videotype;
	}
	public void setVideourl(String videourl){
		this.videourl=videourl;
	}
	public String getVideourl(){
		return videourl;
	}
	public void setCourseMinutes(int courseMinutes){
		this.courseMinutes=courseMinutes;
	}
	public int getCourseMinutes(){
		return courseMinutes;
	}
	public void setCourseSeconds(int courseSeconds){
		this.courseSeconds=courseSeconds;
	}
	public int getCourseSeconds(){
		return courseSeconds;
	}
	public void setCourseType(String courseType){
		this.courseType=courseType;
	}
	public String getCourseType(){
		return courseType;
	}
	public void setCourseText(String courseText){
		this.courseText=courseText;
	}
	public String getCourseText(){
		return courseText;
	}
	public void setChildKpoints(List<EntityCourse> childKpoints){
		this.childKpoints=childKpoints;
	}
	public List<EntityCourse> getChildKpoints(){
		return childKpoints;
	}

	/**
	 * finish is stored as given with no range check, so callers decide which values it may hold.
	 */
	public int getFinish() {
		return finish;
	}

	public void setFinish(int finish) {
		this.finish = finish;
	}
}
