/*
 * Lists one row per EvaluateDetailActivity.TmepStart item in item_evaluate_detail rows, each
 * showing a title and a star rating.
 */
package android.decoration.memodule.Adapter;

import android.decoration.R;
import android.decoration.memodule.Activity.EvaluateDetailActivity;
import android.decoration.ui.RatingBar;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluateDetailAdapter extends BaseQuickAdapter<EvaluateDetailActivity.TmepStart, BaseViewHolder> {
    public EvaluateDetailAdapter(@Nullable List<EvaluateDetailActivity.TmepStart> data) {
        super(R.layout.item_evaluate_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateDetailActivity.TmepStart item) {
        // The star value is divided by 4 and floored before display: 18 becomes 4 stars and 15
        // becomes 3.
        helper.setText(R.id.ItemEvaluateTitle,item.getTitle());
        ((RatingBar)helper.getView(R.id.ItemEvaluateRating)).setStar((float)Math.floor(item.getStar()/4));
    }
}
