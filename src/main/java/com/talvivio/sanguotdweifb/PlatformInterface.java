package com.talvivio.sanguotdweifb;

public interface PlatformInterface
{
	public void platformInit();
	
	public void platformLogin();
	
	public void platformLogout();
	
	public void platformQueryBalance(int t_Currency);
	
	public void platformWithdrawBalance(int t_Currency);

	public void platformOnDestroy();
	/**
	 * 查询用户身份
	 */
	public void platformQueryUserIdentities(String openId);
	
	public void platformConfirmWithdraw(String buyQuantity, String billNo,int t_Currency);
	
	public void platformShowHonorUI();
	public void platformCommitHonor(String honorId,String memo);
	public void platformshowfriendview(int i);
	public void platformCommitScore( String appId, String openId, int currencyType, String score );
	public void platformLaunchApplicationView();
	public void platformLaunchMicroblogView(int type ,boolean isVoice,String defauleText ,String atList);
	public void platformGetGameFriendsNum( String openId, int currencyType );
	public void platformAddListenMicroblog( String t_feedsId );
	public void platformShowRankUI();
	public void platformIsActivityUpdate();
	public void platformLuanchCenterView();
}
