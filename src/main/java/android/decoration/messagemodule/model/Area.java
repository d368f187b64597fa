package android.decoration.messagemodule.model;

/**
 * 区/县: {name}; isChoose is the screen's own selection flag (1 chosen, 0 not).
 */
public class Area {
    private String name;
    private int isChoose;

    public String getName() {
        return name;
    }

    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }
}
