package iplay.callerlocation.tracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class AllIconActivity extends Activity implements AdListener{

	 /**
	  * Views bound in onCreate; each id must exist in the allicon_activity layout, or the
	  * setOnClickListener calls there throw NullPointerException.
	  */
	 ImageView iv_finger,iv_close;
	 ImageView iv_Krishna;
	 ImageView iv_mynames;
	 ImageView iv_xray;
	 ImageView iv_voice;
	 ImageView iv_offline;
	
	 // for Ad
		InterstitialAd interstitialAds=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allicon_activity);
		iv_finger=(ImageView)findViewById(R.id.iv_finger);
		
		iv_Krishna=(ImageView)findViewById(R.id.iv_krishna);
		iv_xray=(ImageView)findViewById(R.id.iv_xray);
		iv_mynames=(ImageView)findViewById(R.id.iv_mynames);
		iv_voice=(ImageView)findViewById(R.id.iv_voice);
		// The offline field is bound to the iv_mobilelocotoroffline id, not to an id matching its
		// own name.
		iv_offline=(ImageView)findViewById(R.id.iv_mobilelocotoroffline);
		iv_close=(ImageView)findViewById(R.id.iv_close);
		
		iv_finger.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					String para="iplay.mobiletracker.location.livemap";
	                Uri address=Uri.parse("market://details?id="+para);
	                Intent openlink=new Intent(Intent.ACTION_VIEW,address);
	                // The store activity is started in its own task rather than on top of this
	                // screen's task.
	                openlink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                startActivity(openlink);
	            }catch (ActivityNotFoundException e) {
	            	}
			}
		});
		iv_Krishna.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
						String para="iplay.track.callrecorder";
		                Uri address=Uri.parse("market://details?id="+para);
		                Intent openlink=new Intent(Intent.ACTION_VIEW,address);
		                openlink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                startActivity(openlink);
		            }catch (ActivityNotFoundException e) {
		            	}
			}
		});
		iv_xray.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
						String para="com.devotional.wildlife.photoframes";
		                Uri address=Uri.parse("market://details?id="+para);
		                Intent openlink=new Intent(Intent.ACTION_VIEW,address);
		                openlink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                startActivity(openlink);
		            }catch (ActivityNotFoundException e) {
		            	}
			}
		});
		iv_mynames.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
						String para="iplay.camera360.papercameraeffects";
		                Uri address=Uri.parse("market://details?id="+para);
		                Intent openlink=new Intent(Intent.ACTION_VIEW,address);
		                openlink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                startActivity(openlink);
		            }catch (ActivityNotFoundException e) {
		            	}
			}
		});
		iv_voice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
						String para="iplay.caller.location.tracker";
		                Uri address=Uri.parse("market://details?id="+para);
		                Intent openlink=new Intent(Intent.ACTION_VIEW,address);
		                openlink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                startActivity(openlink);
		         
		            }catch (ActivityNotFoundException e) {
		            	}
			}
		});
		iv_offline.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
						String para="iplay.fingerprint.lock.scanner";
		                Uri address=Uri.parse("market://details?id="+para);
		                Intent openlink=new Intent(Intent.ACTION_VIEW,address);
		                openlink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                startActivity(openlink);
		            }catch (ActivityNotFoundException e) {
		            	}
			}
		});
		
		iv_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// System.exit(0) ends the whole process at once rather than finishing only this
				// activity, so every activity in the back stack goes with it.
				System.exit(0);
				
			}
		});
	
		
		// for Ad
		interstitialAds= new InterstitialAd(this,getResources().getString(R.string.app_AD_id_inter));
		// Routes the ad library's callbacks to the listener methods below; the ad unit id comes
		// from the app_AD_id_inter string resource.
		interstitialAds.setAdListener(this);
		
		
	}


	/**
	 * Back behaves like the close button and exits the process; the catch never sees an exception
	 * from System.exit.
	 */
	@Override
	public void onBackPressed() {
		try {
			System.exit(0);
		} catch (ActivityNotFoundException e) {
		}
	}

	
	/**
	 * Empty callbacks exist only because AdListener requires them; dismissing, failing, leaving
	 * and presenting all have no effect here.
	 */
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
		// The isReady check keeps show() from being called on an ad that has not finished loading.
		if(interstitialAds.isReady()){
		interstitialAds.show();
		}
	}

	
	}
