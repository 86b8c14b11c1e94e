/*
 * Copies the files named in the bundled res/reslist asset into a res folder under external storage
 * on a background thread, and reports progress to a listener. startCopyAssets compares the last
 * recorded asset version with the current app version code to decide how much to copy.
 * AssetsCopyThread does the work and posts step, success and fail messages to a handler owned by
 * the AssetsCopyUtil instance, so listener callbacks run on that handler's thread. When the copy
 * succeeds, the current version code is stored, so later starts only fill in missing files.
 */
package com.norroro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class AssetsCopyUtil {
	
	private  AssetsCopyListener m_AssetsCopyListener;
	
	private Context m_Context;
	
	/**
	 * Sum of the listed sizes of the files chosen for copying. The worker thread adds them all
	 * before any step message is sent, so onCopyStep always divides by the full total.
	 */
	private long totalCopySize=0;
	
	/**
	 * Bytes reported so far by step messages; onCopyStep turns this and totalCopySize into a
	 * percentage.
	 */
	private long hasCopySize=0;
	
	/**
	 * Handler() binds to the Looper of the thread that constructs this object, so that thread must
	 * have a looper, such as the main thread; the worker thread never calls the listener directly.
	 */
	private Handler m_CopyHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			case AssetsCopyConstants.HANDLER_ASSET_COPY_FAIL:
				onCopyFail();
				break;
			case AssetsCopyConstants.HANDLER_ASSET_COPY_SUCCESS:
				onCopySuccess();
				break;
			case AssetsCopyConstants.HANDLER_ASSET_COPY_STEP:
				onCopyStep(msg.arg1);
				break;
			}
		};
	};

	
	public void startCopyAssets(Context c,AssetsCopyListener listener)
	{
		m_Context=c;
		
		m_AssetsCopyListener=listener;
		
		boolean onlyCheck=false;
		
		SharedPreferences sp=m_Context.getSharedPreferences(AssetsCopyConstants.ASSET_SHAREDPREFERENCES, Context.MODE_PRIVATE);
		
		int lastAssetsVersion=sp.getInt(AssetsCopyConstants.ASSET_VERSION_KEY,0);
		
		// The stored value defaults to 0, so the first run with version code 5 tests 0>=5, which
		// is false, and entries flagged for forced replacement are recopied; once 5 is stored,
		// only missing files are copied.
		if(lastAssetsVersion>=JRTerminalInfo.getInstance().getAppVersionCode(m_Context))//资源与当前程序一致,进行非强制复制
		{
			onlyCheck=true;
		}		
		
		AssetsCopyThread copyThread=new AssetsCopyThread(c,m_CopyHandler,onlyCheck);
		
		copyThread.setPriority(Thread.NORM_PRIORITY);
		
		copyThread.start();
	}

    private void onCopyFail()
    {
    	m_AssetsCopyListener.onCopyResEvent(AssetsEvents.EVENT_COPYASSET_FAIL,0);
    }
    
    private void onCopySuccess()
    {
    	m_AssetsCopyListener.onCopyResEvent(AssetsEvents.EVENT_COPYASSET_SUCCESS,100);
    	// The version is written only after success, so a failed run repeats the forced copy on
    	// the next start.
    	m_Context.getSharedPreferences(AssetsCopyConstants.ASSET_SHAREDPREFERENCES, Context.MODE_PRIVATE).edit().putInt(AssetsCopyConstants.ASSET_VERSION_KEY, JRTerminalInfo.getInstance().getAppVersionCode(m_Context)).commit();
    }
    
    private void onCopyStep(int copysize)
    {
    	hasCopySize+=copysize;
    	
    	// Multiplies before dividing, in long arithmetic: 50000 bytes copied of a 200000 total
    	// gives 50000*100/200000 = 25.
    	int progress=(int)(hasCopySize*100/totalCopySize);
    	m_AssetsCopyListener.onCopyResEvent(AssetsEvents.EVENT_COPYASSET_PROGRESS,progress);
    	
    }
    
	class AssetsCopyThread extends Thread
    {
    
    	private Context m_Context;
    	
    	private boolean m_onlyCheck;
    	
    	private Handler m_Handler;
    	
    	public AssetsCopyThread(Context c,Handler handler,boolean onlyCheck)
    	{    		
    		m_Handler=handler;
    		
    		m_Context=c;
    		
    		m_onlyCheck=onlyCheck;
    	}
    	
    	@Override
    	public void run() {
    	
    		try
    		{
    			String resourceFolder=CommonUtil.getExternalRootFolder(m_Context)+File.separator+AssetsCopyConstants.ASSET_FOLDER;
    			
    			File resourceFolderFile=new File(resourceFolder);
    			
    			// Creates the folder and its parents; any failure further on is caught below and
    			// sent as a fail message.
    			if(!resourceFolderFile.exists()||!resourceFolderFile.isDirectory())
    			{
    				resourceFolderFile.mkdirs();
    			}
    			
    			// A missing or malformed list file throws here, which ends in the fail message.
    			ArrayList<AssetFileInfo> fileList=getAssetFileList(m_Context,AssetsCopyConstants.ASSET_INFO_FILENAME,resourceFolder);
    			    			
    			if(fileList.size()>0)
    			{
    				ArrayList<AssetFileInfo> realCopyList=new ArrayList<AssetFileInfo>();
    				
    				for(AssetFileInfo fileinfo:fileList)
    				{
    					// With onlyCheck, or for an entry without the force flag, the file is
    					// copied only when the target is missing; otherwise it is always copied
    					// and overwritten.
    					if(m_onlyCheck||!fileinfo.forceReplace)//非强制复制
    					{
    						File target=new File(fileinfo.targetFile);
    						if(!target.exists())
    						{
    							realCopyList.add(fileinfo);
    							totalCopySize+=fileinfo.fileSize;
    						}
    					}
    					else
    					{
    						realCopyList.add(fileinfo);
    						totalCopySize+=fileinfo.fileSize;
    					}
    				}

					// Files are copied in list order. An IOException stops the loop, so the
					// remaining files are skipped and files already copied stay on disk.
					for(AssetFileInfo fileinfo:realCopyList)
					{
						copyAssetData(m_Context,fileinfo.fileName,fileinfo.targetFile,m_Handler);	
					}
    			}
    			
    			// Sent from the same thread after every step message, so the handler delivers 100
    			// after the last progress event.
    			m_Handler.sendEmptyMessage(AssetsCopyConstants.HANDLER_ASSET_COPY_SUCCESS);
    		}
    		catch(Exception e)
    		{
    			Log.e("leitage", e.getLocalizedMessage());
    			m_Handler.sendEmptyMessage(AssetsCopyConstants.HANDLER_ASSET_COPY_FAIL);
    		}
    	}
    		
    	/***
    	 * 获取需要复制的资源列表数据
    	 * @param context
    	 * @param assetsFileName
    	 * @param targetFolder
    	 * @return
    	 * @throws Exception
    	 */
    	private ArrayList<AssetFileInfo> getAssetFileList(Context context,String assetsFileName,String targetFolder) throws Exception 
    	{
    		// Each line reads 'assetName,size,relativeTarget,flag', and a flag starting with 0
    		// means not forced. For example, 'a.png,1024,img/a.png,1' gives fileSize 1024,
    		// targetFile <folder>/img/a.png and forceReplace true. A line with fewer than four
    		// fields, or a size that is not a number, throws.
    		ArrayList<AssetFileInfo> list=new ArrayList<AssetFileInfo>();
    		
    		InputStream inputStream=context.getAssets().open(AssetsCopyConstants.ASSET_FOLDER+File.separator+assetsFileName);
    		   		
    		// The buffer is sized from available(), and readFully keeps reading until it is full
    		// or the stream ends.
    		int size=inputStream.available();

    		byte[] buffer=new byte[size];

    		CommonUtil.readFully(inputStream,buffer);
    		
    		inputStream.close();  

    		// split drops trailing empty strings, so a final newline adds no entry.
    		String[] files=new String(buffer,"UTF-8").split("\n");

    		for(String s:files)
    		{
    			String[] fields=s.split(",");
    			
    			AssetFileInfo afi=new AssetFileInfo();

    			afi.fileName=fields[0];
    			afi.fileSize=Long.parseLong(fields[1]);
    			afi.targetFile=targetFolder+File.separator+fields[2];
    			
    			if(fields[3].startsWith("0"))
    			{
    				afi.forceReplace=false;
    			}
    			else
    			{
    				afi.forceReplace=true;
    			}
    			
    			list.add(afi);
    		}
    		
    		return list;
    	}
    		
        /***
        * 检测资源文件是否存在
        * @param assetFileList
        * @param resourceFolder
        * @return
        */
    	private ArrayList<AssetFileInfo> checkAssetFileList(ArrayList<AssetFileInfo> assetFileList,String resourceFolder) throws IOException 
    	{
    		// Removes each entry whose fileName already exists directly under resourceFolder,
    		// changing the list passed in and returning that same list.
    		for(Iterator<AssetFileInfo> it=assetFileList.iterator();it.hasNext();)
    		{
    			AssetFileInfo fileInfo=it.next();
    			File f=new File(resourceFolder+File.separator+fileInfo.fileName);
    			if(f.exists())
    			{
    				it.remove();
    			}
    		}
    		
    		return assetFileList;
    	}
	    	   
    	/***
    	 * 同步复制资源数据
    	 * @param context
    	 * @param assetsFileName
    	 * @param target
    	 * @throws IOException
    	 */
    	private void copyAssetData(Context context,String assetsFileName,String target,Handler handler) throws IOException 
    	{
    		// Opened before the try, so if creating the output fails, the finally block still
    		// closes it.
    		InputStream inputStream=context.getAssets().open(AssetsCopyConstants.ASSET_FOLDER+File.separator+assetsFileName);

    		FileOutputStream output=null;

    		byte[] buf=new byte[AssetsCopyConstants.ASSET_COPY_BUFF_SIZE];

    		int count;

    		try
    		{
    			// This constructor creates the target or truncates an existing one.
    			output=new FileOutputStream(target);

    			// Each chunk, up to 32768 bytes, posts one step message carrying its own byte
    			// count; the loop ends when read returns -1.
    			while ((count=inputStream.read(buf))>0) 
    			{
    				output.write(buf, 0, count);
    				Message msg=new Message();
    				msg.what=AssetsCopyConstants.HANDLER_ASSET_COPY_STEP;
    				msg.arg1=count;
    				handler.sendMessage(msg);
    			}

    			output.flush();  
    		}
    		finally
    		{
    			if(output!=null)
    				output.close();  
    		
    			inputStream.close();  
    		}
    	}
    	
    	/**
    	 * One list entry; targetFile already holds the full path under the res folder.
    	 */
    	class  AssetFileInfo
    	{
    		public  String fileName;
    		
    		public  long   fileSize;

    		public  String targetFile;

    		boolean forceReplace;
    	}
    }

}
