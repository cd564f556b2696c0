/*
 * Holds the game's persistent settings and score lists, and loads the images and sounds it needs.
 * read fills the fields from a pyramid.ini properties file, taken first from the user's home
 * directory and otherwise from the one bundled beside the class. setini then clamps the values and
 * loads the background image, and write stores everything back to the home directory. Names and
 * scores are kept as strings in two pairs of index-aligned vectors: the record table, and the
 * player list whose first entry is the current player.
 */
package net.dorlafen.pyramid;

import java.applet.Applet;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

import sun.audio.AudioStream;

public final class PyramidIni {
	/**
	 * Null when standalone; selects stream-based or URL-based resource loading, and applet.stop or
	 * System.exit on a load failure.
	 */
	private Applet m_applet = null;
	private PyramidFrame m_frame = null;
	private String backfile = "images/b1.gif";
	/**
	 * records and recordscores are index-aligned and must always change together; the same holds
	 * for players and playerscores.
	 */
	private Vector records = new Vector();//戴记录的姓名
	private Vector recordscores = new Vector();//戴记录分数
	/**
	 * Index 0 is the current player; sortPlayer and addPlayer move or insert entries there.
	 */
	private Vector players = new Vector();//戴玩家名单
	private Vector playerscores = new Vector();//戴做成绩
	public int language = PyramidResource.English;//默认为英语版本
	private boolean initlanguageflag = false;//根据此变量确定，再读入配置文件时，初始设定的窗口语言是否有效
	public Image backimage;//底板图象
	public double scale = 1.0;//图片放大缩小比例
	/**
	 * Default window size in pixels, replaced by the ini file and raised to at least 240x160 by
	 * setini.
	 */
	public int width = 540;
	public int height = 420;
	public PyramidResource resource = new PyramidResource();
	
	public PyramidIni(Applet applet, PyramidFrame frame, int languageini) {
		m_applet = applet;
		m_frame = frame;
		// English is the default anyway, so only another language is stored as an override that
		// read honours once.
		if (languageini == PyramidResource.English) return;//默认使用英语版本
		language = languageini;//先保存初始语言设定
		initlanguageflag = true;
	}
    public String[] getPlayer(){
    	String [] player = new String[this.players.size()];
    	players.copyInto(player);
        return player;
    }
	public String getScore(){
		String str = resource.TopScoreName;
		// Appends the current player's best score only when it is positive; an empty list or a
		// zero score yields just the label.
		if (playerscores.size() > 0 && Integer.parseInt((String)playerscores.get(0)) > 0) {
			str += playerscores.get(0);
		}
		return str;
	}
	public boolean setScore(int score){
		boolean newrecord = false;
		int i = 0;
		
		//比较玩家的最高成绩
		for (i = 0; i < recordscores.size(); i++) {
			int m = Integer.parseInt((String)recordscores.get(i));
			if (score > m) {
				newrecord = true;
				break;
			}
		}
		if (i < PyramidResource.MAX_ROW) {
			recordscores.insertElementAt(score + "", i);
			// The record is credited to players.get(0), so at least one player must exist or
			// Vector.get throws.
			records.insertElementAt(players.get(0), i);
		}
		//保存当前玩家成绩
		if (playerscores.size() > 0 && (Integer.parseInt((String)playerscores.get(0)) > score)) {
			
		}
		else {
			// Reached when the new score is equal to or above the current player's stored best.
			playerscores.set(0, score + "");
		}
		return newrecord;//是不是打破纪录
	}
	public String[] sortPlayer(int n){
		// n must lie in 1..size-1; index 0 is already current, so it and out-of-range values
		// return null. Name and score move together to keep the vectors aligned.
		if (n > 0 && n < players.size()) {
			Object obj;
			obj = players.remove(n);
			players.insertElementAt(obj, 0);
			obj = playerscores.remove(n);
			playerscores.insertElementAt(obj, 0);
			return getPlayer();
		}
		else {
			return null;
		}
	}
	public String[] addPlayer(String str){
		// Null and duplicate names return null; a new name becomes the current player with score
		// "0".
		if (str != null && !players.contains(str)) {
			players.insertElementAt(str, 0);
			playerscores.insertElementAt("0", 0);
			return getPlayer();
		}
		else {
			return null;
		}
	}
    public String[] getRecord(){
    	String [] record = new String[records.size()];
    	
    	// Lines are built from the last entry backwards, so record[0] holds the lowest rank while
    	// the printed number is still j+1.
    	for (int i = 0; i < records.size(); i++) {
        	int j = records.size() -i -1;
        	String str = " " + (j + 1) + ".";
        	String t = (String)records.get(j);
        	// Names are cut or padded to 16 characters and scores right-aligned in 4, e.g. rank 1,
        	// "Ann", 750 gives " 1.Ann", 13 spaces, a space, then " 750". A score of 0 prints as
        	// four spaces; longer scores are not cut.
        	if (t.length() >= 16) {
        		str += t.substring(0,16);
        	}
        	else {
        		str += t;
        		for (int k = t.length(); k < 16; k++) {
        			str += " ";
        		}
        	}
        	//添加成绩
        	str += " ";
    		String s = "";
        	int m = Integer.parseInt((String)recordscores.get(j));
        	if (m > 0) {
        		s += m;
        	}
        	for (int k = s.length(); k < 4; k++) {
        		s = " " + s;
        	}
        	str += s;
	    	record[i] = str;
    	}
        return record;
    }
    //读取jar文件中资源的方法
    protected static Image getImage(Object obj, String file, Applet applet){
    	// In an applet the resource is read fully into memory in 1024-byte chunks and decoded from
    	// the bytes; standalone it is loaded from its URL.
    	if (applet != null) {
	        try {
                InputStream is = obj.getClass().getResourceAsStream(file);
	    		byte [] b = new byte[1024];
	    		ByteArrayOutputStream output = new ByteArrayOutputStream();
	    		int n = 0;
	    		while ((n = is.read(b)) >= 0) {
	    			output.write(b, 0, n);
	    		}
	            return Toolkit.getDefaultToolkit().createImage(output.toByteArray());
			} catch (IOException e) {
				System.err.println("Failed: Error loading image!");
				if (applet != null) {
					applet.stop();
				}
				else {
					System.exit(0);
				}
	            return null;
			}
	        
    	}
    	else {
    		return Toolkit.getDefaultToolkit().getImage(obj.getClass().getResource(file));
    	}
    }
    /**
     * Uses the same two resource paths as getImage; an IOException stops the applet or exits when
     * standalone, and null is returned.
     */
    protected static AudioStream getAudioStream(Object obj, String file, Applet applet){
    	try {
    	    if (applet != null) {
                InputStream is = obj.getClass().getResourceAsStream(file);
                return new AudioStream(is);
    	    }
    	    else {
    	        return new AudioStream(obj.getClass().getResource(file).openStream());
    	    }
		} catch (IOException e) {
			System.err.println("Failed: Error loading music!");
			if (applet != null) {
				applet.stop();
			}
			else {
				System.exit(0);
			}
            return null;
		}
    }
    
