/*
 * Tests the Score dialog: entering and choosing players, and the top score and records shown for
 * the current player.
 */
package net.dorlafen.pyramid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.WindowEvent;

import org.junit.After;
import org.junit.Test;

public class ScoreTest {
	@After
	public void tearDown() throws Exception {
		Gui.closeAll();
	}

	private static Score open(PyramidFrame frame) throws Exception {
		Gui.menu(frame.menubar.IDR_Score);
		return Gui.await(Score.class);
	}

	/**
	 * setText fires no action, so the action event that Enter would send is dispatched after it.
	 */
	private static void enter(Score score, String name) throws Exception {
		Gui.onEdt(() -> score.textField.setText(name));
		Gui.action(score.textField, name);
	}

	@Test
	public void addsAndChoosesPlayersAndShowsTheRecords() throws Exception {
		Gui.ini();
		PyramidFrame frame = Gui.start();
		frame.m_ini.setScore(700);
		Score score = open(frame);
		assertArrayEquals(new String[] { "Player" }, score.IDC_PLAYER.getItems());
		assertEquals("Top Score: 700", score.IDC_STATICTOPSCORE.getText());
		assertArrayEquals(new String[] { " 1.Player            700" }, score.IDC_RECORD.getItems());

		enter(score, "Ann");
		assertArrayEquals(new String[] { "Ann", "Player" }, score.IDC_PLAYER.getItems());
		// Ann has no score yet, so the top score text ends empty.
		assertEquals("Top Score: ", score.IDC_STATICTOPSCORE.getText());
		// Entering an existing name changes nothing.
		enter(score, "Player");
		assertArrayEquals(new String[] { "Ann", "Player" }, score.IDC_PLAYER.getItems());

		Gui.onEdt(() -> score.IDC_PLAYER.select(1));
		// Choosing Player from the list moves it to the front, fills the text field, shows its 700
		// and keeps the new order in the settings.
		Gui.action(score.IDC_PLAYER, "Player");
		assertArrayEquals(new String[] { "Player", "Ann" }, score.IDC_PLAYER.getItems());
		assertEquals("Player", score.textField.getText());
		assertEquals("Top Score: 700", score.IDC_STATICTOPSCORE.getText());
		assertArrayEquals(new String[] { "Player", "Ann" }, frame.m_ini.getPlayer());
		Gui.press(score.IDOK);
		assertFalse(score.isShowing());

		Score closing = open(frame);
		// The close box disposes the dialog, as OK does.
		Gui.onEdt(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
		assertFalse(closing.isShowing());
	}
}
