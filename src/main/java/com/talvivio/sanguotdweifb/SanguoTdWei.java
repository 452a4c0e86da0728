/*
 * Runs the Cocos2d-x game inside an Android activity and bridges its native code to pluggable
 * platform and payment classes. Static entry points called by the native side store their
 * arguments in static fields or a Message and post it to mainGameHandler; handleMessage then runs
 * on the UI thread and calls BaseInterFace or PayInterface, or shows a dialog. onCreate must run
 * first: it creates the handler, loads the plugin classes named in an asset JSON, builds the
 * views, and starts a thread that reads an activity config XML and hands its data to native
 * sendActivityMessage. Static fields mContext, m_instance and singletonSanguoTD hold the current
 * activity for the static helpers.
 */
package com.talvivio.sanguotdweifb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvivio.fateofwei.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.dom4j.DocumentException;
import org.json.JSONArray;
import org.json.JSONObject;

public class SanguoTdWei extends Cocos2dxActivity{
	
	/**
	 * Null until onCreate runs, so any static sender that posts through it before then throws
	 * NullPointerException.
	 */
	public static Handler mainGameHandler = null;
	public static Context mContext = null;
	/**
	 * AlertTitle and AlertMes are shared by the update and exit dialogs: they are set just before
	 * posting and read only when the message is handled, so a second call made before that
	 * overwrites the first call's text.
	 */
	public static String AlertTitle = null;
	public static String AlertMes = null;
	/**
	 * Shares the handler's switch with the codes 0 to 11 declared further down, so it must stay
	 * distinct from them.
	 */
	protected static final int EXIT_UI = 16;
	public static Activity m_instance = null;
	public static AlertDialog.Builder quarybuilder = null;
	private ProgressDialog mProgressDialog;
	public static SanguoTdWei singletonSanguoTD = null;
	/**
	 * These four fields carry the microblog arguments from IAJLaunchMicroblogView to the handler,
	 * because an empty message has no room for them.
	 */
	public static int blog_type ;
	public static boolean blog_pic;
	public static String blog_content;
	public static String blog_message;
	
	/**
	 * Both stay null if reflective loading in onCreate fails, and every later call through them
	 * then throws.
	 */
	public static PlatformInterface BaseInterFace = null;
	public static PaymentInterface PayInterface = null;

	private ImageView imgleft;
	private ImageView imgright;
	private Bitmap bm_l;
	private Bitmap bm_r;
	private Bitmap bm;
	private double scaleW = 1.0;
	private double scaleH = 1.0;
	/**
	 * Design size of the game picture; drawframe scales it to the screen height and fills the
	 * leftover width with border images.
	 */
	private double picW = 960;
	private double picH = 640;
	
	private Cocos2dxGLSurfaceView mGLView;
	
