/*
 * Checks how weekday reads a comma-separated rule line. Spaces inside fields are removed, the
 * network is lower-cased, fields past the eighth are ignored and a frequency below 1 is raised to
 * 1.
 */
package com.pelmezo.wallpaper.LightningWallpaper.stormwallpaper.thunderstormwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class weekdayTest {

    @Test
    public void readsEightValuesWithoutSpacesAndRaisesTheFrequencyToOne() {
        // "1 000" reads as 1000, -3 in the frequency field becomes 1, and " G Net " becomes
        // "gnet".
        weekday rule = new weekday(" 5, 1 000,4 ,2,-3,6, G Net ,unit 1,ignored");
        assertEquals(5, rule.showsPerDay);
        assertEquals(1000, rule.pauseTime);
        assertEquals(4, rule.clicksPerDay);
        assertEquals(2, rule.afterNumberOfClicks);
        assertEquals(1, rule.frequency);
        assertEquals(6, rule.maxClicks);
        assertEquals("gnet", rule.network);
        assertEquals("unit1", rule.unitId);
    }

    @Test
    public void shortOrMalformedLinesGiveZerosAndEmptyStrings() {
        // Fewer than eight fields, or any blank or non-numeric number field, leaves every value at
        // 0 or empty, even the fields that did parse. Frequency is then 0, not raised to 1.
        for (String line : new String[] {"", "5,0,5,0,1,5,gnet", "5,x,5,0,1,5,gnet,unit", "5,0,5, ,1,5,gnet,unit", "5,0,5,0, ,5,gnet,unit", "5,0,5,x,1,5,gnet,unit", "5,0,5,0,1,x,gnet,unit"}) {
            weekday rule = new weekday(line);
            assertEquals(line, 0, rule.showsPerDay + rule.pauseTime + rule.clicksPerDay + rule.afterNumberOfClicks + rule.frequency + rule.maxClicks);
            assertEquals(line, "", rule.network + rule.unitId);
        }
    }
}
