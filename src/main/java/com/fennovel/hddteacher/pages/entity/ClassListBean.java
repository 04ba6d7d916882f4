/*
 * Holds a taught class and its students, for carrying between screens. The class and its nested
 * StudentListBean are written to a Parcel and read back in the same field order. Both use equals
 * and hashCode based only on their id, so a copy rebuilt from a parcel matches the original in
 * contains, remove or a hash set. Objects can only be created from a Parcel.
 */
package com.fennovel.hddteacher.pages.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * A taught class with its students, as chosen for a homework or notice. Both this and
 * StudentListBean travel between screens as Parcelables and are equal by their id, so a choice
 * still matches the list after the round trip.
 */
public class ClassListBean implements Parcelable {

    public String classId;
    public String className;
    public List<StudentListBean> studentList;

    /**
     * Fields are read in the same order writeToParcel writes them; reordering either side would
     * shift the values into the wrong fields.
     */
    public ClassListBean(Parcel in) {
        classId = in.readString();
        className = in.readString();
        // Rebuilds each student through StudentListBean.CREATOR, matching writeTypedList on the
        // writing side.
        studentList = in.createTypedArrayList(StudentListBean.CREATOR);
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public List<StudentListBean> getStudentList() {
        return studentList;
    }

    @Override
    public boolean equals(Object o) {
        // Only classId counts, so two beans with the same id but different names or student lists
        // are equal. Two null ids are also equal.
        return o instanceof ClassListBean && TextUtils.equals(classId, ((ClassListBean) o).classId);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, and equal ids give equal hashes.
        return classId == null ? 0 : classId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classId);
        dest.writeString(className);
        dest.writeTypedList(studentList);
    }

    /**
     * Used by Parcel and Intent extras to rebuild ClassListBean objects and arrays of them.
     */
    public static final Creator<ClassListBean> CREATOR = new Creator<ClassListBean>() {
        @Override
        public ClassListBean createFromParcel(Parcel in) {
            return new ClassListBean(in);
        }

        @Override
        public ClassListBean[] newArray(int size) {
            return new ClassListBean[size];
        }
    };

    /**
     * A student of the class, carried as a Parcelable and compared by studentId in the same way as
     * the class.
     */
    public static class StudentListBean implements Parcelable {

        public String studentId;
        public String studentName;
        public String photoAddr;

        /**
         * Reads studentId, studentName and photoAddr in that order, matching writeToParcel.
         */
        public StudentListBean(Parcel in) {
            studentId = in.readString();
            studentName = in.readString();
            photoAddr = in.readString();
        }

        public String getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getPhotoAddr() {
            return photoAddr;
        }

        @Override
        public boolean equals(Object o) {
            // Name and photo are ignored, so a student chosen before a parcel round trip is still
            // found in a new list.
            return o instanceof StudentListBean && TextUtils.equals(studentId, ((StudentListBean) o).studentId);
        }

        @Override
        public int hashCode() {
            return studentId == null ? 0 : studentId.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(studentId);
            dest.writeString(studentName);
            dest.writeString(photoAddr);
        }

        public static final Creator<StudentListBean> CREATOR = new Creator<StudentListBean>() {
            @Override
            public StudentListBean createFromParcel(Parcel in) {
                return new StudentListBean(in);
            }

            @Override
            public StudentListBean[] newArray(int size) {
                return new StudentListBean[size];
            }
        };
    }
}
