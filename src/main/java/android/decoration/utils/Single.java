/*
 * Process-wide holder for session state: login info, access token, city, account flags,
 * notification ids and the cached status bar height. The nested holder class creates the one
 * instance on the first newInstants call. Other utilities read and write it directly:
 * GetLoginDataNew fills loginInfo from preferences and caches the status bar height, and
 * GetTokenUtils stores the token.
 */
package android.decoration.utils;

import android.decoration.loginmodule.mode.GongJiangUserInfo;
import android.decoration.loginmodule.mode.LoginInfo;

/**
 * 类名称：单例获取一些基础数据
 */

public class Single {
    /**
     * Separate from the holder's instance; newInstants never reads it.
     */
    static Single single;

    private Single() {
    }


    public static Single newInstants() {
        return SingletonHolder.mSingle;
    }

    private static class SingletonHolder {
        private static final Single mSingle = new Single();
    }


    public boolean isAuthentication = false;
    public String CityName;//定位
    /**
     * Package-private; GetLoginDataNew reloads it from preferences whenever it is null.
     */
    LoginInfo loginInfo;//登录信息
    public String Toke;//接口验证
    public int setArtisan = 0;// 区分工长
    public String message_id;//通知id
    public String is_receipt;//是否确认收货

    public boolean isAuthentication() {
        return isAuthentication;
    }

    public void setAuthentication(boolean authentication) {
        isAuthentication = authentication;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getToke() {
        return Toke;
    }

    public void setToke(String toke) {
        Toke = toke;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getIs_receipt() {
        return is_receipt;
    }

    public void setIs_receipt(String is_receipt) {
        this.is_receipt = is_receipt;
    }

    public int getSetArtisan() {
        return setArtisan;
    }

    public void setSetArtisan(int setArtisan) {
        this.setArtisan = setArtisan;
    }

    GongJiangUserInfo mGongJiangUserInfo;

    public GongJiangUserInfo getmGongJiangUserInfo() {
        return mGongJiangUserInfo;
    }

    public void setmGongJiangUserInfo(GongJiangUserInfo mGongJiangUserInfo) {
        this.mGongJiangUserInfo = mGongJiangUserInfo;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    //状态栏高
    int statusBarHeight = -1;

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }


    /**
     * Resets only the login info; the token, city, flags and the instance returned by newInstants
     * stay as they were.
     */
    public void Clear() {
        loginInfo = null;
        single = null;
    }
}
