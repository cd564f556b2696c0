package net.dorlafen.pyramid;

// 资源
final class PyramidResource {
    // 版本信息
    protected String	version = "Version: V2.0"; //$NON-NLS-1$
    protected String	copyright = "Copyright (c) 2006"; //$NON-NLS-1$
    protected String	author = "Author: Zhang San"; //$NON-NLS-1$
    protected String	email = "Email: author@mail.example"; //$NON-NLS-1$
    protected String	message = "Pyramid - Poker of ABC   "+version+"   "+author; //$NON-NLS-1$ //$NON-NLS-2$

    protected static final int MAX_ROW = 5;

    // 菜单
    protected String	IDRGameName = "Game"; //$NON-NLS-1$
    protected String	IDR_NewName = "New Game"; //$NON-NLS-1$
    protected String	IDR_ExitName = "Exit"; //$NON-NLS-1$
    protected String	IDRSettingsName = "Settings"; //$NON-NLS-1$
    protected String	IDR_OptionsName = "Options"; //$NON-NLS-1$
    protected String	IDR_ScoreName = "Score"; //$NON-NLS-1$
    protected String	IDR_LanguageName = "Change to: Chinese  中文"; //$NON-NLS-1$
    protected String	IDRHelpName = "Help"; //$NON-NLS-1$
    protected String	IDR_HelpName = "Help Contents"; //$NON-NLS-1$
    protected String	IDR_AboutName = "About Pyramid - Poker of ABC"; //$NON-NLS-1$

    // 对话框
    protected String	IDOKName = "OK"; //$NON-NLS-1$
    protected String	IDCANCELName = "Cancel"; //$NON-NLS-1$
    protected String	IDDEFAULTName = "Default"; //$NON-NLS-1$
    protected String	Lbl1Name = "Select Card Back:"; //$NON-NLS-1$
    protected String	Lbl2Name = "Select Card Size:"; //$NON-NLS-1$
    protected String	Lbl3Name = "S"; //$NON-NLS-1$
    protected String	Lbl4Name = "B"; //$NON-NLS-1$

    // 玩家
    protected String	LblScoreName = "Players & Scores"; //$NON-NLS-1$
    protected String	LblPlayerName = "Player"; //$NON-NLS-1$
    protected String	LblRecordsName = "Records"; //$NON-NLS-1$
    protected String	TopScoreName = "Top Score: "; //$NON-NLS-1$

    // 得分
    protected String	ScoreName = "Score"; //$NON-NLS-1$
    protected String	FailName = "Fail"; //$NON-NLS-1$
    protected String	encourageName = "Try it again!"; //$NON-NLS-1$
    protected String	congratulationName = " Good!  You are a winner!"; //$NON-NLS-1$

    protected int languagekind = 1;
    public static final int English = 1;
    public static final int Chinese = 2;

    public void change(int kind){
	languagekind = kind;
	if(kind == English){
	    return ;//用默认值就可以
	}else if(kind == Chinese){
	    version = "版本号：V2.0"; //$NON-NLS-1$
	    copyright = "版权所有 (c) 张三 2006"; //$NON-NLS-1$
	    author = "作者: 张三"; //$NON-NLS-1$
	    email = "电邮：author@mail.example"; //$NON-NLS-1$
	    message = "Pyramid - Poker of ABC   "+version+"   "+author; //$NON-NLS-1$ //$NON-NLS-2$

	    IDRGameName = "游戏"; //$NON-NLS-1$
	    IDR_NewName = "开局"; //$NON-NLS-1$
	    IDR_ExitName = "退出"; //$NON-NLS-1$
	    IDRSettingsName = "设置"; //$NON-NLS-1$
	    IDR_OptionsName = "选项"; //$NON-NLS-1$
	    IDR_ScoreName = "得分纪录"; //$NON-NLS-1$
	    IDR_LanguageName = "Change to: English"; //$NON-NLS-1$
	    IDRHelpName = "帮助"; //$NON-NLS-1$
	    IDR_HelpName = "帮助主题"; //$NON-NLS-1$
	    IDR_AboutName = "关于 Pyramid - Poker of ABC"; //$NON-NLS-1$

	    IDOKName = "确定"; //$NON-NLS-1$
	    IDCANCELName = "取消"; //$NON-NLS-1$
	    IDDEFAULTName = "隐含约定"; //$NON-NLS-1$
	    Lbl1Name = "选纸牌背景图案："; //$NON-NLS-1$
	    Lbl2Name = "选纸牌图案大小："; //$NON-NLS-1$
	    Lbl3Name = "小"; //$NON-NLS-1$
	    Lbl4Name = "大"; //$NON-NLS-1$

	    LblScoreName = "玩家及得分纪录"; //$NON-NLS-1$
	    LblPlayerName = "玩家"; //$NON-NLS-1$
	    LblRecordsName = "得分纪录"; //$NON-NLS-1$
	    TopScoreName = "最高得分："; //$NON-NLS-1$

	    ScoreName = "得分"; //$NON-NLS-1$
	    FailName = "失败"; //$NON-NLS-1$
	    encourageName = "从头再来！"; //$NON-NLS-1$
	    congratulationName = "祝贺你成功拆塔！"; //$NON-NLS-1$
	}
    }

