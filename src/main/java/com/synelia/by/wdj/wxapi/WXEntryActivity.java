/*
 * Receives WeChat SDK responses. onCreate passes the launching intent to the SDK, which calls
 * onResp. onResp maps the error code to a result string and a message code, posts them to
 * AppActivity's static handler, then closes itself and brings AppActivity forward.
 */
package com.synelia.by.wdj.wxapi;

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
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
		// The SDK parses this intent and calls back onReq or onResp on this activity.
		api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	public void onResp(BaseResp resp) {
		String result = "errcode_unknown";
		int what = 10700;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "errcode_success";
			if (resp instanceof SendAuth.Resp) {
				// A successful login sends the SendAuth code itself with 10708, while every other
				// response uses 10700; for example, a cancel sends "errcode_cancel".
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
			break;
		}

		Message msg = new Message();
		msg.what = what;
		msg.obj = result;
		AppActivity.myHandler.sendMessage(msg);

		finish();
		// REORDER_TO_FRONT with SINGLE_TOP raises an existing AppActivity rather than stacking a
		// new one.
		Intent intent = new Intent(this, AppActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	public void onReq(BaseReq req) {
	}
}
