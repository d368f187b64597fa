/*
 * Carries one message record for MessageFragment's list. It is a plain Serializable bean of String
 * fields, each with a getter and setter and no other logic. Ids, type codes, times and dates are
 * all kept as text, so nothing is parsed or checked here, and a field that was never set reads as
 * null. MessageFragment receives these as a List<MessageInfo> from the findMessage request and
 * reads add_date to label its list header and footer.
 */
package android.decoration.homemodule.mode;

import java.io.Serializable;

/**
 * Serializable lets an instance be stored as an Intent or Bundle extra.
 */
public class MessageInfo implements Serializable {

    private String message_id;
    private String member_id;
    private String member_type;
    private String message_sn;
    private String order_sn;
    private String mobile;
    private String message_name;
    private String door_address;
    private String  door_time;
    private String service_name;
    private String synopsis;
    private String  message_type;
    private String is_status;
    /**
     * Read by MessageFragment: the first record of page 1 fills the header date, and the last
     * record of each later page fills the footer date.
     */
    private String  add_date;
    private String message_status;

    /**
     * Setters store the given value as is, null and empty strings included, and getters return it
     * unchanged.
     */
    public String getMessage_status() {
        return message_status;
    }

    public void setMessage_status(String message_status) {
        this.message_status = message_status;
    }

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
