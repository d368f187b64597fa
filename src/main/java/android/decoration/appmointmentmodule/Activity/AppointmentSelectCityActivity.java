/*
 * Lets the user pick a district within a city and returns that district to the caller. The list
 * shows the districts (Area) of the city named by AppUtils.PublicAddress, found by scanning
 * AddressCache's provinces and their cities. A header row shows the located city; tapping it opens
 * a bottom popup with province and city wheels, and its OK button reloads the list for the chosen
 * city. Typing a keyword and pressing send filters the districts into a SortAdapter, and clearing
 * the box restores the full list. Tapping a row finishes with result 101 and the district name
 * under "Address".
 */
package android.decoration.appmointmentmodule.Activity;

import android.content.Intent;
import android.decoration.R;
import android.decoration.appmointmentmodule.Adapter.AppointmentSelectCityAdapter;
import android.decoration.databinding.ActivitySelectCityBinding;
import android.decoration.messagemodule.Adapter.SortAdapter;
import android.decoration.messagemodule.model.AddressInfo;
import android.decoration.messagemodule.model.Area;
import android.decoration.messagemodule.model.City;
import android.decoration.networkutil.CustomSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.wheel.OnWheelChangedListener;
import android.decoration.ui.wheel.WheelView;
import android.decoration.ui.wheel.adapter.ArrayWheelAdapter;
import android.decoration.utils.AppUtils;
import android.decoration.utils.AuxiliaryActivity;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.LogUtils;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
 * Also serves as the change listener for all three popup wheels, so onChanged has to tell them
 * apart by comparing the wheel references.
 */
public class AppointmentSelectCityActivity extends AuxiliaryActivity implements OnWheelChangedListener {
    //各种控件
    private ActivitySelectCityBinding binding;
    /**
     * Header row inflated in init and added to the list as position 0; during a search it is
     * hidden and collapsed.
     */
    private View HeadView;
    private EditText SelectCityInputCityEd;
    private TextView SelectCityLocationCity;
    private ImageView SelectCitySelectImg;
    private AppointmentSelectCityAdapter mAppointmentSelectCityAdapter;
    Disposable mDisposable;
    //City选择控件
    private List<Area> AreaLeftList;
    /**
     * A new popup is built every time the header's city area is tapped, and this field always
     * holds the latest one.
     */
    private PopupWindow mpopupWindow;
    private TextView registerPop_Cancel;
    private TextView registerPop_Ok;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;

    /**
     * 汉字转换为汉语拼音
     */
    private CharacterParser characterParser = new CharacterParser();


    /**
     * 区域列表（搜索过滤用）
     */
    private List<Area> mSortList;


    /**
     * Created lazily, on the first search with results or on the first popup confirm, and then
     * replaces the initial adapter. Later updates only swap its data through updateListView.
     */
    private SortAdapter sortAdapter;

    /**
     * 搜索结果列表进行排序
     */
    private PinyinComparator pinyinComparator;

    /**
     * 所有省名
     */
    private List<String> provinces;

    /**
     * 搜索匹配结果
     */
    private List<Area> filterDateList;

    private Map<Integer, City> selectCount;

    /**
     * 拼音列表
     */
    private List<String> spellList;

