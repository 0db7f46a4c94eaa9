/*
 * Parses the login response into a UserInfo, stores it on RmApiInside and hands it to the
 * LoginListener; failures go only to onFailure.
 */
package com.tornezo.sdk.http.presenter;

import com.tornezo.sdk.game.RmApiInside;
import com.tornezo.sdk.http.NetworkCallback;
import com.tornezo.sdk.listener.LoginListener;
import com.tornezo.sdk.model.UserInfo;
import com.tornezo.sdk.utils.LogUtil;
import com.tornezo.sdk.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the login response. Failures pass on the server code, 9899 for bad JSON or a code 0
 * answer without data, or 9898 for transport errors.
 */
public class UserInfoPresenter implements NetworkCallback {
    private LoginListener loginListener;

    public UserInfoPresenter(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onSuccess(String jsonResponse) {
        // 响应中含密码和token，不写入日志
        LogUtil.e("","SDK登录成功");

        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);

            UserInfo userInfo = new UserInfo();
            userInfo.setCode(jsonObject.optInt("code"));
            userInfo.setMsg(jsonObject.optString("msg"));

            // A missing code reads as 0, so such an answer takes the success path and requires
            // data.
            if (userInfo.getCode() == 0){
                JSONObject data = jsonObject.getJSONObject("data");
                // Absent string fields become empty strings and absent int fields become 0.
                userInfo.setUserId(data.optString("user_id"));
                userInfo.setUserName(data.optString("user_name"));
                userInfo.setPassword(data.optString("password"));
                userInfo.setPhone(data.optString("mobile"));
                userInfo.setIsFirst(data.optInt("is_first"));
                userInfo.setType(data.optString("type"));
                userInfo.setIsRealName(data.optInt("is_real_name"));
                userInfo.setToken(data.optString("token"));

                // 当用户实名的时候获取is_adult和result值
                if (data.optInt("is_real_name") == 1) {
                    // Without real_name_res, is_adult and the allow-login flag (the result field)
                    // keep UserInfo's defaults.
                    if (!StringUtil.isEmpty(data.optString("real_name_res"))){
                        JSONObject real_name_res = data.optJSONObject("real_name_res");
                        userInfo.setIsAdult(real_name_res.optInt("is_adult"));
                        userInfo.setIsAllowLogin(real_name_res.optInt("result"));
                    }
                }

                // Stored before the listener runs, so code it triggers can read the logged-in user
                // from RmApiInside.
                RmApiInside.getOkInstance().userInfo = userInfo;
                loginListener.onLoginSuccess(userInfo);
            }else {
                loginListener.onFailure(userInfo.getCode(), userInfo.getMsg());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loginListener.onFailure(9899,"数据异常");
        }
    }

    @Override
    public void onError(String errorMsg) {
        // 9898 marks a transport failure; errorMsg is passed on as given.
        loginListener.onFailure(9898, errorMsg);
    }
}
