/**
 * Fixed-point reals held in an int, 16 bits of them after the point.
 */
public class FixedMath {

    /**
     * 1.0 is 65536, so the step between values is 1/65536.
     */
    private static final int ONE = 1 << 16;

    public static int fromInt(int whole) {
        return whole * ONE;
    }

    /**
     * whole plus fraction hundred-thousandths: fromInt(1, 10000) is 1.1 and fromInt(0, 89999)
     * about 0.9.
     */
    public static int fromInt(int whole, int fraction) {
        // The long product keeps fraction * ONE from overflowing: fromInt(1, 10000) is 65536 +
        // 6553 = 72089.
        return whole * ONE + (int) ((long) fraction * ONE / 100000);
    }

    /** Drops the fraction, towards zero. */
    public static int toInt(int value) {
        return value / ONE;
    }

    /** a divided by b. */
    public static int div(int a, int b) {
        // a * ONE is taken as a long so it does not overflow; b of 0 throws ArithmeticException.
        return (int) (((long) a * ONE) / b);
    }

    /** a multiplied by b. */
    public static int mul(int a, int b) {
        return (int) (((long) a * b) / ONE);
    }
}
