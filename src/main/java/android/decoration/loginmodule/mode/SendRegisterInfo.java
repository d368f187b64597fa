package android.decoration.loginmodule.mode;

import java.io.Serializable;

/**
 * The account and password of a finished registration, handed back to LoginActivity for the
 * automatic login.
 */
public class SendRegisterInfo implements Serializable {

    private String account;
    private String pwd;

    public SendRegisterInfo(String account, String pwd) {
        this.account = account;
        this.pwd = pwd;
    }

    public String getAccount() {
        return account;
    }

    public String getPwd() {
        return pwd;
    }
}
