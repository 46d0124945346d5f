/*
 * Inflates a ringtone choice card, made of an image, a name, a selection stroke, a bottom
 * background and a check icon, into this shape-styled ConstraintLayout. The optional XML
 * attributes srv_image, srv_text and srv_checked set its starting content and state. setChecked
 * keeps the stored flag, the view's selected state and the visibility of the three selection views
 * in step.
 */
package com.selviro.suoaiheadset.sleep_ear.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.suoaiheadset.R;

/**
 * 可复用的铃声选择项：图片 + 名称 + 选中描边/底部背景/勾选图标
 * - 选中时切换描边、底部背景和勾选图标的显示
 */
public class SelectableRingtoneView extends ShapeConstraintLayout {

    private ShapeableImageView sivImg;
    private TextView tvName;
    /**
     * Typed as a plain View because only its visibility is changed.
     */
    private View svSelectStroke;
    private ImageView ivBottomBg;
    private ImageView ivSelected;

    private boolean checked;

    public SelectableRingtoneView(Context context) {
        super(context);
        init(context, null);
    }

    public SelectableRingtoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SelectableRingtoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attached to this view so the lookups below find the children; every constructor calls
        // this after super.
        LayoutInflater.from(context).inflate(R.layout.view_selectable_ringtone, this, true);

        sivImg = findViewById(R.id.siv_img);
        tvName = findViewById(R.id.tv_name);
        svSelectStroke = findViewById(R.id.sv_select_stroke);
        ivBottomBg = findViewById(R.id.iv_bottom_bg);
        ivSelected = findViewById(R.id.iv_selected);

        Drawable image = null;
        CharSequence text = null;
        boolean defaultChecked = false;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectableRingtoneView);
            try {
                image = ta.getDrawable(R.styleable.SelectableRingtoneView_srv_image);
                text = ta.getText(R.styleable.SelectableRingtoneView_srv_text);
                defaultChecked = ta.getBoolean(R.styleable.SelectableRingtoneView_srv_checked, false);
            } finally {
                // Recycled in finally, so the TypedArray is returned even if a read throws.
                ta.recycle();
            }
        }

        // Null means the attribute was absent, which keeps the layout's defaults.
        if (image != null) setImageDrawable(image);
        if (text != null) setText(text);
        // Always called, so the selection views start out matching the flag.
        setChecked(defaultChecked);
    }

    /**
     * 设置图片
     */
    public void setImageDrawable(Drawable drawable) {
        sivImg.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        sivImg.setImageResource(resId);
    }

    /**
     * 设置文字
     */
    public void setText(CharSequence text) {
        tvName.setText(text);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // The flag is stored first; setSelected then passes the state down to the children, so
        // selector drawables in the layout follow it as well.
        this.checked = checked;
        // 同步 selected 状态
        setSelected(checked);
        // All three selection views share one visibility, GONE when unchecked, so they appear and
        // disappear together without keeping layout space.
        svSelectStroke.setVisibility(checked ? VISIBLE : GONE);
        ivBottomBg.setVisibility(checked ? VISIBLE : GONE);
        ivSelected.setVisibility(checked ? VISIBLE : GONE);
    }
}
