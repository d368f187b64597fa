/*
 * Holds a style detail response: an error code, an rsp object with title and synopsis, and a list
 * of attachments with source strings. It keeps no errmsg, so a failure can only be told apart by
 * errcode.
 */
package android.decoration.memodule.mode;

import java.util.List;

/**
 * Whole body of styleDetails: {errcode, errmsg, rsp:{title, synopsis}, attach:[{src}]}.
 */
public class StyleDetailInfo {

    private int errcode;
    private RspBean rsp;
    private List<AttachBean> attach;

    public int getErrcode() {
        return errcode;
    }

    public RspBean getRsp() {
        return rsp;
    }

    public List<AttachBean> getAttach() {
        return attach;
    }

    public static class RspBean {
        private String title;
        private String synopsis;

        public String getTitle() {
            return title;
        }

        public String getSynopsis() {
            return synopsis;
        }
    }

    /**
     * One attached image source; the list order is kept as given.
     */
    public static class AttachBean {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
