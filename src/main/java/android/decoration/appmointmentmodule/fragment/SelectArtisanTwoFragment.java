/*
 * Builds ten generated craftsman entries with ten numbered child rows each, and shows them through
 * SelectArtisanAdapter in a vertical list. It then posts a first-page craftsman request for the
 * order and area, with status "0", taking the reply as a raw string. onCreate reads the order id
 * and area from arguments that newInstance writes under "orderId" and "Address".
 */
package android.decoration.appmointmentmodule.fragment;

import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.appmointmentmodule.Adapter.SelectArtisanAdapter;
import android.decoration.appmointmentmodule.mode.SelectArtisanDownInfo;
import android.decoration.appmointmentmodule.mode.SelectArtisanInfo;
import android.decoration.databinding.FragmentOneBinding;
import android.decoration.networkutil.CustomSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class SelectArtisanTwoFragment extends Fragment {
    private FragmentOneBinding binding;
    private String orderId;
    private String Address;
    private SelectArtisanAdapter mSelectArtisanAdapter;
    SelectArtisanDownInfo mSelectArtisanDownInfo;

    /**
     * Packs the order id and area into the arguments bundle that onCreate unpacks.
     */
    public static SelectArtisanTwoFragment newInstance(String orderId, String Address) {
        SelectArtisanTwoFragment mSelectArtisanTwoFragment = new SelectArtisanTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("Address", Address);
        mSelectArtisanTwoFragment.setArguments(bundle);
        return mSelectArtisanTwoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so creation must go through newInstance.
        orderId = getArguments().getString("orderId");
        Address = getArguments().getString("Address");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_one, container, false);
        init();
        return binding.getRoot();
    }

    private void init() {
        // Example: the two loops create ten parent entries with ten children each, one hundred
        // child rows in all, named 里面0 through 里面9 under every parent.
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SelectArtisanInfo mSelectArtisanInfo = new SelectArtisanInfo();
            //设置二级数据
            for (int j = 0; j < 10; j++) {
                mSelectArtisanDownInfo = new SelectArtisanDownInfo();
                mSelectArtisanDownInfo.setName("里面" + j);
                mSelectArtisanInfo.addSubItem(mSelectArtisanDownInfo);
            }
            res.add(mSelectArtisanInfo);
        }

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean type = mSelectArtisanAdapter.getItemViewType(position) == SelectArtisanAdapter.TYPE_LEVEL_1;
                return type ? 0 : manager.getSpanCount();

            }
        });
        // The adapter is built on the generated res list, and no code in this class swaps it out.
        mSelectArtisanAdapter = new SelectArtisanAdapter(res);
        binding.SelectArtisanRcl.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.SelectArtisanRcl.setAdapter(mSelectArtisanAdapter);
        // The request goes out once the generated list is already attached.
        craftsman();
    }

    private void craftsman() {
        // Sends fixed status "0", page "1" and pageSize "10" alongside the order id and area; the
        // callback is typed to receive the reply as a String.
        ZNetWorkApi.post(Port.craftsmanScreen)
                .params("order_id", orderId)
                .params("status", "0")
                .params("area", Address)
                .params("page", "1")
                .params("pageSize", "10")
                .execute(new CustomSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {

                    }
                });
    }

}
