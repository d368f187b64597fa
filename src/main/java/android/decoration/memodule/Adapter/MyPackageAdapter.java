/*
 * Lists saved bank cards, showing each card's deposit type and a masked card number.
 */
package android.decoration.memodule.Adapter;

import android.decoration.R;
import android.decoration.memodule.mode.BankInfo;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyPackageAdapter extends BaseQuickAdapter<BankInfo, BaseViewHolder> {
    public MyPackageAdapter(@Nullable List<BankInfo> data) {
        super(R.layout.item_my_package, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BankInfo item) {
        // Bank name comes from deposit_type. The masking below needs a non-null deposit_number
        // with at least four characters; a number ending in 4321 becomes "**** **** **** 4321".
        helper.setText(R.id.ItemMyPackageBankName,item.getDeposit_type());
        // 卡号只显示后四位
        helper.setText(R.id.ItemMyPackageBankBun,"**** **** **** "+item.getDeposit_number().
                substring(item.getDeposit_number().length()-4,item.getDeposit_number().length()));
    }
}
