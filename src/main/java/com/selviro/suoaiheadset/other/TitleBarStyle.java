/*
 * Supplies the title bar's text colours: the title and left text use ai_text_color and the right
 * text uses common_accent_color, each resolved from the given context's resources on every call.
 */
package com.selviro.suoaiheadset.other;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.hjq.bar.ITitleBarStyle;
import com.selviro.suoaiheadset.R;

/**
 *    desc   : 标题栏全局样式：透明背景（由页面决定），深色标题与返回箭头，右侧文字用主题色
 */
public final class TitleBarStyle implements ITitleBarStyle {

    @Override
    public int getTitleColor(Context context) {
        return ContextCompat.getColor(context, R.color.ai_text_color);
    }

    @Override
    public int getLeftTitleColor(Context context) {
        return ContextCompat.getColor(context, R.color.ai_text_color);
    }

    @Override
    public int getRightTitleColor(Context context) {
        return ContextCompat.getColor(context, R.color.common_accent_color);
    }
}
