/*
 * Carries one teacher's record between the network layer and the screens. MainPresenter receives
 * it as the result of the teacher-info request, and MainActivity stores it in the TeacherInfo
 * singleton for observers to read. Every field is public and also has a plain getter and setter,
 * so direct access and the accessors read and write the same state. Nothing is checked or derived.
 * Unset strings stay null, unset ints stay 0, and list-like values are kept as single strings.
 */
package com.fennovel.hddteacher.pages.entity;

public class TeacherBean {

    /**
     * Paging fields for list requests. Both default to 0, and no setter rejects negative or zero
     * values.
     */
    public int pageNum;
    public int pageSize;
    public String updateBy;
    public String createBy;
    public String enabledFlag;

    /**
     * A single class id, held apart from classIds. No code here keeps it consistent with the
     * collection fields below.
     */
    public String classId; //班级id
    public int classNum; //教师负责班级数
    /**
     * This is held as one String rather than a list. The class never splits it, so its separator
     * is whatever the sender used.
     */
    public String classIds; //班级Id集合
    public String classNames; //班级名称集合

    public String className; //班级名称
    /**
     * Though described as a list, the value is one String. courseName pairs with it the same way,
     * and nothing checks that the two line up.
     */
    public String courseId; //课程id列表
    public String courseName; //课程名称列表
    /**
     * Dates are kept as raw strings and never parsed here, so their format is set by whoever fills
     * the bean.
     */
    public String creationDate;
    public String fileKey;
    public String loginPwd;
    public String loginUser; //登录用户名
    public String phone; //手机号
    public String photoAddr; //头像地址
    public String schoolId;
    public String schoolName;
    public String teacherId;
    public String teacherName;
    /**
     * type and typeName are stored independently, and setting one never updates the other.
     */
    public String type;  //教师类型
    public String typeName; //教师类型的名称
    public String updationDate;
    public String userId;//用户id

    public String getClassId() {
        return classId;
    }

    public String getClassIds() {
        return classIds;
    }

    public String getClassName() {
        return className;
    }

    public String getClassNames() {
        return classNames;
    }

    public int getClassNum() {
        return classNum;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public String getLoginUser() {
        return loginUser;
    }

    /**
     * Returns 0 when the page number was never set, since int fields start at 0.
     */
    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoAddr() {
        return photoAddr;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdationDate() {
        return updationDate;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters assign the value as given: null and empty strings are accepted and overwrite any
     * earlier value.
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassIds(String classIds) {
        this.classIds = classIds;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassNames(String classNames) {
        this.classNames = classNames;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoAddr(String photoAddr) {
        this.photoAddr = photoAddr;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdationDate(String updationDate) {
        this.updationDate = updationDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
