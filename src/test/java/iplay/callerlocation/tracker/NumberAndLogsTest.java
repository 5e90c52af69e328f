/*
 * Tests of the number entry screen, First, and of the call-log screen: numberScreenWith types into
 * edt_mobile and presses the go button, after which the tests check whether DataActivity was
 * started with the number or only a toast was shown. The call-log test feeds LogsClass a fake
 * cursor through the content resolver's shadow, builds the list rows and clicks one to see which
 * number is passed on.
 */
package iplay.callerlocation.tracker;

import static iplay.callerlocation.tracker.HomeAndExitTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.provider.CallLog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NumberAndLogsTest {

	static Activity numberScreenWith(String typed) {
		Activity first = Robolectric.setupActivity(First.class);
		((EditText) first.findViewById(R.id.edt_mobile)).setText(typed);
		// The click reads the field just set, so the typed text is exactly what the screen
		// validates.
		first.findViewById(R.id.iv_click_to_go_vote_room).performClick();
		return first;
	}

	@Test
	public void tenDigitsOpenTheLookupScreenWithTheNumber() {
		// Spaces around the digits are dropped before the check, so " 9820012345 " passes and the
		// extra holds the bare ten digits.
		Intent opened = shadowOf(numberScreenWith(" 9820012345 ")).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("9820012345", opened.getStringExtra("number"));
	}

	@Test
	public void anythingButTenDigitsShowsTheToastAndOpensNothing() {
		// "12345" is too short, and "98200l2345" is ten characters with a letter among them, so
		// both the length and the digits-only rule are exercised.
		for (String typed : new String[] {"12345", "98200l2345"}) {
			Activity first = numberScreenWith(typed);
			assertEquals("Please Enter 10 digit number", ShadowToast.getTextOfLatestToast());
			// The message is the typed text, so a failure names the input that unexpectedly
			// started an activity.
			assertNull(typed, shadowOf(first).getNextStartedActivity());
		}
	}

	@Test
	public void callLogsButtonOpensTheCallLogsScreen() {
		Activity first = Robolectric.setupActivity(First.class);
		first.findViewById(R.id.iv_go_for_logs).performClick();
		assertEquals(LogsClass.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void appIconsOpenTheirMarketPages() {
		Activity first = Robolectric.setupActivity(First.class);
		assertOpens(first, R.id.iv_offine, "market://details?id=iplay.caller.location.tracker");
		assertOpens(first, R.id.iv_voice, "market://details?id=iplay.camera360.papercameraeffects");
		// Started with no "number" extra, only to reach its icons.
		Activity lookup = Robolectric.setupActivity(DataActivity.class);
		assertOpens(lookup, R.id.iv_offine, "market://details?id=iplay.mobiletracker.location.livemap");
		assertOpens(lookup, R.id.iv_voice, "market://details?id=iplay.camera360.papercameraeffects");
	}

	// The device's call log, as the content resolver's shadow hands it out.
	static class CallLogCursor extends BaseCursor {
		final MatrixCursor rows = new MatrixCursor(new String[] {CallLog.Calls.NUMBER, CallLog.Calls.TYPE});

		@Override
		public boolean moveToNext() {
			return rows.moveToNext();
		}

		@Override
		public int getColumnIndex(String column) {
			return rows.getColumnIndex(column);
		}

		@Override
		public String getString(int column) {
			return rows.getString(column);
		}

		@Override
		public void close() {
			rows.close();
		}
	}

	@Test
	public void callLogListsTheDeviceLogAndATapLooksTheNumberUp() {
		CallLogCursor log = new CallLogCursor();
		// TYPE is stored as the int constant; MatrixCursor.getString hands LogsClass its text, for
		// example "1" for INCOMING_TYPE.
		log.rows.addRow(new Object[] {"9820012345", CallLog.Calls.INCOMING_TYPE});
		log.rows.addRow(new Object[] {"9810054321", CallLog.Calls.OUTGOING_TYPE});
		// The shadow returns this cursor for any query on that URI, ignoring projection and sort
		// order, so rows arrive in the order they were added.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, log);

		Activity logs = Robolectric.setupActivity(LogsClass.class);
		ListView list = (ListView) logs.findViewById(R.id.listviewfev);
		// Robolectric does no layout pass here, so populateItems asks the adapter for one view per
		// item to give the list children to inspect.
		shadowOf(list).populateItems();
		assertEquals(2, list.getChildCount());
		assertEquals("9820012345", ((TextView) list.getChildAt(0).findViewById(R.id.number)).getText().toString());
		assertEquals("9810054321", ((TextView) list.getChildAt(1).findViewById(R.id.number)).getText().toString());

		// Clicks the second row; LogsClass reads that row's tag, so the extra is the second
		// number, not the first.
		shadowOf(list).performItemClick(1);
		Intent opened = shadowOf(logs).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("9810054321", opened.getStringExtra("number"));
	}
}