    protected String getnum(int n){
	String a = null;
	if(languagekind == English){
	    switch(n){
	    case 1:
		a = "one"; //$NON-NLS-1$
		break;
	    case 2:
		a = "two"; //$NON-NLS-1$
		break;
	    case 3:
		a = "three"; //$NON-NLS-1$
		break;
	    case 4:
		a = "four"; //$NON-NLS-1$
		break;
	    case 5:
		a = "five"; //$NON-NLS-1$
		break;
	    case 6:
		a = "six"; //$NON-NLS-1$
		break;
	    case 7:
		a = "seven"; //$NON-NLS-1$
		break;
	    case 8:
		a = "eight"; //$NON-NLS-1$
		break;
	    case 9:
		a = "nine"; //$NON-NLS-1$
		break;
	    case 10:
		a = "ten"; //$NON-NLS-1$
		break;
	    case 11:
		a = "eleven"; //$NON-NLS-1$
		break;
	    case 12:
		a = "twelve"; //$NON-NLS-1$
		break;
	    case 13:
		a = "thirteen"; //$NON-NLS-1$
		break;
	    default:
		a = String.valueOf(n);
	    }
	}else if(languagekind == Chinese){
	    switch(n){
	    case 1:
		a = "一"; //$NON-NLS-1$
		break;
	    case 2:
		a = "二"; //$NON-NLS-1$
		break;
	    case 3:
		a = "三"; //$NON-NLS-1$
		break;
	    case 4:
		a = "四"; //$NON-NLS-1$
		break;
	    case 5:
		a = "五"; //$NON-NLS-1$
		break;
	    case 6:
		a = "六"; //$NON-NLS-1$
		break;
	    case 7:
		a = "七"; //$NON-NLS-1$
		break;
	    case 8:
		a = "八"; //$NON-NLS-1$
		break;
	    case 9:
		a = "九"; //$NON-NLS-1$
		break;
	    case 10:
		a = "十"; //$NON-NLS-1$
		break;
	    case 11:
		a = "十一"; //$NON-NLS-1$
		break;
	    case 12:
		a = "十二"; //$NON-NLS-1$
		break;
	    case 13:
		a = "十三"; //$NON-NLS-1$
		break;
	    default:
		a = String.valueOf(n);
	    }
	}else{
	    a = String.valueOf(n);
	}

	return a;
    }

    protected String getError(int error){
	String a = ""; //$NON-NLS-1$
	if(languagekind == English){
	    a = "You are a winner!  But you have made "; //$NON-NLS-1$

	    switch(error){
	    case 1:
		a += (getnum(error)+" mistake."); //$NON-NLS-1$
		break;
		default:
		    a += (getnum(error)+" mistakes."); //$NON-NLS-1$
	    }
	}else if(languagekind == Chinese){
	    a = "你拆了塔，但你犯了"+getnum(error)+"个错误。"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	return a;
    }
}
