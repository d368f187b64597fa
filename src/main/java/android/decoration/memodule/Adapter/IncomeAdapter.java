/*
 * Lists payment records with their payment name, date and amount. The type given at construction
 * applies one sign to every row in the list.
 */
package android.decoration.memodule.Adapter;

import android.decoration.R;
import android.decoration.memodule.mode.IncomeInfo;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<IncomeInfo,BaseViewHolder> {
    private int type;
    public IncomeAdapter(@Nullable List<IncomeInfo> data,int type) {
        super(R.layout.item_income,data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeInfo item) {
        helper.setText(R.id.ItemIncomeTypeTv,item.getPayments_name());
        helper.setText(R.id.ItemIncomeTimeTv,item.getAdd_date());

        // Type 1 prefixes the amount with "+" and any other type with "-", so an amount of 50
        // shows as "+50" or "-50".
        if(type==1){
            helper.setText(R.id.ItemIncomeMoneyTv,"+"+item.getPayments_amount());
        }else{
            helper.setText(R.id.ItemIncomeMoneyTv,"-"+item.getPayments_amount());
        }
    }
}
