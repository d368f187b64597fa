/*
 * Lists evaluations, showing the reviewer name, total score, star rating and portrait. The layout
 * is fixed in the constructor, and the data is supplied later through the base adapter.
 */
package android.decoration.memodule.Adapter;

import android.decoration.R;
import android.decoration.memodule.mode.EvaluateListInfo;
import android.decoration.ui.RatingBar;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.fresco.FrescoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateListInfo,BaseViewHolder> {

    public EvaluateAdapter() {
        super(R.layout.item_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateListInfo item) {

        // When the logged-in member type is 1, the reviewer's name is replaced with the anonymous
        // label.
        if(GetLoginDataNew.getMemberType()==1){
            helper.setText(R.id.ItemEvaluateName,"匿名用户");
        }else{
            helper.setText(R.id.ItemEvaluateName, item.getMember_name());
        }
        // Sums five integer scores. For example, 18+17+19+16+17 = 87 shows "87分", and integer
        // division gives 87/20 = 4 stars before Math.floor runs.
        int totalsrcoe=item.getAttitude()+item.getMajor()+item.getPerformance()+item.getQuality()+item.getTimeLimit();
        helper.setText(R.id.ItemEvaluateScore,+totalsrcoe+"分");
        ((RatingBar)helper.getView(R.id.ratingbar)).setStar((float) Math.floor((totalsrcoe/20)));
        FrescoUtils.getInstance().DisPlaySizeImage(helper.getView(R.id.ItemEvaluateImg),item.getPortrait());
    }
}
