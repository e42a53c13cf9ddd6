/*
 * Validates a ChallengeData message into a ChallengeParams result, recording each missing or
 * malformed field as invalid under its field name. buildForFlow is the entry point: it first
 * requires ChallengeCompletionInd, then either checks only the common fields through
 * buildBaseParams, or validates AcsUiType and dispatches on its two-character code to one of five
 * view checkers. Each view checker starts from buildBaseParams and adds its own field checks on
 * that same params object. Every method reads and rewrites the two static counters, so call order
 * determines their values. buildForFlow is synchronized on the class, and within this class the
 * private builders are reached only through it.
 */
package com.solretix.challenge;

/**
 * Checks that a challenge response carries the fields its ACS UI type requires.
 */
public final class ChallengeMessageBuilder {
    // Counters updated on every step; their parity decides some of the branches below.
    private static int tokenIndex = 0;
    /**
     * Starts at 1 while tokenIndex starts at 0; methods mostly read one counter and write the
     * other, and the % 128 keeps each stored value in 0..127 as long as the sum is non-negative.
     */
    private static int tokenOffset = 1;

    /**
     * Package-private and empty; all state and behaviour are static, so no instance is needed to
     * validate.
     */
    ChallengeMessageBuilder() {
    }

    /**
     * Validates the view chosen for ACS UI type "02": the base fields plus challenge info text,
     * submit label and a non-empty select list, all recorded on the params returned by
     * buildBaseParams.
     */
    private static ChallengeParams buildChallengeView(ChallengeData param) {
        int index = tokenIndex;
        // XOR plus the shifted AND carries equals plain addition, so i is index + 55; for example,
        // index 10 gives 61 + 4 = 65.
        int i = (index ^ 55) + ((index & 55) << 1);
        tokenOffset = i % 128;
        ChallengeParams challengeParams = buildBaseParams(param);
        boolean hasInfoText = ValueChecks.hasText(param.getChallengeInfoText());
        if (i % 2 == 0) {
            int i2 = 88 / 0;
        }
        if (!hasInfoText) {
            int offset = tokenOffset;
            int i3 = offset ^ 93;
            int i4 = -(-((offset & 93) << 1));
            // (a | b) * 2 - (a ^ b) equals a + b, so with the XOR part and the shifted AND part
            // this is offset + 93; offset 0 gives 93.
            int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
            tokenIndex = i5 % 128;
            int i6 = i5 % 2;
            challengeParams.setFieldValid(false, "ChallengeInfoText");
            int offset1 = tokenOffset;
            int i7 = (offset1 & 17) + (offset1 | 17);
            tokenIndex = i7 % 128;
            int i8 = i7 % 2;
        }
        if (!ValueChecks.hasText(param.getSubmitAuthenticationLabel())) {
            int offset = tokenOffset;
            int i3 = ((offset | 23) << 1) - (offset ^ 23);
            tokenIndex = i3 % 128;
            int i4 = i3 % 2;
            challengeParams.setFieldValid(false, "SubmitAuthenticationLabel");
            int index1 = tokenIndex;
            int i5 = index1 ^ 7;
            int i6 = -(-((index1 & 7) << 1));
            int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
            tokenOffset = i7 % 128;
            int i8 = i7 % 2;
        }
        // A list of zero entries marks ChallengeSelectInfo invalid; the getter must return a list,
        // since calling size() on null throws NullPointerException.
        if (param.getChallengeSelectInfo().size() <= 0) {
            int index1 = tokenIndex;
            int i3 = index1 & 65;
            int i4 = (index1 | 65) & ~i3;
            int i5 = i3 << 1;
            int i6 = (i4 & i5) + (i4 | i5);
            tokenOffset = i6 % 128;
            int i7 = i6 % 2;
            challengeParams.setFieldValid(false, "ChallengeSelectInfo");
            int i8 = tokenIndex + 88 - 1;
            tokenOffset = i8 % 128;
            int i9 = i8 % 2;
        }
        int index1 = tokenIndex;
        int i3 = index1 & 51;
        // Reduces to index + 51: the OR-shift term is 2 * (index | 51), and ~-x - 1 cancels to x,
        // which is index ^ 51; index 0 gives 51, odd, so the params are returned.
        int i4 = ((index1 ^ 51 | i3) << 1) - ~-((index1 | 51) & ~i3) - 1;
        tokenOffset = i4 % 128;
        if (i4 % 2 != 0) {
            return challengeParams;
        }
        throw null;
    }

