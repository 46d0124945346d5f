/*
 * Inflates a selectable audio card into this shape-styled ConstraintLayout and offers setters for
 * its cover, name and category text. Selection is a single boolean: setChecked stores it, copies
 * it into the view's selected state and shows or hides the selection stroke, bottom background and
 * check icon together. The initial image, name and checked state can come from XML through the
 * SelectableRingtoneView styleable attributes. A separate custom-item group is shown or hidden on
 * its own, apart from selection.
 */
package com.selviro.suoaiheadset.sleep_ear.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeView;
import com.selviro.suoaiheadset.R;

/**
 * 可复用的可选音频 View
 * - 选中时切换描边、底部背景和勾选图标的显示
 */
public class SelectableAudioView extends ShapeConstraintLayout {

    private ShapeableImageView iv_audio_cover;
    private ShapeView sv_select_stroke;
    private ImageView iv_bottom_bg;
    private ImageView iv_selected;
    private TextView tv_audio_name;
    private TextView tv_audio_cate;

    private ConstraintLayout cl_custom_item;
    private ShapeImageView siv_custom_1;
    private ShapeImageView siv_custom_2;
    private ShapeImageView siv_custom_3;

    /**
     * Source for isChecked; only setChecked writes it, which keeps it in step with the visibility
     * of the selection views.
     */
    private boolean checked;

    public SelectableAudioView(Context context) {
        super(context);
        init(context, null);
    }

    public SelectableAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SelectableAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaches the inflated layout to this view so the findViewById calls below resolve inside
        // it; every constructor runs this after super.
        LayoutInflater.from(context).inflate(R.layout.include_selectable_audio, this, true);

        iv_audio_cover = findViewById(R.id.iv_audio_cover);
        sv_select_stroke = findViewById(R.id.sv_select_stroke);
        iv_bottom_bg = findViewById(R.id.iv_bottom_bg);
        iv_selected = findViewById(R.id.iv_selected);
        tv_audio_name = findViewById(R.id.tv_audio_name);
        tv_audio_cate = findViewById(R.id.tv_audio_cate);
        cl_custom_item = findViewById(R.id.cl_custom_item);
        siv_custom_1 = findViewById(R.id.siv_custom_1);
        siv_custom_2 = findViewById(R.id.siv_custom_2);
        siv_custom_3 = findViewById(R.id.siv_custom_3);

        Drawable image = null;
        CharSequence name = null;
        boolean defaultChecked = false;

        if (attrs != null) {
            // Reads the attribute set declared for SelectableRingtoneView, so both views accept
            // the same srv_ attributes.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectableRingtoneView);
            try {
                image = ta.getDrawable(R.styleable.SelectableRingtoneView_srv_image);
                name = ta.getText(R.styleable.SelectableRingtoneView_srv_text);
                defaultChecked = ta.getBoolean(R.styleable.SelectableRingtoneView_srv_checked, false);
            } finally {
                // Recycled in finally, so the TypedArray is returned even if reading an attribute
                // throws.
                ta.recycle();
            }
        }

        // A null value means the attribute was absent, which leaves the layout's own image and
        // text in place.
        if (image != null) setImageDrawable(image);
        if (name != null) setName(name);
        // Called every time, so the selection views always match the field and start hidden when
        // no checked attribute is given.
        setChecked(defaultChecked);
    }

    /**
     * 设置封面图片
     */
    public void setImageDrawable(Drawable drawable) {
        iv_audio_cover.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        iv_audio_cover.setImageResource(resId);
    }

    /**
     * 设置音频名称
     */
    public void setName(CharSequence text) {
        tv_audio_name.setText(text);
    }

    public void setCate(String cate) {
        tv_audio_cate.setText(cate);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // 同步 selected 状态
        setSelected(checked);
        // GONE rather than INVISIBLE, so hidden selection views take no layout space.
        sv_select_stroke.setVisibility(checked ? VISIBLE : GONE);

        iv_bottom_bg.setVisibility(checked ? VISIBLE : GONE);
        iv_selected.setVisibility(checked ? VISIBLE : GONE);
        iv_bottom_bg.setVisibility(checked ? VISIBLE : GONE);
        iv_bottom_bg.setVisibility(checked ? VISIBLE : GONE);
    }

    public void showCustomItem(boolean show) {
        // Separate from the checked state; setChecked never touches this group.
        cl_custom_item.setVisibility(show ? VISIBLE : GONE);
    }
}
