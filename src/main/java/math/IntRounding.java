/*
 * Divides ints and takes base-2 logarithms with the result rounded per a RoundingMode. divide
 * takes the truncated quotient and remainder, then decides whether to step one unit away from
 * zero. log2 finds the floor from the count of leading zeros and adjusts it per mode. Both throw
 * ArithmeticException when UNNECESSARY is given and the exact result is not an integer.
 */
package math;

import com.google.common.annotations.GwtCompatible;

import java.math.RoundingMode;
import java.util.Objects;

@GwtCompatible
public final class IntRounding {
    public static int divide(int p, int q, RoundingMode mode) {
        Objects.requireNonNull(mode);
        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java division truncates toward zero, so div is already the DOWN result and rem has the
        // sign of p; for p = -7 and q = 2, div is -3 and rem is -1.
        int div = p / q;
        int rem = p - (q * div);
        // An exact quotient needs no rounding in any mode, which is why UNNECESSARY can only throw
        // below.
        if (rem == 0) {
            return div;
        }
        boolean increment;
        // +1 when p and q have the same sign, -1 otherwise
        int signum = 1 | ((p ^ q) >> 31);
        switch (mode) {
            case UNNECESSARY:
                if (rem != 0) {
                    increment = true;
                } else {
                    increment = false;
                }
                if (increment) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                increment = false;
                break;
            case DOWN:
                increment = false;
                break;
            // Stepping by signum moves away from zero, so only a negative quotient needs it to
            // reach the floor: -7 / 2 goes from -3 to -4.
            case FLOOR:
                if (signum >= 0) {
                    increment = false;
                    break;
                }
                increment = true;
                break;
            case UP:
                increment = true;
                break;
            case CEILING:
                if (signum > 0) {
                    increment = true;
                } else {
                    increment = false;
                }
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // cmpRemToHalfDivisor compares |rem| with |q| - |rem| without dividing, so its
                // sign says whether the fraction is below, at or above one half. For 7 / 2 it is 1
                // - 1 = 0, a tie that HALF_UP and HALF_EVEN (3 is odd) round to 4 and HALF_DOWN
                // leaves at 3.
                int absRem = Math.abs(rem);
                int cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
                if (cmpRemToHalfDivisor == 0) {
                    increment = mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN & (div & 1) != 0);
                    break;
                } else {
                    increment = cmpRemToHalfDivisor > 0;
                    break;
                }
            default:
                throw new AssertionError();
        }
        return increment ? div + signum : div;
    }

    public static int log2(int x, RoundingMode mode) {
        int logFloor;
        boolean increment;
        // Only positive x is accepted, so numberOfLeadingZeros is at most 31 and the floor log is
        // never negative.
        if (x <= 0) {
            throw new IllegalArgumentException("x (" + x + ") must be > 0");
        }
        switch (mode) {
            case UNNECESSARY:
                if (x > 0) {
                    // (x - 1) & x clears the lowest set bit, so it is zero only for a power of
                    // two, the one case where the log is exact.
                    if ((x - 1 & x) == 0) {
                        increment = true;
                    } else {
                        increment = false;
                    }
                } else {
                    increment = false;
                }
                if (increment) {
                    logFloor = 31 - Integer.numberOfLeadingZeros(x);
                    increment = false;
                    break;
                } else {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
            case DOWN:
            case FLOOR:
                logFloor = 31 - Integer.numberOfLeadingZeros(x);
                increment = false;
                break;
            case UP:
            case CEILING:
                // This takes the floor log of x - 1 and then adds one, giving the ceiling: x = 8
                // gives 2 + 1 = 3 and x = 9 gives 3 + 1 = 4. For x = 1, numberOfLeadingZeros(0) is
                // 32, so -1 + 1 gives 0.
                logFloor = 31 - Integer.numberOfLeadingZeros(x - 1);
                increment = true;
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // The sign bit taken by >>> 31 is 1 exactly when x is above the threshold, so x =
                // 5 (threshold bits 5) stays at 2 and x = 6 rounds to 3. Since sqrt(2) is
                // irrational there is never an exact tie, so all three half modes share this path.
                int leadingZeros = Integer.numberOfLeadingZeros(x);
                logFloor = 31 - leadingZeros;
                // -1257966797 is 0xB504F333, the unsigned floor(sqrt(2) * 2^31); round up when x exceeds the shifted threshold
                return logFloor + (((-1257966797 >>> leadingZeros) - x) >>> 31);
            default:
                throw new AssertionError();
        }
        return logFloor + (increment ? 1 : 0);
    }
}
