/*
 * Robolectric tests that move values into an activity's fields through PassDataManager. The first
 * test stashes a map into launch extras, builds an activity with those extras and expects restore
 * to fill only the @PassField fields, matched by field name or the annotation's name. It also
 * expects restore to drop the stashed entry, and save then restore to carry the value into a fresh
 * activity. The second test plants an entry whose time is already past and expects the next stash
 * to purge it.
 */
package passdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PassDataManagerTest {

    public static class Target extends Activity {
        @PassField
        String latex;
        @PassField(name = "resp")
        Object response;
        String plain;
    }

    /**
     * get() without create() runs no lifecycle callbacks, so each test must call restore itself.
     */
    private static Target launch(Bundle extras) {
        return Robolectric.buildActivity(Target.class, new Intent().putExtras(extras)).get();
    }

    @Test
    public void stashedValuesAreRestoredByNameOnce() {
        Bundle extras = new Bundle();
        // "resp" reaches response only through the annotation's name, and "plain" is stashed too
        // but has no @PassField, so it must stay null.
        PassDataManager.INSTANCE.stash(extras, Map.of("latex", "12+30", "resp", 42, "plain", "x"));
        Target target = launch(extras);

        PassDataManager.restore(target, null);
        assertEquals("12+30", target.latex);
        assertEquals(42, target.response);
        assertNull(target.plain);
        // The stash filed its data under the key it put in the extras, and restoring is expected
        // to remove that entry, so a second restore would find nothing.
        assertFalse(PassDataManager.tempData.containsKey(extras.getString("activity_unique_key")));

        // saved for recreation under the same key, restored from the saved bundle
        Bundle state = new Bundle();
        PassDataManager.save(target, state);
        // The extras are empty, so latex can only come from the saved state bundle.
        Target recreated = launch(new Bundle());
        PassDataManager.restore(recreated, state);
        assertEquals("12+30", recreated.latex);
    }

    @Test
    public void expiredEntriesArePurgedOnTheNextStash() {
        // The entry's time is one millisecond in the past, which the test counts as expired.
        PassDataManager.tempData.put("old", new PassDataManager.TempData(Map.of("latex", "1"), System.currentTimeMillis() - 1));
        // An empty map is enough, since the purge is expected to happen on any stash.
        PassDataManager.INSTANCE.stash(new Bundle(), Map.of());
        assertFalse(PassDataManager.tempData.containsKey("old"));

        Target target = launch(new Bundle());
        target.latex = "kept";
        // There is no stash key in the extras, so restore is expected to leave the field's current
        // value alone.
        PassDataManager.restore(target, null);
        assertEquals("kept", target.latex);
        // The test checks at least one entry, not an exact count, because the empty stash above is
        // never restored and tempData is static, so entries from other tests can remain.
        assertTrue(PassDataManager.tempData.size() >= 1);
    }
}
