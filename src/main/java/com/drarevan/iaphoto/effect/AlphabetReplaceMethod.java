package com.drarevan.iaphoto.effect;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters as capitals, e.g. an invite code typed "ab12" shows as "AB12". Only the
 * display changes; the field's text keeps what was typed.
 */
public class AlphabetReplaceMethod extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
