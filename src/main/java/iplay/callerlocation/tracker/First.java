/*
 * Entry screen that takes a phone number, checks that it is exactly ten digits and opens
 * DataActivity with it; a second button opens LogsClass, and two images open store listings. Both
 * main buttons send an analytics event and request an interstitial before navigating. The ad
 * object is created at the end of onCreate, which still works because click handlers can only run
 * after onCreate returns; the ad appears from onReceiveAd once it has loaded.
 */
package iplay.callerlocation.tracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class First extends Activity implements AdListener {
	
	ImageView iv_click_to_go_vote_room,iv_go_for_logs;
	EditText  mobile_field;
	
	String URLPHP="http://lookup.example/new_b36/PushNotification/phone.php?number="; 
	private String newValue;




	ImageView offline,voice; 


     // for Ad
     InterstitialAd interstitialAds=null;

      // for EasyTracker
      private EasyTracker easytracker= null;


	  @Override
	 protected void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 requestWindowFeature(Window.FEATURE_NO_TITLE);
	 setContentView(R.layout.first);


      // The screen-created event is sent on every onCreate, so recreating the activity, for
      // example on rotation, sends it again.
      easytracker = EasyTracker.getInstance( this );
     easytracker.send(MapBuilder.createEvent("track_event_test", "Number_screen_created", "Track_event", null).build());


      mobile_field = (EditText) findViewById(R.id.edt_mobile);
     iv_click_to_go_vote_room = (ImageView) findViewById(R.id.iv_click_to_go_vote_room);
     iv_go_for_logs=(ImageView) findViewById(R.id.iv_go_for_logs);

           offline = (ImageView) findViewById(R.id.iv_offine);
			voice = (ImageView) findViewById(R.id.iv_voice);
			
		offline.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							String para ="iplay.caller.location.tracker";
				Uri address = Uri.parse("market://details?id="+ para);
				Intent openlink = new Intent( Intent.ACTION_VIEW,address);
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

   iv_click_to_go_vote_room.setOnClickListener(new View.OnClickListener() {

   @Override
   public void onClick(View v) {
   easytracker.send(MapBuilder.createEvent("track_event_test", "Start_button_pressed", "Track_event", null).build());
   AdRequest adr=new AdRequest();
        // The ad is requested before the number is validated, so an invalid entry still triggers
        // an ad load.
        interstitialAds.loadAd(adr);



   // trim removes only leading and trailing whitespace: " 9876543210 " passes, while "98765 43210"
   // fails the regex and "+919876543210" fails both the regex and the length test.
   newValue = mobile_field.getText().toString().trim();
      String reg = "[0-9]+";
   if (newValue.matches(reg) && newValue.length() == 10)
    {
   try{
   // The number is sent in the "number" extra, which DataActivity reads in its onCreate.
   Intent in = new Intent(getApplicationContext(), DataActivity.class);
    in.putExtra("number",newValue );
          startActivity(in);

   	}catch(ActivityNotFoundException e){}



   	}else {

       // Shown for any input other than exactly ten ASCII digits, including an empty field.
       Toast.makeText(First.this, "Please Enter 10 digit number", Toast.LENGTH_SHORT).show();

       }
   }
  });

   iv_go_for_logs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logs button sends the same event label as the start button, so the two taps
                // cannot be told apart in analytics.
                easytracker.send(MapBuilder.createEvent("track_event_test", "Start_button_pressed", "Track_event", null).build());
                AdRequest adr=new AdRequest();
               interstitialAds.loadAd(adr);
               	try{

          Intent in = new Intent(getApplicationContext(), LogsClass.class);
           			startActivity(in);

       }catch(ActivityNotFoundException e){}

                }
   	});
    //for Ad
     interstitialAds= new InterstitialAd(this,getResources().getString(R.string.app_AD_id_inter));
      // Routes ad callbacks to this activity, so onReceiveAd below can show the interstitial
      // requested by either button.
      interstitialAds.setAdListener(this);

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
// The isReady check keeps show() from being called on an ad that is still loading.
if(interstitialAds.isReady()){
interstitialAds.show();
}
}


}
