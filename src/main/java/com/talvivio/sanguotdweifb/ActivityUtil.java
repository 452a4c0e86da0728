/*
 * Network, file and device helpers for the activity config, all static with no shared state.
 * getSaveXmlName drives the download: getHttpGet fetches a JSON descriptor, then saveFile streams
 * the file it names through getInputStream into a temp file, which is renamed to a versioned xml
 * whose path is returned. getXmlData then parses such a file with dom4j into an ActivityDetail.
 * The HTTP helpers catch their own errors and report them through their return values: false, null
 * or the text "error".
 */
package com.talvivio.sanguotdweifb;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.json.JSONObject;

public class ActivityUtil
{
	/**
	 * Returns true only on a 200 status; any other status or an I/O or protocol exception gives
	 * false, and the finally block shuts the client down on each path, the true return included.
	 */
	public static boolean isNetworkAvailable( String httpUrl )
	{
		HttpGet request = new HttpGet( httpUrl );
		HttpClient httpClient = new DefaultHttpClient();
		try
		{
			HttpResponse response = httpClient.execute( request );
			if ( response.getStatusLine().getStatusCode() == HttpStatus.SC_OK )
			{
				return true;
			}
		}
		catch ( ClientProtocolException e )
		{
			e.printStackTrace();
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}
		finally
		{
			httpClient.getConnectionManager().shutdown();
		}
		return false;
	}

