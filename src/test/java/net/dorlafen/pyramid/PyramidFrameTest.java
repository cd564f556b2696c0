package net.dorlafen.pyramid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Label;
import java.awt.event.WindowEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PyramidFrameTest {
	@Before
	public void setUp() {
		Gui.ini();
	}

	@After
	public void tearDown() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void startsInEnglishAndInChinese() throws Exception {
		PyramidFrame frame = Gui.start();
		assertEquals("Game", frame.menubar.getMenu(0).getLabel());
		assertEquals("New Game", frame.menubar.IDR_New.getLabel());
		assertEquals("Settings", frame.menubar.getMenu(1).getLabel());
		assertEquals("Help", frame.menubar.getMenu(2).getLabel());
		assertSame(frame, frame.pokerpanel.getParent());
		assertSame(frame, frame.statuspanel.getParent());
		assertEquals("Score", frame.statuspanel.FenshuMessage.getText());
		Gui.closeAll();

		frame = Gui.start("-c");
		assertEquals(2, frame.m_ini.language);
		assertEquals("游戏", frame.menubar.getMenu(0).getLabel());
		assertEquals("开局", frame.menubar.IDR_New.getLabel());
		assertEquals("得分", frame.statuspanel.FenshuMessage.getText());
	}

	@Test
	public void aboutOpensAndCloses() throws Exception {
		PyramidFrame frame = Gui.start();
		Gui.menu(frame.menubar.IDR_About);
		About about = Gui.await(About.class);
		assertEquals("About Pyramid - Poker of ABC", about.getTitle());
		assertEquals("Version: V2.0", ((Label) about.getComponent(0)).getText());
		Gui.action(about.IDOK, "OK");
		assertFalse(about.isShowing());

		Gui.menu(frame.menubar.IDR_About);
		about = Gui.await(About.class);
		About closing = about;
		Gui.onEdt(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
		assertFalse(about.isShowing());
		assertTrue(frame.isShowing());
	}
}
