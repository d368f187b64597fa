package android.decoration.memodule.mode;

public class IncomeInfo {
    private String payments_id;						//工匠收入记录ID
    private String member_id;						//工匠ID
    private String member_type;						//工匠类型
    private String payments_sn;	                    //收入编号
    private String order_sn;	                    //订单编号
    /**
     * Currency name and payment method are both free text, and neither setter limits them to a
     * known list.
     */
    private String payments_name;				    //货币类型
    private String payments_type;				    //支付方式
    /**
     * The amount is text, so a total across records needs parsing, and a null or non-numeric
     * string has to be handled by that caller.
     */
    private String payments_amount;				    //金额
    /**
     * The time is stored as given, and this class applies no format or time zone to it.
     */
    private String add_date;	                    //提现时间

    public String getPayments_id() {
        return payments_id;
    }

    public void setPayments_id(String payments_id) {
        this.payments_id = payments_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_type() {
        return member_type;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public String getPayments_sn() {
        return payments_sn;
    }

    public void setPayments_sn(String payments_sn) {
        this.payments_sn = payments_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPayments_name() {
        return payments_name;
    }

    public void setPayments_name(String payments_name) {
        this.payments_name = payments_name;
    }

    public String getPayments_type() {
        return payments_type;
    }

    public void setPayments_type(String payments_type) {
        this.payments_type = payments_type;
    }

    public String getPayments_amount() {
        return payments_amount;
    }

    public void setPayments_amount(String payments_amount) {
        this.payments_amount = payments_amount;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }
}
