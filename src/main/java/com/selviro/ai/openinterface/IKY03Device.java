package com.selviro.ai.openinterface;

import com.hjq.base.interfaces.KY03Interface;

/**
 * Device hooks for the AI pages. The type argument takes one of the PAGE_ constants below.
 */
public interface IKY03Device {

    /**
     * X3 页面回答内容页面
     */
    int PAGE_AI_ANSWERS = 1;

    /**
     * X3 录音摘要界面
     */
    int PAGE_AI_RECORD_SUMMARY = 2;

    /**
     * X3 AI翻译页面
     */
    int PAGE_AI_INTERPRETATION = 3;

    /**
     * 打开扬声器
     *
     * @param type             1：X3 页面回答内容页面 2: X3 录音摘要界面 3:X3  AI翻译页面
     * @param ky03Interface    回调
     */
    void openSpeaker(int type, KY03Interface ky03Interface);

    /**
     * 关闭扬声器
     *
     * @param type             1：X3 页面回答内容页面 2: X3 录音摘要界面 3:X3  AI翻译页面
     * @param ky03Interface     回调
     */
    void muteSpeaker(int type, KY03Interface ky03Interface);


    /**
     * 释放资源
     */
    void onClean();

    interface IDataCallback<T> {
        void onResult(T data);
    }
}
