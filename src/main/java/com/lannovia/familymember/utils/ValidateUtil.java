package com.lannovia.familymember.utils;

/**
 * 输入校验工具类
 */
public class ValidateUtil {

    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /** A verification code: 4 to 6 digits. */
    public static boolean isLength(String code) {
        return code != null && code.matches("[0-9]{4,6}");
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneLength(String phone) {
        return phone != null && phone.matches("1[0-9]{10}");
    }
}
