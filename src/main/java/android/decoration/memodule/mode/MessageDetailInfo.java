package android.decoration.memodule.mode;

import java.io.Serializable;

public class MessageDetailInfo implements Serializable{

    private String message_id;						//消息ID
    /**
     * Member ID and member type are two separate strings, and no setter checks that they agree.
     */
    private String member_id;							//工匠ID
    private String member_type;						//工匠类型
    private String message_sn;	                    //消息编号
    /**
     * The order number and visit details are plain values on the message. This class holds no
     * reference to an order object, so these values do not update when an order changes.
     */
    private String order_sn;                        //订单编号
    private String mobile;                          //电话
    private String message_name;                    //消息标题
    private String door_address;                    //上门地址
    /**
     * Visit time and the added time are unparsed strings, and neither setter enforces a format.
     */
    private String door_time;                       //上门时间
    private String service_name;                    //服务类型
    private String synopsis;						//概要
    /**
     * Type and status are raw strings with no allowed set checked, so code that branches on them
     * must compare against the exact stored text.
     */
    private String message_type;					//消息类型
    private String is_status;                       //消息状态
    private String add_date;	                    //添加时间

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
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

    public String getMessage_sn() {
        return message_sn;
    }

    public void setMessage_sn(String message_sn) {
        this.message_sn = message_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMessage_name() {
        return message_name;
    }

    public void setMessage_name(String message_name) {
        this.message_name = message_name;
    }

    public String getDoor_address() {
        return door_address;
    }

    public void setDoor_address(String door_address) {
        this.door_address = door_address;
    }

    public String getDoor_time() {
        return door_time;
    }

    public void setDoor_time(String door_time) {
        this.door_time = door_time;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getIs_status() {
        return is_status;
    }

    public void setIs_status(String is_status) {
        this.is_status = is_status;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }
}
