/*
 * Drives the game's payment path as its native side would, checking only what gets printed.
 * startWithSim gives the emulated phone a subscriber ID, builds the game activity and discards its
 * start-up output. buy then sets the payment type and item, drains the main looper and returns
 * what was printed since. Each billing class prints its call and answers unpaid, so every purchase
 * is expected to end in a nativePaymentFailed line for its item. One test posts the paid message
 * by hand, and the last one follows the analytics session calls through the activity's creation
 * and destruction.
 */
package com.cyledor.fateofwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.talvivio.sanguotdweifb.PrintedLines;
import com.talvivio.sanguotdweifb.SanguoTdWei;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Buying an item as the native game does, through each billing stand-in, all of which answer unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class PaymentTest {
	@Rule
	public final PrintedLines printed = new PrintedLines();

	/** Starts the game with a SIM of the given IMSI (null: none). */
	private void startWithSim(String imsi) {
		Context context = RuntimeEnvironment.getApplication();
		// A null IMSI leaves the phone with no subscriber ID; the tests below expect different
		// billing calls for the 46000, 46001 and 46003 prefixes and for no SIM.
		shadowOf(context.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		Robolectric.buildActivity(SanguoTdWei.class).setup();
		// Clearing the buffer here means the take() at the end of buy returns only the lines that
		// purchase printed.
		printed.take();
	}

	/** Buys an item as the native game does and returns what was printed meanwhile. */
	private String buy(String type, int itemId) {
		SanguoTdWei.paymentSetToken(type);
		SanguoTdWei.paymentBuyFeature(itemId);
		// Handler messages such as NologinPayHelper's PAY_FAILED are only queued on the main
		// looper, so the nativePaymentFailed line appears only once they are run here.
		shadowOf(Looper.getMainLooper()).idle();
		return printed.take();
	}

	private static void assertLines(String printed, String... lines) {
		for (String line : lines) {
			// The trailing newline makes a match end with the line, so "nativePaymentFailed 4"
			// does not match a line that reads "nativePaymentFailed 40".
			assertTrue("no " + line + " in:\n" + printed, printed.contains(line + "\n"));
		}
	}

	@Test
	public void eachBillingBranchAnswersUnpaid() {
		startWithSim("460001234567890");
		// Together with the branches below, these lines show the price table the test expects:
		// item 4 is 30令牌 for 3, item 5 is 40 for 4, item 6 is 55 for 5, item 7 is 90 for 8 and
		// item 8 is 120 for 10.
		assertLines(buy("CMCC", 4), "GameInterface.doBilling 000", "nativePaymentFailed 4", "PBInstance.preparePay CMGC 3.0 30");

		startWithSim("460011234567890");
		assertLines(buy("CMCC", 5), "MultiModePay.sms 40令牌 4 130515001130", "nativePaymentFailed 5");
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		// MultiModePay.sms shows a ProgressDialog, and the unpaid answer is expected to have
		// closed it again.
		assertFalse(progress.isShowing());

		startWithSim("460031234567890");
		assertLines(buy("CMCC", 6), "NologinPayHelper.startAliPay 55令牌 5", "nativePaymentFailed 6");
		startWithSim(null);
		assertLines(buy("CMCC", 7), "NologinPayHelper.startAliPay 90令牌 8", "nativePaymentFailed 7",
			"PBInstance.preparePay ZHIFUBAO 8.0 90");

		// The SIM is still unset from the previous call; for the Mobile, Game and Bank types the
		// expected call is YeePay with the matching CH_ channel.
		assertLines(buy("Mobile", 8), "NologinPayHelper.startYeePay CH_MOBILE 120令牌 10", "nativePaymentFailed 8");
		assertLines(buy("Game", 4), "NologinPayHelper.startYeePay CH_GAME 30令牌 3", "nativePaymentFailed 4");
		assertLines(buy("Bank", 5), "NologinPayHelper.startYeePay CH_BANK 40令牌 4", "nativePaymentFailed 5",
			"PBInstance.preparePay YEEPAY 4.0 40");
		assertLines(buy("Alipay", 6), "NologinPayHelper.startAliPay 55令牌 5", "nativePaymentFailed 6");
	}

	@Test
	public void unknownItemStillAnswersUnpaid() {
		startWithSim(null);
		// The printed "null" means a null product reached startAliPay, because a ProductInfo with
		// nothing set would print "nullnull null"; the failure is still reported for item 9.
		assertLines(buy("Alipay", 9), "NologinPayHelper.startAliPay null", "nativePaymentFailed 9");
	}

	@Test
	public void noNetworkOnAnAlipayPathShowsThePaymentFailure() {
		startWithSim(null);
		Context context = RuntimeEnvironment.getApplication();
		// With no active network the Alipay path is expected to stop at an alert before
		// NologinPayHelper is called.
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

		String printedLines = buy("Alipay", 4);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("支付失败", shadowOf(dialog).getTitle().toString());
		assertEquals("亲，没有网络连接，请连接网络后在支付呦！", shadowOf(dialog).getMessage().toString());
		assertFalse(printedLines.contains("NologinPayHelper"));
	}

	@Test
	public void paidAnswerReachesTheGameAndTheRecord() {
		startWithSim("460001234567890");
		buy("CMCC", 7);

		// the paid answer, sent by this test alone: the stand-ins answer unpaid
		((PaymentCyledorInterface) SanguoTdWei.PayInterface).m_handler.sendEmptyMessage(90000);
		shadowOf(Looper.getMainLooper()).idle();
		// The success line names item 7 from the earlier buy, so the handler has to remember the
		// last item bought until its answer arrives.
		assertLines(printed.take(), "nativePaymentSuccess 7", "PBInstance.confirmPay CMGC 8.0 90");
	}

	@Test
	public void analyticsSessionsStartAndEndWithTheGame() {
		ActivityController<SanguoTdWei> game = Robolectric.buildActivity(SanguoTdWei.class).setup();
		assertLines(printed.take(), "FlurryAgent.onStartSession", "PBInstance.AppSessionStart YOUR_PB_APP_ID 1");

		game.destroy();
		// Destroying the activity is expected to end both analytics sessions that setup started.
		assertLines(printed.take(), "FlurryAgent.onEndSession", "PBInstance.AppSessionEnd");
	}
}
