package android.decoration.networkutil.test;

/**
 * Body of the older ret/msg schema read by DefaultRequestCallBack: {ret, msg}.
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
