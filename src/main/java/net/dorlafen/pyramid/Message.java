/*
 * Shows one line of text on a canvas, driven by a background thread that wakes every time
 * milliseconds. For HELP text wider than the canvas, each tick repaints, and paint steps the text
 * one pixel left. Once the text has left the canvas it restarts at the right edge in a random
 * colour and style; narrower text is drawn still. For DEFEN the text is centred in a magenta
 * frame, and each tick calls parent.JianFen() instead. setBounds fits the font to the height,
 * setText re-measures the text and starts or stops the thread, and a mouse press pauses or resumes
 * it.
 */
package net.dorlafen.pyramid;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.util.Random;

final class Message extends Canvas implements ImageObserver, Runnable, MouseListener {
	final public static int DEFEN = 10;
	final public static int HELP = 11;
	final public static int LEFT = 0;
	final public static int CENTER = 1;
	private Thread m_thread;
	private StatusPanel parent;
	private String message;
	private int kind = HELP; //默认描述信息
	private int alignment = LEFT;
	private Font Fonttype;
	private int Fontsize = 16;
	private int space = 2;
	private int descent;
	private int time = 1000;
	/**
	 * x is the left edge for the next scrolling draw.
	 */
	private int x = space;
	private int length;
	private boolean suspend = false;
	private Color color = Color.black;
	public Message(StatusPanel parent) {
		this(parent, parent.m_resource.message);
	}
	public Message(StatusPanel parent, String message) {
		this.parent = parent;
		this.message = message;
		addMouseListener(this);
	}
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// The font changes one point at a time, for at most 20 tries, until its line height equals
		// the height less space above and below. A 24-pixel canvas aims at 20.
		height -= space * 2;
		Fonttype = getFont();
		Fontsize = height;
		FontMetrics fm;
		int newheight;
		int i;
		for (i = 0; i < 20; i++) {
			Fonttype = new Font(Fonttype.getName(),
				Fonttype.getStyle(), Fontsize);
			fm = getFontMetrics(Fonttype);
			descent = fm.getDescent();
			newheight = fm.getHeight();
			if (height == newheight) {
				Fontsize = height;
				break;
			} else if (newheight > height)
				Fontsize--;
			else
				Fontsize++;
		}
		FontMetrics metrics = getFontMetrics(Fonttype);
		length = metrics.stringWidth(message);
		// Text that is too wide starts scrolling from the right edge; otherwise it sits at space.
		if(length > width - space) {
			this.x = width - 1;
		} else
			this.x = space;
		setFont(Fonttype);
	}

	public void start() {
		if(m_thread == null) {
			m_thread = new Thread(this);
			m_thread.start();
			suspend = false;
		} else if (suspend) {
			setSuspend(false);
		}
	}
  
	public void stop() {
    		// Clearing the field ends the run loop after its current sleep, whereas suspend only
    		// skips ticks.
    		if(m_thread != null) m_thread = null;
	}

	public void run() {
		while (m_thread != null) {
      			try {
        			if(!suspend) {
					if(kind == DEFEN) parent.JianFen();
        				else repaint();
				}
        			Thread.sleep(time);
      			} catch (InterruptedException e) {
			}
    		}
	}
	public void mouseReleased(MouseEvent e) {}
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {
		// Presses do nothing unless the thread runs. In DEFEN a press while not suspended calls
		// pokerpanel.jianfen(); otherwise it toggles the pause.
		if(m_thread == null) return;
		if(kind == DEFEN) { //暂发/继发
			if(!suspend) parent.m_frame.pokerpanel.jianfen();
		} else {
			setSuspend(!suspend);
		}
	}

	public void update(Graphics g) { paint(g); }
	public void paint(Graphics g) {
		int width = getSize().width;
		int height = getSize().height;
		if(kind == DEFEN) {
			g.setColor(Color.magenta);
			g.drawRect(0, 0, width - 1, height - 1);
			g.setColor(this.getBackground());
			g.fillRect(1, 1, width - 2, height - 2);
			g.setColor(color);
			// The baseline is at Fontsize - descent + space, and DEFEN adds 4 more.
			g.drawString(message, (width - length) / 2, Fontsize - descent + space + 4);
		} else {
			g.setColor(this.getBackground());
			g.fill3DRect(-1, 0, width + 1, height, true);
			g.setColor(color);
			// Text scrolls only while the thread runs and the text does not fit. x falls by one
			// per paint, and once length + x < 1 the text restarts at width - 1.
			if (m_thread != null && length >= width - space) {
      				g.drawString(message, x,  Fontsize - descent + space);
				x--;
      				if(length + x < 1) {
        				x = width - 1;
					Random random = new Random();
					// This local color holds the background packed as RGB. A random value equal to
					// it is halved, so the text colour differs from the background.
					Color color = this.getBackground();
					int backcolor = (color.getRed() << 16) |
							(color.getGreen() << 8) | color.getBlue();
					int newcolor = random.nextInt();
					if(newcolor == backcolor) newcolor = backcolor / 2;
					int red, green, blue;
   					red = (newcolor >> 16) & 0xFF;
					green = (newcolor >> 8) & 0xFF;
					blue = newcolor & 0xFF;
					this.color = new Color(red, green, blue);
					// Negative random ints give a remainder of -1 or -2, which matches no case and
					// leaves the style unchanged.
					switch(newcolor % 3) {
						case 0:
							Fonttype = new Font(Fonttype.getName(),
							Font.BOLD, Fonttype.getSize());
							setFont(Fonttype);
							break;
						case 1:
							Fonttype = new Font(Fonttype.getName(),
							Font.ITALIC, Fonttype.getSize());
							setFont(Fonttype);
							break;
						case 2:
							Fonttype = new Font(Fonttype.getName(),
							Font.PLAIN, Fonttype.getSize());
							setFont(Fonttype);
					}
				}
      			} else if(alignment == CENTER) {
          			g.drawString(message, (width - length) / 2, Fontsize - descent + space);
        		} else {
          			g.drawString(message, space, Fontsize - descent + space);
			}
		}
	}
	public void setAlignment(int kind) {
		// Any value other than LEFT means CENTER.
		if(kind == LEFT) alignment = kind;
		else alignment = CENTER;
	}
	public void setTime(int time) {
		this.time = time;
		start();
	}
	public void setStyle(int style) {
		Fonttype = getFont();
		Fonttype = new Font(Fonttype.getName(), style, Fonttype.getSize());
		setFont(Fonttype);
	}
	public void setColor(Color color) { this.color = color; }
	public String getText() { return message; }
	public void setkind(int kind) {
		this.kind = kind;
		if(kind == DEFEN) alignment = CENTER;
	}
	public void setSuspend(boolean suspend) {
		if(this.suspend == suspend) return;
		// Without a running thread the flag stays as it is.
		if(m_thread != null) {
			this.suspend = suspend;
		}
	}
	public void setText() {
		// Skips the work when the resource text is already shown.
		if(message != null && message.equals(parent.m_resource.message)) return;
		setText(parent.m_resource.message);
	}
	public synchronized boolean setText(String text) {
		try {
			message = text;
			Fonttype = getFont();
			FontMetrics metrics = getFontMetrics(Fonttype);
			length = metrics.stringWidth(text);
			// DEFEN text is only re-measured, and its thread and colour are left alone.
			if(kind == DEFEN) return true;
			if(length > getSize().width - space) {
				x = getSize().width - 1;
				start();
			} else {
				x = space;
				// Text that fits is reset to black and the thread is stopped.
				color = Color.black;
				stop();
				repaint();
			}
			return true;
		} catch(NullPointerException e) {

		}
		// Reached only when a NullPointerException was thrown while measuring.
		return false;
	}
}
