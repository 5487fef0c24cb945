package mellatro;

import org.apache.commons.math3.random.MersenneTwister;

/**
 * The program's random number generator: a Mersenne Twister, as served by commons-math3.
 */
public class MersenneTwist
{
    private MersenneTwister generator = new MersenneTwister();

    /** Return a uniformly chosen int from 0 (inclusive) to n (exclusive). */
    public int nextInt(int n)
    {
        return generator.nextInt(n);
    }
}
