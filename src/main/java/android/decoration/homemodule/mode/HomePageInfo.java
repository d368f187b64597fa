/*
 * Holds the home page response: an error code and message, then three lists of entries that each
 * carry an image. Only getters exist, so the values come from whatever fills the private fields.
 * The getters hand out the lists themselves, so a caller changing one changes it here too.
 */
package android.decoration.homemodule.mode;

import java.io.Serializable;
import java.util.List;

/**
 * Whole body of findHome: {errcode, errmsg, solution:[...], banner:[...], center:[...]}.
 */
public class HomePageInfo {

    private int errcode;
    private String errmsg;
    /**
     * Of the three lists, only entries of this one are Serializable, so only they can travel in an
     * Intent extra.
     */
    private List<SolutionBean> solution;
    private List<BannerBean> banner;
    private List<CenterBean> center;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<SolutionBean> getSolution() {
        return solution;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<CenterBean> getCenter() {
        return center;
    }

    /**
     * A home shortcut. The whole list goes to AppointmentDetailActivity as the "Solution" extra.
     */
    public static class SolutionBean implements Serializable {
        private String work_id;
        private String work_name;
        private String ad_img;

        public String getWork_id() {
            return work_id;
        }

        public String getWork_name() {
            return work_name;
        }

        public String getAd_img() {
            return ad_img;
        }
    }

    /**
     * Banner entries hold just an image; they are what BoutiqueBannerAdapter pages through.
     */
    public static class BannerBean {
        private String ad_img;

        public String getAd_img() {
            return ad_img;
        }
    }

    /**
     * Same single image field as BannerBean, but a separate type, and not Serializable.
     */
    public static class CenterBean {
        private String ad_img;

        public String getAd_img() {
            return ad_img;
        }
    }
}
