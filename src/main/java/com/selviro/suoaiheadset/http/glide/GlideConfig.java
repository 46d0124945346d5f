/*
 * App-wide Glide module that keeps Glide's default options except manifest parsing, which it turns
 * off.
 */
package com.selviro.suoaiheadset.http.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 *    desc   : Glide 全局配置，注解处理器据此生成 GlideApp
 */
@GlideModule
public final class GlideConfig extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // 不解析清单中的旧式 GlideModule
        return false;
    }
}
