/*
 * Holds the logged-in member's profile. It is Serializable so it can be passed between components.
 * memberId, mobile and type have getters only. Name, sex, birthday, location and address also have
 * setters, so a held instance can be edited in place.
 */
package android.decoration.loginmodule.mode;

import java.io.Serializable;

/**
 * rsp[0] of registerMobileLogin and soonLogin; also kept as JSON in the "loginInfo" preference.
 * type is 0 for a customer and 1 for an artisan.
 */
public class LoginInfo implements Serializable {

    private String memberId;
    private String memberName;
    private String mobile;
    /**
     * Kept as a String, so callers compare it with "0" or "1" rather than as a number.
     */
    private String sex;         //"0" 男 / "1" 女
    private String birthday;
    private String location;
    private String address;
    /**
     * An int, unlike the other fields, so callers test it numerically against 0 or 1.
     */
    private int type;

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }
}
