/*
 * Places a container's children at fixed rectangles kept in a map, optionally measured in dialog
 * units taken from the parent's font. Any space beyond the design size is shared out according to
 * the resize kind. add, dlgadd, dlgxyadd and setBounds store a component's logical rectangle and
 * apply it at once. layoutContainer later reapplies the stored rectangles with insets and extra
 * space added. m_width and m_height hold the design size, which both the size queries and the
 * extra-space arithmetic use.
 */
package net.dorlafen.pyramid;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Hashtable;

final class Layout implements LayoutManager {
	/**
	 * Maps each component to its rectangle before insets and the Label shift are added.
	 */
	private Hashtable m_map = new Hashtable(540, 0.1f);
	private int m_width;
	private int m_height;
	private int charWidth;
	private int charHeight;
	private Container m_parent;
	final static int NONE = 10;
	final static int TOP = 20;
	final static int LEFT = 30;
	final static int VERTICAL = 40;
	final static int HORIZONTAL = 50;
	final static int ABSOLUTE = 60;
	private int resizekind = NONE;
	public Layout(Container parent, int width, int height) {
		m_parent = parent;
		m_width = width;
		m_height = height;
		FontMetrics fm = m_parent.getFontMetrics(m_parent.getFont());
		String string = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		// charWidth is the average width of the 52 letters, at least 1. A dialog unit is a quarter
		// of charWidth across and an eighth of charHeight down.
		charWidth = (fm.stringWidth(string) / string.length());
		if(charWidth <= 0) charWidth = 1;
		charHeight = fm.getHeight();
	}
		public Dimension dlgsize(int width, int height) {
		Insets insets = m_parent.getInsets();
		// This also replaces the design size. With charWidth 7, a width of 200 units gives 350
		// pixels plus the left and right insets.
		m_width = insets.left + insets.right + width * charWidth / 4;
		m_height = insets.top + insets.bottom + height * charHeight / 8;
		return new Dimension(m_width, m_height);
	}
	public void setResizeKind(int kind) { resizekind = kind; }
	public Rectangle bounds(Component component) {
		Rectangle rect = (Rectangle) m_map.get(component);
		if(rect == null) return null;
		return new Rectangle(rect.x, rect.y, rect.width, rect.height);
	}

