package app.privacy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.res.Resources;

import app.privacy.util.AppUtil;
import app.privacy.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    @Test
    public void checkAsksUntilConsentForThisVersionIsStored() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        int[] confirmed = {0};
        PrivacyDialog privacy = new PrivacyDialog(act).setConfirmClickListener(() -> confirmed[0]++);

        // No consent stored: the dialog is built, and its layout is looked up by a hidden name
        // (WaitDialog.java:15): the job stops there.
        assertThrows(Resources.NotFoundException.class, privacy::check);

        // Consent stored for an older version: asked again.
        SpUtil.put(act, "privacy_agreed", true);
        SpUtil.put(act, "privacy_version_code", AppUtil.getAppVersionCode(act) + 1);
        assertThrows(Resources.NotFoundException.class, privacy::check);
        assertEquals(0, confirmed[0]);

        // Consent stored for this version: read back, no dialog, confirmed at once.
        SpUtil.put(act, "privacy_version_code", AppUtil.getAppVersionCode(act));
        privacy.check();
        assertEquals(1, confirmed[0]);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
