/*
 * Checks, under Robolectric, that an AdTextView with attribute 506010071 set to 1 can be bound to
 * a web ad and shows an empty string instead of failing.
 */
package com.vivo.mobilead.unified.base.nativeview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;

import app.crypto.StringDecryptor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTextViewTest {

    @Test
    public void htmlTextBindsAnAdWhoseStateHasNoText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The VafContext wraps a fully set-up activity, so the view is built on a real context.
        AdTextView view = new AdTextView(new VafContext(activity), null);
        view.setAttribute(506010071, 1);
        // a web ad (type 1, under the key AdItem reads) takes the first state's text, which the template left unset
        view.bindAd(new AdItem(new JSONObject().put(StringDecryptor.decrypt(new byte[0], 79), 1)));
        // Child index 1 of the native view is the text view the binding fills, and an unset
        // TextView reads back as an empty string, not null.
        assertEquals("", ((TextView) AdTextView.getNativeView(view).getChildAt(1)).getText().toString());
    }
}
