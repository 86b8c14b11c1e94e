/*
 * A lazily created singleton that picks one IPhoneController in init and forwards IMSI and mobile
 * data requests to it; it checks connectivity itself through ConnectivityManager. init must run
 * before getImsi, enableNetwork or disableNetwork, because those methods use the chosen
 * controller. enableNetwork starts an AsyncTask once the controller accepts the request; the task
 * polls the mobile connection and reports the outcome to an OnGprsListener on the UI thread.
 */
package com.norroro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

public class JRPhoneController {

	private static JRPhoneController instance;
	
	private IPhoneController m_PhoneController;
	
	private JRPhoneController()
	{        
        
	}
	
	public static JRPhoneController getInstance()
	{
		if(instance==null)
		{
			instance=new JRPhoneController();
		}
		
		return instance;
	}
	
	public void init(Context context)
	{
		//根据芯片类型，选择不用的处理函数
        final MtkController mtk = new MtkController();
		final QualcommController qualcomm=new QualcommController();
		final SpreadController spread=new SpreadController();
		
        // Checks run in this order and the first match wins; OtherSimUtil is used without a check
        // when none matches.
        if (mtk.checkType(context)) 
        {
            Log.i("leitage", "use mtk phone controller");
            m_PhoneController = mtk;   
        } 
        else if(qualcomm.checkType(context))
        {
            Log.i("leitage", "use qualcomm phone controller");
            m_PhoneController = qualcomm;
        } 
        else if(spread.checkType(context))
        {
        	 Log.i("leitage", "use qualcomm phone controller");
        	 m_PhoneController = spread;
        }
        else 
        {
            Log.i("leitage", "use common phone controller");
            m_PhoneController = new OtherSimUtil();        
        }    
	}
	
	public boolean isNetworkConnected(Context context)
	{
		// Wi-Fi is checked first, and either connection being up returns true.
		return isWifiConnected(context)||isGprsConnected(context);
	}
	
    /**
     * 获取默认卡的imsi号码
     */
    public String getImsi(Context context) {
        return m_PhoneController.getImsi(context);
    }
    
    /**
     * 打开网络连接
     * @param context
     */
    public void enableNetwork(Context context,OnGprsListener listener) 
    {
        //手机网络选择网络类型
    	if (m_PhoneController.enableGprs(context)) {
            Log.i("leitage", "enableNetwork success, start to check connection");

            WaitingGprsEnableTask checkTask = new WaitingGprsEnableTask(listener);
            checkTask.execute(context);
        } else {
            Log.i("leitage", "enableNetwork fail");
            if (listener != null) {
            	listener.onGprsState(false);
            }
        }
    }

    /**
     * 关闭网络连接
     * @param context
     */
    public void disableNetwork(Context context) {
        try {
            // Exceptions are caught and the result is not returned, so callers never learn whether
            // disabling worked.
            if (m_PhoneController.disableGprs(context)) {
                Log.i("leitage", "disableNetwork success");
            }
        } catch (Exception e) {
            Log.e("leitage", "disableNetwork fail:" + e.toString());
        }   
    }

    private boolean isWifiConnected(Context c){
        boolean result = false;
        try{
            ConnectivityManager cwjManager = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(cwjManager!=null){
                // getNetworkInfo returns null for a connection type the device lacks; the
                // resulting exception is caught and gives false.
                NetworkInfo.State wifi = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                if(wifi==NetworkInfo.State.CONNECTED){
                    result=true;
                }
            }

        }catch(Exception e){

        }

        return result;
    }

    private boolean isGprsConnected(Context c){
        boolean result = false;
        try{
            ConnectivityManager cwjManager = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(cwjManager!=null){
                NetworkInfo.State gprs = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                if(gprs==NetworkInfo.State.CONNECTED){
                    result=true;
                }
            }

        }catch(Exception e){

        }

        return result;
    }

    class WaitingGprsEnableTask extends AsyncTask<Context, Integer, Boolean> {
        private OnGprsListener m_Listener;
        public WaitingGprsEnableTask(OnGprsListener listener) {
            m_Listener = listener;
        }

        /**
         * The worst case is about 35 seconds: 5 s, then 30 checks each followed by 1 s. An
         * interruption also gives false.
         */
        protected Boolean doInBackground(Context... param) {
            // 1、在命令发出后，先等待5s再开始检测GPRS连接
            // 2、之后每秒检测一次，最多检测30次
            try {
                Thread.sleep(5000);
                for (int i=0;i<30;i++) {
                    boolean connected = isGprsConnected(param[0]);
                    if (connected) {
                        return true;
                    }

                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                Log.e("leitage", e.toString());
            }

            return false;
        }

        /**
         * Runs on the UI thread after doInBackground; with a null listener the result is dropped.
         */
        protected void onPostExecute(Boolean result) {
        	if (m_Listener != null) {
	            if (result) {
	                Log.i("leitage", "gprs enable success");
	                // callback
	                m_Listener.onGprsState(true);
	            } else {
	                Log.i("leitage", "gprs enable fail");
	                // callback
	                m_Listener.onGprsState(false);
	            }
            }
        }
    }
    
}
