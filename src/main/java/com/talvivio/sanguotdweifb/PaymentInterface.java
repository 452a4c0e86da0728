package com.talvivio.sanguotdweifb;

public interface PaymentInterface
{
	public void platformInit();
	
	public void platformUserLaunchSaveCurrencyView(String money,String x,String y,String z,String w,String v);
	
	public void platformQLaunchSaveCurrencyView(String money,String x,String z,String w,String v,String m);
	public void platformLaunchSaveCurrencyView(String i,String a,String c,String d,String f,String s,String e,String r);
	
	public void platformSetToken(String token );

	public void platformOnDestroy();
	
	public void platformBuyItem(int type);
}
