/*
 * Maps a layout onLongClick binding attribute to View.setOnLongClickListener so data binding
 * expressions can set long-click handlers.
 */
package com.selviro.suoaiheadset;

import android.view.View;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

/**
 * 使用系统的DataBinding相关类
 */
@BindingMethods({
        @BindingMethod(type = View.class, attribute = "onLongClick", method = "setOnLongClickListener"),
})
public class DataBindingTriggerClass {
}
