/*
 * Checks the text and number helpers in Utils: reading an integer from text, grouping thousands
 * with commas, and formatting a ratio as a percentage.
 */
package mellatro;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilsTest
{
    @Test
    public void getNumKeepsTheDigitsUpToTheDecimalPoint()
    {
        assertEquals(100000, Utils.getNum("100,000"));
        assertEquals(-12, Utils.getNum("-12.7"));
        // Letters between digits are dropped, so "a1b2" reads as 12.
        assertEquals(12, Utils.getNum("a1b2"));
        // Text without any digit, even a lone minus sign, must throw NumberFormatException.
        for(String none : new String[] {"", "none", "-"})
            try {
                Utils.getNum(none);
                fail(none);
            }
            catch(NumberFormatException e) { }
    }

    @Test
    public void formatNumberGroupsThousands()
    {
        assertEquals("1,234,567", Utils.formatNumber(1234567));
        assertEquals("100,000", Utils.formatNumber(100000));
        assertEquals("999", Utils.formatNumber(999));
    }

    @Test
    public void percentRoundsToThreeDecimals()
    {
        assertEquals("0.5%", Utils.percent(5, 1000));
        assertEquals("33.333%", Utils.percent(1, 3));
        assertEquals("100.0%", Utils.percent(7, 7));
    }
}
