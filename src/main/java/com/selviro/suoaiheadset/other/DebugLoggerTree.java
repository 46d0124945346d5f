/*
 * Makes Timber tags name the calling file and line, such as "(MainActivity.java:42)", instead of
 * the class.
 */
package com.selviro.suoaiheadset.other;

import androidx.annotation.NonNull;

import timber.log.Timber;

/**
 *    desc   : 自定义日志打印规则，标签为调用处的 (文件名:行号)，日志面板中可点击跳转
 */
public final class DebugLoggerTree extends Timber.DebugTree {

    @Override
    protected String createStackElementTag(@NonNull StackTraceElement element) {
        return "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
    }
}
