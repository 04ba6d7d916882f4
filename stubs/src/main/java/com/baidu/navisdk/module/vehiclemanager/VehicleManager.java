package com.baidu.navisdk.module.vehiclemanager;

/**
 * Stand-in for the vendor navigation SDK's vehicle choice (the SDK is not served by any registry): a
 * car (1) until set.
 */
public class VehicleManager {
    private static final VehicleManager INSTANCE = new VehicleManager();

    public int vehicleType = 1;

    public static VehicleManager getInstance() {
        return INSTANCE;
    }

    public int getVehicleType() {
        return vehicleType;
    }
}