	/**
	 * Static, so one SecurityException turns off home-directory reading and writing for every
	 * later PyramidIni in this JVM.
	 */
	private static boolean tryLoadFromUserHome = true;
    public boolean read(){
    	//读入初始化文件
    	Properties prop = new Properties();
    	try{
            InputStream input = null;
            
            //首先尝试从用户主目录读取配置信息
            if (tryLoadFromUserHome) {
	            try {
	            	String str = System.getProperty("user.home") + File.separator + "pyramid.ini";
	            	input = new FileInputStream(str);
				} catch (SecurityException e) {
					tryLoadFromUserHome = false;
	            } catch (IOException e) {
	            }
            }
            //如果用户配置文件打开失败，则尝试从jar文件读取缺省配置文件
            if (input == null) {
    			if (m_applet != null) {
    	            input = getClass().getResourceAsStream("pyramid.ini");
    			}
    			else {
    	            input = getClass().getResource("pyramid.ini").openStream();
    			}
            }
			// Any IOException here, including from the bundled file, saves the current defaults,
			// loads the background image and reports false.
			prop.load(input);
			input.close();
        }catch(IOException e){
            //失败,使用缺省设置或者记录上次的设置
        	write();
        	setini();
            return false;
        }
        
        String temp = null;
    	temp = prop.getProperty("pyramid.language");
    	if (temp != null) {
    		//从配置文件得到游戏窗口初始语言
    		int i = Integer.valueOf(temp).intValue();
    		// The stored language wins unless the constructor set a different one, e.g. started
    		// with Chinese while the file says English, Chinese is kept and the flag is cleared,
    		// so the next read follows the file.
    		if (i == language  || initlanguageflag == false) {
    			//使用配置中的语言
    			language = i;
    		}
    		else {
    			//保留初始设定的语言，只生效一次
    			initlanguageflag = false;
    		}
    		resource.change(language);
    	}
    	temp = prop.getProperty("pyramid.backimage");
    	if (temp != null) {
    		backfile = temp;
    	}
    	temp = prop.getProperty("pyramid.scale");
    	if (temp != null) {
    		scale = Double.valueOf(temp).doubleValue();
    	}
    	temp = prop.getProperty("pyramid.width");
    	if (temp != null) {
    		width = Integer.valueOf(temp).intValue();
    	}
    	temp = prop.getProperty("pyramid.height");
    	if (temp != null) {
    		height = Integer.valueOf(temp).intValue();
    	}
    	//读取记录玩家的名单
    	records.clear();
    	recordscores.clear();
    	// Pairs 1..MAX_ROW are read; a name without its score is skipped, and a gap does not stop
    	// the loop.
    	for (int i = 0; i < PyramidResource.MAX_ROW; i++) {
    		String name = prop.getProperty("pyramid.record.name" + (i+1));
    		if (name != null) {
        		String score = prop.getProperty("pyramid.record.score" + (i+1));
        		if (score != null) {
        			records.add(name);
        			recordscores.add(score);
        		}
    		}
    	}
    	//读取玩家的名单
    	players.clear();
    	playerscores.clear();
    	for (int i = 0; i < PyramidResource.MAX_ROW; i++) {
    		String name = prop.getProperty("pyramid.player.name" + (i+1));
    		if (name != null) {
        		String score = prop.getProperty("pyramid.player.score" + (i+1));
        		if (score != null) {
        			players.add(name);
        			playerscores.add(score);
        		}
    		}
    	}
    	
    	// Every successful read ends by clamping the values and loading the background image.
    	setini();
    	return true;
    }
    private boolean setini(){
    	// Scale is held to 0.7..1.6, e.g. 2.0 becomes 1.6.
    	if (scale < 0.7) scale = 0.7;
    	else if (scale > 1.6) scale = 1.6;
    	if (width < 240) width = 240;
    	if (height < 160) height = 160;

    	// Releases the previous image's resources before the replacement is loaded.
    	if (backimage != null) {
    		backimage.flush();
    		backimage = null;
    	}
        boolean loaded = false;
        // MediaTracker needs a component, here m_frame, and waitForAll blocks until the image is
        // loaded or fails; an interrupt leaves loaded false and takes the failure path.
        MediaTracker mediatracker = new MediaTracker(m_frame);
    	backimage = getImage(this, backfile, m_applet);
        mediatracker.addImage(backimage, 0);
        try{
            mediatracker.waitForAll();
            loaded = !mediatracker.isErrorAny();
        }catch(InterruptedException e){
            System.out.println(e);
        }

        if (loaded == false) {
			System.err.println("Failed: Error loading back image!");
			if (m_applet != null) {
				m_applet.stop();
			}
			else {
				System.exit(0);
			}
			return false;
        }
        return true;
    }
	/**
	 * The overloads change the background file, the scale or both, then re-clamp and reload
	 * through setini().
	 */
	public boolean setini(String str, double scale){
		backfile = str;
		this.scale = scale;
		return setini();
	}
	public boolean setini(String str){
		backfile = str;
		return setini();
	}
	public boolean setini(double scale){
		this.scale = scale;
		return setini();
	}
    public void changeLanguage(){
    	// Toggles between the two languages; only languagekind is set on the resource here.
    	this.language = (this.language == PyramidResource.English ? PyramidResource.Chinese : PyramidResource.English);
    	resource.languagekind = language;
    }
    public void setlanguage(int l){
    	if (this.language != l) {
    		this.language = l;
    		resource.languagekind = language;
    	}
    }
    public void write(){
    	// Once home access has failed with a SecurityException, nothing is written.
    	if (tryLoadFromUserHome == false) {
    		return;
    	}
    	Properties prop = new Properties();
    	
    	prop.put("pyramid.language", language + "");
		prop.put("pyramid.backimage", backfile);
		prop.put("pyramid.scale", scale + "");
		// Stores the frame's actual size rather than the width and height fields, so a resized
		// window reopens at that size.
		prop.put("pyramid.width", m_frame.getSize().width + "");
		prop.put("pyramid.height", m_frame.getSize().height + "");
		
		// Only the first MAX_ROW entries of each list are saved.
		for (int i = 0; i < records.size() && i < PyramidResource.MAX_ROW; i++) {
			prop.put("pyramid.record.name" + (i + 1), records.get(i));
			prop.put("pyramid.record.score" + (i + 1), recordscores.get(i));
		}

		for (int i = 0; i < players.size() && i < PyramidResource.MAX_ROW; i++) {
			prop.put("pyramid.player.name" + (i + 1), players.get(i));
			prop.put("pyramid.player.score" + (i + 1), playerscores.get(i));
		}
		try {
			String str = System.getProperty("user.home") + File.separator + "pyramid.ini";
			FileOutputStream fos = new FileOutputStream(str);
			prop.store(fos, "Pyramid - Poker of Sample");
			fos.close();
		} catch (IOException e) {
			System.out.println("Security Exception: Can't write to pyramid.ini");
		} catch (SecurityException e) {
			System.out.println("Security Exception: Can't write to pyramid.ini");
			//判断是安全性异常，则下次进入方法时就不必再写用户主目录
			tryLoadFromUserHome = false;
        }
    }
}
