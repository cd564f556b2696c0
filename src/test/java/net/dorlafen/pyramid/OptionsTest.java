/*
 * Tests the Options dialog in a dealt game: choosing a card back and a scale, then OK, Cancel or
 * Default, and how the drawn stock card and the stored settings follow.
 */
package net.dorlafen.pyramid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.event.AdjustmentEvent;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OptionsTest {
	/**
	 * RGB values expected at the sampled pixel of back 1 and back 3.
	 */
	private static final int BACK1 = 0x2040c0, BACK3 = 0x208040;
	private File ini;
	private PyramidFrame frame;
	private PokerPanel panel;

	@Before
	public void setUp() throws Exception {
		ini = Gui.ini();
		frame = Gui.newGame();
		panel = frame.pokerpanel;
	}

	@After
	public void tearDown() throws Exception {
		Gui.closeAll();
	}

	private Options open() throws Exception {
		Gui.menu(frame.menubar.IDR_Options);
		return Gui.await(Options.class);
	}

	/**
	 * Reads the single pixel at (30, 40) and drops its alpha byte, so colours compare as plain
	 * RGB.
	 */
	private static int colour(Image image) throws Exception {
		int[] pixel = new int[1];
		new PixelGrabber(image, 30, 40, 1, 1, pixel, 0, 1).grabPixels();
		return pixel[0] & 0xFFFFFF;
	}

	// the colour of the stock as it is drawn
	private int stock() throws Exception {
		return colour(panel.pokers[51].curimage);
	}

	@Test
	public void okAppliesTheBackAndTheSizeCancelKeepsThemAndDefaultResetsThem() throws Exception {
		Options options = open();
		Gui.click(options.cards[2]);
		assertEquals(BACK3, colour(options.cards[7].getImage()));
		Gui.onEdt(() -> {
			// Scrollbar.setValue fires no AdjustmentEvent, so the event is dispatched by hand for
			// the dialog to see 120.
			options.scrollbar.setValue(120);
			options.scrollbar.dispatchEvent(new AdjustmentEvent(options.scrollbar,
					AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 120));
		});
		Gui.press(options.IDOK);
		assertFalse(options.isShowing());
		assertEquals(BACK3, stock());
		assertEquals(1.2, frame.m_ini.scale, 0);
		// At scale 1.2 a 71x96 card becomes 85x115: 85.2 and 115.2 come out as 85 and 115.
		assertEquals(85, panel.pokers[27].getWidth());
		assertEquals(115, panel.pokers[27].getHeight());
		frame.m_ini.write();
		assertTrue(Files.readString(ini.toPath()).contains("pyramid.backimage=images/b3.gif"));

		// Cancel must leave both the back and the scale set by the first OK untouched.
		Options cancelled = open();
		Gui.click(cancelled.cards[5]);
		Gui.press(cancelled.IDCANCEL);
		assertFalse(cancelled.isShowing());
		assertEquals(BACK3, stock());
		assertEquals(1.2, frame.m_ini.scale, 0);

		Options defaults = open();
		Gui.press(defaults.IDDEFAULT);
		assertEquals(BACK1, stock());
		assertEquals(1.0, frame.m_ini.scale, 0);
		assertEquals(71, panel.pokers[27].getWidth());
	}

	@Test
	public void aNewBackLeavesTheLastWasteCardAloneOnceTheStockIsEmpty() throws Exception {
		// 24 clicks turn the whole stock onto the waste, after which the stock card's slot reads
		// 'N'.
		for (int i = 0; i < 24; i++) Gui.click(panel.pokers[51]);
		assertEquals('N', panel.pokers[51].getState());
		Options options = open();
		Gui.click(options.cards[2]);
		Gui.press(options.IDOK);
		assertEquals('N', panel.pokers[51].getState());
		assertEquals(BACK3, colour(frame.m_ini.backimage));
	}
}
