// Stand-in for China Telecom's billing SDK listener (a billing service is not rebuilt).
package cn.game189.sms;

public interface SMSListener {
	void smsOK(String billingIndex, String message);

	void smsFail(String billingIndex, int code, String message);

	void smsCancel(String billingIndex, int code, String message);
}
