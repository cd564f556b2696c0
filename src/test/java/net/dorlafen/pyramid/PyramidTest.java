/*
 * Tests the applet in a page frame. A stub gives it the Chinese Language parameter and the web
 * folder as both bases, and its run button opens the game window.
 */
package net.dorlafen.pyramid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.io.File;
import java.net.URL;

import org.junit.After;
import org.junit.Test;

@SuppressWarnings("removal")
public class PyramidTest {
	@After
	public void tearDown() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void theRunButtonOpensTheGameAndDestroyWritesTheSettings() throws Exception {
		File ini = Gui.ini();
		URL base = new File("web").toURI().toURL();
		Pyramid applet = new Pyramid();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			public String getParameter(String name) { return "Language".equals(name) ? "Chinese" : null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) {}
		});
		Frame page = new Frame();
		// The applet is added, shown, initialised and laid out on the event thread before the run
		// button is clicked.
		Gui.onEdt(() -> {
			page.add(applet);
			page.setSize(240, 180);
			page.setVisible(true);
			applet.init();
			applet.validate();
		});
		Gui.click(applet.runbutton);

		PyramidFrame frame = applet.m_frame;
		assertTrue(frame.isShowing());
		// The game window keeps a link back to the applet that opened it.
		assertSame(applet, frame.m_applet);
		assertEquals("游戏", frame.menubar.getMenu(0).getLabel());
		assertEquals("帮助主题", frame.menubar.IDR_Help.getLabel());

		// destroy drops m_frame, disposes the game window and writes the settings file.
		Gui.onEdt(applet::destroy);
		assertNull(applet.m_frame);
		assertFalse(frame.isDisplayable());
		assertTrue(ini.exists());
	}
}
