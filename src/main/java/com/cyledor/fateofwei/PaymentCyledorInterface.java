/*
 * Routes the game's item purchases to one of several billing channels and reports each result to
 * the game and to PBInstance. platformInit must run first. It starts the SDKs, builds m_handler
 * and the SMS listener, and sets imis from the SIM subscriber ID. platformBuyItem then picks a
 * channel from buyingType, which platformSetToken sets, and from imis. The static fields filled by
 * createProductInfoByItemId carry the price and billing codes to that channel. The callbacks and
 * m_handler end in nativePaymentSuccess plus confirmPay, or in nativePaymentFailed, and every
 * platformBuyItem call also sends preparePay.
 */
package com.cyledor.fateofwei;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.game189.sms.SMSListener;

import com.talvivio.sanguotdweifb.PaymentInterface;
import com.talvivio.sanguotdweifb.SanguoTdWei;
import com.cyledor.usercenter.InitHelper;
import com.cyledor.usercenter.NologinPayHelper;
import com.cyledor.usercenter.ProductInfo;
import com.egamefei.sdk.control.EGameFei;
import com.flurry.android.FlurryAgent;
import com.multimode_billing_sms.ui.MultiModePay;
import com.jalvatia.PBConnect;

import org.cocos2dx.PBAppInfo;
import org.cocos2dx.PBInstance;
import org.cocos2dx.PBPaymentInfo;

public class PaymentCyledorInterface implements PaymentInterface {

	/**
	 * Last item passed to platformBuyItem. m_handler and the SMS listener are created once and
	 * carry no item of their own, so they report against this value. A new purchase that starts
	 * before the previous one reports would make that report name the newer item.
	 */
	public int busyingItemId;
	/**
	 * Set in platformInit from the subscriber ID and always in 0–3. It is only consulted when
	 * buyingType is CMCC.
	 */
	public int imis = 0;//0 未插SIM卡  1：cmgc  2:unicom 3:telecom
	/**
	 * Defaults to CMCC, so SIM-based routing is used until platformSetToken stores another value.
	 * It is compared case-insensitively.
	 */
	public String buyingType = "CMCC";
	
	public Handler m_handler;
	public Handler m_inithandler;
   
	public NologinPayHelper m_nologinPayHelper;
	/**
	 * Static so that the static createPaymentInfo can label payments. When a purchase takes no
	 * branch that sets it, it keeps the previous purchase's mode.
	 */
	public static String currentLogPayMode;

	
	//商品名称
	public static String name = "令牌";
	
	//用户充值金额
	public static String money = "";
	
	//代币数量
	public static String coin_num = "";
	
	
	/**
	 * Shared static billing codes, overwritten per item by createProductInfoByItemId. The carrier
	 * calls read them, so that method must run before each carrier call.
	 */
	public static String name_dian = "";
	public static String cmcc_dian = "";
	public static String ch_dian = "";
	public static String un_dian = "";
	
	
	
	
	
	public PaymentCyledorInterface()
	{
		
	}

	@Override
	public void platformOnDestroy() {
		FlurryAgent.onEndSession(SanguoTdWei.sharedInstance());
		PBInstance.AppSessionEnd();
	}

