/*
 * Shows a tabbed list of artisans for an order, with one tab per sort order. onCreate reads the
 * order id, address, location and a serialized PayOrderDetailInfo from the Intent. It then builds
 * eight SelectArtisanOneFragment pages, each receiving these values plus its own sort index, and
 * binds them with eight titles to a ViewPager and its TabLayout through OrderFragmentAdapter.
 */
package android.decoration.appmointmentmodule.Activity;

import android.decoration.R;
import android.decoration.appmointmentmodule.Adapter.SelectArtisanAdapter;
import android.decoration.appmointmentmodule.fragment.SelectArtisanOneFragment;
import android.decoration.appmointmentmodule.fragment.SelectArtisanThreeFragment;
import android.decoration.appmointmentmodule.fragment.SelectArtisanTwoFragment;
import android.decoration.appmointmentmodule.mode.PayOrderDetailInfo;
import android.decoration.appmointmentmodule.mode.SelectArtisanDownInfo;
import android.decoration.databinding.ActivitySelectArtisanBinding;
import android.decoration.memodule.Adapter.OrderFragmentAdapter;
import android.decoration.utils.BaseActivity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择工匠页面
 */

public class SelectArtisanActivity extends BaseActivity {


    /**
     * Set in onCreate to the most recently created instance, so other code can reach the running
     * screen.
     */
    public static SelectArtisanActivity mSelectArtisanActivity;
    //页卡对象的集合
    private List<Fragment> fragments;
    //页卡标题的对象集合
    private List<String> Titles;
    private SelectArtisanOneFragment mSelectArtisanOneFragment;
    private SelectArtisanTwoFragment mSelectArtisanTwoFragment;
    private SelectArtisanThreeFragment mSelectArtisanThreeFragment;
    private SelectArtisanAdapter mSelectArtisanAdapter;
    SelectArtisanDownInfo mSelectArtisanDownInfo;
    private String OrderId;
    private String Address;
    private String Location;
    private PayOrderDetailInfo mPayOrderDetailInfo;

    //各种控件
    private ActivitySelectArtisanBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectArtisanActivity = this;
        setContentView(R.layout.activity_select_artisan);
        binding = getBinding(R.layout.activity_select_artisan);
        onTitleBack(binding.getRoot(), "选择工匠列表");
        OrderId = getIntent().getStringExtra("OrderId");
        Address = getIntent().getStringExtra("Address");
        mPayOrderDetailInfo = (PayOrderDetailInfo) getIntent().getSerializableExtra("mPayOrderDetailInfo");
        Location = getIntent().getStringExtra("Location");
        //设置页卡数据
        fragments = new ArrayList<>();
        Titles = new ArrayList<>();
        // Page i receives the sort index "0" to "7" as a string. The titles below are added in the
        // same order, so tab i and page i must stay aligned, and both lists must keep the same
        // count.
        for (int i = 0; i < 8; i++) {
            //每个页卡传入各自的排序序号
            mSelectArtisanOneFragment = SelectArtisanOneFragment.newInstance(OrderId, Address, mPayOrderDetailInfo, i + "", Location);
            fragments.add(mSelectArtisanOneFragment);
        }
        Titles.add("综合排序");
        Titles.add("距离排序");
        Titles.add("接单排序");
        Titles.add("履约排序");
        Titles.add("工期排序");
        Titles.add("态度排序");
        Titles.add("专业排序");
        Titles.add("质量排序");
        OrderFragmentAdapter adapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments, Titles);
        // The adapter has to be set before setupWithViewPager so the tabs can take their titles
        // from it.
        binding.OrderVp.setAdapter(adapter);
        //绑定ViewPager控件和TabLayout控件
        binding.OrderStl.setupWithViewPager(binding.OrderVp);
    }
}
