package net.dorlafen.pyramid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class PyramidIniTest {
	private static PyramidIni read(int language) {
		PyramidIni ini = new PyramidIni(null, new PyramidFrame("test", null), language);
		assertTrue(ini.read());
		return ini;
	}

	@Test
	public void readsDefaultsThenWhatWriteStored() {
		File file = Gui.ini();
		PyramidIni ini = read(1);
		assertEquals(1, ini.language);
		assertEquals(1.0, ini.scale, 0);
		assertEquals(540, ini.width);
		assertEquals(420, ini.height);
		assertEquals(71, ini.backimage.getWidth(null));
		assertArrayEquals(new String[] { "Player" }, ini.getPlayer());
		assertEquals(0, ini.getRecord().length);
		assertFalse(file.exists());

		ini.addPlayer("Ann");
		ini.setScore(620);
		ini.setini("images/b3.gif", 1.2);
		ini.changeLanguage();
		ini.write();
		assertTrue(file.exists());

		ini = read(1);
		assertEquals(2, ini.language);
		assertEquals("游戏", ini.resource.IDRGameName);
		assertEquals(1.2, ini.scale, 0);
		assertArrayEquals(new String[] { "Ann", "Player" }, ini.getPlayer());
		assertEquals("最高得分：620", ini.getScore());
		assertEquals(1, ini.getRecord().length);
	}
}
