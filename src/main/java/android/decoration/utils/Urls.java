/*
 * Holds the server base address, which the decoration.server system property can override, and an
 * image base address.
 */
package android.decoration.utils;

public class Urls {
    static String IpUrl=System.getProperty("decoration.server", "http://203.0.113.10");//服务器地址，可由系统属性指定
    static String ImgUrl="";
    public static String GetImgIp(){
        return ImgUrl;
    }
    public static String getIpUrl() {
        return IpUrl;
    }
}
