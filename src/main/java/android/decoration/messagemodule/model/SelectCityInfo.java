package android.decoration.messagemodule.model;

import java.util.List;

/**
 * Whole body of getWorkPlaceList: {errcode, errmsg, rsp:["区名", ...]}. A single "" entry means
 * no work place is set.
 */
public class SelectCityInfo {

    private List<String> rsp;

    public List<String> getRsp() {
        return rsp;
    }
}
