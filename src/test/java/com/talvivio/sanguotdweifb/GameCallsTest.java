/*
 * Each test calls one static entry point of SanguoTdWei as the native game does, after @Before has
 * built the activity. Calls that post UI work are followed by a drain of the main looper. Each
 * test then checks the dialog, toast, started Intent, system service or printed native callback
 * the call produced. Dialogs are found as the latest one shown, so enterName acts on whichever
 * prompt appeared last.
 */
package com.talvivio.sanguotdweifb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWifiInfo;

/** The calls that the native game makes on a started game screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class GameCallsTest {
	@Rule
	public final PrintedLines printed = new PrintedLines();
	private SanguoTdWei game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(SanguoTdWei.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Types a name into the nickname prompt and presses OK; returns the prompt. */
	private static AlertDialog enterName(String name) {
		AlertDialog prompt = latestDialog();
		((EditText) shadowOf(prompt).getView()).setText(name);
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return prompt;
	}

	@Test
	public void guestLoginHandsTheLoginToTheGame() throws Exception {
		SanguoTdWei.loadAppleJuice();
		idle();

		// A guest login is expected to hand the game a login with qqid=0, and this may be printed
		// after the call returns.
		assertEquals("nativeDataDeal qqid=0", printed.await("nativeDataDeal"));
	}

	@Test
	public void logoutAsksForANickname() {
		SanguoTdWei.IAJLogout();
		idle();

		assertEquals("请输入您的昵称", shadowOf(latestDialog()).getTitle().toString());
		assertTrue(latestDialog().isShowing());
	}

	@Test
	public void nicknameIsCheckedBeforeTheGameGetsIt() {
		SanguoTdWei.makeName();

		AlertDialog prompt = enterName("");
		assertEquals("昵称不允许为空", ShadowToast.getTextOfLatestToast());
		// A rejected name opens a fresh prompt rather than leaving the old one to be used again.
		assertNotSame(prompt, latestDialog());

		prompt = enterName("魏国管理员");
		assertEquals("昵称中带有非法字符", ShadowToast.getTextOfLatestToast());
		assertNotSame(prompt, latestDialog());

		// Neither rejected name may reach the game.
		assertFalse(printed.take().contains("nativeMakeName"));

		enterName("曹子建");
		// The trailing newline makes the whole name match, not just its start.
		assertTrue(printed.take().contains("nativeMakeName 曹子建\n"));
	}

	@Test
	public void updateNoticeShowsTitleMessageAndOk() {
		SanguoTdWei.UpdateAlert("新版本", "请更新到1.1");
		idle();

		AlertDialog dialog = latestDialog();
		assertEquals("新版本", shadowOf(dialog).getTitle().toString());
		assertEquals("请更新到1.1", shadowOf(dialog).getMessage().toString());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void exitDialogCannotBeCancelled() {
		SanguoTdWei.ExitGameAlert("退出", "确定退出游戏？");
		idle();

		AlertDialog dialog = latestDialog();
		assertEquals("确定退出游戏？", shadowOf(dialog).getMessage().toString());
		// The exit question cannot be dismissed by back or by touching outside, so an answer is
		// required.
		assertFalse(shadowOf(dialog).isCancelable());
	}

	@Test
	public void forumOpensTheUrl() {
		SanguoTdWei.Officialforum("http://forum.example/wei");

		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://forum.example/wei"), intent.getData());
	}

	@Test
	public void vibratorRunsFor100ms() {
		// There is no looper drain, so the vibration must start during the call itself.
		SanguoTdWei.Iopenvibrator();

		ShadowVibrator vibrator = shadowOf(game.getSystemService(Vibrator.class));
		assertTrue(vibrator.isVibrating());
		assertEquals(100, vibrator.getMilliseconds());
	}

	@Test
	public void sdCardIsSeenWhenMounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(SanguoTdNative.checkSDCard());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// The result follows the external storage state as it is at each call.
		assertFalse(SanguoTdNative.checkSDCard());
	}

	@Test
	public void macAddressIsTheWifiOne() {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("8c:be:be:01:02:03");
		shadowOf((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

		// The address is the one the WifiManager connection info reports.
		assertEquals("8c:be:be:01:02:03", SanguoTdWei.getLocalMacAddress());
	}
}
