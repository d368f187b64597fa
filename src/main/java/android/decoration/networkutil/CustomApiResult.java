/*
 * Adapts the library's ApiResult to a reply whose status, message and payload live in the fields
 * errcode, errmsg and rsp, routing the base getters and setters for code and message to those
 * fields.
 */
package android.decoration.networkutil;

import com.zhouyou.http.model.ApiResult;

public class CustomApiResult<T> extends ApiResult<T> {

    private int errcode;
    private String errmsg;
    private T rsp;



    @Override
    public int getCode() {
        return errcode;
    }


    @Override
    public void setCode(int code) {
        this.errcode = code;
    }

    @Override
    public String getMsg() {
        return errmsg;
    }

    @Override
    public void setMsg(String msgs) {
        this.errmsg = msgs;
    }

    @Override
    public T getData() {
        return rsp;
    }

    @Override
    public boolean isOk() {
        // Success means exactly code 0; any other code, such as 10002, makes isOk false.
        return getCode() == 0;
    }
}
