package android.decoration.memodule.mode;

public class OrderInfo {

    private String order_id;						//订单ID
    private String order_sn;				        //订单编号
    private String service_name;				    //服务类型名称
    private String service_parent_name;				//服务的父类名称
    /**
     * Only the worker's name is kept here, with no ID field beside it.
     */
    private String craftsman_member_name;						//工匠姓名
    /**
     * Address and door number are separate fields and nothing here joins them, so the caller must
     * build a full address.
     */
    private String door_address;                    //上门地址
    private String door_number;                     //门牌号
    private String mobile;                          //电话
    private String door_time;                       //上门时间
    /**
     * Invoice state is text and no allowed values are checked, so a test on it must match the
     * exact stored string; null means it was never set.
     */
    private String is_receipt;                       //发票状态

    public String getIs_receipt() {
        return is_receipt;
    }

    public void setIs_receipt(String is_receipt) {
        this.is_receipt = is_receipt;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_parent_name() {
        return service_parent_name;
    }

    public void setService_parent_name(String service_parent_name) {
        this.service_parent_name = service_parent_name;
    }

    public String getCraftsman_member_name() {
        return craftsman_member_name;
    }

    public void setCraftsman_member_name(String craftsman_member_name) {
        this.craftsman_member_name = craftsman_member_name;
    }

    public String getDoor_time() {
        return door_time;
    }

    public void setDoor_time(String door_time) {
        this.door_time = door_time;
    }

    public String getDoor_address() {
        return door_address;
    }

    public void setDoor_address(String door_address) {
        this.door_address = door_address;
    }

    public String getDoor_number() {
        return door_number;
    }

    public void setDoor_number(String door_number) {
        this.door_number = door_number;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
