package android.decoration.utils;

import android.decoration.messagemodule.model.AddressInfo;
import android.decoration.messagemodule.model.Area;
import android.decoration.messagemodule.model.City;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the screens with a province / city / district picker: turns the address list of
 * getList() into the arrays and maps the wheels read.
 */
public abstract class AuxiliaryActivity extends BaseActivity {

    /**
     * 所有省名, 与 mProvinceIdDatas 同序
     */
    protected String[] mProvinceDatas;
    /**
     * 所有省Id
     */
    protected String[] mProvinceIdDatas;
    /**
     * key - 省名, value - 市名
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();
    /**
     * key - 省Id, value - 市路径(市Id), 与 mCitisDatasMap 同序
     */
    protected Map<String, String[]> mCitisIdDatasMap = new HashMap<>();
    /**
     * key - 市路径(市Id), value - 区名
     */
    protected Map<String, String[]> mAreaDatasMap = new HashMap<>();
    /**
     * key - 区名, value - 邮编 (the address data carries no zip codes, so this stays empty)
     */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<>();

    protected String mCurrentProviceName;
    protected String mCurrentProviceId;
    protected String mCurrentCityName;
    protected String mCurrentCityPath;
    protected String mCurrentDistrictName = "";
    protected String mCurrentZipCode = "";

    /**
     * 省市区数据
     */
    public abstract List<AddressInfo> getList();

    /**
     * 解析省市区数据
     */
    protected void initProvinceData() {
        List<AddressInfo> provinceList = getList();
        mProvinceDatas = new String[provinceList.size()];
        mProvinceIdDatas = new String[provinceList.size()];
        mCitisDatasMap.clear();
        mCitisIdDatasMap.clear();
        mAreaDatasMap.clear();
        for (int i = 0; i < provinceList.size(); i++) {
            AddressInfo province = provinceList.get(i);
            mProvinceDatas[i] = province.getName();
            mProvinceIdDatas[i] = String.valueOf(province.getId());
            List<City> cityList = province.getCity();
            String[] cityNames = new String[cityList.size()];
            String[] cityPaths = new String[cityList.size()];
            for (int j = 0; j < cityList.size(); j++) {
                City city = cityList.get(j);
                cityNames[j] = city.getName();
                cityPaths[j] = String.valueOf(city.getId());
                List<Area> areaList = city.getArea();
                String[] areaNames = new String[areaList.size()];
                for (int k = 0; k < areaList.size(); k++) {
                    areaNames[k] = areaList.get(k).getName();
                }
                mAreaDatasMap.put(cityPaths[j], areaNames);
            }
            mCitisDatasMap.put(mProvinceDatas[i], cityNames);
            mCitisIdDatasMap.put(mProvinceIdDatas[i], cityPaths);
        }
    }
}
