/*
 * Backs a list widget with a list of Area objects, showing each one's name in a single TextView
 * row; recycled rows are reused and only their text is reset.
 */
package android.decoration.appmointmentmodule.Adapter;

import android.content.Context;
import android.decoration.R;
import android.decoration.messagemodule.model.Area;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The districts of the appointment address picker: one name per row.
 */
public class AppointmentSelectCityAdapter extends BaseAdapter {

    private Context mContext;
    private List<Area> mList;

    public AppointmentSelectCityAdapter(Context context, List<Area> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list gives zero rows.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent for layout params but not attached, because the list widget
            // adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_appointment_select_city, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.ItemAppointmentSelectCityTv)).setText(mList.get(position).getName());
        return convertView;
    }
}
