/*
 * Draws one playing card as an ImageButton, tinting its pixels by state and rewriting corner
 * pixels so the card looks rounded where cards meet. getPoker grabs the face image, or the shared
 * back image in state 'B', darkens it in state 'X', gives it a blue tint in state 'F', then sets a
 * few corner pixels from leftflag, rightflag, the ID threshold 27 and the next link. Releasing the
 * mouse switches between 'N' and 'F' and notifies the action listener, and the cursor follows the
 * state.
 */
package net.dorlafen.pyramid;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

final class Poker extends ImageButton {
	protected boolean leftflag=false;
	protected boolean rightflag=false;
	protected int value;
    protected int x,y;
	protected Poker prior,next;
	private PokerPanel pokerpanel;

    public Poker(PokerPanel pokerpanel,Image image,int ID,double scale,int value) {
		super(image,ID,scale);
		this.pokerpanel=pokerpanel;
		this.value=value;
    }
    
	/**
	 * Keeps alpha; with 'X', r=g=b=100 becomes 80,80,80, and with any other state it becomes
	 * r=100, g=70, b=255-155*70/100=147.
	 */
	private final int handlePixel(char state, int rgb) {
		int r,g,b;
		r = ((rgb >> 16) & 0xFF);
		g = ((rgb >>  8) & 0xFF);
		b = ((rgb >>  0) & 0xFF);
		if (state=='X') {
			r=(r*80)/100;
			g=(g*80)/100;
			b=(b*80)/100;
		} else {
			g=(g*70)/100;
			b=255-(255-b)*70/100;
		}
		if (r<0) {
			r = 0;
		}
		if (r > 255) {
			r = 255;
		}
		if (g < 0) {
			g = 0;
		}
		if (g > 255) {
			g = 255;
		}
		if (b < 0) {
			b = 0;
		}
		if (b > 255) {
			b = 255;
		}
		rgb = (rgb & 0xff000000) | (r << 16) | (g << 8) | b ;
	return rgb;
	}

	public synchronized void paint(Graphics g) {
		super.paint(g);

		// A card showing its back also prints the panel's maipainum in magenta.
		if(state=='B'){
			g.setColor(Color.magenta);
			String s=String.valueOf(pokerpanel.maipainum);
			g.drawString(s,8,24);
		}
	}
	/**
	 * 0 is a fully transparent pixel; handlePixel('X', -1) turns opaque white into opaque grey
	 * 204,204,204.
	 */
	private final int leftUp(int rgb){
		if(state=='B') {
			return 0;
		}else
			if(nID > 27) {
				if(next==null){
					return 0;
				}

				return handlePixel('X', -1);
			}else {
				if(leftflag==false){
					return 0;
				}else
				if(state=='X'){
					return  rgb;
				}else {
					return handlePixel('X', -1);
				}
			}

	}

	private final int rightUp(int rgb){
		if(state=='B') {
			return 0;
		}
		if(nID > 27) {
			return 0;
		}
		if(this.rightflag==false){
			return 0;
		}
		if(state=='X'){
			return  rgb;
		}else {
			return handlePixel('X', -1);
		}
	}

	/**
	 * Only cards with ID above 27 that have a next keep this pixel; all others make it
	 * transparent.
	 */
	private final int leftDown(int rgb){
		if(state=='B'){
			return 0;
		}else
			if(nID > 27 && next!=null) {
				return rgb;
			}else {
				return 0;
			}
	}

	private final int rightDown(int rgb){
		return 0;
	}


	protected final synchronized int[] getPoker() {
		Image image=orgimage;

		if (state == 'B') {
			image=pokerpanel.m_ini.backimage;
		}
		// Returns null if grabbing is interrupted or aborted, so callers must handle a missing
		// array.
		int pixels[] = new int[width * height];
		PixelGrabber pg = new PixelGrabber(image, 0, 0, width, height,pixels, 0, width);
		try {
			pg.grabPixels();
		} catch (InterruptedException e){
			System.err.println("Failed: interrupted  waiting  for  pixels!");
			return null;
		}

		if ((pg.status() & ImageObserver.ABORT) != 0){
			System.err.println("Failed: image  fetch  aborted  or  errored");

			return null;
		}
		// Saved before tinting so the left corners can later be refilled from the untinted top
		// row.
		int xy=pixels[2];


		if (state == 'F' || state == 'X') {
			for (int i = 0; i < height*width; i++) {
				pixels[i] = handlePixel(state, pixels[i]);
			}
		}
		// Index width is row 1 column 0; the other indices address the remaining corners on the
		// second and next-to-last rows.
		pixels[width]=leftUp(pixels[width]);
		pixels[width+width-1]=rightUp(pixels[width+width-1]);
		pixels[(height-2)*width]=leftDown(pixels[(height-2)*width]);
		pixels[(height-1)*width-1]=rightDown(pixels[(height-1)*width-1]);

		pixels[height*width-2]=rightDown(pixels[height*width-2]);
		// The bottom-right pixel is always made transparent.
		pixels[height*width-1]=0;
		
		pixels[width-1]=rightUp(pixels[width-1]);
		pixels[width-2]=rightUp(pixels[width-2]);

		// For ID above 27 with a next, not showing its back, the left corners are filled with the
		// saved pixel tinted by next's state instead of being cut.
		if(nID<28 || state=='B'|| next==null){
			pixels[0]=leftUp(pixels[0]);
			pixels[1]=leftUp(pixels[1]);
			pixels[(height-1)*width]=leftDown(pixels[(height-1)*width]);
			pixels[(height-1)*width+1]=leftDown(pixels[(height-1)*width+1]);
		}else{
			pixels[0]=pixels[1]=handlePixel(next.state,xy);
			pixels[(height-1)*width]=handlePixel(next.state,xy);
			pixels[(height-1)*width+1]=handlePixel(next.state,xy);
		}
      return pixels;
	}

	public void setxy(int x,int y) {
		this.x=x;
		this.y=y;
	}

	/**
	 * Hand for 'N' and 'B', crosshair for 'F', wait for 'X'; any other state keeps the current
	 * cursor.
	 */
	protected void  setCursor(){
		switch(state){
      case 'N':
      case 'B':setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			break;
      case 'F':setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			break;
      case 'X':setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			break;
		default:;
		}
    }

	/**
	 * Left empty so that a press does nothing; the state change happens on release.
	 */
	public void mousePressed(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e){
		super.mouseDragged(e);
		if(state=='N'){
			setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		}
	}

  
	public synchronized void mouseReleased(MouseEvent e) {
		// A release outside the card is ignored.
		if(contains()==false){
			return ;
		}
		if((e.getModifiers() & e.META_MASK)!=0 || (e.getModifiers() & e.ALT_MASK)!=0){
		   // ignore right and middle button releases
		  return ;
		}
		
		// 'I' returns without notifying; 'N' and 'F' swap; other states notify without changing.
		switch(state){
		case 'I':return ;
        case 'N':setState('F');setCursor();
			break;
		case 'F':setState('N');setCursor();
			break;
		default: break;
		}

		if (actionListener != null) {
			actionListener.actionPerformed(new ActionEvent(this,
														   ActionEvent.ACTION_PERFORMED,
														   label));
		}
	}

	public void mouseEntered(MouseEvent e){
		setCursor();
	}

	public void mouseExited(MouseEvent e) {
	}
  
}
