/*
 * Renders the account menu, choosing each row's right-hand content from its adapter position and
 * menu name: an arrow, the phone text, the verification status or a coming-soon label. The
 * verification text and the service phone arrive after construction through setRz and
 * setSerivcePhone. Each of these setters rebinds every row so the new value shows.
 */
package android.decoration.memodule.Adapter;

import android.decoration.R;
import android.decoration.memodule.mode.MeHomeInfo;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MeHomeAdapter extends BaseQuickAdapter<MeHomeInfo, BaseViewHolder> {
    /**
     * Empty until setRz runs, so the verification row shows blank text at first.
     */
    private String Rz="";
    private String phone;
    public MeHomeAdapter(@Nullable List<MeHomeInfo> data) {
        super(R.layout.item_me_home, data);
    }

    public void setRz(String rz) {
        this.Rz = rz;
        notifyDataSetChanged();
    }


    public void setSerivcePhone(String phone) {
        this.phone = phone;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, MeHomeInfo item) {
        helper.setText(R.id.ItemMeHomeTv,item.getMenuName());
        // The last two rows are picked by their distance from the end of the data (the header is
        // position 0): position size-1 gets the phone text. The "实名认证" row gets Rz.
        if(helper.getAdapterPosition()==getData().size()){
            helper.getView(R.id.imageView3).setVisibility(View.INVISIBLE);
            helper.getView(R.id.ItemMeHomePhoneTv).setVisibility(View.INVISIBLE);
            helper.getView(R.id.ItemMeHomeRenzTv).setVisibility(View.GONE);
        }else if(helper.getAdapterPosition()==getData().size()-1){
            helper.getView(R.id.imageView3).setVisibility(View.INVISIBLE);
            helper.getView(R.id.ItemMeHomePhoneTv).setVisibility(View.VISIBLE);
            helper.setText(R.id.ItemMeHomePhoneTv,phone);
            helper.getView(R.id.ItemMeHomeRenzTv).setVisibility(View.GONE);
        }else if(TextUtils.equals(item.getMenuName(),"实名认证")){
            helper.getView(R.id.ItemMeHomeRenzTv).setVisibility(View.VISIBLE);
            helper.getView(R.id.ItemMeHomePhoneTv).setVisibility(View.GONE);
            helper.setText(R.id.ItemMeHomeRenzTv,Rz);
        }else{
            helper.getView(R.id.ItemMeHomeRenzTv).setVisibility(View.GONE);
            helper.getView(R.id.imageView3).setVisibility(View.VISIBLE);
            helper.getView(R.id.ItemMeHomePhoneTv).setVisibility(View.INVISIBLE);
        }

        // 尚未开放的菜单项显示"敬请期待"
        if(TextUtils.equals(item.getMenuName(),"商城订单")||
                TextUtils.equals(item.getMenuName(),"收货地址")||
                TextUtils.equals(item.getMenuName(),"邀请工匠")){
            // This runs after the position branches, so it overrides whatever they set for these
            // three names, even on the last two rows.
            helper.getView(R.id.ItemMeHomePhoneTv).setVisibility(View.VISIBLE);
            helper.getView(R.id.imageView3).setVisibility(View.GONE);
            helper.setText(R.id.ItemMeHomePhoneTv,"敬请期待");

        }

    }
}
