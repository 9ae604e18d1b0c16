/*
 * Sends WeChatApp responses to each flavor's WXEntryActivity and reads AppActivity's TextView to
 * see what arrived. openApp builds a fresh AppActivity before each test, which installs the
 * handler. deliver starts the entry activity from WeChatApp's intent and idles the main looper so
 * posted messages are handled before screen reads the text. Each getNextStartedActivity call takes
 * one started intent from the shadow application, in order.
 */
package com.synelia.ddz.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synelia.stubs.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's answers reach AppActivity's screen through each flavor's WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	/**
	 * Combined with the uc and wdj channels, these give twenty entry classes for the login test,
	 * for example com.synelia.bh.uc.wxapi.WXEntryActivity.
	 */
	private static final String[] FLAVORS = {"bh", "by", "dda", "ddz", "gd", "pdk", "scmj", "sj", "sk", "sky"};
	/** One class of each of the three wordings of WXEntryActivity. */
	private static final String[] WORDINGS = {"bh.uc", "ddz.uc", "sk.uc"};

	private Application app;
	private AppActivity appActivity;

	@Before
	public void openApp() {
		app = RuntimeEnvironment.getApplication();
		// setup creates the activity, so its handler exists before any answer is delivered.
		appActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void loginCodeReachesAppActivityFromEveryFlavor() throws Exception {
		for (String flavor : FLAVORS) {
			for (String channel : new String[] {"uc", "wdj"}) {
				String entry = entryClass(flavor + "." + channel);
				SendAuth.Resp resp = new SendAuth.Resp();
				resp.errCode = BaseResp.ErrCode.ERR_OK;
				resp.code = "code-" + flavor + "-" + channel;

				Activity entryActivity = deliver(entry, resp);

				// Each pass uses its own code, such as code-bh-uc and then code-bh-wdj, so text
				// left over from the previous pass cannot satisfy the assertion.
				assertEquals(entry, "auth code: " + resp.code, screen());
				assertTrue(entry, entryActivity.isFinishing());
				// deliver has already taken WeChatApp's intent, so the next one is the intent the
				// entry activity sent back to AppActivity.
				Intent back = shadowOf(app).getNextStartedActivity();
				assertEquals(entry, AppActivity.class.getName(), back.getComponent().getClassName());
				// Only the REORDER_TO_FRONT bit is tested, so other flags on the intent do not
				// matter.
				assertTrue(entry, (back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
			}
		}
	}

	@Test
	public void otherOutcomesShowTheirStatusWord() throws Exception {
		int[] errCodes = {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED,
				BaseResp.ErrCode.ERR_BAN, BaseResp.ErrCode.ERR_COMM, BaseResp.ErrCode.ERR_OK};
		// Paired by index with errCodes: ERR_AUTH_DENIED and ERR_BAN both expect errcode_deny, and
		// ERR_COMM expects errcode_unknown.
		String[] words = {"errcode_cancel", "errcode_deny", "errcode_deny", "errcode_unknown",
				"errcode_success"};
		for (String wording : WORDINGS) {
			for (int i = 0; i < errCodes.length; i++) {
				// A login that failed still comes as SendAuth.Resp; the success is a share's answer.
				BaseResp resp = errCodes[i] == BaseResp.ErrCode.ERR_OK ? new SendMessageToWX.Resp()
						: new SendAuth.Resp();
				resp.errCode = errCodes[i];
				// A code is set so the assertion also shows that a failed login's code never
				// reaches the screen.
				if (resp instanceof SendAuth.Resp) {
					((SendAuth.Resp) resp).code = "never-shown";
				}
				deliver(entryClass(wording), resp);
				assertEquals(wording + " " + errCodes[i], "status: " + words[i], screen());
			}
		}
	}

	@Test
	public void intentNotFromWeChatForwardsNothing() throws Exception {
		for (String wording : WORDINGS) {
			Class<?> entry = Class.forName(entryClass(wording));
			Intent intent = new Intent().setClassName(app, entry.getName());
			// Only the command type is set, without the token and checksum that WeChatApp's send
			// adds; the assertions below expect nothing to be forwarded.
			intent.putExtra("_wxapi_command_type", 1);
			Activity activity = Robolectric.buildActivity(entry.asSubclass(Activity.class), intent)
					.setup().get();
			shadowOf(Looper.getMainLooper()).idle();

			// Empty text means no message reached the handler since openApp built this
			// AppActivity.
			assertEquals(wording, "", screen());
			assertFalse(wording, activity.isFinishing());
			assertNull(wording, shadowOf(app).getNextStartedActivity());
		}
	}

	private static String entryClass(String flavorAndChannel) {
		return "com.synelia." + flavorAndChannel + ".wxapi.WXEntryActivity";
	}

	/** WeChat starts the entry activity with its answer; the activity then runs on that intent. */
	private Activity deliver(String entry, BaseResp resp) throws Exception {
		assertTrue(WeChatApp.answer(app, entry, resp));
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(entry, intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(entry).asSubclass(Activity.class), intent).setup().get();
		// Idling runs any message the entry activity posted, so screen sees the new text.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private String screen() {
		ViewGroup content = appActivity.findViewById(android.R.id.content);
		// Relies on AppActivity putting its TextView as the first child of the content view.
		return ((TextView) content.getChildAt(0)).getText().toString();
	}
}
