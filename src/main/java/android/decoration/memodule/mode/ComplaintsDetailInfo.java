/*
 * Holds a complaint detail response: an error code and message, one rsp object with the
 * complaint's text fields, and a list of attachments that each carry a source string. Every field
 * has a getter only, and the getters return the held objects directly.
 */
package android.decoration.memodule.mode;

import java.util.List;

/**
 * Whole body of findComplaint: {errcode, errmsg, rsp:{...}, attach:[{src}]}.
 */
public class ComplaintsDetailInfo {

    private int errcode;
    private String errmsg;
    private RspBean rsp;
    private List<AttachBean> attach;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public RspBean getRsp() {
        return rsp;
    }

    public List<AttachBean> getAttach() {
        return attach;
    }

    /**
     * Every field, the date and status included, is a String, so callers format or compare it as
     * text.
     */
    public static class RspBean {
        private String order_sn;
        private String release_date;
        private String complaint_type;
        private String synopsis;
        private String complaint_status;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getRelease_date() {
            return release_date;
        }

        public String getComplaint_type() {
            return complaint_type;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getComplaint_status() {
            return complaint_status;
        }
    }

    /**
     * One attachment; src is the only field, and the list may hold any number of these.
     */
    public static class AttachBean {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
