package com.daltevex.connectedinvestors.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

    // The pattern is empty, so only an empty string matches
    public static boolean validateUsername(String username) {
        // Pattern.matcher throws NullPointerException for null input.
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(username);
        return matcher.matches();
    }

    // The pattern is empty, so only an empty string matches
    public static boolean validatePassword(String password) {
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static boolean validateEmail(String email) {
        Pattern pattern = Pattern.compile("^[A-Za-z]+[A-Za-z0-9]*(?:\\.[A-Za-z0-9]+)*\\@[A-Za-z]+(?:\\.[A-Za-z]+)*\\.[A-Za-z]+$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
}
