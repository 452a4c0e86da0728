/*
 * Public-field holder of login strings; a new instance has qqid "0" and every other field empty,
 * none null.
 */
package com.talvivio.sanguotdweifb;

public class LoginInfo {
	public String qqid;
	public String appid;
	public String nickname;
	public String stsig;
	public String lskey;
	public String stwebsig;
	public String skey;
	public String friendList;

	public LoginInfo() {
		qqid = "0";
		appid = "";
		nickname = "";
		stsig = "";
		lskey = "";
		stwebsig = "";
		skey = "";
		friendList = "";
	}
}
