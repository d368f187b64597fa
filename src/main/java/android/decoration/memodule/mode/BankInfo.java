package android.decoration.memodule.mode;

/**
 * One bank card of findDeposit's rsp list.
 */
public class BankInfo {

    private String deposit_type;        //银行名称
    private String deposit_number;      //卡号

    public String getDeposit_type() {
        return deposit_type;
    }

    public String getDeposit_number() {
        return deposit_number;
    }
}
