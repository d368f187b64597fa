/*
 * Holds one response string for a payment, with its getter and setter.
 */
package android.decoration.alipay;

public class AliPayBean {
    private String rsp;

    public String getRsp() {
        return rsp;
    }

    public void setRsp(String rsp) {
        this.rsp = rsp;
    }
}
