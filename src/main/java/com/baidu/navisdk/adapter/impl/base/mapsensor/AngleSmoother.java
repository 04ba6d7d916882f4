/*
 * Smooths a stream of heading angles by keeping the last smoothed value and passing each new angle
 * through filterAngle together with it.
 */
package com.baidu.navisdk.adapter.impl.base.mapsensor;

/**
 * 角度平滑处理
 */
public class AngleSmoother {
    //平滑处理角度，最小角度
    public float smoothFactor = 2;// 平滑因子
    /**
     * Starts at 0, so a first angle of 90 gives diff -90 and returns 45.
     */
    public float smoothedAngle;

    //获取平滑处理过的角度
    public float smooth(float angle) {
        smoothedAngle = filterAngle(smoothedAngle, angle, smoothFactor);
        return smoothedAngle;
    }

    /**
     * 角度平滑
     *
     * @param currentCompassDirection 当前角度
     * @param requestedDirection      下一个方向角度
     * @param filterThreshold
     *         角度过滤阈值，小于该值不进行平滑
     *
     * @return 差值超过180度时返回下一个方向角度，超过阈值时返回平滑后的角度，否则返回当前角度
     */
    private float filterAngle(float currentCompassDirection, float requestedDirection, float filterThreshold) {
        // Examples: current 10 and new 20 give diff -10, beyond the threshold of 2, so 15 is
        // returned; new 11 gives diff -1, so 10 is kept; current 350 and new 5 give diff 345, so 5
        // is taken directly instead of averaging across the wrap.
        float diff = currentCompassDirection - requestedDirection;

        if (diff > 180 || diff < -180) {
            currentCompassDirection = requestedDirection;
            return currentCompassDirection;
        }

        if (diff < -(filterThreshold) || filterThreshold < diff) {
            currentCompassDirection = (currentCompassDirection + requestedDirection) / 2;
            return currentCompassDirection;
        } else {
            return currentCompassDirection;
        }
    }
}
