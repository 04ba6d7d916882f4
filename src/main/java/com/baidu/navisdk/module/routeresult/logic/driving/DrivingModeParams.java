/*
 * Driving mode settings with built-in defaults that loadFromCloud overwrites from a JSON object
 * obtained through LoginHelper. When that object is null, every default stays. When it is present,
 * every field is replaced, and org.json optInt yields 0 for absent keys, so a missing "enable"
 * turns the mode off and a missing "distance" sets it to 0.
 */
package com.baidu.navisdk.module.routeresult.logic.driving;

import com.baidu.navisdk.framework.LoginHelper;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrivingModeParams {

    /**
     * 是否启用驾驶模式
     */
    public boolean enabled = true;

    /**
     * 是否自动开启驾驶模式
     */
    public boolean autoDrivingMode = true;

    /**
     * 是否显示taxi按钮
     */
    public boolean taxiButton = false;

    /**
     * 是否显示驾驶模式按钮
     */
    public boolean drivingModeButton = true;

    /**
     * 自动开启驾驶模式距离
     */
    public int distance = 50;

    /**
     * 前台停留时间
     */
    public int foregroundTime = 30;

    /**
     * 未操作时间
     */
    public int idleTime = 0;

    /**
     * 自动触发驾驶模式速度
     */
    public int speed = 10;

    public ArrayList<String> cityList = new ArrayList<>();

    public DrivingModeParams() {
    }

    private ArrayList<String> parseSupportCities(JSONObject jsonObject) {
        // If supportCity is absent or not an array, optJSONArray returns null and an empty list is
        // returned.
        JSONArray jSONArray = jsonObject.optJSONArray("supportCity");
        ArrayList<String> arrayList = new ArrayList<>();
        if (jSONArray != null && jSONArray.length() > 0) {
            int i = 0;
            while (i < jSONArray.length()) {
                try {
                    arrayList.add(jSONArray.get(i).toString());
                    i++;
                } catch (JSONException e) {
                    return arrayList;
                }
            }
        }
        return arrayList;
    }

    public void loadFromCloud() {
        JSONObject jsonObject = (JSONObject) LoginHelper.getDrivingModeCloudData();
        detailParseFromCloud(jsonObject);
        if (LogUtil.LOGGABLE) {
            // With logging on, these two values are forced back to 30 and 0 after parsing, so
            // cloud values for them take effect only when LogUtil.LOGGABLE is false.
            foregroundTime = 30;
            idleTime = 0;
            LogUtil.e("DrivingModeParams", "parseJsonFromCloud --> content = " + jsonObject);
            LogUtil.e("DrivingModeParams", "parseJsonFromCloud --> DrivingModeParams = " + toString());
        }
    }

    @Override
    public String toString() {
        return "DrivingModeParams{" +
                "isEnable=" + enabled +
                ", autoDrivingMode=" + autoDrivingMode +
                ", taxiButton=" + taxiButton +
                ", drivingModeButton=" + drivingModeButton +
                ", distance=" + distance +
                ", foregroundTime=" + foregroundTime +
                ", idelTime=" + idleTime +
                ", speed=" + speed +
                ", cityList=" + cityList +
                '}';
    }

    private void detailParseFromCloud(JSONObject jsonObj) {
        if (jsonObj != null) {
            // Each flag is true only for the integer 1; a value of 0 or 2, or a missing key, gives
            // false.
            enabled = jsonObj.optInt("enable") == 1;
            distance = jsonObj.optInt("distance");
            autoDrivingMode = jsonObj.optInt("autoDrivingMode") == 1;
            taxiButton = jsonObj.optInt("taxiButton") == 1;
            drivingModeButton = jsonObj.optInt("drivingModeButton") == 1;
            foregroundTime = jsonObj.optInt("foregroundTime");
            idleTime = jsonObj.optInt("idleTime");
            speed = jsonObj.optInt("speed");
            cityList = parseSupportCities(jsonObj);
        }
    }
}
