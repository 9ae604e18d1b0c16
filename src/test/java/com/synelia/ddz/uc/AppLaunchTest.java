/*
 * Uses Robolectric to check that this package's launcher intent resolves to AppActivity, and that
 * starting the activity with that intent leaves a visible TextView as the content view's first
 * child.
 */
package com.synelia.ddz.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher intent opens AppActivity and its screen. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

	@Test
	public void launcherIntentOpensAppActivity() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("com.synelia.ddz.uc", context.getPackageName());
		// setPackage limits resolution to this app's manifest, so a launcher activity from another
		// installed package cannot match.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
		assertEquals(AppActivity.class.getName(), info.activityInfo.name);

		// The resolved component is written into the intent, so the activity is built from the
		// exact intent the launcher resolved.
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		AppActivity activity = Robolectric.buildActivity(AppActivity.class, launcher).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof TextView);
		// isShown is true only once setup has taken the activity through resume to a visible
		// window.
		assertTrue(content.getChildAt(0).isShown());
	}
}
