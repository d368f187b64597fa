/*
 * Describes one artisan as the top row of an expandable list. It has only getters and nothing in
 * the class assigns its fields, while its child rows of type SelectArtisanDownInfo are held by
 * AbstractExpandableItem.
 */
package android.decoration.appmointmentmodule.mode;

import android.decoration.appmointmentmodule.Adapter.SelectArtisanAdapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One artisan of craftsmanScreen's rsp list; the parent row of SelectArtisanAdapter, whose child
 * rows are the five scores as SelectArtisanDownInfo.
 */
public class SelectArtisanInfo extends AbstractExpandableItem<SelectArtisanDownInfo> implements MultiItemEntity {

    /**
     * Every value, numbers included, is kept as a String, so callers must parse before arithmetic
     * or comparison; for example "12" sorts before "9" as text.
     */
    private String member_id;
    private String member_name;
    private String portrait;
    private String price;
    private String total;                   //好评率
    private String order_number;            //接单量
    private String distanceCoordinateKm;    //距离
    private String performance;             //履约分值
    private String timeLimit;               //工期分值
    private String attitude;                //态度分值
    private String major;                   //专业分值
    private String quality;                 //质量分值

    public String getMember_id() {
        return member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal() {
        return total;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getDistanceCoordinateKm() {
        return distanceCoordinateKm;
    }

    public String getPerformance() {
        return performance;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getAttitude() {
        return attitude;
    }

    public String getMajor() {
        return major;
    }

    public String getQuality() {
        return quality;
    }

    @Override
    public int getLevel() {
        // Level 0 marks this as the top of the tree for the expandable adapter; its children sit
        // one level below.
        return 0;
    }

    @Override
    public int getItemType() {
        // Chooses the parent row layout in SelectArtisanAdapter, while children report
        // TYPE_LEVEL_1.
        return SelectArtisanAdapter.TYPE_LEVEL_0;
    }
}
