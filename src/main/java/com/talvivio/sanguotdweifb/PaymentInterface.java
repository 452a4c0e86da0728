/*
 * Declares the payment operations an implementation supplies: setup, three currency-saving views
 * that take the same six strings (one adds two more), token setting, teardown and buying an item
 * by int type.
 */
package com.talvivio.sanguotdweifb;

public interface PaymentInterface
{
	public void platformInit();
	
	public void platformUserLaunchSaveCurrencyView(String cappname, String cskey, String cuin, String cofferid, String cappunit, String cchannelid);
	
	public void platformQLaunchSaveCurrencyView(String cappname, String cskey, String cuin, String cofferid, String cappunit, String cchannelid);
	public void platformLaunchSaveCurrencyView(String cappname, String cskey, String cuin, String cofferid, String cappunit, String cchannelid, String camtedit, String camt1);
	
	public void platformSetToken(String token );

	public void platformOnDestroy();
	
	public void platformBuyItem(int type);
}
