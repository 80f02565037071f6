/*
 * Handles a broadcast carrying a "referrer" extra. It runs only when no "referrer" preference is
 * stored yet: it saves the extra, using "unknown" when it is missing or empty, and passes it to
 * ReferrerTracker unless the "referrer_sender" flag is already true. Any exception is caught and
 * ignored.
 */
package com.calmeren.app.boadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.battery2.EmptyChecker;
import app.battery2.PrefsUtils;

import referrer.ReferrerTracker;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The stored "referrer" preference is checked first, so a value saved earlier is not
            // overwritten by later broadcasts.
            if(EmptyChecker.isEmpty(PrefsUtils.getString2(context,"referrer")))
            {
                String referrer = intent.getStringExtra("referrer");
                if(referrer == null || referrer.equals(""))
                    referrer ="unknown";
                System.out.println("checkSendReferrerRead"+referrer);
                PrefsUtils.putString(context,"referrer", referrer);
                if(!PrefsUtils.getBoolean(context,"referrer_sender")){
                    ReferrerTracker.sendReferrer(context, referrer);
                }
            }
        }
        catch (Exception e){}
    }
}
