/*
 * Checks AdItemAdapter.setItems: a filled list replaces the adapter's contents and is served by
 * position, while an empty or null list leaves the shown items unchanged.
 */
package com.vivo.ad.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.vivo.ad.model.AdTreeNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdItemAdapterTest {

    /**
     * A node with only a title set, which is enough to tell items apart.
     */
    private static AdTreeNode node(String title) {
        AdTreeNode node = new AdTreeNode();
        node.setTitle(title);
        return node;
    }

    @Test
    public void setItemsFillsTheListAndAnEmptyListKeepsIt() {
        Context context = RuntimeEnvironment.getApplication();
        AdItemAdapter adapter = new AdItemAdapter(context);
        ArrayList<AdTreeNode> items = new ArrayList<>();
        items.add(node("first"));
        items.add(node("second"));
        adapter.setItems(items, 0);
        assertEquals(2, adapter.getCount());
        // getItem returns the very node passed in, not a copy.
        assertSame(items.get(1), adapter.getItem(1));

        // an empty list keeps what is shown
        adapter.setItems(new ArrayList<AdTreeNode>(), 1);
        // null is handled like the empty list, so the count stays 2.
        adapter.setItems(null, 1);
        assertEquals(2, adapter.getCount());
    }
}
