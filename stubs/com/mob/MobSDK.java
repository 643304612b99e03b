// Stand-in for the MobTech SDK entry point (com.mob.MobSDK): keeps the application context;
// there is no MobTech service behind it.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
