/*
 * Sets process environment variables through Os.setenv, so the value is visible to native code
 * that reads the environment.
 */
package com.quadania.hpsdk;

import android.system.Os;

public class HpUtils {

    /**
     * Tells the native library through GG_LEBIAN whether the game runs under the Lebian loader:
     * "1" when the loader's SDK class is present, else "0". It never throws.
     */
    public static void SetupLebianEnv(){
        String lebian = "0";
        try {
            // With initialize set to false, only the class's presence is checked and its static
            // initializer does not run.
            Class.forName("com.excelliance.lbsdk.LebianSdk", false, HpUtils.class.getClassLoader());
            lebian = "1";
        }catch (Throwable e){
        }
        try {
            // Overwrite is true, so a value set earlier in the process is replaced.
            Os.setenv("GG_LEBIAN", lebian, true);
        }catch (Throwable e){
        }
    }
}