	/**
	 * Builds a client with a 20 s connect timeout, a 10 s read timeout, an 8192-byte socket buffer
	 * and redirects followed. On 200 it returns the live content stream and leaves the client
	 * open, since the caller still has to read it; on any other status or an exception it shuts
	 * the client down and returns null.
	 */
	public static InputStream getInputStream(String url)
	{ 
		HttpParams httpParameters = new BasicHttpParams();  
		
		HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
		
		HttpConnectionParams.setSoTimeout(httpParameters, 10000);
		
		HttpConnectionParams.setSocketBufferSize(httpParameters, 8192);
		
		HttpClientParams.setRedirecting(httpParameters, true);
		
		HttpProtocolParams.setUserAgent(httpParameters,"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; MASM; .NET4.0C; .NET4.0E)");
		
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		
		HttpGet get = new HttpGet(url); 
		
		get.addHeader("accept","application/octet-stream");
		
		try 
		{ 
			HttpResponse resp = httpClient.execute(get); 
			if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) 
			{ 
				return resp.getEntity().getContent(); 
			} 
		} 
		catch (ClientProtocolException e)
		{ 
			e.printStackTrace(); 
		} 
		catch (IllegalStateException e)
		{ 
			e.printStackTrace(); 
		} 
		catch (IOException e) 
		{ 
			e.printStackTrace(); 
		} 
		httpClient.getConnectionManager().shutdown();
		return null; 
	} 
	
	/**
	 * Returns the body text on a 200 status and the literal "error" otherwise, so callers must
	 * check for that text; getSaveXmlName instead lets JSONObject fail on it.
	 */
	public static String getHttpGet(String httpUrl)
	{
		HttpGet request = new HttpGet(httpUrl);
		HttpClient httpClient = new DefaultHttpClient();
		try
		{
			HttpResponse response = httpClient.execute(request);
			if ( response.getStatusLine().getStatusCode() == HttpStatus.SC_OK )
			{
				return EntityUtils.toString(response.getEntity());
			}
		}
		catch ( ClientProtocolException e )
		{
			e.printStackTrace();
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}
		finally
		{
			httpClient.getConnectionManager().shutdown();
		}
		return "error";
	}

	/**
	 * Copies the stream in 4096-byte chunks and returns true only when getInputStream gave a
	 * stream and the copy reached its end. A null stream creates no file, and any exception is
	 * logged and yields false. Both streams are closed in finally, with close errors ignored.
	 */
	public static boolean saveFile( String url, File file )
	{
		InputStream inputStream = null;
		BufferedOutputStream fileOutput = null;
		boolean result = false;//保存文件 是否成功
		try
		{
			inputStream = getInputStream(url);
			if ( inputStream != null )
			{
				fileOutput = new BufferedOutputStream(new FileOutputStream(file));//指定生成文件的路径

				byte[] buffer = new byte[4096];
				int len = 0;
				while ( (len = inputStream.read(buffer) ) != -1 )
				{
					fileOutput.write(buffer,0,len);//开始生成文件
				}
				result = true;//保存文件 成功
			}
		}
		catch ( Exception e )
		{
			Log.i("Eggivy", "Failed to save image: ", e);
		}
		finally
		{
			if ( inputStream != null )
			{
				try
				{
					inputStream.close();
				}
				catch ( Exception e )
				{
				}
			}
			if ( fileOutput != null )
			{
				try
				{
					fileOutput.close();
				}
				catch ( Exception e )
				{
				}
			}
		}
		return result;
	}

	/**
	 * Returns null unless external storage is in the mounted state.
	 */
	public static String getSDPath()
	{
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
		if ( sdCardExist )
		{
			sdDir = Environment.getExternalStorageDirectory();//获取根目录
		}
		return sdDir == null ? null : sdDir.toString();
	}

	/**
	 * Reads startTime, endTime and detail from the root, with the dates as hyphen-separated
	 * year-month-day. Each "activitys" element replaces the lists array, so only the last one is
	 * kept, and with none, lists stays null.
	 */
	@SuppressWarnings({ "unchecked" })
	public static ActivityDetail getXmlData( File file ) throws DocumentException
	{
		ActivityDetail activityDetail = new ActivityDetail();
		SAXReader reader = new SAXReader();

		Document doc = reader.read(file);

		Element rootElm = doc.getRootElement();
		activityDetail.setStartTime(rootElm.elementText("startTime"));
		activityDetail.setEndTime(rootElm.elementText("endTime"));

		activityDetail.setDetail(rootElm.elementText("detail"));
		Iterator<Element> activityIter = rootElm.elementIterator("activitys");
		while ( activityIter.hasNext() )
		{
			Element activity = activityIter.next();

			List<Element> children = activity.elements();
			// At least two slots, so indexes 0 and 1 always exist; a type that never appears
			// leaves its slot at 0.
			int lists[] = new int[Math.max(children.size(), 2)];
			for ( Element element : children )
			{
				System.out.println("cclog" + element.elementText("type") + "|" + element.elementText("number"));
				if ( "lingpai".equals(element.elementText("type")) )
				{
					// The number gets a type digit in front: lingpai with number 5 becomes "15",
					// that is 15, and gold with 300 becomes 2300. A non-numeric number throws
					// NumberFormatException out of this method.
					lists[0] = Integer.valueOf("1" + element.elementText("number"));
				}
				if ( "gold".equals(element.elementText("type")) )
				{
					System.out.println("cclog" + "=>" + "2" + element.elementText("number"));
					lists[1] = Integer.valueOf("2" + element.elementText("number"));
				}
			}

			activityDetail.setLists(lists);
		}
		return activityDetail;
	}

	/**
	 * Fetches a JSON descriptor with "url" and "newconfig", downloads url into name.plist.temp and
	 * renames it to name_newconfig.xml. configversion is the version held now: with name "act",
	 * configversion "2" and newconfig "3", success returns act_3.xml and deletes act_2.xml, while
	 * failure deletes act_3.xml and returns act_2.xml, which need not exist. An empty url skips
	 * the download and returns the act_3.xml path as is. Any exception, including parsing "error"
	 * from getHttpGet, returns null.
	 */
	public static File getSaveXmlName( String url, String configversion, File files, String name )
	{
		String result = getHttpGet(url);

		File file = null;
		String fileUrl, version;
		try
		{
			JSONObject objectJson = new JSONObject(result);
			fileUrl = objectJson.getString("url").trim();
			version = objectJson.getString("newconfig").trim();
			File tempFiles = new File(files, name + ".plist" + ".temp");
			file = new File(files, name + "_" + version + ".xml");
			File oldFile = new File(files, name + "_" + configversion + ".xml");
			System.out.println("cclog" + " curl=>" + fileUrl);
			if ( !fileUrl.equals("") )
			{
				boolean issave = saveFile(fileUrl, tempFiles);
				// The rename runs whether or not the save succeeded, which is why the failure
				// branch below deletes the renamed file.
				tempFiles.renameTo(file);
				System.out.println("cclog" + " isSaveSuccess=>" + issave);
				System.out.println("cclog" + " configversion=>" + configversion + " version=>" + version);
				if ( issave )
				{
					// When the versions match, oldFile and file are the same path, so deleting
					// here would remove the fresh download.
					if ( oldFile.exists() && !configversion.equals(version) )
					{
						oldFile.delete();
					}
				}
				else
				{
					if ( file.exists() )
					{
						file.delete();
					}
					file = oldFile;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			file = null;
		}
		return file;
	}

	/**
	 * Reads a string from the application's manifest meta-data; any exception, including a missing
	 * meta-data bundle, returns "". An absent key gives null from Bundle.getString.
	 */
	public static String getAppID(Context context,String keyString)
	{
	 String APPID= "";
	 try 
	 {
	 PackageManager pm=context.getPackageManager();
	 ApplicationInfo ai;
	 ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	 Bundle bundle=ai.metaData;
	 APPID = bundle.getString(keyString);
	 } 
	 catch (Exception e) {
	 }
	return APPID;
	}

	//获取软件版本名
	public static String getVersionName(Activity act)
	{
		// 获取packagemanager的实例
		PackageManager packageManager = act.getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = null;
		// Flags of 0 suffice here, since versionName is filled without extra flags.
		try
		{
			packInfo = packageManager.getPackageInfo(act.getPackageName(),0);
		}
		catch ( PackageManager.NameNotFoundException e )
		{
			e.printStackTrace();
		}
		return packInfo.versionName;
	}
	/**
	 * Never returns null: a missing Wi-Fi service, missing connection info or missing address
	 * gives "".
	 */
	public static String getMacAddress(Activity act)
	{
		WifiManager wifiMgr = (WifiManager) act.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
		String macAddress = null;
		if ( null != info )
		{
			macAddress = info.getMacAddress();
		}
		if ( null == macAddress )
		{
			macAddress = "";
		}
		return macAddress;
	}
}
