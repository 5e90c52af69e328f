/*
 * Home screen that wires image buttons to either open the next screen or open store pages, records
 * analytics events and shows an interstitial ad. onCreate sets a click listener on each button,
 * then creates the interstitial with this activity as its listener. Pressing start loads an ad,
 * and onReceiveAd shows it once it is ready. On destroy, the view tree is walked to drop
 * drawables, and a back press closes this screen and opens another activity.
 */
package iplay.callerlocation.tracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class MainActivity extends Activity implements AdListener {
	/**
	 * Assigned at the end of onCreate. The click listeners that use it only run after onCreate
	 * returns, so it is non-null by the time any press reaches it.
	 */
	InterstitialAd interstitialAds = null;
	ImageView iv_start, iv_moreapps, link1,link2;
	RelativeLayout first_link;
	ImageView iv_rateus;
	private EasyTracker easytracker = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstactivity);
		iv_start = (ImageView) findViewById(R.id.iv_start);
		iv_moreapps = (ImageView) findViewById(R.id.iv_moreapps);
		first_link = (RelativeLayout)findViewById(R.id.rl_banner);
		iv_rateus = (ImageView)findViewById(R.id.iv_rate);
		link1 = (ImageView)findViewById(R.id.iv_link1);
		link2 = (ImageView)findViewById(R.id.iv_link2);
		easytracker = EasyTracker.getInstance(this);
		// This is sent on every creation, under its own action so that it is not counted as a
		// start button press.
		easytracker.send(MapBuilder.createEvent("track_event_test", // Category
				"Home_screen_created", // Action
				"Track_event", // Label
				null) // Value
				.build());
	
	
		
		
		
		iv_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AdRequest adr = new AdRequest();
				// A fresh request is sent on each press. The ad is not shown here; onReceiveAd
				// shows it when loading finishes.
				interstitialAds.loadAd(adr);

				easytracker.send(MapBuilder.createEvent("track_event_test", // Category
						"Start_button_pressed", // Action
						"Track_event", // Label
						null) // Value
						.build());
				
				
				// The exception is swallowed, so if First cannot be started, the press still loads
				// the ad and logs the event but stays on this screen.
				try{
					Intent aa = new Intent(MainActivity.this, First.class);
					startActivity(aa);
				}catch (ActivityNotFoundException e){}
				}});

		iv_moreapps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// If no app on the device can handle the link, the ActivityNotFoundException is
				// caught and the tap does nothing.
				try {
					Uri address = Uri.parse("https://play.google.com/store/apps/developer?id=iPlay+Games+Store");
					Intent openlink = new Intent(Intent.ACTION_VIEW, address);
					openlink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(openlink);
				} catch (ActivityNotFoundException anfe) {
				}

			}
		});
		iv_rateus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
					// A market scheme link needs a store app installed to resolve. Without one the
					// exception is caught and the tap is ignored, as with the other store links
					// below.
					Uri address = Uri.parse("market://details?id=iplay.callerlocation.tracker");
					Intent openlink = new Intent(Intent.ACTION_VIEW, address);
					openlink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(openlink);
				} catch (ActivityNotFoundException anfe) {
				}
			}
		});
		
		link1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					Uri address = Uri.parse("market://details?id=iplay.mobilenumbertracker.callerlocation");
					Intent openlink = new Intent(Intent.ACTION_VIEW, address);
					openlink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(openlink);
				} catch (ActivityNotFoundException anfe) {
				}
			}
		});
		
		link2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					Uri address = Uri.parse("market://details?id=iplay.mobiletracker.location.livemap");
					Intent openlink = new Intent(Intent.ACTION_VIEW, address);
					openlink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(openlink);
				} catch (ActivityNotFoundException anfe) {
				}
			}
		});
		first_link.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					Uri address = Uri.parse("market://details?id=iplay.camera360.papercameraeffects");
					Intent openlink = new Intent(Intent.ACTION_VIEW, address);
					openlink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(openlink);
				} catch (ActivityNotFoundException anfe) {
				}
			}
		});
		
		// The ad unit id is read from string resources.
		interstitialAds = new InterstitialAd(this, getResources().getString(
				R.string.app_AD_id_inter));

		interstitialAds.setAdListener(this);
	}


	@Override
	protected void onDestroy() {
		// android.R.id.content is the parent of the layout set by setContentView, so the walk
		// covers every view from that layout.
		View view1 = getWindow().getDecorView().findViewById(
				android.R.id.content);
		// This runs before super.onDestroy, while the views are still attached.
		nullViewDrawablesRecursive(view1);

		System.gc();

		super.onDestroy();
	}

	// Walks the view tree and drops the drawables of every view to free memory.
	private void nullViewDrawablesRecursive(View v) {
		if (v != null) {
			try {
				// For leaf views this cast throws ClassCastException. The catch skips the children
				// loop, and the view itself is still cleared below. For groups, children are
				// cleared before their parent.
				ViewGroup viewGroup = (ViewGroup) v;
				int childCount = viewGroup.getChildCount();
				for (int index = 0; index < childCount; index++) {
					View child = viewGroup.getChildAt(index);
					nullViewDrawablesRecursive(child);
				}
			} catch (Exception e) {
			}
			nullViewDrawable(v);
		}
	}

	public void nullViewDrawable(View view) {
		try {
			view.setBackgroundDrawable(null);
		} catch (Exception e) {
		}
		// For views that are not ImageViews, the cast fails and is ignored. The background cleared
		// in the first try stays cleared.
		try {
			ImageView imageView = (ImageView) view;
			imageView.setImageDrawable(null);
			imageView.setBackgroundDrawable(null);
		} catch (Exception e) {
		}
	}

	@Override
	public void onDismissScreen(Ad arg0) {
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	@Override
	public void onPresentScreen(Ad arg0) {
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// The check keeps show from being called on an ad that is not ready.
		if (interstitialAds.isReady()) {
			interstitialAds.show();
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called. This screen is finished and then AllIconActivity is
		// started. If starting it fails, the error is ignored and this screen is still closed.
		finish();
		  try {
	          Intent aa = new Intent(MainActivity.this,AllIconActivity.class);
	          startActivity(aa);
	          }catch (Exception e) {
		}
	}
}
