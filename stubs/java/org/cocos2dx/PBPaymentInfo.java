// Stand-in for the PB analytics SDK's payment record (an analytics service is not rebuilt).
package org.cocos2dx;

public class PBPaymentInfo {
	private final String payMode;
	private final String token;
	private final float price;
	private final int coinNum;

	public PBPaymentInfo(String payMode, String token, float price, int coinNum) {
		this.payMode = payMode;
		this.token = token;
		this.price = price;
		this.coinNum = coinNum;
	}

	@Override
	public String toString() {
		return payMode + " " + price + " " + coinNum;
	}
}
