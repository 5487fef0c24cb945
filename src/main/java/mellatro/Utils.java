package mellatro;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.util.Vector;

import org.apache.commons.math3.random.MersenneTwister;

public class Utils
{
    static String sysLineSep = System.getProperty("line.separator");

    static boolean verbose = true;
    
     /**
      * Shared random generator; PlayerPanel uses it to pick opponent icons.
      */
     static MersenneTwister mt = new MersenneTwister();

    static void warn(Object o)
    {
        if(!verbose)
            return;
        if(o == null)
            System.err.println("null");
        else
            System.err.println(o.toString());
    }
    
    /** Return the percentage that numerator is of denominator,
     * rounded to the nearest whole number.
     */
    public static int intPercent(int numerator, int denominator)
    {
        // Float division avoids integer truncation; for example, 1/3 gives 33. A zero denominator
        // gives 0 for 0/0 and Integer.MAX_VALUE for a positive numerator.
        float frac = numerator / (float)denominator;
        return Math.round(frac * 100);
    }
    
    /** Create a new Vector which contains references to the same Card objects as the given
     * one.  The Card objects themselves are not copied.
     */
    static Vector<Card> cardCopy(Vector<Card> v)
    {
        Vector<Card> newDeck = new Vector<Card>(v.size());
        for(int i = 0; i < v.size(); i++)
            newDeck.add(v.get(i));

	return newDeck;
    }
    
    /** Strip non-digit characters from a string and parse the remaining digits.
     * A leading '-' makes the number negative; reading stops at the first '.'.
     */
    public static int getNum(String s)
	throws NumberFormatException
    {
	String num = "";
        // Examples: "-12.7" gives -12, "a1b2" gives 12 and "1.5" gives 1. A string with no digits
        // leaves "" or "-", and Integer.valueOf then throws NumberFormatException.
        if(s.length() > 0 && s.charAt(0) == '-')
            num = "-";  //Make negative numbers possible
	for(int i = 0; i < s.length(); i++) {
	    if(Character.isDigit(s.charAt(i)))
		num += s.charAt(i);
	    if(s.charAt(i) == '.')
		break;
	}
	return Integer.valueOf(num);
    }
    
    /** Convenience method to take a number like "1000" and convert it to "1,000".
     */
    public static String formatNumber(int n)
    {
        String num = String.valueOf(n);
        String num2 = "";

        // Digits are taken in groups of three from the right. For example, 1234567 yields "567",
        // then "234", then "1", giving "1,234,567".
        for(int i = num.length(); i > 0; i -= 3)
            num2 = num.substring(Math.max(i - 3, 0), i) + (i == num.length() ? "" : ",") + num2;

        return num2;
    }
    
    /** Take the given vector and return it as a string with no formatting.
     * In otherwords, return the toString() of each element, separated by a space.
     */
    public static String unformattedVector(Vector vec)
    {
        if(vec.size() == 0)
            return "(None)";

	String s = "";
	for(int i = 0; i < vec.size(); i++) {
	    // Null elements are written as "?".
	    s += (vec.get(i) == null ? "?" : vec.get(i));

	    if(i != vec.size() - 1)
		s += " ";
	}
	return s;
    }
    
    /** Print the given array as a single String array thing
     *
     */
    public static String arrayToString(int[] array)
    {
	String s = "[ ";
	for(int i = 0; i < array.length; i++)
	    s += array[i] + " ";
	s += "]";
	return s;
    }
    
    /** Print the given array as a single String array thing
     *
     */
    public static String arrayToString(Object[] array)
    {
        if(array.length == 0)
            return "(none)";
            
	String s = "[ ";
	for(int i = 0; i < array.length; i++)
	    s += array[i] + " ";
	s += "]";
	return s;
    }
    
    /** num/total is determined to 5 decimal places, then multiplied by 100 and returned
     * (For instance, "5/1000" would be "0.5%")
     */
    public static String percent(int num, int total)
    {
	// For example, 5/1000 gives 0.005, times 100000 is 500, rounded and divided by 1000 is 0.5, so
	// "0.5%". The value is a float, so the last digit may be inexact.
	float percent = (float)num / total;
	percent *= 100000;
	percent = Math.round(percent);
	percent /= 1000;
	return percent + "%";
    }

    /** Print the given number to 3 decimal places.
     * 
     * (For instance, 51.1234567 would be 51.123)
     */
    public static String decimalRound(double num)
    {
	num *= 1000;
	num = Math.round(num);
	num /= 1000;
	return String.valueOf(num);
    }

    /** Return the point which allows centerme to be centered
     * in the bounds of inMe.
     */
    public static Point center(Rectangle centerme, Dimension inMe)
    {
        return center(centerme, new Rectangle(inMe));
    }

    /** Return the point which allows centerme to be centered
     * in the bounds of inMe.
     * Each coordinate is (2 * inMe.pos + inMe.size - centerme.size) / 2
     */
    public static Point center(Rectangle centerme, Rectangle inMe)
    {
        // For example, a rect 100 wide in one at x 50 and 400 wide gives (100 + 400 - 100) / 2 =
        // 200, which leaves 150 pixels on each side.
        int x = (2 * inMe.x + inMe.width - centerme.width) / 2;
        int y = (2 * inMe.y + inMe.height - centerme.height) / 2;
        return new Point(x, y);
    }

    /** Get the CardTransferData object from the given Transferable
     * Returns null if no CardTransferData could be found.
     */
    public static CardTransferData getCardTfData(Transferable t)
    {
	try {
	    Object o = t.getTransferData(CardTransferData.cardFlavor);
	    
	    if(!(o instanceof CardTransferData))
		return null;
		
	    return (CardTransferData)o;
	}
	catch(Exception e) {
	    return null;
	}
    }
}
