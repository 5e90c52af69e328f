/*
 * Queries the call-log provider once, in onCreate, for the number and type of every call, newest
 * first, wraps each row in a FetchData and hands the list to CustomAdapter for the ListView. A tap
 * reads the FetchData kept as the tag of the row's R.id.number view and starts DataActivity with
 * its number under the "number" extra, the key the number entry screen also uses.
 */
package iplay.callerlocation.tracker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

// Lists the device's call log; a tap looks the number up.
public class LogsClass extends Activity {

	ListView list;
	/**
	 * Filled only by onCreate and never cleared or reloaded, so the list shows exactly the rows
	 * the query returned when the screen was created.
	 */
	ArrayList<FetchData> items = new ArrayList<FetchData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logs);
		list = (ListView) findViewById(R.id.listviewfev);

		// Only NUMBER and TYPE are projected, which is all getColumnIndex is asked for below;
		// sorting by DATE descending puts the latest call at position 0.
		Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] {CallLog.Calls.NUMBER, CallLog.Calls.TYPE}, null, null, CallLog.Calls.DATE + " DESC");
		// A null cursor leaves items empty, so the list simply shows no rows instead of failing on
		// moveToNext.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				items.add(new FetchData(cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)),
						cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE))));
			}
			// Closed once every row has been copied into a FetchData, since nothing reads the
			// cursor after this loop.
			cursor.close();
		}
		list.setAdapter(new CustomAdapter(this, R.layout.list_item, items));

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is identified by the tag on its number view, not by position or id, so
				// the number opened is whatever FetchData that view carries.
				FetchData data = (FetchData) view.findViewById(R.id.number).getTag();
				Intent in = new Intent(LogsClass.this, DataActivity.class);
				in.putExtra("number", data.getnumber());
				startActivity(in);
			}
		});
	}
}
