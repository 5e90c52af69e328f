/*
 * Runs DataActivity against the local LookupServer: a JVM-wide ProxySelector sends every HTTP
 * request the app makes to that server and records which thread sent it, so the app's lookup
 * address needs no change. lookUp opens the screen with a number and pumps the main looper until
 * an answer is shown or the map button is hidden; the tests then read text views, toasts and the
 * intent the map button starts, and exercise XMLParser and the Map screen on their own.
 */
package iplay.callerlocation.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.sun.net.httpserver.HttpServer;

import example.lookup.LookupServer;

import org.w3c.dom.Element;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LookupAndMapTest {

	static HttpServer server;
	/**
	 * Captured when the class loads, before startLookupServer replaces it, so stopLookupServer can
	 * put the JVM default back.
	 */
	static ProxySelector system = ProxySelector.getDefault();
	/**
	 * Written on the thread that opens the connection and read on the test thread, hence volatile.
	 */
	static volatile Thread requestThread;

	// The app keeps its lookup address; the JVM's proxy selector points it at the stand-in here and
	// notes the thread that sends each request.
	@BeforeClass
	public static void startLookupServer() throws Exception {
		// Port 0 lets the system pick a free port; server.getAddress() then gives the one actually
		// bound.
		server = LookupServer.start(0);
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				requestThread = Thread.currentThread();
				// As an HTTP proxy the server receives the full request URL, so its phone.php path
				// check and its query parsing work whatever host the app names.
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, server.getAddress()));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	@AfterClass
	public static void stopLookupServer() {
		ProxySelector.setDefault(system);
		// stop(0) closes at once without waiting for open exchanges.
		server.stop(0);
	}

	// The lookup screen once the answer to its request, if it sent one, has been shown.
	static Activity lookUp(String number) throws InterruptedException {
		Activity lookup = Robolectric.buildActivity(DataActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DataActivity.class).putExtra("number", number)).setup().get();
		// Waits while the number text is still empty and the map button still visible, for at most
		// 500 rounds of 10 ms, about five seconds; text filling in or the button turning INVISIBLE
		// or GONE ends the wait early.
		for (int i = 0; i < 500 && text(lookup, R.id.txt_mobile_no).isEmpty()
				&& lookup.findViewById(R.id.iv_maps).getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(10);
			// Runs whatever has been posted to the main looper so far, so work handed over from
			// the request thread can reach the views.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return lookup;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void lookupShowsTheAnswerAndTheMapButtonOpensTheStatesPlace() throws Exception {
		Activity lookup = lookUp("9820012345");
		// The request thread recorded by the proxy selector must differ from the main looper's
		// thread, so the lookup has to run in the background.
		assertNotSame(Looper.getMainLooper().getThread(), requestThread);
		assertEquals("9820012345", text(lookup, R.id.txt_mobile_no));
		// Matches word for word the state element the LookupServer sends for series 9820.
		assertEquals("State: Mumbai", text(lookup, R.id.txt_state));
		assertEquals("Vodafone", text(lookup, R.id.txt_provider));
		assertEquals("GSM", text(lookup, R.id.txt_service));

		lookup.findViewById(R.id.iv_maps).performClick();
		Intent opened = shadowOf(lookup).getNextStartedActivity();
		assertEquals(Map.class.getName(), opened.getComponent().getClassName());
		assertEquals("9820012345", opened.getStringExtra("mobile"));
		// The coordinates travel as strings, which Map later parses with Double.parseDouble.
		assertEquals("19.0176147", opened.getStringExtra("lat"));
		assertEquals("72.8561644", opened.getStringExtra("lon"));

		// A second number, series 9436, checks that the coordinates follow the state in the answer
		// and are not the same for every lookup.
		lookup = lookUp("9436012345");
		lookup.findViewById(R.id.iv_maps).performClick();
		opened = shadowOf(lookup).getNextStartedActivity();
		assertEquals("25.578773", opened.getStringExtra("lat"));
		assertEquals("91.893254", opened.getStringExtra("lon"));
	}

	@Test
	public void aNumberOfNoSeriesHidesTheMapButton() throws Exception {
		// Series 1234 is not in the LookupServer table, so the answer carries "Not Allotted", an
		// empty provider and service, and exist "no"; the map button is then INVISIBLE rather than
		// GONE.
		Activity lookup = lookUp("1234567890");
		assertEquals("State: Not Allotted", text(lookup, R.id.txt_state));
		assertEquals(View.INVISIBLE, lookup.findViewById(R.id.iv_maps).getVisibility());
	}

	@Test
	public void noNetworkOrNoNumberShowsItsToastAndNoMapButton() throws Exception {
		// An empty number gets a toast and no lookup answer, and the button ends up GONE, unlike
		// the INVISIBLE of an unknown series.
		Activity lookup = lookUp("");
		assertEquals("Accurate Location is not detected..Please Try Again", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, lookup.findViewById(R.id.iv_maps).getVisibility());

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, CheckInternetConection reports offline for the rest of this
		// test, so the next lookup shows "No Network" and, as the empty state text confirms, no
		// answer reaches the views.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		lookup = lookUp("9820012345");
		assertEquals("No Network", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, lookup.findViewById(R.id.iv_maps).getVisibility());
		assertEquals("", text(lookup, R.id.txt_state));
	}

	@Test
	public void parserGivesEmptyForAMissingTagAndNullForWhatFails() {
		XMLParser parser = new XMLParser();
		// The root element is fetched by name, because getElementsByTagName on the document also
		// matches the root itself.
		Element details = (Element) parser.getDomElement("<mobile_details><state>State: Delhi</state></mobile_details>")
				.getElementsByTagName("mobile_details").item(0);
		assertEquals("State: Delhi", parser.getValue(details, "state"));
		assertEquals("", parser.getValue(details, "provider"));
		// Text that is not XML makes the parser throw, which getDomElement turns into null.
		assertNull(parser.getDomElement("not xml"));
		// The request goes through the proxy to LookupServer, whose path check fails for
		// /no/such/page and answers 404; getInputStream then throws, so getXmlFromUrl returns
		// null.
		assertNull(parser.getXmlFromUrl("http://lookup.example/no/such/page"));
	}

	@Test
	public void mapScreenMarksTheNumberAtItsPlace() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Map.class)
				.putExtra("mobile", "9820012345").putExtra("lat", "19.0176147").putExtra("lon", "72.8561644");
		// Reads the map through the public fields of the stubbed GoogleMap, which record markers
		// and the last camera move instead of drawing.
		GoogleMap map = Robolectric.buildActivity(Map.class, intent).setup().get().map;
		assertEquals(1, map.markers.size());
		assertEquals("9820012345", map.markers.get(0).getTitle());
		// A delta of 0 demands exactly the double that parseDouble produced from the string.
		assertEquals(19.0176147, map.markers.get(0).getPosition().latitude, 0);
		assertEquals(72.8561644, map.markers.get(0).getPosition().longitude, 0);
		// The stubbed LatLng defines no equals, so this holds only because Map passes one LatLng
		// object to both the marker and the camera.
		assertEquals(map.markers.get(0).getPosition(), map.camera.target);
	}
}
