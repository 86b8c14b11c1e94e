/*
 * Shows a non-cancelable horizontal progress dialog while an asset-copy helper runs, then moves on
 * according to the events the helper reports. Progress events set the dialog's bar. A success
 * event dismisses the dialog, opens the main game activity and finishes this one. A fail event
 * replaces the dialog with an alert whose only button kills the process. The analytics library is
 * started in onCreate and told of each pause and resume.
 */
package com.norroro.super_ship;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.norroro.util.AssetsCopyListener;
import com.norroro.util.AssetsCopyUtil;
import com.norroro.util.AssetsEvents;
import com.lotuseed.android.LotuseedGA;
import com.ms.ldzj.uc.R;

@SuppressLint("HandlerLeak")
public class CopyActivity extends Activity {
	
	private ProgressDialog loadingDBProgressDialog;
	/**
	 * Static so the anonymous listener and dialog builders can use it as their Context; it is set
	 * in onCreate before any of them runs.
	 */
	private static Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		mContext = this;
		
		LotuseedGA.init(this);
		LotuseedGA.onCrashLog();	
		
		loadingDBProgressDialog = new ProgressDialog(mContext);  		
		loadingDBProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  
		loadingDBProgressDialog.setTitle("Data loading....");  
		loadingDBProgressDialog.setMessage("Data loading...");  
		loadingDBProgressDialog.setIndeterminate(false); 
		// The bar starts full; the first progress event from the copy helper overwrites this
		// value.
		loadingDBProgressDialog.setProgress(100);	
		// Not cancelable, so the back key cannot dismiss the dialog while the copy is still
		// running.
		loadingDBProgressDialog.setCancelable(false);
		loadingDBProgressDialog.show();
		
		
		AssetsCopyUtil copyRes = new AssetsCopyUtil();
		copyRes.startCopyAssets(mContext, new AssetsCopyListener() {
			
			@Override
			public void onCopyResEvent(int eventType, int addedSize) {
				switch(eventType)
				{					
				case AssetsEvents.EVENT_COPYASSET_PROGRESS:
					// addedSize is passed as the absolute bar position, not added to the current
					// one, so the helper must report running totals.
					loadingDBProgressDialog.setProgress(addedSize);
					break;
				case AssetsEvents.EVENT_COPYASSET_SUCCESS:
					loadingDBProgressDialog.dismiss();					
					// This is the only route into the game; finish() removes the loading screen so
					// back does not return to it.
					CopyActivity.this.startActivity(new Intent(CopyActivity.this, SuperShip.class));
					CopyActivity.this.finish();
					break;
				case AssetsEvents.EVENT_COPYASSET_FAIL:
					loadingDBProgressDialog.dismiss();
		    		// 创建退出对话框
		    		AlertDialog alertDialog = new AlertDialog.Builder(mContext).setTitle("Thunder Fighter")
		    		.setMessage("Please insert the SD card retry, thank you!")
		    		.setIcon(R.drawable.icon).setPositiveButton("Certain",
		    		new DialogInterface.OnClickListener() {
		    			@Override
		    			public void onClick(DialogInterface dialog, int which) {
		    				// The button ends the whole process rather than just this activity, so
		    				// nothing runs after a failed copy.
		    				android.os.Process
		    				.killProcess(android.os.Process.myPid());
		    			}
		    		}).create();							// 创建AlertDialog对象
		    		// 显示对话框
		    		alertDialog.show();						    		
		    		break;
		    	
				}
			}
		});		
	}

	@Override
	protected void onPause() {
		super.onPause();		
		// Pairs with the onResume call below so the analytics library sees each foreground period.
		LotuseedGA.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		LotuseedGA.onResume(this);
	}
}
