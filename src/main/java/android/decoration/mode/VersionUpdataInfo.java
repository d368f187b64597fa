/*
 * Plain data holder for one app version record: an integer version number, an integer is_force
 * value, a title and a URL, each read and written through a getter and setter with no checks.
 */
package android.decoration.mode;

public class VersionUpdataInfo {

    /**
     * Until a setter runs, the ints read 0 and the strings read null, because nothing here assigns
     * defaults.
     */
    private int version_number;
    private int is_force;
    private String version_title;
    private String version_url;

    public int getVersion_number() {
        return version_number;
    }

    public void setVersion_number(int version_number) {
        this.version_number = version_number;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public String getVersion_title() {
        return version_title;
    }

    public void setVersion_title(String version_title) {
        this.version_title = version_title;
    }

    public String getVersion_url() {
        return version_url;
    }

    public void setVersion_url(String version_url) {
        this.version_url = version_url;
    }
}
