/*
 * A plain data holder for one user's profile and order counters. Every field is a String with a
 * public getter and setter. No method validates, converts or derives anything, so a value reads
 * back exactly as it was set, and any field never set reads as null. Counters such as
 * order_number, total or noPay are kept as text, so callers must parse them themselves before
 * doing arithmetic.
 */
package android.decoration.loginmodule.mode;

/**
 * All accessors follow the same pattern, and the getter and setter names repeat the field names,
 * underscores included.
 */
public class GongJiangUserInfo {
    private String level_name;
    private String deposit;
    private String order_number;
    /**
     * Held as text like every other field, so a caller that needs a number must parse it and
     * handle null or a non-numeric value itself.
     */
    private String total;
    private String faith;
    private String body_pic;
    private String real_name;
    private String wallet;
    private String work_ids;
    /**
     * Separate from checked and realState below; the class sets no link between them, and each is
     * set and read on its own.
     */
    private String is_checked;
    private String noDoor;
    /**
     * These four counters (noDoor, goDoor, complete, cancel) are independent Strings, and nothing
     * here keeps them consistent with order_number or total.
     */
    private String goDoor;
    private String complete;
    private String cancel;
    private String checked; //手机认证状态
    private String realState;//实名认证状态
    private String working;//工作中
    private String unread;//未读消息
    private String serviceHotline;//服务热线
    /**
     * No accessor checks its value, so an empty string and null both pass through unchanged.
     */
    private String portrait;
    private String mobile;//手机号
    private String agreement_url;
    private String noPay;//未付款
    private String noComplete;//未完成

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFaith() {
        return faith;
    }

    public void setFaith(String faith) {
        this.faith = faith;
    }

    public String getBody_pic() {
        return body_pic;
    }

    public void setBody_pic(String body_pic) {
        this.body_pic = body_pic;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getWork_ids() {
        return work_ids;
    }

    public void setWork_ids(String work_ids) {
        this.work_ids = work_ids;
    }

    public String getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(String is_checked) {
        this.is_checked = is_checked;
    }

    public String getNoDoor() {
        return noDoor;
    }

    public void setNoDoor(String noDoor) {
        this.noDoor = noDoor;
    }

    public String getGoDoor() {
        return goDoor;
    }

    public void setGoDoor(String goDoor) {
        this.goDoor = goDoor;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getRealState() {
        return realState;
    }

    public void setRealState(String realState) {
        this.realState = realState;
    }

    public String getWorking() {
        return working;
    }

    public void setWorking(String working) {
        this.working = working;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public String getServiceHotline() {
        return serviceHotline;
    }

    public void setServiceHotline(String serviceHotline) {
        this.serviceHotline = serviceHotline;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Declared among the accessors rather than with the other fields, but it behaves the same as
     * them: a private String with a plain getter and setter.
     */
    private String type_id;

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     * Like the other counters, returns the raw stored text, or null when the setter was never
     * called.
     */
    public String getNoPay() {
        return noPay;
    }

    public void setNoPay(String noPay) {
        this.noPay = noPay;
    }

    public String getNoComplete() {
        return noComplete;
    }

    public void setNoComplete(String noComplete) {
        this.noComplete = noComplete;
    }
}
