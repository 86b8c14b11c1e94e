/*
 * Static helpers for storage paths, reading assets and files, and simple string checks.
 * getExternalRootFolder builds the root that AssetsCopyUtil copies into, and readFully fills a
 * buffer across partial reads for readFileFromAssets and the asset list loader. Several helpers
 * log exceptions and return a fallback value instead of throwing.
 */
package com.norroro.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class CommonUtil {

	/***
	 * 获取应用程序根目录
	 * @return
	 * @throws Exception 
	 */
	public static String getExternalRootFolder(Context mContext) throws Exception
	{
		// A path is given only while external storage is mounted; otherwise this throws, and asset
		// copying reports failure.
		boolean sdCardExist=Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
		
		if(sdCardExist)
		{
			// The path is the external storage root, then a fixed folder, then the package name,
			// for example <root>/<fixed>/com.example.app.
			return Environment.getExternalStorageDirectory()+File.separator+".sdk.com.icloudlands"+File.separator+mContext.getPackageName();
		}
		else
		{
			throw new Exception("sdcard not mount");
		}
	}

	/***
	 * 字节数组转换成十六进制字符串
	 * @param originByte
	 * @return
	 */
	public static String getByteArrayStr(byte[] originByte) {		
		StringBuilder hexStr = new StringBuilder();

		for (int i = 0; i < originByte.length; i++) 
		{
			// Masking with 0xFF maps a negative byte to 0..255, and single digits get a leading
			// zero, so {10,-1} gives '0a ff ' with a trailing space.
			String byteHex = Integer.toHexString(originByte[i] & 0xFF);			

			if (byteHex.length() == 1)
			{
				byteHex = '0' + byteHex;
			}

			hexStr.append(byteHex + " ");
		}

		return hexStr.toString();
	}
	
	/***
	 * 获取处理后的电话号码
	 * @param orginPhone
	 * @return
	 */
	public static String getRealPhoneNumber(String orginPhone)
	{
		if(orginPhone.startsWith("+86"))
		{
			// replace removes every occurrence, not only the leading one; '+8613800000000' becomes
			// '13800000000'.
			orginPhone=orginPhone.replace("+86", "");
		}
		
		return orginPhone;
	}
	
	/***
	 * 获取字符串的实际字节数(GB2312编码)
	 * @param utf8Str
	 * @return
	 */
	public static int utf8StringLen(String utf8Str)
	{
		try
		{
     	   // Counts bytes in GB2312, where Chinese characters take two bytes and ASCII takes one,
     	   // so 'ab中' gives 4; -1 is returned only if the charset is unsupported.
     	   byte[] gb2312Bytes=utf8Str.getBytes("GB2312");
     	   return gb2312Bytes.length;
		}
		catch(UnsupportedEncodingException e)
		{
			Log.e("lettage", e.getLocalizedMessage());
		}
		
		return -1;
	}
	
	/***
	 * 获取UUID
	 * @return
	 */
	public static String getUUID()
	{
		return UUID.randomUUID().toString();//uuid a8933c82-63c2-459a-8d73-a16ba7a5d51e
	}
	
	/***
	 * 检测目标字符串是否为空
	 * @param str
	 * @return
	 */
	public static boolean checkEmptyStr(String str)
	{
		// True for null, for empty and for whitespace-only strings.
		return ((str==null)||(str.trim().length()==0));
	}
	
	/***
	 * 检测目标文件是否存在
	 * @param filePath
	 * @return
	 */
    public static boolean checkFileExists(String filePath)
    {
        try
        {
            File f = new File(filePath);
            // A directory gives false because isFile is checked.
            if(f.isFile()&&f.exists())
            {
                return true;
            }
        }
        catch(Exception e)
        {
        	Log.e("lettage", e.getLocalizedMessage());
        }

        return false;
    }
	
	/***
	 * 读取asset目录下的文件
	 * @param c
	 * @param fileName
	 * @return
	 */
	public static byte[] readFileFromAssets(Context c,String fileName)
	{
		byte[] buffer=null;
		
        InputStream in=null; 
		
		try 
		{
			in=c.getResources().getAssets().open(fileName); 
			
			// Returns null if opening fails; if reading fails, returns the buffer as far as it was
			// filled.
			int lenght=in.available();  
			
			buffer=new byte[lenght];  
			
			readFully(in,buffer);
		} 
		catch (Exception e) 
		{
			Log.e("lettage", e.getLocalizedMessage());
		}
		finally
		{
			if(in!=null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		
		return buffer;
	}

	/**
	 * Reads until the buffer is full or the stream ends, since one read may return less.
	 */
	static void readFully(InputStream in,byte[] buffer) throws IOException
	{
		int offset=0;
		int count;
		// When the stream ends early, the unread tail of the buffer stays zero and no error is
		// raised.
		while(offset<buffer.length&&(count=in.read(buffer,offset,buffer.length-offset))>0)
		{
			offset+=count;
		}
	}
	
    /***
     * 从sdcard中读取文件
     * @param fileName
     * @return
     */
    public static String readFileFromSdcard(String fileName)
    {
        InputStream is=null;

        String res="";

        BufferedReader reader=null;

        try 
        {
            is=new FileInputStream(fileName);

            reader=new BufferedReader(new InputStreamReader(is));

            // Only the first line is returned: null for an empty file, and '' if the file cannot
            // be opened.
            res=reader.readLine();
        } 
        catch (Exception e)
        {        	
            Log.e("lettage", e.getLocalizedMessage());
        }
        finally
        {
    		if(reader!=null)
    		{
    			try
    			{
    				reader.close();
    			}
    			catch (IOException e)
    			{
    			}
    		}
    		
    		if(is!=null)
    		{
    			try
    			{
    				is.close();
    			}
    			catch (IOException e)
    			{
    			}
    		}	
        }

        return res;
    }		


}
