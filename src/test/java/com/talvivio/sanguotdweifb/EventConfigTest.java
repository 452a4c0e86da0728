/*
 * Checks how the game gets its event config and keeps it. A local HTTP server from ConfigServer
 * serves stubs/config, the game is started, and the sendActivityMessage line it prints is awaited.
 * The files kept under filesDir/sanguowei are then listed. The same message after the server has
 * stopped shows the kept file is read offline. Two tests call ActivityUtil directly, one to save a
 * named version and one to read a hand-written XML.
 */
package com.talvivio.sanguotdweifb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class EventConfigTest {
	// 2013-6-1 and 2013-6-30 as the game reads them: (year - 1900) << 16 + (month - 1) << 8 + day
	private static final String MESSAGE = "sendActivityMessage 7406849 7406878 六月活动：登录即送令牌与金币 [150, 22000]";

	@Rule
	public final PrintedLines printed = new PrintedLines();

	private String startGame() throws InterruptedException {
		Robolectric.buildActivity(SanguoTdWei.class).setup();
		// The download may finish on another thread, so the line is polled for rather than taken
		// at once.
		return printed.await("sendActivityMessage");
	}

	private static String[] kept() {
		// File.list returns null if the directory was never made, which makes the array assertions
		// fail.
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "sanguowei").list();
	}

	@Test
	public void eventConfigIsDownloadedOnceAndKeptForOffline() throws Exception {
		HttpServer server = ConfigServer.start(new File("stubs/config"));
		try {
			assertEquals(MESSAGE, startGame());
			assertArrayEquals(new String[] {"sanguowei_3.xml"}, kept());

			// A second start with the server still up must not add a second copy or another
			// version.
			assertEquals(MESSAGE, startGame());
			assertArrayEquals(new String[] {"sanguowei_3.xml"}, kept());
		} finally {
			server.stop(0);
		}
		// The server is stopped, so this message can only come from the kept sanguowei_3.xml.
		assertEquals(MESSAGE, startGame());
		assertArrayEquals(new String[] {"sanguowei_3.xml"}, kept());
	}

	@Test
	public void keptVersionNamedAgainWithAUrlIsNotDeleted() throws Exception {
		File files = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kept");
		files.mkdir();
		HttpServer server = ConfigServer.start(new File("stubs/config"));
		try {
			// the server, asked from version 0, names version 3 with its url; version 3 is the one kept
			File file = ActivityUtil.getSaveXmlName("http://config.example/app/?configversion=0", "3", files, "sanguowei");
			assertEquals(new File(files, "sanguowei_3.xml"), file);
			// The requested version already being kept must not lead to its deletion, so the file
			// is still the only one in the directory.
			assertArrayEquals(new String[] {"sanguowei_3.xml"}, files.list());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void activitiesWithOnlyGoldOrWithoutATypeAreRead() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sanguowei_4.xml");
		String head = "<config><startTime>2013-6-1</startTime><endTime>2013-6-30</endTime><detail>d</detail><activitys>";
		Files.write(file.toPath(), (head + "<activity><type>gold</type><number>2000</number></activity></activitys></config>").getBytes(StandardCharsets.UTF_8));
		// The pair holds lingpai first and gold second: a gold-only activity leaves the first slot
		// 0.
		assertArrayEquals(new int[] {0, 22000}, ActivityUtil.getXmlData(file).getLists());

		Files.write(file.toPath(), (head + "<activity><number>7</number></activity><activity><type>lingpai</type><number>50</number></activity></activitys></config>").getBytes(StandardCharsets.UTF_8));
		// Here only the second slot is 0, since no activity has the gold type.
		assertArrayEquals(new int[] {150, 0}, ActivityUtil.getXmlData(file).getLists());
	}
}
