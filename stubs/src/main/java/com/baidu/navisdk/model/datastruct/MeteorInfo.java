package com.baidu.navisdk.model.datastruct;

/**
 * Stand-in for the vendor navigation SDK's weather-along-the-route item (the SDK is not served by any
 * registry); the pieces present only keep lists of it.
 */
public class MeteorInfo {
}
