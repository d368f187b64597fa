/*
 * Read-only province record: its city list nests each City, and each City its Area list. No
 * setters exist.
 */
package android.decoration.messagemodule.model;

import java.util.List;

/**
 * 省 (assets/city.json): {id, name, city:[City]}
 */
public class AddressInfo {
    private int id;
    private String name;
    private List<City> city;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<City> getCity() {
        return city;
    }
}
