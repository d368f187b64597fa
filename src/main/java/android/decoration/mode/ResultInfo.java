package android.decoration.mode;

/**
 * Whole body of a call that carries no data: {errcode, errmsg}.
 */
public class ResultInfo {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
