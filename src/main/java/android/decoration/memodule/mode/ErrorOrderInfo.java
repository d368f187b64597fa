package android.decoration.memodule.mode;

public class ErrorOrderInfo {

    private String order_id;						//订单ID
    private String order_sn;				        //订单编号
    /**
     * This field and status are separate, and nothing here keeps them in step, so setting one
     * leaves the other unchanged.
     */
    private String order_status;                    //订单状态
    private String service_name;				    //服务类型名称
    private String service_parent_name;				//服务的父类名称
    /**
     * The worker appears twice, as this identifier and as the craftsman text field; the two are
     * set independently and nothing here checks that they refer to the same person.
     */
    private String craftsman_member_id;						//工匠ID
    private String door_address;                    //上门地址
    private String door_number;                     //门牌号
    private String synopsis;						//概要
    /**
     * Order amount, freight and remaining balance are three unrelated strings. No sum or
     * difference among them is computed in this class, so retainage does not change when the other
     * two are changed.
     */
    private String order_amount;                    //订单价格
    private String freight;                         //运费
    private String retainage;						//未付余款
    /**
     * Both times are unformatted strings, so sorting them as text only matches time order if every
     * value uses one fixed-width layout.
     */
    private String door_time;                       //上门时间
    private String add_date;						//订单生成时间
    private String craftsman;						//工匠
    private String member_name;						//用户的名字
    private String mobile;						//用户的电话
    private String status;						//工单状态
    /**
     * This field name is camelCase, unlike the others, so any code that matches fields by name
     * must use this exact spelling.
     */
    private String serviceHotline;                  //客服热线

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

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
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

    public String getCraftsman_member_id() {
        return craftsman_member_id;
    }

    public void setCraftsman_member_id(String craftsman_member_id) {
        this.craftsman_member_id = craftsman_member_id;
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

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getRetainage() {
        return retainage;
    }

    public void setRetainage(String retainage) {
        this.retainage = retainage;
    }

    public String getDoor_time() {
        return door_time;
    }

    public void setDoor_time(String door_time) {
        this.door_time = door_time;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getCraftsman() {
        return craftsman;
    }

    public void setCraftsman(String craftsman) {
        this.craftsman = craftsman;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServiceHotline() {
        return serviceHotline;
    }

    public void setServiceHotline(String serviceHotline) {
        this.serviceHotline = serviceHotline;
    }
}
