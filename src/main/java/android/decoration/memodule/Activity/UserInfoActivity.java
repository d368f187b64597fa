/*
 * Screen where a logged-in member views and edits their profile: name, mobile, birthday, sex, home
 * region and detailed address. Fields start from the cached login data; taps on the sex, birthday
 * and region rows open bottom popups that write the chosen value back into the screen's text
 * views. Submit checks the fields in order, then posts everything to the member-update endpoint.
 * On success the same values are copied into the shared login object, saved as JSON and the screen
 * closes. The region picker chains three wheels, province to city to district, through fields
 * declared in the superclass.
 */
package android.decoration.memodule.Activity;

import android.decoration.R;
import android.decoration.databinding.ActivityUserInfoBinding;
import android.decoration.messagemodule.model.AddressInfo;
import android.decoration.messagemodule.model.City;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.NoDataApiResult;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.SelectTime.DateUtils;
import android.decoration.ui.SelectTime.JudgeDate;
import android.decoration.ui.SelectTime.ScreenInfo;
import android.decoration.ui.SelectTime.WheelMain;
import android.decoration.ui.wheel.OnWheelChangedListener;
import android.decoration.ui.wheel.WheelView;
import android.decoration.ui.wheel.adapter.ArrayWheelAdapter;
import android.decoration.utils.AppUtils;
import android.decoration.utils.AuxiliaryActivity;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.decoration.utils.SharePreUtils;
import android.decoration.utils.Single;
import android.decoration.utils.selectcity.AddressCache;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handles row and popup clicks itself, and receives wheel-change events from all three region
 * wheels.
 */
public class UserInfoActivity extends AuxiliaryActivity implements View.OnClickListener, OnWheelChangedListener {

