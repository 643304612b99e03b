/*
 * Central table of server endpoint URLs held as public static strings, each built by concatenating
 * a base host with a fixed path. HOST comes from the system property solnozo.host, with a default
 * when it is absent. HOST_APP appends "/app/", and most endpoints append a path to it, while a few
 * append to HOST directly. Image download and upload use their own hosts, IMAGE_NET and UPLOAD.
 * Each value is computed once, in declaration order, when the class is first initialized. Callers
 * read the fields and, as the training profile screen does with IMAGE_NET, append their own path
 * to them.
 */
package com.solnozo.utils;

/**
 * The fields are not final, so code can reassign them at run time, but reassigning HOST or
 * HOST_APP later does not change any field already built from it, since each concatenation ran
 * once during class initialization. Static initializers run in textual order, so a base must be
 * declared above every field that uses it, as HOST is above HOST_APP and UPLOAD is above
 * TOPIC_PIC; a field reading a base declared below it would see null and yield a URL beginning
 * with the text "null".
 */
public class Address {

    //接口正式地址
    public static String HOST = System.getProperty("solnozo.host", "https://service.example");
    public static String HOST_APP = HOST + "/app/";
    public static String UP_IMAGE_NET = HOST + "/upload/goswf";
    //图片下载地址
    public static String IMAGE_NET = "https://media.example";
    //图片上传地址
    public static String UPLOAD = "https://uploads.example";
    //删除收藏
    public static String DELECT_COLLECT = HOST_APP + "collection/delete";
    //获取课程分类信息（目录列表）
    public static String COURSE_SUBJECT_LIST = HOST_APP + "subject/list";
    //获取问题列表
    public static String QUESTION_LIST = HOST_APP + "question/list";
    //二级回复评论
    public static String SECOND_COMMENT = HOST_APP + "question/secondReply/second/add";
    //添加回复评论
    public static String FIRST_COMMENT = HOST_APP + "question/reply/add";
    //点赞
    public static String COMMENT_PARISE = HOST_APP + "question/praise";
    //任务群成员
    public static String GROUP_MEMBERS = HOST_APP + "plan/user";
    //提问题
    public static String TO_QUESTION = HOST_APP + "question/add";
    //问题详情
    public static String QUESTION_INFO = HOST_APP + "question/info";
    //获取课程列表
    public static String COURSE_LIST = HOST_APP + "course/list";
    //获取课程详情
    public static String COURSE_INFO = HOST_APP + "course/info";
    //获取课程评论
    public static String COURSE_ASSESS_LIST = HOST_APP + "course/assess/list";
    //课程评论
    public static String COURSE_ASSESS_ADD = HOST_APP + "course/assess/add";
    //查询课程是否有播放记录
    public static String COURSE_CHECK_KPOINT = HOST_APP + "check/kpoint";
    //添加课程播放时间
    public static String COURSE_PLAYTIME = HOST_APP + "course/playtime";
    //课程播放次数
    public static String ADD_COURSE_PLAYERTIMES = HOST_APP + "course/playertimes";
    //获取用户任务列表
    public static String USER_PLAN_LIST = HOST_APP + "user/plan/list";
    //获取任务进度
    public static String USER_PLAN_RECORD = HOST_APP + "user/plan/info";


