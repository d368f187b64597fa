/*
 * Lets the user pick the districts they work in, starting from the located city and optionally
 * switching city through a province and city wheel popup. init fills AreaLeftList with the chosen
 * city's Area objects from AddressCache and asks the server which names were saved before, and
 * getWorkPlaceList marks those names as chosen. Taps toggle each area's isChoose flag and its
 * entry in selectCount, the set of chosen names that survives city switches. The confirm button
 * joins selectCount into a comma list for setWorkPlace, which posts it and closes the screen on
 * success. The wheels keep the current province, city and district in the mCurrent fields that
 * getCityName and the popup's OK handler read.
 */
package android.decoration.messagemodule.Activity;

import android.decoration.R;
import android.decoration.databinding.ActivitySelectCityBinding;
import android.decoration.messagemodule.Adapter.SortAdapter;
import android.decoration.messagemodule.model.AddressInfo;
import android.decoration.messagemodule.model.Area;
import android.decoration.messagemodule.model.City;
import android.decoration.messagemodule.model.SelectCityInfo;
import android.decoration.networkutil.CustomSimpleCallBack;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.NoDataApiResult;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.wheel.OnWheelChangedListener;
import android.decoration.ui.wheel.WheelView;
import android.decoration.ui.wheel.adapter.ArrayWheelAdapter;
import android.decoration.utils.AppUtils;
import android.decoration.utils.AuxiliaryActivity;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.decoration.utils.Single;
import android.decoration.utils.selectcity.AddressCache;
import android.decoration.utils.selectcity.CharacterParser;
import android.decoration.utils.selectcity.PinyinComparator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own wheel listener, so onChanged gets the changes of all three wheels in the
 * popup.
 */
public class SelectCityActivity extends AuxiliaryActivity implements OnWheelChangedListener {
    private ActivitySelectCityBinding binding;
    /**
     * Pinyin spellings that filterData reads by the same index as mSortList.
     */
    private List<String> spellList;//首字母
    /**
     * Holds the very Area objects kept in AddressCache, so setting isChoose here also changes the
     * cached data.
     */
    private List<Area> AreaLeftList = new ArrayList<>(); //全部集合
    private TextView SelectCityLocationCity;
    private EditText SelectCityInputCityEd;
    private SortAdapter sortAdapter;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;
    private List<Area> mSortList;
    /**
     * Reused result list for filterData, cleared before each search.
     */
    private List<Area> filterDateList;
    private View HeadView;
    private StringBuffer stringBuffer;
    /**
     * SelectCityLoad is the chosen count after the latest tap, and SelectCityOnLine is the count
     * the server reported.
     */
    private int SelectCityLoad, SelectCityOnLine;
    private ImageView SelectCitySelectImg;
    private FrameLayout selectframelayouttest;

    /**
     * 获取省份集合
     */
    @Override
    public List<AddressInfo> getList() {
        // Supplies the province list from the shared AddressCache for the lookups by name below.
        return AddressCache.getInstance().getAddressInfo();
    }

    private List<City> TempCity;

    /**
     * 所有省
     */
    private List<String> provinces;

