/*
 * Packs the response and WeChat's token into a bundle and sends it to the named entry activity.
 */
package com.synelia.stubs;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat app, the sign-in host that is not rebuilt here. It answers the way WeChat
 * does: it starts the app's WXEntryActivity with an intent built by the real SDK, holding the
 * response it is given, WeChat's token and the SDK's checksum.
 */
public final class WeChatApp {

	private WeChatApp() {
	}

	public static boolean answer(Context context, String entryClassName, BaseResp resp) {
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = context.getPackageName();
		args.targetClassName = entryClassName;
		args.bundle = bundle;
		return MMessageActV2.send(context, args);
	}
}
