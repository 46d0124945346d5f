/*
 * Receives WeChat SDK callbacks and passes their outcome on to LoginActivity. onCreate and
 * onNewIntent hand the launching intent to the IWXAPI, which calls back onReq or onResp on this
 * activity. A successful auth response forwards its code with result true, and an error or null
 * response forwards result false. MyHandler turns a token JSON reply delivered as a message into
 * an intent carrying the token fields.
 */
package com.selviro.suoaiheadset.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.ui.activity.LoginActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "MicroMsg.WXEntryActivity";
    private IWXAPI api;

    /**
     * Holds the activity weakly, so a queued message or delayed runnable does not keep a finished
     * activity alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Expects the token JSON in the bundle under result. getString throws JSONException if
            // any of the four fields is missing, and that case only logs, so no intent is started.
            if (msg.what == GET_TOKEN) {
                Bundle bundle = msg.getData();
                try {
                    JSONObject jsonObject = new JSONObject(bundle.getString("result"));
                    String openId = jsonObject.getString("openid");
                    String accessToken = jsonObject.getString("access_token");
                    String refreshToken = jsonObject.getString("refresh_token");
                    String scope = jsonObject.getString("scope");
                    Intent intent = new Intent(wxEntryActivityWeakReference.get(), LoginActivity.class);
                    intent.putExtra("openId",openId);
                    intent.putExtra("accessToken",accessToken);
                    intent.putExtra("refreshToken",refreshToken);
                    intent.putExtra("scope",scope);
                    wxEntryActivityWeakReference.get().startActivity(intent);
                } catch (JSONException e) {
                    LogUtil.info(TAG,e.getMessage());
                }
            }
        }
    }

    /**
     * The message code that handleMessage acts on; other codes are ignored.
     */
    public static final int GET_TOKEN = 0x001;
    private MyHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here before handleIntent because onNewIntent reuses the same instance.
        api = WXAPIFactory.createWXAPI(this, WXConstant.APP_ID, false);
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for a reused instance before the new response is
        // dispatched.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.info(TAG, "onResp------>");
        // errCode 0 means success. Cancel, denial or any other nonzero code reports failure, then
        // closes the activity.
        if(baseResp == null || baseResp.errCode !=0){
            loginFailed();
            finish();
            return;
        }


        LogUtil.info(TAG, "resp.code=" + baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            LogUtil.info(TAG, "获取到授权码");
            // Type COMMAND_SENDAUTH means the response is a SendAuth.Resp, and its authorization
            // code is passed on under INTENT_ARG_CODE.
            String code = ((SendAuth.Resp) baseResp).code;
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(WXConstant.INTENT_ARG_CODE, code);
            intent.putExtra(WXConstant.INTENT_ARG_RESULT, true);
            startActivity(intent);
            finish();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            SubscribeMessage.Resp resp = (SubscribeMessage.Resp) baseResp;
            final String openId = resp.openId;
            final String templateID = resp.templateID;
            final int scene = resp.scene;
            final String action = resp.action;
            final String reserved = resp.reserved;
            LogUtil.info(TAG,"openId="+openId+ "templateID="+ templateID+ "scene="+ scene+ "action="+ action+ "reserved="+ reserved);
        }else {
            // Other response types close the activity after 500 ms rather than at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },500);
        }

    }

    /**
     * Adds no code extra, so the receiver gets only result false.
     */
    private void loginFailed() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(WXConstant.INTENT_ARG_RESULT, false);
        startActivity(intent);
    }
}
