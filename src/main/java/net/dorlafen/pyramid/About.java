package net.dorlafen.pyramid;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Arrays;

// 关于窗口
final class About extends Dialog implements ActionListener, WindowListener {
	//小程序运行按钮和窗口图标的图案（空白占位图），数组最后两项为宽度和高度
	static final int[] shareware_gif = blank(71, 60, 0xFF8080FF);
	static final int[] icon_gif = blank(16, 16, 0xFF8080FF);

	private PyramidFrame m_Parent;
	private Layout m_Layout;

	Button IDOK;

	public About(PyramidFrame parent, boolean modal) {
		super(parent, parent.m_ini.resource.IDR_AboutName, modal);
		m_Parent = parent;
		addWindowListener(this);
	}

	/**
	 * Fills width*height pixels with argb and then appends the size. For 71x60 the array has 4262
	 * entries: pixel data in 0..4259, 71 at index 4260 and 60 at index 4261.
	 */
	private static int[] blank(int width, int height, int argb) {
		int[] pixels = new int[width * height + 2];
		Arrays.fill(pixels, argb);
		pixels[width * height] = width;
		pixels[width * height + 1] = height;
		return pixels;
	}

	/**
	 * The dialog is sized and filled while hidden, and show() comes last. For a modal dialog,
	 * show(), and so init, returns only after the dialog is closed.
	 */
	public boolean init() {
		PyramidResource resource = m_Parent.m_ini.resource;
		setBackground(Color.lightGray);

		setVisible(false);
		setSize(300, 220);
		setResizable(false);

		m_Layout = new Layout(this, 300, 220);
		setLayout(m_Layout);

		//版本信息
		String[] lines = { resource.version, resource.copyright, resource.author, resource.email };
		for (int i = 0; i < lines.length; i++) {
			m_Layout.dlgadd(new Label(lines[i], Label.LEFT), 12, 8 + 12 * i, 140, 10);
		}

		IDOK = new Button(resource.IDOKName);
		m_Layout.dlgadd(IDOK, 68, 62, 32, 12);
		IDOK.addActionListener(this);

		//居中
		Dimension d = getPreferredSize();
		Dimension screenSize = getToolkit().getScreenSize();
		setLocation((screenSize.width - d.width) / 2, (screenSize.height - d.height) / 2);
		show();
		return true;
	}

	public void actionPerformed(ActionEvent e) {
		dispose();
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
