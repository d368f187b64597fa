/*
 * Fills a ListView from a list of Area items that can be swapped out whole through updateListView.
 * Each row is inflated once and then recycled through a ViewHolder stored in the view's tag. Every
 * getView call writes both the name and the check image, so a recycled row never keeps another
 * item's state.
 */
package android.decoration.messagemodule.Adapter;

import android.decoration.R;
import android.decoration.messagemodule.model.Area;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The district list of the city pickers: each row shows the district name and whether it is
 * chosen (Area.isChoose == 1).
 */
public class SortAdapter extends BaseAdapter {

    /**
     * The list is held by reference; updateListView replaces the reference rather than copying the
     * items.
     */
    private List<Area> mList;

    public SortAdapter(List<Area> list) {
        this.mList = list;
    }

    /**
     * Shows another list, e.g. the search result, in place of the current one.
     */
    public void updateListView(List<Area> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A null convertView means there is no row to recycle yet: inflate one and cache its two
        // views in a holder set as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_city, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.ItemSortCityNameTv = convertView.findViewById(R.id.ItemSortCityNameTv);
            mViewHolder.ItemSortCityCheckImg = convertView.findViewById(R.id.ItemSortCityCheckImg);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        Area mArea = mList.get(position);
        mViewHolder.ItemSortCityNameTv.setText(mArea.getName());
        // Only 1 counts as chosen; any other value, 0 or otherwise, shows the unchecked image.
        // Both branches set an image because recycled rows keep the previous one.
        if (mArea.getIsChoose() == 1) {
            mViewHolder.ItemSortCityCheckImg.setImageResource(R.mipmap.xuanzhon);
        } else {
            mViewHolder.ItemSortCityCheckImg.setImageResource(R.mipmap.weixuanzhon);
        }
        return convertView;
    }

    /**
     * Static so it holds no reference to the adapter; it only caches the two views found at
     * inflation.
     */
    private static class ViewHolder {
        TextView ItemSortCityNameTv;
        ImageView ItemSortCityCheckImg;
    }
}
