/*
 * Shows a dialog where the user picks one of seven card back images and a card scale, previewing
 * both on the eighth card button before writing them to the parent frame's settings. The
 * constructor only registers the window listener, so init must run next: it builds the buttons and
 * labels, loads the back images through a MediaTracker, places everything with Layout, then
 * centres and shows the dialog. Clicking a thumbnail or moving the scrollbar changes only the
 * preview in cards[7]. OK stores the chosen back and any changed scale and asks the poker panel to
 * refresh, while Default forces back 1 and scale 1.0.
 */
package net.dorlafen.pyramid;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class Options extends Dialog implements ActionListener,
						              WindowListener,
							      AdjustmentListener {
	private PyramidFrame m_Parent;
	private Layout m_Layout;
	/**
	 * Scrollbar bounds in percent of normal size; because the visible amount is 1, AWT lets the
	 * value reach at most 159.
	 */
	private final int minimum=70;
	private final int maximum=160;
	/**
	 * Scale in effect when init ran; OK compares the preview's scale with it to decide whether to
	 * save a new scale.
	 */
	private  double oldscale=1.0;
	/**
	 * One-based number of the chosen back image file; 0 means nothing was picked, so OK leaves the
	 * back unchanged.
	 */
	private int nbackimage;

	Button IDOK;
	Button IDCANCEL,IDDEFAULT;
	/**
	 * Slots 0-6 hold the selectable backs at scale 1.0; slot 7 is the preview, which has no action
	 * listener.
	 */
	ImageButton cards[]=new ImageButton[8];
	Scrollbar scrollbar;
	Label Lbl1,Lbl2,Lbl3,Lbl4;

	public Options(PyramidFrame parent,boolean modal) {
		super(parent,parent.m_ini.resource.IDR_OptionsName,modal);
		this.m_Parent=parent;
		addWindowListener(this);
		
		
	}

	public boolean init() {
		if(m_Parent==null){
			return false;
		}
   
		if (!(m_Parent instanceof Container)) {
			return false;
		}
		
		Font f;
		f = getFont();
		if ( f != null ) {
			f = new Font(f.getName(), f.getStyle(), 15);
			setFont(f);
		}
		setBackground(Color.lightGray);

		setVisible(false);
		setSize(500, 400);
		setResizable(false);
		
		m_Layout=new Layout(this,500,400);

		
		
		setLayout(m_Layout);

		
		IDDEFAULT=new Button(m_Parent.m_ini.resource.IDDEFAULTName);
		m_Layout.dlgadd(IDDEFAULT,170,13,32,12);
		IDDEFAULT.addActionListener(this);

		IDOK=new Button(m_Parent.m_ini.resource.IDOKName);
		m_Layout.dlgadd(IDOK,170,28,32,12);
		IDOK.addActionListener(this);

		IDCANCEL=new Button(m_Parent.m_ini.resource.IDCANCELName);
		m_Layout.dlgadd(IDCANCEL,170,43,32,12);
		IDCANCEL.addActionListener(this);

		boolean loaded=false;
		MediaTracker tracker = new MediaTracker(this);
		Image[] backimage=new Image[8];
		// The preview starts with the back currently in use, which is not reloaded from disk.
		backimage[7]=m_Parent.m_ini.backimage;
		
		for(int i=0;i<7;i++){
			backimage[i] = PyramidIni.getImage(this, "images/b"+(i+1)+".gif",m_Parent.m_applet);
			tracker.addImage(backimage[i], 0); 
		}
		try {
			// Blocks until all seven images finish or fail; an interrupt leaves loaded false and
			// takes the failure path.
			tracker.waitForAll();
			loaded = !tracker.isErrorAny();
		} catch (InterruptedException e){}

		// A load failure stops the applet, or ends the whole process when there is no applet.
		if (!loaded) {
			System.err.println("Failed: Error loading back images!");
			if(m_Parent.m_applet != null) {
				m_Parent.m_applet.stop();
			} else {
				System.exit(0);
			}
			return false;
		}
		oldscale=m_Parent.m_ini.scale;
		cards[7]=new ImageButton(backimage[7],7,m_Parent.m_ini.scale);
		cards[7].setStatic(true);
		cards[7].setState('N');

		for(int i=0;i<7;i++){
			cards[i]=new ImageButton(backimage[i],i,1.0);
			cards[i].setState('N');
			cards[i].addActionListener(this);
		}

		for (int i=0;i<4;i++) {
			// Columns sit at x = 9, 50, 91, 132; the lower row at i = 3 places cards[7], so the
			// preview takes the bottom-right cell.
			int h=41*i+9;
			
			m_Layout.dlgadd(cards[i],h,11,35,48);
	        m_Layout.setSize(cards[i],71,96);
			m_Layout.dlgadd(cards[i+4],h,62,35,48);      
	        m_Layout.setSize(cards[i+4],71,96);
      
		}

        // The preview is drawn larger than the 71x96 thumbnails.
        m_Layout.setSize(cards[7],113,153);
		// The cast truncates, so a scale of 1.255 gives a scrollbar value of 125.
		int n=(int)(m_Parent.m_ini.scale*100);
		scrollbar=new Scrollbar(Scrollbar.HORIZONTAL,n,1,minimum,maximum);
		scrollbar.setUnitIncrement(2);
		scrollbar.setBlockIncrement(6);
		m_Layout.dlgadd(scrollbar,79,120,40,11);
		scrollbar.addAdjustmentListener(this);

		Lbl1=new Label(m_Parent.m_ini.resource.Lbl1Name,Label.LEFT);
		m_Layout.dlgadd(Lbl1,8,2,69,8);
		Lbl2=new Label(m_Parent.m_ini.resource.Lbl2Name,Label.LEFT);
		m_Layout.dlgadd(Lbl2,8,112,69,8);
		Lbl3=new Label(m_Parent.m_ini.resource.Lbl3Name,Label.CENTER);
		m_Layout.dlgadd(Lbl3,74,121,8,10);
		Lbl4=new Label(m_Parent.m_ini.resource.Lbl4Name,Label.CENTER);
		m_Layout.dlgadd(Lbl4,123,121,8,8);       
       
		Dimension d = getPreferredSize();
		Dimension screenSize = getToolkit().getScreenSize();
		setLocation( (screenSize.width - d.width)/2,(screenSize.height - d.height)/2 );
		show();
		return true;

	}

	/**
	 * Same effect as clicking thumbnail i: previews it and records i+1 as the file number.
	 */
	public void cardback(int i){
		cards[7].setImage(cards[i].getImage());
		nbackimage=i+1;
	}


	public void adjustmentValueChanged(AdjustmentEvent e) {
		Object obj = e.getSource();

		if (obj==scrollbar) {
		    int n = scrollbar.getValue();
			// A value of 130 previews the card at scale 1.3; nothing is saved until OK.
			cards[7].setScale ((double)n/100);
		}
	}


 	public void actionPerformed(ActionEvent e){
		Object obj = e.getSource();
		if ( obj instanceof ImageButton) {
			ImageButton ib=(ImageButton)obj;
			int id=ib.getID();
			
            // id indexes cards and id+1 matches the b<n>.gif file loaded into that slot.
            cards[7].setImage(cards[id].getImage());
			nbackimage=id+1;
			ib.setState('N');
			
		}
        else {
			// Buttons are told apart by comparing their label with the resource strings.
			String szLabel = e.getActionCommand();
			if (szLabel.equals(m_Parent.m_ini.resource.IDCANCELName)) {
				dispose();
				return;
			}

			if (szLabel.equals(m_Parent.m_ini.resource.IDOKName)) {
				dispose();
				
                if(nbackimage>0){
					m_Parent.m_ini.backimage=cards[nbackimage-1].getImage();
					
					m_Parent.m_ini.setini("images/b"+nbackimage+".gif");

					m_Parent.pokerpanel.setbackimage();
				}
				// The scale is saved and applied only when it differs from the value read in init.
				if(oldscale != cards[7].getScale()) {
					m_Parent.m_ini.setini(cards[7].getScale());
					m_Parent.pokerpanel.setScale();                    
				}
			}
			else
				if (szLabel.equals(m_Parent.m_ini.resource.IDDEFAULTName)) {
				// Default ignores the preview and always writes back 1 and scale 1.0.
				dispose();
				nbackimage=1;
				m_Parent.m_ini.backimage=cards[nbackimage-1].getImage();
				m_Parent.m_ini.setini("images/b"+nbackimage+".gif");
				m_Parent.pokerpanel.setbackimage();

				m_Parent.m_ini.setini(1.0);
				m_Parent.pokerpanel.setScale();                    
				
				}
		}
	}
	
	
	public void windowClosed(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
	public void windowClosing(WindowEvent e) {
		dispose();

	}
}
