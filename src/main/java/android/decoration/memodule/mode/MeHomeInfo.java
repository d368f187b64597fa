/*
 * One row of the Me page menu: a name that can be set and read, and a phone text that can only be
 * set.
 */
package android.decoration.memodule.mode;

/**
 * One menu row of the Me page.
 */
public class MeHomeInfo {

    private String menuName;
    private String phoneTv;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setPhoneTv(String phoneTv) {
        this.phoneTv = phoneTv;
    }
}
