/*
 * Converts between strings and char arrays and overwrites arrays in place, treating null and empty
 * alike. Every method also writes the shared static counter or state fields, or both, using
 * bitwise sums, and checks the parity of the result. Whether a call returns normally therefore
 * depends on the sequence of earlier calls. maskChars sets counter just before calling isValid,
 * which ties their outcomes together.
 */
package com.solretix.challenge;

import java.util.Arrays;

/**
 * Helpers for converting and wiping char arrays. The arithmetic on counter and
 * state is opaque control flow; some of its branches deliberately throw a
 * NullPointerException.
 */
public abstract class CharArrayUtils {
    /**
     * Character written into every slot by maskChars.
     */
    private static char fillChar = '0';
    /**
     * Read by isValid and fromChars, rewritten by fromChars, toChars and maskChars; starts at 1.
     */
    private static int counter = 1;
    private static int state;

    static {
        // Works out to state = 84: 1 ^ 0x53 is 82, i2 is 83 << 1 = 166, and (166 ^ -82) + ((-82 &
        // 166) << 1) equals 166 - 82.
        int i = 1 ^ 0x53;
        int i2 = (1 & 0x53 | i) << 1;
        int i3 = -i;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        state = i4 % 128;
        int i5 = i4 % 2;
    }

    // Returns true when the array is null or empty.
    public static boolean isValid(char[] cArr) {
        int i = counter;
        int i2 = i & 0x1b;
        // The pattern (a ^ b) + ((a & b) << 1), in its several equivalent forms across this class,
        // equals a + b, so i3 is counter + 27; with counter at 1 that is 28, which is even, so the
        // main path runs, while an odd value reaches the throw.
        int i3 = (~i2 & (i | 0x1b)) + (i2 << 1);
        state = i3 % 128;
        if ((i3 % 2 != 0 ? 43 : 46) == 46) {
            // For a non-null array i5 is counter + 69, and a non-empty array then returns false
            // only when counter + 101 is even.
            if ((cArr != null ? 0 : 1) == 0) {
                int i4 = i | 0x45;
                int i5 = (i4 << 1) - (i4 & ~(i & 0x45));
                state = i5 % 128;
                int i6 = i5 % 2;
                if ((cArr.length == 0 ? 15 : 86) == 86) {
                    int i7 = i & 0x65;
                    int i8 = i7 + (i ^ 0x65 | i7);
                    state = i8 % 128;
                    if ((i8 % 2 != 0 ? 1 : 0) != 1) {
                        return false;
                    }
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
            // Null and empty arrays reach here and return true after state is set from counter +
            // 65.
            int i4 = i & ~0x41 | ~i & 0x41;
            int i5 = (i & 0x41) << 1;
            int i6 = (i4 & i5) + (i4 | i5);
            state = i6 % 128;
            int i7 = i6 % 2;
            return true;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Returns a new string of the chars, or null for a null or empty array.
    public static String fromChars(char[] cArr) {
        int i = counter;
        int i2 = i & 0x19;
        // i3 is counter + 25, since -~x - 1 equals x and (i & k) + (i | k) equals i + k.
        int i3 = i2 - ~(i ^ 0x19 | i2) - 1;
        state = i3 % 128;
        int i4 = i3 % 2;
        if ((cArr != null ? 81 : 53) == 81) {
            int i5 = i & 0x3d;
            int i6 = -(-(i ^ 0x3d | i5));
            // i7 is counter + 61; when it is odd, any non-null array throws before its length is
            // checked.
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            state = i7 % 128;
            if ((i7 % 2 != 0 ? 1 : 0) == 1) {
                int length = cArr.length;
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            if ((cArr.length == 0 ? 1 : 0) == 0) {
                String str = new String(cArr);
                int i8 = counter;
                // Returns the string when counter + 55 is even; otherwise 81 / 0 throws
                // ArithmeticException. With counter at 1 the sum is 56.
                int i9 = (i8 ^ 0x37) + ((i8 & 0x37) << 1);
                state = i9 % 128;
                if ((i9 % 2 != 0 ? 37 : 54) != 37) {
                    return str;
                }
                try {
                    int i10 = 81 / 0;
                    return str;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        // Null and empty input land here; i13 is state + 43, and null is returned only when it is
        // odd, e.g. the initial state 84 gives 127, which is also stored in counter.
        int i11 = state;
        int i12 = (i11 & 0x2c) + (i11 | 0x2c);
        int i13 = (i12 & ~0) + (i12 | 0xffffffff);
        counter = i13 % 128;
        if ((i13 % 2 == 0 ? 1 : 0) != 1) {
            return null;
        }
        try {
            int i14 = 70 / 0;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Returns the string's chars, or an empty array for a null or empty string.
    public static char[] toChars(String str) {
        int i = state;
        // counter becomes state + 33 here and state + 75 for a non-null string; a non-empty string
        // then sets state to counter + 81 and returns its chars.
        int i2 = (i ^ 0x21) + ((i & 0x21) << 1);
        counter = i2 % 128;
        int i3 = i2 % 2;
        if ((str != null ? 39 : 60) != 60) {
            int i4 = (i & ~0x4b | ~i & 0x4b) + ((i & 0x4b) << 1);
            counter = i4 % 128;
            int i5 = i4 % 2;
            if ((str.isEmpty() ? 67 : 12) == 12) {
                char[] cArr = str.toCharArray();
                int i6 = counter + 81;
                state = i6 % 128;
                int i7 = i6 % 2;
                return cArr;
            }
        }
        char[] cArr = new char[0];
        // Null and empty strings get a fresh empty array only when state + 31 is odd, as with the
        // initial 84 (giving 115).
        int i8 = state;
        int i9 = i8 & 0x1f;
        int i10 = ((i8 | 0x1f) & ~i9) + (i9 << 1);
        counter = i10 % 128;
        if ((i10 % 2 != 0 ? 1 : 0) == 1) {
            return cArr;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Overwrites the array with fillChar; a null or empty array yields a new short array instead.
    public static char[] maskChars(char[] cArr) {
        int i = state;
        int i2 = i & 0x4d;
        int i3 = i ^ 0x4d | i2;
        // counter becomes state + 77 before isValid reads it: with state 84, counter is 161 % 128
        // = 33 and isValid computes 60, which is even and passes.
        int i4 = (i2 & i3) + (i3 | i2);
        counter = i4 % 128;
        int i5 = i4 % 2;
        if ((isValid(cArr) ? 37 : 75) != 75) {
            int i6 = state;
            int i7 = ((i6 | 0x41) << 1) - (i6 ^ 0x41);
            counter = i7 % 128;
            // The replacement has length 0 when state + 65 is odd and length 1 when it is even;
            // the caller's array is not returned on this branch.
            char[] cArr2 = (i7 % 2 == 0 ? 0 : 1) != 0 ? new char[0] : new char[1];
            int i8 = i6 & 1;
            int i9 = ((i6 ^ 1 | i8) << 1) - ((i6 | 1) & ~i8);
            counter = i9 % 128;
            int i10 = i9 % 2;
            return cArr2;
        }
        // The array is overwritten in place and the same reference returned, so every holder of it
        // sees the fill.
        Arrays.fill(cArr, fillChar);
        int i11 = counter + 76;
        // state becomes counter + 75, since (x & ~0) + (x | -1) is x - 1.
        int i12 = (i11 & ~0) + (i11 | 0xffffffff);
        state = i12 % 128;
        int i13 = i12 % 2;
        return cArr;
    }
}
