package android.decoration.memodule.mode;

/**
 * One entry of styleList's rsp list. style_id is a String: ElegantDetailActivity reads it back
 * with getStringExtra.
 */
public class styleListInfo {

    private String style_id;
    private String title;
    private String synopsis;
    private String add_date;

    public String getStyle_id() {
        return style_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getAdd_date() {
        return add_date;
    }
}
