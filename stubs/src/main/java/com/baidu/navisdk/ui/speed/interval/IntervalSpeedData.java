package com.baidu.navisdk.ui.speed.interval;

/**
 * Stand-in for the vendor navigation SDK's interval speed-limit data (the SDK is not served by any
 * registry); nothing reads its contents.
 */
public class IntervalSpeedData {
}
