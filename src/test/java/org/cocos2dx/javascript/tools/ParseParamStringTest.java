/*
 * Checks ParseParamString.parse. It splits text into key=value pairs on semicolons, or on a given
 * regex, skips malformed pieces and keeps the last value of a repeated key.
 */
package org.cocos2dx.javascript.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Map;

public class ParseParamStringTest {

    @Test
    public void splitsOnSemicolonsByDefaultOrOnTheGivenRegex() {
        assertEquals(Map.of("a", "1", "b", "2"), ParseParamString.parse("a=1;b=2", null));
        assertEquals(Map.of("a", "1;x", "b", "2"), ParseParamString.parse("a=1;x&&b=2", "&+"));
    }

    @Test
    public void skipsPiecesThatDoNotMatchAndKeepsTheLastValueOfARepeatedKey() {
        // "bad" has no '=' and "c d" has a space, so both are dropped, while b_2 keeps everything
        // after its first '='.
        assertEquals(Map.of("a", "3", "b_2", "x=y"), ParseParamString.parse("a=1;bad;c d=2;b_2=x=y;a=3", null));
    }
}
