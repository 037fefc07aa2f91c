/*
 * Checks the mention tokenizer: the @-token around a cursor, the trailing space terminateToken
 * adds, and that text without "@" is one token from its start.
 */
package com.brivivel.android.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendeeTokenizerTest {

    private final AttendeeTokenizer tokenizer = new AttendeeTokenizer();

    @Test
    public void mentionTokenRunsFromTheAtSignToTheNextSpace() {
        String text = "hello @ann and @bob smith";
        // The cursor sits on the last "b" of "bob"; the expected start is the "@", not the word,
        // and the expected end is the space before "smith".
        int cursor = text.indexOf("bob") + 2;
        assertEquals(text.indexOf("@bob"), tokenizer.findTokenStart(text, cursor));
        assertEquals(text.indexOf(" smith"), tokenizer.findTokenEnd(text, cursor));
        assertEquals("@bob ", tokenizer.terminateToken("@bob").toString());
    }

    @Test
    public void textWithoutMentionIsOneTokenFromTheStart() {
        assertEquals(0, tokenizer.findTokenStart("plain", 5));
        // With no "@", the token end is the text's length, 5 for "plain", whatever the cursor
        // position.
        assertEquals(5, tokenizer.findTokenEnd("plain", 2));
    }
}
