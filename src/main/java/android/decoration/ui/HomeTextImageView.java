/*
 * Compound view that pairs a Fresco image with a text label, both filled from XML attributes. The
 * two-argument constructor reads the attributes and inflates the layout. setText and setImg then
 * replace the label or load a remote image into the same views.
 */
package android.decoration.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.decoration.R;
import android.decoration.utils.fresco.FrescoUtils;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeTextImageView extends LinearLayout {
    private View view;
    private int ImageId,ColorId;
    private String Text;
    private   SimpleDraweeView CustomTextImageIv;
    private TextView CustomTextImageTv;
    public HomeTextImageView(Context context) {
        super(context);
    }
    public HomeTextImageView(Context context,@Nullable AttributeSet attrs) {
        // Only this constructor inflates the children, so setText and setImg work only on
        // instances created through it, as when built from XML.
        super(context,attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeTextImageView);
        // 属性顺序：文字颜色、图片、文字
        ColorId = typedArray.getResourceId(R.styleable.HomeTextImageView_textImageColor, -1);
        ImageId = typedArray.getResourceId(R.styleable.HomeTextImageView_textImageImg, -1);
        Text = typedArray.getString(R.styleable.HomeTextImageView_textImageText);
        typedArray.recycle();
        initView(context);
    }
    public HomeTextImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private void initView(final Context context) {
        // With attachToRoot true the children are added to this layout and inflate returns this
        // view itself.
        view = LayoutInflater.from(context).inflate(R.layout.custom_home_text_img, this, true);
        CustomTextImageIv = view.findViewById(R.id.CustomTextImageIv) ;
        FrescoUtils.getInstance().ShowSimpleDraweeView(CustomTextImageIv, ImageId);
        CustomTextImageTv = view.findViewById(R.id.CustomTextImageTv);
        CustomTextImageTv.setTextColor(getResources().getColor(ColorId));
        CustomTextImageTv.setText(Text);
    }
    public void setText(String text){
        CustomTextImageTv.setText(text);
    }
    public void setImg(String ImgUrl){
        // Round-as-circle takes precedence over the 5-pixel corner radius, so the loaded image is
        // clipped to a circle.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setRoundAsCircle(true);
        CustomTextImageIv.getHierarchy().setRoundingParams(roundingParams);
        FrescoUtils.getInstance().DisPlaySizeImage(CustomTextImageIv,ImgUrl);
    }
}