    private ActivityUserInfoBinding binding;
    private TextView PopuSelectSexMen;
    private TextView PopuSelectSexWomen;
    private TextView PopuSelectSexClose;
    private TextView registerPop_Ok;
    private TextView registerPop_Cancel;
    /**
     * Shared by the sex and birthday popups, so it always refers to whichever of the two was
     * opened last; the sex buttons dismiss it through this field.
     */
    private PopupWindow popupWindow;
    private WheelMain wheelMainDate;
    /**
     * Set only when the birthday popup's confirm button is pressed, so it stays null if the user
     * never confirms a date.
     */
    private String selectDate;
    /**
     * The region popup gets its own field, so opening it does not replace the sex or birthday
     * popup held in popupWindow.
     */
    private PopupWindow mpopupWindow;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        binding = getBinding(R.layout.activity_user_info);
        onTitleBack(binding.getRoot(), "我的资料");
        init();
    }

    /**
     * Without cached user info the screen cannot be filled, so it reports an error and closes
     * before any field or listener is set.
     */
    private void init() {
        if (Single.newInstants().getmGongJiangUserInfo() == null) {
            showToast("未知错误");
            finish();
            return;
        }
        binding.UserInfoNameEd.setText(GetLoginDataNew.getMemberName());//用户名
        binding.UserInfoMobileEd.setText(GetLoginDataNew.getMobile());//手机号
        binding.UserInfoBirthdayTv.setText(GetLoginDataNew.getMemberbirthday());//生日
        // Only the stored value "0" shows as 男; every other value, including an empty one, shows
        // as 女. updateMasterInfo maps the text back the same way, 男 to "0" and anything else to
        // "1".
        binding.UserInfoSexTv.setText(GetLoginDataNew.getMemberSex().equals("0") ? "男" : "女");//性别
        binding.UserInfoAddressTv.setText(GetLoginDataNew.getMemberLocation());//家庭地址
        binding.UserInfoDetailAddressEd.setText(GetLoginDataNew.getMemberAddress());//详细地址
        binding.UserInfoSexRl.setOnClickListener(this);
        binding.UserInfoBirthdayRl.setOnClickListener(this);
        binding.UserInfoAddressRl.setOnClickListener(this);
        binding.UserInfoSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.UserInfoSexRl:
                initPopuSex(view);
                break;
            case R.id.UserInfoBirthdayRl:
                initPopuBirthday(view);
                break;
            case R.id.UserInfoAddressRl:
                initPop(view);
                break;
            case R.id.UserInfoSubmit:
                // Checks run in a fixed order and stop at the first failure, so only one toast
                // appears per tap. The birthday and address views count as unset while they still
                // show their prompt text. The address view is also unset when empty.
                if (TextUtils.isEmpty(binding.UserInfoNameEd.getText().toString())) {
                    showToast("请输入名字");
                } else if (TextUtils.equals(binding.UserInfoBirthdayTv.getText().toString(), "请选择生日")) {
                    showToast("请选择生日");
                } else if (TextUtils.equals(binding.UserInfoAddressTv.getText().toString(), "请选择地址") || TextUtils.isEmpty(binding.UserInfoAddressTv.getText().toString())) {
                    showToast("请选择地址");
                } else if (TextUtils.isEmpty(binding.UserInfoDetailAddressEd.getText().toString())) {
                    showToast("请输入详细地址");
                } else {
                    // The progress dialog opened here is closed in updateMasterInfo's success
                    // callback, before the response is parsed.
                    AppUtils.ShowProgressBarDialog(this, "加载中...");
                    updateMasterInfo();
                }
                break;
            // These three ids belong to views inside the sex popup, which registers this activity
            // as their listener in initPopuSex.
            case R.id.PopuSelectSexMen:
                binding.UserInfoSexTv.setText("男");
                popupWindow.dismiss();
                break;
            case R.id.PopuSelectSexWomen:
                binding.UserInfoSexTv.setText("女");
                popupWindow.dismiss();
                break;
            case R.id.PopuSelectSexClose:
                popupWindow.dismiss();
                break;
        }
    }

    private void initPopuSex(View v) {
        // A new popup view is inflated on every tap, and the sex button fields are re-bound to it
        // each time.
        View convertView = LayoutInflater.from(this).inflate(R.layout.popu_select_sex, null);
        PopuSelectSexMen = convertView.findViewById(R.id.PopuSelectSexMen);
        PopuSelectSexWomen = convertView.findViewById(R.id.PopuSelectSexWomen);
        PopuSelectSexClose = convertView.findViewById(R.id.PopuSelectSexClose);
        PopuSelectSexMen.setOnClickListener(this);
        PopuSelectSexWomen.setOnClickListener(this);
        PopuSelectSexClose.setOnClickListener(this);
        popupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Dims the window behind the popup to half opacity. The dismiss listener below restores
        // full opacity however the popup closes.
        AppUtils.BackgroundAlpha(UserInfoActivity.this, 0.5F);
        popupWindow.setAnimationStyle(R.style.TopPopupWindow);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.BackgroundAlpha(UserInfoActivity.this, 1F);
            }
        });

    }

    /**
     * Builds a date wheel that starts at the current date, then shows it as a bottom popup. The
     * confirm button writes the chosen date into the birthday view only if it is not later than
     * today.
     */
    public void initPopuBirthday(View v) {
        View menuView = LayoutInflater.from(this).inflate(R.layout.popup_select_time, null);
        ScreenInfo screenInfoDate = new ScreenInfo(this);
        wheelMainDate = new WheelMain(menuView, false);
        wheelMainDate.screenheight = screenInfoDate.getHeight();
        String time = DateUtils.currentMonth().toString();
        Calendar calendar = Calendar.getInstance();
        // If the date string fails this check or throws while parsing, the calendar keeps the
        // current time from getInstance(), so the wheel still starts at today.
        if (JudgeDate.isDate(time, "yyyy-MM-DD")) {
            try {
                calendar.setTime(new Date(time));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), and it is passed to the picker unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        wheelMainDate.initDateTimePicker(year, month, day);

        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        AppUtils.BackgroundAlpha(UserInfoActivity.this, 0.6F);
        popupWindow.setAnimationStyle(R.style.TopPopupWindow);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.BackgroundAlpha(UserInfoActivity.this, 1F);
            }
        });
        TextView tv_cancle = menuView.findViewById(R.id.tv_cancle);
        TextView tv_ensure = menuView.findViewById(R.id.tv_ensure);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                AppUtils.BackgroundAlpha(UserInfoActivity.this, 1F);
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nowTime = AppUtils.getCurrentDate();
                // Stores the picked date before validation, so selectDate changes even when the
                // date is later rejected.
                selectDate = wheelMainDate.getTime().toString();
                long nowMillis = AppUtils.strToDateMe(nowTime);
                long selectedMillis = AppUtils.strToDateMe(selectDate);
                // a zero value means the date could not be parsed; leave the birthday unchanged then
                if (nowMillis != 0 && selectedMillis != 0) {
                    // Example: if today parses to a smaller millisecond value than the picked
                    // date, the pick is in the future. The toast is shown and the birthday text
                    // keeps its old value. Either way the popup closes below.
                    if (nowMillis < selectedMillis) {
                        AppUtils.showToast("选择的日期不能大于当前日期！");
                    } else {
                        binding.UserInfoBirthdayTv.setText(selectDate);
                    }
                }
                popupWindow.dismiss();
                AppUtils.BackgroundAlpha(UserInfoActivity.this, 1F);
            }
        });
    }

    /**
     * Sends the screen's current values as form parameters. The sex text is turned back into the
     * stored code, 男 giving "0" and anything else "1". Because the callback can call this method
     * again, the request is rebuilt from whatever the fields hold at retry time.
     */
    private void updateMasterInfo() {
        ZNetWorkApi.post(Port.updateMemberInfo)
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("member_name", binding.UserInfoNameEd.getText().toString())
                .params("mobile", binding.UserInfoMobileEd.getText().toString())
                .params("birthday", selectDate == null ? binding.UserInfoBirthdayTv.getText().toString() : binding.UserInfoBirthdayTv.getText().toString())
                .params("sex", binding.UserInfoSexTv.getText().toString().equals("男") ? "0" : "1")
                .params("location", this.getProviceName() == null ? binding.UserInfoAddressTv.getText().toString() : binding.UserInfoAddressTv.getText().toString())
                .params("address", binding.UserInfoDetailAddressEd.getText().toString())
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        AppUtils.DismissProgress(UserInfoActivity.this);
                        NoDataApiResult mNoDataApiResult = GsonBinder.toObj(s, NoDataApiResult.class);
                        // A null result means the response could not be turned into a
                        // NoDataApiResult, and the generic failure toast is shown.
                        if (mNoDataApiResult != null) {

                            if (mNoDataApiResult.getErrcode() == 0) {
                                showToast("修改个人信息成功");

                                // The shared login object is updated from the same field texts
                                // that were just sent, so the cached profile matches what the
                                // server accepted. It is then saved under the "loginInfo" key.
                                Single.newInstants().getLoginInfo().setAddress(binding.UserInfoDetailAddressEd.getText().toString());
                                Single.newInstants().getLoginInfo().setBirthday(binding.UserInfoBirthdayTv.getText().toString());//生日
                                Single.newInstants().getLoginInfo().setLocation(binding.UserInfoAddressTv.getText().toString());
                                Single.newInstants().getLoginInfo().setMemberName(binding.UserInfoNameEd.getText().toString());
                                if (TextUtils.equals(binding.UserInfoSexTv.getText().toString(), "男")) {
                                    Single.newInstants().getLoginInfo().setSex("0");
                                } else {
                                    Single.newInstants().getLoginInfo().setSex("1");
                                }
                                SharePreUtils.getInstance().put("loginInfo", GsonBinder.toJsonStr(Single.newInstants().getLoginInfo()));
                                UserInfoActivity.this.finish();
                            } else if (mNoDataApiResult.getErrcode() == 10002) {
                                GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                    @Override
                                    public void TokenSucess(String access_token) {
                                        updateMasterInfo();
                                    }
                                });
                                GetTokenUtils.getInstance().GetNewtoken();
                            } else {
                                showToast(mNoDataApiResult.getErrmsg());
                            }
                        } else {
                            showToast("修改个人信息失败");
                        }

                    }

                    @Override
                    public void TokenTimeOut() {
                        updateMasterInfo();
                    }
                });
    }


    /**
     * Builds the province/city/district popup. Each wheel reports its changes to onChanged, and
     * initData fills all three wheels before the popup is shown.
     */
    private void initPop(View view) {
        View convertView = LayoutInflater.from(this).inflate(R.layout.register_address_pop, null);
        registerPop_Cancel = convertView.findViewById(R.id.registerPop_Cancel);
        registerPop_Ok = convertView.findViewById(R.id.registerPop_Ok);

        mViewProvince = convertView.findViewById(R.id.id_province);
        mViewCity = convertView.findViewById(R.id.id_city);
        mViewDistrict = convertView.findViewById(R.id.id_district);
        registerPop_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpopupWindow.dismiss();
            }
        });
        registerPop_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the three names with no separator. Example: province "A", city "B" and
                // district "C" give "ABC". A province or city that cannot be found in the address
                // list adds "" to the text.
                binding.UserInfoAddressTv.setText(getProviceName() + getCityName() + mCurrentDistrictName);
                mpopupWindow.dismiss();

            }
        });
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        // Only the province wheel gets this foreground colour.
        mViewProvince.setWheelForeground(R.color.colorE7);
        initData();
        mpopupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is created focusable and allows outside touches. A tap outside it closes it,
        // and its dismiss listener restores the background.
        mpopupWindow.setOutsideTouchable(true);
        mpopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mpopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.BackgroundAlpha(UserInfoActivity.this, 1F);
            }
        });
        AppUtils.BackgroundAlpha(UserInfoActivity.this, 0.6F);
        mpopupWindow.setAnimationStyle(R.style.SharePop);
        mpopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mpopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public List<AddressInfo> getList() {
        // All name and id lookups in this class scan the list that the address cache returns here.
        return AddressCache.getInstance().getAddressInfo();
    }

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
     * initProvinceData has to run before the adapter is set, because it fills mProvinceDatas.
     * updateCities already calls updateAreas, so the second call here runs the district update
     * once more for the same first city.
     */
    private void initData() {
        initProvinceData();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(this, mProvinceDatas));
        mViewProvince.setVisibleItems(5);
        mViewCity.setVisibleItems(5);
        mViewDistrict.setVisibleItems(5);
        updateCities();
        updateAreas();
    }


    private void updateAreas() {
        // The city wheel position indexes two arrays in step: the city names for the current
        // province, and the city paths stored under the province id. Both must list cities in the
        // same order.
        int pCurrent = mViewCity.getCurrentItem();
        // Returns before any city or district state changes when no province is selected or it has
        // no cities. The district wheel then keeps its previous adapter.
        if (TextUtils.isEmpty(mCurrentProviceName) || mCitisDatasMap == null ||
                mCitisDatasMap.get(mCurrentProviceName) == null || mCitisDatasMap.get(mCurrentProviceName).length <= 0) {
            return;
        }
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        mCurrentCityPath = mCitisIdDatasMap.get(mCurrentProviceId)[pCurrent];

        String[] areas = mAreaDatasMap.get(mCurrentCityPath);
        // A city with no districts shows a single empty entry, so the wheel is never given an
        // empty array.
        if (areas == null) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(this, areas));
        mViewDistrict.setCurrentItem(0);
        // Resets the district to the first entry, matching setCurrentItem(0) above, so the stored
        // district name follows the wheel.
        updateDistrict(0);
    }

    /**
     * Updates the city wheel
     */
    private void updateCities() {
        // The province position indexes the name and id arrays in step. Example: position 2
        // selects mProvinceDatas[2] and mProvinceIdDatas[2]. The name is then the key for the city
        // list.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        mCurrentProviceId = mProvinceIdDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            // A province with no city list still gets a one-entry wheel. updateAreas then finds no
            // cities under that name and returns early.
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<>(this, cities));
        // Resets the city wheel to its first entry before the districts are rebuilt, so
        // updateAreas reads index 0 for the new province.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    private void updateDistrict(int value) {
        // value is a district wheel position. The zip code is looked up by the district's name
        // rather than by its position.
        if (mAreaDatasMap.get(this.mCurrentCityPath) != null && mAreaDatasMap.get(this.mCurrentCityPath).length > 0) {
            this.mCurrentDistrictName = this.mAreaDatasMap.get(this.mCurrentCityPath)[value];
            this.mCurrentZipCode = this.mZipcodeDatasMap.get(this.mCurrentDistrictName);
        } else {
            // Clears both values when the current city has no districts. The address text then
            // ends with an empty district name.
            this.mCurrentDistrictName = "";
            this.mCurrentZipCode = "";
        }
    }

    /**
     * Returns the id of the first province whose name matches the selected one, or 0 if none
     * matches or the list is empty.
     */
    private int getProviceId() {
        int id = 0;
        List<AddressInfo> list = this.getList();

        for (int i = 0; i < list.size(); ++i) {
            AddressInfo province = list.get(i);
            if (province.getName().equals(this.mCurrentProviceName)) {
                id = province.getId();
                break;
            }
        }

        return id;
    }

    /**
     * Returns the selected province's name if it exists in the address list, otherwise "". The
     * loop skips non-matching entries and returns on the first match or when the list runs out.
     */
    private String getProviceName() {
        String name = "";
        List<AddressInfo> list = this.getList();
        int i = 0;

        while (true) {
            if (i < list.size()) {
                AddressInfo province = list.get(i);
                if (!province.getName().equals(this.mCurrentProviceName)) {
                    ++i;
                    continue;
                }

                name = province.getName();
            }

            return name;
        }
    }

    /**
     * Scans every province with the selected name. Each inner break only leaves the city loop, so
     * the outer scan goes on, and a match in a later province with the same name overwrites an
     * earlier one. Returns "" if no city matches.
     */
    private String getCityName() {
        String name = "";
        List<AddressInfo> list = this.getList();
        int i = 0;

        while (i < list.size()) {
            AddressInfo province = list.get(i);
            if (province.getName().equals(this.mCurrentProviceName)) {
                List<City> cities = province.getCity();
                int j = 0;

                while (true) {
                    if (j >= cities.size()) {
                        break;
                    }

                    City city = cities.get(j);
                    if (city.getName().equals(this.mCurrentCityName)) {
                        name = city.getName();
                        break;
                    }

                    ++j;
                }
            }

            ++i;
        }

        return name;
    }

    /**
     * Returns the id of the first city under a matching province whose name equals the selected
     * city, or 0 when none matches.
     */
    private int getCityId() {
        List<AddressInfo> list = this.getList();

        for (int i = 0; i < list.size(); ++i) {
            AddressInfo province = list.get(i);
            if (province.getName().equals(this.mCurrentProviceName)) {
                List<City> cities = province.getCity();

                for (int j = 0; j < cities.size(); ++j) {
                    City city = cities.get(j);
                    if (city.getName().equals(this.mCurrentCityName)) {
                        return city.getId();
                    }
                }
            }
        }

        return 0;
    }

}