    /**
     * Validates the out-of-band view for ACS UI type "04": the base fields plus challenge info
     * text and OobContinueLabel.
     */
    private static ChallengeParams buildOobView(ChallengeData param) {
        // Advances the shared counter by 15 before the base checks run, so buildBaseParams sees
        // the updated tokenIndex.
        int i = tokenOffset + 15;
        tokenIndex = i % 128;
        int i1 = i % 2;
        ChallengeParams challengeParams = buildBaseParams(param);
        if (!ValueChecks.hasText(param.getChallengeInfoText())) {
            int index = tokenIndex;
            int i2 = index & 23;
            // i2 - ~y - 1 equals i2 + y, and (index ^ 23 | index & 23) is index | 23, so this is
            // index + 23; its parity then picks which flag is recorded for the field.
            int i3 = i2 - ~(index ^ 23 | i2) - 1;
            tokenOffset = i3 % 128;
            // With empty info text, odd parity records the field invalid and even parity records
            // it valid; tokenIndex 0 gives 23, odd, so it is marked invalid.
            if (i3 % 2 != 0) {
                challengeParams.setFieldValid(false, "ChallengeInfoText");
            } else {
                challengeParams.setFieldValid(true, "ChallengeInfoText");
            }
            int offset = tokenOffset;
            int i4 = (offset ^ 45 | offset & 45) << 1;
            int i5 = -(~offset & 45 | offset & ~45);
            // i4 is 2 * (offset | 45) and i5 is -(offset ^ 45), so their sum is offset + 45.
            int i6 = (i4 & i5) + (i5 | i4);
            tokenIndex = i6 % 128;
            int i7 = i6 % 2;
        }
        // OobContinueLabel is tested with isNotEmpty, whereas the text fields in this class use
        // hasText.
        if (!ValueChecks.isNotEmpty(param.getOobContinueLabel())) {
            int index = tokenIndex;
            int i2 = index & 123;
            int i3 = -(-(index ^ 123 | i2));
            int i4 = (i2 & i3) + (i3 | i2);
            tokenOffset = i4 % 128;
            int i5 = i4 % 2;
            challengeParams.setFieldValid(false, "OobContinueLabel");
            int index1 = tokenIndex;
            int i6 = (index1 & 67) + (index1 | 67);
            tokenOffset = i6 % 128;
            int i7 = i6 % 2;
        }
        int index = tokenIndex;
        int i2 = index & 79;
        int i3 = (index ^ 79 | i2) << 1;
        int i4 = -((index | 79) & ~i2);
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        tokenOffset = i5 % 128;
        if (i5 % 2 != 0) {
            return challengeParams;
        }
        throw null;
    }