    //app首页
    public static String HOME_INDEX = HOST_APP + "index";
    //获取未读消息
    public static String USER_LETTER = HOST_APP + "user/letter";
    //获取考试列表
    public static String USER_EXAM_LIST = HOST_APP + "user/exam/list";
    //获取考试试题列表
    public static String EXAM_RECORD_LIST = HOST_APP + "exam/record/list";
    //获取考试详情
    public static String EXAM_INFO = HOST_APP + "exam/info";
    //更新考试答题记录
    public static String EXAM_QUESTION_RECORD_UPDATE = HOST_APP + "exam/question/record/update";
    //提交试卷
    public static String EXAM_PAPER_RECORD_SUBMIT = HOST_APP + "exam/paper/record/submit";
    //获取考试统计数据
    public static String EXAM_ANALYSIS = HOST_APP + "exam/analysis";
    //获取考试详细报告
    public static String EXAM_REPORT = HOST_APP + "exam/report";
    //获取参考人数与及格人数/分数分布
    public static String EXAM_USERRECORD_STATISTICS = HOST_APP + "exam/userRecord/statistics";
    //获取用户待做测试
    public static String TESTING_LIST = HOST_APP + "testing/list";
    //测验领取
    public static String TESTING_TODO = HOST_APP + "testing/todo";
    //答题
    public static String TESTING_QUESTION_RECORD_UPDATE = HOST_APP + "testing/question/record/update";
    //提交试卷
    public static String TESTING_PAPER_RECORD_UPDATE = HOST_APP + "testing/paper/record/update";
    //测评报告
    public static String TESTING_PAPER_RECORD_REPORT = HOST_APP + "testing/paper/record/report";
    //获取用户信息
    public static String MY_MESSAGE = HOST_APP + "user/info";
    //修改头像
    public static String UPDATE_HEAD = HOST_APP + "user/avatar";
    //修改密码
    public static String UPDATE_PASSWORD = HOST_APP + "user/update/pwd";
    //修改用户信息
    public static String UPDATE_MYMESSAGE = HOST_APP + "user/update/info";
    //修改手机号
    public static String BINDSTRING = HOST_APP + "user/mobile/update";
    //邮箱绑定
    public static String BINDEMAIL = HOST_APP + "user/email/update";
    //登录
    public static String LOGOIN = HOST_APP + "login";
    //注册
    public static String REGISTER = HOST_APP + "register";
    //发送手机验证码
    public static String LOGOIN_MSM = HOST_APP + "sendMobileMessage";
    //重置密码
    public static String LOGOING_NEWPSW = HOST_APP + "user/resetPwd";
    //用户协议
    public static String USER_AGREEMENT = HOST_APP + "website/register/protocol?type=protocol";
    //获取资讯列表
    public static String INFORMA_LIST = HOST_APP + "article/list";
    //获取教师信息
    public static String TEACHER_INFO = HOST_APP + "teacher/info";
    //收藏文章
    public static String COLLECTION_ADD = HOST_APP + "collection/add";
    //取消收藏文章
    public static String COLLECTION_DEL = HOST_APP + "collection/delete";
    //我的收藏
    public static String COLLECT = HOST_APP + "collection/list";
    //我参与的课程
    public static String MINE_COURSE = HOST_APP + "course/takeCourse";
    //文章详情
    public static String INFOR_DETAIL = HOST_APP + "article/info";
    //反馈接口
    public static String FEEDBACK = HOST_APP + "addFreeBack";
    //有课程的教师列表
    public static String TEACHER_COURSE = HOST_APP + "course/teacher/list";
    //发布的课程
    public static String POST_COURSE = HOST_APP + "user/course/list/all";
    //公开的课程
    public static String OPEN_COURSE = HOST_APP + "user/fav/course/list";
    //我的积分
    public static String MINE_GRADE = HOST_APP + "user/credit";
    //我的证书
    public static String MINE_CER = HOST_APP + "user/cert";
    //任务报名启动列表
    public static String TASK_BAOMING = HOST_APP + "user/plan/apply/list";
    //学习路径判断
    public static String SORT_STUDY = HOST_APP + "plan/sequence/check";
    //文章分类
    public static String INFOR_TYPE = HOST_APP + "article/subject";
    //用户消息数量
    public static String UNREAD_NUM = HOST_APP + "letter/unread";
    //获取报名详情
    public static String SIGNUP_DETAIL = HOST_APP + "user/plan/apply/info";
    //报名
    public static String SIGNUP = HOST_APP + "user/plan/apply/insert";
    //取消报名
    public static String CANCELSIGNUP = HOST_APP + "ajax/plan/deleteByPrimaryKeyPlanIdNUserId";


    //报名列表【手机端使用】
    public static String SIGN_UP_LIST = HOST_APP + "plan/ucPlanEnrolmentList";
    //报名详情【手机报名添加使用】
    public static String SIGN_UP_PAGE = HOST_APP + "plan/getPlanEnrolmentListList";
    //最新报名详情
    public static String SIGN_UP_DETAIL = HOST_APP + "plan/planInfoDetails";
    //报名
    public static String SIGN_UP = HOST_APP + "plan/addPlanEnrolment";
    //获取学分规则
    public static String GRADE_RULE = HOST_APP + "user/credit/roles";
    //首页搜索功能
    public static String HOME_SEARCH = HOST_APP + "search/result";
    //作业详情
    public static String HOME_WORK_DETAIL = HOST_APP + "plan/showHomeworkDetail";
    //作业提交功能
    public static String HOME_WORK_TIJIAO = HOST_APP + "plan/addPlanHomework";
    //更新
    public static  String UPDATE=HOST_APP+"update/check";
    //直播
    public static String LIVE_LIST=HOST_APP+"course/live/list";
    //登录页-验证码登录
    public static  String YZM_LOGOIN=HOST_APP+"login/phone";
    //培训通知
    public static String PEIXUN_MESSAGE=HOST_APP+"user/letterPlan";
    //任务未回复消息分类
    public static String MESSAGE_SORT=HOST_APP+"user/unreadPlanInfo";
    //获取积分列表
    public static String INTEGER_LIST=HOST_APP+"user/integral";
    //积分商品详情
    public static String GOODE_DETAIL=HOST_APP+"giftInfo";
    //积分排行
    public static String INTEGER_RANK=HOST_APP+"user/integralRank";
    //积分超市
    public static String INTEGER_SHOP=HOST_APP+"integift";
    //学习记录
    public static String STUDY_JILU=HOST_APP+"course/study";
    //兑换记录
    public static String EXCHANGE_JILU=HOST_APP+"mygift";
    //兑换商品
    public static String GOOD_EXCHANGE=HOST_APP+"exchange";
    //积分规则
    public static String INTEGERAL_RULE=HOST+"/integralroles";



