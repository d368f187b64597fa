package android.decoration.memodule.mode;

import java.io.Serializable;

public class EvaluateListInfo implements Serializable{

    private String evaluate_id;						//评价ID
    /**
     * Ratings are primitive ints, so an unset rating reads as 0 rather than null. No range is
     * enforced, and any int value is stored.
     */
    private int performance;					    //性能评价
    private int timeLimit;				            //时限评价
    private int attitude;				            //态度评价
    private int major;				                //专业评价
    private int quality;				            //质量评价
    /**
     * The total is a String and is never derived from the five ratings here, so setting a rating
     * leaves it unchanged.
     */
    private String total;                           //总评分
    private String member_name;					    //会员姓名
    private String portrait;						//头像

    public String getEvaluate_id() {
        return evaluate_id;
    }

    public void setEvaluate_id(String evaluate_id) {
        this.evaluate_id = evaluate_id;
    }

    public int getPerformance() {
        return performance;
    }

    public void setPerformance(int performance) {
        this.performance = performance;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getAttitude() {
        return attitude;
    }

    public void setAttitude(int attitude) {
        this.attitude = attitude;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
