/*
 * Main game activity on top of the Cocos2d-x activity: it loads the native libraries when the
 * class loads and exposes static methods that return device data or queue work. Most of these
 * static methods build a Message and post it to jniHandler, which onCreate creates, so dialogs,
 * toasts, video launches and payment requests run on that handler's thread; calling them before
 * onCreate fails because the handler is still null. A payment flows from callPay or callSkypay to
 * doPay, whose payment SDK callbacks post success or failure messages. The handler then sets
 * payResult, which callers poll through getPayResult. The activity also holds a wake lock while
 * resumed and forwards lifecycle events to the ad and analytics SDKs.
 */
package com.norroro.super_ship;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.iinmobi.adsdk.AdSdk;
import com.norroro.util.CommonUtil;
import com.norroro.util.MD5Util;
import com.lotuseed.android.AccountType;
import com.lotuseed.android.LSGAAccount;
import com.lotuseed.android.LotuseedGA;
import com.ms.ldzj.uc.R;
import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;
import com.ninegame.payment.sdk.SDKCore;
import com.ninegame.payment.sdk.SDKError;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SuperShip extends Cocos2dxActivity{

	/**
	 * Values stored in payResult: success and failure are set by the handler, and wait is set
	 * whenever a new payment request starts.
	 */
	public static final int PAY_RESULT_SUCCESS=1;
	public static final int PAY_RESULT_FAILURE=2;
	public static final int PAY_RESULT_WAIT=-1;
	private static final String APP_NAME = "Thunder Fighter";
	private static final String gameType = "0";
	/**
	 * Message.what codes that handleMessage switches on; each static entry point posts one of
	 * them.
	 */
	private static final int HANDER_VIDEO_PLAY = 3;
	private static final int HANDER_SD_WARNING = 4;
	private static final int HANDER_SKY_PAY=5;
	private static final int HANDER_SIGN_HASH = 6;
	private static final int HANDER_MOSHI_PAY=7;
	/**
	 * Static so the static entry points can reach it; it is null until onCreate has run.
	 */
	private static Handler jniHandler;
	private static final int HANDER_ADSKD_INIT_SUCCESS = 8;
	private static final int HANDER_ADSKD_PAY_SUCCESS = 9;
	private static final int HANDER_ADSKD_PAY_FAIL=16;
	/**
	 * Set in onCreate and used by the static methods as their Context.
	 */
	private static Context mContext;
	static {
        // Both libraries are loaded once, when the class is first used, and in this order, before
        // any instance exists.
        System.loadLibrary("cppsqlite3");
        System.loadLibrary("supership");
    }
	private static String TAG="leitage";
	/**
	 * Polled through getPayResult; a pay request resets it to wait and the handler sets the final
	 * value.
	 */
	public static int payResult=PAY_RESULT_WAIT;
	//屏幕常亮
	private PowerManager powerManager = null;  
	private PowerManager.WakeLock wakeLock = null;  
	private String orderId="";
	
	@SuppressLint("HandlerLeak")
	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);    	
        mContext = this;
      
        //初始化广告
        AdSdk.getInstance().start(this); 
		// 设置插屏广告展示频率
		AdSdk.getInstance().setLocationQuantity(2);
		// 设置是否显示应用列表广告
		AdSdk.getInstance().setShowAppList(true);		
		// 设置是否显示图片广告
		AdSdk.getInstance().setShowPictureAd(true);
		AdSdk.getInstance().setTimeChestAnimation(true);
        //初始化android-ga
		LotuseedGA.init(this);
		LotuseedGA.onCrashLog();		
		
		LSGAAccount acount = LSGAAccount.setAccount(LotuseedGA.getDeviceID());//用户付费统计
		acount.setAccountType(AccountType.ANONYMOUS);	
		
		//屏幕常亮
        powerManager   = (PowerManager)getSystemService(Context.POWER_SERVICE);  
        // Created here but held only between onResume and onPause, so the screen stays on only
        // while the game is in the foreground.
        wakeLock   = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");  
	
        // Created in onCreate, so every posted message is handled on the thread that ran onCreate.
        jniHandler = new Handler(){
            @Override
            public void handleMessage(Message msg){
               switch(msg.what){              
               case HANDER_VIDEO_PLAY:
            	   // The name travels as the "file" extra; VideoPlayer turns it into a
            	   // raw-resource URI.
            	   String file =  (String) msg.obj; 

                   Intent intent = new Intent(mContext, VideoPlayer.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   intent.putExtra("file", file);
                   mContext.startActivity(intent);
                   break;
              
               case HANDER_SD_WARNING:
            	   // 创建退出对话框
                       AlertDialog alertDialog = new AlertDialog.Builder(mContext).
                       setTitle(APP_NAME).
                       setMessage("SD card is removed resulting in some features not working. OK to continue the game?").
                       setIcon(R.drawable.icon).
                       setPositiveButton("确定", null).
                       create();							// 创建AlertDialog对象
                   // 显示对话框
                   alertDialog.show();

                   break;
               case HANDER_SIGN_HASH:
            	   // 创建退出对话框
                       AlertDialog alertDialog2 = new AlertDialog.Builder(mContext).
                       setTitle(APP_NAME).
                       setMessage("Non latest version of this game, please download the new version of the game, thank you!").
                       setIcon(R.drawable.icon).
                       setPositiveButton("Certain", 
                       new DialogInterface.OnClickListener() {
                    	   @Override
   						public void onClick(DialogInterface dialog, int which) {
                    		   // The only button on this dialog ends the process.
                    		   android.os.Process.killProcess(android.os.Process.myPid());
   						}
   					}).
                       create();							// 创建AlertDialog对象
                   // 显示对话框
                   alertDialog2.show();

                   break;

               case HANDER_MOSHI_PAY:
            	   // msg.obj must be a map holding a "paycode" entry, as built in callPay; arg1 is
            	   // passed on as payIndex.
            	   doPay( (Map<String,String>)msg.obj, msg.arg1);
            	   break;
               case HANDER_SKY_PAY:
            	   // Wraps the single code in a one-entry map under "paycode", so both pay paths
            	   // share doPay.
            	   doPay(Collections.singletonMap("paycode", (String) msg.obj), msg.arg1);
            	   break;
               case HANDER_ADSKD_PAY_SUCCESS:
            	   // Set on the handler thread; a poll through getPayResult sees it only after
            	   // this message has been handled.
            	   payResult=PAY_RESULT_SUCCESS;
            	   Toast.makeText(SuperShip.this, "付费成功", Toast.LENGTH_LONG).show();
            	   break;
               case HANDER_ADSKD_PAY_FAIL:
            	   payResult=PAY_RESULT_FAILURE;
            	   Toast.makeText(SuperShip.this, "付费失败", Toast.LENGTH_LONG).show();
            	   break;
               }
               
            }                   
        };		

		// These calls run after jniHandler exists, because the SDK init callbacks post to it.
		myImisLog();
		initADSDK();
		initAdView();
    }
	
    public static String getResourcePath() throws Exception {
    	// Builds the resource folder under the external root, ending in a separator, for example
    	// root + "/res/"; errors from the root lookup reach the caller.
    	return CommonUtil.getExternalRootFolder(mContext) + File.separator +"res" + File.separator;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		AdSdk.getInstance().onTouchEvent(event);
		// Every touch is forwarded to the ad SDK and then reported as consumed.
		return true;
	}
 
	@Override
	protected void onStart() {	
		AdSdk.getInstance().activityStart(this);		
		AdSdk.getInstance().setTimeChestAnimation(true);
		super.onStart();
		
	}
 
	@Override
	protected void onStop() {
		
		AdSdk.getInstance().activityStop(this);
		
		super.onStop();		
	}
	
    @Override  
    protected void onPause() {  
        // Releases the lock taken in onResume; the two calls must stay paired.
        wakeLock.release();  
        LotuseedGA.onPause(this);
        super.onPause();  
    }  
    @Override  
    protected void onResume() {  
        super.onResume();  
        wakeLock.acquire();  
        LotuseedGA.onResume(this);
    }  
    @Override  
    protected void onDestroy() {  
        super.onDestroy(); 
	}

	/*
     *  Play Video
     */
    public static void playVideo(String file) {  	
    	// Posting rather than acting directly lets any thread call this; the handler opens the
    	// video screen.
    	Message msg = new Message();
    	msg.what = HANDER_VIDEO_PLAY;	
    	msg.obj = file;
    	jniHandler.sendMessage(msg);
    }
    
    public static void warningNoSdcard() {
    	Message msg = new Message();
    	msg.what = HANDER_SD_WARNING;
    	jniHandler.sendMessage(msg);
    	
    }
 
    /**
     * Reports 1 when external storage is mounted and 0 in any other state, as an int rather than a
     * boolean.
     */
    public static int isSDcardExist (){
		// 判断SD卡是否存在
		boolean ret = Environment.getExternalStorageState().equals(
		Environment.MEDIA_MOUNTED);
		if (ret) return 1;
		return 0;
    }
    
    //手机端请求支付
    public void doPay(Map<String,String> msgMap,int payIndex){
    	Intent payIntent = new Intent();
    	payIntent.putExtra("app_name", "Thunder Fighter");
    	payIntent.putExtra("product_id", msgMap.get("paycode"));
    	try {		    		    	
    		SDKCore.pay(mContext, payIntent, new SDKCallbackListener() {			
    			public void onSuccessful(int code, Response response) {
    				Message msg=new Message();
    		    	msg.what=HANDER_ADSKD_PAY_SUCCESS;
    		    	// The callbacks do not set payResult themselves; they post to the handler,
    		    	// which sets the status and shows a toast.
    		    	jniHandler.sendMessage(msg);
    			}			
    			public void onErrorResponse(SDKError error) {
    				Message msg=new Message();
    		    	msg.what=HANDER_ADSKD_PAY_FAIL;
    		    	msg.obj=error.getMessage();
    		    	// The error code and message ride along in arg1 and obj; the failure case only
    		    	// sets the status and shows a toast.
    		    	msg.arg1=error.getCode();
    		    	jniHandler.sendMessage(msg);
    			}
    		});			
    	} catch (Exception e) {
    		// If pay() throws, no message is posted, so payResult stays at wait.
    		e.printStackTrace();
    	}
    }   
    //cocos端请求移动支付  
    public static void callSkypay(String pacode,int  payPointNum,int acount)
    {
    	// Reset before posting, so a poll made right after this call sees wait until a callback
    	// arrives.
    	payResult=PAY_RESULT_WAIT;
    	Message msg=new Message();
    	msg.what=HANDER_SKY_PAY;
    	// The amount is carried in arg1 and reaches doPay as payIndex.
    	msg.arg1=acount;
    	msg.obj=pacode;
    	jniHandler.sendMessage(msg);
    }
    public static void callPay(String gName,String gDes,int gId,int acount)
    {          	
    	payResult=PAY_RESULT_WAIT;
    	HashMap<String,String> tempMap=new HashMap<String, String>();
    	tempMap.put("goodsName", gName);
    	tempMap.put("paycode", gDes);    	
    	// The id becomes a string by concatenation, for example 7 becomes "7".
    	tempMap.put("goodsId", ""+gId);
    	Message msg=new Message();
    	msg.what=HANDER_MOSHI_PAY;
    	msg.arg1=acount;
    	msg.obj=tempMap;    	
    	jniHandler.sendMessage(msg);
    }
    
    public static int getPayResult()
    {
    	// Returns 1 for success, 2 for failure or -1 while a request is pending or none has
    	// finished.
    	return payResult;
    }
    
    public static String getSignHash(){
    	 String sig = "";
         try {
             PackageManager pm = mContext.getPackageManager();
             PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(),
                     PackageManager.GET_SIGNATURES);
             // Only the first signature is used; its bytes are hashed with MD5 and the digest is
             // hex-encoded.
             byte[] si = pi.signatures[0].toByteArray();
             byte[] md5 = MD5Util.getBuffMD5(si);		
             sig = MD5Util.bufferToHex(md5);	
         } catch (NoSuchAlgorithmException | PackageManager.NameNotFoundException e) {
             // A missing algorithm or package yields an empty string instead of an exception.
             sig = "";
         }
        return sig;
    }
    public static void callExitGameDialogue()
    {
	   	Message msg=new Message();
	   	// Posts the version-check code, whose dialog offers only a button that kills the process.
	   	msg.what=HANDER_SIGN_HASH;	
	   	jniHandler.sendMessage(msg);
    }
    /**
     * 返回当前程序版本号
     * 
     * versionCode
     */
    public static int getVersion(Context context) {
		// Stays -1 if the package lookup fails.
		int versionCode = -1;
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = context.getPackageManager();
			// 0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

    private void myImisLog(){
  	
		TelephonyManager mTelephonyMgr = (TelephonyManager)
		getSystemService(Context.TELEPHONY_SERVICE);
		String  imsi = mTelephonyMgr.getSubscriberId();
		String  imei = mTelephonyMgr.getDeviceId();
		// Only whether each identifier is present is logged; the value itself is masked.
		Log.i(TAG, "IMSI="+(imsi==null?null:"***"));
		Log.i(TAG, "IMEI="+(imei==null?null:"***"));
	}
    
	private void initAdView(){
	}
	
	
	private void initADSDK()
	{
		Intent i = new Intent();

		i.putExtra("app_id", "YOUR_APP_ID");
		i
				.putExtra(
						"private_key",
						"YOUR_PRIVATE_KEY");
		
		i
				.putExtra(
						"public_key",
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmGD8McdM7jiXUWeUYxKA1P6+YIQDRtWb07nPrBNt6ziBbpfowa4gbA7n4q8XZ7qBamqp1S7xNoE1JFrHSKsTMGvpAg9uQHuvNG3zcCidpnk21itr5d8mH2RFnzQvU3fkvaut4+JFZ+wqQn6n4WMkHfjYFXIkQaLFllQU+TfY9BwIDAQAB");

		// Initialisation callbacks arrive asynchronously and report back by posting to jniHandler.
		SDKCore.initSDK(this, i, new SDKCallbackListener() {

			// 初始化失败回调接口
			@Override
			public void onErrorResponse(SDKError error) {
				Message msg=new Message();
		    	msg.what=error.getCode();
		    	msg.obj=error.getMessage();
		    	jniHandler.sendMessage(msg);
				
			}

			// 初始化成功回调接口
			@Override
			public void onSuccessful(int code, Response response) {				
				// A type-100 response posts the init-success code after a 3000 ms delay; a
				// type-101 response only rewrites the response message to "00".
				if(response.getType() == 100){

					Message msg=new Message();
			    	msg.what=HANDER_ADSKD_INIT_SUCCESS;
			    	jniHandler.sendMessageDelayed(msg,3000);
				}else if(response.getType() == 101){
					response.setMessage("00");
				}				
			}

		});

	}
}
