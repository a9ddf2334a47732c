/*
 * Tests that NumberMasker.maskPhone keeps a prefix and the last character according to length and
 * masks the middle. The validator checks confirm that neither sample input is recognized as mail
 * or phone.
 */
package com.vivo.sdkplugin.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.sdkplugin.store.validation.InputValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberMaskerTest {

    @Test
    public void accountsAreMaskedByLengthSinceTheValidatorsPatternsAreHidden() {
        // InputValidator's mail and phone patterns are hidden text (InputValidator.java:13, 17, 22),
        // so no real account matches them and the masker takes its length rules
        assertFalse(InputValidator.isValidFormat("someone@example.com"));
        assertFalse(InputValidator.isWellFormed("13812345678"));

        // Empty and one-character inputs come back unchanged.
        assertEquals("", NumberMasker.maskPhone(""));
        assertEquals("x", NumberMasker.maskPhone("x"));
        String phone = NumberMasker.maskPhone("13812345678");
        // An 11-character input keeps its first four characters and its last one.
        assertTrue(phone.startsWith("1381") && phone.endsWith("8") && !phone.contains("234567"));
        String shortName = NumberMasker.maskPhone("abcde");
        // A five-character input keeps two leading characters and the last one.
        assertTrue(shortName.startsWith("ab") && shortName.endsWith("e") && !shortName.contains("cd"));
        String three = NumberMasker.maskPhone("abc");
        // Three characters keep only the first and the last.
        assertTrue(three.startsWith("a") && three.endsWith("c") && !three.contains("b"));
        // Two characters keep the first, and the second does not appear.
        assertTrue(NumberMasker.maskPhone("ab").startsWith("a") && !NumberMasker.maskPhone("ab").contains("b"));
    }
}
