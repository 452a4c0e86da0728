/*
 * Tests the redeem-code screen as the game opens it. openScreen calls
 * PaymentCyledorInterface.getServiceNumber, which is expected to make the game activity start
 * SeviceMenuActivity, and then builds that screen from the Intent the game started. redeem types a
 * code, presses OK and drains the main looper. Results are read from the latest toast, from
 * whether the screen is finishing and from printed nativeServiceName lines. Those lines are
 * awaited, polling for up to ten seconds, because they may be printed after the click returns. A
 * code that has been redeemed once is refused later.
 */
package com.cyledor.fateofwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.talvivio.fateofwei.R;
import com.talvivio.sanguotdweifb.PrintedLines;
import com.talvivio.sanguotdweifb.SanguoTdWei;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The redeem-code screen, as the native game opens it, against the redeem server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class RedeemTest {
	@Rule
	public final PrintedLines printed = new PrintedLines();
	private SanguoTdWei game;

	@Before
	public void startGame() {
		// openScreen needs this started game, since the screen's Intent is read from the
		// activities it started.
		game = Robolectric.buildActivity(SanguoTdWei.class).setup().get();
	}

	private SeviceMenuActivity openScreen() {
		PaymentCyledorInterface.getServiceNumber();
		// Building from the started Intent gives the screen the same extras the game put in it.
		return Robolectric.buildActivity(SeviceMenuActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	/** Opens the screen, enters the code, presses OK and returns the screen. */
	private SeviceMenuActivity redeem(String code) {
		SeviceMenuActivity screen = openScreen();
		((EditText) screen.findViewById(R.id.redeem_editText_code)).setText(code);
		screen.findViewById(R.id.redeem_button_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	@Test
	public void goodCodeRewardsOnce() throws Exception {
		// The padding around the code is expected to be trimmed, so the code is accepted and
		// rewards 100.
		SeviceMenuActivity screen = redeem(" WEI20130 ");
		assertEquals("nativeServiceName 1 100", printed.await("nativeServiceName"));
		assertEquals("兑换成功，成功兑换100令牌。", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		// The same code a second time is refused, the screen stays open and the game is not told
		// anything.
		screen = redeem("WEI20130");
		assertEquals("兑换失败,兑换码已经使用过。", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertFalse(printed.take().contains("nativeServiceName"));
	}

	@Test
	public void badCodesAreToldWhy() {
		redeem("");
		assertEquals("兑换失败,兑换码不能为空。", ShadowToast.getTextOfLatestToast());
		redeem("WEI20");
		assertEquals("兑换失败,兑换码不是8位数。", ShadowToast.getTextOfLatestToast());
		// An unknown eight-character code gets past the length check and is refused with the
		// expiry message.
		SeviceMenuActivity screen = redeem("NOSUCH00");
		assertEquals("兑换失败,兑换码到了过期时间。", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void withoutNetworkTheServerIsNotAsked() throws Exception {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// The current network is kept so it can be restored after the offline attempt.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		redeem("WEI20131");
		assertEquals("没有连接网络，请打开wifi或2G/3G流量！", ShadowToast.getTextOfLatestToast());

		// the code was not spent
		shadowOf(connectivity).setActiveNetworkInfo(network);
		redeem("WEI20131");
		// WEI20131 rewards 500, which also shows this code differs from WEI20130 in value.
		assertEquals("nativeServiceName 1 500", printed.await("nativeServiceName"));
	}

	@Test
	public void cancelClosesTheScreen() {
		SeviceMenuActivity screen = openScreen();
		assertEquals("确定", ((Button) screen.findViewById(R.id.redeem_button_ok)).getText().toString());
		assertEquals("取消", ((Button) screen.findViewById(R.id.redeem_button_cancel)).getText().toString());

		screen.findViewById(R.id.redeem_button_cancel).performClick();
		assertTrue(screen.isFinishing());
	}
}
