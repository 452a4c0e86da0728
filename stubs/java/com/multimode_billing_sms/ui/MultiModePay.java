// Stand-in for China Unicom's SMS billing SDK (a billing service is not rebuilt): shows its progress dialog, answers unpaid.
package com.multimode_billing_sms.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class MultiModePay {
	public interface SMSCallBack {
		void SmsResult(int result, String message);

		void ButtonCLick(int index);
	}

	private static final MultiModePay instance = new MultiModePay();
	private ProgressDialog progressDialog;

	public static MultiModePay getInstance() {
		return instance;
	}

	public void setEnableSend(boolean enableSend) {
	}

	public void sms(Context context, String company, String phone, String gameName, String propName, String money, String billingIndex, SMSCallBack callback) {
		System.out.println("MultiModePay.sms " + propName + " " + money + " " + billingIndex);
		progressDialog = ProgressDialog.show(context, gameName, propName);
		callback.SmsResult(0, "unpaid");
	}

	public void DismissProgressDialog() {
		progressDialog.dismiss();
	}
}
