package android.decoration.utils;

public class Urls {
    static String IpUrl="http://203.0.113.10";
    static String ImgUrl="";
    public static String GetImgIp(){
        return ImgUrl;
    }
    public static String getIpUrl() {
        return IpUrl;
    }
}
