/*
 * Loads assets/city.json as UTF-8 and lets Gson map it to a list of AddressInfo, the province,
 * city and district data for the address picker. A failure to open or read the file yields an
 * empty list.
 */
package android.decoration.utils.selectcity;

import android.decoration.messagemodule.model.AddressInfo;
import android.decoration.utils.AppUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the province / city / district list shipped in assets/city.json.
 */
public class CacheGetData {

    private static final String CITY_FILE = "city.json";

    protected List<AddressInfo> getAddressData() {
        // try-with-resources closes the reader on every path. Only IOException is caught, so
        // malformed JSON reaches the caller as a Gson runtime exception.
        try (Reader reader = new InputStreamReader(AppUtils.getContext().getAssets().open(CITY_FILE), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<AddressInfo>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
