/*
 * Parse object registered as DidYouKnow. The constants are the keys for a fact's text, its photo
 * and its number.
 */
package com.normetra.nepaliquiz.models;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

@ParseClassName("DidYouKnow")
public class DidYouKnow extends ParseObject{
    public static final String FACT = "fact";
    public static final String PHOTO = "photo";
    public static final String NUMBER = "number";
    private String fact;
    private ParseFile photo;
    private int number;
}
