/*
 * Holds an order detail response. A top-level code and message sit next to an rsp object with the
 * order's fields, one nested craftsman object and a list of attachments. Amounts, flags, times and
 * counts are all Strings, so any arithmetic or comparison needs parsing first. All access is
 * read-only, and the getters return the nested objects and the list themselves.
 */
package android.decoration.memodule.mode;

import java.util.List;

/**
 * Whole body of findOrderDetail: {errcode, errmsg, rsp:{..., craftsman:{...}}, attach:[{src}]}.
 * craftsman is an object here; when the server sends it as a string this parse fails and
 * OrderDetailActivity falls back to ErrorOrderInfo.
 */
public class OrderDetailInfo {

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

    public static class RspBean {
        private String order_id;
        private String order_sn;
        /**
         * order_status and status are separate fields, and each is read by its own getter.
         */
        private String order_status;
        private String status;
        private String service_name;
        private String service_parent_name;
        private String door_address;
        private String door_time;
        private String mobile;
        private String synopsis;
        private String add_date;
        /**
         * order_amount, retainage and freight are text. Summing them means parsing each one, and a
         * blank or non-numeric value would fail there.
         */
        private String order_amount;
        private String retainage;
        private String freight;
        /**
         * A String, so a test on it is a string comparison, not a boolean check.
         */
        private String is_receipt;
        /**
         * A count held as text; a countdown built on it has to parse it into a number first.
         */
        private String receipt_date;        //剩余秒数
        private String serviceHotline;
        /**
         * The only nested object in rsp; getCraftsman returns it as held, possibly null.
         */
        private CraftsmanBean craftsman;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getStatus() {
            return status;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_parent_name() {
            return service_parent_name;
        }

        public String getDoor_address() {
            return door_address;
        }

        public String getDoor_time() {
            return door_time;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getAdd_date() {
            return add_date;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getRetainage() {
            return retainage;
        }

        public String getFreight() {
            return freight;
        }

        public String getIs_receipt() {
            return is_receipt;
        }

        public String getReceipt_date() {
            return receipt_date;
        }

        public String getServiceHotline() {
            return serviceHotline;
        }

        public CraftsmanBean getCraftsman() {
            return craftsman;
        }
    }

    /**
     * Fields of the craftsman linked to the order. total, order_number and coordinate are Strings
     * like the rest, so numeric use needs parsing.
     */
    public static class CraftsmanBean {
        private String portrait;
        private String member_name;
        private String total;
        private String order_number;
        private String coordinate;

        public String getPortrait() {
            return portrait;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getTotal() {
            return total;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getCoordinate() {
            return coordinate;
        }
    }

    /**
     * Same shape as the attachment type in ComplaintsDetailInfo, but a distinct class.
     */
    public static class AttachBean {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
