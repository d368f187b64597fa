/*
 * Lets the user choose which kind of account to register and opens RegisterActivity with "Type"
 * set to "Account" or "Artisan". When RegisterActivity returns result 110, this screen passes the
 * same code and intent on to its own caller and closes. A static field exposes the live instance
 * so RegisterActivity can close it.
 */
package android.decoration.loginmodule;

import android.content.Intent;
import android.decoration.R;
import android.decoration.databinding.ActivitySelectRegisterBinding;
import android.decoration.utils.BaseActivity;
import android.os.Bundle;
import android.view.View;

public class SelectRegisterActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy. RegisterActivity finishes this screen through it
     * when the user goes back to login.
     */
    public static SelectRegisterActivity mSelectRegisterActivity;

    private ActivitySelectRegisterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_register);
        mSelectRegisterActivity = this;
        binding = getBinding(R.layout.activity_select_register);
        binding.SelectRegisterAccountRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectRegisterActivity.this,RegisterActivity.class);
                intent.putExtra("Type","Account");
                startActivityForResult(intent,100);
            }
        });
        binding.SelectRegisterArtisanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectRegisterActivity.this,RegisterActivity.class);
                intent.putExtra("Type","Artisan");
                startActivityForResult(intent,100);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 110 is forwarded, whatever the request code. Any other result, such as
        // leaving RegisterActivity with back, keeps this chooser open for another choice.
        if (resultCode == 110){
            SelectRegisterActivity.this.setResult(110,data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        mSelectRegisterActivity=null;
        super.onDestroy();
    }
}
