/*
 * A RelativeLayout title bar that inflates a shared layout into itself, binds its back, title and
 * right-side views with ButterKnife, then applies optional XML attributes. The title, the back
 * image or text and the right image or text are read from the CustomTitleBar styleable by index.
 * On each side an image takes precedence over text. setTvTitle lets callers change the title after
 * creation.
 */
package com.galsadex.android.chianFM.modules.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsadex.android.chianFM.R;

/**
 * 自定标题栏
 */

public class CustomTitleBar extends RelativeLayout {


    @BindView(R.id.btn_back)
    ImageView btnBack;          //左侧按钮图片
    @BindView(R.id.tv_back)
    TextView tvBack;            //左侧按钮文字
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    ImageView btnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;


    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends up here, so init runs exactly once per instance whichever constructor
     * the framework calls.
     */
    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //初始化
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children to the bar, and ButterKnife
        // binds the fields from them; the attribute handling below depends on these fields being
        // set first.
        ButterKnife.bind(this, inflater.inflate(R.layout.view_common_title_bar,this));

        // Built in code without attributes, the bar keeps whatever the inflated layout defines.
        if (attrs == null){
            return;
        }
        //读取xml属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        //title
        CharSequence title = typedArray.getString(0);
        if (title != null){
            tvTitle.setText(title);
        }

        //back btn drawable
        Drawable drawablebtnBack = typedArray.getDrawable(1);
        CharSequence txtbtnBack = typedArray.getString(3);
        // When both a back drawable and back text are given, only the image is shown and the text
        // is ignored.
        if (drawablebtnBack != null){
            tvBack.setVisibility(GONE);
            btnBack.setVisibility(VISIBLE);
            btnBack.setImageDrawable(drawablebtnBack);
        }else {
            if (txtbtnBack != null){
                btnBack.setVisibility(GONE);
                tvBack.setVisibility(VISIBLE);
                tvBack.setText(txtbtnBack);
            }else {
                // With neither set, only the text view is hidden; btnBack keeps the visibility the
                // layout gives it.
                tvBack.setVisibility(GONE);
            }
        }
        //right btn
        Drawable btnRightDrawable = typedArray.getDrawable(2);
        // The right side uses the same image-before-text rule, but with neither set both right
        // views end up GONE.
        if (btnRightDrawable != null){
            tvRight.setVisibility(GONE);
            btnRight.setVisibility(VISIBLE);
            btnRight.setImageDrawable(btnRightDrawable);
        }else {
            btnRight.setVisibility(GONE);
            CharSequence rightTxt = typedArray.getString(4);
            if (rightTxt != null){
                tvRight.setVisibility(VISIBLE);
                tvRight.setText(rightTxt);
            }else {
                tvRight.setVisibility(GONE);
            }
        }

        // Returns the TypedArray to the framework; it must not be read after this.
        typedArray.recycle();
    }

    /**
     * Replaces any title that came from XML.
     */
    public void setTvTitle(String title){
        tvTitle.setText(title);
    }


}
