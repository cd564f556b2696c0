/*
 * Builds the Game, Settings and Help menus with labels taken from frame.m_ini.resource, so the
 * frame's PyramidIni must already exist. Every item reports to the same frame. Plain items send
 * action events, which PyramidFrame tells apart by label, and the language checkbox sends item
 * events, which it matches against this object's IDR_Language field.
 */
package net.dorlafen.pyramid;

import java.applet.Applet;
import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;

public final class PyramidMenu extends MenuBar {
	
	//游戏菜单
	Menu IDRGame;
	MenuItem IDR_New;
	MenuItem IDR_Exit;
	//设置菜单
	Menu IDRSettings;
	MenuItem IDR_Options;
	MenuItem IDR_Score;
	/**
	 * A checkbox item, so it raises item events instead of action events.
	 */
	CheckboxMenuItem IDR_Language;
	//帮助菜单
	Menu IDRHelp;
	MenuItem IDR_Help;
	MenuItem IDR_About;
	
    public PyramidMenu(PyramidFrame frame, Applet applet){
        IDRGame = new Menu(frame.m_ini.resource.IDRGameName);
        add(IDRGame);
        
        // MenuShortcut gives the item a keyboard accelerator using the platform's menu modifier
        // key.
        IDR_New = new MenuItem(frame.m_ini.resource.IDR_NewName, new MenuShortcut('N'));
        IDRGame.add(IDR_New);
        IDR_New.addActionListener(frame);
		IDRGame.addSeparator();
		IDR_Exit = new MenuItem(frame.m_ini.resource.IDR_ExitName, new MenuShortcut('X'));
        IDRGame.add(IDR_Exit);
        IDR_Exit.addActionListener(frame);
        
        IDRSettings = new Menu(frame.m_ini.resource.IDRSettingsName);
        add(IDRSettings);
        
		IDR_Options = new MenuItem(frame.m_ini.resource.IDR_OptionsName, new MenuShortcut('O'));
        IDRSettings.add(IDR_Options);
        IDR_Options.addActionListener(frame);
		IDR_Score = new MenuItem(frame.m_ini.resource.IDR_ScoreName, new MenuShortcut('S'));
        IDRSettings.add(IDR_Score);
        IDR_Score.addActionListener(frame);
        IDRSettings.addSeparator();
		IDR_Language = new CheckboxMenuItem(frame.m_ini.resource.IDR_LanguageName);
        IDRSettings.add(IDR_Language);
        IDR_Language.addItemListener(frame);
        
        IDRHelp = new Menu(frame.m_ini.resource.IDRHelpName);
        add(IDRHelp);

        // Help is added only in an applet, because PyramidFrame opens it through the applet's code
        // base and context.
        if (applet != null) {
			IDR_Help = new MenuItem(frame.m_ini.resource.IDR_HelpName, new MenuShortcut('H'));
            IDRHelp.add(IDR_Help);
	        IDR_Help.addActionListener(frame);
			IDRHelp.addSeparator();
        }
		IDR_About = new MenuItem(frame.m_ini.resource.IDR_AboutName, new MenuShortcut('A'));
        IDRHelp.add(IDR_About);
        IDR_About.addActionListener(frame);
    }
}
