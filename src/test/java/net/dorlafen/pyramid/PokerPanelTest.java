/*
 * Tests the card panel's game rules by clicking cards in a freshly dealt game, after overwriting
 * card values with a chosen deal. Indices follow the layout the tests assert: 0..27 are the
 * pyramid, with 21..27 its open bottom row, 28..50 are the waste slots and 51 is the stock. States
 * are read as one character per card.
 */
package net.dorlafen.pyramid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PokerPanelTest {
	private PyramidFrame frame;
	private PokerPanel panel;

	@Before
	public void setUp() throws Exception {
		Gui.ini();
		frame = Gui.newGame();
		panel = frame.pokerpanel;
	}

	@After
	public void tearDown() throws Exception {
		Gui.closeAll();
	}

	// sets the values of the cards from pokers[first] on: the test's own deal
	private void deal(int first, int... values) {
		for (int k = 0; k < values.length; k++) panel.pokers[first + k].value = values[k];
	}

	private void click(int... cards) throws Exception {
		for (int i : cards) Gui.click(panel.pokers[i]);
	}

	/**
	 * Concatenates the states from..to inclusive; for example, states(21, 22) gives "II" after
	 * that pair is removed.
	 */
	private String states(int from, int to) {
		StringBuilder s = new StringBuilder();
		for (int i = from; i <= to; i++) s.append(panel.pokers[i].getState());
		return s.toString();
	}

	// the first move starts the countdown; the tests stop it again to count points exactly
	private void stopCountdown() {
		frame.statuspanel.FenshuMessage.setSuspend(true);
	}

	private int score() {
		return frame.statuspanel.fenshu;
	}

	@Test
	public void newGameDealsAndAGameCutShortIsLost() throws Exception {
		assertEquals("XXXXXXXXXXXXXXXXXXXXX", states(0, 20));
		assertEquals("NNNNNNN", states(21, 27));
		assertEquals("IIIIIIIIIIIIIIIIIIIIIII", states(28, 50));
		assertEquals('B', panel.pokers[51].getState());
		assertEquals(24, panel.maipainum);
		assertEquals(52, panel.getComponentCount());
		assertEquals(500, score());
		assertEquals("500", frame.statuspanel.FenshuMessage.getText());
		assertEquals(frame.m_ini.resource.message, frame.statuspanel.HelpMessage.getText());

		// New Game cuts this game short, which enters 620 as a record, and the score then starts
		// again from 500.
		frame.statuspanel.SetFen(620);
		Gui.menu(frame.menubar.IDR_New);
		assertEquals(" 1.Player" + "            620", frame.m_ini.getRecord()[0]);
		assertEquals("Try it again!", frame.statuspanel.HelpMessage.getText());
		assertEquals("Fail!", frame.statuspanel.FenshuMessage.getText());
		assertEquals(500, score());
	}

	@Test
	public void pairsOf13AreRemovedAnd14CountsAsAMistake() throws Exception {
		// Cards 21..24 get 6, 7, 7, 7, so 6+7 is 13 and 7+7 is 14.
		deal(21, 6, 7, 7, 7);
		click(21);
		stopCountdown();
		assertEquals('F', panel.pokers[21].getState());
		click(21);
		assertEquals('N', panel.pokers[21].getState());
		assertEquals(0, panel.sum);

		int before = score();
		click(21, 22);
		assertEquals("II", states(21, 22));
		assertEquals(before + 100, score());
		// Card 15 rests on 21 and 22, so it opens; 16 still rests on 23.
		assertEquals("NX", states(15, 16));

		click(23, 24);
		assertEquals("II", states(23, 24));
		// The 14 pair is taken away too, but it leaves the score 50 lower than after the first
		// pair.
		assertEquals(before + 100 - 50, score());
		assertEquals("NN", states(16, 17));

		click(0);
		assertEquals('X', panel.pokers[0].getState());
		assertEquals(0, panel.sum);
	}

	@Test
	public void theStockTurnsOntoTheWasteAndWasteCardsScore25() throws Exception {
		// The first two stock cards become 4 and 9, which sum to 13.
		deal(28, 4, 9);
		click(51);
		assertEquals('N', panel.pokers[28].getState());
		assertEquals(23, panel.maipainum);
		click(51);
		stopCountdown();
		assertEquals("XN", states(28, 29));

		// the top waste card selected opens the one under it; deselected, it covers it again
		click(29);
		assertEquals("NF", states(28, 29));
		click(29);
		assertEquals("XN", states(28, 29));

		int before = score();
		click(29, 28);
		assertEquals("II", states(28, 29));
		// Two waste cards at 25 each give 50.
		assertEquals(before + 50, score());
		assertEquals(0, panel.fanpainum);
	}

	@Test
	public void theScoreCountsDownAfterTheFirstMoveOnly() throws Exception {
		Thread.sleep(1300);
		assertEquals(500, score());
		click(51);
		for (int i = 0; i < 40 && score() == 500; i++) Thread.sleep(100);
		assertTrue(score() < 500);
	}

	@Test
	public void aSelectionOf12IsThrownAwayFromTheScoreBox() throws Exception {
		// Cards 21..24 get 5, 7, 4, 6. The 4 alone is not 12, so the score box leaves it selected.
		deal(21, 5, 7, 4, 6);
		click(23);
		Gui.click(frame.statuspanel.FenshuMessage);
		assertEquals('F', panel.pokers[23].getState());
		click(23);

		click(21, 22);
		assertEquals("FF", states(21, 22));
		int before = score();
		Gui.click(frame.statuspanel.FenshuMessage);
		assertEquals("II", states(21, 22));
		// 50 for the pair, plus up to 2 more because the countdown is still running in this test.
		assertTrue(before - score() >= 50 && before - score() <= 52);

		// a 12 counts only from the score box: 6 + 6 stays selected
		deal(24, 6, 6);
		click(24, 25);
		assertEquals("FF", states(24, 25));
	}

	@Test
	public void clearingThePyramidWinsAndEntersTheRecords() throws Exception {
		// With every pyramid card at 13, each click removes one card: 500 + 28*50 + 24*50 = 3100.
		for (int i = 0; i < 28; i++) panel.pokers[i].value = 13;
		click(27);
		stopCountdown();
		for (int i = 26; i >= 0; i--) click(i);
		assertEquals(null, panel.pyramidhead);
		assertEquals(500 + 28 * 50 + 24 * 50, score());
		assertEquals(" Good!  You are a winner!", frame.statuspanel.HelpMessage.getText());
		assertTrue(frame.m_ini.getRecord()[0].endsWith("3100"));

		Gui.menu(frame.menubar.IDR_New);
		// New Game after a win adds no second record.
		assertEquals(1, frame.m_ini.getRecord().length);
		// Cards 0 and 1 become 7 and 7, a 14 taken as one mistake; the rest are kings cleared one
		// by one.
		for (int i = 0; i < 28; i++) panel.pokers[i].value = i < 2 ? 7 : 13;
		click(1);
		stopCountdown();
		for (int i = 27; i >= 0; i--) click(i);
		assertEquals(null, panel.pyramidhead);
		assertEquals("You are a winner!  But you have made one mistake.", frame.statuspanel.HelpMessage.getText());
	}

	@Test
	public void removingCardsUncoversTheCardsAboveThem() throws Exception {
		for (int i = 0; i < 28; i++) panel.pokers[i].value = 1;
		// two neighbours selected open the card above them; one deselected covers it again, out of the sum
		click(21, 22);
		assertEquals('N', panel.pokers[15].getState());
		click(15);
		assertEquals(3, panel.sum);
		click(22);
		assertEquals('X', panel.pokers[15].getState());
		assertEquals(1, panel.sum);
		click(21);

		// the left and the right edge of a row, and its middle
		deal(21, 13, 13, 13, 13, 13, 13, 13);
		// Card 21 is the left edge of a row, so 15 stays covered until 22 goes too. Likewise 27 at
		// the right edge leaves 20 covered until 26 goes.
		click(21);
		assertEquals('X', panel.pokers[15].getState());
		click(22);
		assertEquals("NX", states(15, 16));
		click(27);
		assertEquals('X', panel.pokers[20].getState());
		click(26);
		assertEquals("XN", states(19, 20));
		// 17 rests on 23, which is still in place.
		click(24, 25);
		assertEquals("XNN", states(17, 19));
	}
}
