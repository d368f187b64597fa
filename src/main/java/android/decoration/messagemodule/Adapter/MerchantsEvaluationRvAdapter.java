/*
 * Grid of picked image file paths followed by one add cell. getItemCount is the path count plus
 * one, and index path.size() is the add slot. Image cells show the file through FrescoUtils, and
 * their cancel button removes the path and refreshes every cell. The add cell reports taps to
 * OnAddClickListener. Removals change the list passed to the constructor, so the caller sees them.
 */
package android.decoration.messagemodule.Adapter;

import android.app.Activity;
import android.decoration.R;
import android.decoration.utils.fresco.FrescoUtils;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MerchantsEvaluationRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> path;


    private Activity context;

    public MerchantsEvaluationRvAdapter(List<String> path, Activity context) {
        // no paths is an empty grid: just the add cell
        this.path = path != null ? path : new ArrayList<String>();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        // From six paths on, the add cell shows neither button. For example, 6 paths give 7
        // positions, and position 6 stays blank.
        if (position == path.size()) {
            if (path.size() >= 6) {
                mHolder.mIvAdd.setVisibility(View.GONE);
                mHolder.ItemRefundCancelImg.setVisibility(View.GONE);
            } else {
                mHolder.mIvAdd.setVisibility(View.VISIBLE);
                mHolder.ItemRefundCancelImg.setVisibility(View.GONE);
            }
        } else {
            mHolder.mIvAdd.setVisibility(View.GONE);
            mHolder.ItemRefundCancelImg.setVisibility(View.VISIBLE);
            FrescoUtils.getInstance().DisPlaySizeImage(mHolder.ItemRefundSimpleDraweeView, new File(path.get(position)));

        }
        // The listener is attached to the add cell too, but there its button is hidden. position
        // is captured at bind time, and notifyDataSetChanged rebinds every cell so each captured
        // index matches the shortened list.
        mHolder.ItemRefundCancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                path.remove(position);
                notifyDataSetChanged();
            }
        });
        mHolder.mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks that this bound position is still the add slot before notifying the
                // listener.
                if (position == path.size() && mOnAddClickListener != null) {
                    mOnAddClickListener.onAddClick();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The constructor never leaves path null, so this returns path.size() + 1, which is 1 for
        // an empty list.
        return path == null ? 1 : path.size() + 1;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView ItemRefundSimpleDraweeView;
        private ImageView ItemRefundCancelImg;
        private ImageView mIvAdd;

        public MyViewHolder(View itemView) {
            super(itemView);
            ItemRefundSimpleDraweeView = itemView.findViewById(R.id.ItemRefundMultiImageView);
            ItemRefundCancelImg = itemView.findViewById(R.id.ItemRefundCancelImg);
            mIvAdd = itemView.findViewById(R.id.ItemRefundAddImg);

        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    private OnAddClickListener mOnAddClickListener;

    public void setOnAddClickListener(OnAddClickListener l) {
        mOnAddClickListener = l;
    }

    public interface OnErrorImgClickListener {
        void onErrorImgClick(int position);
    }

    private OnErrorImgClickListener onErrorImgClickListener;

    public void setOnErrorImgClickListener(OnErrorImgClickListener l) {
        onErrorImgClickListener = l;
    }
}