    /**
     * Builds a fresh params object and checks the fields common to every view: server and ACS
     * transaction ids, the ACS counter, the completion indicator with its dependent TransStatus,
     * message version and SDK transaction id.
     */
    private static ChallengeParams buildBaseParams(ChallengeData param) {
        ChallengeParams challengeParams = new ChallengeParams();
        if (!ValueChecks.isNotEmpty(param.getThreeDSServerTransID())) {
            int offset = tokenOffset;
            // Sum of AND and OR equals offset + 107; offset 0 gives 107, odd, so a missing
            // ThreeDSServerTransID is recorded as valid, while offset 1 gives 108 and records it
            // invalid.
            int i = (offset & 107) + (offset | 107);
            tokenIndex = i % 128;
            if (i % 2 == 0) {
                challengeParams.setFieldValid(false, "ThreeDSServerTransID");
            } else {
                challengeParams.setFieldValid(true, "ThreeDSServerTransID");
            }
        }
        boolean hasCounter = ValueChecks.isNotEmpty(param.getAcsCounterAtoS());
        if (!hasCounter) {
            // Adds 89 to tokenIndex; an even result records a missing AcsCounterAtoS as valid and
            // an odd result records it invalid.
            int i1 = tokenIndex + 91 - 1 - 1;
            tokenOffset = i1 % 128;
            if (i1 % 2 == 0) {
                challengeParams.setFieldValid(true, "AcsCounterAtoS");
            } else {
                challengeParams.setFieldValid(false, "AcsCounterAtoS");
            }
        }
        if (!ValueChecks.isNotEmpty(param.getAcsTransID())) {
            int index = tokenIndex;
            int i1 = index & 121;
            int i2 = (index | 121) & ~i1;
            int i3 = i1 << 1;
            // i2 is index ^ 121 and i3 the doubled AND, so the OR/XOR expression sums them to
            // index + 121, whose parity picks the flag for a missing AcsTransID.
            int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
            tokenOffset = i4 % 128;
            if (i4 % 2 == 0) {
                challengeParams.setFieldValid(true, "AcsTransID");
            } else {
                challengeParams.setFieldValid(false, "AcsTransID");
            }
            int i5 = tokenOffset + 77 - 1;
            // ~x + 2x equals x - 1, so tokenIndex becomes tokenOffset + 75, reduced mod 128.
            int i6 = ~i5 + ((i5 & ~0) << 1);
            tokenIndex = i6 % 128;
            int i7 = i6 % 2;
        }
        if (ValueChecks.isNotEmpty(param.getChallengeCompletionInd())) {
            // The comparison is case-sensitive, so only an exact "Y" triggers the TransStatus
            // check; buildForFlow compares "N" ignoring case.
            if (param.getChallengeCompletionInd().equals("Y")) {
                int offset = tokenOffset;
                int i1 = (offset & 51) + (offset | 51);
                tokenIndex = i1 % 128;
                int i2 = i1 % 2;
                // TransStatus is checked with selector 1 of isValidValue, and a failure is
                // recorded under the name TransStatus.
                if (!ValueChecks.isValidValue(param.getTransStatus(), 1)) {
                    int offset1 = tokenOffset;
                    int i3 = offset1 | 23;
                    int i4 = i3 << 1;
                    int i5 = -(~(offset1 & 23) & i3);
                    int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
                    tokenIndex = i6 % 128;
                    challengeParams.setFieldValid(false, "TransStatus");
                }
            }
        } else {
            // Reached when ChallengeCompletionInd is empty, which is recorded as invalid.
            int index = tokenIndex;
            int i1 = (index ^ 67) + ((index & 67) << 1);
            tokenOffset = i1 % 128;
            challengeParams.setFieldValid(false, "ChallengeCompletionInd");
            int offset = tokenOffset;
            int i2 = offset & 45;
            int i3 = offset ^ 45 | i2;
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            tokenIndex = i4 % 128;
            int i5 = i4 % 2;
        }
        if (!ValueChecks.isNotEmpty(param.getMessageVersion())) {
            int i1 = tokenIndex + 44 - 1;
            tokenOffset = i1 % 128;
            int i2 = i1 % 2;
            challengeParams.setFieldValid(false, "MessageVersion");
            int index = tokenIndex;
            int i3 = index | 79;
            // (i3 << 1) - (~(index & 79) & i3) reduces to (index | 79) + (index & 79), which is
            // index + 79.
            int i4 = (i3 << 1) - (~(index & 79) & i3);
            tokenOffset = i4 % 128;
            int i5 = i4 % 2;
        }
        if (!ValueChecks.isNotEmpty(param.getSdkTransID())) {
            int index = tokenIndex;
            int i1 = (index ^ 95 | index & 95) << 1;
            int i2 = -(~index & 95 | index & ~95);
            // i1 is 2 * (index | 95) and i2 is -(index ^ 95), so the combination is index + 95.
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            tokenOffset = i3 % 128;
            int i4 = i3 % 2;
            challengeParams.setFieldValid(false, "SdkTransID");
            int offset = tokenOffset;
            int i5 = ((offset | 49) << 1) - (offset ^ 49);
            tokenIndex = i5 % 128;
            int i6 = i5 % 2;
        }
        int index = tokenIndex;
        int i1 = index & 121;
        int i2 = -(-(index ^ 121 | i1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        tokenOffset = i3 % 128;
        int i4 = i3 % 2;
        return challengeParams;
    }

    /**
     * Synchronized on the class, so concurrent callers of this method update the shared counters
     * one at a time.
     */
    static synchronized ChallengeParams buildForFlow(ChallengeData param) {
        String acsUiType = param.getAcsUiType();
        ChallengeParams challengeParams = new ChallengeParams();
        // A missing completion indicator is recorded on a params object created here, which is
        // kept only if this method returns early.
        if (!ValueChecks.isNotEmpty(param.getChallengeCompletionInd())) {
            int offset = tokenOffset;
            int i2 = offset & 87;
            int i3 = ((offset ^ 87 | i2) << 1) - ~-((offset | 87) & ~i2) - 1;
            tokenIndex = i3 % 128;
            int i4 = i3 % 2;
            challengeParams.setFieldValid(false, "ChallengeCompletionInd");
            int offset1 = tokenOffset;
            int i5 = offset1 ^ 89;
            int i6 = (offset1 & 89) << 1;
            int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
            tokenIndex = i7 % 128;
            int i8 = i7 % 2;
        }
        // When the indicator check failed, the params are returned at once, and no UI type or view
        // checks run.
        if (!challengeParams.isValid()) {
            int i2 = tokenIndex + 89;
            tokenOffset = i2 % 128;
            int i3 = i2 % 2;
            return challengeParams;
        }
        int offset = tokenOffset;
        int i2 = offset ^ 3;
        // Reduces to offset + 3, because ~-i2 - 1 cancels to i2 and 2 * (offset | 3) - (offset ^
        // 3) is offset + 3.
        int i3 = ((offset & 3 | i2) << 1) - ~-i2 - 1;
        tokenIndex = i3 % 128;
        if (i3 % 2 != 0) {
            param.getChallengeCompletionInd().equalsIgnoreCase("N");
            throw null;
        }
        // Any indicator other than "N", ignoring case, validates only the common fields;
        // buildBaseParams returns a new object, so the params built above are discarded.
        if (!param.getChallengeCompletionInd().equalsIgnoreCase("N")) {
            ChallengeParams viewParams = buildBaseParams(param);
            int offset1 = tokenOffset;
            int i4 = (offset1 & 59) + (offset1 | 59);
            tokenIndex = i4 % 128;
            if (i4 % 2 == 0) {
                return viewParams;
            }
            throw null;
        }
        // For "N" the UI type must pass isValidValue with selector 2; the result overwrites the
        // params' overall validity flag.
        challengeParams.setValid(ValueChecks.isValidValue(acsUiType, 2));
        if (!challengeParams.isValid()) {
            // A failed UI type check adds AcsUiType to the invalid list and returns without
            // checking view fields.
            challengeParams.addInvalidField("AcsUiType");
            int offset1 = tokenOffset;
            int i4 = offset1 ^ 33;
            int i5 = -(-((offset1 & 33) << 1));
            int i6 = (i4 & i5) + (i5 | i4);
            tokenIndex = i6 % 128;
            if (i6 % 2 != 0) {
                int i7 = 6 / 0;
            }
            return challengeParams;
        }
        int index = tokenIndex;
        int i4 = ((index | 24) << 1) - (index ^ 24);
        // (i4 | -1) is -1, so this is -2 + i4 + 1, which is i4 - 1; with i4 equal to index + 24
        // the counter becomes index + 23.
        int i5 = ((i4 | -1) << 1) - ~i4;
        tokenOffset = i5 % 128;
        // String.hashCode of "01" is 31 * 48 + 49 = 1537, and "02" to "05" give 1538 to 1541,
        // which matches the case labels.
        int hashCode = acsUiType.hashCode();
        if (i5 % 2 == 0) {
            int i7 = 82 / 0;
        }
        // Maps the ACS UI type to the view whose fields are checked.
        int viewType = -1;
        // "01" maps to 1 (submit), "02" to 4 (challenge view), "03" to 2 (select), "04" to 3 (OOB)
        // and "05" to 0 (HTML); the equals guard rejects other strings with the same hash, leaving
        // viewType at -1.
        switch (hashCode) {
            case 1537:
                if (acsUiType.equals("01")) {
                    int offset1 = tokenOffset;
                    int i7 = offset1 & 53;
                    int i8 = -(-(offset1 | 53));
                    int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                    int i10 = i9 % 128;
                    tokenIndex = i10;
                    int i11 = i9 % 2;
                    int i12 = i10 | 93;
                    int i13 = (i12 << 1) - (~(i10 & 93) & i12);
                    tokenOffset = i13 % 128;
                    int i14 = i13 % 2;
                    viewType = 1;
                }
                break;
            case 1538:
                if (acsUiType.equals("02")) {
                    int index1 = tokenIndex;
                    int i7 = index1 & 15;
                    int i8 = i7 + (index1 ^ 15 | i7);
                    tokenOffset = i8 % 128;
                    int i9 = i8 % 2;
                    int i10 = index1 & 83;
                    int i11 = -(-(index1 ^ 83 | i10));
                    int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                    tokenOffset = i12 % 128;
                    int i13 = i12 % 2;
                    viewType = 4;
                }
                break;
            case 1539:
                if (acsUiType.equals("03")) {
                    int index1 = tokenIndex;
                    int i7 = (index1 ^ 121 | index1 & 121) << 1;
                    int i8 = -(~index1 & 121 | index1 & ~121);
                    int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                    int i10 = i9 % 128;
                    tokenOffset = i10;
                    int i11 = i9 % 2;
                    int i12 = ((i10 ^ 101 | i10 & 101) << 1) - (~i10 & 101 | i10 & ~101);
                    tokenIndex = i12 % 128;
                    int i13 = i12 % 2;
                    viewType = 2;
                }
                break;
            case 1540:
                if (acsUiType.equals("04")) {
                    int offset1 = tokenOffset;
                    int i7 = offset1 & 101;
                    int i8 = i7 + (offset1 ^ 101 | i7);
                    tokenIndex = i8 % 128;
                    int i9 = i8 % 2;
                    int i10 = offset1 & 27;
                    int i11 = ((offset1 ^ 27 | i10) << 1) - ((offset1 | 27) & ~i10);
                    tokenIndex = i11 % 128;
                    int i12 = i11 % 2;
                    viewType = 3;
                }
                break;
            case 1541:
                if (acsUiType.equals("05")) {
                    int index1 = tokenIndex;
                    int i7 = ((index1 ^ 111 | index1 & 111) << 1) - (index1 & ~111 | ~index1 & 111);
                    tokenOffset = i7 % 128;
                    int i8 = i7 % 2;
                    int i9 = (index1 & 82) + (index1 | 82);
                    int i10 = ~i9 + ((i9 & ~0) << 1);
                    tokenOffset = i10 % 128;
                    int i11 = i10 % 2;
                    viewType = 0;
                }
                break;
            default:
                break;
        }
        // Each viewType value calls exactly one view builder, and that builder's params are the
        // result; the params from the completion and UI type checks are not carried over.
        if (viewType == 0) {
            ChallengeParams viewParams = buildHtmlView(param);
            int index1 = tokenIndex;
            int i7 = ((index1 | 84) << 1) - (index1 ^ 84);
            int i8 = ~i7 + ((i7 & ~0) << 1);
            tokenOffset = i8 % 128;
            int i9 = i8 % 2;
            return viewParams;
        }
        if (viewType == 1) {
            ChallengeParams viewParams = buildSubmitView(param);
            int index1 = tokenIndex;
            int i7 = index1 | 23;
            int i8 = (i7 << 1) - (~(index1 & 23) & i7);
            tokenOffset = i8 % 128;
            if (i8 % 2 != 0) {
                return viewParams;
            }
            throw null;
        }
        if (viewType == 2) {
            ChallengeParams viewParams = buildSelectView(param);
            int i7 = tokenIndex + 40 - 1;
            tokenOffset = i7 % 128;
            if (i7 % 2 == 0) {
                int i8 = 50 / 0;
            }
            return viewParams;
        }
        if (viewType == 3) {
            ChallengeParams viewParams = buildOobView(param);
            int offset1 = tokenOffset;
            int i7 = ((offset1 ^ 7 | offset1 & 7) << 1) - ~-(~offset1 & 7 | offset1 & ~7) - 1;
            tokenIndex = i7 % 128;
            int i8 = i7 % 2;
            return viewParams;
        }
        if (viewType == 4) {
            ChallengeParams viewParams = buildChallengeView(param);
            int offset1 = tokenOffset;
            int i8 = offset1 & 99;
            int i9 = -(-(offset1 ^ 99 | i8));
            int i10 = (i8 & i9) + (i9 | i8);
            tokenIndex = i10 % 128;
            if (i10 % 2 != 0) {
                int i11 = 63 / 0;
            }
            return viewParams;
        }
        // A UI type that passed isValidValue but is not one of "01" to "05" gets only the common
        // field checks.
        ChallengeParams viewParams = buildBaseParams(param);
        int i8 = tokenOffset + 125;
        tokenIndex = i8 % 128;
        if (i8 % 2 == 0) {
            return viewParams;
        }
        throw null;
    }

    /**
     * Validates the submit view for ACS UI type "01": the base fields plus submit authentication
     * label and challenge info text.
     */
    private static ChallengeParams buildSubmitView(ChallengeData param) {
        int index = tokenIndex;
        int i = index & 83;
        // ~-(-x) is ~x, which is -x - 1, so i - ~x - 1 is i + x, which is index + 83.
        int i1 = i - ~-(-(index ^ 83 | i)) - 1;
        tokenOffset = i1 % 128;
        int i2 = i1 % 2;
        ChallengeParams challengeParams = buildBaseParams(param);
        if (!ValueChecks.hasText(param.getSubmitAuthenticationLabel())) {
            int offset = tokenOffset;
            int i5 = offset & ~17 | ~offset & 17;
            int i6 = -(-((offset & 17) << 1));
            // i5 is offset ^ 17 and i6 the doubled AND, so the combination is offset + 17.
            int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
            tokenIndex = i7 % 128;
            int i8 = i7 % 2;
            challengeParams.setFieldValid(false, "SubmitAuthenticationLabel");
            int index1 = tokenIndex;
            int i9 = (index1 ^ 37 | index1 & 37) << 1;
            int i10 = -(~index1 & 37 | index1 & ~37);
            int i11 = (i9 & i10) + (i10 | i9);
            tokenOffset = i11 % 128;
            int i12 = i11 % 2;
        }
        if (!ValueChecks.hasText(param.getChallengeInfoText())) {
            int index1 = tokenIndex;
            int i5 = (index1 & 21) + (index1 | 21);
            tokenOffset = i5 % 128;
            int i6 = i5 % 2;
            challengeParams.setFieldValid(false, "ChallengeInfoText");
            int offset = tokenOffset;
            int i7 = (offset ^ 31 | offset & 31) << 1;
            int i8 = -(~offset & 31 | offset & ~31);
            int i9 = (i7 & i8) + (i8 | i7);
            tokenIndex = i9 % 128;
            int i10 = i9 % 2;
        }
        int index1 = tokenIndex;
        int i5 = index1 ^ 109;
        int i6 = -(-((index1 & 109) << 1));
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        tokenOffset = i7 % 128;
        if (i7 % 2 != 0) {
            return challengeParams;
        }
        throw null;
    }

    /**
     * Validates the select view for ACS UI type "03", checking the same three fields as the "02"
     * view: info text, submit label and a non-empty select list.
     */
    private static ChallengeParams buildSelectView(ChallengeData param) {
        int index = tokenIndex;
        int i = index & 101;
        int i1 = index ^ 101 | i;
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        tokenOffset = i2 % 128;
        int i3 = i2 % 2;
        ChallengeParams challengeParams = buildBaseParams(param);
        if (!ValueChecks.hasText(param.getChallengeInfoText())) {
            int offset = tokenOffset;
            // The masked XOR plus the doubled AND equals offset + 53.
            int i4 = (offset & ~53 | ~offset & 53) + ((offset & 53) << 1);
            tokenIndex = i4 % 128;
            challengeParams.setFieldValid(false, "ChallengeInfoText");
            int offset1 = tokenOffset;
            int i5 = (offset1 & 24) + (offset1 | 24);
            // ~i5 + 2 * i5 equals i5 - 1, so tokenIndex is offset1 + 24 + 24 - 1; for example,
            // offset1 0 gives 47.
            int i6 = ~i5 + ((i5 & ~0) << 1);
            tokenIndex = i6 % 128;
            int i7 = i6 % 2;
        }
        if (!ValueChecks.hasText(param.getSubmitAuthenticationLabel())) {
            int index1 = tokenIndex;
            int i4 = (index1 & 17) + (index1 | 17);
            tokenOffset = i4 % 128;
            int i5 = i4 % 2;
            challengeParams.setFieldValid(false, "SubmitAuthenticationLabel");
            int offset = tokenOffset;
            int i6 = (offset ^ 47) + ((offset & 47) << 1);
            tokenIndex = i6 % 128;
            int i7 = i6 % 2;
        }
        if (param.getChallengeSelectInfo().size() <= 0) {
            int offset = tokenOffset;
            int i4 = ((offset | 15) << 1) - (offset ^ 15);
            tokenIndex = i4 % 128;
            int i5 = i4 % 2;
            challengeParams.setFieldValid(false, "ChallengeSelectInfo");
            int offset1 = tokenOffset;
            int i6 = offset1 & 111;
            int i7 = (offset1 | 111) & ~i6;
            int i8 = -(-(i6 << 1));
            int i9 = (i7 & i8) + (i7 | i8);
            tokenIndex = i9 % 128;
            int i10 = i9 % 2;
        }
        int index1 = tokenIndex;
        int i4 = index1 & 123;
        // Reduces to index + 123; unlike the other view builders, this one returns its params
        // without a parity test.
        int i5 = i4 - ~(index1 ^ 123 | i4) - 1;
        tokenOffset = i5 % 128;
        int i6 = i5 % 2;
        return challengeParams;
    }

    /**
     * Validates the HTML view for ACS UI type "05": the base fields plus a non-empty AcsHTML.
     */
    private static ChallengeParams buildHtmlView(ChallengeData param) {
        int offset = tokenOffset;
        int i = (offset | 107) << 1;
        int i1 = -(offset ^ 107);
        // i is 2 * (offset | 107) and i1 is -(offset ^ 107), so i2 is offset + 107; offset 1 gives
        // 108, even, which runs the checks.
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        tokenIndex = i2 % 128;
        if (i2 % 2 == 0) {
            ChallengeParams challengeParams = buildBaseParams(param);
            if (!ValueChecks.isNotEmpty(param.getAcsHTML())) {
                int offset1 = tokenOffset;
                // (x ^ 58) + ((x & 58) << 1) is x + 58, so with the trailing - 1 the counter
                // becomes offset1 + 57.
                int i3 = (offset1 ^ 58) + ((offset1 & 58) << 1) - 1;
                tokenIndex = i3 % 128;
                // Missing HTML clears the overall validity flag and adds AcsHTML to the invalid
                // list directly, rather than calling setFieldValid as the other checks do.
                challengeParams.setValid(false);
                challengeParams.addInvalidField("AcsHTML");
            }
            int index = tokenIndex;
            int i3 = index & 5;
            // i3 - ~y - 1 equals i3 + y, so this is index + 5; an odd result returns the params.
            int i4 = i3 - ~(index ^ 5 | i3) - 1;
            tokenOffset = i4 % 128;
            if (i4 % 2 != 0) {
                return challengeParams;
            }
            throw null;
        }
        buildBaseParams(param);
        ValueChecks.isNotEmpty(param.getAcsHTML());
        throw null;
    }
}
