/*
 * Tests the settings store: its defaults, what write saves and read restores, the ranked records
 * list and the player list.
 */
package net.dorlafen.pyramid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class PyramidIniTest {
	/**
	 * Builds the store on a throwaway frame with the given language and requires read() to
	 * succeed.
	 */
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
		// Reading alone does not create the file.
		assertFalse(file.exists());

		ini.addPlayer("Ann");
		ini.setScore(620);
		ini.setini("images/b3.gif", 1.2);
		ini.changeLanguage();
		ini.write();
		assertTrue(file.exists());

		ini = read(1);
		// The stored language 2 wins over the 1 passed to read.
		assertEquals(2, ini.language);
		assertEquals("游戏", ini.resource.IDRGameName);
		assertEquals(1.2, ini.scale, 0);
		assertArrayEquals(new String[] { "Ann", "Player" }, ini.getPlayer());
		assertEquals("最高得分：620", ini.getScore());
		assertEquals(1, ini.getRecord().length);
	}

	@Test
	public void recordsAreRankedAndFiveAreKept() {
		Gui.ini();
		PyramidIni ini = read(1);
		assertFalse(ini.setScore(600));
		assertTrue(ini.setScore(800));
		assertTrue(ini.setScore(700));
		assertFalse(ini.setScore(100));
		assertFalse(ini.setScore(50));
		assertFalse(ini.setScore(40));
		assertEquals(5, ini.getRecord().length);
		assertTrue(ini.setScore(900));
		assertEquals("Top Score: 900", ini.getScore());
		ini.write();

		// Of 600, 800, 700, 100, 50, 40 and 900, only five stay: 900, 800, 700, 600 and 100. They
		// are listed with rank 5 first and rank 1 last.
		String[] records = read(1).getRecord();
		assertEquals(5, records.length);
		assertTrue(records[4].endsWith(" 900") && records[4].startsWith(" 1."));
		assertTrue(records[0].endsWith(" 100") && records[0].startsWith(" 5."));
	}

	@Test
	public void theRecordsListPadsNamesAndScores() {
		Gui.ini();
		PyramidIni ini = read(1);
		ini.addPlayer("A name longer than sixteen");
		ini.setScore(0);
		ini.setScore(1234);
		// Names are cut or padded to 16 characters and scores are right-aligned in 5, with 0 shown
		// as blanks: " 1." + "A name longer th" + " 1234".
		assertArrayEquals(new String[] { " 2.A name longer th     ", " 1.A name longer th 1234" }, ini.getRecord());
	}

	@Test
	public void playersAreMovedOrAddedOnlyWhenThatChangesSomething() {
		Gui.ini();
		PyramidIni ini = read(1);
		// addPlayer returns the new list, or null when nothing changes: an existing name, null,
		// moving index 0, or index 2 of two players.
		assertArrayEquals(new String[] { "Ann", "Player" }, ini.addPlayer("Ann"));
		assertNull(ini.addPlayer("Player"));
		assertNull(ini.addPlayer(null));
		assertNull(ini.sortPlayer(0));
		assertNull(ini.sortPlayer(2));
		assertArrayEquals(new String[] { "Player", "Ann" }, ini.sortPlayer(1));
	}
}
