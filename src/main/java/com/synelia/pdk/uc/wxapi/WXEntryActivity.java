/*
 * Receives WeChat's reply to an earlier request, maps its error code to an event number and a
 * string, posts both to AppActivity.myHandler, then closes itself and brings AppActivity forward.
 */
package com.synelia.pdk.uc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.synelia.ddz.uc.AppActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this,APP_ID,true);
		// The SDK decodes the launching intent and calls onResp or onReq on this activity.
		api.handleIntent(getIntent(), this);
		
		super.onCreate(savedInstanceState);
	}
    
	@Override
	public void onResp(BaseResp resp) {
		String message;
		int eventType;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			message = "errcode_success";	
			eventType = 10700;
			// Only a successful SendAuth reply sends 10708, with the authorization code as obj;
			// every other reply sends 10700 with a fixed string.
			if(resp instanceof SendAuth.Resp) {
				message = ((SendAuth.Resp) resp).code;
				eventType = 10708;
			}
			break;
		case BaseResp.ErrCode.ERR_BAN:
			message = "errcode_deny";
			eventType = 10700;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			message = "errcode_cancel";
			eventType = 10700;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			message = "errcode_deny";
			eventType = 10700;
			break;
		default:
			message = "errcode_unknown";
			eventType = 10700;
			break;
		}
		
		Message msg = new Message();  
		msg.what = eventType;   //消息(一个整型值) 
		msg.obj = message;
		// myHandler is static and must already be set, or this throws NullPointerException.
		AppActivity.myHandler.sendMessage(msg);
		
		finish();
		Intent intent = new Intent(this, AppActivity.class);
		// Moves an AppActivity already running in the task to the front rather than starting a
		// second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	@Override
	public void onReq(BaseReq req) {
	}
}
