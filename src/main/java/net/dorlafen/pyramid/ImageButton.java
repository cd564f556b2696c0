/*
 * Renders an image as a clickable AWT button whose look follows a one-character state, and fires
 * an ActionEvent when a press is released over it. On each state change the displayed pixels are
 * rebuilt from the original image. getPoker lists corner pixels to clear, getImage asks getPixels
 * for a recoloured copy and clears those pixels, and setImage pushes the result into an animated
 * MemoryImageSource that paint scales onto the canvas. Mouse events come in through
 * processMouseEvent and processMouseMotionEvent, which drive the state machine and the cursor.
 * Nothing is drawn until setState leaves 'I'.
 */
package net.dorlafen.pyramid;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

class ImageButton extends Canvas {
	protected ActionListener actionListener;
	protected String label = "";
	private boolean staticflag = false;
	private double scale = 1d;
	protected int nID;
	protected int width;
	protected int height;
	protected Image curimage;
	protected Image orgimage;
	private MemoryImageSource curimagesrc;
	/**
	 * Starts at a negative x, so contains() is false until a mouse move or drag records a real
	 * point.
	 */
	private Point MousePlace = new Point(-2, 16);
	/**
	 * 'I' hides and disables the button, 'N' shows the original pixels, 'F' tints them, 'D'
	 * darkens them and shades the edges, 'd' marks a drag after a press, and 'X' darkens them
	 * evenly.
	 */
	protected char state = 'I'; //N F D d X I
	public ImageButton(Image image, int id) { this(image, id, 1d); }
	public ImageButton(int[] image, int id) { this(image, id, 1d); }
	public ImageButton(int[] image, int id, double scale) {
		// The array carries the pixel width and height in its last two entries, and the pixel data
		// starts at index 0.
		this(image, image[image.length-2], image[image.length-1], id, scale);
	}
	public ImageButton(int[] image, int w, int h, int id, double scale) {
		nID = id;
		width = w;
		height = h;
		MemoryImageSource source = new MemoryImageSource(width, height, 
                             ColorModel.getRGBdefault(), image, 0, width);
		orgimage = this.createImage(source);
		setScale(scale);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}
	public ImageButton(Image image, int id, double scale) {
		orgimage = image;
		nID = id;
		// Image.getWidth and getHeight return -1 while the size is unknown, so the image must
		// already have its dimensions loaded.
		width = orgimage.getWidth(this);
		height = orgimage.getHeight(this);
		setScale(scale);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}
	public void update(Graphics g) { paint(g); }
	public synchronized void paint(Graphics g) {
		// curimage stays null until setState leaves 'I' and triggers the first setImage.
		if(state == 'I') return;
		int w = 0, h = 0;
		w = (int) (scale * width);
		h = (int) (scale * height);
		// The image is drawn at the top-left at the current scale, and any strip to its right or
		// below it is filled with the background. With width 40 at scale 0.7, w is 28, so on a
		// 40-pixel-wide canvas columns 28 to 39 are cleared.
		if(w < getSize().width || h < getSize().height) {
			g.setColor(this.getBackground());
			if(w < getSize().width)
				g.fillRect(w, 0, getSize().width - w, getSize().height);
			if(h < getSize().height)
				g.fillRect(0, h, getSize().width, getSize().height - h);
			g.setColor(getForeground());
		}
		g.drawImage(curimage, 0, 0, w, h, this);
	}
	protected synchronized void setCursor() {
		// A static button ignores the mouse and keeps its cursor, and the same guard opens the
		// press, release, enter and exit handlers.
		if(staticflag) return;
		switch(state) {
			case 'D':
			case 'd':
				this.setCursor(Cursor.getPredefinedCursor(Frame.CROSSHAIR_CURSOR));
				break;
			case 'F':
			case 'N':
				this.setCursor(Cursor.getPredefinedCursor(Frame.HAND_CURSOR));
				break;
			case 'X':
				this.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
				break;
		}
	}
	public boolean contains() { return this.contains(MousePlace); }
	public synchronized void mouseReleased(MouseEvent e) {
		if(staticflag) return;
		switch(state) {
			case 'd':
				// A drag that ends outside the button cancels the press without firing.
				if(!contains()) {
					setState('N');
					this.setCursor(Cursor.getPredefinedCursor(Frame.DEFAULT_CURSOR));
					break;
				}
				// released inside the button after a drag: treat as a click
			case 'D':
				setState('F');
				setCursor();
				// Only a primary-button release fires the action, and the action command is the
				// label.
				if((e.getModifiers() & InputEvent.BUTTON2_MASK) != 0 ||
					(e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) break;
				if (actionListener != null)
					actionListener.actionPerformed(new ActionEvent(this,
                         ActionEvent.ACTION_PERFORMED, label));
				break;
		}
	}
	public void mouseClicked(MouseEvent e) { return; }
	public void mousePressed(MouseEvent e) {
		if(staticflag) return;
		switch(state) {
			case 'F':
				setState('D');
				setCursor();
				break;
		}
	}
	public void mouseEntered(MouseEvent e) {
		if(staticflag) return;
		switch(state) {
			case 'N':
				setState('F');
				break;
		}
		setCursor();
	}
	public void mouseExited(MouseEvent e) {
		if(staticflag) return;
		switch(state) {
			case 'F':
				setState('N');
				break;
		}
	}
	public void mouseDragged(MouseEvent e)  {
		// The first drag after a press turns 'D' into 'd', so the release later checks contains()
		// against the last drag point.
		if(state == 'D') setState('d');
		MousePlace = e.getPoint();
	}
	public void mouseMoved(MouseEvent e) {
		// While pressed, plain moves are ignored, so MousePlace keeps the last drag point.
		if(state == 'D' || state == 'd') return;
		MousePlace = e.getPoint();
		if(this.contains()) setCursor();
		else
			this.setCursor(Cursor.getPredefinedCursor(Frame.DEFAULT_CURSOR));
	}
	public double getScale() { return scale; }
	public Image getImage() { return orgimage; }
	public char getState() { return state; }
	public int getID() { return nID; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public void setStatic(boolean staticflag) {
		this.staticflag = staticflag;
	}
	public void setID(int ID) { nID = ID; }
	public void setScale(double scale) {
		// The scale is clamped to 0.7–1.6, so 2.0 becomes 1.6, and an unchanged value skips the
		// repaint.
		if(scale < 0.7) scale = 0.7;
		else if(scale > 1.6) scale = 1.6;
		if(this.scale == scale) return;
		this.scale = scale;
		repaint();
	}
	public void setImage(Image image) {
		orgimage = image;
		setImage();
	}
	final protected synchronized void setImage() {
		// The first call creates an animated source, so later calls can update the same curimage
		// through newPixels.
		if(curimagesrc == null) {
			curimagesrc = new MemoryImageSource(width, height, 
                          ColorModel.getRGBdefault(), getPoker(), 0, width);
			curimagesrc.setAnimated(true);
			curimage = this.createImage(curimagesrc);
			repaint();
			return;
		}
		curimagesrc.newPixels(getPoker(), ColorModel.getRGBdefault(), 0, width);
		repaint();
	}
	public synchronized boolean setState(char state) {
		// Returns true only when the pixels were rebuilt. Entering 'd' keeps the pressed image.
		if(this.state == state) return false;
		if(this.state == 'I') { this.setEnabled(true); this.setVisible(true); }
		else if(state == 'I') { this.setEnabled(false); this.setVisible(false);}
		this.state = state;
		if(this.state == 'I') return false;
		else if(this.state == 'd') return false;
		setImage();
		return true;
	}
	final private int handlePixel(int pixel, int backColor) {
		if(pixel == backColor) return 0;
		return this.handlePixel(pixel);
	}
	final private int handlePixel(int pixel) {
		int red, green, blue;
		red = (pixel >> 16) & 0xFF;
		green = (pixel >> 8) & 0xFF;
		blue = pixel & 0xFF;
		// 'X' keeps 80% of each channel and 'D' keeps 70%, so red 200 becomes 160 or 140.
		if(state == 'X') {
			red = red * 80 / 100;
			green = green * 80 / 100;
			blue = blue * 80 / 100;
		}
		else if(state == 'D') {
				red = red * 70 / 100;
				green = green * 70 / 100;
				blue = blue * 70 / 100;
		}
		else {
				// Other states reduce green to 70% and move blue 30% toward 255, so blue 100
				// becomes 255 - 155*70/100 = 147.
				green = green * 70 / 100;
				blue = 255 - (255 - blue) * 70 / 100;
		}
		if(red < 0) red = 0; else if(red > 255) red = 255;
		if(green < 0) green = 0; else if(green > 255) green = 255;
		if(blue < 0) blue = 0; else if(blue > 255) blue = 255;
		// The top byte, which is alpha in the default RGB model, is kept from the source pixel.
		pixel = pixel & (~ 0xFFFFFF) | (red << 16) | (green << 8) | blue;
		return pixel;
	}
	final private int handlePixel(int pixel, int i, int j, int backColor) {
		if(pixel == backColor) return 0;
		return this.handlePixel(pixel, i, j);
	}
	final private int handlePixel(int pixel, int i, int j) {
		int dis;
		pixel = this.handlePixel(pixel);
		int red, green, blue;
		// dis is the distance to the nearest edge. Pixels more than five away are left unchanged,
		// and nearer ones are darkened by 30 - 5*dis percent. With width 40 and i = 2, dis is 2,
		// so the pixel loses 20% and red 200 becomes 160.
		dis = Math.min(Math.abs(width - i), i);
		dis = Math.min(dis, Math.min(Math.abs(height - j), j));
		if(dis > 5) return pixel;
		red = (pixel >> 16) & 0xFF;
		green = (pixel >> 8) & 0xFF;
		blue = pixel & 0xFF;
		dis = 30 - dis * 5;
		red = red * (100 - dis) / 100;
		green = green * (100 - dis) / 100;
		blue = blue * (100 - dis) / 100;
		pixel = pixel & (~ 0xFFFFFF) | (red << 16) | (green << 8) | blue;
		return pixel;
	}
	final private int[] getPixels(boolean currimage) {
		Image image = orgimage;
		// The original image is grabbed at its unscaled size, one int per pixel in row order. The
		// method returns null if the grab is interrupted or aborted.
		int[] pixels = new int[width * height];
		PixelGrabber pixelgrabber = new PixelGrabber(image, 0, 0,
							width, height, pixels, 0, width);
		try { pixelgrabber.grabPixels(); }
		catch(InterruptedException ex) {
			System.err.println("Failed: interrupted  waiting  for  pixels!");
			return null;
		}
		if((pixelgrabber.status() & ImageObserver.ABORT) != 0) {
			System.err.println("Failed: image  fetch  aborted  or  errored");
			return null;
		}
		// State 'N' returns the original pixels untouched. The flag adds edge shading on top of
		// the per-state colour change.
		if(state != 'N') {
			if(currimage) {
				for(int j = 0; j < height; j++)
					for(int i = 0; i < width; i++)
						pixels[j * width + i] = this.handlePixel(pixels[j * width + i], i, j);
			}
			else
				for(int i = 0; i < height * width; i++) pixels[i] = this.handlePixel(pixels[i]);
		}
		return pixels;
	}
	final protected int[] getImage(int[] hide, int count) {
		int[] pixels;
		if(state == 'D')
			pixels = getPixels(true);
		else
			pixels = getPixels(false);
		if(pixels == null) return null;
		// Each listed index is set to 0, which is a fully transparent pixel in the default RGB
		// model.
		for(int i = 0; i < count; i++) pixels[hide[i]] = 0;
		return pixels;
	}
	protected int[] getPoker() {
		// Each corner loses three pixels in an L shape. For the top-left corner these are indices
		// 0, 1 and width.
		int[] hide = new int[12];
		int index = 0;
		hide[index++] = width;
		hide[index++] = 2 * width - 1;
		hide[index++] = (height - 2) * width;
		hide[index++] = (height - 1) * width - 1;
		hide[index++] = width - 1;
		hide[index++] = width - 2;
		hide[index++] = height * width - 2;
		hide[index++] = height * width - 1;
		hide[index++] = 0;
		hide[index++] = 1;
		hide[index++] = (height - 1) * width;
		hide[index++] = (height - 1) * width + 1;
		return getImage(hide, 12);
	}
	public void addActionListener(ActionListener l) {
		// AWTEventMulticaster chains any number of listeners into one field, and a null field
		// means there are none.
		actionListener = AWTEventMulticaster.add(actionListener, l);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}
	public void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}
	public void processMouseEvent(MouseEvent e) {
		// Events go straight to this class's handlers. super is not called, so MouseListeners
		// added to this component are not notified.
		switch (e.getID()) {
			case MouseEvent.MOUSE_RELEASED:
				mouseReleased(e);
				break;
			case MouseEvent.MOUSE_ENTERED:
				mouseEntered(e);
				break;
			case MouseEvent.MOUSE_EXITED:
				mouseExited(e);
				break;
			case MouseEvent.MOUSE_CLICKED:
				mouseClicked(e);
				break;
			case MouseEvent.MOUSE_PRESSED:
				mousePressed(e);
				break;
		}
	}
	public void processMouseMotionEvent(MouseEvent e) {
		switch (e.getID()) {
			case MouseEvent.MOUSE_DRAGGED:
				mouseDragged(e);
				break;
			case MouseEvent.MOUSE_MOVED:
				mouseMoved(e);
				break;
		}
	}
	/**
	 * Both sizes are the unscaled image size, whatever the current scale.
	 */
	public Dimension getPreferredSize() { return new Dimension(width, height); }
	public Dimension getMinimumSize() { return new Dimension(width, height); }
}
