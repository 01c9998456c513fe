package com.pelmezo.wallpaper.LightningWallpaper.stormwallpaper.thunderstormwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class weekdayTest {

    @Test
    public void readsEightValuesWithoutSpacesAndRaisesTheFrequencyToOne() {
        weekday rule = new weekday(" 5, 1 000,4 ,2,-3,6, G Net ,unit 1,ignored");
        assertEquals(5, rule.executing);
        assertEquals(1000, rule.vicki);
        assertEquals(4, rule.fulfilled);
        assertEquals(2, rule.adhesion);
        assertEquals(1, rule.waited);
        assertEquals(6, rule.mixtures);
        assertEquals("gnet", rule.phishing);
        assertEquals("unit1", rule.tremendous);
    }

    @Test
    public void shortOrMalformedLinesGiveZerosAndEmptyStrings() {
        for (String line : new String[] {"", "5,0,5,0,1,5,gnet", "5,x,5,0,1,5,gnet,unit", "5,0,5, ,1,5,gnet,unit", "5,0,5,0, ,5,gnet,unit", "5,0,5,x,1,5,gnet,unit", "5,0,5,0,1,x,gnet,unit"}) {
            weekday rule = new weekday(line);
            assertEquals(line, 0, rule.executing + rule.vicki + rule.fulfilled + rule.adhesion + rule.waited + rule.mixtures);
            assertEquals(line, "", rule.phishing + rule.tremendous);
        }
    }
}
