/*
 * Models a tree of at most three levels: a top node with string fields and a list of ContentBeanX,
 * each holding the same fields and a list of ContentBean leaves. The leaf level has company in
 * place of price_url and has no child list, which ends the nesting. Every field is a String or a
 * List, and nothing here validates, defaults or links values between levels, so whatever fills
 * these objects decides their consistency.
 */
package android.decoration.appmointmentmodule.mode;

import java.util.List;

public class UserWorkTypeInfo {

    /**
     * price_url is stored verbatim; nothing here checks that it is a well-formed address.
     */
    private String price_url;
    /**
     * work_id is a String, so equality checks between ids must use equals, not ==.
     */
    private String work_id;
    private String work_name;
    private String english_name;
    /**
     * level is text, so comparing or sorting it compares characters: "10" sorts before "9" unless
     * callers parse it as a number first.
     */
    private String level;
    /**
     * The three picture fields (index_pic, list_pic, bg_pic) are independent strings; any of them
     * may be null or empty if the source left it out.
     */
    private String index_pic;
    private String list_pic;
    private String bg_pic;
    /**
     * Nothing in this class checks that root_id matches a work_id elsewhere in the tree.
     */
    private String root_id;
    /**
     * Stays null until setContent is called, so callers iterating the child list must handle null
     * as well as an empty list.
     */
    private List<ContentBeanX> content;

    public String getPrice_url() {
        return price_url;
    }

    public void setPrice_url(String price_url) {
        this.price_url = price_url;
    }

    public String getWork_id() {
        return work_id;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }

    public String getWork_name() {
        return work_name;
    }

    public void setWork_name(String work_name) {
        this.work_name = work_name;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIndex_pic() {
        return index_pic;
    }

    public void setIndex_pic(String index_pic) {
        this.index_pic = index_pic;
    }

    public String getList_pic() {
        return list_pic;
    }

    public void setList_pic(String list_pic) {
        this.list_pic = list_pic;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public String getRoot_id() {
        return root_id;
    }

    public void setRoot_id(String root_id) {
        this.root_id = root_id;
    }

    public List<ContentBeanX> getContent() {
        return content;
    }

    /**
     * Keeps the given list reference itself, so the tree shares that list with the caller.
     */
    public void setContent(List<ContentBeanX> content) {
        this.content = content;
    }

    /**
     * Second level of the tree; its fields repeat the top level's field set, but its children are
     * ContentBean leaves rather than more ContentBeanX nodes.
     */
    public static class ContentBeanX {

        private String price_url;
        private String work_id;
        private String work_name;
        private String english_name;
        private String level;
        private String index_pic;
        private String list_pic;
        private String bg_pic;
        private String root_id;
        /**
         * Null until set, just like the top-level list; an empty list and a null list both mean
         * this node has no leaves.
         */
        private List<ContentBean> content;

        public String getPrice_url() {
            return price_url;
        }

        public void setPrice_url(String price_url) {
            this.price_url = price_url;
        }

        public String getWork_id() {
            return work_id;
        }

        public void setWork_id(String work_id) {
            this.work_id = work_id;
        }

        public String getWork_name() {
            return work_name;
        }

        public void setWork_name(String work_name) {
            this.work_name = work_name;
        }

        public String getEnglish_name() {
            return english_name;
        }

        public void setEnglish_name(String english_name) {
            this.english_name = english_name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getIndex_pic() {
            return index_pic;
        }

        public void setIndex_pic(String index_pic) {
            this.index_pic = index_pic;
        }

        public String getList_pic() {
            return list_pic;
        }

        public void setList_pic(String list_pic) {
            this.list_pic = list_pic;
        }

        public String getBg_pic() {
            return bg_pic;
        }

        public void setBg_pic(String bg_pic) {
            this.bg_pic = bg_pic;
        }

        public String getRoot_id() {
            return root_id;
        }

        public void setRoot_id(String root_id) {
            this.root_id = root_id;
        }

        /**
         * Returns the stored reference, so changes made through the returned list alter this
         * node's children.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Leaf level: it swaps price_url for company and holds no child list, so recursion over
         * the tree stops here.
         */
        public static class ContentBean {

            /**
             * company exists only at this level; the upper two levels carry no such field.
             */
            private String company;
            private String work_id;
            private String work_name;
            private String english_name;
            private String level;
            private String index_pic;
            private String list_pic;
            private String bg_pic;
            /**
             * As at the other levels, root_id is a free string with no check against any parent.
             */
            private String root_id;

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getWork_id() {
                return work_id;
            }

            public void setWork_id(String work_id) {
                this.work_id = work_id;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public String getEnglish_name() {
                return english_name;
            }

            public void setEnglish_name(String english_name) {
                this.english_name = english_name;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getIndex_pic() {
                return index_pic;
            }

            public void setIndex_pic(String index_pic) {
                this.index_pic = index_pic;
            }

            public String getList_pic() {
                return list_pic;
            }

            public void setList_pic(String list_pic) {
                this.list_pic = list_pic;
            }

            public String getBg_pic() {
                return bg_pic;
            }

            public void setBg_pic(String bg_pic) {
                this.bg_pic = bg_pic;
            }

            public String getRoot_id() {
                return root_id;
            }

            public void setRoot_id(String root_id) {
                this.root_id = root_id;
            }
        }
    }
}
