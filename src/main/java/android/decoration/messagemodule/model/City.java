/*
 * Read-only city record between the province and area levels. It has no setters, so only parsing
 * fills it.
 */
package android.decoration.messagemodule.model;

import java.util.List;

/**
 * 市: {id, name, area:[Area]}
 */
public class City {
    private int id;
    private String name;
    private List<Area> area;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Area> getArea() {
        return area;
    }
}
