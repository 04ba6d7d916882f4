package com.baidu.navisdk.model;

/**
 * Stand-in for the vendor navigation SDK's current-city model (the location engine, which would fill it,
 * is not rebuilt): the city last set, none at first.
 */
public class LocationModel {
    private static final LocationModel INSTANCE = new LocationModel();

    public City currentCity;

    public static LocationModel getInstance() {
        return INSTANCE;
    }

    /** Null while no city is known. */
    public String getCityName() {
        return currentCity == null ? null : currentCity.name;
    }

    public City getCurrentCity() {
        return currentCity;
    }

    public static class City {
        public int cityId;
        public String name;

        public City(int cityId, String name) {
            this.cityId = cityId;
            this.name = name;
        }
    }
}
