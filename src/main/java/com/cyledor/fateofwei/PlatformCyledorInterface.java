/*
 * Implements the platform hooks with only login and logout doing anything. Login passes a freshly
 * constructed LoginInfo to the game through nativeDataDeal, and logout calls SanguoTdWei.makeName.
 * Every other hook returns at once, so rank, honor, microblog, balance and friend requests from
 * the game have no effect.
 */
package com.cyledor.fateofwei;

import com.talvivio.sanguotdweifb.LoginInfo;
import com.talvivio.sanguotdweifb.PlatformInterface;
import com.talvivio.sanguotdweifb.SanguoTdWei;

public class PlatformCyledorInterface implements PlatformInterface {

	@Override
	public void platformOnDestroy() {
		
	}

	@Override
	public void platformInit() {

	}

	@Override
	public void platformLogin() { //on onLogin
		// Nothing is set on this LoginInfo here, so the game receives only what its constructor
		// gives.
		LoginInfo tempInfo = new LoginInfo();

		SanguoTdWei.sharedInstance().nativeDataDeal(tempInfo);

	}

	@Override
	public void platformLogout() {//on onLogout
		// Logout triggers no platform call, only the game's makeName.
		SanguoTdWei.makeName();
		
	}

	@Override
	public void platformShowRankUI() {

	}

	@Override
	public void platformCommitScore(String Uin, String rankID, int score, String extraData) {

	}

	@Override
	public void platformShowHonorUI() {

	}

	@Override
	public void platformCommitHonor(String honorIDs, String extraData) {

	}

	@Override
	public void platformLaunchMicroblogView(int blogType, boolean withpic, String content, String message) {

	}

	@Override
	public void platformAddListenMicroblog(String _uim) {

	}

	@Override
	public void platformLuanchCenterView() {

	}

	@Override
	public void platformIsActivityUpdate() {

	}

	@Override
	public void platformLaunchApplicationView() {

	}

	@Override
	public void platformshowfriendview(int type) {

	}

	@Override
	public void platformQueryBalance(int moneyType) {

	}

	@Override
	public void platformWithdrawBalance(int moneyType) {

	}

	@Override
	public void platformConfirmWithdraw(String billNo, String money, int moneyType) {

	}

	@Override
	public void platformQueryUserIdentities(String query) {

	}

	@Override
	public void platformGetGameFriendsNum(String _uin, int _appID){

	}

	
	
}
