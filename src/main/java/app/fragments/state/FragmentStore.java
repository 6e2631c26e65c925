package app.fragments.state;

import kotlin.jvm.internal.Intrinsics;
import factories.IndexedFactory;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerViewModel;
import androidx.fragment.app.FragmentStateManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oblanex.download.AssetPackModule;
import oblanex.download.ConstantFactory;
import oblanex.download.EightArgFactory;
import oblanex.download.FixedFactory;
import oblanex.download.FourArgFactory;
import oblanex.download.ModuleFactory;
import oblanex.download.ModuleInstanceProvider;
import oblanex.download.NineArgFactory;
import oblanex.download.PlainFactory;
import oblanex.download.SixArgFactory;
import oblanex.download.StaticFactory;
import oblanex.download.ThreeArgFactory;
import oblanex.download.TwoArgFactory;

import bindings.SimpleFactory;
import kotlin.jvm.functions.Function0;
import inject.CachedProviders;
import inject.DelegateProvider;
import inject.InstanceSource;
import providers.FiveArgFactory;
import kotlin.reflect.KProperty;

/**
 * Multi-role holder. kind and the constructor used decide what owner, records and value hold. For
 * fragment bookkeeping, owner is the added list and records maps mWho to a state manager. For a
 * property delegate (kind 0), owner is the value and value is the notifier.
 */
public final class FragmentStore {
    public final int kind;
    public Object owner;
    public Object records;
    public Object value;

    public FragmentStore(Object owner, Object reload, Object refresh, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.records = reload;
        this.value = refresh;
    }

    /**
     * A duplicate add throws. Only the add itself is guarded by the list lock, and mAdded is set
     * after the fragment is in the list.
     */
    public void addFragment(Fragment fragment) {
        if (((ArrayList) this.owner).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        } else {
            synchronized (((ArrayList) this.owner)) {
                ((ArrayList) this.owner).add(fragment);
            }
            fragment.mAdded = true;
        }
    }

    public Fragment getFragment(String who) {
        // Returns null when mWho was never added and also when it was removed, because removal
        // leaves a null entry.
        FragmentStateManager active = (FragmentStateManager) ((HashMap) this.records).get(who);
        if (active != null) {
            return active.mFragment;
        }
        return null;
    }

    public Fragment findFragmentByWho(String who) {
        // Depth-first search through child fragment managers. Null entries left by removeActive
        // are skipped.
        for (FragmentStateManager active : (Collection<FragmentStateManager>) ((HashMap) this.records).values()) {
            if (active != null) {
                Fragment findFragmentByWho = active.mFragment;
                if (!who.equals(findFragmentByWho.mWho)) {
                    findFragmentByWho = findFragmentByWho.mChildFragmentManager.mFragmentStore.findFragmentByWho(who);
                }
                if (findFragmentByWho != null) {
                    return findFragmentByWho;
                }
            }
        }
        return null;
    }

    public ArrayList<FragmentStateManager> getActiveRecords() {
        ArrayList<FragmentStateManager> active = new ArrayList<>();
        for (FragmentStateManager stateManager : (Collection<FragmentStateManager>) ((HashMap) this.records).values()) {
            if (stateManager != null) {
                active.add(stateManager);
            }
        }
        return active;
    }

    /**
     * Null placeholders are kept, so the result has one slot per map entry.
     */
    public ArrayList<Fragment> getActiveFragments() {
        ArrayList<Fragment> active = new ArrayList<>();
        for (FragmentStateManager active2 : (Collection<FragmentStateManager>) ((HashMap) this.records).values()) {
            if (active2 != null) {
                active.add(active2.mFragment);
            } else {
                active.add(null);
            }
        }
        return active;
    }

    public List<Fragment> getAddedFragments() {
        List arrayList;
        // An empty list gives the shared immutable empty list. Otherwise callers get a copy made
        // under the lock.
        if (((ArrayList) this.owner).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (((ArrayList) this.owner)) {
            arrayList = new ArrayList((ArrayList) this.owner);
        }
        return arrayList;
    }

    /**
     * records is the method name, value the parameter types, and owner the required return type,
     * where null accepts any. Returns null when the name is null, the method is missing or not
     * public, or the return type does not fit.
     */
    public final Method resolveMethod(Class<?> cls) {
        Method method;
        Method method2 = null;
        if (((String) this.records) == null) {
            return null;
        }
        try {
            method = cls.getMethod((String) this.records, (Class[]) this.value);
            // only public methods are used
            if ((method.getModifiers() & 1) == 0) {
                method = null;
            }
        } catch (NoSuchMethodException e) {
            method = null;
        }
        if (method != null) {
            Class<?> returnType = (Class) this.owner;
            if (returnType != null && !returnType.isAssignableFrom(method.getReturnType())) {
                return null;
            }
            return method;
        }
        return method2;
    }

    public final Object invokeMethod(Object thiz, Object... args) {
        Method method = resolveMethod(thiz.getClass());
        if (method != null) {
            try {
                return method.invoke(thiz, args);
            } catch (IllegalAccessException e) {
                AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + method);
                assertionError.initCause(e);
                throw assertionError;
            } catch (InvocationTargetException e) {
                // The InvocationTargetException itself is rethrown unchecked and is not unwrapped.
                throw FragmentStore.<RuntimeException>sneakyThrow(e);
            }
        } else {
            throw new AssertionError("Method " + ((String) this.records) + " not supported for object " + thiz);
        }
    }

