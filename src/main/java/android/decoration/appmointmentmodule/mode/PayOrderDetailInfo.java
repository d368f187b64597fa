/*
 * Holds an order's service name, two address strings, price, time, remark, artisan name and a list
 * of image ids, read and written only through plain getters and setters. It implements
 * Serializable so the whole object can travel where Java serialization is used, so the List
 * instance stored in imgIds must itself be serializable at run time.
 */
package android.decoration.appmointmentmodule.mode;

import java.io.Serializable;
import java.util.List;

public class PayOrderDetailInfo implements Serializable {

    private String ServiceDetailAddress;
    private String ServiceName;
    private String ServiceAddress;
    /**
     * The price is kept as text, so this class does no parsing, rounding or currency handling.
     */
    private String ServicePrice;
    private String ServiceTime;
    private String Mark;    //订单备注
    private List<String> imgIds;
    private String ArtisanName;

    public String getServiceDetailAddress() {
        return ServiceDetailAddress;
    }

    public void setServiceDetailAddress(String serviceDetailAddress) {
        ServiceDetailAddress = serviceDetailAddress;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getServiceAddress() {
        return ServiceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        ServiceAddress = serviceAddress;
    }

    public String getServiceTime() {
        return ServiceTime;
    }

    public void setServiceTime(String serviceTime) {
        ServiceTime = serviceTime;
    }

    public String getMark() {
        return Mark;
    }

    public void setMark(String mark) {
        Mark = mark;
    }

    public List<String> getImgIds() {
        return imgIds;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getImgIds.
     */
    public void setImgIds(List<String> imgIds) {
        this.imgIds = imgIds;
    }

    public String getArtisanName() {
        return ArtisanName;
    }

    public void setArtisanName(String artisanName) {
        ArtisanName = artisanName;
    }

    public String getServicePrice() {
        return ServicePrice;
    }

    public void setServicePrice(String servicePrice) {
        ServicePrice = servicePrice;
    }
}
