// Stand-in for the PB SDK's redeem answer (the redeem server is not rebuilt).
package org.cocos2dx;

public interface PBRedeemListener {
	void RedeemSuccess(int reward);

	void RedeemFailed(int code, String reason);
}
