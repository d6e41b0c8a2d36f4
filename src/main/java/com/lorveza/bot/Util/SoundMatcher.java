/*
 * Matches text to a list of choices by how it sounds, using Apache Commons Codec Soundex codes.
 * Each public method encodes through encodeExpression and scores against each choice with
 * getDifference, taking the first choice whose code is equal or agrees in all four places. The
 * three single-expression methods return the input unchanged when nothing matches, while the list
 * method returns an empty string. Every step is logged at error level under the SOUND and Soundex
 * tags.
 */
package com.lorveza.bot.Util;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.language.Soundex;

public class SoundMatcher {

    /**
     * Holds a name, its code and a vote count; votes starts at 0 because the constructor does not
     * set it.
     */
    public static class SoundModel {
        private String name;
        private String code;
        private int votes;

        public SoundModel(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getVotes() {
            return votes;
        }

        public void setVotes(int votes) {
            this.votes = votes;
        }
    }

    /**
     * Unlike compareChoices, the array already holds codes and the result is a code: input Robert
     * encodes to R163 and matches an entry R163, which is returned. With no match, the original
     * text is returned, not its code.
     */
    public static String compareEncoding(String encoding, String[] choiceCodes) {

        String inputCode = encodeExpression(encoding);
        String possibleMatch = encoding;

        Log.e("SOUND", "Expression: " + encoding + " " + inputCode);

        for (int i = 0; i < choiceCodes.length; i++) {

            String choiceCode = choiceCodes[i];
            Log.e("SOUND", i + ": " + choiceCode);

            if (inputCode.equals(choiceCode)) {

                Log.e("Soundex", "Match");
                possibleMatch = choiceCodes[i];
                break;
            }

            int diff = getDifference(inputCode, choiceCode);
            Log.e("Soundex", "Difference: " + diff);
            // 4 is the top score, reached only when all four places of the two codes agree.
            if (diff == 4) {
                possibleMatch = choiceCodes[i];
                break;
            }
        }

        return possibleMatch;
    }


    /**
     * Encodes each choice in turn and returns the first one whose code matches the input's, so
     * Rupert among {Robert, Ashcraft} returns Robert, since both encode to R163.
     */
    public static String compareChoices(String expression, String[] choices) {

        String inputCode = encodeExpression(expression);
        String possibleMatch = expression;

        Log.e("SOUND", "Expression: " + expression + " " + inputCode);

        for (int i = 0; i < choices.length; i++) {

            String choiceCode = encodeExpression(choices[i]);
            Log.e("SOUND", i + ": " + choices[i] + " " + choiceCode);

            if (inputCode.equals(choiceCode)) {

                Log.e("Soundex", "Match");
                possibleMatch = choices[i];
                break;
            }

            int diff = getDifference(inputCode, choiceCode);
            Log.e("Soundex", "Difference: " + diff);
            if (diff == 4) {
                possibleMatch = choices[i];
                break;
            }
        }

        return possibleMatch;
    }

    /**
     * Same steps and result as compareChoices; each call encodes the choices again, one Soundex
     * encoding per entry until a match.
     */
    public static String compare(String expression, String[] choices) {

        String inputCode = encodeExpression(expression);

        Log.e("SOUND", "Expression: " + expression + " " + inputCode);

        String possibleMatch = expression;

        for (int i = 0; i < choices.length; i++) {

            String choiceCode = encodeExpression(choices[i]);
            Log.e("SOUND", i + ": " + choices[i] + " " + choiceCode);

            if (inputCode.equals(choiceCode)) {
                Log.e("Soundex", "Match");
                possibleMatch = choices[i];
                break;
            }

            int diff = getDifference(inputCode, choiceCode);
            Log.e("Soundex", "Difference: " + diff);
            if (diff == 4) {
                possibleMatch = choices[i];
                break;
            }
        }

        return possibleMatch;
    }


    /**
     * Tries each candidate in list order, via toString, against choicesEnglish in three passes:
     * trimmed case-insensitive text equality, then equal codes, then a score of 4. The first two
     * passes end the whole search, but the third only records a possible match, which a later
     * candidate can replace. For example, candidates {"robert ", "x"} against {"Robert"} return
     * Robert in the first pass.
     */
    public static String compare(ArrayList choices, String[] choicesEnglish) {
        boolean found = false;
        String matchedChoice = "";
        int mSize = choices.size();
        int length = choicesEnglish.length;

        Map<String, Integer> map = new HashMap<String, Integer>();
        // score the choices
        for (int scoreIn = 0; scoreIn < mSize; scoreIn++) {
            String choice = choices.get(scoreIn).toString();
            String code = encodeExpression(choice);
            Log.e("Soundex", "...........................");
            Log.e("Soundex", "Expression : " + choice + ": " + code);

            for (int matchPoint = 0; matchPoint < length; matchPoint++) {
                if (choice.trim().toLowerCase().equals(choicesEnglish[matchPoint].trim().toLowerCase())) {
                    Log.e("Soundex", "Exact Match : " + choicesEnglish[matchPoint]);
                    found = true;
                    matchedChoice = choicesEnglish[matchPoint];
                    break;
                }
            }
            if (found) {
                break;
            }


            for (int matchPoint = 0; matchPoint < length; matchPoint++) {
                String choiceCode = encodeExpression(choicesEnglish[matchPoint]);

                int diff = getDifference(code, choiceCode);

                if (code.equals(choiceCode)) {

                    found = true;
                    matchedChoice = choicesEnglish[matchPoint];
                    Log.e("Soundex", "Match : " + choicesEnglish[matchPoint] + " " + choiceCode);
                    break;
                }

            }

            if (found) {
                break;
            }

            for (int matchPoint = 0; matchPoint < length; matchPoint++) {
                String choiceCode = encodeExpression(choicesEnglish[matchPoint]);

                int diff = getDifference(code, choiceCode);

                if (diff == 4) {
                    matchedChoice = choicesEnglish[matchPoint];

                    Log.e("Soundex", "Possible Match: " + choicesEnglish[matchPoint] + " " + choiceCode);
                    break;
                }
            }

        }

        return matchedChoice;
    }

    /**
     * A new encoder is built on each call; a non-empty code is a letter and three digits,
     * zero-padded, so Lee gives L000.
     */
    private static String encodeExpression(String text) {
        String output = "";

        Soundex soundex = new Soundex();

        output = soundex.encode(text);

        return output;
    }

    /**
     * Both arguments are Soundex codes already, so they are compared as they are, not encoded
     * again: the score is the number of places (0 to 4) at which the two codes agree.
     */
    private static int getDifference(String input, String choice) {
        int diff = 0;

        // Only up to the shorter length is compared, so an empty code scores 0 against anything.
        for (int i = 0; i < Math.min(input.length(), choice.length()); i++) {
            if (input.charAt(i) == choice.charAt(i)) {
                diff++;
            }
        }

        return diff;
    }

}
