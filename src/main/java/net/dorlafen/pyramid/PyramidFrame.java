/*
 * Hosts the game window, both as a standalone application (applet null) and inside an applet. init
 * reads settings through PyramidIni, builds the menu, a poker panel and a 30-pixel status bar
 * under a Layout, then centres and shows the frame. Menu clicks reach actionPerformed, which
 * dispatches by comparing the item label with the current language's resource strings. The
 * language checkbox reaches itemStateChanged, which rebuilds the whole window. Closing either
 * saves settings and exits the JVM when standalone, or only hides the frame inside an applet.
 */
package net.dorlafen.pyramid;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.net.MalformedURLException;
import java.net.URL;

final class PyramidFrame extends Frame implements WindowListener, ActionListener, ItemListener {
	/**
	 * Null when running standalone; every close path branches on this to choose between exiting
	 * the JVM and hiding the frame.
	 */
	Pyramid m_applet;
	Layout m_Layout;
	PyramidIni m_ini;
	//对应的控件或窗口
	PokerPanel pokerpanel;
	StatusPanel statuspanel;
	PyramidMenu menubar;
	
	public PyramidFrame(String title, Pyramid applet){
		super(title);
		//记录Java小程序中主控类
		m_applet = applet;
		//监听自己的窗口
		addWindowListener(this);
	}
	/**
	 * Both branches return true, but the standalone branch never gets there because System.exit
	 * ends the process.
	 */
	public boolean exit(){
		if (m_applet == null) {
			m_ini.write();
			dispose();
			System.exit(0);
		}
		else {
			setVisible(false);
		}
        return true;
	}
	public void init(){
		//缺省参数为英语版本
		init(PyramidResource.English);
	}
	public void init(int language){
		// The panel is created only here, so a second init call is ignored instead of adding
		// duplicate components.
		if (pokerpanel != null) {
			return;
		}
		
		//读取系统配置
		m_ini = new PyramidIni(m_applet, this, language);
		m_ini.read();
		//设置Frame背景色，设置Frame图标，数组最后两项为图标宽度和高度
        setBackground(Color.darkGray);
		int [] icon_gif = About.icon_gif;
		// The array holds ARGB pixels followed by width and height; the scan width equals the
		// image width, so rows are packed with no padding.
		MemoryImageSource source = new MemoryImageSource(icon_gif[icon_gif.length-2], icon_gif[icon_gif.length-1], ColorModel.getRGBdefault(), icon_gif, 0, icon_gif[icon_gif.length-2]);
		Image image = createImage(source);
		this.setIconImage(image);
		
		//显示并隐藏自己
		show();
		setVisible(false);
		
		//初始化窗口宽度和高度
        int width = m_ini.width;
        int height = m_ini.height;
        setSize(width, height);
        
        //添加菜单
        menubar = new PyramidMenu(this, m_applet);
        setMenuBar(menubar);//添加菜单条
        
        //设置顶层布局管理器
        m_Layout = new Layout(this, width, height);
        m_Layout.setResizeKind(Layout.TOP);
        setLayout(m_Layout);
		Insets insets = this.getInsets();
        // Panels are sized to the client area, e.g. 540x420 with insets of 4 left and right, 23
        // top and 4 bottom gives 532x393, so the poker panel gets 532x363 and the status bar sits
        // at y=363 with height 30.
        width -= insets.left + insets.right;
        height -= insets.top + insets.bottom;
        
        //添加游戏扑克面 
        pokerpanel = new PokerPanel(m_applet, this);
        pokerpanel.setBackground(new Color(128,128,255));
        m_Layout.add(pokerpanel, 0, 0, width, height - 30);
        pokerpanel.init(m_ini, width, height - 30);
        
        //添加状态栏
        statuspanel = new StatusPanel(this);
        statuspanel.setBackground(Color.white);
        m_Layout.add(statuspanel, 0, height - 30, width, 30);
        statuspanel.init(width, 30);

        //调整Frame大小
        setSize(m_ini.width, m_ini.height);
        
        //设置Frame位置，居中位置
        Dimension paneSize = this.getPreferredSize();
        Dimension screenSize = (this.getToolkit()).getScreenSize();
        this.setLocation((screenSize.width - paneSize.width) / 2,
                (screenSize.height - paneSize.height) / 2);

        //显示自己
        show();
	}
	public void actionPerformed(ActionEvent e){
		Object object = e.getSource();
		if(object instanceof MenuItem){
			MenuItem menuitem = (MenuItem)object;
            String s = menuitem.getLabel();
            // Labels are compared with the current language's resource strings, so every menu
            // label must be distinct for the dispatch to pick the right branch.
            if (s.equals(m_ini.resource.IDR_NewName)) {
            	// A game in progress (non-null pyramidhead) with more than 500 points is offered
            	// to the record table before the cards are dealt again; lower scores are not
            	// saved.
            	if (pokerpanel.pyramidhead != null && statuspanel.fenshu > 500) {
            		m_ini.setScore(statuspanel.fenshu);
            	}
    			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    			pokerpanel.start();
    			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
            else if(s.equals(m_ini.resource.IDR_ExitName)){
                if (m_applet == null) {
                	m_ini.write();
					dispose();
					System.exit(0);
                }
                else {
                	setVisible(false);
                }
            }
            else if(s.equals(m_ini.resource.IDR_OptionsName)){
                Options options = new Options(this, true);
                options.init();
            }
            else if(s.equals(m_ini.resource.IDR_HelpName)){
				try {
	                String readmehelp = "Help4Pyramid.html";
	                if (m_ini.language == PyramidResource.Chinese) readmehelp = "ChineseHelp4Pyramid.html";
					// The Help item exists only in applet mode (see PyramidMenu), so m_applet is
					// non-null here; a malformed URL is silently ignored.
					URL helpurl = new URL(m_applet.getCodeBase(), readmehelp);
					AppletContext a=m_applet.getAppletContext();         
					a.showDocument(helpurl);
				} catch (MalformedURLException f) {
				}
            }
            else if(s.equals(m_ini.resource.IDR_AboutName)){
            	//小程序中打开关于页面
            	if (m_applet != null) {
					try {
		                String readmehelp = "Pyramid06.html";
		                if (m_ini.language == PyramidResource.Chinese) readmehelp = "ChinesePyramid06.html";
						URL helpurl = new URL(m_applet.getCodeBase(), readmehelp);
						AppletContext a=m_applet.getAppletContext();             
						a.showDocument(helpurl);
					} catch (MalformedURLException f) {
					}
            	}
				
                // The About dialog opens in both modes; inside an applet the page above is shown
                // in the browser as well.
                About about = new About(this, true);
                about.init();
            }
            else if(s.equals(m_ini.resource.IDR_ScoreName)){
				Score score = new Score(this, true);
				score.init();
            }
		}
	}
    public void itemStateChanged(ItemEvent e) {
        Object object = e.getSource();
        
        // Acts only when the checkbox becomes checked; the rebuilt window gets a new menu whose
        // checkbox starts unchecked.
        if (object == menubar.IDR_Language && menubar.IDR_Language.getState()) {
        	//切换语言
        	m_ini.changeLanguage();
        	//重新创建窗口
    		if (m_applet == null) {
    			// Writing first lets the new frame's PyramidIni read the switched language back
    			// from the user's ini file.
    			m_ini.write();
    			dispose();
				PyramidFrame frame = new PyramidFrame("Pyramid - Poker of Sample", null);
				frame.init(m_ini.language);
    		}
    		else {
    			//重新设置窗口
    			setVisible(false);
    			// Inside an applet the settings are not written; init receives the switched
    			// language so the new PyramidIni can prefer it over the stored value.
    			m_applet.stop();
    			// Replacing m_applet.m_frame hands the rebuilt window to the applet; this old
    			// frame is only hidden, not disposed.
    			m_applet.m_frame = new PyramidFrame("Pyramid - Poker of Sample", m_applet);
    			PyramidFrame frame = m_applet.m_frame;
    			frame.init(m_ini.language);
    		}
        }
	}
	//响应窗口消息，关闭程序
	public void windowClosing(WindowEvent e){
		// Same close rule as exit() and the Exit menu item.
		if (m_applet == null) {
			m_ini.write();
			dispose();
			System.exit(0);
		}
		else {
			setVisible(false);
		}
	}
	public void windowClosed(WindowEvent windowevent){}
	public void windowOpened(WindowEvent windowevent){}
	public void windowIconified(WindowEvent windowevent){}
	public void windowDeiconified(WindowEvent windowevent){}
	public void windowActivated(WindowEvent windowevent){}
	public void windowDeactivated(WindowEvent windowevent){}
}
