/*
 * Full-screen Android activity that plays a maraca animation and sound when its image is tapped or
 * the device is shaken. A splash image covers the screen until a delayed handler message hides it.
 * Shake callbacks from Shaker loop the sound while shaking continues and pause it when shaking
 * stops. Taps play the sound once.
 */
package com.dratevex.YumMaracas;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

public class YumMaracas extends Activity implements Shaker.Callback {

	int pageCount;	
	ImageButton mbtn01;
	ImageButton mbtn02;
	ImageButton mbtnNext;
	ImageView mImgView01;
	AnimationDrawable frameAnimation;
	MediaPlayer mPlayerbtn01;
	MediaPlayer mGeneral;
	boolean isPaused;
	private ImageView splash;
	private static final int STOPSPLASH = 0;
	private static final long SPLASHTIME = 3000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		pageCount = 2;
		
		splash  = findViewById(R.id.splashscreen);
		Message msg = new Message();
		msg.what = STOPSPLASH;		
		// After SPLASHTIME (3000 ms) the main-thread handler receives STOPSPLASH and hides the
		// splash view.
		splashHandler.sendMessageDelayed(msg, SPLASHTIME);		

		
		mImgView01 = findViewById(R.id.imgViewBlueYum);
		mImgView01.setBackgroundResource(R.drawable.sprite_animation);
		
		// The cast holds only if the sprite_animation resource set just above is an animation
		// list.
		frameAnimation = (AnimationDrawable)mImgView01.getBackground();
		mImgView01.setOnClickListener(mImageClickListener);
		mGeneral = MediaPlayer.create(this, R.raw.long_sound1);
		
		// Passing this activity as the callback routes shake start and stop to shakingStarted and
		// shakingStopped.
		shaker = new Shaker(this, 1.15d, 300L, this);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// release the media player
		mGeneral.release();
		shaker.close();
	}
	
	@Override
	public void onPause(){
		// While this flag is set, shakingStarted does not restart the sound or animation in the
		// background.
		isPaused = true;
		mGeneral.setLooping(false);
		mGeneral.pause();
		super.onPause();
	}
	
	@Override
	public void onResume(){
	isPaused = false;
	super.onResume();
	}
	
	private View.OnClickListener mImageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) 
		{
			// Stopping first makes each tap replay the animation from its first frame.
			frameAnimation.stop();
		    if(v.equals(mImgView01))
		    {
		    	frameAnimation.start();
		    	mGeneral.setLooping(false);
				mGeneral.start();
		    }		    
		}
	};
	
	private Shaker shaker = null;
	
	@Override
	public void shakingStarted() {
		if(!isPaused){
			frameAnimation.stop();
			frameAnimation.start();
			// Looping keeps the sound going until shakingStopped or onPause clears it.
			mGeneral.setLooping(true);
			mGeneral.start();
		}		
	}
	
	@Override
	public void shakingStopped() {
			frameAnimation.stop();
			mGeneral.setLooping(false);
			mGeneral.pause();
	}
	
	private Handler splashHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOPSPLASH:
				splash.setVisibility(View.GONE);
				break;
			}
			super.handleMessage(msg);
		}
	};
	

}
