/*
 * Exposes 233 ad and login entry points to the game through a lazily created singleton. Each call
 * answers at once through CallUnityHelper. The ad methods send a fixed failure string, and login
 * forwards the JSON that ConstantsMPG.getResult builds from whatever user fields are currently
 * set.
 */
package com.je.sdks.mpg233;

import com.je.natives.CallUnityHelper;
import com.je.natives.LogHelper;

public class Mpg233Manager {

    private static Mpg233Manager instance;

    public static Mpg233Manager Instance() {
        if(instance == null){
            instance = new Mpg233Manager();
        }
        return instance;
    }

    /**
     * Always reports failure as "3333&not support." The arguments are ignored here and only logged
     * in the posId variant.
     */
    public void mpg_233_ShowAds(int adStyle){
        StringBuffer sb = new StringBuffer();
        sb.append(3333);
        sb.append("&");
        sb.append("not support.");
        LogHelper.logD("MpgManager MetaAdApi onAdShowFailed 播放失败 ： " + sb.toString());
        CallUnityHelper.getInstance().CallBack("Mpg_233_ShowAdsResult",sb.toString());

    }

    /**
     * Sends the same fixed "3333&not support." result as mpg_233_ShowAds under the same callback
     * name, but logs both arguments first.
     */
    public void mpg_233_ShowAds_2(int adStyle, int posId){

        LogHelper.logD(String.format("========== mpg_233_ShowAds  adStyle : %d  posId : %d " ,adStyle, posId  ));
        StringBuffer sb = new StringBuffer();
        sb.append(3333);
        sb.append("&");
        sb.append("not support.");
        LogHelper.logD("MpgManager MetaAdApi onAdShowFailed 播放失败 ： " + sb.toString());
        CallUnityHelper.getInstance().CallBack("Mpg_233_ShowAdsResult",sb.toString());
    }

    /**mpg登录**/
    public void to_233_Login(boolean exchange){
        // The exchange flag does not change the result. The JSON reflects the static fields as
        // they stand, which are empty strings and zeros until something assigns them.
        String result =ConstantsMPG.getResult();
        CallUnityHelper.getInstance().CallBack("To233LoginResult",result);
    }
}
