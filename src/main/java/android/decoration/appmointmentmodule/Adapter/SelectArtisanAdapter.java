/*
 * Renders a two-level expandable list of artisans. Level-0 rows show an artisan's portrait, name,
 * price, rating, order count and distance, and level-1 rows under them show a name with a progress
 * bar. Tapping a level-0 row expands or collapses that row and calls collapse for every other
 * index. The confirm button passes the row's SelectArtisanInfo to the listener set through
 * setonChooseArtisan.
 */
package android.decoration.appmointmentmodule.Adapter;

import android.decoration.R;
import android.decoration.appmointmentmodule.mode.SelectArtisanDownInfo;
import android.decoration.appmointmentmodule.mode.SelectArtisanInfo;
import android.decoration.utils.fresco.FrescoUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelectArtisanAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View types for the multi-item base adapter. Items must report 0 for artisan rows and 1 for
     * detail rows, or the casts in convert fail.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Stays null until setonChooseArtisan is called; the button handler checks it on each press,
     * so it may be set after rows are bound.
     */
    onChooseArtisan monChooseArtisan;

    public SelectArtisanAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_selectartisan);
        addItemType(TYPE_LEVEL_1, R.layout.item_selectartisan_down);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final SelectArtisanInfo mSelectArtisanInfo = (SelectArtisanInfo) item;

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read from helper.getAdapterPosition() at click time, not
                        // at bind time, so the match still finds this row after other rows have
                        // expanded or collapsed.
                        for (int index = 0; index < getData().size(); index++) {
                            if (index == helper.getAdapterPosition()) {
                                if (!mSelectArtisanInfo.isExpanded()) {
                                    expand(helper.getAdapterPosition(), true);
                                } else {
                                    collapse(helper.getAdapterPosition(), true);
                                }

                            } else {
                                collapse(index, true);
                            }
                        }
                    }
                });

                FrescoUtils.getInstance().DisPlaySizeImage((SimpleDraweeView) helper.getView(R.id.SelectArtisanHeadImg), ((SelectArtisanInfo) item).getPortrait());
                helper.setText(R.id.SelectArtisanUserName, ((SelectArtisanInfo) item).getMember_name());
                helper.setText(R.id.SelectArtisanUserPrice, "¥"+((SelectArtisanInfo) item).getPrice());
                // Values are joined as returned, e.g. total 98, order_number 12 and distance 3.5
                // give "好评率98  接单12  距离3.5".
                helper.setText(R.id.SelectArtisanUserOther, "好评率" + ((SelectArtisanInfo) item).getTotal() + "  接单" + ((SelectArtisanInfo) item).getOrder_number() + "  距离" + ((SelectArtisanInfo) item).getDistanceCoordinateKm());

                helper.getView(R.id.SelectArtisanOkbtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(monChooseArtisan!=null){
                            monChooseArtisan.onChoose(mSelectArtisanInfo);
                        }
                    }
                });


                break;
            case TYPE_LEVEL_1:
                SelectArtisanDownInfo mSelectArtisanDownInfo = (SelectArtisanDownInfo) item;
                helper.setText(R.id.SelectArtisanInTv, mSelectArtisanDownInfo.getName());
                // getLength must hold a decimal integer or parseInt throws NumberFormatException.
                // The bar's maximum is fixed at 20, so a length of 10 fills half of it.
                helper.setProgress(R.id.SelectArtisanInPb, Integer.parseInt(mSelectArtisanDownInfo.getLength()), 20);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the confirm button into a no-op.
     */
    public void setonChooseArtisan(onChooseArtisan monChooseArtisan) {
        this.monChooseArtisan = monChooseArtisan;
    }

    public interface onChooseArtisan {
        void onChoose(SelectArtisanInfo info);
    }
}
