/*
 * Hosts four order-list fragments in a tabbed ViewPager and routes the title bar's delete action
 * to the fragment on screen. init builds the fragments and titles in matching order, so indexes 0
 * to 3 mean the same page for the adapter, the tabs, the visibility switch and the delete switch.
 * Fragments hand themselves in through onAttachFragment, which stores each one in the listener
 * field of every interface it implements. A delete click then calls the field that matches the
 * current page. The delete button's visibility depends on both the page index and the member type.
 */
package android.decoration.memodule.Activity;

import android.decoration.R;
import android.decoration.databinding.ActivityOrderBinding;
import android.decoration.memodule.Adapter.OrderFragmentAdapter;
import android.decoration.memodule.fragment.AccomplishFragment;
import android.decoration.memodule.fragment.CancelFragment;
import android.decoration.memodule.fragment.VisitFragment;
import android.decoration.memodule.fragment.WaitFragment;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetLoginDataNew;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

    private ActivityOrderBinding binding;

    private AccomplishFragment mAccomplishFragment;
    private WaitFragment mWaitFragment;
    private VisitFragment mVisitFragment;
    private CancelFragment mCancelFragment ;

    /**
     * Same length and order as fragments; only the first two labels change with the member type.
     */
    private List<String> Titles;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        binding = getBinding(R.layout.activity_order);
        onTitleBack(binding.getRoot(), "我的订单");

        init();
    }

    private void init() {
        mWaitFragment = new WaitFragment();
        mVisitFragment = new VisitFragment();
        mAccomplishFragment = new AccomplishFragment();
        mCancelFragment = new CancelFragment();
        fragments = new ArrayList<>();
        Titles = new ArrayList<>();
        fragments.add(mWaitFragment);
        fragments.add(mVisitFragment);
        fragments.add(mAccomplishFragment);
        fragments.add(mCancelFragment);

        // Member type 0 gets one pair of labels for the first two tabs and any other type gets the
        // second pair. The last two labels are shared.
        if (GetLoginDataNew.getMemberType()==0){
            Titles.add("待付款");
            Titles.add("未完成");
        }else {
            Titles.add("待上门");
            Titles.add("已上门");
        }
        Titles.add("已完成");
        Titles.add("已取消");
        binding.OrderVp.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager(), fragments, Titles));
        binding.OrderStl.setupWithViewPager(binding.OrderVp);
        // Starts on the page given by the "Pos" extra, or on page 0 when the extra is missing.
        binding.OrderVp.setCurrentItem(getIntent().getIntExtra("Pos", 0));

        // The page listener is added only after setCurrentItem, so it is not told about the start
        // page, and this switch sets the delete button for it instead. It must stay in step with
        // the switch in onPageSelected.
        switch (binding.OrderVp.getCurrentItem()) {
            case 0:
                // Example: member type 1 hides delete on page 0 and shows it on page 1, and other
                // member types get the reverse. Pages 2 and 3 always show it.
                if (GetLoginDataNew.getMemberType()==1){
                    binding.TitleDeleteTv.setVisibility(View.GONE);
                }else {
                    binding.TitleDeleteTv.setVisibility(View.VISIBLE);
                }

                break;
            case 1:
                if (GetLoginDataNew.getMemberType()==1){
                    binding.TitleDeleteTv.setVisibility(View.VISIBLE);
                }else {
                    binding.TitleDeleteTv.setVisibility(View.GONE);
                }
                break;
            case 2:
                binding.TitleDeleteTv.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.TitleDeleteTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        binding.OrderVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        if (GetLoginDataNew.getMemberType()==1){
                            binding.TitleDeleteTv.setVisibility(View.GONE);
                        }else {
                            binding.TitleDeleteTv.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (GetLoginDataNew.getMemberType()==1){
                            binding.TitleDeleteTv.setVisibility(View.VISIBLE);
                        }else {
                            binding.TitleDeleteTv.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        binding.TitleDeleteTv.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        binding.TitleDeleteTv.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each page has its own listener field. If a page's fragment has not attached, or does not
        // implement the matching interface, a click on that page does nothing.
        binding.TitleDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (binding.OrderVp.getCurrentItem()) {
                    case 0:
                        if (monDeleteCurrentPageOrderListener != null) {
                            // The page index is passed along, so this fragment always receives 0.
                            monDeleteCurrentPageOrderListener.onDelete(binding.OrderVp.getCurrentItem());
                        }
                        break;

                    case 1:
                        if (monDeleteCurrentPageOrderListenerTwo != null) {
                            monDeleteCurrentPageOrderListenerTwo.onDelete(binding.OrderVp.getCurrentItem());
                        }
                        break;
                    case 2:
                        if (monDeleteCurrentPageOrderListenerThree != null) {
                            monDeleteCurrentPageOrderListenerThree.onDelete(binding.OrderVp.getCurrentItem());
                        }
                        break;

                    case 3:
                        if (monDeleteCurrentPageOrderListenerFour != null) {
                            monDeleteCurrentPageOrderListenerFour.onDelete(binding.OrderVp.getCurrentItem());
                        }
                        break;
                    default:
                        break;

                }
            }
        });
    }


    /**
     * Set in onAttachFragment and null until a fragment implementing the matching interface
     * attaches.
     */
    onDeleteCurrentPageOrderListener monDeleteCurrentPageOrderListener;
    onDeleteCurrentPageOrderListenerTwo monDeleteCurrentPageOrderListenerTwo;
    onDeleteCurrentPageOrderListenerThree monDeleteCurrentPageOrderListenerThree;
    onDeleteCurrentPageOrderListenerFour monDeleteCurrentPageOrderListenerFour;

    /**
     * The four interfaces share one signature, so each fragment claims a page slot by which type
     * it implements.
     */
    public interface onDeleteCurrentPageOrderListener {
        void onDelete(int Pos);
    }

    public interface onDeleteCurrentPageOrderListenerTwo {
        void onDelete(int Pos);
    }

    public interface onDeleteCurrentPageOrderListenerThree {
        void onDelete(int Pos);
    }

    public interface onDeleteCurrentPageOrderListenerFour {
        void onDelete(int Pos);
    }

    /**
     * 处理Fragment中点击事件
     */
    @Override
    public void onAttachFragment(Fragment fragment) {

        // A fragment that does not implement this interface throws ClassCastException, which is
        // swallowed and leaves the field unchanged. A later fragment implementing the same
        // interface replaces the earlier one.
        try {
            monDeleteCurrentPageOrderListener = ((onDeleteCurrentPageOrderListener) fragment);
        } catch (Exception e) {
        }

        try {
            monDeleteCurrentPageOrderListenerTwo = ((onDeleteCurrentPageOrderListenerTwo) fragment);
        } catch (Exception e) {
        }

        try {
            monDeleteCurrentPageOrderListenerThree = ((onDeleteCurrentPageOrderListenerThree) fragment);
        } catch (Exception e) {
        }

        try {
            monDeleteCurrentPageOrderListenerFour = ((onDeleteCurrentPageOrderListenerFour) fragment);
        } catch (Exception e) {
        }
        super.onAttachFragment(fragment);
    }
}
