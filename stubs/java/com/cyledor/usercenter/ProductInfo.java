// Stand-in for the Alipay/YeePay billing SDK's product (a billing service is not rebuilt): holds what is set.
package com.cyledor.usercenter;

public class ProductInfo {
	private String money;
	private String coin_num;
	private String name;

	public void setMoney(String money) {
		this.money = money;
	}

	public void setCoin_num(String coin_num) {
		this.coin_num = coin_num;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return coin_num + name + " " + money;
	}
}
