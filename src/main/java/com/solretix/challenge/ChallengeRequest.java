/*
 * Builds a challenge request message typed "CReq" whose fields are held as char arrays, taking
 * transaction ids and the message version from a ChallengeData configuration and at most one of
 * the cancel, data-entry, HTML-entry and resend inputs from a ChallengeParams2 instance. toJson
 * serialises the fields through toBaseJson and adds entries chosen by the configuration's flow
 * code. clearAll later passes every char-array field to CharArrayUtils.maskChars from two
 * background executors, run handling seven of them and an anonymous task the other ten. The static
 * counters rotationIndex and rotationSeed are shared by all instances and by those background
 * tasks. Most methods rewrite them, and their parity picks which branch a method takes.
 */
package com.solretix.challenge;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Implements Runnable so that startAsync can submit the instance itself to an executor; run then
 * handles seven of the seventeen char-array fields.
 */
public final class ChallengeRequest implements Serializable, Runnable {
    // Counters mixed into the branch checks below
    private static int rotationIndex;
    /**
     * rotationIndex starts at 0 and this one at 1; each assignment to either is reduced modulo
     * 128, so stored values stay between -127 and 127.
     */
    private static int rotationSeed = 1;
    private char[] acsTransId;
    private char[] challengeCancel;
    private char[] challengeDataEntry;
    private char[] challengeHtmlDataEntry;
    private char[] challengeNoEntry;
    private char[] deviceInfoData;
    private char[] encryptedSdkData;
    private List<JSONObject> messageExtension;
    private char[] messageType;
    private char[] messageVersion;
    private char[] notificationUrl;
    private boolean oobContinue;
    /**
     * Created in the constructor and never reassigned; the HTML and text data-entry setters report
     * over-long values to it through setFieldValid(false, name).
     */
    private ChallengeParams logger;
    private char[] resendChallenge;
    private char[] sdkCounterStoA;
    private char[] sdkEphemeralKey;
    private char[] sdkTransId;
    private char[] serverTransId;
    /**
     * Kept after construction because isInteractiveFlow and toJson read its flow code each time
     * they run.
     */
    private ChallengeData sdkConfig;
    private char[] threeDSRequestorAppUrl;
    private char[] whitelistingDataEntry;

    /**
     * Copies the three transaction ids and the message version from config and fixes the message
     * type to "CReq", then walks the nested isValid checks. Only the first of cancel, data entry,
     * HTML entry and resend for which isValid returns false is stored, and the rest are not looked
     * at. For example, if challengeCancel passes and challengeDataEntry fails, only
     * challengeDataEntry is set.
     */
    public ChallengeRequest(ChallengeData config, ChallengeParams2 params) {
        this.sdkConfig = config;
        this.logger = new ChallengeParams();
        this.serverTransId = CharArrayUtils.toChars(config.getServerTransId());
        this.acsTransId = CharArrayUtils.toChars(config.getAcsTransId());
        this.sdkTransId = CharArrayUtils.toChars(config.getSdkTransId());
        this.setMessageType(CharArrayUtils.toChars("CReq"));
        this.setMessageVersion(CharArrayUtils.toChars(config.getMessageVersion()));
        if (CharArrayUtils.isValid(params.challengeCancel)) {
            if (CharArrayUtils.isValid(params.challengeDataEntry)) {
                if (CharArrayUtils.isValid(params.challengeHtmlDataEntry)) {
                    if (CharArrayUtils.isValid(params.resendChallenge)) {
                        // Reached only when all four isValid checks pass; challengeNoEntry is then
                        // set only for the version string 2.2.0 together with isInteractiveFlow
                        // returning true, otherwise it stays null.
                        if (config.getMessageVersion().equalsIgnoreCase("2.2.0") && this.isInteractiveFlow()) {
                            this.setChallengeNoEntry(ChallengeConstants.ChallengeStatus.CHALLENGE_NO_ENTRY);
                        }
                    } else {
                        this.setResendChallenge(params.resendChallenge);
                    }
                } else {
                    this.setChallengeHtmlDataEntry(params.challengeHtmlDataEntry);
                }
            } else {
                this.setChallengeDataEntry(params.challengeDataEntry);
            }
        } else {
            this.setChallengeCancel(params.challengeCancel);
        }
        // Checked independently of the chain above: the whitelisting entry is copied when it is
        // non-null and isValid returns false for it.
        if (params.getWhitelistingDataEntry() != null && !CharArrayUtils.isValid(params.getWhitelistingDataEntry())) {
            this.setWhitelistingDataEntry(params.getWhitelistingDataEntry());
        }
        // oobContinue starts false, and the constructor is the only caller of enableOobContinue
        // that switches it to true.
        if (params.oobContinue) {
            this.enableOobContinue();
        }
    }

