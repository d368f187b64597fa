package android.decoration.utils;

import android.content.Context;
import android.decoration.loginmodule.mode.LoginInfo;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 获取几个简单的数据
 */

public class GetLoginDataNew {
    private static Single mSingle;


    private static SharePreUtils sharePreUtils = SharePreUtils.getInstance();


    public static String getMobile() {
        String Mobile = null;
        mSingle = Single.newInstants();
        if (mSingle.getLoginInfo() != null) {
            Mobile = mSingle.getLoginInfo().getMobile();
        }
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
        String realname = null;
        mSingle = Single.newInstants();


        if (mSingle.getLoginInfo() != null) {
            realname = mSingle.getLoginInfo().getMemberId();
        }
        if (TextUtils.isEmpty(realname)) {
            if (parserLoginData() != null) {
                realname = parserLoginData().getMemberId();
            }
        }


        return realname;
    }


    public static String getMemberSex() {
        String realname = null;
        mSingle = Single.newInstants();


        if (mSingle.getLoginInfo() != null) {
            realname = mSingle.getLoginInfo().getSex();
        }
        if (TextUtils.isEmpty(realname)) {
            if (parserLoginData() != null) {
                realname = parserLoginData().getSex();
            }
        }


        return realname;
    }

    public static String getMemberbirthday() {
        String realname = null;
        mSingle = Single.newInstants();


        if (mSingle.getLoginInfo() != null) {
            realname = mSingle.getLoginInfo().getBirthday();
        }
        if (TextUtils.isEmpty(realname)) {
            if (parserLoginData() != null) {
                realname = parserLoginData().getBirthday();
            }
        }


        return realname;
    }

    public static String getMemberLocation() {
        String realname = null;
        mSingle = Single.newInstants();


        if (mSingle.getLoginInfo() != null) {
            realname = mSingle.getLoginInfo().getLocation();
        }
        if (TextUtils.isEmpty(realname)) {
            if (parserLoginData() != null) {
                realname = parserLoginData().getLocation();
            }
        }


        return realname;
    }

    public static String getMemberAddress() {
        String realname = null;
        mSingle = Single.newInstants();


        if (mSingle.getLoginInfo() != null) {
            realname = mSingle.getLoginInfo().getAddress();
        }
        if (TextUtils.isEmpty(realname)) {
            if (parserLoginData() != null) {
                realname = parserLoginData().getAddress();
            }
        }
        return realname;
    }
    public static int getMemberType() {
        int realname = -1;
        mSingle = Single.newInstants();


        if (mSingle.getLoginInfo() != null) {
            realname = mSingle.getLoginInfo().getType();
        }
        if (realname==-1) {
            if (parserLoginData() != null) {
                realname = parserLoginData().getType();
            }
        }
        return realname;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        mSingle = Single.newInstants();

        if (mSingle.getStatusBarHeight() < 0) {
            int statusBarHeight = -1;
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("status_bar_height")
                        .get(object).toString());
                statusBarHeight = context.getResources()
                        .getDimensionPixelSize(height);
                mSingle.setStatusBarHeight(statusBarHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mSingle.getStatusBarHeight();
        } else {
            return mSingle.getStatusBarHeight();
        }
    }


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

    public static void SaveToken(String Token) {
        sharePreUtils.put("Token", Token);
        sharePreUtils.commit();
    }
    public static void RongCloneToken(String Token) {
        sharePreUtils.put("ryToken", Token);
        sharePreUtils.commit();
    }

}
