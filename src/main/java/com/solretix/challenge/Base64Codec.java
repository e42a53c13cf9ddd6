/*
 * Converts between bytes and Base64 text: decode accepts both the standard and URL-safe alphabets,
 * while encode emits the URL-safe alphabet through encodeSextet. Both sides classify characters
 * with sign-bit arithmetic instead of lookup tables, and both use Charsets.charset to move between
 * strings and byte arrays. Decoding sizes its output from the input length and trims it
 * afterwards, while encoding computes the exact output length up front. No state changes between
 * calls.
 */
package com.solretix.challenge;

import java.util.Arrays;

public final class Base64Codec {
    /**
     * Nothing in the class assigns this, so the range checks it guards in decode and encodeSextet
     * never run as written.
     */
    private static boolean assertionsDisabled = true;

    // Decodes standard or URL-safe Base64 with branch-free character classification;
    // padding and unknown characters are skipped.
    public static byte[] decode(String base64Str) {
        if (base64Str != null && !base64Str.isEmpty()) {
            byte[] charsAsBytes = base64Str.getBytes(Charsets.charset);
            int length = charsAsBytes.length;
            // Upper bound on output size: each character could carry six bits, so 4 chars give 24
            // >> 3 = 3 bytes; padding and skipped characters make the real count smaller, which
            // the final copyOf trims.
            long decodedLength = length * 6L >> 3;
            int decodedLengthInt = (int) decodedLength;
            // Rejects input so long that the bound exceeds int range, rather than allocating a
            // truncated array.
            if (decodedLengthInt != decodedLength) {
                throw new IllegalArgumentException(new StringBuilder().append(decodedLength)
                        .append(" cannot be cast to int without changing its value.").toString());
            }
            byte[] decodedBytes = new byte[decodedLengthInt];
            int charsAsBytesIndex = 0;
            int outputIndex = 0;
            while (charsAsBytesIndex < charsAsBytes.length) {
                // Each outer pass gathers up to four usable sextets into a 24-bit buffer; skipped
                // characters do not count toward the four.
                int bitsBufferCount = 0;
                int bitsBuffer = 0;
                while (bitsBufferCount < 4 && charsAsBytesIndex < length) {
                    int charsAsBytesIndex2 = charsAsBytesIndex + 1;
                    byte b = charsAsBytes[charsAsBytesIndex];
                    long v = b;
                    // Each range test subtracts in long and takes the sign bit, so (v - 91) >>> 63
                    // is 1 only below 91 and (64 - v) >>> 63 only above 64; isUpper is thus 1 just
                    // for 'A'..'Z', and the next two lines do the same for lower case and digits.
                    int isUpper = (int) (v - 91L >>> 63) & (int) (64L - v >>> 63);
                    int isLower = (int) (96L - v >>> 63) & (int) (v - 123L >>> 63);
                    int isDigit = (int) (47L - v >>> 63) & (int) (v - 58L >>> 63);
                    int dash = b ^ 0x2d;
                    int plus = b ^ 0x2b;
                    // For an int x the shift distance 63 becomes 31, and (~x & (x - 1)) yields a
                    // set sign bit only when x is zero, so is62 is 1 for '-' or '+' and is63 for
                    // '_' or '/'.
                    int is62 = (~dash & dash - 1) >>> 63 | (~plus & plus - 1) >>> 63;
                    int underscore = b ^ 0x5f;
                    int slash = b ^ 0x2f;
                    int is63 = (~underscore & underscore - 1) >>> 63 | (~slash & slash - 1) >>> 63;
                    int upper = b - 65;
                    int lower = b - 97 + 26;
                    int digit = b - 48 + 52;
                    // Each term is masked by (flag - 1), which is 0 when the flag is set and -1
                    // otherwise, so at most one term survives: 'a' gives 97 - 97 + 26 = 26, '-'
                    // gives 62, and a character in no class, such as '=', turns the last term into
                    // -1.
                    int sextet = lower ^ isLower - 1 & lower | isUpper - 1 & upper ^ upper | digit ^ isDigit - 1 & digit
                            | is62 - 1 & 0x3e ^ 0x3e | is63 - 1 & 0x3f ^ 0x3f
                            | (isUpper | isLower | isDigit | is62 | is63) - 1 ^ 0;
                    if (!assertionsDisabled && (sextet < -1 || sextet > 63)) {
                        throw new AssertionError();
                    }
                    if (sextet >= 0) {
                        // Places sextets at bits 18, 12, 6 and 0 in arrival order, so the first
                        // lands at the top of the 24-bit group.
                        bitsBuffer |= sextet << 18 - bitsBufferCount * 6;
                        bitsBufferCount++;
                    }
                    charsAsBytesIndex = charsAsBytesIndex2;
                }
                // Two sextets make one byte, three make two and four make three; a lone sextet
                // holds only six bits and emits nothing. For "TQ", T = 19 and Q = 16 give a buffer
                // whose top byte is 77, so one byte 'M' is written.
                if (bitsBufferCount >= 2) {
                    int outputIndex2 = outputIndex + 1;
                    decodedBytes[outputIndex] = (byte) (bitsBuffer >> 16);
                    if (bitsBufferCount >= 3) {
                        int outputIndex3 = outputIndex2 + 1;
                        decodedBytes[outputIndex2] = (byte) (bitsBuffer >> 8);
                        if (bitsBufferCount >= 4) {
                            outputIndex2 = outputIndex3 + 1;
                            decodedBytes[outputIndex3] = (byte) bitsBuffer;
                        } else {
                            outputIndex2 = outputIndex3;
                        }
                    }
                    outputIndex = outputIndex2;
                }
            }
            // Trims the bound to the bytes actually written; for "TQ==" the bound is 3 but only 1
            // byte is kept.
            return Arrays.copyOf(decodedBytes, outputIndex);
        }
        // Null and empty input both decode to an empty array.
        return new byte[0];
    }

