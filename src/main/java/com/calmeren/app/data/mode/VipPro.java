/*
 * Gson-mapped VIP plans under "monthly", "yearly" and "lifetime". getInAppModels collects the
 * non-null plans in that order and marks the last one selected.
 */
package com.calmeren.app.data.mode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.battery2.EmptyChecker;

import java.util.ArrayList;
import java.util.List;

public class VipPro {

    @SerializedName("monthly")
    @Expose
    public InAppModel monthly;

    @SerializedName("yearly")
    @Expose
    public InAppModel yearly;

    @SerializedName("lifetime")
    @Expose
    public InAppModel lifetime;

    public List<InAppModel> getInAppModels() {
        List<InAppModel> plans = new ArrayList<>();

        if (monthly != null) {
            plans.add(monthly);
        }
        if (yearly != null) {
            plans.add(yearly);
        }
        if (lifetime != null) {
            plans.add(lifetime);
        }

        // the last available plan is preselected
        if (EmptyChecker.isNotEmpty(plans)) {
            // With only monthly and yearly present, yearly is selected. Earlier plans keep
            // whatever selected value they already had, since nothing here resets it.
            plans.get(plans.size() - 1).selected = true;
        }

        return plans;
    }
}
