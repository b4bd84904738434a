/*
 * Static checks on code strings. isValidCode rejects empty input, codes that mix letters with
 * digits and codes shorter than 12, then defers to BillNumberValidator. isKnownFormat accepts a
 * code with a listed prefix or a length from 12 to 24.
 */
package com.brivitro.repair.validation;

import android.text.TextUtils;

public class CodeValidator {
    public static boolean isValidCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        } else if (code.matches(".*[a-zA-Z].*[0-9]|.*[0-9].*[a-zA-Z]")) {
            return false;
        } else {
            if (code.length() < 12) {
                return false;
            }
            return BillNumberValidator.isValidBillNumber(code);
        }
    }

    public static boolean isLengthInRange(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return code.length() > 11 && code.length() < 25;
    }

    public static boolean hasKnownPrefix(String code) {
        return code.startsWith("02") || code.startsWith("83") || code.startsWith("84") || code.startsWith("HMA");
    }

    public static boolean isKnownFormat(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return hasKnownPrefix(str) || isLengthInRange(str);
    }
}
