/*
 * Holds next-turn data: a turn image string, the next road's name and distance, and an int
 * straight flag; strings start empty and numbers at 0, so nothing is null unless a setter passes
 * null.
 */
package com.baidu.navisdk.module.lightnav.model;

public class TurnInfo {

    public String turnPng = "";

    public String nextRoadName = "";

    public int nextRoadDis = 0;

    public int straight = 0;//是否直行

    public void setTurnPng(String icon) {
        this.turnPng = icon;
    }

    public void setNextRoadName(String roadName) {
        this.nextRoadName = roadName;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("mTurnPng = ").append(turnPng);
        sb.append(",mNextRoadName = ").append(nextRoadName);
        sb.append("，mNextRoadDis = ").append(nextRoadDis);
        sb.append("，isStright = ").append(straight);
        return sb.toString();
    }

    public void setNextRoadDis(int nextRoadDis) {
        this.nextRoadDis = nextRoadDis;
    }

    public void setStraight(int straight) {
        this.straight = straight;
    }
}
