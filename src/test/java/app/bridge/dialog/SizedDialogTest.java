package app.bridge.dialog;

import static org.junit.Assert.assertThrows;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SizedDialogTest {

    @Test
    public void sizingEndsInTheNativeDpConversion() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        assertThrows(UnsatisfiedLinkError.class, () -> new SizedDialog(act, 300f, -2f,
                android.R.layout.simple_list_item_1, android.R.style.Theme_Dialog));
    }
}
