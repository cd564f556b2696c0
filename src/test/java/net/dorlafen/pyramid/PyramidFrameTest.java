/*
 * Tests the main window: its language at start, the About dialog, switching language, the Ctrl+X
 * exit and the layout after a resize. Each test starts with the settings file removed, so the
 * window first comes up in English.
 */
package net.dorlafen.pyramid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.CheckboxMenuItem;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PyramidFrameTest {
	private File ini;

	@Before
	public void setUp() {
		ini = Gui.ini();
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

		// The -c argument selects language 2 and Chinese labels.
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
		// The title comes from the resources, and the dialog's first component is the version
		// label.
		assertEquals("About Pyramid - Poker of ABC", about.getTitle());
		assertEquals("Version: V2.0", ((Label) about.getComponent(0)).getText());
		Gui.press(about.IDOK);
		assertFalse(about.isShowing());

		Gui.menu(frame.menubar.IDR_About);
		about = Gui.await(About.class);
		About closing = about;
		// Closing the About box through its close event must leave the main window open.
		Gui.onEdt(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
		assertFalse(about.isShowing());
		assertTrue(frame.isShowing());
	}

	@Test
	public void theLanguageSwitchRebuildsTheWindowAndIsKept() throws Exception {
		PyramidFrame frame = Gui.start();
		CheckboxMenuItem item = frame.menubar.IDR_Language;
		// CheckboxMenuItem.setState fires no ItemEvent, so the event is sent by hand.
		Gui.onEdt(() -> {
			item.setState(true);
			item.dispatchEvent(new ItemEvent(item, ItemEvent.ITEM_STATE_CHANGED, item.getLabel(), ItemEvent.SELECTED));
		});
		// The switch disposes the old frame, opens a new one and stores language 2 in the settings
		// file at once.
		assertFalse(frame.isDisplayable());
		PyramidFrame chinese = Gui.frame();
		assertEquals("游戏", chinese.menubar.getMenu(0).getLabel());
		assertEquals("Change to: English", chinese.menubar.IDR_Language.getLabel());
		assertTrue(Files.readString(ini.toPath()).contains("pyramid.language=2"));

		Gui.closeAll();
		assertEquals("游戏", Gui.start().menubar.getMenu(0).getLabel());
	}

	@Test
	@SuppressWarnings("removal")
	public void ctrlXWritesTheSettingsAndEndsTheProgram() throws Exception {
		PyramidFrame frame = Gui.start();
		MenuItem exit = frame.menubar.getShortcutMenuItem(new MenuShortcut(KeyEvent.VK_X));
		assertSame(frame.menubar.IDR_Exit, exit);
		int[] status = { -1 };
		// This security manager allows everything except exit: it records the status and throws,
		// so System.exit never stops the test JVM.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("the test keeps the JVM");
			}
		});
		try {
			exit.dispatchEvent(new ActionEvent(exit, ActionEvent.ACTION_PERFORMED, exit.getLabel()));
		} catch (SecurityException e) {
		} finally {
			// Removed in finally so that later tests run without it.
			System.setSecurityManager(null);
		}
		// Exit status 0, the settings written and the frame disposed before exit was attempted.
		assertEquals(0, status[0]);
		assertTrue(ini.exists());
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void aResizedWindowLaysThePyramidOutAgain() throws Exception {
		PyramidFrame frame = Gui.newGame();
		PokerPanel panel = frame.pokerpanel;
		Gui.onEdt(() -> {
			frame.setSize(800, 600);
			frame.validate();
		});
		// Card 0, the top card, is centred: in a 780-pixel panel it sits at (780 - 71) / 2 = 354.
		assertEquals((panel.getWidth() - 71) / 2, panel.pokers[0].getX());
		// The stock's bottom edge sits 8 pixels above the panel's bottom edge, and the status bar
		// ends at the frame's lower inset.
		assertEquals(panel.getHeight() - 96 - 8, panel.pokers[51].getY());
		assertEquals(frame.getHeight() - frame.getInsets().bottom, frame.statuspanel.getY() + frame.statuspanel.getHeight());
	}
}
