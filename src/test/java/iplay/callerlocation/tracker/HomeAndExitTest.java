/*
 * Robolectric tests of the launcher screen, MainActivity, and the exit screen, AllIconActivity:
 * they press views and check which activity or address each press starts, count the log lines the
 * stubbed ad and analytics classes write, and trap System.exit to read the exit status.
 * assertOpens is also used by NumberAndLogsTest.
 */
package iplay.callerlocation.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeAndExitTest {

	// Starts the manifest's launcher activity as Android does.
	@SuppressWarnings("unchecked")
	static ActivityController<Activity> launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so the test follows whatever
		// activity the manifest names; with no such entry the intent is null and this line throws.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start and resume and makes the window visible, leaving the activity
		// as a user would first see it.
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	static void assertOpens(Activity activity, int id, String address) {
		// The click starts its intent synchronously; getNextStartedActivity then removes it from
		// the shadow's queue, so consecutive assertOpens calls each see only their own click. If
		// the click starts nothing, opened is null and the test fails with a NullPointerException.
		activity.findViewById(id).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(address, opened.getDataString());
	}

	static int logged(String tag) {
		// Counts every entry logged under tag so far in this test, so callers compare against a
		// count taken before the action.
		return ShadowLog.getLogsForTag(tag).size();
	}

	@Test
	public void startRequestsAnAdSendsAnEventAndOpensTheNumberScreen() throws Exception {
		Activity home = launch().get();
		assertTrue(home instanceof MainActivity);
		// Taken after launch, so hits already logged while the home screen started are excluded
		// and only the click's hit is checked below.
		int hits = logged("EasyTracker");

		home.findViewById(R.id.iv_start).performClick();

		// The stubbed InterstitialAd logs once per loadAd, so exactly one ad request was made
		// between launch and the click.
		assertEquals(1, logged("InterstitialAd"));
		assertEquals(hits + 1, logged("EasyTracker"));
		// Index hits is the first entry added after the baseline, which is the one the click sent.
		assertTrue(ShadowLog.getLogsForTag("EasyTracker").get(hits).msg.contains("Start_button_pressed"));
		assertEquals(First.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storeLinksOpenTheirAddresses() throws Exception {
		Activity home = launch().get();
		// Addresses are compared as exact strings, so any change to a scheme or query parameter
		// fails the test.
		assertOpens(home, R.id.iv_moreapps, "https://play.google.com/store/apps/developer?id=iPlay+Games+Store");
		assertOpens(home, R.id.iv_rate, "market://details?id=iplay.callerlocation.tracker");
		assertOpens(home, R.id.iv_link1, "market://details?id=iplay.mobilenumbertracker.callerlocation");
		assertOpens(home, R.id.iv_link2, "market://details?id=iplay.mobiletracker.location.livemap");
		assertOpens(home, R.id.rl_banner, "market://details?id=iplay.camera360.papercameraeffects");
	}

	@Test
	public void backClosesHomeOpensTheExitScreenAndClearsDrawables() throws Exception {
		ActivityController<Activity> controller = launch();
		Activity home = controller.get();
		ImageView start = (ImageView) home.findViewById(R.id.iv_start);

		home.onBackPressed();
		// onBackPressed is expected both to finish home and to start the exit screen in the same
		// step.
		assertTrue(home.isFinishing());
		assertEquals(AllIconActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Drives the rest of the lifecycle so the clean-up done on destroy runs; the ImageView was
		// fetched before back so it can still be checked afterwards.
		controller.pause().stop().destroy();
		assertNull(start.getDrawable());
	}

	@Test
	public void exitScreenIconsOpenTheirMarketPages() {
		Activity exit = Robolectric.setupActivity(AllIconActivity.class);
		assertOpens(exit, R.id.iv_finger, "market://details?id=iplay.mobiletracker.location.livemap");
		assertOpens(exit, R.id.iv_krishna, "market://details?id=iplay.track.callrecorder");
		assertOpens(exit, R.id.iv_xray, "market://details?id=com.devotional.wildlife.photoframes");
		assertOpens(exit, R.id.iv_mynames, "market://details?id=iplay.camera360.papercameraeffects");
		assertOpens(exit, R.id.iv_voice, "market://details?id=iplay.caller.location.tracker");
		assertOpens(exit, R.id.iv_mobilelocotoroffline, "market://details?id=iplay.fingerprint.lock.scanner");
	}

	/**
	 * Carries the status out of checkExit; as a SecurityException it is what System.exit
	 * propagates when the manager refuses, and its own type lets exitStatusOf catch just this
	 * case.
	 */
	static class ExitCaught extends SecurityException {
		final int status;

		ExitCaught(int status) {
			this.status = status;
		}
	}

	// System.exit is turned into an exception for as long as action runs; returns the exit status.
	@SuppressWarnings("removal")
	static int exitStatusOf(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		// Every other permission check is allowed, so only exiting is blocked while action runs
		// and the old manager can be restored afterwards. Newer JDKs reject setSecurityManager
		// unless the JVM was started with -Djava.security.manager=allow.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitCaught(status);
			}
		});
		try {
			action.run();
			// fail throws an AssertionError, which is not an ExitCaught, so it escapes the catch
			// and reaches the test.
			fail("the app did not exit");
			return -1;
		} catch (ExitCaught exit) {
			return exit.status;
		} finally {
			// Restored on every path; a manager left behind would make every later System.exit in
			// the JVM throw.
			System.setSecurityManager(before);
		}
	}

	@Test
	public void closeAndBackExitTheApp() {
		final Activity exit = Robolectric.setupActivity(AllIconActivity.class);
		// Both the close button and back must end the process with status 0; the second call
		// reuses the same activity, still usable because the first exit was stopped by the
		// exception.
		assertEquals(0, exitStatusOf(new Runnable() {
			public void run() {
				exit.findViewById(R.id.iv_close).performClick();
			}
		}));
		assertEquals(0, exitStatusOf(new Runnable() {
			public void run() {
				exit.onBackPressed();
			}
		}));
	}
}
