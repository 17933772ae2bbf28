package com.normetra.nepaliquiz.utils;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Helper class to generate random number and index.
 */
public class RandomHelper {

    /**
     * Generates a random number from 1 up to max, inclusive.
     *
     * @param max The maximum upper limit
     * @return randomNumber
     */
    public static int getRandomNumber(int max) {
        Random rand = new Random();
        // (max - 1) + 1 equals max, so nextInt gives 0..max-1 and the result is 1..max. For
        // example, max 5 gives 1 to 5. max must be at least 1.
        return rand.nextInt((max - 1) + 1) + 1;
    }

    /**
     * Generates a list of unique questionID's
     *
     * @param max Maximum question index
     * @return Integer[] list of index of questions.
     */
    public static Integer[] getQuestionIndexList(int max) {
        Set<Integer> indexSet = new HashSet<>();
        // The set drops duplicates, so max must be at least QUESTION_COUNT or this loop never
        // ends.
        while (indexSet.size() < Constants.QUESTION_COUNT) {
            indexSet.add(getRandomNumber(max));
        }
        Integer[] arr = new Integer[Constants.QUESTION_COUNT];
        indexSet.toArray(arr);
        return arr;
    }

    /**
     * Static helper function to get a randomColor.
     *
     * @return randomColor
     */
    public static String getRandomColor() {
        String[] colors = {"#F44336",
                "#2196F3",
                "#00BCD4",
                "#009688",
                "#FF5722",
                "#607D8B",
                "#43A047",
                "#EF6C00",
                "#7C4DFF",
                "#F44336"
        };
        // Picks index 1 to 9, so slot 0 is never used, though its color also sits at slot 9.
        return colors[getRandomNumber(9)];
    }

}
