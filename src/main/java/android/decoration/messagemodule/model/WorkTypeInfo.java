package android.decoration.messagemodule.model;

import java.util.List;

/**
 * One category of the artisan's getWorkTypeList rsp list, with its work types in content.
 */
public class WorkTypeInfo {

    private String work_name;
    private List<ContentBean> content;

    public String getWork_name() {
        return work_name;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String work_id;
        private String work_name;
        private int is_selected;        //1 已选
        /**
         * Local tap state, not in the JSON. It starts at 1 so that the first tap on an unselected
         * type takes WorkTypeInAdapter's select branch.
         */
        private int loadSelect = 1;

        public String getWork_id() {
            return work_id;
        }

        public String getWork_name() {
            return work_name;
        }

        public int getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(int is_selected) {
            this.is_selected = is_selected;
        }

        public int getLoadSelect() {
            return loadSelect;
        }

        public void setLoadSelect(int loadSelect) {
            this.loadSelect = loadSelect;
        }
    }
}