    private PopupWindow mpopupWindow;
    private WheelView mViewDistrict;
    private WheelView mViewCity;
    private WheelView mViewProvince;
    private TextView registerPop_Cancel;
    private TextView registerPop_Ok;
    /**
     * Used as a set of chosen area names: every key maps to itself, so a name is counted once
     * however often it is added.
     */
    private Map<String, String> selectCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // The binding gives access to the title bar, the list view and the confirm button that
        // init wires up.
        binding = getBinding(R.layout.activity_select_city);
        init();
    }

    private void init() {
        TempCity = new ArrayList<>();
        provinces = new ArrayList<>();
        filterDateList = new ArrayList<>();
        spellList = new ArrayList<>();
        selectCount = new HashMap<>();
        pinyinComparator = new PinyinComparator();
        binding.TitleBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title carries the live chosen count; it starts at zero and is rewritten after each
        // tap and after the server reply.
        binding.TitleTv.setText("选择城市（已选0个）");
        stringBuffer = new StringBuffer();
        HeadView = LayoutInflater.from(this).inflate(R.layout.head_select_city, null);
        SelectCityInputCityEd = HeadView.findViewById(R.id.SelectCityInputCityEd);
        SelectCityLocationCity = HeadView.findViewById(R.id.SelectCityLocationCity);
        SelectCitySelectImg = HeadView.findViewById(R.id.SelectCitySelectImg);
        selectframelayouttest = HeadView.findViewById(R.id.selectframelayouttest);
        // CityName comes from the Single holder; when it is empty the header label invites a
        // manual pick instead.
        if (TextUtils.isEmpty(Single.newInstants().CityName)) {
            SelectCityLocationCity.setText("定位失败,点击选择地址");
        } else {
            SelectCityLocationCity.setText(Single.newInstants().CityName);
        }
        selectframelayouttest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPop(view);
            }
        });
        // The header becomes list position 0, so every item position is one higher than its index
        // in AreaLeftList.
        binding.sortListView.addHeaderView(HeadView);
        if (!TextUtils.isEmpty(Single.newInstants().CityName)) {
            for (int i = 0; i < AddressCache.getInstance().getAddressInfo().size(); i++) {
                for (int j = 0; j < AddressCache.getInstance().getAddressInfo().get(i).getCity().size(); j++) {
                    if (AddressCache.getInstance().getAddressInfo().get(i).getCity().get(j).getName().equals(Single.newInstants().CityName)) {
                        // The break leaves only the inner loop, so if the same city name matches
                        // in several provinces, the areas of each match are added.
                        AreaLeftList.addAll(AddressCache.getInstance().getAddressInfo().get(i).getCity().get(j).getArea());
                        break;
                    }
                }
            }
        }
        if (AreaLeftList != null) {
            // The flags are reset because these Area objects live in the cache and may keep
            // isChoose values from an earlier visit.
            for (int i = 0; i < AreaLeftList.size(); i++) {
                AreaLeftList.get(i).setIsChoose(0);
            }
            sortAdapter = new SortAdapter(AreaLeftList);
            binding.sortListView.setAdapter(sortAdapter);
        }
        // Runs after the adapter exists because the reply handler marks items and calls
        // notifyDataSetChanged on sortAdapter.
        getWorkPlaceList();
        binding.sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header view
                if (i != 0) {
                    // Index i - 1 skips the header: tapping position 3 toggles AreaLeftList
                    // element 2.
                    if (AreaLeftList.get(i - 1).getIsChoose() == 0) {
                        AreaLeftList.get(i - 1).setIsChoose(1);
                        // Adding and removing by name keeps selectCount in step with the flags, so
                        // its size is the count shown in the title.
                        selectCount.put(AreaLeftList.get(i - 1).getName(), AreaLeftList.get(i - 1).getName());
                    } else {
                        AreaLeftList.get(i - 1).setIsChoose(0);
                        selectCount.remove(AreaLeftList.get(i - 1).getName());
                    }
                    SelectCityLoad = selectCount.size();
                    binding.TitleTv.setText("选择城市（已选" + (SelectCityLoad) + "个）");
                    sortAdapter.notifyDataSetChanged();
                }
            }
        });
        binding.SelectCityOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectCount.size() > 0) {
                    // The buffer is emptied first so a second press after a failed request does
                    // not repeat the names.
                    stringBuffer.setLength(0);
                    // HashMap gives no set order, so the names are sent in whatever order the map
                    // yields.
                    for (String key : selectCount.keySet()) {
                        stringBuffer.append(selectCount.get(key));
                        stringBuffer.append(",");
                    }
                    // The list ends in a comma here, for example "A,B,", which setWorkPlace trims
                    // before sending.
                    setWorkPlace();
                } else {
                    showToast("请选择地址");
                }
            }
        });
    }

    /**
     * Chooses one of three matches: an exact province name keeps items with that exact name, a
     * known spelling keeps items whose spelling contains it, and anything else keeps items whose
     * name contains the text or whose pinyin starts with it.
     */
    private void filterData(String filterStr) {

        if (provinces.contains(filterStr)) {
            filterDateList.clear();
            for (int i = 0; i < mSortList.size(); i++) {
                String name = mSortList.get(i).getName();
                if (name.equals(filterStr)) {
                    filterDateList.add(mSortList.get(i));
                }
            }
        } else if (spellList.contains(filterStr)) {
            filterDateList.clear();
            for (int i = 0; i < mSortList.size(); i++) {
                // Reads spellList at the same index as mSortList, so both lists must have the same
                // length and order.
                String spell = spellList.get(i);
                if (spell.contains(filterStr)) {
                    filterDateList.add(mSortList.get(i));
                }
            }
        } else {
            filterDateList.clear();
            for (Area area : mSortList) {
                String name = area.getName();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(area);
                }
            }
        }
        // With no match the adapter keeps its previous list rather than showing an empty one.
        if (filterDateList != null && filterDateList.size() != 0) {
            sortAdapter.updateListView(filterDateList);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending subscription, if any, before the lists are cleared.
        if (mDisposable != null) mDisposable.dispose();
        selectCount.clear();
        // Clearing only empties this list; the Area objects stay in AddressCache with their last
        // flags, which init resets on the next visit.
        AreaLeftList.clear();
        super.onDestroy();
    }

    Disposable mDisposable;

    /**
     * Loads the names saved for the logged-in member and merges them into both the isChoose flags
     * and selectCount.
     */
    public void getWorkPlaceList() {
        ZNetWorkApi.post(Port.getWorkPlaceList)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new CustomSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        SelectCityInfo mSelectCityInfo = GsonBinder.toObj(s, SelectCityInfo.class);
                        if (mSelectCityInfo != null && mSelectCityInfo.getRsp() != null && mSelectCityInfo.getRsp().size() > 0) {
                            // Matching is by name with TextUtils.equals, so server names that are
                            // not districts of the shown city only go into selectCount.
                            for (int i = 0; i < AreaLeftList.size(); i++) {
                                for (int j = 0; j < mSelectCityInfo.getRsp().size(); j++) {
                                    if (TextUtils.equals(AreaLeftList.get(i).getName(), mSelectCityInfo.getRsp().get(j))) {
                                        AreaLeftList.get(i).setIsChoose(1);
                                    }
                                }
                            }
                            // Empty names are skipped so a reply of [""] adds nothing to the
                            // chosen set.
                            for (int i = 0; i < mSelectCityInfo.getRsp().size(); i++) {
                                if (!TextUtils.isEmpty(mSelectCityInfo.getRsp().get(i))) {
                                    selectCount.put(mSelectCityInfo.getRsp().get(i), mSelectCityInfo.getRsp().get(i));
                                }
                            }
                            // a single empty entry means nothing has been chosen yet
                            if (mSelectCityInfo.getRsp().size() == 1) {
                                if (TextUtils.isEmpty(mSelectCityInfo.getRsp().get(0))) {
                                    SelectCityOnLine = 0;
                                } else {
                                    SelectCityOnLine = mSelectCityInfo.getRsp().size();
                                }
                            } else {
                                SelectCityOnLine = mSelectCityInfo.getRsp().size();
                            }

                            // selectCount now holds the server's names and any tapped before the
                            // reply arrived, each once.
                            binding.TitleTv.setText("选择城市（已选" + selectCount.size() + "个）");
                            // Redraws the list so the flags set from the server reply become
                            // visible.
                            sortAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Sends the joined names and shows a progress dialog that the success callback dismisses.
     */
    private void setWorkPlace() {
        AppUtils.ShowProgressBarDialog(this, "加载中...");
        // The substring drops the final comma: "A,B," of length 4 becomes "A,B"; a non-empty
        // buffer is needed, which the confirm button ensures by checking selectCount first.
        ZNetWorkApi.post(Port.setWorkPlace)
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("work_place", stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1))
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        AppUtils.DismissProgress(SelectCityActivity.this);
                        NoDataApiResult mNoDataApiResult = GsonBinder.toObj(s, NoDataApiResult.class);
                        // Error code 0 means saved and closes the screen, and 10002 starts a token
                        // refresh; other codes show the server message.
                        if (mNoDataApiResult.getErrcode() == 0) {
                            showToast("设置成功");
                            finish();
                        } else if (mNoDataApiResult.getErrcode() == 10002) {
                            // The retry is registered before the refresh starts, so the new token
                            // leads straight into a second setWorkPlace.
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(final String access_token) {
                                    setWorkPlace();
                                }
                            });
                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            showToast(mNoDataApiResult.getErrmsg());
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        // A token timeout reported by the callback retries the whole request.
                        setWorkPlace();
                    }
                });

    }

    private class editChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Clearing the search text shows the header again and puts back the full sorted list.
            if (TextUtils.isEmpty(editable)) {
                HeadView.setVisibility(View.VISIBLE);
                HeadView.setPadding(0, 0, 0, 0);
                sortAdapter.updateListView(mSortList);
            }
        }
    }

    /**
     * Builds a new popup on each open, with province and city wheels and OK and Cancel buttons;
     * the district wheel is set up but hidden.
     */
    private void initPop(View v) {
        View view = LayoutInflater.from(SelectCityActivity.this).inflate(R.layout.register_address_pop, null);
        registerPop_Cancel = view.findViewById(R.id.registerPop_Cancel);
        registerPop_Ok = view.findViewById(R.id.registerPop_Ok);
        mViewProvince = view.findViewById(R.id.id_province);
        mViewCity = view.findViewById(R.id.id_city);
        mViewDistrict = view.findViewById(R.id.id_district);
        mViewDistrict.setVisibility(View.GONE);
        registerPop_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpopupWindow.dismiss();
            }
        });
        registerPop_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is rebuilt from the city the wheels point at; getCityName returns an
                // empty name when nothing matches, which leaves the list empty.
                AreaLeftList.clear();
                SelectCityLocationCity.setText(getCityName());
                if (!TextUtils.isEmpty(getCityName())) {
                    for (int i = 0; i < AddressCache.getInstance().getAddressInfo().size(); i++) {
                        for (int j = 0; j < AddressCache.getInstance().getAddressInfo().get(i).getCity().size(); j++) {
                            if (AddressCache.getInstance().getAddressInfo().get(i).getCity().get(j).getName().equals(getCityName())) {
                                AreaLeftList.addAll(AddressCache.getInstance().getAddressInfo().get(i).getCity().get(j).getArea());
                                break;
                            }
                        }
                    }
                }
                // Flags come back from selectCount, so districts chosen before a city switch stay
                // marked when that city is shown again.
                for (Area area : AreaLeftList) {
                    area.setIsChoose(selectCount.containsKey(area.getName()) ? 1 : 0);
                }
                // The adapter is only created or refreshed when the new city has areas.
                if (AreaLeftList != null && AreaLeftList.size() > 0) {
                    if (sortAdapter == null) {
                        sortAdapter = new SortAdapter(AreaLeftList);
                        binding.sortListView.setAdapter(sortAdapter);
                    } else {
                        sortAdapter.updateListView(AreaLeftList);
                    }
                }
                mpopupWindow.dismiss();
            }
        });
        // All three wheels report to this activity, and onChanged tells them apart by reference.
        mViewProvince.addChangingListener(this);
        // 城市
        mViewCity.addChangingListener(this);
        // 地区
        mViewDistrict.addChangingListener(this);
        mViewProvince.setWheelForeground(R.color.colorE7);
        initData();
        // The last argument makes the popup focusable, so it takes input and outside touches can
        // dismiss it.
        mpopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mpopupWindow.setOutsideTouchable(true);
        mpopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This second call replaces the mode set by the line above.
        mpopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.BackgroundAlpha(SelectCityActivity.this, 1.0f);
            }
        });
        // Dims the screen behind the popup; the dismiss listener restores full opacity whichever
        // button closes it.
        AppUtils.BackgroundAlpha(this, 0.6f);
        mpopupWindow.setAnimationStyle(R.style.SharePop);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        mpopupWindow.setBackgroundDrawable(cd);
        mpopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * A province change refreshes the city wheel, a city change refreshes the districts, and a
     * district change only updates the current district name.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            updateDistrict(newValue);
        }
    }

    /**
     * 初始化省市地区数据
     */
    private void initData() {
        // initProvinceData must fill mProvinceDatas before the province wheel adapter is built
        // from it.
        initProvinceData();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(5);
        mViewCity.setVisibleItems(5);
        mViewDistrict.setVisibleItems(5);
        // Sets the wheels to the first city and district of the first province so the current
        // names are set before any scroll.
        updateCities();
        updateAreas();
    }

    /**
     * 更新地区信息
     */
    private void updateAreas() {
        // Each guard returns when the current province has no city data, leaving the previous city
        // and district values in place.
        int pCurrent = mViewCity.getCurrentItem();
        if (TextUtils.isEmpty(mCurrentProviceName)) {
            return;
        }
        if (mCitisDatasMap == null) {
            return;
        }
        if (mCitisDatasMap.get(mCurrentProviceName) == null) {
            return;
        }
        if (mCitisDatasMap.get(mCurrentProviceName).length <= 0) {
            return;
        }
        //市名
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        //市Id
        mCurrentCityPath = mCitisIdDatasMap.get(mCurrentProviceId)[pCurrent];
        // The city index reads both the name array, keyed by province name, and the id array,
        // keyed by province id, so the two must be in the same order; the id then keys the
        // district map.
        String[] areas = mAreaDatasMap.get(mCurrentCityPath);
        if (areas == null) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        mViewDistrict.setCurrentItem(0);
        updateDistrict(0);
    }

    /**
     * 更新城市信息
     */
    private void updateCities() {
        // Reads the selected province index into both the name and the id arrays, so those arrays
        // must line up.
        int pCurrent = mViewProvince.getCurrentItem();
        //当前省名
        mCurrentProviceName = mProvinceDatas[pCurrent];
        //当前省Id
        mCurrentProviceId = mProvinceIdDatas[pCurrent];
        // A province without cities gets a single empty entry so the wheel still has one item.
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        // Resetting to the first city before updateAreas keeps its city index in range for the new
        // province.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 更新区域信息
     */
    private void updateDistrict(int value) {
        // With no districts for the city, the district name and zip code become empty strings
        // rather than keeping old values.
        if (mAreaDatasMap.get(mCurrentCityPath) != null && mAreaDatasMap.get(mCurrentCityPath).length > 0) {
            mCurrentDistrictName = mAreaDatasMap.get(mCurrentCityPath)[value];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        } else {
            mCurrentDistrictName = "";
            mCurrentZipCode = "";
        }
    }

    /**
     * Looks up the current province name in getList and returns its id, or 0 when no name matches.
     */
    private int getProviceId() {
        int id = 0;
        List<AddressInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            AddressInfo province = list.get(i);
            if (province.getName().equals(mCurrentProviceName)) {
                //省名
                id = province.getId();
                break;
            }
        }
        return id;
    }

    /**
     * Returns the current province name when getList contains it, otherwise an empty string.
     */
    private String getProviceName() {
        String name = "";
        List<AddressInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            AddressInfo province = list.get(i);
            if (province.getName().equals(mCurrentProviceName)) {
                //省名
                name = province.getName();
                break;
            }
        }
        return name;
    }

    /**
     * Finds the current city inside the current province and returns its name, or an empty string
     * when the province or city is not found.
     */
    private String getCityName() {
        List<AddressInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            AddressInfo province = list.get(i);
            if (province.getName().equals(mCurrentProviceName)) {
                List<City> cities = province.getCity();
                for (int j = 0; j < cities.size(); j++) {
                    City city = cities.get(j);
                    if (city.getName().equals(mCurrentCityName)) {
                        return city.getName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Same search as getCityName but returns the city id, with 0 when nothing matches.
     */
    private int getCityId() {
        List<AddressInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            AddressInfo province = list.get(i);
            if (province.getName().equals(mCurrentProviceName)) {
                List<City> cities = province.getCity();
                for (int j = 0; j < cities.size(); j++) {
                    City city = cities.get(j);
                    if (city.getName().equals(mCurrentCityName)) {
                        return city.getId();
                    }
                }
            }
        }
        return 0;
    }
}
