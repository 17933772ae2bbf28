/*
 * Lives in package com.parse so that tests can reach Parse.destroy.
 */
package com.parse;

/**
 * Lets tests undo Parse.initialize, which TGQuizApp calls once per test application.
 */
public class ParseTestAccess {
    public static void destroy() {
        Parse.destroy();
    }
}
