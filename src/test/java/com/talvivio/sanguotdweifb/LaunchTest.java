/*
 * Checks the start of the game. LowPerform is the launcher: on Robolectric's default, narrower
 * screen it shows a refusal text and starts nothing. On a 1280×720 landscape screen it starts
 * SanguoTdWei and finishes. The game is then built from that Intent and checked for its platform
 * and payment interfaces, its cocos2dx views and the border images that fill the bands beside the
 * scaled game. The config server runs for the whole start, and the config message is awaited
 * before the server is stopped.
 */
package com.talvivio.sanguotdweifb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyledor.fateofwei.PaymentCyledorInterface;
import com.cyledor.fateofwei.PlatformCyledorInterface;
import com.sun.net.httpserver.HttpServer;
import com.talvivio.fateofwei.R;

import configserver.ConfigServer;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Rule
	public final PrintedLines printed = new PrintedLines();

	@Test
	public void narrowScreenIsRefused() {
		// With no @Config qualifiers this runs on Robolectric's default screen, which is too
		// narrow for the game.
		LowPerform launcher = Robolectric.buildActivity(LowPerform.class).setup().get();

		assertEquals("你的机型不支持这款游戏", ((TextView) launcher.findViewById(R.id.low_PerView)).getText().toString());
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	/** The start: the launcher on a 1280×720 screen, its Intent into the game, what the game shows. */
	@Test
	@Config(qualifiers = "w1280dp-h720dp-land")
	public void wideScreenStartsTheGame() throws Exception {
		HttpServer server = ConfigServer.start(new File("stubs/config"));
		try {
			LowPerform launcher = Robolectric.buildActivity(LowPerform.class).setup().get();
			Intent intent = shadowOf(launcher).getNextStartedActivity();
			assertEquals(SanguoTdWei.class.getName(), intent.getComponent().getClassName());
			// The launcher finishes itself once it has handed over to the game.
			assertTrue(launcher.isFinishing());

			SanguoTdWei game = Robolectric.buildActivity(SanguoTdWei.class, intent).setup().get();
			assertTrue(SanguoTdWei.BaseInterFace instanceof PlatformCyledorInterface);
			assertTrue(SanguoTdWei.PayInterface instanceof PaymentCyledorInterface);
			assertTrue(game.findViewById(R.id.game_gl_surfaceview) instanceof Cocos2dxGLSurfaceView);
			assertTrue(game.findViewById(R.id.textField) instanceof Cocos2dxEditText);
			// 960×640 scaled to the 720 px height leaves a band of (1280 - 1080) / 2 px on each side
			for (int id : new int[] {R.id.imageView1, R.id.imageView2}) {
				Bitmap border = ((BitmapDrawable) ((ImageView) game.findViewById(id)).getDrawable()).getBitmap();
				System.out.println("screen: " + game.getLocalClassName() + " " + game.getResources().getResourceEntryName(id) + " border "
					+ border.getWidth() + "x" + border.getHeight() + " px");
				// Worked through: 960 × 720 / 640 gives a 1080 px wide game, and (1280 - 1080) / 2
				// leaves 100 px, so each border is 100×720.
				assertEquals(100, border.getWidth());
				assertEquals(720, border.getHeight());
			}
			// Waiting for the config message keeps the server up until the game's download has
			// been used.
			printed.await("sendActivityMessage");
		} finally {
			server.stop(0);
		}
	}

	/** 960×640 is the game's own shape: no band is left for the borders. */
	@Test
	@Config(qualifiers = "w960dp-h640dp-land")
	public void screenOfTheGamesShapeStartsWithoutBorders() {
		SanguoTdWei game = Robolectric.buildActivity(SanguoTdWei.class).setup().get();
		// 960 × 640 / 640 is 960, the full width, so no band is left and both images stay without
		// a drawable.
		assertNull(((ImageView) game.findViewById(R.id.imageView1)).getDrawable());
		assertNull(((ImageView) game.findViewById(R.id.imageView2)).getDrawable());
	}
}