    //知识文库列表
    public static String WENKU_LIST=HOST_APP+"library/list";
    //知识文库分类
    public static String WENKUSUBJECT_LIST=HOST_APP+"library/subjectList";

    //笔记管理
    public  static String BIJI_LIST=HOST_APP+"note/myNote";
    //删除笔记
    public  static String NOTE_DELECT=HOST_APP+"note/deleteNate";
    //添加笔记
    public  static String ADD_BIJI=HOST_APP+"note/addNote";
    //修改笔记
    public static String EDIT_BIJI=HOST_APP+"note/updateById";
    //笔记详情
    public  static String BIJI_DETAIL=HOST_APP+"note/getNoteById";

    //热门圈子
   public  static String HOT_GROUP=HOST_APP+"sns/hotGroup";
    //精华话题
    public static String GROUP_TOPIC=HOST_APP+"group/getGroupTopic";
    //圈子详情
    public  static String GROUP_DETAIL=HOST_APP+"sns/snsInfo";
    //我加入的圈子
    public static String JOINED_GROUP=HOST_APP+"sns/myGroup";
    //话题列表
    public static String HOME_TOPIC=HOST_APP+"sns/indexTopic";
    //加入圈子
    public static String TOJOIN_GROUP=HOST_APP+"group/joinGroup";
    //退出圈子
    public static String EXIT_GROUP=HOST_APP+"group/exitGroup";
    //话题文章评论
    public static String TOPIC_FRIST_COMMENT=HOST_APP+"comment/createComment";
    //话题详情
    public static String TOPIC_DETAIL=HOST_APP+"topic/topicInfo";
    //话题评论列表
    public static String TOPIC_COMMENT_LIST=HOST_APP+"comment/topicCommentList";
    //话题点赞
    public static String TOPIC_ZAN=HOST_APP+"topic/insertTopicLike";
    //发送话题
    public static String SEND_TOPIC=HOST_APP+"topic/addTopic";
    //发送图片
    public static String TOPIC_PIC=UPLOAD+"/upload/file";

    //搜索【手机端使用】
    public static  String SEARCH_DEFAULT=HOST_APP+"sns/selectTopicAndGroup";
    //圈子话题列表查询
    public static String GROUP_SEARCH_TOPIC=HOST_APP+"topic/getTopicListByGroupId";
    //积分排名
    public static String GRADE_RANK=HOST_APP+"user/creditRank";
    //积分详情
    public static String GRADE_DETAIL=HOST_APP+"user/creditDetail";
    //进度未完成过期列表
    public static String PLAN_UNFINISHED=HOST_APP+"user/plan/unfinishedList";
    //进度已完成
    public static String PLAN_FINISHED=HOST_APP+"user/plan/finishedList";
    //签到
    public static String INTEGRAL_SIGN=HOST_APP+"user/userSignin";
    //数据统计
    public static String SHUJU_TONGJI=HOST+"/statisticsUser";
    //任务参与人员
    public static String TASK_PEOPL=HOST_APP+"plan/planPersonList";
    //学习路径
    public static String STUDY_MAP=HOST+"/getJobPlatListH5";
    //我的成就
    public static String MINE_CHENGJIU=HOST_APP+"user/achv";
    //任务重考
    public  static  String CHONGKAO=HOST_APP+"ajax/appRetake";
    //作业报告
    public  static String HOMEWORK_REPORT=HOST_APP+"plan/homework/report";
    //推送
    public static String TUISONG_LOGIN=HOST_APP+"registerPushUser";
    //隐私政策
    public static String YSZC=HOST+"/privacy.html";





}
