/*
 * Carries values between activities in a static in-process map, keyed by a string stored under
 * "activity_unique_key". stash writes a fresh UUID into a Bundle and stores the values with a
 * one-minute expiry, purging expired entries. restore reads the key from the saved-state bundle or
 * the launching intent, copies matching values into the activity's @PassField fields and drops the
 * entry. save collects an activity's non-null @PassField values under its intent key with a
 * thirty-minute expiry and copies that key into the outgoing state bundle, so a later restore
 * finds them.
 */
package passdata;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class PassDataManager {

    public static final PassDataManager INSTANCE = new PassDataManager();

    /**
     * Insertion-ordered map from key string to TempData, shared by all three methods.
     */
    public static final LinkedHashMap tempData = new LinkedHashMap();

    /**
     * A blank or absent key, or a key with no entry, logs an error and leaves every field
     * untouched.
     */
    public static void restore(Activity activity, Bundle bundle) {
        try {
            String key;
            Intrinsics.checkNotNullParameter(activity, "activity");
            // A non-null bundle is used even when it lacks the key; the intent is not consulted,
            // so key becomes null and restore returns.
            if (bundle != null) {
                key = bundle.getString("activity_unique_key");
            } else {
                key = activity.getIntent().getStringExtra("activity_unique_key");
            }
            if (key == null || StringsKt.isBlank(key)) {
                Log.e("PassDataManager", "NO PARAM_ACTIVITY_KEY FOUND");
                return;
            }
            LinkedHashMap linkedHashMap = tempData;
            if (!linkedHashMap.containsKey(key)) {
                Log.e("PassDataManager", "NO TEMP DATA FOUND");
                return;
            }
            Object entry = linkedHashMap.get(key);
            Intrinsics.checkNotNull(entry);
            TempData stored = (TempData) entry;
            // getDeclaredFields covers only fields declared on the activity's own class, not those
            // inherited from superclasses.
            Field[] declaredFields = activity.getClass().getDeclaredFields();
            Intrinsics.checkNotNullExpressionValue(declaredFields, "getDeclaredFields(...)");
            for (Field field : declaredFields) {
                field.setAccessible(true);
                PassField passField = field.getAnnotation(PassField.class);
                if (passField != null) {
                    String name;
                    // An empty or blank annotation name falls back to the field's own name, so
                    // @PassField on a field called count reads the value stored under "count".
                    if (!StringsKt.isBlank(passField.name())) {
                        name = passField.name();
                    } else {
                        name = field.getName();
                    }
                    Map<String, Object> map = stored.map;
                    // A missing name leaves the field's current value. A stored value of the wrong
                    // type makes field.set throw IllegalArgumentException, which propagates, and
                    // then the entry is not removed.
                    if (map.containsKey(name)) {
                        field.set(activity, map.get(name));
                    }
                }
            }
            // Reached only after every field is set, so each stored entry serves one successful
            // restore.
            linkedHashMap.remove(key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Null field values are skipped, so a later restore leaves those fields as they are.
     */
    public static void save(Activity activity, Bundle bundle) {
        try {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Map<String, Object> values = new LinkedHashMap<>();
            Field[] declaredFields = activity.getClass().getDeclaredFields();
            Intrinsics.checkNotNullExpressionValue(declaredFields, "getDeclaredFields(...)");
            for (Field field : declaredFields) {
                field.setAccessible(true);
                PassField passField = field.getAnnotation(PassField.class);
                if (passField != null) {
                    String name;
                    if (!StringsKt.isBlank(passField.name())) {
                        name = passField.name();
                    } else {
                        name = field.getName();
                    }
                    Object value = field.get(activity);
                    if (value != null) {
                        Intrinsics.checkNotNull(name);
                        values.put(name, value);
                    }
                }
            }
            // The key always comes from the intent, never from bundle. It is written into bundle
            // even when null, so a restore from this bundle uses the same key.
            String key = activity.getIntent().getStringExtra("activity_unique_key");
            if (bundle != null) {
                bundle.putString("activity_unique_key", key);
            }
            if (key == null || StringsKt.isBlank(key)) {
                Log.e("PassDataManager", "NO PARAM_ACTIVITY_KEY FOUND");
            } else {
                // Replaces any earlier entry under the same key; 1800000 ms sets the expiry 30
                // minutes ahead.
                tempData.put(key, new TempData(values, System.currentTimeMillis() + 1800000));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * For restore to find the entry, the key written into bundle has to reach the target
     * activity's intent extras or saved-state bundle.
     */
    public final void stash(Bundle bundle, Map<String, ? extends Object> map) {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        bundle.putString("activity_unique_key", uuid);
        LinkedHashMap linkedHashMap = tempData;
        linkedHashMap.put(uuid, new TempData(map, System.currentTimeMillis() + 60000));
        synchronized (this) {
            // Each call scans every entry, those from save included, and removes any whose expiry
            // is already past; the entry just added, 60000 ms ahead, survives.
            Iterator it = linkedHashMap.entrySet().iterator();
            while (it.hasNext()) {
                if (((TempData) ((Map.Entry) it.next()).getValue()).expires < System.currentTimeMillis()) {
                    it.remove();
                }
            }
        }
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Values for one key plus an absolute expiry time in System.currentTimeMillis milliseconds.
     */
    public static final class TempData {

        public final Map<String, Object> map;

        public final long expires;

        public TempData(Map<String, ? extends Object> map, long expires) {
            // The cast keeps the caller's map reference; no copy is made.
            this.map = (Map<String, Object>) map;
            this.expires = expires;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TempData)) {
                return false;
            }
            TempData tempData = (TempData) obj;
            if (!Intrinsics.areEqual(this.map, tempData.map)) {
                return false;
            }
            if (this.expires != tempData.expires) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Adds the long expiry folded to 32 bits by xor of its two halves, the same folding
            // Long.hashCode uses.
            int hashCode = this.map.hashCode() * 31;
            long j = this.expires;
            return hashCode + ((int) (j ^ (j >>> 32)));
        }

        public String toString() {
            return "TempData(map=" + this.map + ", expires=" + this.expires + ')';
        }
    }
}
