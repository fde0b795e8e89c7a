/*
 * Holds the logged-in 233 user's fields as mutable statics alongside fixed identifiers. getResult
 * serialises those user fields into the JSON string sent to Unity on login.
 */
package com.je.sdks.mpg233;

import com.je.natives.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ConstantsMPG {

	public static final String APP_ADS_VIDEO_POS = "999000000";//广告视频位置ID

	//Constants
	public static final String APP_KEY = "YOUR_APP_KEY"; //应用Key

	//登录用户信息
	public static String cardNo="";//实名号
	public static String uid="";//用户ID
	public static String sid="";//sessionId
	public static String userName="";//昵称
	public static int verifyStatus;//实名认证状态
	public static int age;//年龄
	public static String birthday="";//生日时间
	public static String userIcon="";//用户头像
	


	//获取返回值
	public static String getResult() {
		// Writes the keys uid, sid, userName, verifyStatus, age and birthday, while cardNo and
		// userIcon are left out. On JSONException the partially built object is still returned.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("uid", uid);
			jsonObject.put("sid", sid);
			jsonObject.put("userName", userName);
			jsonObject.put("verifyStatus", verifyStatus);
			jsonObject.put("age", age);
			// A null or empty birthday is written as "", so the key is always present with a
			// string value.
			if (birthday != null && !birthday.equals("")) {
				jsonObject.put("birthday", birthday);
			} else {
				jsonObject.put("birthday", "");
			}
		} catch (JSONException e) {
			LogHelper.logD("JSONException : " + e.toString());
		}
		return jsonObject.toString();
	}
}
