/*
 * Checks a name and an ID card number typed by the user, then moves on to the photo step. The next
 * button's handler stops at the first failing check (empty name, empty number, then
 * AppUtils.is18ByteIdCardComplex) and shows that check's toast. When all pass, it posts "one" on
 * the RxBus default bus and replaces the R.id.RealNameRl container with a TakePicturesFragment
 * built from the two strings.
 */
package android.decoration.messagemodule.fragment;

import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.databinding.FragmentIdentityinformationBinding;
import android.decoration.utils.AppUtils;
import android.decoration.utils.RxBus;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//输入身份信息Fragment
public class IdentityInformationFragment extends Fragment {

private FragmentIdentityinformationBinding binding;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_identityinformation,container,false);
        init();
        return binding.getRoot();
        }

private void init(){
        binding.IdentityInformationNextBtn.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        if (TextUtils.isEmpty(binding.IdentityInformationInputNameEd.getText().toString())){
        AppUtils.showToast("请输入姓名");
        }else if (TextUtils.isEmpty(binding.IdentityInformationInputSfzNumEd.getText().toString())){
        AppUtils.showToast("请输入身份证号码");
        }else if(!AppUtils.is18ByteIdCardComplex(binding.IdentityInformationInputSfzNumEd.getText().toString())){
        AppUtils.showToast("请输入正确的身份证号码");
        }else{
        // The post happens before the transaction, so subscribers get "one" before the next
        // fragment replaces this one.
        RxBus.getDefault().post("one");
        getFragmentManager().beginTransaction().replace(R.id.RealNameRl,TakePicturesFragment.newInstance(binding.IdentityInformationInputNameEd.getText().toString(),
        binding.IdentityInformationInputSfzNumEd.getText().toString())).commitAllowingStateLoss();
        }
        }
        });
        }

        }
