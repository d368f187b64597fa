/*
 * String constants shared across the app's screens and features.
 */
package android.decoration.utils;

/**
 * 常量
 */
public class Constant {

    //删除订单
    public static String DeleteOrder = "删除";
    public static String BigImg = "Imgs";
}
