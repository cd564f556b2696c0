/*
 * Tests the winning message with mistakes counted, in English and in Chinese.
 */
package net.dorlafen.pyramid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PyramidResourceTest {
	@Test
	public void countsTheMistakesInBothLanguages() {
		PyramidResource resource = new PyramidResource();
		assertEquals("You are a winner!  But you have made one mistake.", resource.getError(1));
		assertEquals("You are a winner!  But you have made three mistakes.", resource.getError(3));
		// In English one and three are spelled out, while 14 is written in digits.
		assertEquals("You are a winner!  But you have made 14 mistakes.", resource.getError(14));
		resource.change(PyramidResource.Chinese);
		assertEquals("你拆了塔，但你犯了一个错误。", resource.getError(1));
		assertEquals("你拆了塔，但你犯了十二个错误。", resource.getError(12));
	}
}
