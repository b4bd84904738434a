/*
 * Decides whether a bill number is acceptable. Numbers matching electronBillReg from the runtime
 * Regular config must end in a weighted mod-11 check digit; all other numbers must match
 * billRegex. An unsupported length makes the check digit test return false instead of throwing.
 */
package com.brivitro.repair.validation;

import com.brivitro.repair.utils.sp.data.Regular;
import com.brivitro.repair.runtime.RuntimeData;

import java.util.HashMap;

public class BillNumberValidator {
    /** Check digit weights, keyed by bill number length. */
    private static final HashMap checksumWeights = new HashMap<Integer, int[]>() {
        {
            put(12, new int[]{2, 5, 4, 11, 8, 9, 7, 6, 1, 10, 3});
            put(14, new int[]{10, 7, 13, 3, 5, 2, 9, 1, 11, 12, 4, 6, 8});
            put(15, new int[]{2, 5, 4, 11, 12, 8, 9, 7, 6, 1, 10, 3});
            put(16, new int[]{13, 3, 10, 4, 7, 9, 8, 11, 5, 1, 6, 14, 12, 2, 15});
        }
    };

    /**
     * Sums each digit times its weight over every digit except the last, which is the check digit
     * itself. It then takes 11 minus the sum mod 11, mapping 10 to 0 and 11 to 6. For example, a
     * sum of 30 gives 30 mod 11 = 8, so the check is 3; a sum of 22 gives 11, so the result is 6.
     */
    private static int computeChecksum(int[] digits, int[] weights) {
        int length = digits.length - 1;
        int sum = 0;
        for (int index = 0; index < length; index++) {
            sum += digits[index] * weights[index];
        }
        int check = 11 - (sum % 11);
        if (check != 10) {
            return check == 11 ? 6 : check;
        }
        return 0;
    }

    private static int[] toDigitArray(String str) {
        int[] digits = new int[str.length()];
        char[] charArray = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            digits[i] = charArray[i] - '0';
        }
        return digits;
    }

    private static int computeCheckDigit(String str) throws Exception {
        int length = str.length();
        String message = "无此类型单号";
        if (checksumWeights.keySet().contains(length)) {
            // For length 15 the first two characters are dropped, which leaves 13 digits, so the
            // 12 weights stored under that key cover all of them except the last.
            if (length == 15) {
                str = str.substring(2, length);
            }
            return computeChecksum(toDigitArray(str), (int[]) checksumWeights.get(length));
        }
        throw new Exception(message);
    }

    public static boolean isValidBillNumber(String str) {
        Regular regular = RuntimeData.getConfig(Regular.class);
        if (matchesRegex(str, regular.electronBillReg)) {
            return endsWithCheckDigit(str);
        }
        return str.matches(regular.billRegex);
    }

    public static boolean matchesRegex(String str, String regex) {
        return str.matches(regex);
    }

    public static boolean endsWithCheckDigit(String str) {
        try {
            // The computed digit is always a single character from 0 to 9, so endsWith compares
            // only the final character. An unsupported length throws and is reported as false.
            return str.endsWith(String.valueOf(computeCheckDigit(str)));
        } catch (Exception unused) {
            return false;
        }
    }
}
