/*
 * Starts the app under Robolectric the way a home screen would; the other tests share launch(),
 * and the start test passes if that launch throws nothing.
 */
package org.galbera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: launches the app's launcher activity as a launcher does. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static ActivityController<? extends Activity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Resolves the MAIN/LAUNCHER intent within this package only, so the class comes from the
		// manifest; if nothing matches, resolveActivity gives null and this line throws.
		String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
				.create().start().resume();
	}

	@Test
	public void start() throws Exception {
		launch();
	}
}
