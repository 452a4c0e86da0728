// Stand-in for China Mobile's billing SDK (a billing service is not rebuilt): every bill answers unpaid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {
	public interface BillingCallback {
		void onBillingSuccess(String billingIndex);

		void onBillingFail(String billingIndex);

		void onUserOperCancel(String billingIndex);
	}

	public static void initializeApp(Activity activity, String gameName, String company, String phone) {
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex, BillingCallback callback) {
		System.out.println("GameInterface.doBilling " + billingIndex);
		callback.onBillingFail(billingIndex);
	}
}