    /**
     * Tappable area in the header that opens the city popup.
     */
    private FrameLayout selectframelayouttest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        binding = getBinding(R.layout.activity_select_city);
        init();
    }

    /**
     * The lists are created before anything can fill or read them. The header, adapter and
     * listeners are then wired, and the district list is preloaded from the shared city name.
     */
    private void init() {
        provinces = new ArrayList<>();
        filterDateList = new ArrayList<>();
        spellList = new ArrayList<>();
        selectCount = new HashMap<>();
        mSortList = new ArrayList<>();
        AreaLeftList = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        binding.TitleBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.TitleTv.setText("选择城市");
        //头布局控件
        HeadView = LayoutInflater.from(this).inflate(R.layout.head_select_city, null);
        SelectCityInputCityEd = HeadView.findViewById(R.id.SelectCityInputCityEd);
        SelectCityLocationCity = HeadView.findViewById(R.id.SelectCityLocationCity);
        SelectCitySelectImg = HeadView.findViewById(R.id.SelectCitySelectImg);
        selectframelayouttest = HeadView.findViewById(R.id.selectframelayouttest);
        // AppUtils.PublicAddress is shared state. When no located city name is present it keeps
        // whatever value it already had, and the preload below still uses that value.
        if (TextUtils.isEmpty(Single.newInstants().CityName)) {
            SelectCityLocationCity.setText("定位失败,点击选择地址");
        } else {
            SelectCityLocationCity.setText(Single.newInstants().CityName);
            AppUtils.PublicAddress = Single.newInstants().getCityName();
        }
        selectframelayouttest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(v);
            }
        });
        // The header must be added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set. The header also shifts every row position by one.
        binding.sortListView.addHeaderView(HeadView);
        // Scans every province's cities for a name equal to PublicAddress and copies that city's
        // areas into both lists. The break only stops the scan of the current province, so a city
        // with the same name in a later province would add its areas too.
        if (!TextUtils.isEmpty(AppUtils.PublicAddress)) {
            for (int i = 0; i < AddressCache.getInstance().getAddressInfo().size(); i++) {
                for (int j = 0; j < AddressCache.getInstance().getAddressInfo().get(i).getCity().size(); j++) {
                    if (AddressCache.getInstance().getAddressInfo().get(i).getCity().get(j).getName().equals(AppUtils.PublicAddress)) {
                        AreaLeftList.addAll(AddressCache.getInstance().getAddressInfo().get(i).getCity().get(j).getArea());
                        mSortList.addAll(AddressCache.getInstance().getAddressInfo().get(i).getCity().get(j).getArea());
                        break;
                    }
                }
            }
        }
        if (AreaLeftList != null) {
            mAppointmentSelectCityAdapter = new AppointmentSelectCityAdapter(this, AreaLeftList);
            binding.sortListView.setAdapter(mAppointmentSelectCityAdapter);
        }
        // Searching runs only on the keyboard's send action or an Enter key event. An empty box
        // shows a prompt instead, and the event is consumed in both cases.
        SelectCityInputCityEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    if (!SelectCityInputCityEd.getText().toString().equals("")) {
                        AppUtils.CloseKeyboard(SelectCityInputCityEd, AppointmentSelectCityActivity.this);
                        filterData(SelectCityInputCityEd.getText().toString());
                        // Hiding the header alone can leave its space in the list, so a negative
                        // top padding equal to its height collapses it while results are shown.
                        HeadView.setVisibility(View.GONE);
                        HeadView.setPadding(0, -HeadView.getHeight(), 0, 0);
                    } else {
                        showToast("请输入关键字");
                    }
                    return true;
                }
                return false;
            }
        });
        // Fired during init; the disposable it stores is released in onDestroy.
        getWorkPlaceList();
        // This watcher does not search; it only restores the header and the full list when the box
        // becomes empty.
        SelectCityInputCityEd.addTextChangedListener(new editChangeListener());
        // parent.getItemAtPosition goes through the ListView's wrapped adapter, which already
        // accounts for the header. The clicked row therefore maps to the right Area whether the
        // full list or the filtered list is shown.
        binding.sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 是头布局
                if (position != 0) {
                    Intent intent = new Intent();
                    // The row's own district, from whichever list the adapter shows (all or filtered).
                    intent.putExtra("Address", ((Area) parent.getItemAtPosition(position)).getName());
                    // The caller reads result code 101 and the "Address" extra.
                    AppointmentSelectCityActivity.this.setResult(101, intent);
                    AppointmentSelectCityActivity.this.finish();
                }
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {

        // Chooses one of three matching modes. An exact match on a province name keeps the
        // districts with that exact name. A hit in the spelling list keeps districts whose
        // spelling contains the text. Otherwise a district matches when its name contains the text
        // or its pinyin from getSelling starts with it, so both Chinese characters and typed
        // pinyin prefixes find it.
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
                String spell = spellList.get(i);
                if (spell.contains(filterStr)) {
                    filterDateList.add(mSortList.get(i));
                }
            }
        } else {
            filterDateList.clear();
            for (Area area : mSortList) {
                String name = area.getName();
                // Example: the text "hai" matches a district when its pinyin, as produced by
                // getSelling, begins with "hai", even though the name contains no Latin letters.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(area);
                }
            }
        }


        // 更新列表
        if (filterDateList != null && filterDateList.size() != 0) {
            // The first search that has results swaps the list over to a SortAdapter backed by
            // filterDateList.
            if (sortAdapter == null) {
                sortAdapter = new SortAdapter(filterDateList);
                binding.sortListView.setAdapter(sortAdapter);
            }
            // This runs only when something matched. An empty result leaves the list showing
            // whatever it showed before.
            sortAdapter.updateListView(filterDateList);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending request keeps its callback from running after the activity is
        // gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 获取工作地点列表
     */
    public void getWorkPlaceList() {
        // Posts the member id from GetLoginDataNew to the work-place endpoint; the response is
        // only written to the log.
        mDisposable = ZNetWorkApi.post(Port.getWorkPlaceList).
                params("member_id", GetLoginDataNew.getMemberId()).
                execute(new CustomSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.showLog(s);
                    }
                });
    }


    private void initPop(View v) {

        // A fresh view hierarchy is inflated on each call, so the wheel fields always refer to the
        // newest popup.
        View convertView = LayoutInflater.from(this).inflate(R.layout.register_address_pop, null);
        registerPop_Cancel = convertView.findViewById(R.id.registerPop_Cancel);
        registerPop_Ok = convertView.findViewById(R.id.registerPop_Ok);
        mViewProvince = convertView.findViewById(R.id.id_province);
        mViewCity = convertView.findViewById(R.id.id_city);
        mViewDistrict = convertView.findViewById(R.id.id_district);
        // Only province and city are chosen here. The hidden district wheel still receives
        // listeners and adapters, so updateAreas and updateDistrict run unchanged.
        mViewDistrict.setVisibility(View.GONE);
        registerPop_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
            }
        });
        registerPop_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city is resolved from the wheel state through getCityName. If the name is
                // empty, the loop is skipped and the list ends up empty.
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
                // The search source is copied from the new districts so that later searches cover
                // the chosen city.
                mSortList.clear();
                mSortList.addAll(AreaLeftList);
                // The chosen city becomes the shared city name, which init reads the next time
                // this screen opens.
                AppUtils.PublicAddress = getCityName();
                if (AreaLeftList != null) {
                    // The first confirm replaces the initial adapter with a SortAdapter built on
                    // AreaLeftList.
                    if (sortAdapter == null) {
                        // After this switch the initial AppointmentSelectCityAdapter is no longer
                        // attached.
                        sortAdapter = new SortAdapter(AreaLeftList);
                        binding.sortListView.setAdapter(sortAdapter);
                    }else{
                        sortAdapter.updateListView(AreaLeftList);
                    }
                }
                mpopupWindow.dismiss();
            }
        });
        // All three wheels report to onChanged, which cascades updates from province to city to
        // district.
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        mViewProvince.setWheelForeground(R.color.colorE7);
        // The wheels must have their adapters and selections before the popup is shown.
        initData();
        // The last argument makes the popup focusable, so it takes touches and the back key.
        mpopupWindow = new PopupWindow(convertView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mpopupWindow.setOutsideTouchable(true);
        mpopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mpopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.BackgroundAlpha(AppointmentSelectCityActivity.this, 1.0f);
            }
        });
        // Dims the activity while the popup is open; the dismiss listener restores full opacity
        // whichever way the popup closes.
        AppUtils.BackgroundAlpha(this, 0.6f);
        mpopupWindow.setAnimationStyle(R.style.SharePop);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        // A background drawable is set so that outside touches can dismiss the popup on older
        // Android versions; a transparent one keeps the layout's own look.
        mpopupWindow.setBackgroundDrawable(cd);
        mpopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public List<AddressInfo> getList() {
        return AddressCache.getInstance().getAddressInfo();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change rebuilds the city wheel and then the areas. A city change rebuilds the
        // areas, and a district change only updates the district name and zip code.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            updateDistrict(newValue);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // initProvinceData runs first because the province wheel's adapter reads mProvinceDatas.
        // updateCities then selects the first city and its areas.
        initProvinceData();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        mViewProvince.setVisibleItems(5);
        mViewCity.setVisibleItems(5);
        mViewDistrict.setVisibleItems(5);
        updateCities();
        updateAreas();
    }

    /**
     * Reads the city wheel's index and uses it in both the province's city-name array and its
     * city-id array. Those arrays must therefore share the same order and length.
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        // With no province chosen yet, or no city data, nothing is selected and the current city
        // fields keep their old values.
        if (TextUtils.isEmpty(mCurrentProviceName) || mCitisDatasMap == null) {
            return;
        }
        if (mCitisDatasMap.get(mCurrentProviceName) != null && mCitisDatasMap.get(mCurrentProviceName).length > 0) {
            mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
            mCurrentCityPath = mCitisIdDatasMap.get(mCurrentProviceId)[pCurrent];
        } else {
            return;
        }
        String[] areas = mAreaDatasMap.get(mCurrentCityPath);
        if (areas == null) {
            // A single blank entry keeps the wheel from having an empty adapter when a city has no
            // areas.
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        mViewDistrict.setCurrentItem(0);
        updateDistrict(0);
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // The province wheel index picks both the province name and the province id, so
        // mProvinceDatas and mProvinceIdDatas must be parallel arrays.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        mCurrentProviceId = mProvinceIdDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        // Resetting to index 0 keeps updateAreas from using an index left over from the previous
        // province, which could be out of range.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 根据当前的区，更新区名和邮编
     *
     * @param value
     */
    private void updateDistrict(int value) {
        // Sets the district name and its zip code from the area list of the current city path.
        // When the city has no areas, both become empty strings.
        if (mAreaDatasMap.get(mCurrentCityPath) != null && mAreaDatasMap.get(mCurrentCityPath).length > 0) {
            mCurrentDistrictName = mAreaDatasMap.get(mCurrentCityPath)[value];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        } else {
            mCurrentDistrictName = "";
            mCurrentZipCode = "";
        }
    }

    /**
     * Linear scan by province name that returns that province's id, or 0 when no province matches.
     */
    private int getProviceId() {
        List<AddressInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            AddressInfo en = list.get(i);
            if (en.getName().equals(mCurrentProviceName)) {
                return en.getId();

            }
        }
        return 0;
    }

    private String getProviceName() {
        List<AddressInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            AddressInfo en = list.get(i);
            if (en.getName().equals(mCurrentProviceName)) {
                return en.getName();
            }
        }
        return "";
    }

    /**
     * Finds the province by name, then the city by name within it, and returns the city name only
     * if both exist in AddressCache. Otherwise it returns "", which the OK button treats as no
     * city.
     */
    private String getCityName() {
        List<AddressInfo> list = getList();

        for (int i = 0; i < list.size(); i++) {
            AddressInfo en = list.get(i);
            if (en.getName().equals(mCurrentProviceName)) {
                List<City> lit = en.getCity();

                for (int j = 0; j < lit.size(); j++) {
                    City e = lit.get(j);
                    if (e.getName().equals(mCurrentCityName)) {

                        return e.getName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Same two-level lookup as getCityName, returning the city id, or 0 when not found.
     */
    private int getCityId() {
        List<AddressInfo> list = getList();

        for (int i = 0; i < list.size(); i++) {
            AddressInfo en = list.get(i);
            if (en.getName().equals(mCurrentProviceName)) {
                List<City> lit = en.getCity();

                for (int j = 0; j < lit.size(); j++) {
                    City e = lit.get(j);
                    if (e.getName().equals(mCurrentCityName)) {

                        return e.getId();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 监听EditText状态改变
     */
    private class editChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Acts only when the box is emptied. It undoes the header collapse from the search
            // action and points the SortAdapter back at the full district list; other edits wait
            // for the send action.
            if (TextUtils.isEmpty(s)) {
                HeadView.setVisibility(View.VISIBLE);
                HeadView.setPadding(0, 0, 0, 0);
                // Clearing the box restores the header and the full area list (shown already
                // while nothing was searched).
                if (sortAdapter != null) {
                    sortAdapter.updateListView(AreaLeftList);
                }
            }
        }
    }
}
