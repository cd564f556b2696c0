package net.dorlafen.pyramid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;

// 状态面板
public final class StatusPanel extends Panel{
    PyramidFrame m_frame;
    PyramidResource	m_resource;

    Layout	m_Layout;
    Message	HelpMessage;

    Message	FenshuMessage;
    int		fenshu = -1;//负数时显示“得分”字样

    public StatusPanel(PyramidFrame parent){
	m_frame = parent;
	m_resource = m_frame.m_ini.resource;
    }

    public synchronized void refresh(){
	FenshuMessage.setSuspend(true);

	SetFen(500);
	HelpMessage.setText();
    }

    public synchronized void JianFen(){
	JianFen(1);
    }

    public synchronized void JianFen(int fen){
	int f = -1;

	if(fenshu < 0){
	    f = fenshu - fen;

	    SetFen(f);
	    return ;
	}

	f = fenshu - fen;
	if(f < 0)
	    f = 0;
	SetFen(f);
    }

    public synchronized void JiaFen(int fen){
	SetFen(fenshu + fen);
    }

    public synchronized void SetFen(int fen){
	if(FenshuMessage==null)
	    return;

	String s = null;

	fenshu = fen;

	s = Integer.toString(fenshu);
	if(fenshu < 0){
	    s = m_resource.ScoreName;
	}else if(fenshu == 0){
	    s = m_resource.FailName + "?!";
	}

	FenshuMessage.setText(s);
	FenshuMessage.repaint();
    }

    public boolean init(int dx, int dy){
	if(m_Layout != null)
	    return false;

	// 布局
	m_Layout = new Layout(this, dx, dy);
	m_Layout.setResizeKind(Layout.LEFT);
	setLayout(m_Layout);

	// 初始化提示消息（左部面板）
	HelpMessage = new Message(this);
	HelpMessage.setBackground(Color.lightGray);
	HelpMessage.setTime(200);
	m_Layout.add(HelpMessage, 0, 0, dx-80, dy);

	// 初始化得分消息（右部面板）
	FenshuMessage = new Message(this);
	FenshuMessage.setkind(Message.DEFEN);
	FenshuMessage.setBackground(Color.orange);
	FenshuMessage.setColor(Color.black);
	FenshuMessage.setTime(1000);
	m_Layout.add(FenshuMessage, dx-80, 0, 80, dy);
	FenshuMessage.setStyle(Font.BOLD);

	return true;
    }
}