    // Maps 0..63 to the URL-safe alphabet without branching on the value.
    private static byte encodeSextet(int sextet) {
        if (!assertionsDisabled && (sextet < 0 || sextet > 63)) {
            throw new AssertionError();
        }
        long v = sextet;
        int dash = sextet ^ 0x3e;
        int underscore = sextet ^ 0x3f;
        int upper = sextet + 65;
        int lower = sextet - 26 + 97;
        int digit = sextet - 52 + 48;
        // Ranges are picked with the same sign-bit tests and (flag - 1) masks as in decode: 0..25
        // add 65, 26..51 add 71, 52..61 subtract 4, and 62 and 63 match the XOR-is-zero test for
        // '-' and '_'; so 0, 26, 52 and 62 become 'A', 'a', '0' and '-'.
        return (byte) (digit ^ ((int) (v - 62L >>> 63) & (int) (51L - v >>> 63)) - 1 & digit | ((int) (v - 26L >>> 63) - 1
                & upper ^ upper | ((int) (25L - v >>> 63) & (int) (v - 52L >>> 63)) - 1 & lower ^ lower)
                | ((~dash & dash - 1) >>> 63) - 1 & 0x2d ^ 0x2d | ((~underscore & underscore - 1) >>> 63) - 1 & 0x5f ^ 0x5f);
    }

    // Encodes as URL-safe Base64 without padding.
    public static String encode(byte[] bytes) {
        int lastBits = 0;
        // A null array counts as empty and encodes to an empty string.
        int len = bytes != null ? bytes.length : 0;
        if (len == 0) {
            return "";
        }
        int numTriples = len / 3;
        int remaining = len - (numTriples * 3);
        int encodedLen;
        if (len == 0) {
            encodedLen = 0;
        } else {
            // Four characters per full triple plus remaining + 1 for a tail, since no padding is
            // added: 5 bytes give one triple and 2 left over, so 4 + 3 = 7 characters.
            encodedLen = (numTriples << 2) + (remaining == 0 ? 0 : remaining + 1);
        }
        byte[] encodedChars = new byte[encodedLen];
        int charsIndex = 0;
        int bytesIndex = 0;
        while (bytesIndex < numTriples * 3) {
            int bytesIndex2 = bytesIndex + 1;
            int bytesIndex3 = bytesIndex2 + 1;
            // Packs three bytes big-endian into 24 bits; the & 255 stops negative bytes from
            // sign-extending into the higher bits.
            int bitsTriple = ((bytes[bytesIndex] & 255) << 16) | ((bytes[bytesIndex2] & 255) << 8) | (bytes[bytesIndex3] & 255);
            int charsIndex2 = charsIndex + 1;
            encodedChars[charsIndex] = encodeSextet((bitsTriple >>> 18) & 63);
            int charsIndex3 = charsIndex2 + 1;
            encodedChars[charsIndex2] = encodeSextet((bitsTriple >>> 12) & 63);
            int charsIndex4 = charsIndex3 + 1;
            encodedChars[charsIndex3] = encodeSextet((bitsTriple >>> 6) & 63);
            charsIndex = charsIndex4 + 1;
            encodedChars[charsIndex4] = encodeSextet(bitsTriple & 63);
            bytesIndex = bytesIndex3 + 1;
        }
        if (remaining > 0) {
            // The tail is laid out so shifts of 12 and 6 still select sextets: the first leftover
            // byte sits at bits 10..17 and, with two leftovers, the second at bits 2..9, leaving
            // zero bits at the low end of the last character.
            int bitsTriple2 = (bytes[numTriples * 3] & 255) << 10;
            if (remaining == 2) {
                // len now indexes the last byte, which is the second leftover when two remain.
                len--;
                lastBits = (bytes[len] & 255) << 2;
            }
            int combinedBits = bitsTriple2 | lastBits;
            if (remaining == 2) {
                encodedChars[encodedLen - 3] = encodeSextet(combinedBits >> 12);
                encodedChars[encodedLen - 2] = encodeSextet((combinedBits >>> 6) & 63);
                encodedChars[encodedLen - 1] = encodeSextet(combinedBits & 63);
            } else {
                // One leftover byte yields two characters: for 'M' (77), 77 << 10 gives 77 >> 2 =
                // 19 ('T') and then (77 & 3) << 4 = 16 ('Q').
                encodedChars[encodedLen - 2] = encodeSextet(combinedBits >> 12);
                encodedChars[encodedLen - 1] = encodeSextet((combinedBits >>> 6) & 63);
            }
        }
        return new String(encodedChars, Charsets.charset);
    }

    Base64Codec() {
    }
}
