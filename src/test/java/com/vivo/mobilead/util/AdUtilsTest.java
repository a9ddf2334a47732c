package com.vivo.mobilead.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    @Test
    public void anAdWithoutActionsOrTreeKeepsNoTree() throws Exception {
        // a type-3 ad whose settings name no actions and whose answer carries no tree, under the keys AdItem reads
        AdItem ad = new AdItem(new JSONObject().put(StringDecryptor.decrypt(new byte[0], 79), 3)
                .put(StringDecryptor.decrypt(new byte[0], 122), new JSONObject()));
        assertNotNull(ad.getAdDetail());
        AdUtils.fillClickCallbackTree(ad);
        assertNull(ad.getTreeNodes());
    }
}
