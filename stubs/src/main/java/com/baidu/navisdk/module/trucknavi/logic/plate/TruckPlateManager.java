package com.baidu.navisdk.module.trucknavi.logic.plate;

/**
 * Stand-in for the vendor navigation SDK's truck plate store (the SDK is not served by any
 * registry): the truck settings page, which is missing, stores the plate number here.
 */
public class TruckPlateManager {
    private static final TruckPlateManager INSTANCE = new TruckPlateManager();

    public String plateNumber;

    public static TruckPlateManager getInstance() {
        return INSTANCE;
    }

    public String getPlateNumber() {
        return plateNumber;
    }
}
