// Stand-in for the Alipay SDK (com.alipay.sdk), written for this project from its calls alone.
package com.alipay.sdk.app;

/** Which Alipay environment payments would go to; the stand-in pays in none. */
public class EnvUtils {

    public enum EnvEnum {
        ONLINE
    }

    public static void setEnv(EnvEnum env) {
    }
}
