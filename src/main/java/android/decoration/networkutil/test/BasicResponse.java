package android.decoration.networkutil.test;

/**
 * Base of the models DefaultRequestCallBack parses: ret 0 is success, 10002 a stale token, and msg
 * the server's text.
 */
public class BasicResponse {

    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
