/*
 * Displays the fragment_shopping_mall_page layout and nothing else: onCreateView inflates it
 * without attaching it to the container, and the fragment keeps no state, listeners or data.
 */
package android.decoration.fragment;

import android.decoration.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ShoppingMallPageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shopping_mall_page, container, false);
    }
}
