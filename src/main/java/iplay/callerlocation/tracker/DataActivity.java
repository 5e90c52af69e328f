/*
 * Looks up details for the phone number passed in the "number" extra. A worker thread fetches an
 * XML answer from the lookup service; the answer is then parsed on the UI thread, the mobile
 * number, state, provider and service are shown, and the state name selects fixed coordinates from
 * three parallel arrays. Those coordinates go to Map when the map button is tapped, and that tap
 * also requests an interstitial, which is shown from onReceiveAd.
 */
package iplay.callerlocation.tracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DataActivity extends Activity implements AdListener {
	
	
	
	String URLPHP="http://lookup.example/new_b36/PushNotification/phone.php?number="; 
	
    /**
     * The three arrays are parallel and must keep the same length, 33 entries, and the same order;
     * index j of StateArray pairs with index j of LatitudeArray and LongitudeArray. Entry 6 holds
     * "0" for both coordinates.
     */
    private static final String[] StateArray = {"Andhra Pradesh", "Rajasthan", "West Bengal and Andaman Nicobar", "Tamilnadu","Mumbai","Uttar Pradesh","Bihar","Kolkata","Karnataka","Madhya Pradesh and Chhattisgarh","Maharashtra","Delhi","Gujarat","Haryana","Jammu and Kashmir","Kerala","Punjab","Chhattisgarh","Assam","Orissa","Uttar Pradesh(west) & Uttarkhand","KOLKATA","HARYANA","Himachal Pradesh", "Jammu & Kashmir", "Bihar & Jharkhand", "North East","Chennai","Uttarpradesh(East)",  "Bihar Jharkhand",      "Uttar Pradesh(West)" ,        "Panjab"   ,         "MahaRashtra"                 };
    private static final String[] LatitudeArray = {"17.0477624", "27.0238036", "22.5745255", "11.1271225","19.0176147","27.5705886","0","22.572646","15.317277","23.259128","19.75148","28.635308","22.258652","29.058776","33.778175","10.850516","31.14713","21.278657","26.200604","20.951666","29.743203","22.572646", "29.058776","31.836085", "33.778175", "25.548027", "25.578773", "13.052414", "27.570589","23.779167","27.570589","31.14713","19.75148"};
    private static final String[] LongitudeArray = {"80.0981869", "74.2179326", "88.4348228", "78.6568942","72.8561644","80.0981869","0","88.363895","75.713888","77.481585","75.713888","77.22496","71.192381","76.085601","76.576171","76.271083","75.341218","81.866144","92.937574","85.098524","78.253402","88.363895","76.085601","77.169855","76.576171","87.557662","91.893254","80.250825","80.098187","86.790645","80.098187","75.341218","75.713888"};
	
   private String SERVICE,number_dt,STATE,PROVIDER,MOBILE_NO,EXIST;
   /**
    * lat and lon stay null until a state entry matches, and are passed to Map unchanged even when
    * nothing matched.
    */
   private String lat, lon,fourdigit_no;
   TextView tv_mobile, tv_state, tv_provider, tv_service,txt_Lat;
   
   private String provider,state,service;
   
   ImageView maps,offline,voice;

   
   // for Ad
	InterstitialAd interstitialAds=null;
	
	// for EasyTracker
	private EasyTracker easytracker= null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dataactivity);
        
               
		easytracker = EasyTracker.getInstance( this );
		easytracker.send(MapBuilder.createEvent("track_event_test", "Lookup_screen_created", "Track_event", null).build());
				
		tv_mobile=(TextView) findViewById(R.id.txt_mobile_no);
		tv_state=(TextView) findViewById(R.id.txt_state);
		tv_provider=(TextView) findViewById(R.id.txt_provider);
		tv_service=(TextView) findViewById(R.id.txt_service);
		txt_Lat=(TextView) findViewById(R.id.txt_Lat);
		maps=(ImageView) findViewById(R.id.iv_maps);
		// First starts this activity only with a ten-digit string in this extra.
		number_dt=getIntent().getStringExtra("number");
	
		  offline = (ImageView) findViewById(R.id.iv_offine);
			voice = (ImageView) findViewById(R.id.iv_voice);
		
		  offline.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						String para ="iplay.mobiletracker.location.livemap";
			Uri address = Uri.parse("market://details?id=" + para);
			Intent openlink = new Intent(Intent.ACTION_VIEW, address);
			openlink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(openlink);
				
					} catch (ActivityNotFoundException e) {
					}

				}
			});
			
			voice.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						String para ="iplay.camera360.papercameraeffects";
			Uri address = Uri.parse("market://details?id=" + para);
			Intent openlink = new Intent(Intent.ACTION_VIEW, address);
			openlink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(openlink);
				
					} catch (ActivityNotFoundException e) {
					}

				}
			});
							
		// The lookup runs only with a network connection and a number that is non-null, non-empty
		// and not the literal text "null"; otherwise the map button is hidden and a toast is
		// shown.
		if(CheckInternetConection.isInternetConnection(this))
		{
			
			if(number_dt==null || number_dt.isEmpty() || number_dt.equals("null"))
			{
				maps.setVisibility(View.GONE);
				Toast.makeText(this, "Accurate Location is not detected..Please Try Again", Toast.LENGTH_LONG).show();
			}
			else{
		callmethod(number_dt);
			}
			
		}else {	
			maps.setVisibility(View.GONE);
		Toast.makeText(this, "No Network", Toast.LENGTH_LONG).show();
		}
		

		
		// for Ad
		interstitialAds= new InterstitialAd(this,getResources().getString(R.string.app_AD_id_inter));
		interstitialAds.setAdListener(this);
    }
    
   public void callmethod(final String nu)
   {
	   // the request runs off the UI thread; the answer is shown on it
	   new Thread(new Runnable() {
	   @Override
	   public void run() {
    	// Uri.encode percent-encodes the number before it is appended; a ten-digit number passes
    	// through unchanged.
    	String URL=URLPHP+Uri.encode(nu);
                  final XMLParser parser = new XMLParser();
          // The network fetch runs on this worker thread; parsing and view updates are posted back
          // with runOnUiThread because views may only be touched on the UI thread.
          final String xml = parser.getXmlFromUrl(URL); // getting XML from URL
	   runOnUiThread(new Runnable() {
	   @Override
	   public void run() {
	   try{
          Document doc = parser.getDomElement(xml); // getting DOM element
   
          NodeList nl = doc.getElementsByTagName("mobile_details");
          // With several mobile_details elements, each one overwrites the fields, so the last one
          // wins; with none, the fields stay null and STATE.substring below throws into the catch.
          for (int i = 0; i < nl.getLength(); i++) {
              
              Element e = (Element) nl.item(i);
             
              MOBILE_NO=parser.getValue(e, "mobile_no");
              STATE=parser.getValue(e, "state");
              PROVIDER=parser.getValue(e, "provider");
              SERVICE=parser.getValue(e, "service");
              EXIST=parser.getValue(e, "exist");
          }
          tv_mobile.setText(MOBILE_NO);
          tv_state.setText(STATE);
          tv_provider.setText(PROVIDER);
          tv_service.setText(SERVICE);
         
          // Drops the first seven characters of STATE, so "ABCDEFGKerala" gives "Kerala" and picks
          // index 15 (10.850516, 76.271083). A STATE shorter than seven characters throws, and the
          // catch handles it.
          String sub=STATE.substring(7,STATE.length());
          
          // pick the coordinates of the state named in the lookup result
          for(int j=0;j<StateArray.length;j++)
          {
        	  // contains is case-sensitive and the loop never breaks, so the last match wins: sub
        	  // "Bihar" matches indices 6, 25 and 29, leaving lat 23.779167 and lon 86.790645 from
        	  // index 29. An empty sub matches every entry, so index 32 wins.
        	  if(StateArray[j].contains(sub))
        	  {
        		 lat=LatitudeArray[j];
        		 lon=LongitudeArray[j];
        	  }
        	  // "Not Allotted" hides the map button with INVISIBLE, which keeps its layout space,
        	  // unlike the GONE used on failures.
        	  if(sub.equals("Not Allotted"))
              {
            	  maps.setVisibility(View.INVISIBLE);
              }
          }
                          
    // The map listener is attached only after a successful parse, so after a failure the hidden
    // button has no handler.
    maps.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View v){
  				 AdRequest adr=new AdRequest();
  	                // Each tap requests a fresh interstitial; Map starts right away, and
  	                // onReceiveAd shows the ad once it has loaded.
  	                interstitialAds.loadAd(adr);
  	                easytracker.send(MapBuilder.createEvent("track_event_test", "Start_button_pressed", "Track_event", null).build());
 				try{
 					 // Map receives the mobile number and the chosen coordinates as string extras.
 					 Intent aa=new Intent(DataActivity.this, Map.class);
 					 aa.putExtra("mobile", MOBILE_NO);
 					aa.putExtra("lat", lat);
 	        aa.putExtra("lon", lon);
 	        startActivity(aa);
 				}catch(ActivityNotFoundException e){}
 			}
 		});
     
   }catch(Exception e){
	   // Any exception from parsing, a null STATE or the substring call ends here: the map button
	   // is hidden and the user is asked to retry.
	   maps.setVisibility(View.GONE);
	   Toast.makeText(DataActivity.this, "Accurate Location is not detected..Please Try Again", Toast.LENGTH_LONG).show();
   }
	   }
	   });
	   }
	   }).start();
  
       		}
   
   @Override
  	public void onBackPressed() {
  		// Back finishes only this screen and returns to the previous activity.
  		finish();

  	}
   
  // for Ad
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
  		// The isReady check keeps show() from being called before the ad has loaded.
  		if(interstitialAds.isReady()){
  		interstitialAds.show();
  		}
  	}
    
    }
