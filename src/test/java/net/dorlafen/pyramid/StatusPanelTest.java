/*
 * Tests the status bar: pausing the scrolling help message, the layout of the two messages, and
 * how the score falls.
 */
package net.dorlafen.pyramid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StatusPanelTest {
	private StatusPanel status;

	@Before
	public void setUp() throws Exception {
		Gui.ini();
		status = Gui.start().statuspanel;
	}

	@After
	public void tearDown() throws Exception {
		Gui.closeAll();
	}

	/**
	 * Captures the screen pixels of the help message through Robot, so the test needs a real
	 * display.
	 */
	private int[] shot(Robot robot) throws Exception {
		Message m = status.HelpMessage;
		BufferedImage image = robot.createScreenCapture(new Rectangle(m.getLocationOnScreen(), m.getSize()));
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	@Test
	public void clickingTheScrollingMessagePausesAndResumesIt() throws Exception {
		Robot robot = new Robot();
		Gui.click(status.HelpMessage);
		Thread.sleep(300);
		int[] paused = shot(robot);
		Thread.sleep(800);
		// While paused, two shots taken 800 ms apart must match.
		assertTrue(Arrays.equals(paused, shot(robot)));

		Gui.click(status.HelpMessage);
		Thread.sleep(800);
		assertFalse(Arrays.equals(paused, shot(robot)));
	}

	@Test
	public void aTallerBarStretchesBothMessagesToItsFullHeight() throws Exception {
		Gui.onEdt(() -> {
			status.setSize(status.getWidth() + 40, 60);
			status.doLayout();
		});
		// The score box keeps the right 80 pixels at full height.
		assertEquals(new Rectangle(status.getWidth() - 80, 0, 80, 60), status.FenshuMessage.getBounds());
		assertEquals(60, status.HelpMessage.getHeight());
	}

	@Test
	public void theScoreNeverFallsBelow0ButShowsScoreBeforeTheFirstGame() throws Exception {
		status.FenshuMessage.setSuspend(true);
		status.SetFen(30);
		// 30 - 50 stops at 0, and the score box shows "Fail?!".
		status.JianFen(50);
		assertEquals(0, status.fenshu);
		assertEquals("Fail?!", status.FenshuMessage.getText());
		// Without an argument, JianFen still cannot go below 0.
		status.JianFen();
		assertEquals(0, status.fenshu);

		// -1 marks the state before the first game. Taking off 5 more gives -6 with no floor, and
		// the box reads Score.
		status.SetFen(-1);
		status.JianFen(5);
		assertEquals(-6, status.fenshu);
		assertEquals("Score", status.FenshuMessage.getText());
	}
}
