package android.decoration.memodule.mode;

public class WasInfo {

    private String complaint_id;					//申诉ID
    private String complaint_sn;				    //申诉编号
    private String order_sn;						//订单编号
    private String complaint_status;                //申诉状态
    private String add_date;                        //申诉时间
    /**
     * The service hotline is set on each record and nothing here supplies a default, so it stays
     * null unless a setter runs.
     */
    private String serviceHotline;                  //客服热线

    public String getComplaint_id() {
        return complaint_id;
    }

    public void setComplaint_id(String complaint_id) {
        this.complaint_id = complaint_id;
    }

    public String getComplaint_sn() {
        return complaint_sn;
    }

    public void setComplaint_sn(String complaint_sn) {
        this.complaint_sn = complaint_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getComplaint_status() {
        return complaint_status;
    }

    public void setComplaint_status(String complaint_status) {
        this.complaint_status = complaint_status;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getServiceHotline() {
        return serviceHotline;
    }

    public void setServiceHotline(String serviceHotline) {
        this.serviceHotline = serviceHotline;
    }
}
