/*
 * Declares the account and social operations an implementation supplies: setup, login and logout,
 * balance query and withdrawal per currency, withdrawal confirmation, identity lookup, honors,
 * scores and rankings, friends, microblog views, activity update checks and teardown.
 */
package com.talvivio.sanguotdweifb;

public interface PlatformInterface
{
	public void platformInit();
	
	public void platformLogin();
	
	public void platformLogout();
	
	/**
	 * The currency is chosen by an int code, the same kind of argument taken by
	 * platformWithdrawBalance and platformConfirmWithdraw.
	 */
	public void platformQueryBalance(int t_Currency);
	
	public void platformWithdrawBalance(int t_Currency);

	public void platformOnDestroy();
	/**
	 * 查询用户身份
	 */
	public void platformQueryUserIdentities(String openId);
	
	/**
	 * The bill number and amount arrive as strings, together with the currency code.
	 */
	public void platformConfirmWithdraw(String billNo, String money,int t_Currency);
	
	public void platformShowHonorUI();
	public void platformCommitHonor(String honorId,String memo);
	public void platformshowfriendview(int i);
	public void platformCommitScore( String Uin, String rankID, int score, String extraData );
	public void platformLaunchApplicationView();
	public void platformLaunchMicroblogView(int blogType ,boolean withpic,String content ,String message);
	public void platformGetGameFriendsNum( String _uin, int _appID );
	public void platformAddListenMicroblog( String t_feedsId );
	public void platformShowRankUI();
	public void platformIsActivityUpdate();
	public void platformLuanchCenterView();
}
