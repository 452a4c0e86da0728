package com.talvivio.sanguotdweifb;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.rules.ExternalResource;

/** Keeps what the native game's stand-in and the SDK stand-ins print, and still prints it. */
public class PrintedLines extends ExternalResource {
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private PrintStream original;

	@Override
	protected void before() {
		original = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				write(new byte[] {(byte) b}, 0, 1);
			}

			@Override
			public void write(byte[] bytes, int offset, int length) {
				original.write(bytes, offset, length);
				synchronized (buffer) {
					buffer.write(bytes, offset, length);
				}
			}
		}, true, StandardCharsets.UTF_8));
	}

	@Override
	protected void after() {
		System.setOut(original);
	}

	/** What was printed since the last take. */
	public String take() {
		synchronized (buffer) {
			String text = buffer.toString(StandardCharsets.UTF_8);
			buffer.reset();
			return text;
		}
	}

	/** Waits up to ten seconds for a line that starts with the given text, and returns it. */
	public String await(String start) throws InterruptedException {
		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < 100; i++) {
			seen.append(take());
			for (String line : seen.toString().split("\n")) {
				if (line.startsWith(start)) {
					return line;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("nothing printed starts with " + start + " in:\n" + seen);
	}
}
