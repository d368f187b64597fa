/*
 * Collects the details of a service appointment and submits them as a single multipart request.
 * The details are address, door number, visit time, quantity, level, notes, contact phone, SMS
 * code and optional photos. Photos come back from an image picker into a list that the horizontal
 * photo strip's adapter also holds. The address comes from a city picker, and the time and level
 * come from bottom popups. The send-code button posts the phone number and starts a countdown.
 * Confirm checks the fields in a fixed order, then uploadFile sends the form and opens order
 * details on success, or refreshes the token and resubmits on errcode 10002.
 */
package android.decoration.appmointmentmodule.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.decoration.R;
import android.decoration.appmointmentmodule.mode.PayOrderDetailInfo;
import android.decoration.databinding.ActivityAppointmentOrderDetailBinding;
import android.decoration.memodule.Activity.OrderDetailActivity;
import android.decoration.messagemodule.Adapter.MerchantsEvaluationRvAdapter;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.RNetWorkApi;
import android.decoration.networkutil.RequestCallBackable;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.SelectTime.DateUtils;
import android.decoration.ui.SelectTime.JudgeDate;
import android.decoration.ui.multi_image_selector.MultiImageSelectorActivity;
import android.decoration.ui.wheel.WheelView;
import android.decoration.ui.wheel.adapter.ArrayWheelAdapter;
import android.decoration.utils.AppUtils;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.LogUtils;
import android.decoration.utils.MobileCodeType;
import android.decoration.utils.Single;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Description: 预约订单详情
 */

