package com.selviro.suoaiheadset.other;

import com.hjq.toast.IToastInterceptor;
import com.hjq.toast.ToastUtils;

import timber.log.Timber;

/**
 *    desc   : Toast 拦截器：不拦截，只把吐司内容连同调用位置打印到日志
 */
public final class ToastLogInterceptor implements IToastInterceptor {

    @Override
    public boolean intercept(CharSequence text) {
        // Timber prints only when a tree is planted, i.e. when AppConfig.isLogEnable().
        Timber.tag("ToastUtils").i("%s %s", findCaller(), text);
        return false;
    }

    /**
     * The first stack frame outside Toast code, written as (File.java:line).
     */
    private static String findCaller() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            if (className.equals(ToastLogInterceptor.class.getName())
                    || className.startsWith(ToastUtils.class.getName())
                    || className.startsWith("com.selviro.suoaiheadset.action.ToastAction")) {
                continue;
            }
            return "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
        }
        return "";
    }
}
