package android.decoration.networkutil;

/**
 * Whole body of a call whose rsp is a plain string (a URL, a balance, ...): {errcode, errmsg, rsp}.
 */
public class NoDataApiResult {

    private int errcode;
    private String errmsg;
    private String rsp;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getRsp() {
        return rsp;
    }
}