	public LoginInfo loginInfo;
	File files;
	/**
	 * Defaults to "0" when the cache folder is empty; otherwise onCreate replaces it with the
	 * version taken from a cached file name.
	 */
	String configversion = "0";
	static {
		System.loadLibrary("cocosdenshion");
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		String packageName = getApplication().getPackageName();  //获取包名
		super.setPackageName(packageName);
		
        singletonSanguoTD = this;

		// Created here on the UI thread, so every message posted from the game thread is handled
		// on the UI thread, where dialogs and views may be touched.
		SanguoTdWei.mainGameHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int functionID = msg.what;
				switch (functionID) {
				case PLATFORM_LOGIN:
					BaseInterFace.platformLogin();
					break;
				case PLATFORM_LOGOUT:
					BaseInterFace.platformLogout();
					break;
				case PLATFORM_SHOWUPDATE:
					showupdateinfo();
					break;
				case PLATFORM_LAUNCHMICROBLOG:
					BaseInterFace.platformLaunchMicroblogView(
							blog_type,
							blog_pic,
							blog_content , 
							blog_message);
					break;
				// arg1 holds the feature id put there by paymentBuyFeature.
				case PAYMENT_BUY:
					PayInterface.platformBuyItem(
							msg.arg1
							);
				  break;
				case PLATFORM_FRIENDUI:
					  int type = msg.arg1;
					  BaseInterFace.platformshowfriendview(
							  type
							  );
					  break;
				case PlATFORM_COMMITRANK:
					// msg.obj is the map built by IReportScore; score was stored there as a boxed
					// int, which is why the Integer cast holds.
					HashMap<String, Object> tempHash = (HashMap<String, Object>) msg.obj;
					int score = (Integer) tempHash.get("score");
					BaseInterFace.platformCommitScore(
							(String) tempHash.get("Uin"), 
							(String) tempHash.get("rankID"), 
							score,
							(String) tempHash.get("extraData"));
				
					break;
			
				case PLATFORM_RANKUI:
					BaseInterFace.platformShowRankUI();
					
					break;
				case PLATFORM_COMMITHORNOR:
					// Map built by IAJReportHonor; the "honorIDs" key must match the one used
					// there.
					HashMap<String, Object> tempHornorHash = (HashMap<String, Object>) msg.obj;
					String hornorIDs = (String) tempHornorHash.get("honorIDs");
					BaseInterFace.platformCommitHonor(hornorIDs, (String) tempHornorHash.get("extraData"));
					break;
				case PLATFORM_HONORUI:
					BaseInterFace.platformShowHonorUI();
					break;
				case PLATFORM_MAKENAME:
					makeName();
					break;
				case PAYMENT_SETTOKEN:
					String token = (String) msg.obj;
					PayInterface.platformSetToken(token);
					break;
				case EXIT_UI:
					showExitGame();
					break;
				}
			}
		};
		
		//动态加载用户登录接口
		try
		{
			// The asset names two fully qualified classes under "Platform" and "Payment"; each
			// needs a public no-argument constructor and is initialised as soon as it is created.
			// A failure on the platform class skips the payment class too, because both share this
			// try block. If the asset cannot be read, the helper returns null and the JSON
			// constructor throws, which the last catch handles.
			String jsonStr = FileInputStreamDemo("ClassConfig.json");
			JSONObject jsonObject = new JSONObject(jsonStr);
			String Platform = jsonObject.getString("Platform");
			String Payment = jsonObject.getString("Payment");
			
			Class<?> cs= Class.forName(Platform);
			BaseInterFace = (PlatformInterface) cs.newInstance();
			BaseInterFace.platformInit();
			
			Class<?> classpay= Class.forName(Payment);
			PayInterface = (PaymentInterface) classpay.newInstance();
			PayInterface.platformInit();
		}
		catch(IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		mContext = this;
		SanguoTdWei.m_instance = this;
		
		// drawframe at the end of onCreate sets this layout again and rebinds mGLView to the new
		// view.
		setContentView(R.layout.game_demo);

		mGLView = (Cocos2dxGLSurfaceView)findViewById(R.id.game_gl_surfaceview);
		mGLView.setTextField((Cocos2dxEditText)findViewById(R.id.textField));
		// Cache folder for the downloaded activity config, created on first run.
		files = new File(getFilesDir(), "sanguowei");
		if(!files.exists()){
			files.mkdir();
		}
		
		File[] lists = files.listFiles();
		// Only the first listed entry is used; for example "sanguowei_12.xml" yields configversion
		// "12".
		if(lists.length != 0){
			configversion = lists[0].getName().replace("sanguowei_", "").replace(".xml", "").trim();
		}
		
		// The network check and XML handling run on a separate thread so they do not block the UI
		// thread.
		Runnable run = new Runnable(){
			public void run(){
				File plist = null;
				// Online, the file comes from ActivityUtil.getSaveXmlName with the channel, app
				// version, MAC and current configversion. Offline, the cached file for the current
				// version is used, and plist is null if that file is absent.
				if(ActivityUtil.isNetworkAvailable("http://config.example/app/")){
					String url = "http://config.example/app/?gameconfig/getConfig/appid=YOUR_APP_ID&channel=" + ActivityUtil.getAppID(SanguoTdWei.this, "channelid").replace("ChannelID:", "") + "&version=" + ActivityUtil.getVersionName(SanguoTdWei.this) + "&mac=" + ActivityUtil.getMacAddress(SanguoTdWei.this) + "&file=nomal&configversion=" + configversion;
					System.out.println("cclog=>" + url);
					plist = ActivityUtil.getSaveXmlName(url, configversion, files, "sanguowei");
				}else{
					plist = new File(files, "sanguowei_" + configversion + ".xml");
					if(!plist.exists()){
						plist = null;
					}
				}
				if(plist != null){
					ActivityDetail activityDetail = null;
					// If parsing fails, activityDetail stays null and nothing is sent to native
					// code.
					try {
						activityDetail = ActivityUtil.getXmlData(plist);
					} catch (DocumentException e) {
						e.printStackTrace();
					}
					if(activityDetail != null){
						// Called from this background thread, not the UI thread; the start and end
						// times are converted to int before they are passed.
						sendActivityMessage(Integer.valueOf(activityDetail.getStartTime()),Integer.valueOf(activityDetail.getEndTime()),activityDetail.getDetail(),activityDetail.getLists());
					}
				}
			}
		};
		new Thread(run).start();
		drawframe();
	}

	/**
	 * Reads a manifest meta-data string for the given key. Any exception, including metaData being
	 * null, leaves the "" default; a key that is absent returns null.
	 */
	public String getAppID(Context ctx,String token){  
	       String id = "";  
	       try{  
	           PackageManager pm = ctx.getPackageManager();  
	           ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA); 
	           Bundle bundle = ai.metaData;  
	           id = bundle.getString(token); 
	          }catch (Exception e)
	          {
	          }  
	          return id;
	} 
	
	/**
	 * Implemented in the native game library and called by this class or by the plugins to report
	 * results back to the game.
	 */
	public native void nativeLoginFailed();
	public native void nativeDataDeal(LoginInfo loginInfo);
	public static native void nativeIsSound(int isSound);
	public native void nativeAuthServiceCancelled();
	public native void nativeAppleJuiceLogout();
	
	public native void nativeMakeName(String name);
	public native void nativePaymentSuccess(int PRODUCTIONNUMB);
	public native void nativePaymentFailed(int PRODUCTIONNUMB);
	public native void nativeUserInfo(String uin,int level, int subLevel);
	/* 查询余额成功 */
	public native void nativeQuaryBalanceSuc(String amount_bl,
            String amount_tc);
	/* 查询余额失败*/
	public native void nativeQuaryBalancefail();
	
	/* 提取成功 */
	public native void nativeDrawBalanceSuc(String strBillNo,
            String amount_bl, String amount_tc);
	/* 提现失败 */
	public native void nativeDrawBalanceFailed();
	/* 确认领取成功 */
	public native void nativeConfirmWithdrawSuccess();
	/* 确认领取失败 */
	public native void nativeConfirmWithdrawFailed();
	/* 第三方应用支付成功 */
	public native void nativePayGameSuc(String strTokenID,
            String strBillNo);

	
	public static native void nativeYunYingShang(int channel);
	
	public static native void nativeServiceName (int name,int pannel);

	@SuppressWarnings({"static-access", "deprecation" })
	public static String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) SanguoTdWei.sharedInstance().getSystemService(SanguoTdWei.sharedInstance().WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	
	/**
	 * Reads an asset file into one string. Lines are joined with their line breaks dropped, so
	 * "a\nb" becomes "ab". Any failure is logged and null is returned rather than an exception
	 * being thrown.
	 */
	public String FileInputStreamDemo(String fileName) throws IOException
	{
		try
		{
			InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			String Result = "";
			while ((line = bufReader.readLine()) != null)
			Result += line;
			bufReader.close();

			return Result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return null;
		
	}
	
	/**
	 * Letterboxes the 960x640 design to the screen height. On a 1280x720 screen, rate = 720/640 =
	 * 1.125, the content is 960*1.125 = 1080 wide, and bordwidth = (1280-1080)/2 = 100. Each
	 * border bitmap is then scaled to 100 px wide and 720 px tall.
	 */
	private void drawframe()	{
        DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
		setContentView(R.layout.game_demo);

		mGLView = (Cocos2dxGLSurfaceView)findViewById(R.id.game_gl_surfaceview);
		mGLView.setTextField((Cocos2dxEditText)findViewById(R.id.textField));
		
		imgleft = (ImageView)findViewById(R.id.imageView1);
		imgright = (ImageView)findViewById(R.id.imageView2);
		bm_l = BitmapFactory.decodeResource(getResources(), R.drawable.biankuang_l);
		bm_r = BitmapFactory.decodeResource(getResources(), R.drawable.biankuang_r);
		
		double bmpW = bm_l.getWidth();
		double bmpH = bm_l.getHeight();
		double rate = dm.heightPixels/picH;
		double bordwidth = (dm.widthPixels - picW*rate)/2;
		scaleW = bordwidth/bmpW;
		scaleH = dm.heightPixels/bmpH;
		// On a screen with exactly the design ratio, such as 960x640, bordwidth is 0, so no border
		// images are set.
		if ( Math.abs(bordwidth) >= 1 )
		{
			Matrix mt = new Matrix();    
			mt.postScale((float)scaleW, (float)scaleH);    
			Bitmap resizeBmp_l = Bitmap.createBitmap(bm_l, 0, 0, bm_l.getWidth(), bm_l.getHeight(), mt, true);    
			Bitmap resizeBmp_r = Bitmap.createBitmap(bm_r, 0, 0, bm_r.getWidth(), bm_r.getHeight(), mt, true);    
			imgleft.setImageBitmap(resizeBmp_l);
			imgright.setImageBitmap(resizeBmp_r);
		}
		System.out.println("cclog max=>" + Runtime.getRuntime().maxMemory());
		System.out.println("cclog total=>" + Runtime.getRuntime().totalMemory());
		System.out.println("cclog free=>" + Runtime.getRuntime().freeMemory());
		
	}
	
	/**
	 * Returns the activity stored at the start of onCreate, or null before that.
	 */
	public static SanguoTdWei sharedInstance()
	{
		return singletonSanguoTD;
	}
	
	//*************** 内存警告
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.d("cclog", "cclog --------------->");
	}
	
	/**
	 * Vibrates for 100 ms through mContext.
	 */
	public static void openvibrator()
	{
		Vibrator vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(100);
	}
	
	/**
	 * Must run on the UI thread, which is why UpdateAlert posts PLATFORM_SHOWUPDATE instead of
	 * calling this directly; the OK button only dismisses the dialog.
	 */
	public static void showupdateinfo()
	{
		quarybuilder = new AlertDialog.Builder(mContext);   
		quarybuilder.setMessage(AlertMes);
		quarybuilder.setTitle(AlertTitle);   
		quarybuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()   
		{   
		    public void onClick(DialogInterface dialog, int whichButton)   
		    {   
		    }   
		});   
		quarybuilder.create().show();  
	}
	
	/**
	 * The dialog cannot be cancelled, so OK is the only way out; it finishes the activity and then
	 * ends the whole process with System.exit.
	 */
	public static void showExitGame(){
		
		Dialog dialog = new AlertDialog.Builder(mContext)  
		.setTitle(AlertTitle)
		.setMessage(AlertMes)
		.setPositiveButton("ok",  
			new DialogInterface.OnClickListener() {  
				public void onClick(DialogInterface dialog,int which) {
					if(SanguoTdWei.m_instance != null){
						SanguoTdWei.m_instance.finish();
					}
					System.exit(0);
				}
			}).create();
		
		dialog.setCancelable(false);
		dialog.show();
	}
	
	
	//提示用户输入昵称
	public static void makeName(){
		
		// A valid name goes to nativeMakeName. An invalid or empty one shows a toast and reopens
		// this dialog, so the loop repeats until a valid name is given or the user cancels;
		// cancelling only dismisses the dialog and tells native code nothing.
		final EditText inputServer = new EditText(sharedInstance());
		AlertDialog.Builder builder = new AlertDialog.Builder(sharedInstance());
		builder.setTitle("请输入您的昵称").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer).setNegativeButton(
		"取消", null);
		
		builder.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which){
	
				String sourceName = inputServer.getText().toString();
				
				int checkResult = SanguoTdWei.checkName(sourceName);
				
				if(checkResult == 0){
					sharedInstance().nativeMakeName(sourceName);
				}else if(checkResult == 1)
				{
					Toast.makeText(sharedInstance().getApplicationContext(), "昵称中带有非法字符", Toast.LENGTH_SHORT).show();
					SanguoTdWei.makeName();
				}else if(checkResult == 2)
				{
					Toast.makeText(sharedInstance().getApplicationContext(), "昵称不允许为空", Toast.LENGTH_SHORT).show();
					SanguoTdWei.makeName();
				}
	
			}

		});
		builder.show();
	
	}
	
	/**
	 * Returns 2 for an empty name and 1 if the name contains any string from the "str" array in
	 * StringCheck.json, using plain substring matching, not patterns. Otherwise it returns 0. For
	 * example, with ["ab"], "xaby" gives 1. Any exception, such as a null name, a missing asset or
	 * bad JSON, is logged and gives 0, so the name is accepted.
	 */
	public static int checkName(String name){
		
		try
		{
			// empty nickname
			if(name.length() == 0)
			{
				return 2;
			}
			String jsonStr = sharedInstance().FileInputStreamDemo("StringCheck.json");
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONArray tempStrArray = jsonObject.getJSONArray("str");
			for (int i = 0; i < tempStrArray.length(); i++) 
			{
			       String pattern = tempStrArray.getString(i);
			       if(name.contains(pattern))
			       {
			    	   return 1;
			       }
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return 0;
	}
	
	
	//跳到官网
	public static void loadOfficialforum(String url_str){
		
		// Opens the URL with ACTION_VIEW from mContext, leaving the choice of app to the system.
		Uri uri = Uri.parse(url_str);
		Intent it = new Intent(Intent.ACTION_VIEW,uri);
		mContext.startActivity(it);
	}
	
	public static void Iopenvibrator()
	{
		openvibrator();
	}

	/**
	 * Message codes dispatched by mainGameHandler; each must be unique among these and EXIT_UI.
	 */
	public static final int 		PLATFORM_LOGIN				=	0;
	public static final int 		PLATFORM_LOGOUT = 1;
	public static final int 		PLATFORM_SHOWUPDATE = 2;
	public static final int 		PLATFORM_LAUNCHMICROBLOG = 3;
	//支付
	public static final int 		PAYMENT_BUY = 4;
	//显示排行榜
	public static final int 		PLATFORM_RANKUI = 5;
	//上传游戏排名
	public static final int 		PlATFORM_COMMITRANK = 6;
	
	public static final int 		PLATFORM_HONORUI = 7;
	
	public static final int 		PAYMENT_SETTOKEN = 8;
	
	public static final int 		PLATFORM_COMMITHORNOR = 9;
	
	public static final int 		PLATFORM_FRIENDUI = 10;
	
	//弹出昵称输入框
	public static final int 		PLATFORM_MAKENAME = 11;
	
	
	//调用显示更新
	public static void UpdateAlert(String title,String mes){
		
		AlertTitle = title;
		AlertMes = mes;
		// A delay of 0 still queues the message, so the dialog appears after this method returns,
		// on the UI thread.
		mainGameHandler.sendEmptyMessageDelayed(PLATFORM_SHOWUPDATE, 0);
		
	}
	
	//调用官网
	public static void Officialforum(String url_str)
	{
		loadOfficialforum(url_str);
	}
	
	///////////////////////////////////////用户中心  以及苹果果汁//////////////////////////////////////////////////////////
	
	//呼出苹果果汁登录界面
	public static void loadAppleJuice(){
		
		Log.d("PlatformLoadAJ","sendmessage");
		
		// Wrapped in a try block, so a call made before the handler exists is logged instead of
		// crashing the caller.
		try {
        	mainGameHandler.sendEmptyMessageDelayed(PLATFORM_LOGIN, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void ExitGameAlert(String title,String mes){
		
		AlertTitle = title;
		AlertMes = mes;
		mainGameHandler.sendEmptyMessageDelayed(EXIT_UI, 0);
	}
	
	//苹果果汁：注销
	public static void IAJLogout()
	{
		mainGameHandler.sendEmptyMessageDelayed(PLATFORM_LOGOUT, 0);
	}

	//呼出平台的排行榜界面
	public static void loadRankView(){
		
		mainGameHandler.sendEmptyMessageDelayed(PLATFORM_RANKUI, 0);
	}
	
	//上传游戏排名
	public static void IReportScore(String Uin,String rankID, int score, String extraData)
	{
		// The map keys must match those read in the PlATFORM_COMMITRANK case.
		HashMap<String, Object> tempHash = new HashMap<String, Object>();
		tempHash.put("score", score);
		tempHash.put("Uin", Uin);
		tempHash.put("rankID", rankID);
		tempHash.put("extraData", extraData);
		
		Message tempMsg = new Message();
		tempMsg.what = PlATFORM_COMMITRANK;
		tempMsg.obj = tempHash;
		mainGameHandler.sendMessageDelayed(tempMsg, 0);
	}
	
	//呼出平台的成就界面
	public static void loadhonorView(){
		
		mainGameHandler.sendEmptyMessageDelayed(PLATFORM_HONORUI, 0);
	}
	
	public static void IAJReportHonor(String honorIDs, String extraData)
	{
		HashMap<String, Object> tempHash = new HashMap<String, Object>();
		tempHash.put("honorIDs", honorIDs);
		tempHash.put("extraData", extraData);
		
		Message tempMsg = new Message();
		tempMsg.what = PLATFORM_COMMITHORNOR;
		tempMsg.obj = tempHash;
		mainGameHandler.sendMessageDelayed(tempMsg, 0);
	}

	//查询余额
	public static void IAJQueryBalance(int moneyType)
	{
		Log.e("sanguotdwei","IAJQueryBalance : moneyType = "+moneyType);
		// Unlike the posted calls, this and the other direct BaseInterFace calls below run on the
		// caller's thread.
		BaseInterFace.platformQueryBalance(moneyType);
	}
	
	public static void IAJWithdrawBalance(int moneyType)
	{
		BaseInterFace.platformWithdrawBalance(moneyType);
	}
	
	public static void IAJConfirmWithdraw(String billNo,String money,int moneyType)
	{
		// Long.parseLong runs before the plugin call, so a money string that is not numeric throws
		// NumberFormatException and the withdraw is never forwarded.
		Log.e("sanguotdwei","IAJConfirmWithdraw : money = "+Long.parseLong(money));
		BaseInterFace.platformConfirmWithdraw(billNo,money,moneyType);
	}

	public static void IAJQueryUserIdentities(String query)
	{
		Log.e("sanguotdwei","IAJQueryUserIdentities:query = "+query);
		BaseInterFace.platformQueryUserIdentities(query);
	}

	public static void IAJGetGameFriendsNum(String _uin,int _appID)
	{
		BaseInterFace.platformGetGameFriendsNum(_uin,_appID);
	}
	
	public static void IAJLaunchMicroblogView(int blogType,boolean withpic, String content, String message)
	{
		Log.e("sanguotdwei","IAJLaunchMicroblogView");
		// Stored in static fields read later by the handler, so a second call made before the
		// first is handled overwrites these values.
		blog_type = blogType;
		blog_pic = withpic;
		blog_content = content;
		blog_message = message;
		
		Log.e("sanguotdwei","IAJLaunchMicroblogView:blogType = "+blogType);
		Log.e("sanguotdwei","IAJLaunchMicroblogView:content = "+content);
		
		mainGameHandler.sendEmptyMessageDelayed(PLATFORM_LAUNCHMICROBLOG, 0);
	}
	
	public static void IAJAddListenMicroblog(String _uim)
	{
		BaseInterFace.platformAddListenMicroblog(_uim);
	}
	
	public static void IAJLuanchCenterView()
	{
		BaseInterFace.platformLuanchCenterView();
	}
	
	public static void IAJIsActivityUpdate()
	{
		BaseInterFace.platformIsActivityUpdate();
	}
	
	public static void IAJLaunchApplicationView()
	{
		BaseInterFace.platformLaunchApplicationView();
	}
	
	public static void IAJLaunchSaveCurrencyView(String cappname,
			 String cskey,
			 String cuin,
			 String cofferid,
			 String cappunit,
			 String cchannelid,
			 String camtedit,
			 String camt1)
	{
		// Passed straight to the payment plugin on the caller's thread.
		PayInterface.platformLaunchSaveCurrencyView(cappname,
				 cskey,
				 cuin,
				 cofferid,
				 cappunit,
				 cchannelid,
				 camtedit,
				 camt1);
	}
	
	public static void IAJQLaunchSaveCurrencyView(String cappname,
			 String cskey,
			 String cuin,
			 String cofferid,
			 String cappunit,
			 String cchannelid)
	{
		PayInterface.platformQLaunchSaveCurrencyView(cappname,
				 cskey,
				 cuin,
				 cofferid,
				 cappunit,
				 cchannelid);
	}
	
	public static void IAJUserLaunchSaveCurrencyView(String cappname,
			 String cskey,
			 String cuin,
			 String cofferid,
			 String cappunit,
			 String cchannelid)
	{
		PayInterface.platformUserLaunchSaveCurrencyView(cappname,
				 cskey,
				 cuin,
				 cofferid,
				 cappunit,
				 cchannelid);
	}
	
	public static void IAJshowfriendview(int type)
	{
		Message tempMsg = new Message();
		// The friend view type rides in arg1 and is read back in the PLATFORM_FRIENDUI case.
		tempMsg.arg1 = type;
		tempMsg.what = PLATFORM_FRIENDUI;
		mainGameHandler.sendMessageDelayed(tempMsg, 0);
	}
	
	public static void paymentBuyFeature(int featureId) {
		System.out.println("cpp   222222222222222222222222");
		Message tempMsg = new Message();
		tempMsg.arg1 = featureId;
		tempMsg.what = PAYMENT_BUY;
		mainGameHandler.sendMessageDelayed(tempMsg, 0);
	}
	
	public static void paymentSetToken(String token){
		Message tempMsg = new Message();
		// The token travels in obj and is cast back to String in the PAYMENT_SETTOKEN case.
		tempMsg.obj = token;
		tempMsg.what = PAYMENT_SETTOKEN;
		mainGameHandler.sendMessageDelayed(tempMsg, 0);
	}
	
	public static void showRenameWindow(){
		
	}
	
	/**
	 * Called from the config thread started in onCreate.
	 */
	public static native void sendActivityMessage (int startTime,int endTime,String detail,int[] lists);
	
	@Override
	protected void onPause() {
		super.onPause();
		// Forwards pause and resume to the GL view so its render thread follows the activity
		// lifecycle.
		mGLView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// The plugins are released before the activity's own teardown in super.onDestroy.
		BaseInterFace.platformOnDestroy();
		PayInterface.platformOnDestroy();
		super.onDestroy();
	}
	
	private void showProgressDialog(String message) {
		
		// The dialog is created once, and its message is set only at creation, so later calls with
		// other text still show the first message.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage(message);
		}
		
		if ( !mProgressDialog.isShowing() )
			mProgressDialog.show();
	}

	public void dismissProgressDialog() {
		// Does nothing if the dialog was never created or is not showing.
		if (mProgressDialog != null) {
			if ( mProgressDialog.isShowing() )
				mProgressDialog.dismiss();
		}
	}
}
