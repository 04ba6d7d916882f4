/*
 * Holds the route entries fetched for the commute tab. Each entry carries a preference type, three
 * description strings, total and remaining time and distance, a validity flag and an array of
 * label infos. Entries compare by their scalar fields and their strings, and the label array is
 * left out of the comparison. The toString methods print every field, including the label array,
 * which is useful for logging.
 */
package com.baidu.navisdk.commute.model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Description: 这里封装的是通勤版获取的Tab数据
 */
public class CommuteTabModel {

    /**
     * May be null, in which case toString prints "null" for the list.
     */
    public ArrayList<CommuteRouteItem> mItemList;

    @Override
    public String toString() {
        return "CommuteTabModel{" +
                "mItemList=" + mItemList +
                '}';
    }

    public static class CommuteRouteItem {
        public int mEType;  // 偏好类型
        public String mAttrDesc;    // 偏好类型描述
        public String mRoadDesc;    // via点信息
        public String mRoadCondDesc;    // 路况描述
        public int mTotalTime;
        public int mTotalDistance;
        public int mRemainTime;
        public int mRemainDistance;
        /**
         * Not part of equals, so two items that differ only in their labels compare as equal.
         */
        public CommuteRouteItemLabelInfo[] mLabelInfoArr;
        public boolean isValid;

        /**
         * Equality demands the exact same class, so a subclass instance never equals a
         * CommuteRouteItem. After that, the six int and boolean fields are compared first, and
         * each of the three strings is then compared so that two nulls match but a null and a
         * non-null do not. Example: two items with mEType 1 and the same times, distances and
         * strings, but different mLabelInfoArr, compare as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj != null && CommuteTabModel.CommuteRouteItem.class == obj.getClass()) {
                CommuteTabModel.CommuteRouteItem other = (CommuteTabModel.CommuteRouteItem) obj;
                if (this.mEType != other.mEType) {
                    return false;
                } else if (this.mTotalTime != other.mTotalTime) {
                    return false;
                } else if (this.mTotalDistance != other.mTotalDistance) {
                    return false;
                } else if (this.mRemainTime != other.mRemainTime) {
                    return false;
                } else if (this.mRemainDistance != other.mRemainDistance) {
                    return false;
                } else if (this.isValid != other.isValid) {
                    return false;
                } else if (this.mAttrDesc != null) {
                    if (!this.mAttrDesc.equals(other.mAttrDesc)) {
                        return false;
                    }
                } else if (other.mAttrDesc != null) {
                    return false;
                }

                if (this.mRoadDesc != null) {
                    if (!this.mRoadDesc.equals(other.mRoadDesc)) {
                        return false;
                    }
                } else if (other.mRoadDesc != null) {
                    return false;
                }

                // An equal string falls through the empty branch, and a different one returns
                // false.
                if (this.mRoadCondDesc != null) {
                    if (this.mRoadCondDesc.equals(other.mRoadCondDesc)) {
                    } else return false;
                } else if (other.mRoadCondDesc != null) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }

        @Override
        public String toString() {
            // Arrays.toString prints "null" for a null array rather than throwing.
            return "CommuteRouteItem{" +
                    "mEType=" + mEType +
                    ", mAttrDesc='" + mAttrDesc + '\'' +
                    ", mRoadDesc='" + mRoadDesc + '\'' +
                    ", mRoadCondDesc='" + mRoadCondDesc + '\'' +
                    ", mTotalTime=" + mTotalTime +
                    ", mTotalDistance=" + mTotalDistance +
                    ", mRemainTime=" + mRemainTime +
                    ", mRemainDistance=" + mRemainDistance +
                    ", isValid=" + isValid +
                    ", mLabelInfoArr=" + Arrays.toString(mLabelInfoArr) +
                    '}';
        }
    }

    public static class CommuteRouteItemLabelInfo {
        public boolean isValid;
        public int routeNumber;
        public int labelType;

        @Override
        public String toString() {
            return "CommuteRouteItemLabelInfo{" +
                    "isValid=" + isValid +
                    ", routeNumber=" + routeNumber +
                    ", labelType=" + labelType +
                    '}';
        }
    }
}
