/*
 * Holds one child row of the artisan list: a label and a score kept as text, set through setters
 * and shown by SelectArtisanAdapter as its level-1 item type.
 */
package android.decoration.appmointmentmodule.mode;

import android.decoration.appmointmentmodule.Adapter.SelectArtisanAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One score row under an artisan: its label and its value (0..20) as text.
 */
public class SelectArtisanDownInfo implements MultiItemEntity {

    private String name;
    /**
     * Carries the score text shown next to the name.
     */
    private String length;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    @Override
    public int getItemType() {
        return SelectArtisanAdapter.TYPE_LEVEL_1;
    }
}
