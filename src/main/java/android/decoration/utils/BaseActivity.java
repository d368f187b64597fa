/*
 * Shared base for the app's screens. Each instance is added to AppManager in onCreate and removed
 * in onDestroy, so AppManager's list follows the live activities. A subclass calls setContentView,
 * then getBinding to get the data binding of that layout, and onTitleBack to fill the title bar
 * inside the view it passes in.
 */
package android.decoration.utils;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.decoration.R;
import android.decoration.appmanager.AppManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Base of every screen: registers the screen with AppManager, binds the layout set by
 * setContentView and fills the shared title bar (title_bar).
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Binds the layout already set with setContentView(layoutId).
     */
    protected <T extends ViewDataBinding> T getBinding(@LayoutRes int layoutId) {
        // Binds the first child of the content frame. setContentView must therefore run first, or
        // there is no child to bind.
        ViewGroup content = findViewById(android.R.id.content);
        return DataBindingUtil.bind(content.getChildAt(0));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 标题栏：设置标题，返回键关闭当前页面
     */
    public void onTitleBack(View root, String title) {
        onTitleBack(root, title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 标题栏：设置标题，返回键执行 listener
     */
    public void onTitleBack(View root, String title, View.OnClickListener listener) {
        // The root must contain TitleTv and TitleBackLl, as the shared title bar layout does.
        // Otherwise findViewById returns null and these calls throw.
        TextView TitleTv = root.findViewById(R.id.TitleTv);
        TitleTv.setText(title);
        root.findViewById(R.id.TitleBackLl).setOnClickListener(listener);
    }
}