	@Override
	public void platformInit() {
		Log.d("Sanguotd", "init PaymentPlatform");

		// This handler has no cases, so every message posted to it is ignored.
		m_inithandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {			
				}
			}
		};
		
		m_nologinPayHelper = new NologinPayHelper(SanguoTdWei.sharedInstance());
		GameInterface.initializeApp(SanguoTdWei.sharedInstance(), "三国塔防-魏传","星辰工作室","4000000000");
		EGameFei.init(SanguoTdWei.sharedInstance(),"YOUR_EGAME_APP_ID");
		
		InitHelper init = new InitHelper(SanguoTdWei.sharedInstance());
		// Both keys are read from the manifest meta-data through getAppID.
		init.initSDK(getAppID(SanguoTdWei.sharedInstance(), "punchboxid"), getAppID(SanguoTdWei.sharedInstance(), "secrect_key"), m_inithandler);
		
		// Codes 90000–90003 arrive from NologinPayHelper, which gets this handler in the Alipay
		// and Yeepay calls. 90000 is success, 90001–90003 are failure, and 10 is posted locally
		// when there is no network.
		m_handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 90000:
					SanguoTdWei.sharedInstance().nativePaymentSuccess(busyingItemId);
					PBInstance.confirmPay(createPaymentInfo(busyingItemId), "");
					break;
				case 90001:
					SanguoTdWei.sharedInstance().nativePaymentFailed(busyingItemId);
					break;
				case 90002:
					SanguoTdWei.sharedInstance().nativePaymentFailed(busyingItemId);
					break;
				case 90003:
					SanguoTdWei.sharedInstance().nativePaymentFailed(busyingItemId);
					break;
				
				// Only the dialog is shown here. The game gets neither nativePaymentSuccess nor
				// nativePaymentFailed for this purchase.
				case 10:{
					
					
					
					AlertDialog.Builder quarybuilder = new AlertDialog.Builder(SanguoTdWei.m_instance);
					quarybuilder.setMessage("亲，没有网络连接，请连接网络后在支付呦！");
					quarybuilder.setTitle("支付失败");
					quarybuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					});
					quarybuilder.create().show();
					break;
				}
				
				default:
					break;
				}
			}
		};
		// Receives results of EGameFei.pay from busyWithChinaTelecom and reports them against
		// busyingItemId.
		EGameFei.setSmsListener(new SMSListener() {
			
			public void smsOK(String billingIndex, String message)
			{
				SanguoTdWei.sharedInstance().nativePaymentSuccess(busyingItemId);
				PBInstance.confirmPay(createPaymentInfo(busyingItemId), "");
			}
			public void smsFail(String billingIndex, int code, String message)
			{
				SanguoTdWei.sharedInstance().nativePaymentFailed(busyingItemId);
			}

			public void smsCancel(String billingIndex, int code, String message)
			{
				SanguoTdWei.sharedInstance().nativePaymentFailed(busyingItemId);
			}
		});
		
		TelephonyManager telManager= (TelephonyManager) SanguoTdWei.sharedInstance().getSystemService(Context.TELEPHONY_SERVICE);
		String tempImis = telManager.getSubscriberId();
		// A subscriber ID that matches none of the listed prefixes leaves imis at its current
		// value, which is 0 unless it was set earlier.
		if (tempImis != null) {
			if (tempImis.startsWith("46000") || tempImis.startsWith("46002") || tempImis.startsWith("46007")) {
				imis = 1;
			} else if (tempImis.startsWith("46001")) {
				imis = 2;
			} else if (tempImis.startsWith("46003")) {
				imis = 3;
			}

		} else {
			imis = 0; //没有插sim卡
		}
		
		FlurryAgent.onStartSession(SanguoTdWei.sharedInstance(), "YOUR_FLURRY_API_KEY");

		// The channelid meta-data has its "ChannelID:" prefix removed and is trimmed, so
		// "ChannelID: 12" becomes "12".
		PBAppInfo appInfo = new PBAppInfo(SanguoTdWei.sharedInstance(), "YOUR_PB_APP_ID", getAppID(SanguoTdWei.sharedInstance(), "channelid").replace("ChannelID:", "").trim());
		PBInstance.initialized(appInfo);
		PBInstance.AppSessionStart();

		PBConnect.requestPBConnect(SanguoTdWei.sharedInstance(),getAppID(SanguoTdWei.sharedInstance(), "punchboxid"),getAppID(SanguoTdWei.sharedInstance(), "admobid"));

	}
	
	
	/**
	 * Reads a string from the application's manifest meta-data. It returns "" if the lookup
	 * throws, for example when there is no meta-data bundle. Bundle.getString gives null for a key
	 * that is absent.
	 */
	public String getAppID(Context context, String name) {

		String s = "";
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			Bundle bundle = ai.metaData;
			s = bundle.getString(name);
		} catch (Exception e) {
			
		}
		return s;
	}
	@Override
	public void platformBuyItem(int itemId) {
		
		// Stored before any channel starts, so the shared handler and SMS listener can report this
		// item.
		busyingItemId = itemId;
		Log.d("sanguotdwei", "platformBuyItem  itemid:" + itemId + "  buyingType" + buyingType);

		// 根据选择的计费点购买
		if (buyingType.equalsIgnoreCase("CMCC")) {
			Log.d("sanguotdwei", "platformBuyItem  itemid:" + itemId + "  buyingType" + buyingType);
			// Cases 0 and 3 both go to Alipay when a network is up. 1 uses the GameInterface SDK,
			// and 2 uses MultiModePay SMS.
			switch (imis) {
			case 0: // 没插卡
			{
				if (getIsNetworkAvailable()) {
					
					//创建一个NologinPayHelper实例
					m_nologinPayHelper = new NologinPayHelper(SanguoTdWei.sharedInstance());
					currentLogPayMode = "ZHIFUBAO";
					busyWithAliplay(itemId);
					
				}else {
					// Posting code 10 makes m_handler show the no-network dialog on the handler's
					// thread.
					Message message = new Message();			
					message.what = 10;
					m_handler.sendMessage(message);	
				}
				
			}
				break;
			case 1:

				busyWithCMCC(itemId);
				currentLogPayMode = "CMGC";
				break;
			case 2:
				
				busyWithChinaUnicom(itemId);
				currentLogPayMode = "UNICOM";

				break;
			case 3: {
				
				System.out.println("getIsNetworkAvailable()=>"+getIsNetworkAvailable());
				
				if (getIsNetworkAvailable()) {
					//创建一个NologinPayHelper实例
					m_nologinPayHelper = new NologinPayHelper(SanguoTdWei.sharedInstance());
					currentLogPayMode = "ZHIFUBAO";
					busyWithAliplay(itemId);
					
				}else {
					Message message = new Message();			
					message.what = 10;
					m_handler.sendMessage(message);	
				}
				
			}

				break;
			}
		} else if (buyingType.equalsIgnoreCase("Mobile")) {

			m_nologinPayHelper = new NologinPayHelper(SanguoTdWei.sharedInstance());
			busyWithYeeplayMobile(itemId);
			currentLogPayMode = "YEEPAY";

		} else if (buyingType.equalsIgnoreCase("Game")) {

			m_nologinPayHelper = new NologinPayHelper(SanguoTdWei.sharedInstance());
			currentLogPayMode = "YEEPAY";
			busyWithYeeplayGame(itemId);

		} else if (buyingType.equalsIgnoreCase("Bank")) {

			m_nologinPayHelper = new NologinPayHelper(SanguoTdWei.sharedInstance());
			currentLogPayMode = "YEEPAY";
			busyWithYeeplayBank(itemId);

		} else if (buyingType.equalsIgnoreCase("Alipay")) {
			
			if (getIsNetworkAvailable()) {
								
				m_nologinPayHelper = new NologinPayHelper(SanguoTdWei.sharedInstance());
				currentLogPayMode = "ZHIFUBAO";
				busyWithAliplay(itemId);
				
			}else {
				Message message = new Message();			
				message.what = 10;
				m_handler.sendMessage(message);	
			}						
		}

		// Runs after every branch, including an unrecognised buyingType that started no payment.
		// createPaymentInfo gives null for items outside 4–10.
		PBInstance.preparePay(createPaymentInfo(itemId));
	}
	
	
    public boolean getIsNetworkAvailable()
    {
		// Counts the device as online only when an active network exists and reports itself
		// available.
		boolean stateResult = true;
		ConnectivityManager cm = (ConnectivityManager) SanguoTdWei.sharedInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		if (ni== null ||!ni.isAvailable()){
			stateResult = false; 		
		}
		return stateResult;
    }
   

	/**
	 * The three save-currency views are no-ops for this platform.
	 */
	@Override
	public void platformQLaunchSaveCurrencyView(String cappname, String cskey, String cuin, String cofferid, String cappunit, String cchannelid) {

	}

	@Override
	public void platformUserLaunchSaveCurrencyView(String cappname, String cskey, String cuin, String cofferid, String cappunit, String cchannelid) {

	}

	@Override
	public void platformLaunchSaveCurrencyView(String cappname, String cskey, String cuin, String cofferid, String cappunit, String cchannelid, String camtedit, String camt1) {

	}

	@Override
	public void platformSetToken(String token) {
		// The token is the channel selector. CMCC, Mobile, Game, Bank and Alipay are recognised,
		// and any other value makes platformBuyItem start no payment.
		buyingType = token;
		Log.d("sanguotdwei", "platformBuyItem    buyingType" + buyingType);
	}

	// 中国移动
	public void busyWithCMCC(final int itemId) {
       
		// These callbacks capture itemId, so unlike m_handler they report the item they were
		// created for.
		GameInterface.BillingCallback tempCallBack = new GameInterface.BillingCallback(){

			@Override
			public void onUserOperCancel(String billingIndex) {
				SanguoTdWei.sharedInstance().nativePaymentFailed(itemId);
			}

			@Override
			public void onBillingSuccess(String arg0) {
				SanguoTdWei.sharedInstance().nativePaymentSuccess(itemId);
				PBInstance.confirmPay(createPaymentInfo(itemId), "");
			}

			@Override
			public void onBillingFail(String arg0) {
				SanguoTdWei.sharedInstance().nativePaymentFailed(itemId);		
			}
			
		};
		
		// Fills cmcc_dian before doBilling reads it. An unknown item leaves the previous item's
		// codes in place.
		createProductInfoByItemId(itemId);
		GameInterface.doBilling(SanguoTdWei.sharedInstance(), true, true, cmcc_dian,tempCallBack);
		
		
	}

	// 联通支付
	public void busyWithChinaUnicom(final int itemId) {
	
		createProductInfoByItemId(itemId);
		
		MultiModePay.getInstance().setEnableSend(true);
		// The product label is coin_num followed by name. For item 6 that is "55" plus name, with
		// money "5" and the name_dian code.
		MultiModePay.getInstance().sms(SanguoTdWei.sharedInstance(), "星辰工作室","4000000000", "三国塔防-魏传", coin_num+name, money, name_dian, new MultiModePay.SMSCallBack() {

			@Override
			public void SmsResult(int result, String message) {
				// Result 1 is success and any other value is failure. The progress dialog is
				// dismissed in both cases.
				if (result == 1) {
					SanguoTdWei.sharedInstance().nativePaymentSuccess(itemId);
					PBInstance.confirmPay(createPaymentInfo(itemId), "");
				} else {
					SanguoTdWei.sharedInstance().nativePaymentFailed(itemId);
				}
				MultiModePay.getInstance().DismissProgressDialog();
			}

			@Override
			public void ButtonCLick(int index) {

			}
		});
		
	}

	// 中国电信
	public void busyWithChinaTelecom(int itemId) {
		
		// 电信支付
		createProductInfoByItemId(itemId);
		// The result comes back through the SMS listener registered in platformInit.
		EGameFei.pay(ch_dian);       
	}

	// 支付宝
	public void busyWithAliplay(int itemId) {
		ProductInfo tempInfo = createProductInfoByItemId(itemId);
		// startAliPay reports through m_handler. tempInfo is null for items other than 4–8.
		m_nologinPayHelper.startAliPay(tempInfo, m_handler);
	}

	// 易宝充值卡
	public void busyWithYeeplayMobile(int itemId) {
		ProductInfo tempInfo = createProductInfoByItemId(itemId);
		// The three Yeepay methods differ only in the channel string passed: CH_MOBILE, CH_GAME or
		// CH_BANK.
		m_nologinPayHelper.startYeePay(tempInfo, "CH_MOBILE", m_handler);
	}

	// 易宝游戏卡
	public void busyWithYeeplayGame(int itemId) {
		ProductInfo tempInfo = createProductInfoByItemId(itemId);
		m_nologinPayHelper.startYeePay(tempInfo, "CH_GAME", m_handler);
	}

	// 易宝银行卡
	public void busyWithYeeplayBank(int itemId) {
		ProductInfo tempInfo = createProductInfoByItemId(itemId);
		m_nologinPayHelper.startYeePay(tempInfo, "CH_BANK", m_handler);
	}

	// ------------- tool ------------//
	// 设置计费点信息并返回对应的商品信息，未知的itemId返回null
	public static ProductInfo createProductInfoByItemId(int itemId) {

		// Items 4–8 each set price, coin count and three carrier codes, and fill a ProductInfo
		// with them. For example, item 7 gives money "8", coin_num "90" and cmcc_dian "003".
		ProductInfo tempInfo = new ProductInfo();

		switch (itemId) {

		case 4:
			money = "3";
			coin_num = "30";
			name_dian = "130515001129";// 壹
		    cmcc_dian = "000";
		    ch_dian = "110222013007";
			tempInfo.setMoney(money);
			tempInfo.setCoin_num(coin_num);
			tempInfo.setName(name);

			break;

		case 5:
			money = "4";
			coin_num = "40";
			name_dian = "130515001130";// 贰
		    cmcc_dian = "001";
		    ch_dian = "110222013008";
			tempInfo.setMoney(money);
			tempInfo.setCoin_num(coin_num);
			tempInfo.setName(name);

			break;
		case 6:
			money = "5";
			coin_num = "55";
			name_dian = "130515001131";// 叄
		    cmcc_dian = "002";
		    ch_dian = "110222013009";
			tempInfo.setMoney(money);
			tempInfo.setCoin_num(coin_num);
			tempInfo.setName(name);

			break;
		case 7:

			money = "8";
			coin_num = "90";
			name_dian = "130515001132";// 肆
		    cmcc_dian = "003";
		    ch_dian = "110222013010";
			tempInfo.setMoney(money);
			tempInfo.setCoin_num(coin_num);
			tempInfo.setName(name);

			break;
		case 8:
			money = "10";
			coin_num = "120";
			name_dian = "130515001133";//伍
		    cmcc_dian = "004";
		    ch_dian = "110222013011";
			tempInfo.setMoney(money);
			tempInfo.setCoin_num(coin_num);
			tempInfo.setName(name);

			break;
		default:
			// The shared static codes are left as the last known item set them.
			tempInfo = null;
			break;
		}

		return tempInfo;
	}

	/**
	 * Covers items 4–10, wider than the 4–8 of createProductInfoByItemId. For example, item 9
	 * gives price 40 and 500 coins. The pay mode comes from currentLogPayMode, and the token is
	 * always "TOKEN".
	 */
	public static PBPaymentInfo createPaymentInfo(int itemId) {
		String payMode = currentLogPayMode;
		String token = "TOKEN";
		float price = 0;
		int coinNum = 0;
		switch (itemId) {

		case 4:

			price = 3;
			coinNum = 30;

			break;
		case 5:

			price = 4;
			coinNum = 40;

			break;
		case 6:

			price = 5;
			coinNum = 55;

			break;

		case 7:

			price = 8;
			coinNum = 90;

			break;
		case 8:

			price = 10;
			coinNum = 120;

			break;
		case 9:

			price = 40;
			coinNum = 500;

			break;
		case 10:

			price = 60;
			coinNum = 800;

			break;

		default:

			return null;
		}
		PBPaymentInfo info = new PBPaymentInfo(payMode, token, price, coinNum);
		return info;
	}
	
	
	
	
	//call to Service menu 
	public static void getServiceNumber() {
		
		
		// Opens the redeem-code screen from the game's main instance.
		Intent it = new Intent(SanguoTdWei.sharedInstance(), SeviceMenuActivity.class); 
		SanguoTdWei.sharedInstance().startActivity(it);
		
	}

}
