/*
 * Integer codes 0 to 3 for the kinds of mobile verification code.
 */
package android.decoration.utils;

/**
 * 类名称：验证码类型
 */

public class MobileCodeType {
    public static int Default = 0;
    public static int Reigster = 1;
    public static int AlterPwd = 2;
    public static int Speeddiness = 3;

}
