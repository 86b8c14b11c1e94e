/*
 * Full-screen activity that plays the raw-resource video named by the "file" extra and closes
 * itself when playback completes or the back key is pressed. The VideoView is pointed at the video
 * and started in onStart. onPause saves the current position and stops playback. onResume then
 * seeks back to the saved spot, so a pause and resume continues near where it left off. Errors
 * show a toast, and returning false from the error callback sends VideoView on to the completion
 * path, which also closes the screen.
 */
package com.norroro.super_ship;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.VideoView;

import com.lotuseed.android.LotuseedGA;
import com.ms.ldzj.uc.R;

public class VideoPlayer extends Activity 
	implements MediaPlayer.OnErrorListener,
	MediaPlayer.OnCompletionListener	
{
    public static final String TAG = "VideoPlayer";
    private VideoView mVideoView;
    private Uri mUri;
    /**
     * -1 means no saved position; onPause stores a millisecond offset and onResume consumes it.
     */
    private int mPositionWhenPaused = -1;
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     
        LotuseedGA.init(this);
        LotuseedGA.onCrashLog();


        // Hide the window title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must come after requestWindowFeature and before setContentView, because window features
        // cannot be requested once content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.activity_main);
        
        String file = getIntent().getStringExtra("file");
 
        mVideoView = findViewById(R.id.videoview);

        mUri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + file);

        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
 
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        
    }
    
    @Override
    public void onStart() {
        // The URI is set again on every start because onPause stopped playback; onStart runs
        // before onResume, so the seek there lands on the freshly started video.
        mVideoView.setVideoURI(mUri);
        mVideoView.start();   
        
        super.onStart();
    }
    
    @Override
    public void onPause() {
        // The position is read before stopPlayback, since stopping drops the player and its
        // position.
        mPositionWhenPaused = mVideoView.getCurrentPosition();
        mVideoView.stopPlayback();
        mVideoView.clearFocus();
        super.onPause();
        LotuseedGA.onPause(this);
    }
    
    @Override
    public void onResume() {
        if (mPositionWhenPaused >= 0) {
        	mVideoView.seekTo(mPositionWhenPaused);
        	// Cleared after use, so a later start without a pause does not seek to an old
        	// position.
        	mPositionWhenPaused = -1;
        }
        
        super.onResume();
        LotuseedGA.onResume(this);
    }

	@Override
	public void onCompletion(MediaPlayer mp) {
		mVideoView.clearFocus();
		finish();
	}	
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Toast.makeText(getApplicationContext(), "onError", Toast.LENGTH_LONG).show();
		// Returning false lets VideoView go on to call onCompletion, which finishes the activity
		// after the toast.
		return false;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		if (keyCode == KeyEvent.KEYCODE_BACK)  
		{
			mVideoView.clearFocus();
			finish();
		}
		// The back key still goes to the default handler as well, after finish() has already been
		// requested.
		return super.onKeyDown(keyCode, event);
	}	
}
