/*
 * A plan whose cost may be one price or two comma-separated prices. The getters split it to show
 * the first price, the second price, or the percentage rise from first to second. The price
 * getters append "$" only in the comma case.
 */
package com.calmeren.app.data.mode;

import app.battery2.EmptyChecker;

public class InAppModel {
    public String id;
    public String cost;
    public boolean idForever;
    public boolean selected;
    public String getCost() {
        if (EmptyChecker.isEmpty(cost))
            return "";
        if (!cost.contains(",")) {
            return cost;
        }
        String[] split = cost.split(",");
        return split[0]+"$";
    }

    public String getCostFree() {
        if (EmptyChecker.isEmpty(cost))
            return "";

        if (!cost.contains(",")) {
            return cost;
        }
        String[] split = cost.split(",");
        if (split.length >= 2)
            return split[1]+"$";

        return split[0]+"$";
    }
    /**
     * For "10,15" with best false, (15 - 10) / 10 * 100 rounds to "50%". best only changes the
     * result when a comma is present; a single price is returned unchanged.
     */
    public String getRate(boolean best) {
        if (EmptyChecker.isEmpty(cost))
            return "";

        if (!cost.contains(",")) {
            return cost;
        }

        if(best) return "Best";
        String[] split = cost.split(",");
        if (split.length >= 2)
            return Math.round(((Double.parseDouble(split[1]) - Double.parseDouble(split[0])) / Double.parseDouble(split[0])) * 100.0) + "%";
        return "";
    }
}
