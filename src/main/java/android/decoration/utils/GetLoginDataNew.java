/*
 * Static accessors for the logged-in user's fields and a few cached values. Each getter first
 * reads the LoginInfo held in the Single instance; when that is absent or the field is empty, it
 * falls back to parserLoginData. That method decodes the JSON saved in preferences under
 * "loginInfo" and stores the result back into Single, so later calls can use memory.
 * getStatusBarHeight also caches its result in Single, and the token methods write to the same
 * preferences.
 */
package android.decoration.utils;

import android.content.Context;
import android.decoration.loginmodule.mode.LoginInfo;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 获取几个简单的数据
 */

public class GetLoginDataNew {
    /**
     * Reassigned to the same Single instance at the start of each getter.
     */
    private static Single mSingle;


    private static SharePreUtils sharePreUtils = SharePreUtils.getInstance();


    public static String getMobile() {
        String Mobile = null;
        mSingle = Single.newInstants();
        if (mSingle.getLoginInfo() != null) {
            Mobile = mSingle.getLoginInfo().getMobile();
        }
        // Both null and "" trigger the fallback. parserLoginData is called twice here, so the
        // stored JSON is decoded twice.
        if (TextUtils.isEmpty(Mobile)) {
            if (parserLoginData() != null) {
                Mobile = parserLoginData().getMobile();
            }
        }


        return Mobile;
    }


    public static String getMemberName() {
        String realname = null;
        mSingle = Single.newInstants();


        if (mSingle.getLoginInfo() != null) {
            realname = mSingle.getLoginInfo().getMemberName();
        }
        if (TextUtils.isEmpty(realname)) {
            if (parserLoginData() != null) {
                realname = parserLoginData().getMemberName();
            }
        }


        return realname;
    }


    public static String getMemberId() {
        String memberId = null;
        mSingle = Single.newInstants();


        if (mSingle.getLoginInfo() != null) {
            memberId = mSingle.getLoginInfo().getMemberId();
        }
        if (TextUtils.isEmpty(memberId)) {
            if (parserLoginData() != null) {
                memberId = parserLoginData().getMemberId();
            }
        }


        return memberId;
    }


    public static String getMemberSex() {
        String sex = null;
        mSingle = Single.newInstants();


        if (mSingle.getLoginInfo() != null) {
            sex = mSingle.getLoginInfo().getSex();
        }
        if (TextUtils.isEmpty(sex)) {
            if (parserLoginData() != null) {
                sex = parserLoginData().getSex();
            }
        }


        return sex;
    }

    public static String getMemberbirthday() {
        String birthday = null;
        mSingle = Single.newInstants();


        if (mSingle.getLoginInfo() != null) {
            birthday = mSingle.getLoginInfo().getBirthday();
        }
        if (TextUtils.isEmpty(birthday)) {
            if (parserLoginData() != null) {
                birthday = parserLoginData().getBirthday();
            }
        }


        return birthday;
    }

    public static String getMemberLocation() {
        String location = null;
        mSingle = Single.newInstants();


        if (mSingle.getLoginInfo() != null) {
            location = mSingle.getLoginInfo().getLocation();
        }
        if (TextUtils.isEmpty(location)) {
            if (parserLoginData() != null) {
                location = parserLoginData().getLocation();
            }
        }


        return location;
    }

    public static String getMemberAddress() {
        String address = null;
        mSingle = Single.newInstants();


        if (mSingle.getLoginInfo() != null) {
            address = mSingle.getLoginInfo().getAddress();
        }
        if (TextUtils.isEmpty(address)) {
            if (parserLoginData() != null) {
                address = parserLoginData().getAddress();
            }
        }
        return address;
    }
    /**
     * Uses -1 as "not set": it is the starting value, and the fallback runs only if the in-memory
     * login info still yields -1.
     */
    public static int getMemberType() {
        int type = -1;
        mSingle = Single.newInstants();


        if (mSingle.getLoginInfo() != null) {
            type = mSingle.getLoginInfo().getType();
        }
        // A stored type of 0 or any other value is kept; only -1 leads to reading preferences.
        if (type==-1) {
            if (parserLoginData() != null) {
                type = parserLoginData().getType();
            }
        }
        return type;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // The height is looked up once and cached in Single, where -1 means not measured yet.
        mSingle = Single.newInstants();

        if (mSingle.getStatusBarHeight() < 0) {
            int statusBarHeight = -1;
            try {
                // Reads the platform's internal dimen resource id by reflection, then turns it
                // into pixels for this context.
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int resId = Integer.parseInt(clazz.getField("status_bar_height")
                        .get(object).toString());
                statusBarHeight = context.getResources()
                        .getDimensionPixelSize(resId);
                mSingle.setStatusBarHeight(statusBarHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mSingle.getStatusBarHeight();
        } else {
            return mSingle.getStatusBarHeight();
        }
    }


    /**
     * Returns null when nothing is stored. Otherwise it decodes the JSON with Gson and also
     * replaces the LoginInfo in Single as a side effect.
     */
    public static LoginInfo parserLoginData() {
        String loginInfo = sharePreUtils.getString("loginInfo", "");

        if (!TextUtils.isEmpty(loginInfo)) {
            LoginInfo info = new Gson().fromJson(loginInfo, LoginInfo.class);
            Single.newInstants().setLoginInfo(info);
            return info;
        } else {
            return null;
        }
    }

    /**
     * Writes the value under "Token" and commits at once.
     */
    public static void SaveToken(String Token) {
        sharePreUtils.put("Token", Token);
        sharePreUtils.commit();
    }
    /**
     * Writes the value under "ryToken" and commits at once.
     */
    public static void RongCloneToken(String Token) {
        sharePreUtils.put("ryToken", Token);
        sharePreUtils.commit();
    }

}
