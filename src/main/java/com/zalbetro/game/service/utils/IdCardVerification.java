/*
 * Checks a resident ID number and returns either VALIDITY or an error text meant for the user.
 * IDCardValidate checks, in order, the length, the digits, the birth date's format and range, the
 * area prefix and, for 18-digit numbers only, the check character from checkCode. It returns at
 * the first failure.
 */
package com.zalbetro.game.service.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 居民身份证号码校验：长度、数字、地区、出生日期、校验码（15 位号码按 19 世纪后两位年份补全后校验日期）
 */
public class IdCardVerification {

    public static final String VALIDITY = "该身份证有效";

    private static final List<String> AREA_CODES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91");

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * @return 有效时为 "该身份证有效"，否则为给用户看的错误说明
     */
    public static String IDCardValidate(String id) throws ParseException {
        if (id == null || (id.length() != 15 && id.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        // For 18-digit numbers the last character is left out of the digit check so it may be X; a
        // lowercase x still fails the check-code comparison later, because CHECK_CODES holds only
        // an uppercase X.
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        if (!body.matches("\\d+")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外都应为数字";
        }
        // A 15-digit number has a six-digit YYMMDD birth date at index 6, which is prefixed with
        // 19; for example, 500101 becomes 19500101.
        String birthday = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        if (!isDate(birthday)) {
            return "身份证生日无效";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // This format is lenient, but isDate has already rejected impossible dates, so this parse
        // does not throw for input that gets this far.
        Date birth = format.parse(birthday);
        Calendar earliest = Calendar.getInstance();
        // Birth dates in the future or more than 150 years before today are rejected.
        earliest.add(Calendar.YEAR, -150);
        if (birth.after(new Date()) || birth.before(earliest.getTime())) {
            return "身份证生日不在有效范围";
        }
        if (!AREA_CODES.contains(id.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        if (id.length() == 18 && id.charAt(17) != checkCode(body)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return VALIDITY;
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    private static char checkCode(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 100 gives 100 % 11 = 1, so the check character is '0'.
        return CHECK_CODES[sum % 11];
    }
}
