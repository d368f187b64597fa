package android.databinding.adapters;

import android.databinding.BindingAdapter;
import android.databinding.BindingMethod;
import android.databinding.BindingMethods;
import android.databinding.Untaggable;
import android.databinding.ViewStubProxy;
import android.view.ViewStub;

@Untaggable({"android.view.ViewStub"})
@BindingMethods({@BindingMethod(type = ViewStub.class, attribute = "android:layout", method = "setLayoutResource")})
public class ViewStubBindingAdapter {
    @BindingAdapter({"android:onInflate"})
    public static void setOnInflateListener(ViewStubProxy viewStubProxy, ViewStub.OnInflateListener inflateListener) {
        viewStubProxy.setOnInflateListener(inflateListener);
    }
}
