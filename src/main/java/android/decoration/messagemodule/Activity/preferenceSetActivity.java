/*
 * Preferences menu. It wires two rows, one that opens SelectCityActivity and one that opens
 * WorkTypeActivity, each through a plain startActivity with no extras and no result expected. The
 * layout binding is the only state it keeps.
 */
package android.decoration.messagemodule.Activity;

import android.content.Intent;
import android.decoration.R;
import android.decoration.databinding.ActivityPreferenceSetBinding;
import android.decoration.utils.BaseActivity;
import android.os.Bundle;
import android.view.View;

public class preferenceSetActivity extends BaseActivity {

    private ActivityPreferenceSetBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference_set);
        binding = getBinding(R.layout.activity_preference_set);
        onTitleBack(binding.getRoot(), "偏好设置");
        init();
    }

    /**
     * Each row only launches its screen. Any saving happens in the launched activity.
     */
    private void init() {
        binding.PreferenceSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(preferenceSetActivity.this, SelectCityActivity.class));
            }
        });
        binding.PreferenceSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(preferenceSetActivity.this, WorkTypeActivity.class));
            }
        });
    }
}
