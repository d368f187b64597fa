package android.decoration.networkutil;

/**
 * The whole answer {errcode, errmsg, rsp} for callers that parse the raw body themselves; rsp is
 * read as a string.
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