	public void addLayoutComponent(String name, Component comp) {}
	public void removeLayoutComponent(Component comp) {}
	public Dimension preferredLayoutSize(Container target) {
		return new Dimension(m_width, m_height);
	}
	public Dimension minimumLayoutSize(Container target) {
		return new Dimension(m_width, m_height);
	}
	public synchronized void layoutContainer(Container target) {
		synchronized (target) {
			int count = target.getComponentCount();
			if (count == 0) return;
			int addX = 0;
			int addY = 0;
			// TOP, LEFT and ABSOLUTE hand out the whole surplus, while VERTICAL and HORIZONTAL
			// split it by child count. A container 90 pixels taller with three children gives addY
			// = 30, so under VERTICAL child i moves down 30*i and grows by 30.
			if(resizekind == TOP || resizekind == LEFT || resizekind == ABSOLUTE) {
				addX = target.getSize().width - m_width;
				addY = target.getSize().height - m_height;
				// A PokerPanel is told through setxy when its size differs from the design size.
				if(target instanceof PokerPanel)
					if(addX != 0 || addY != 0)
						((PokerPanel) target).setxy(true);
			}
			else if(resizekind == VERTICAL) {
				addX = target.getSize().width - m_width;
				addY = (target.getSize().height - m_height) / count;
			}
			else if(resizekind == HORIZONTAL) {
				addX = (target.getSize().width - m_width) / count;
				addY = target.getSize().height - m_height;
			}
			Insets insets = target.getInsets();
			for (int i = 0; i < count; i++) {
				Component comp = target.getComponent(i);
				Rectangle rect = (Rectangle) m_map.get(comp);
				if (rect != null) {
					// The rectangle is copied so the stored one is not changed by the shifts
					// below.
					rect = new Rectangle(rect);
					// ABSOLUTE rectangles are applied raw, with no insets and no Label shift.
					if(resizekind != ABSOLUTE) {
						if(comp instanceof Label) { //Label调整
							rect.x -= 12;
							rect.width += 12;
						}
						rect.x += insets.left;
						rect.y += insets.top;
					}
					if(resizekind == NONE || resizekind == ABSOLUTE) {
						comp.setBounds(rect.x, rect.y, rect.width, rect.height);
					}
					else if(resizekind == VERTICAL) {
						comp.setBounds(rect.x, rect.y + i * addY,
							rect.width + addX, rect.height + addY);
					}
					else if(resizekind == HORIZONTAL) {
						comp.setBounds(rect.x + i * addX, rect.y,
							rect.width + addX, rect.height + addY);
					}
					else if(resizekind == TOP) {
						// Under TOP every child widens, but only the first grows taller, and later
						// children move down by the surplus. LEFT mirrors this on the other axis.
						if(i == 0)
							comp.setBounds(rect.x, rect.y,
								rect.width + addX, rect.height + addY);
						else
							comp.setBounds(rect.x, rect.y + addY,
								rect.width + addX, rect.height);
					}
					else if(resizekind == LEFT) {
						if(i == 0)
							comp.setBounds(rect.x, rect.y,
								rect.width + addX, rect.height + addY);
						else
							comp.setBounds(rect.x + addX, rect.y,
								rect.width, rect.height + addY);
					}
				}
			}
		}
	}
	public void add(Component comp, int x, int y, int width, int height) {
		m_parent.add(comp);
		setBounds(comp, x, y, width, height);
	}
	public void dlgxyadd(Component comp, int x, int y, int width, int height) {
		// Only the position is converted from dialog units; width and height stay in pixels.
		x = x * charWidth / 4;
		y = y * charHeight / 8;
		m_parent.add(comp);
		setBounds(comp, x, y, width, height);
	}
	public void dlgadd(Component comp, int x, int y, int width, int height) {
		x = x * charWidth / 4;
		y = y * charHeight / 8;
		width = width * charWidth / 4;
		height = height * charHeight / 8;
		m_parent.add(comp);
		setBounds(comp, x, y, width, height);
	}
	public void removeAll() {
		Component comp;
		int count = m_parent.getComponentCount();
		// The loop walks backwards, so each removal leaves the indices still to visit unchanged,
		// and an index that has vanished is skipped.
		for(int i = count - 1; i >= 0; i--) {
			try {
            	comp = m_parent.getComponent(i);
            	remove(comp);
            } catch(ArrayIndexOutOfBoundsException e) {
            }
		}
	}
	public synchronized void remove(Component comp) {
		m_parent.remove(comp);
		m_map.remove(comp);
	}
	public void move(Component comp, int x, int y) {
		Rectangle rect = (Rectangle) m_map.get(comp);
		// Components not in the map are left untouched.
		if(rect != null)
		setBounds(comp, x, y, rect.width, rect.height);
	}
	public void setSize(Component comp, int width, int height) {
		Rectangle rect = (Rectangle) m_map.get(comp);
		if(rect != null)
		setBounds(comp, rect.x, rect.y, width, height);
	}
	public synchronized void setBounds(Component comp, int x, int y, int width, int height) {
		// The logical rectangle is stored first, so layoutContainer can reapply it after a resize.
		m_map.put(comp, new Rectangle(x, y, width, height));
		if(resizekind == ABSOLUTE) {
			comp.setBounds(x, y, width, height);
			return;
		}
		Insets insets = m_parent.getInsets();
		// This applies the same shift as layoutContainer, so both paths place a Label identically.
		if(comp instanceof Label) { //Label调整
			x -= 12;
			width += 12;
		}
		x += insets.left;
		y += insets.top;
		comp.setBounds(x, y, width, height);
	}
}
