/*
 * Stands in for the browser that hosts the Pyramid applet: Java 17 has no appletviewer, and no
 * browser runs applets any more. It does the host's part and no more: it puts the applet in a
 * window, gives it its Language parameter and its code base (the web/ folder), and prints the
 * pages that the applet asks to be shown, where a browser would open them.
 *
 * Run from the project's folder: java -cp target/pyramid.jar examples/AppletViewer.java [Chinese]
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import net.dorlafen.pyramid.Pyramid;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext {
	private final String language;
	private final URL base;

	AppletViewer(String language) throws MalformedURLException {
		this.language = language;
		// Both the document base and the code base are the web/ folder, resolved against the
		// working directory, so the viewer has to be started from the project's folder.
		base = new File("web").getAbsoluteFile().toURI().toURL();
	}

	public static void main(String[] args) throws Exception {
		// With no argument the Language parameter is null, as on a page that does not set it.
		AppletViewer viewer = new AppletViewer(args.length > 0 ? args[0] : null);
		Pyramid applet = new Pyramid();
		Frame window = new Frame("Pyramid - Poker of QRS");
		window.add(applet);
		window.setSize(240, 180);
		// The stub is set before init, because the applet can ask for its parameters and code base
		// from init on.
		applet.setStub(viewer);
		window.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Stop and destroy run as a browser would run them on leaving the page.
				// System.exit then ends the JVM even if the applet left other windows open.
				applet.stop();
				applet.destroy();
				window.dispose();
				System.exit(0);
			}
		});
		window.setVisible(true);
		applet.init();
		applet.start();
		window.validate();
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	/**
	 * Language is the only parameter this host knows. Any other name gives null.
	 */
	public String getParameter(String name) { return "Language".equals(name) ? language : null; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) {}

	// AppletContext
	public void showDocument(URL url) { System.out.println("showDocument: " + url); }
	/**
	 * The target frame is ignored, so every page is printed the same way.
	 */
	public void showDocument(URL url, String target) { showDocument(url); }
	public void showStatus(String status) {}
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