    /**
     * A method that is missing or inaccessible is skipped. A RuntimeException from the target is
     * rethrown unwrapped, and a checked one is wrapped in an AssertionError.
     */
    public final void invokeMethodQuietly(Object thiz, Object... args) {
        try {
            Method method = resolveMethod(thiz.getClass());
            if (method != null) {
                try {
                    method.invoke(thiz, args);
                } catch (IllegalAccessException e) {
                    // an inaccessible method is skipped
                }
            }
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    public void addActive(FragmentStateManager fragmentStateManager) {
        Fragment f = fragmentStateManager.mFragment;
        // The first registration for an mWho wins, and a later manager with the same mWho is
        // ignored.
        if (((HashMap) this.records).get(f.mWho) == null) {
            ((HashMap) this.records).put(f.mWho, fragmentStateManager);
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v("FragmentManager", "Added fragment to active set " + f);
            }
        }
    }

    public void removeActive(FragmentStateManager fragmentStateManager) {
        Fragment fragment = fragmentStateManager.mFragment;
        // The retained fragment is dropped from the view model before its entry is cleared.
        if (fragment.mRetainInstance) {
            ((FragmentManagerViewModel) this.value).removeRetainedFragment(fragment);
        }
        // The key is kept with a null value rather than removed. Logging happens only if a
        // non-null entry was replaced.
        if (((HashMap) this.records).put(fragment.mWho, (Object) null) == null) {
            return;
        }
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    public FragmentStore(Object key, Object initialValue, ChangeNotifier notifier) {
        this.kind = 0;
        this.records = key;
        this.owner = initialValue;
        this.value = notifier;
    }

    public FragmentStore(AssetPackModule module) {
        this.kind = 3;
        this.owner = module;
        ModuleInstanceProvider moduleProvider = new ModuleInstanceProvider(module);
        // Cached provider graph. The DelegateProviders break cycles: they are passed to factories
        // while still empty and filled exactly once later, so they must be set before anything is
        // resolved through them.
        InstanceSource provider = CachedProviders.of(new ModuleFactory(3, moduleProvider));
        InstanceSource provider2 = CachedProviders.of(new TwoArgFactory(moduleProvider, provider, 1));
        this.records = provider2;
        InstanceSource provider3 = CachedProviders.of(ConstantFactory.INSTANCE);
        InstanceSource provider4 = CachedProviders.of(new TwoArgFactory(moduleProvider, provider3, 0));
        InstanceSource provider5 = CachedProviders.of(new ModuleFactory(0, moduleProvider));
        DelegateProvider delegate = new DelegateProvider();
        InstanceSource provider6 = CachedProviders.of(StaticFactory.INSTANCE);
        InstanceSource provider7 = CachedProviders.of(new FourArgFactory(provider2, delegate, provider3, provider6, 1));
        DelegateProvider delegate2 = new DelegateProvider();
        InstanceSource provider8 = CachedProviders.of(new FourArgFactory(provider2, delegate, delegate2, provider3, 0));
        InstanceSource provider9 = CachedProviders.of(new ModuleFactory(4, provider2));
        InstanceSource provider10 = CachedProviders.of(new ModuleFactory(2, provider2));
        InstanceSource provider11 = CachedProviders.of(new FiveArgFactory(provider2, delegate, provider7, provider6, provider3));
        InstanceSource provider12 = CachedProviders.of(SimpleFactory.INSTANCE);
        InstanceSource provider13 = CachedProviders.of(new ThreeArgFactory(provider2, delegate, provider12, 1));
        InstanceSource provider14 = CachedProviders.of(new ModuleFactory(1, delegate));
        InstanceSource provider15 = CachedProviders.of(new ThreeArgFactory(provider7, provider2, provider14, 0));
        InstanceSource provider16 = CachedProviders.of(new EightArgFactory(provider7, delegate, provider8, provider9, provider10, provider11, provider13, provider15, 0));
        InstanceSource provider17 = CachedProviders.of(FixedFactory.INSTANCE);
        InstanceSource provider18 = CachedProviders.of(PlainFactory.INSTANCE);
        InstanceSource provider19 = CachedProviders.of(new NineArgFactory(moduleProvider, provider7, provider16, delegate, provider3, provider17, provider12, provider6, provider18));
        // each delegate may be set only once
        if (delegate2.delegate != null) {
            throw new IllegalStateException();
        }
        // delegate2 must be filled here, before provider20 and later factories are built from it.
        delegate2.delegate = provider19;
        InstanceSource provider20 = CachedProviders.of(new SixArgFactory(provider5, delegate2, provider3, moduleProvider, provider, provider6));
        InstanceSource provider21 = CachedProviders.of(new ThreeArgFactory(moduleProvider, provider4, provider20, 2));
        if (delegate.delegate != null) {
            throw new IllegalStateException();
        }
        delegate.delegate = provider21;
        InstanceSource provider22 = CachedProviders.of(new IndexedFactory(7, moduleProvider));
        InstanceSource provider23 = CachedProviders.of(new EightArgFactory(provider2, delegate, delegate2, provider22, provider7, provider3, provider17, provider6, 1));
        // Of this graph, only provider2 (in records) and provider23 (in value) are kept.
        this.value = provider23;
        CachedProviders.of(new TwoArgFactory(provider23, moduleProvider, 2));
    }

    public FragmentStore(int i) {
        this.kind = i;
        switch (i) {
            // Kind 5 leaves every field null. All other kinds start with an empty added list and
            // an empty active map.
            case 5:
                return;
            default:
                this.owner = new ArrayList();
                this.records = new HashMap();
                return;
        }
    }

    public Object getValue(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return this.owner;
    }

    public void setValue(KProperty property, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The new value is stored first. Then every listener runs synchronously in list order,
        // even when the value did not change.
        this.owner = newValue;
        Iterator it = ((ArrayList) ((ChangeNotifier) this.value).listeners).iterator();
        while (it.hasNext()) {
            ((Function0) it.next()).invoke();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "ObservableProperty(value=" + this.owner + ')';
            default:
                return super.toString();
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
