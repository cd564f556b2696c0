package net.dorlafen.pyramid;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;

// Test helper: starts the program and drives its windows through their own listeners.
final class Gui {
	private Gui() {
	}

	// ~/pyramid.ini under the user.home that the build sets, removed so each test starts from the defaults
	static File ini() {
		File home = new File(System.getProperty("user.home"));
		home.mkdirs();
		File ini = new File(home, "pyramid.ini");
		ini.delete();
		return ini;
	}

	// starts the desktop program through Pyramid.main (on the event thread, where no layout races the build), and gives its window
	static PyramidFrame start(String... args) throws Exception {
		// invokeAndWait returns only once main has returned. frame() then waits for the window to
		// show.
		onEdt(() -> Pyramid.main(args));
		return frame();
	}

	// a window with a game dealt by Game > New Game
	static PyramidFrame newGame() throws Exception {
		PyramidFrame frame = start();
		menu(frame.menubar.IDR_New);
		return frame;
	}

	static PyramidFrame frame() throws Exception {
		return await(PyramidFrame.class);
	}

	/**
	 * Polls 200 times, 50 ms apart, so it gives up after about 10 s. Only a showing window counts,
	 * so a disposed frame is never returned.
	 */
	static <T extends Window> T await(Class<T> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			Window[] windows = Window.getWindows();
			for (int j = windows.length - 1; j >= 0; j--)
				if (type.isInstance(windows[j]) && windows[j].isShowing()) return type.cast(windows[j]);
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " showing");
	}

	static void onEdt(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}

	// a menu choice, as the menu bar sends it; a modal dialog that it opens keeps the event thread busy
	static void menu(MenuItem item) throws Exception {
		// invokeLater keeps the test thread free while a modal dialog blocks. The empty onEdt
		// returns once the event is handled, or once the dialog's own event loop runs it.
		EventQueue.invokeLater(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel())));
		onEdt(() -> {});
	}

	static void action(Component source, String command) throws Exception {
		onEdt(() -> source.dispatchEvent(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command)));
	}

	static void press(Button button) throws Exception {
		action(button, button.getActionCommand());
	}

	// a click with the left button: the mouse comes in, moves over the centre, presses and releases
	static void click(Component c) throws Exception {
		onEdt(() -> {
			int x = c.getWidth() / 2, y = c.getHeight() / 2;
			int[] ids = { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED };
			for (int id : ids)
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
		});
	}

	static void closeAll() throws Exception {
		onEdt(() -> {
			// Hidden windows are disposed too, so the next test finds only its own windows.
			for (Window w : Window.getWindows()) w.dispose();
		});
	}
}