public class AppointmentOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle to the most recently created instance, assigned in onCreate and cleared in
     * onDestroy.
     */
    public static AppointmentOrderDetailActivity mAppointmentOrderDetailActivity;
    /**
     * Request code for both image-picker launches, so a single onActivityResult branch handles
     * photos from either entry point; the address picker uses the literal 101 instead.
     */
    private static int PICTURE = 100;
    /**
     * View binding for the whole form; every field read in validation and upload goes through it,
     * so it must be set in onCreate before init runs.
     */
    private ActivityAppointmentOrderDetailBinding binding;
    //已选图片路径
    List<String> imgPath = new ArrayList<> ();
    /**
     * Wheel pickers for hour slot, year, month and day; they are rebuilt each time
     * initPopuBirthday opens the time popup and are read only by its confirm button.
     */
    private WheelView newhour, NewYear, NewMonth, NewDay;
    /**
     * Time-picker popup; overwritten on every open, so its cancel and confirm handlers always
     * dismiss the one currently shown.
     */
    private PopupWindow popupWindow;
    private RecyclerView PopAddBankNameRcl;
    /**
     * Subscription of the most recent SMS countdown, kept so onDestroy can stop it before its
     * callbacks touch views of a destroyed activity.
     */
    Disposable mDisposable;
    private LinearLayoutManager linearLayoutManager;
    private MerchantsEvaluationRvAdapter rvAdapter;
    /**
     * Service title and id come from the launching intent; both are sent with the order, and the
     * name is also shown in the title field and copied into the payment info.
     */
    private String serviceName;
    private String serviceId;
    /**
     * Raw address returned by the city picker, without the AppUtils.PublicAddress prefix that the
     * address label shows; this raw value is what is sent as door_address and passed on to order
     * details.
     */
    private String SelectArea;
    /**
     * Lazily builds one horizontal upload progress dialog scaled 0–100 and caches it in the dialog
     * field, so repeated getDialog calls return the same instance.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog () {
        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog (AppointmentOrderDetailActivity.this);
                dialog.setProgressStyle (ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage ("正在上传...");
                dialog.setTitle ("信息上传");
                dialog.setMax (100);
            }
            return dialog;
        }
    };
    /**
     * Backing field for the lazily created dialog above; stays null until getDialog is first
     * called.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_appointment_order_detail);
        binding = getBinding (R.layout.activity_appointment_order_detail);
        // Publishes this instance through the static handle; onDestroy clears it only if it still
        // points here.
        mAppointmentOrderDetailActivity = this;
        onTitleBack (binding.getRoot (), "订单信息");
        init ();
    }

    private void init() {
        ///接收参数
        serviceName = getIntent ().getStringExtra ("serviceName");
        // Both extras may be absent, in which case null is shown in the title and sent in the
        // form.
        serviceId = getIntent ().getStringExtra ("serviceId");
        ///预约标题
        binding.editText.setText (serviceName);
        ///添加图片
        binding.AppointmentOrderDetailPhotoTv.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Single-photo pick (max 1, mode 0); the result is appended to the same list as
                // the multi-pick, so repeated taps keep adding photos.
                Intent intent = new Intent (AppointmentOrderDetailActivity.this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra ("show_camera", true);
                // 最大图片选择数量
                intent.putExtra ("max_select_count", 1);
                // 设置选择模式
                intent.putExtra ("select_count_mode", 0);
                startActivityForResult (intent, PICTURE);
            }
        });
        linearLayoutManager = new LinearLayoutManager (this, LinearLayoutManager.HORIZONTAL, false);
        binding.AppointmentOrderDetailRcl.setLayoutManager (linearLayoutManager);
        // The adapter receives the imgPath list itself, so appending to imgPath and calling
        // notifyDataSetChanged is enough to refresh the strip.
        rvAdapter = new MerchantsEvaluationRvAdapter (imgPath, this);
        binding.AppointmentOrderDetailRcl.setAdapter (rvAdapter);
        ///点击图标添加图片
        rvAdapter.setOnAddClickListener (new MerchantsEvaluationRvAdapter.OnAddClickListener () {
            @Override
            public void onAddClick() {
                // Requests only the remaining slots out of six; for example with 2 photos already
                // chosen the picker allows 4 more.
                showToAlbum (6 - imgPath.size ());
            }
        });
        // These five views share the activity's onClick, which dispatches on the view id.
        binding.AppointmentOrderDetailAddressTv.setOnClickListener (this);
        binding.AppointmentOrderDetailTimeTv.setOnClickListener (this);
        binding.textView33.setOnClickListener (this);
        binding.AppointmentOrderDetailSureOrderBtn.setOnClickListener (this);
        binding.AppointmentOrderDetailLevelTv.setOnClickListener (this);
        // Unit label is passed in by the caller; the quantity field's own text is what gets
        // uploaded as company_count.
        binding.textView32.setText (getIntent ().getStringExtra ("unit"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 获取返回的图片列表
        if (requestCode == PICTURE) {
            // Acts only on a non-empty select_result list; a cancelled picker returning no data
            // leaves the photo list unchanged.
            if (data != null && data.getStringArrayListExtra ("select_result") != null && data.getStringArrayListExtra ("select_result").size () > 0) {
                //加载图片
                Imagepath = data.getStringArrayListExtra ("select_result");
                // Appends rather than replaces, so photos from earlier picks are kept; Imagepath
                // keeps only the latest batch.
                for (int i = 0; i < Imagepath.size (); i++) {
                    imgPath.add (Imagepath.get (i));
                    rvAdapter.notifyDataSetChanged ();
                }
            }
        } else if (requestCode == 101 && data != null) {
            // The label gets the shared prefix plus the picked address, while SelectArea keeps the
            // bare address; validation later treats the label as filled because it no longer
            // equals the placeholder text.
            binding.AppointmentOrderDetailAddressTv.setText (AppUtils.PublicAddress + data.getStringExtra ("Address"));
            SelectArea = data.getStringExtra ("Address");
        }
        super.onActivityResult (requestCode, resultCode, data);
    }


    /**
     * @param num 剩余数量
     *            跳转到图册选择照片
     */
    private void showToAlbum(int num) {
        Intent intent = new Intent (this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra ("show_camera", true);
        // 最大图片选择数量
        intent.putExtra ("max_select_count", num);
        // 设置选择模式
        intent.putExtra ("select_count_mode", 1);
        startActivityForResult (intent, PICTURE);
    }

    /**
     * Builds one multipart form holding every order field plus the chosen photos and posts it; a
     * null file means the order is sent with no photo parts at all.
     */
    private void uploadFile(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder ()
                .setType (MultipartBody.FORM)
                .addFormDataPart ("description", "");
        // Field values are read from the views at call time, so a token-refresh retry sends
        // whatever the form holds at that moment; rank_id is the level row index, 0 for "全部" up to
        // 5 for "五级".
        builder.addFormDataPart ("member_id", GetLoginDataNew.getMemberId ())
                .addFormDataPart ("service_id", serviceId)
                .addFormDataPart ("service_name", serviceName)
                .addFormDataPart ("door_address", SelectArea)
                .addFormDataPart ("door_number", binding.AppointmentOrderDetailXxAddressEd.getText ().toString ())
                .addFormDataPart ("door_time", binding.AppointmentOrderDetailTimeTv.getText ().toString ())
                .addFormDataPart ("synopsis", binding.AppointmentOrderDetailMarkEd.getText ().toString ())
                .addFormDataPart ("mobile", binding.AppointmentOrderDetailPhoneEd.getText ().toString ())
                .addFormDataPart ("mobileCode", binding.AppointmentOrderDetailInputCodeEd.getText ().toString ())
                .addFormDataPart ("rank_id", "" + SelectPos)
                .addFormDataPart ("access_token", Single.newInstants ().getToke ())
                .addFormDataPart ("company_count", binding.AppointmentOrderDetailUnit.getText ().toString ())
                .addFormDataPart ("company", "单位")
                .addFormDataPart ("type", "image/jpeg");
        // Photo parts are added only when a file is given; the caller passes the first selected
        // photo only when the list is non-empty.
        if (file != null) {
            builder.addFormDataPart ("name", file.getName ());
            //添加多文件
            if (imgPath != null && imgPath.size () > 0) {
                for (int i = 0; i < imgPath.size (); i++) {
                    // One part per selected photo, named files0, files1 and so on; for example
                    // three photos produce files0 to files2, each body read from its own path in
                    // imgPath.
                    builder.addFormDataPart ("files" + i, file.getName (), RequestBody.create (MediaType.parse ("multipart/form-data"), new File (imgPath.get (i))));
                }
            }
        }

        // Only the parts are handed on, so the network layer is responsible for assembling the
        // final request body.
        List<MultipartBody.Part> parts = builder.build ().parts ();

        // Shown as a progress dialog by onClick before this call; both callbacks dismiss it first,
        // so it closes even when parsing the reply throws.
        RNetWorkApi.getInstance ().uploadFile (this, parts, new RequestCallBackable () {
            @Override
            public void onSuccess(Call<ResponseBody> call, String result) {
                AppUtils.DismissProgress (AppointmentOrderDetailActivity.this);
                try {
                    JSONObject object = new JSONObject (result);
                    // errcode 0 means the order was created; rsp carries the order identifier used
                    // for the next screen.
                    if (object.getInt ("errcode") == 0) {
                        //模拟支付订单
                        PayOrderDetailInfo mPayOrderDetailInfo = new PayOrderDetailInfo ();
                        mPayOrderDetailInfo.setServiceName (serviceName);
                        mPayOrderDetailInfo.setServiceAddress (SelectArea);
                        mPayOrderDetailInfo.setServiceDetailAddress (
                                binding.AppointmentOrderDetailXxAddressEd.getText ().toString ());
                        mPayOrderDetailInfo.setServiceTime (binding.AppointmentOrderDetailTimeTv.getText ().toString ());
                        mPayOrderDetailInfo.setImgIds (imgPath);
                        mPayOrderDetailInfo.setMark (binding.AppointmentOrderDetailMarkEd.getText ().toString ());
                        Intent intent = new Intent (AppointmentOrderDetailActivity.this, OrderDetailActivity.class);
                        // The same rsp value is passed both as OrderId and as orderSn to the order
                        // detail screen.
                        intent.putExtra ("OrderId", object.getString ("rsp"));
                        intent.putExtra ("orderSn", object.getString ("rsp"));
                        intent.putExtra ("Address", SelectArea);
                        intent.putExtra ("mPayOrderDetailInfo", mPayOrderDetailInfo);
                        startActivity (intent);
                        // Finishing removes this form from the back stack, so returning from order
                        // details does not reopen a submitted order.
                        finish ();
                    } else if (object.getInt ("errcode") == 11001) {
                        showToast ("短信验证码不正确或已过期!");
                    } else if (object.getInt ("errcode") == 11031) {
                        showToast ("预约时间不可以小于当前时间哦！");
                    } else if (object.getInt ("errcode") == 10006) {
                        showToast ("网络中断");
                    } else if (object.getInt ("errcode") == 10002) {
                        // 10002 is handled as an expired token: register a retry that resubmits
                        // the same file, then ask for a new token; the listener is set before the
                        // request so the callback cannot be missed.
                        GetTokenUtils.getInstance ().setGetTokenSuccess (new GetTokenUtils.GetTokenSuccess () {
                            @Override
                            public void TokenSucess(String access_token) {
                                uploadFile (file);
                            }
                        });
                        GetTokenUtils.getInstance ().GetNewtoken ();
                    } else {
                        showToast (object.getString ("errmsg"));
                    }
                    // Logged for every parsed reply, after the errcode branch has run.
                    LogUtils.showLog ("上传图片" + result);
                } catch (JSONException e) {
                    e.printStackTrace ();
                }
            }

            @Override
            public void onFail(Call<ResponseBody> call, Throwable t) {
                // Transport failures only close the dialog and log, with no message shown to the
                // user.
                AppUtils.DismissProgress (AppointmentOrderDetailActivity.this);
                LogUtils.showLog ("上传图片" + t.getMessage ());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId ()) {
            case R.id.AppointmentOrderDetailAddressTv:
                // Request code 101 matches the address branch of onActivityResult.
                Intent intent = new Intent (this, AppointmentSelectCityActivity.class);
                startActivityForResult (intent, 101);
                break;
            case R.id.AppointmentOrderDetailTimeTv:
                initPopuBirthday (v);
                break;
            /* 发送验证码*/
            case R.id.textView33:
                // A phone number is required before asking for a code; sendcode dismisses the
                // progress dialog in its success callback.
                if (!TextUtils.isEmpty (binding.AppointmentOrderDetailPhoneEd.getText ().toString ())) {
                    AppUtils.ShowProgressBarDialog (this, "加载中...");
                    sendcode ();
                } else {
                    showToast ("请输入手机号");
                }
                break;
            case R.id.AppointmentOrderDetailSureOrderBtn:
                // Checks run in a fixed order and stop at the first problem, so only one toast
                // appears; the address and time labels are compared with their placeholder texts
                // to tell whether a choice has been made.
                if (TextUtils.equals (binding.AppointmentOrderDetailAddressTv.getText ().toString (), "请选择您的地址")) {
                    showToast ("请选择您的地址");
                } else if (TextUtils.isEmpty (binding.AppointmentOrderDetailXxAddressEd.getText ().toString ())) {
                    showToast ("请填写门牌号");
                } else if (TextUtils.equals (binding.AppointmentOrderDetailTimeTv.getText ().toString (), "选择上门服务时间")) {
                    showToast ("请选择上门服务时间");
                } else if (TextUtils.isEmpty (binding.AppointmentOrderDetailUnit.getText ().toString ())) {
                    showToast ("请输入具体数量");
                } else if (TextUtils.isEmpty (binding.AppointmentOrderDetailMarkEd.getText ().toString ())) {
                    showToast ("请填写备注");
                } else if (TextUtils.isEmpty (binding.AppointmentOrderDetailPhoneEd.getText ().toString ())) {
                    showToast ("请填写联系人手机号");
                } else if (TextUtils.isEmpty (binding.AppointmentOrderDetailInputCodeEd.getText ().toString ())) {
                    showToast ("请填写验证码");
                } else {
                    // Dialog shown here is dismissed in uploadFile's success or failure callback.
                    AppUtils.ShowProgressBarDialog (this, "加载中...");
                    // With photos, the first path is passed so the photo parts get attached;
                    // otherwise null sends the form fields alone.
                    if (Imagepath != null && imgPath.size () > 0) {
                        uploadFile (new File (imgPath.get (0)));
                    } else {
                        uploadFile (null);
                    }
                }
                break;
            case R.id.AppointmentOrderDetailLevelTv:
                pop (v);
                break;
            default:
                break;
        }
    }

    ///发送短信验证码
    private void sendcode() {
        // Posts the phone number with the default code type to the SMS endpoint.
        PostRequest postRequest = ZNetWorkApi.post (Port.sendMobileCode)
                .params ("mobile",
                        binding.AppointmentOrderDetailPhoneEd.getText ().toString ())
                .params ("type", "" + MobileCodeType.Default);
        postRequest.execute (new NewSimpleCallBack<String> () {
            @Override
            public void TokenTimeOut() {
                // On token timeout the callback simply reissues the same request.
                sendcode ();
            }

            @Override
            public void onSuccess(String s) {
                // Dismisses the dialog shown by the send-code click before the reply is inspected.
                AppUtils.DismissProgress (AppointmentOrderDetailActivity.this);
                try {
                    JSONObject jsonObject = new JSONObject (s);
                    if (jsonObject.getInt ("errcode") == 0) {
                        showToast ("验证码发送成功");
                        //倒计时
                        Observable.intervalRange (1, 60, 0, 1, TimeUnit.SECONDS)
                                .observeOn (AndroidSchedulers.mainThread ())
                                .subscribeOn (Schedulers.io ())
                                .subscribe (new Observer<Long> () {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // Keeps the handle so onDestroy can stop the countdown; a
                                        // new countdown overwrites the previous handle.
                                        mDisposable = d;
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        // 设置不可点击
                                        binding.textView33.setClickable (false);
                                        // intervalRange(1, 60, 0, 1s) emits 1 through 60 one
                                        // second apart starting at once, so the label counts 59,
                                        // 58 down to 0.
                                        binding.AppointmentOrderDetailCountTime.setText ((60 - aLong) + "秒倒计时");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override

                                    public void onComplete() {
                                        // Once all 60 ticks have arrived, the send button becomes
                                        // clickable again and the label is reset.
                                        binding.textView33.setClickable (true);
                                        binding.AppointmentOrderDetailCountTime.setText ("60秒倒计时");
                                    }
                                });

                    } else if (jsonObject.getInt ("errcode") == 10002) {
                        GetTokenUtils.getInstance ().setGetTokenSuccess (new GetTokenUtils.GetTokenSuccess () {
                            @Override
                            public void TokenSucess(String access_token) {
                                sendcode ();
                            }
                        });
                        GetTokenUtils.getInstance ().GetNewtoken ();
                    } else {
                        showToast (jsonObject.getString ("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace ();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so no further ticks update the views.
        if (mDisposable != null) {
            mDisposable.dispose ();
        }
        // Clears the static handle only when it still points at this instance, so a newer instance
        // that replaced it is left in place.
        if (mAppointmentOrderDetailActivity == this) {
            mAppointmentOrderDetailActivity = null;
        }
        super.onDestroy ();
    }

    public void initPopuBirthday(View v) {
        View menuView = LayoutInflater.from (this).inflate (
                R.layout.appointment_popup_select_time, null);
        newhour = menuView.findViewById (R.id.newhour);
        NewYear = menuView.findViewById (R.id.NewYear);
        NewMonth = menuView.findViewById (R.id.NewMonth);
        NewDay = menuView.findViewById (R.id.NewDay);
        //设置数量
        newhour.setVisibleItems (5);
        NewYear.setVisibleItems (5);
        // Two fixed visit slots; the hour wheel starts on the first one.
        final String[] hourStr = {"9:00", "14:00"};
        final String[] montrStr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
        final List<String> yearList = new ArrayList<> ();
        final List<String> DayLsit = new ArrayList<> ();
        // Years 1900–2100, so a year's wheel index is year minus 1900; for example 2024 sits at
        // index 124.
        for (int i = 1900; i <= 2100; i++) {
            yearList.add ("" + i);
        }
        // Day wheel lists 1 to 30; the wheel index is the day minus one.
        for (int i = 1; i <= 30; i++) {
            DayLsit.add ("" + i);
        }
        String[] DayStr = new String[DayLsit.size ()];
        DayLsit.toArray (DayStr);
        String[] yearStr = new String[yearList.size ()];
        yearList.toArray (yearStr);
        //选择时间段
        newhour.setViewAdapter (new ArrayWheelAdapter<String> (this, hourStr));
        //选择年
        NewYear.setViewAdapter (new ArrayWheelAdapter<String> (this, yearStr));
        //选择月
        NewMonth.setViewAdapter (new ArrayWheelAdapter<String> (this, montrStr));
        //选择日
        NewDay.setViewAdapter (new ArrayWheelAdapter<String> (this, DayStr));
        //定位到当前时间
        String time = DateUtils.currentMonth ().toString ();
        // Falls back to the current date when the string from DateUtils does not pass the check or
        // fails to parse.
        Calendar calendar = Calendar.getInstance ();
        if (JudgeDate.isDate (time, "yyyy-MM-DD")) {
            try {
                calendar.setTime (new Date (time));
            } catch (Exception e) {
                e.printStackTrace ();
            }
        }
        int year = calendar.get (Calendar.YEAR);
        // Calendar.MONTH is zero-based, which matches the index into the month array directly;
        // January is 0 and shows "1".
        int month = calendar.get (Calendar.MONTH);
        int day = calendar.get (Calendar.DATE);
        // Positions each wheel on today's date; for example 15 March 2024 selects index 124, month
        // index 2 and day index 14.
        NewYear.setCurrentItem (year - 1900);
        NewMonth.setCurrentItem (month);
        NewDay.setCurrentItem (day - 1);
        newhour.setCurrentItem (0);
        // Focusable popup anchored to the bottom of the screen; the window behind is dimmed to 0.6
        // and restored to full opacity on dismiss.
        popupWindow = new PopupWindow (menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable (true);
        popupWindow.setOutsideTouchable (false);
        popupWindow.setFocusable (true);
        AppUtils.BackgroundAlpha (this, 0.6f);
        popupWindow.setAnimationStyle (R.style.TopPopupWindow);
        popupWindow.showAtLocation (v, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener (new PopupWindow.OnDismissListener () {

            // 在dismiss中恢复透明度
            public void onDismiss() {
                AppUtils.BackgroundAlpha (AppointmentOrderDetailActivity.this, 1f);
            }
        });
        TextView tv_cancle = menuView.findViewById (R.id.tv_cancle);
        TextView tv_ensure = menuView.findViewById (R.id.tv_ensure);
        tv_cancle.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss ();
                AppUtils.BackgroundAlpha (AppointmentOrderDetailActivity.this, 1f);
            }
        });
        tv_ensure.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View arg0) {
                int newyearPos = NewYear.getCurrentItem ();
                int newmonthPos = NewMonth.getCurrentItem ();
                int newdayPos = NewDay.getCurrentItem ();
                int newhourPos = newhour.getCurrentItem ();
                // Builds a string from the wheel labels, e.g. "2024-3-15 9:00"; month and day have
                // no leading zero. AppUtils then converts it and the formatted result is shown in
                // the time label.
                String SelectDate = yearStr[newyearPos] + "-" + montrStr[newmonthPos] + "-" + DayStr[newdayPos] + " " + hourStr[newhourPos];
                // After this, the label no longer equals the placeholder, so the time check on
                // confirm passes.
                binding.AppointmentOrderDetailTimeTv.setText (AppUtils.dateToStrLong (new Date (AppUtils.strToDate (SelectDate))));
                popupWindow.dismiss ();
                AppUtils.BackgroundAlpha (AppointmentOrderDetailActivity.this, 1f);
            }
        });
    }


    private void pop(View v) {
        final View view = LayoutInflater.from (this).inflate (R.layout.pop_select_bank, null);
        // Local popup for choosing a service level; unlike the time popup it is not kept in a
        // field.
        final PopupWindow popupWindow = new PopupWindow (view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable (true);
        // A background drawable is set so the popup has a window background behind its list.
        ColorDrawable cd = new ColorDrawable (0x000000);
        popupWindow.setBackgroundDrawable (cd);
        PopAddBankNameRcl = view.findViewById (R.id.PopAddBankNameRcl);
        PopAddBankNameRcl.setLayoutManager (new LinearLayoutManager (this));
        // The row position becomes the rank_id sent with the order, so this order must stay in
        // step with the server's level ids.
        final List<String> levels = new ArrayList<> ();
        levels.add ("全部");
        levels.add ("一级");
        levels.add ("二级");
        levels.add ("三级");
        levels.add ("四级");
        levels.add ("五级");
        BankListAdapter mBankListAdapter = new BankListAdapter (levels);
        PopAddBankNameRcl.setAdapter (mBankListAdapter);
        mBankListAdapter.setOnItemClickListener (new BaseQuickAdapter.OnItemClickListener () {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the chosen row index for the upload and shows its label in place of the
                // default.
                SelectPos = position;
                binding.AppointmentOrderDetailLevelTv.setText (levels.get (position));
                popupWindow.dismiss ();
            }
        });
        popupWindow.setAnimationStyle (R.style.PayPwd);
        AppUtils.BackgroundAlpha (this, 0.6f);
        popupWindow.setOnDismissListener (new PopupWindow.OnDismissListener () {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                AppUtils.BackgroundAlpha (AppointmentOrderDetailActivity.this, 1f);
            }
        });
        popupWindow.showAtLocation (v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Latest batch returned by the image picker; also tested in the confirm branch before the
     * first photo is chosen.
     */
    private ArrayList<String> Imagepath = new ArrayList<> ();
    /**
     * Index of the chosen level row, 0 until the user picks one, and sent as rank_id.
     */
    private int SelectPos = 0;

    /**
     * Simple text-row adapter used by the level popup; each item string is written into the row's
     * name view.
     */
    private class BankListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public BankListAdapter(@Nullable List<String> data) {
            super (R.layout.item_select_bank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText (R.id.ItemSelectBankName, item);
        }
    }


}
