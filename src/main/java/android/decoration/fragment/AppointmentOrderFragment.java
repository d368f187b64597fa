/*
 * Builds the appointment order screen. onCreateView inflates the data-bound layout and calls init,
 * which fills a vertical list with four fixed entries built from parallel title, English title and
 * image lists. Tapping the user-info icon posts a string on RxBus. Tapping an entry opens the
 * login screen when no member id is stored, and otherwise the appointment detail screen with the
 * tapped position. init must run after binding is assigned, because every step in it reads binding
 * fields.
 */
package android.decoration.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.appmointmentmodule.Activity.AppointmentDetailActivity;
import android.decoration.appmointmentmodule.Adapter.AppointmentHomeAdapter;
import android.decoration.databinding.FragmentAppointmentOrderBinding;
import android.decoration.loginmodule.LoginActivity;
import android.decoration.mode.TestMode;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.RxBus;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppointmentOrderFragment extends Fragment {
    private FragmentAppointmentOrderBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; binding must be set before init runs.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_order, container, false);
        init();
        return binding.getRoot();
    }

    //初始化数据
    private void init() {
        binding.textView6.setText("预约下单");
        binding.AppointmentRcl.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置数据
        List<String> titles = new ArrayList<>();
        // The three lists are parallel: index i of each builds one TestMode. They must keep the
        // same length and order. The loop is bounded by titles, so a shorter englishTitles or imgIds
        // throws IndexOutOfBoundsException.
        List<String> englishTitles = new ArrayList<>();
        List<Integer> imgIds = new ArrayList<>();
        titles.add("找安装");
        titles.add("找装修");
        titles.add("找维修");
        titles.add("找其他");
        englishTitles.add("Find installation");
        englishTitles.add("Looking for decoration");
        englishTitles.add("Finding repairs");
        englishTitles.add("Find other");
        imgIds.add(R.mipmap.img_zhaoanzhuang);
        imgIds.add(R.mipmap.img_zhaozhuangxiu);
        imgIds.add(R.mipmap.img_zhaoweixiu);
        imgIds.add(R.mipmap.img_other);
        List<TestMode> testModes = new ArrayList<>();
        // Worked example: i runs from 0 to 3 and gives four entries, so i = 1 pairs "找装修",
        // "Looking for decoration" and img_zhaozhuangxiu.
        for (int i = 0; i < titles.size(); i++) {
            TestMode mTestMode = new TestMode();
            mTestMode.setTitle(titles.get(i));
            mTestMode.setTitleEnglish(englishTitles.get(i));
            mTestMode.setImgId(imgIds.get(i));
            testModes.add(mTestMode);
        }
        //发送消息
        binding.AppointmentUserInfoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posted value is just the fixed string, with no data attached, so subscribers
                // can only react to the event itself.
                RxBus.getDefault().post("消息");
            }
        });
        //设置Adapter
        AppointmentHomeAdapter mAppointmentHomeAdapter = new AppointmentHomeAdapter(testModes);
        binding.AppointmentRcl.setAdapter(mAppointmentHomeAdapter);
        mAppointmentHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // TextUtils.isEmpty treats null as empty, so a missing member id and a blank one
                // both count as logged out.
                if (TextUtils.isEmpty(GetLoginDataNew.getMemberId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), AppointmentDetailActivity.class);
                    // "pos" is the adapter position from 0 to 3, in the same order as titles, so
                    // reordering those lists changes what each position means.
                    intent.putExtra("pos", position);
                    startActivity(intent);
                }

            }
        });
    }
}
