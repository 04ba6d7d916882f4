/*
 * Retrofit declaration of the teacher app's server calls, built by ApiManager through
 * Api.createService. Every call goes to the single path /api and names its operation in the method
 * parameter. Each call also passes ver, a token on most calls, and sign on all but the two
 * multipart uploads. GET calls send these as query parameters and form-encoded POSTs send them as
 * body fields. Each call returns a Flowable of AppNetResult, whose code and payload
 * AppRemoteSubscriber turns into onSuccess or onFailure.
 */
package com.fennovel.hddteacher.net;

import com.fennovel.hddteacher.pages.entity.AttendanceBean;
import com.fennovel.hddteacher.pages.entity.AttendanceDetailBean;
import com.fennovel.hddteacher.pages.entity.ClassBean;
import com.fennovel.hddteacher.pages.entity.ClassListBean;
import com.fennovel.hddteacher.pages.entity.ClassScheduleBean;
import com.fennovel.hddteacher.pages.entity.HomeworkNoticeBean;
import com.fennovel.hddteacher.pages.entity.LocationBean;
import com.fennovel.hddteacher.pages.entity.LoginBean;
import com.fennovel.hddteacher.pages.entity.NoticeStudentBean;
import com.fennovel.hddteacher.pages.entity.SearchBean;
import com.fennovel.hddteacher.pages.entity.StudentBean;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.fennovel.hddteacher.pages.entity.TeacherBean;
import com.fennovel.hddteacher.pages.entity.VersionBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AppReq {

    //app 登录
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<LoginBean>> login(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("userType") String userType,
            @Field("sign") String sign
    );

    //app 获取老师信息
    @GET("/api")
    Flowable<AppNetResult<TeacherBean>> getTeacherInfo(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("sign") String sign
    );

    //app 设置 or 忘记密码
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> setPassword(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("token") String token,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("sign") String sign
    );

    //app 发送短信验证码
    @GET("/api")
    Flowable<AppNetResult<String>> getCaptcha(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("phone") String phone,
            @Query("userType") String userType,
            @Query("sign") String sign
    );

    //app 验证短信验证码
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> validateCaptcha(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("userType") String userType,
            @Field("sign") String sign
    );

    //刷新token
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> refreshToken(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("sign") String sign,
            @Field("token") String token,
            @Field("refreshToken") String refreshToken
    );

    //app 重置密码
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<String>> resetPassword(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("code") String code,
            @Field("userType") String userType,
            @Field("sign") String sign
    );

    //版本升级
    @GET("/api")
    Flowable<AppNetResult<VersionBean>> getVersionInfo(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("userType") String userType,
            @Query("sign") String sign
    );

    //修改老师手机号码
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> updatePhone(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("token") String token,
            @Field("phone") String phone,
            @Field("sign") String sign
    );

    //获取新的手机验证码
    @GET("/api")
    Flowable<AppNetResult<String>> validateNewAccount(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("newPhone") String newPhone,
            @Query("userType") String userType,
            @Query("sign") String sign);

    //老师修改密码
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> updatePassword(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("token") String token,
            @Field("phone") String phone,
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword,
            @Field("sign") String sign
    );

    //老师绑定手机号码
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> updateAccount(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("token") String token,
            @Field("code") String code,
            @Field("phone") String phone,
            @Field("userType") String userType,
            @Field("sign") String sign);

    //获取班级列表
    @GET("/api")
    Flowable<AppNetResult<List<ClassListBean>>> selectClassStudentList(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("sign") String sign
    );

    //获取考勤记录
    @GET("/api")
    Flowable<AppNetResult<List<AttendanceBean>>> getAlarmListByClassId(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("classId") String classId,
            @Query("studentName") String studentName,
            @Query("type") String type,
            @Query("days") String days,
            @Query("pageNum") String pageNum,
            @Query("pageSize") String pageSize,
            @Query("sign") String sign
    );

    //上传文件
    @Multipart
    @POST("/api")
    Flowable<AppNetResult<Object>> uploadTeacherPhoto(
            @Part("ver") RequestBody ver,
            @Part("method") RequestBody method,
            @Part("token") RequestBody token,
            @Part MultipartBody.Part file
    );

    //学生通知发布
    @Multipart
    @POST("/api")
    Flowable<AppNetResult<Object>> addHomeworkNotice(
            @Part("ver") RequestBody ver,
            @Part("method") RequestBody method,
            @Part("token") RequestBody token,
            @Part("type") RequestBody type,
            @Part("title") RequestBody title,
            @Part("content") RequestBody content,
            @Part("classId") RequestBody classId,
            @Part("studentIds") RequestBody studentIds,
            @Part MultipartBody.Part[] files
    );

    //获取教学班级列表
    @GET("/api")
    Flowable<AppNetResult<List<TeachClassBean>>> selectTeachingClassList(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("sign") String sign
    );

    //获取课程表
    @GET("/api")
    Flowable<AppNetResult<List<ClassScheduleBean>>> getClassTable(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("classId") String classId,
            @Query("sign") String sign
    );

    //获取学生通知详情
    @GET("/api")
    Flowable<AppNetResult<HomeworkNoticeBean>> getHomeworkNoticeById(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("noticeId") String noticeId,
            @Query("sign") String sign
    );

    //删除作业通知 or 重新发送
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> deleteHomeworkNotice(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("token") String token,
            @Field("noticeId") String noticeId,
            @Field("sign") String sign
    );

    //获取学生通知列表
    @GET("/api")
    Flowable<AppNetResult<List<HomeworkNoticeBean>>> selectHomeworkNotice(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("pageNum") String pageNum,
            @Query("pageSize") String pageSize,
            @Query("type") String type,
            @Query("sign") String sign
    );

    //老师添加教学班
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> updateTeachingClass(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("token") String token,
            @Field("classIds") String classIds,
            @Field("sign") String sign
    );

    //获取手表班级
    @GET("/api")
    Flowable<AppNetResult<List<ClassBean>>> selectSchoolClassList(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("sign") String sign
    );

    //获取学生列表
    @GET("/api")
    Flowable<AppNetResult<List<StudentBean>>> selectStudentByClassId(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("classId") String classId,
            @Query("sign") String sign
    );

    //获取考勤详情
    @GET("/api")
    Flowable<AppNetResult<AttendanceDetailBean>> getAlarmListByStudentId(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("classId") String classId,
            @Query("studentId") String studentId,
            @Query("sign") String sign
    );

    //绑定设备
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> bindDevice(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("token") String token,
            @Field("imei") String imei,
            @Field("sign") String sign
    );

    //搜索学生
    @GET("/api")
    Flowable<AppNetResult<List<SearchBean>>> selectStudentByName(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("classId") String classId,
            @Query("studentName") String studentName,
            @Query("sign") String sign
    );

    //意见反馈
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> insertFeedback(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("token") String token,
            @Field("opinionContent") String opinionContent,
            @Field("type") String type,
            @Field("sign") String sign
    );

    //获取手表定位
    @GET("/api")
    Flowable<AppNetResult<LocationBean>> getLocationInfo(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("imei") String imei,
            @Query("sign") String sign
    );

    //获取已读未读
    @GET("/api")
    Flowable<AppNetResult<List<NoticeStudentBean>>> selectStudentByReadFlag(
            @Query("ver") String ver,
            @Query("method") String method,
            @Query("token") String token,
            @Query("noticeId") String noticeId,
            @Query("readFlag") String readFlag,
            @Query("sign") String sign
    );

    //app 校验密码
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> validatePassword(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("token") String token,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("sign") String sign
    );

    //退出登录
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> logout(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("sign") String sign,
            @Field("token") String token,
            @Field("refreshToken") String refreshToken
    );

    //注销账号
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> logoutAccount(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("token") String token,
            @Field("phone") String phone,
            @Field("sign") String sign
    );

    //立即定位
    @FormUrlEncoded
    @POST("/api")
    Flowable<AppNetResult<Object>> sendImmediateLocation(
            @Field("ver") String ver,
            @Field("method") String method,
            @Field("token") String token,
            @Field("imei") String imei,
            @Field("sign") String sign
    );

}