    /**
     * Used by run. The masked arithmetic reduces to addition: (seed|35)<<1 minus (seed^35) equals
     * seed+35, so with seed 0 i3 is 70-35=35. rotationSeed becomes 35, rotationIndex becomes
     * 35+67=102, and because 102 is even the field is returned.
     */
    private static char[] extractChallengeHtmlData(ChallengeRequest request) {
        int seed = rotationIndex;
        int i1 = (seed | 0x23) << 1;
        int i2 = -(seed ^ 0x23);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = rotationSeed = i3 % 128;
        int i5 = i3 % 2;
        char[] value = request.challengeHtmlDataEntry;
        int i6 = i4 + 68 - 1;
        rotationIndex = i6 % 128;
        if ((i6 % 2 == 0 ? 0 : 1) == 0) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * i1 plus i2 is seed^123 plus twice seed&123, so i3 is seed+123. The field is returned when i3
     * is even, which happens when rotationSeed is odd. For example, seed 1 gives 124, so
     * rotationIndex becomes 124 and deviceInfoData comes back.
     */
    private static char[] extractDeviceInfoData(ChallengeRequest request) {
        int seed = rotationSeed;
        int i1 = seed ^ 0x7b;
        int i2 = (seed & 0x7b) << 1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        rotationIndex = i3 % 128;
        int i4 = i3 % 2 != 0 ? 0 : 1;
        char[] value = request.deviceInfoData;
        if (i4 != 1) {
            try {
                int i5 = 52 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    private static char[] extractEncryptedSdkData(ChallengeRequest request) {
        int seed = rotationIndex + 9 - 1 - 1;
        int i1 = seed % 128;
        rotationSeed = i1;
        int i2 = seed % 2;
        char[] value = request.encryptedSdkData;
        int i3 = i1 & 0x4d;
        int i4 = (i1 | 0x4d) & ~i3;
        int i5 = -(-(i3 << 1));
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        rotationIndex = i6 % 128;
        if ((i6 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i7 = 30 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * seed^25|(seed&25) is seed|25, so i2 is (seed&25)+(seed|25), which is seed+25. The value
     * comes back only when that sum is odd and i3+61 is even; for non-negative input, an odd i3
     * makes the second test pass as well.
     */
    private static char[] extractNotificationUrl(ChallengeRequest request) {
        int seed = rotationIndex;
        int i1 = seed & 0x19;
        int i2 = i1 + (seed ^ 0x19 | i1);
        int i3 = i2 % 128;
        rotationSeed = i3;
        int i4 = i2 % 2;
        int i5 = 0;
        int i6 = i4 == 0 ? 0 : 1;
        char[] value = request.notificationUrl;
        if (i6 != 0) {
            int i7 = i3 & 0x3d;
            int i8 = i7 + (i3 ^ 0x3d | i7);
            rotationIndex = i8 % 128;
            if ((i8 % 2 == 0 ? 1 : i5) == 1) {
                return value;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * i2 is twice seed|43 and i3 is minus seed^43, so i4 is seed+43. The field is returned when i4
     * is even, which means when rotationSeed is odd.
     */
    private static char[] extractResendChallenge(ChallengeRequest request) {
        int seed = rotationSeed;
        int i1 = seed & 0x2b;
        int i2 = (seed ^ 0x2b | i1) << 1;
        int i3 = -((seed | 0x2b) & ~i1);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        rotationIndex = i4 % 128;
        int i5 = i4 % 2 == 0 ? 0 : 1;
        char[] value = request.resendChallenge;
        if (i5 == 0) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * i2 is twice seed|41 minus seed^41, which is seed+41, and i6 is i3+62-1. The plain return is
     * taken when i6 is odd.
     */
    private static char[] extractSdkCounterStoA(ChallengeRequest request) {
        int seed = rotationSeed;
        int i1 = seed & 0x29;
        int i2 = ((seed ^ 0x29 | i1) << 1) - ((seed | 0x29) & ~i1);
        int i3 = rotationIndex = i2 % 128;
        int i4 = i2 % 2;
        char[] value = request.sdkCounterStoA;
        int i5 = i3 + 62;
        int i6 = ((i5 | -1) << 1) - ~i5;
        rotationSeed = i6 % 128;
        if ((i6 % 2 != 0 ? 0 : 1) != 0) {
            try {
                int i7 = 18 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * No branch: the field is always returned. Only the counters move: with rotationSeed 1,
     * rotationIndex becomes 78 and rotationSeed becomes 81.
     */
    private static char[] extractSdkEphemeralKey(ChallengeRequest request) {
        int seed = rotationSeed;
        int i1 = (seed & 0x4d) + (seed | 0x4d);
        int i2 = i1 % 128;
        rotationIndex = i2;
        int i3 = i1 % 2;
        char[] value = request.sdkEphemeralKey;
        int i4 = (i2 ^ 4) + ((i2 & 4) << 1);
        int i5 = ~i4 + ((i4 & ~0) << 1);
        rotationSeed = i5 % 128;
        int i6 = i5 % 2;
        return value;
    }

    /**
     * Package-private so that the anonymous task in clearAll can reach it. It always returns the
     * field, leaving rotationIndex at seed+79 and rotationSeed at that value plus 67, both modulo
     * 128.
     */
    static char[] extractChallengeNoEntry(ChallengeRequest request) {
        int seed = rotationSeed;
        int i1 = seed & ~0x4f | ~seed & 0x4f;
        int i2 = -(-((seed & 0x4f) << 1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = i3 % 128;
        rotationIndex = i4;
        int i5 = i3 % 2;
        char[] value = request.challengeNoEntry;
        int i6 = i4 ^ 0x43;
        int i7 = (i4 & 0x43) << 1;
        int i8 = (i6 & i7) + (i7 | i6);
        rotationSeed = i8 % 128;
        int i9 = i8 % 2;
        return value;
    }

    /**
     * rotationIndex is written twice, first with seed+47 and then with seed+75, and the second
     * value decides the branch: the field is returned when seed+75 is even.
     */
    static char[] extractMessageType(ChallengeRequest request) {
        int seed = rotationSeed;
        int i1 = seed + 49 - 1;
        int i2 = ~i1 + ((i1 & ~0) << 1);
        rotationIndex = i2 % 128;
        int i3 = i2 % 2;
        char[] value = request.messageType;
        int i4 = seed & 0x4b;
        int i5 = (seed | 0x4b) & ~i4;
        int i6 = i4 << 1;
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        rotationIndex = i7 % 128;
        if ((i7 % 2 != 0 ? 1 : 0) != 1) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Always returns acsTransId. The subtraction of the complement folds to seed+71 for
     * rotationSeed and then plus 97 for rotationIndex.
     */
    static char[] extractAcsTransId(ChallengeRequest request) {
        int seed = rotationIndex;
        int i1 = (seed & ~0x47 | ~seed & 0x47) - ~((seed & 0x47) << 1) - 1;
        int i2 = i1 % 128;
        rotationSeed = i2;
        int i3 = i1 % 2;
        char[] value = request.acsTransId;
        int i4 = i2 & 0x61;
        int i5 = (i2 | 0x61) & ~i4;
        int i6 = -(-(i4 << 1));
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        rotationIndex = i7 % 128;
        int i8 = i7 % 2;
        return value;
    }

    /**
     * i3 is (seed&73)+(seed|73), which is seed+73, and i7 is i4+104-1. The field is returned when
     * i7 is odd.
     */
    static char[] extractChallengeCancel(ChallengeRequest request) {
        int seed = rotationSeed;
        int i1 = seed & 0x49;
        int i2 = seed ^ 0x49 | i1;
        int i3 = (i1 & i2) + (i2 | i1);
        int i4 = rotationIndex = i3 % 128;
        int i5 = i3 % 2;
        char[] value = request.challengeCancel;
        int i6 = i4 + 104;
        int i7 = ~i6 + ((i6 & ~0) << 1);
        rotationSeed = i7 % 128;
        if ((i7 % 2 == 0 ? 0 : 1) == 1) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Always returns the field. rotationSeed is first set to seed+117 and then overwritten with
     * seed+37, so only the second value survives.
     */
    static char[] extractThreeDSRequestorAppUrl(ChallengeRequest request) {
        int seed = rotationIndex;
        int i1 = seed & 0x75;
        int i2 = ((seed ^ 0x75 | i1) << 1) - ~-(~i1 & (seed | 0x75)) - 1;
        rotationSeed = i2 % 128;
        int i3 = i2 % 2;
        char[] value = request.threeDSRequestorAppUrl;
        int i4 = seed & 0x25;
        int i5 = i4 - ~-(-(seed ^ 0x25 | i4)) - 1;
        rotationSeed = i5 % 128;
        int i6 = i5 % 2;
        return value;
    }

    /**
     * i5 is twice seed|19 minus seed^19, which is seed+19. The plain return is taken when that is
     * odd, that is when rotationIndex was even; the earlier seed+113 write to rotationSeed is
     * replaced.
     */
    static char[] extractMessageVersion(ChallengeRequest request) {
        int seed = rotationIndex;
        int i1 = seed + 113;
        rotationSeed = i1 % 128;
        int i2 = i1 % 2;
        char[] value = request.messageVersion;
        int i3 = (seed | 0x13) << 1;
        int i4 = -(~seed & 0x13 | seed & ~0x13);
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        rotationSeed = i5 % 128;
        if ((i5 % 2 == 0 ? 55 : 21) != 55) {
            return value;
        }
        try {
            int i6 = 1 / 0;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets rotationIndex to rotationSeed+57 and returns the field when that sum is even.
     */
    static char[] extractChallengeDataEntry(ChallengeRequest request) {
        int seed = rotationSeed + 58 - 1;
        rotationIndex = seed % 128;
        int i1 = seed % 2 != 0 ? 18 : 97;
        char[] value = request.challengeDataEntry;
        if (i1 == 97) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * i1 is seed+122 and i2 is one less, seed+121. The field is returned when i2 is even.
     */
    static char[] extractWhitelistingDataEntry(ChallengeRequest request) {
        int seed = rotationSeed;
        int i1 = ((seed | 0x7a) << 1) - (seed ^ 0x7a);
        int i2 = (i1 & ~0) + (i1 | -1);
        rotationIndex = i2 % 128;
        int i3 = i2 % 2 != 0 ? 1 : 0;
        char[] value = request.whitelistingDataEntry;
        if (i3 != 1) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * i1 minus the complement of (seed|67) minus 1 adds the two parts, giving seed+67. The odd
     * case (66) returns the field.
     */
    static char[] extractSdkTransId(ChallengeRequest request) {
        int seed = rotationIndex;
        int i1 = seed & 0x43;
        int i2 = i1 - ~(seed ^ 0x43 | i1) - 1;
        rotationSeed = i2 % 128;
        int i3 = i2 % 2 == 0 ? 47 : 66;
        char[] value = request.sdkTransId;
        if (i3 == 66) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * i2 is seed|11, so i3 is seed+11. The field is returned when the sum is odd (34).
     */
    static char[] extractServerTransId(ChallengeRequest request) {
        int seed = rotationIndex;
        int i1 = seed & 0xb;
        int i2 = -(-(seed ^ 0xb | i1));
        int i3 = (i1 & i2) + (i2 | i1);
        rotationSeed = i3 % 128;
        int i4 = i3 % 2 == 0 ? 42 : 34;
        char[] value = request.serverTransId;
        if (i4 == 34) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // True when the flow code is neither "05" nor "04"
    private boolean isInteractiveFlow() {
        // Reads getFlowCode up to three times with case-sensitive equals. Flow codes "05" and "04"
        // both fall through to the false return at the end.
        int seed = rotationSeed + 52 - 1;
        rotationIndex = seed % 128;
        int i1 = seed % 2;
        if ((!this.sdkConfig.getFlowCode().equals("05") ? 0 : 1) == 0) {
            int i2 = rotationIndex;
            // i3 is i2+76 and i4 is one less, i2+75. The check for "04" is reached when i4 is odd.
            int i3 = ((i2 | 0x4c) << 1) - (i2 ^ 0x4c);
            int i4 = (i3 & ~0) + (i3 | -1);
            rotationSeed = i4 % 128;
            if ((i4 % 2 == 0 ? 1 : 0) != 0) {
                this.sdkConfig.getFlowCode().equals("04");
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((!this.sdkConfig.getFlowCode().equals("04") ? 75 : 43) != 43) {
                int i5 = rotationIndex;
                // i6 is i5+45, and true is returned when it is odd.
                int i6 = ((i5 | 0x2d) << 1) - (i5 ^ 0x2d);
                rotationSeed = i6 % 128;
                if ((i6 % 2 == 0 ? 91 : 49) == 49) {
                    return true;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        // Tail shared by the "05" and "04" cases: it only advances rotationIndex to seed+115
        // before returning false.
        int i2 = rotationSeed;
        int i3 = i2 & 0x73;
        int i4 = i3 + (i2 ^ 0x73 | i3);
        rotationIndex = i4 % 128;
        int i5 = i4 % 2;
        return false;
    }

    /**
     * i1 is seed+121. Its parity chooses the length limit tested below, so the same value can be
     * accepted or rejected depending on the shared counter.
     */
    private void setChallengeHtmlDataEntry(char[] value) {
        int seed = rotationIndex;
        int i1 = ((seed | 0x79) << 1) - (seed ^ 0x79);
        rotationSeed = i1 % 128;
        int i2 = i1 % 2;
        int i3 = 0;
        // An odd i2 rejects values longer than 256 characters and an even i2 rejects values longer
        // than 20792. For example, seed 0 gives 121, which is odd, so a 300-character entry is
        // reported invalid and the field keeps its previous value. value must be non-null because
        // its length is read.
        if ((i2 == 0 ? 0 : 1) != 0 ? (value.length <= 256 ? 69 : 36) == 36 : (value.length <= 20792 ? 11 : 13) != 11) {
            // The name passed here uses "HTML" in capitals, matching the JSON key written by
            // toJson.
            this.logger.setFieldValid(false, "challengeHTMLDataEntry");
            int i4 = rotationSeed;
            int i5 = i4 & 0x45;
            int i6 = i4 ^ 0x45 | i5;
            int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
            rotationIndex = i7 % 128;
            // i7 is i4+69, and the plain return is taken when it is even.
            if ((i7 % 2 != 0 ? 1 : i3) != 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        this.challengeHtmlDataEntry = value;
        int i4 = (seed ^ 0x6f) - ~-(-((seed & 0x6f) << 1)) - 1;
        rotationSeed = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Rejects values longer than 45 characters; for example, 46 characters leads to
     * setFieldValid(false, "challengeDataEntry") and no assignment. value must be non-null because
     * its length is read first.
     */
    private void setChallengeDataEntry(char[] value) {
        int seed = rotationSeed;
        int i1 = 1;
        int i2 = ((seed | 0x5c) << 1) - (seed ^ 0x5c);
        int i3 = (i2 & ~0) + (i2 | -1);
        rotationIndex = i3 % 128;
        int i4 = i3 % 2;
        if ((value.length <= 45 ? 0 : 1) != 0) {
            this.logger.setFieldValid(false, "challengeDataEntry");
            int i5 = rotationSeed + 68 - 1;
            rotationIndex = i5 % 128;
            int i6 = i5 % 2;
            return;
        }
        int i5 = seed & 0x17;
        int i6 = -(-(seed | 0x17));
        int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
        rotationIndex = i7 % 128;
        int i8 = i7 % 2;
        this.challengeDataEntry = value;
        // i10 is seed^33 plus twice seed&33, which is seed+33. After the assignment, the plain
        // return is taken when that is even.
        int i9 = seed & 0x21;
        int i10 = ((seed | 0x21) & ~i9) + (i9 << 1);
        rotationIndex = i10 % 128;
        if ((i10 % 2 == 0 ? 0 : i1) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * i3 is seed+61. The field is stored before the parity test, so it is set whichever branch
     * follows.
     */
    private void setMessageVersion(char[] value) {
        int seed = rotationSeed;
        int i1 = seed & ~0x3d | ~seed & 0x3d;
        int i2 = (seed & 0x3d) << 1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        rotationIndex = i3 % 128;
        int i4 = i3 % 2 != 0 ? 97 : 14;
        this.messageVersion = value;
        if (i4 == 14) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * i4 is seed+115 and i8 is i5+62-1. The field is assigned before the parity check on i8, and
     * the plain path is the odd case.
     */
    private void setChallengeCancel(char[] value) {
        int seed = rotationSeed;
        int i1 = seed & 0x73;
        int i2 = (seed | 0x73) & ~i1;
        int i3 = -(-(i1 << 1));
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        int i5 = i4 % 128;
        rotationIndex = i5;
        int i6 = i4 % 2;
        this.challengeCancel = value;
        int i7 = (i5 ^ 0x3e) + ((i5 & 0x3e) << 1);
        int i8 = (i7 & ~0) + (i7 | -1);
        rotationSeed = i8 % 128;
        if ((i8 % 2 != 0 ? 0 : 1) != 0) {
            try {
                int i9 = 60 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * i3 is seed+87. The field is assigned before the test, and the even case returns through the
     * block that advances rotationIndex to seed+107.
     */
    private void setMessageType(char[] value) {
        int seed = rotationSeed;
        int i1 = seed & 0x57;
        int i2 = -(-(seed ^ 0x57 | i1));
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        rotationIndex = i3 % 128;
        int i4 = i3 % 2 != 0 ? 32 : 18;
        this.messageType = value;
        if (i4 != 32) {
            int i5 = seed & 0x6b;
            int i6 = seed ^ 0x6b | i5;
            int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
            rotationIndex = i7 % 128;
            int i8 = i7 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The second sum is seed+93, written to rotationIndex and overwriting the first. The
     * assignment has already happened, and the plain path is the even case.
     */
    private void setResendChallenge(char[] value) {
        int seed = rotationSeed;
        int i1 = seed & 0x79;
        int i2 = (~i1 & (seed | 0x79)) - ~-(-(i1 << 1)) - 1;
        rotationIndex = i2 % 128;
        int i3 = i2 % 2;
        this.resendChallenge = value;
        int i4 = (seed ^ 0x5d) + ((seed & 0x5d) << 1);
        rotationIndex = i4 % 128;
        if ((i4 % 2 != 0 ? 94 : 63) != 63) {
            try {
                int i5 = 84 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * i2 is seed+87 and i5 is that value plus 121. The field is stored first, and the plain return
     * is taken when i5 is odd.
     */
    private void setChallengeNoEntry(char[] value) {
        int seed = rotationSeed;
        int i1 = (seed & 0x58) + (seed | 0x58);
        int i2 = ((i1 | -1) << 1) - ~i1;
        int i3 = rotationIndex = i2 % 128;
        int i4 = i2 % 2;
        this.challengeNoEntry = value;
        int i5 = i3 + 121;
        rotationSeed = i5 % 128;
        if ((i5 % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int i6 = 85 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Starts from rotationIndex: i1 is seed+41. The field is assigned before the check, and the
     * odd case returns after setting rotationSeed to seed+93.
     */
    private void setWhitelistingDataEntry(char[] value) {
        int seed = rotationIndex;
        int i1 = seed + 42 - 1;
        rotationSeed = i1 % 128;
        int i2 = i1 % 2 == 0 ? 1 : 0;
        this.whitelistingDataEntry = value;
        if (i2 == 0) {
            int i3 = (seed ^ 0x5d | seed & 0x5d) << 1;
            int i4 = -(~seed & 0x5d | seed & ~0x5d);
            int i5 = (i3 & i4) + (i3 | i4);
            rotationSeed = i5 % 128;
            int i6 = i5 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets the flag before any parity test. i3 is seed+57, and the odd case returns.
     */
    private void enableOobContinue() {
        int seed = rotationIndex;
        int i1 = ((seed | 0x6f) << 1) - (seed ^ 0x6f);
        rotationSeed = i1 % 128;
        int i2 = i1 % 2;
        this.oobContinue = true;
        int i3 = (seed ^ 0x39) + ((seed & 0x39) << 1);
        rotationSeed = i3 % 128;
        if ((i3 % 2 == 0 ? 38 : 79) == 79) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Public setter with no length or null check, unlike the two data-entry setters. It always
     * stores the value and leaves rotationSeed at rotationIndex+13.
     */
    public final void setDeviceInfoData(char[] value) {
        int seed = rotationIndex;
        int i1 = seed & 0x1b;
        int i2 = -(-(seed ^ 0x1b | i1));
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        rotationSeed = i3 % 128;
        int i4 = i3 % 2;
        this.deviceInfoData = value;
        int i5 = seed & 0xd;
        int i6 = ((seed ^ 0xd | i5) << 1) - ((seed | 0xd) & ~i5);
        rotationSeed = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * The expression folds to seed+93, and the field is returned when that sum is even.
     */
    public final char[] getChallengeCancel() {
        int seed = rotationSeed;
        int i1 = seed & 0x5d;
        int i2 = ((seed ^ 0x5d | i1) << 1) - ~-((seed | 0x5d) & ~i1) - 1;
        rotationIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            return this.challengeCancel;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The first sum is seed+25 and the second is that plus 59; the field is returned when the
     * second is even. toBaseJson calls this getter up to twice, and each call moves both counters.
     */
    public final char[] getThreeDSRequestorAppUrl() {
        int seed = rotationIndex;
        int i1 = (seed & 0x19) - ~-(-(seed | 0x19)) - 1;
        int i2 = i1 % 128;
        rotationSeed = i2;
        int i3 = i1 % 2;
        char[] value = this.threeDSRequestorAppUrl;
        int i4 = i2 & 0x3b;
        int i5 = ((i2 ^ 0x3b | i4) << 1) - ((i2 | 0x3b) & ~i4);
        rotationIndex = i5 % 128;
        if ((i5 % 2 != 0 ? 0 : 1) == 1) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Fills the keys every request carries: the three transaction ids, message type and version,
     * messageExtension and sdkCounterStoA. threeDSRequestorAppURL is added when present.
     * serverTransId is turned into text with new String, while the others go through
     * CharArrayUtils.fromChars.
     */
    public final JSONObject toBaseJson() {
        try {
            JSONObject value = new JSONObject();
            value.put("threeDSServerTransID", new String(this.serverTransId));
            value.put("acsTransID", CharArrayUtils.fromChars(this.acsTransId));
            value.put("messageExtension", this.messageExtension);
            value.put("messageType", CharArrayUtils.fromChars(this.messageType));
            value.put("messageVersion", CharArrayUtils.fromChars(this.messageVersion));
            value.put("sdkTransID", CharArrayUtils.fromChars(this.sdkTransId));
            value.put("sdkCounterStoA", CharArrayUtils.fromChars(this.sdkCounterStoA));
            // The app URL key is written only when the getter returns non-null, so a request
            // without one omits the key entirely.
            int i3 = this.getThreeDSRequestorAppUrl() != null ? 28 : 13;
            int i1 = 1;
            if (i3 == 28) {
                int seed = rotationIndex;
                int i2 = seed & 0x57;
                // i4 folds to seed+87. Both branches put the same key; they differ only in what
                // follows.
                int i4 = ((seed | 0x57) & ~i2) - ~-(-(i2 << 1)) - 1;
                rotationSeed = i4 % 128;
                if ((i4 % 2 == 0 ? 0 : 1) != 0) {
                    value.put("threeDSRequestorAppURL", CharArrayUtils.fromChars(getThreeDSRequestorAppUrl()));
                } else {
                    value.put("threeDSRequestorAppURL", CharArrayUtils.fromChars(getThreeDSRequestorAppUrl()));
                    try {
                        int i6 = 45 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int i5 = rotationIndex + 91;
                rotationSeed = i5 % 128;
                int i6 = i5 % 2;
            }
            // Adds 81 to rotationIndex for rotationSeed; the plain return of the built object is
            // the odd case.
            int seed2 = rotationIndex + 82 - 0 - 1;
            rotationSeed = seed2 % 128;
            if ((seed2 % 2 != 0 ? 0 : i1) != 0) {
                try {
                    int i7 = 61 / 0;
                    return value;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always returns the field. rotationIndex becomes seed+27 and rotationSeed becomes that value
     * plus 9, both reduced modulo 128.
     */
    public final char[] getResendChallenge() {
        int seed = rotationSeed;
        int i1 = (seed ^ 0x1b) + ((seed & 0x1b) << 1);
        int i2 = i1 % 128;
        rotationIndex = i2;
        int i3 = i1 % 2;
        char[] value = this.resendChallenge;
        int i4 = (i2 ^ 9 | i2 & 9) << 1;
        int i5 = -(~i2 & 9 | i2 & ~9);
        int i6 = (i4 & i5) + (i5 | i4);
        rotationSeed = i6 % 128;
        int i7 = i6 % 2;
        return value;
    }

    /**
     * seed is rotationIndex+67. The value is stored before the test, and the odd case returns.
     */
    public final void setEncryptedSdkData(char[] value) {
        int seed = rotationIndex + 68 + 0 - 1;
        rotationSeed = seed % 128;
        int i1 = seed % 2 == 0 ? 4 : 2;
        this.encryptedSdkData = value;
        if (i1 != 4) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * i3 folds to seed+31. The read happens only when i3 is odd, and then i6 is i4+77, which is
     * even whenever i4 is odd and non-negative, so the field is returned.
     */
    public final char[] getAcsTransId() {
        int seed = rotationIndex;
        int i1 = seed & 0x1f;
        int i2 = 1;
        int i3 = i1 - ~-(-(seed ^ 0x1f | i1)) - 1;
        int i4 = i3 % 128;
        rotationSeed = i4;
        if ((i3 % 2 == 0 ? 1 : 0) != 1) {
            char[] value = this.acsTransId;
            int i5 = (i4 & 0x4e) + (i4 | 0x4e);
            int i6 = (i5 & ~0) + (i5 | -1);
            rotationIndex = i6 % 128;
            if ((i6 % 2 == 0 ? 0 : i2) == 0) {
                return value;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * i3 is seed+105. Both branches read the same field, and the plain return is the odd case.
     * toJson calls this twice, moving the counters each time.
     */
    public final char[] getWhitelistingDataEntry() {
        int seed = rotationIndex;
        int i1 = seed & 0x69;
        int i2 = -(-(seed ^ 0x69 | i1));
        int i3 = (i1 & i2) + (i2 | i1);
        rotationSeed = i3 % 128;
        char[] value;
        if ((i3 % 2 == 0 ? 53 : 10) != 53) {
            value = this.whitelistingDataEntry;
        } else {
            value = this.whitelistingDataEntry;
            try {
                int i4 = 29 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * i1 is seed+51 and must be even. i5 is i2+63, which is then odd for non-negative i2, so the
     * field is returned.
     */
    public final char[] getSdkTransId() {
        int seed = rotationSeed;
        int i1 = (seed ^ 0x33) + ((seed & 0x33) << 1);
        int i2 = i1 % 128;
        rotationIndex = i2;
        if ((i1 % 2 != 0 ? 1 : 0) == 0) {
            char[] value = this.sdkTransId;
            int i3 = i2 & 0x3f;
            int i4 = -(-(i2 | 0x3f));
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            rotationSeed = i5 % 128;
            if ((i5 % 2 == 0 ? 78 : 14) != 14) {
                try {
                    int i6 = 68 / 0;
                    return value;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Always returns the one ChallengeParams created by the constructor, so callers see the
     * validity flags recorded by the setters.
     */
    public final ChallengeParams getLogger() {
        int seed = rotationSeed;
        int i1 = (seed & 0x6d) + (seed | 0x6d);
        int i2 = i1 % 128;
        rotationIndex = i2;
        int i3 = i1 % 2;
        ChallengeParams challengeParams = this.logger;
        int i4 = (i2 & 0x2b) + (i2 | 0x2b);
        rotationSeed = i4 % 128;
        int i5 = i4 % 2;
        return challengeParams;
    }

    /**
     * i2 folds to twice seed|63 minus seed^63, which is seed+63. The field is returned along the
     * plain path when that sum is odd.
     */
    public final char[] getChallengeNoEntry() {
        int seed = rotationIndex;
        int i1 = seed ^ 0x3f;
        int i2 = ((seed & 0x3f | i1) << 1) - ~-i1 - 1;
        rotationSeed = i2 % 128;
        int i3 = i2 % 2 != 0 ? 0 : 1;
        char[] value = this.challengeNoEntry;
        if (i3 != 0) {
            try {
                int i4 = 4 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * i3 is seed+87. Its odd case takes the branch below, which keeps the tail of the padded
     * counter.
     */
    public final void setSdkCounterStoA(int counter) {
        int seed = rotationIndex;
        int i1 = seed & 0x57;
        int i2 = -(-(seed | 0x57));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        rotationSeed = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 0) {
            // (length & ~1) + (length | -2) equals length-2, and the trailing -1 makes the start
            // index length-3. For example, counter 7 gives "007" with start 0, counter 1234 gives
            // "001234" and keeps "234", and counter -5 gives "00-5" and keeps "0-5".
            String padded = "00".concat(String.valueOf(counter));
            int length = padded.length();
            // Keeps the last three characters of the zero-padded counter
            this.sdkCounterStoA = CharArrayUtils.toChars(padded.substring((length & ~1) + (length | -2) - 0 - 1));
        } else {
            String padded = "00".concat(String.valueOf(counter));
            this.sdkCounterStoA = CharArrayUtils.toChars(padded.substring(padded.length() * 4));
        }
        // Adds 82 and then subtracts 1, leaving rotationIndex at rotationSeed+81.
        int i5 = rotationSeed;
        int i6 = (i5 & 0x52) + (i5 | 0x52);
        int i7 = ((i6 | -1) << 1) - ~i6;
        rotationIndex = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * i1 is seed+125. The key is stored before the parity test, and the plain path is the even
     * case.
     */
    public final void setSdkEphemeralKey(char[] value) {
        int seed = rotationSeed;
        int i1 = (seed ^ 0x7d) + ((seed & 0x7d) << 1);
        rotationIndex = i1 % 128;
        int i2 = i1 % 2 != 0 ? 87 : 71;
        this.sdkEphemeralKey = value;
        if (i2 == 87) {
            try {
                int i3 = 83 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * i3 is (seed&15)+(seed|15), which is seed+15. The field is returned when that sum is odd.
     */
    public final char[] getChallengeHtmlDataEntry() {
        int seed = rotationIndex;
        int i1 = seed & 0xf;
        int i2 = seed | 0xf;
        int i3 = (i1 & i2) + (i2 | i1);
        rotationSeed = i3 % 128;
        if ((i3 % 2 == 0 ? 97 : 18) != 97) {
            return this.challengeHtmlDataEntry;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Extends toBaseJson with notificationURL and the fields chosen by flow code and by isValid.
     * For example, flow "05" adds challengeHTMLDataEntry but not challengeDataEntry or
     * oobContinue, while flow "04" adds oobContinue.
     */
    public final JSONObject toJson() {
        try {
            int seed = rotationSeed;
            int i1 = (seed & 0x6d) + (seed | 0x6d);
            rotationIndex = i1 % 128;
            // seed+109 must be even for the object to be built and returned.
            if ((i1 % 2 != 0 ? 4 : 88) == 88) {
                JSONObject obj = toBaseJson();
                obj.put("notificationURL", CharArrayUtils.fromChars(this.notificationUrl));
                // challengeCancel, like resendChallenge below, is written only when isValid
                // returns false for it.
                if ((!CharArrayUtils.isValid(this.challengeCancel) ? 15 : 86) != 86) {
                    obj.put("challengeCancel", CharArrayUtils.fromChars(this.challengeCancel));
                    int i2 = rotationIndex;
                    int i3 = (i2 & 0x39) + (i2 | 0x39);
                    rotationSeed = i3 % 128;
                    int i4 = i3 % 2;
                }
                boolean resendValid = CharArrayUtils.isValid(this.resendChallenge);
                int i2 = 0;
                if ((!resendValid ? 1 : 0) != 0) {
                    int i3 = rotationIndex + 56;
                    int i4 = (i3 & ~0) + (i3 | -1);
                    rotationSeed = i4 % 128;
                    int i5 = i4 % 2;
                    obj.put("resendChallenge", CharArrayUtils.fromChars(this.resendChallenge));
                    int i6 = rotationIndex;
                    int i7 = i6 & ~0x27 | ~i6 & 0x27;
                    int i8 = -(-((i6 & 0x27) << 1));
                    int i9 = (i7 & i8) + (i8 | i7);
                    rotationSeed = i9 % 128;
                    int i10 = i9 % 2;
                }
                // Flow codes here are compared ignoring case. challengeDataEntry is added only
                // when the code is neither "04" nor "05".
                if ((!this.sdkConfig.getFlowCode().equalsIgnoreCase("04") ? 1 : 0) != 0) {
                    int i3 = rotationSeed;
                    int i4 = i3 & 0x63;
                    int i5 = (i3 ^ 0x63 | i4) << 1;
                    int i6 = -((i3 | 0x63) & ~i4);
                    int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                    rotationIndex = i7 % 128;
                    int i8 = i7 % 2;
                    if ((!this.sdkConfig.getFlowCode().equalsIgnoreCase("05") ? 1 : 0) != 0) {
                        int i9 = rotationSeed;
                        int i10 = ((i9 | 0x65) << 1) - ~-(~i9 & 0x65 | i9 & ~0x65) - 1;
                        rotationIndex = i10 % 128;
                        int i11 = i10 % 2;
                        obj.put("challengeDataEntry", CharArrayUtils.fromChars(this.challengeDataEntry));
                        int i12 = rotationIndex;
                        int i13 = i12 & 0x3f;
                        int i14 = i12 ^ 0x3f | i13;
                        int i15 = (i13 ^ i14) + ((i14 & i13) << 1);
                        rotationSeed = i15 % 128;
                        int i16 = i15 % 2;
                    }
                }
                if ((this.sdkConfig.getFlowCode().equalsIgnoreCase("05") ? 20 : 54) == 20) {
                    int i3 = rotationSeed;
                    int i4 = i3 & 7;
                    int i5 = i4 + (i3 ^ 7 | i4);
                    rotationIndex = i5 % 128;
                    int i6 = i5 % 2;
                    obj.put("challengeHTMLDataEntry", CharArrayUtils.fromChars(this.challengeHtmlDataEntry));
                    int i7 = rotationSeed + 30 - 0 - 1;
                    rotationIndex = i7 % 128;
                    int i8 = i7 % 2;
                }
                // Both branches put oobContinue before the parity check on i6, which is seed+115.
                if ((this.sdkConfig.getFlowCode().equalsIgnoreCase("04") ? 87 : 68) != 68) {
                    int i3 = rotationSeed;
                    int i4 = i3 & 0x73;
                    int i5 = i3 | 0x73;
                    int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
                    rotationIndex = i6 % 128;
                    if ((i6 % 2 != 0 ? 1 : 0) == 1) {
                        obj.put("oobContinue", this.oobContinue);
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    obj.put("oobContinue", this.oobContinue);
                    int i7 = rotationIndex;
                    int i8 = i7 & 0x7d;
                    int i9 = i7 ^ 0x7d | i8;
                    int i10 = (i8 & i9) + (i9 | i8);
                    rotationSeed = i10 % 128;
                    int i11 = i10 % 2;
                }
                // Written whenever the whitelisting entry is non-null. The getter is called twice,
                // and each call advances the counters.
                if ((this.getWhitelistingDataEntry() != null ? 0 : 1) == 0) {
                    int i3 = rotationSeed;
                    int i4 = i3 & 0xf;
                    int i5 = -(-(i3 ^ 0xf | i4));
                    int i6 = (i4 & i5) + (i5 | i4);
                    rotationIndex = i6 % 128;
                    int i7 = i6 % 2;
                    obj.put("whitelistingDataEntry", CharArrayUtils.fromChars(this.getWhitelistingDataEntry()));
                    int i8 = rotationSeed;
                    int i9 = (i8 ^ 0x3e) + ((i8 & 0x3e) << 1);
                    int i10 = (i9 & ~0) + (i9 | -1);
                    rotationIndex = i10 % 128;
                    int i11 = i10 % 2;
                }
                // challengeNoEntry is written only when isValid returns false for it and
                // isInteractiveFlow returns true. i2 is 0 here, so the test at 1034 passes exactly
                // when isInteractiveFlow is true, and that call advances the counters again.
                if ((!CharArrayUtils.isValid(getChallengeNoEntry()) ? 0 : 1) != 1) {
                    int i3 = rotationSeed;
                    int i4 = i3 & 0x13;
                    int i5 = -(-(i3 ^ 0x13 | i4));
                    int i6 = (i4 & i5) + (i5 | i4);
                    rotationIndex = i6 % 128;
                    if ((i6 % 2 != 0 ? 69 : 70) != 70) {
                        isInteractiveFlow();
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    if ((!isInteractiveFlow() ? 1 : i2) == 0) {
                        int i7 = rotationSeed;
                        int i8 = i7 & 0x33;
                        int i9 = (i7 | 0x33) & ~i8;
                        int i10 = -(-(i8 << 1));
                        int i11 = (i9 ^ i10) + ((i9 & i10) << 1);
                        rotationIndex = i11 % 128;
                        int i12 = i11 % 2;
                        obj.put("challengeNoEntry", CharArrayUtils.fromChars(getChallengeNoEntry()));
                        int i13 = rotationSeed;
                        int i14 = ((i13 | 0x37) << 1) - (i13 ^ 0x37);
                        rotationIndex = i14 % 128;
                        int i15 = i14 % 2;
                    }
                }
                // i4 is seed+53 and only advances rotationSeed before the object is returned.
                int i3 = rotationIndex;
                int i4 = ((i3 | 0x35) << 1) - (i3 ^ 0x35);
                rotationSeed = i4 % 128;
                int i5 = i4 % 2;
                return obj;
            }
            toBaseJson().put("notificationURL", CharArrayUtils.fromChars(this.notificationUrl));
            CharArrayUtils.isValid(this.challengeCancel);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Calls startAsync first, so run handles seven fields on one executor, then submits the
     * anonymous task for the remaining ten on a second executor. Together the two tasks pass all
     * seventeen char-array fields to maskChars, while messageExtension, the logger and the
     * configuration are not passed. The two tasks run independently of each other and of the
     * caller, so clearAll may return before either has run.
     */
    public final void clearAll() {
        startAsync();
        ChallengeRequest request = this;
        // Masks the remaining fields on a background thread
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            // The anonymous class has its own pair of counters, separate from the outer class's;
            // the extract calls it makes still update ChallengeRequest's pair.
            private static int rotationIndex;
            private static int rotationSeed = 1;

            @Override
            public final void run() {
                // Adds 36 and subtracts 1, so rotationSeed becomes rotationIndex+35 within this
                // class.
                int i6 = rotationIndex + 36;
                int i7 = (i6 & ~0) + (i6 | -1);
                rotationSeed = i7 % 128;
                int i8 = i7 % 2;
                // Each static extract call reads one field of the captured request and advances
                // the outer counters before maskChars receives the array.
                CharArrayUtils.maskChars(ChallengeRequest.extractWhitelistingDataEntry(request));
                CharArrayUtils.maskChars(ChallengeRequest.extractChallengeNoEntry(request));
                CharArrayUtils.maskChars(ChallengeRequest.extractChallengeDataEntry(request));
                CharArrayUtils.maskChars(ChallengeRequest.extractChallengeCancel(request));
                CharArrayUtils.maskChars(ChallengeRequest.extractServerTransId(request));
                CharArrayUtils.maskChars(ChallengeRequest.extractThreeDSRequestorAppUrl(request));
                CharArrayUtils.maskChars(ChallengeRequest.extractAcsTransId(request));
                CharArrayUtils.maskChars(ChallengeRequest.extractSdkTransId(request));
                CharArrayUtils.maskChars(ChallengeRequest.extractMessageType(request));
                CharArrayUtils.maskChars(ChallengeRequest.extractMessageVersion(request));
                int seed = rotationSeed;
                int i9 = (seed ^ 0x57) + ((seed & 0x57) << 1);
                rotationIndex = i9 % 128;
                int i10 = i9 % 2;
            }
        });
        int seed2 = rotationIndex;
        int i1 = seed2 & 0x27;
        int i2 = (seed2 ^ 0x27 | i1) << 1;
        int i3 = -((seed2 | 0x27) & ~i1);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        rotationSeed = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * i2 is seed+121 for rotationIndex, then overwritten by seed+85. The field is returned when
     * that last sum is even.
     */
    public final char[] getEncryptedSdkData() {
        int seed = rotationSeed;
        int i1 = seed & 0x79;
        int i2 = (~i1 & (seed | 0x79)) + (i1 << 1);
        rotationIndex = i2 % 128;
        int i3 = i2 % 2;
        char[] value = this.encryptedSdkData;
        int i4 = (seed ^ 0x55 | seed & 0x55) << 1;
        int i5 = -(~seed & 0x55 | seed & ~0x55);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        rotationIndex = i6 % 128;
        if ((i6 % 2 != 0 ? 0 : 1) == 1) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Always returns the field. rotationSeed is set to seed+73 and then overwritten with seed+47.
     */
    public final char[] getSdkEphemeralKey() {
        int seed = rotationIndex;
        int i1 = seed ^ 0x49;
        int i2 = (seed & 0x49) << 1;
        int i3 = (i1 & i2) + (i1 | i2);
        rotationSeed = i3 % 128;
        int i4 = i3 % 2;
        char[] value = this.sdkEphemeralKey;
        int i5 = ((seed | 0x2f) << 1) - ~-(~seed & 0x2f | seed & ~0x2f) - 1;
        rotationSeed = i5 % 128;
        int i6 = i5 % 2;
        return value;
    }

    /**
     * seed2 is seed+95 and must be even for the read. rotationIndex then becomes seed+61.
     */
    public final char[] getDeviceInfoData() {
        int seed = rotationSeed;
        int seed2 = seed + 96 - 1;
        rotationIndex = seed2 % 128;
        if ((seed2 % 2 != 0 ? 15 : 56) == 56) {
            char[] value = this.deviceInfoData;
            seed += 62;
            int i2 = seed - 1;
            rotationIndex = i2 % 128;
            int i3 = i2 % 2;
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Each call creates a new single-thread executor and submits this instance, so run executes
     * later on that thread. i3 is seed+17 and i9 is rotationIndex+91, and the plain return is the
     * odd case.
     */
    public final void startAsync() {
        int seed = rotationIndex;
        int i1 = (seed ^ 0x11 | seed & 0x11) << 1;
        int i2 = -(~seed & 0x11 | seed & ~0x11);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        rotationSeed = i3 % 128;
        int i4 = i3 % 2;
        Executors.newSingleThreadExecutor().execute(this);
        int i5 = rotationIndex;
        int i6 = i5 & 0x5b;
        int i7 = (i5 ^ 0x5b | i6) << 1;
        int i8 = -((i5 | 0x5b) & ~i6);
        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
        rotationSeed = i9 % 128;
        if ((i9 % 2 == 0 ? 47 : 13) == 13) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * seed2 folds to seed+21. The value is stored before the test, and the even case returns.
     */
    public final void setThreeDSRequestorAppUrl(char[] value) {
        int seed = rotationSeed;
        int seed2 = ((seed | 0x16) << 1) - (seed ^ 0x16) - 0 - 1;
        rotationIndex = seed2 % 128;
        int i2 = seed2 % 2 != 0 ? 1 : 0;
        this.threeDSRequestorAppUrl = value;
        if (i2 != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * i1 is seed+119 and i4 is i2+71. The field is returned when i4 is even.
     */
    public final char[] getChallengeDataEntry() {
        int seed = rotationIndex;
        int i1 = (seed & 0x77) + (seed | 0x77);
        int i2 = i1 % 128;
        rotationSeed = i2;
        int i3 = i1 % 2;
        char[] value = this.challengeDataEntry;
        int i4 = (i2 ^ 0x47) - ~((i2 & 0x47) << 1) - 1;
        rotationIndex = i4 % 128;
        if ((i4 % 2 == 0 ? 0 : 1) == 0) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Runs on the executor thread from startAsync. op is seed+99, and the seven extract calls each
     * read a field and advance the shared counters before maskChars receives it.
     */
    @Override
    public final void run() {
        int seed = rotationSeed;
        int op = (seed & 0x63) + (seed | 0x63);
        rotationIndex = op % 128;
        int i1 = op % 2;
        CharArrayUtils.maskChars(extractChallengeHtmlData(this));
        CharArrayUtils.maskChars(extractNotificationUrl(this));
        CharArrayUtils.maskChars(extractResendChallenge(this));
        CharArrayUtils.maskChars(extractSdkCounterStoA(this));
        CharArrayUtils.maskChars(extractDeviceInfoData(this));
        CharArrayUtils.maskChars(extractSdkEphemeralKey(this));
        CharArrayUtils.maskChars(extractEncryptedSdkData(this));
        int i3 = rotationIndex;
        // i2 is (i3&9) plus (i3|9), which is i3+9.
        int i2 = (i3 & 9) - ~(i3 | 9) - 1;
        rotationSeed = i2 % 128;
        int i4 = i2 % 2;
    }

    /**
     * Always returns the flag. rotationIndex becomes seed+99 and rotationSeed becomes that value
     * plus 3, both modulo 128.
     */
    public final boolean isOobContinue() {
        int seed = rotationSeed;
        int i1 = (seed & ~0x63 | ~seed & 0x63) + ((seed & 0x63) << 1);
        int i2 = i1 % 128;
        rotationIndex = i2;
        int i3 = i1 % 2;
        boolean z = this.oobContinue;
        int i4 = i2 & 3;
        int i5 = i4 + (i2 ^ 3 | i4);
        rotationSeed = i5 % 128;
        int i6 = i5 % 2;
        return z;
    }

    /**
     * i3 is seed+31, then rotationSeed is overwritten with seed+61. The field is returned when
     * that last sum is odd.
     */
    public final char[] getServerTransId() {
        int seed = rotationIndex;
        int i1 = (seed ^ 0x1f | seed & 0x1f) << 1;
        int i2 = -(seed & ~0x1f | ~seed & 0x1f);
        int i3 = (i1 & i2) + (i1 | i2);
        rotationSeed = i3 % 128;
        int i4 = i3 % 2;
        char[] value = this.serverTransId;
        int i5 = (seed & ~0x3d | ~seed & 0x3d) - ~-(-((seed & 0x3d) << 1)) - 1;
        rotationSeed = i5 % 128;
        if ((i5 % 2 == 0 ? 78 : 82) != 78) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so the same Throwable propagates
        // with no ClassCastException; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
