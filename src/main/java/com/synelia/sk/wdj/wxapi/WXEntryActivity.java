/*
 * Receives WeChat's reply to a request this app sent, posts the outcome as a Message to the shared
 * AppActivity.myHandler, then finishes and brings AppActivity back to the front. Incoming requests
 * from WeChat are ignored.
 */
package com.synelia.sk.wdj.wxapi;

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

	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI api;
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// handleIntent reads the Intent that launched this activity and calls onReq or onResp on
		// this object, so the API object has to be created first.
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
		api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		String result = "";
		// 10700 covers every outcome except a successful SendAuth login, which switches to 10708
		// and carries the auth code instead of a status label.
		int what = 10700;
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = "errcode_success";
				if (resp instanceof SendAuth.Resp) {
					// 这里返回code
					result = ((SendAuth.Resp) resp).code;
					what = 10708;
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = "errcode_cancel";
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = "errcode_deny";
				break;
			case BaseResp.ErrCode.ERR_BAN:
				result = "errcode_deny";
				break;
			default:
				result = "errcode_unknown";
				break;
		}
		Message msg = new Message();
		msg.what = what;
		msg.obj = result;
		AppActivity.myHandler.sendMessage(msg);
		finish();
		Intent intent = new Intent(this, AppActivity.class);
		// REORDER_TO_FRONT brings a running AppActivity forward rather than starting another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
