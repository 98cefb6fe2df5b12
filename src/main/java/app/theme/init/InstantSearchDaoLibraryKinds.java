// Not compiled (pom exclusion list): the first-commit instant_search DAO as it stood, kept for its library kinds
// (Firebase components, Firestore target tracking, appcompat popup menu) that no job reaches. Its app kinds compile in InstantSearchDao.java.
package app.theme.init;

import D4.E_2;
import D4.F_2;
import D4.J_2;

import adapter.IndexedFactory;
import adapter.SingleFactory;

import android.content.Context;
import android.view.View;

import aris.hacker.launcher.database.AppDatabase;

import com.google.firebase.components.DependencyException;

import d3.s_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import n.u_2;
import n.w_2;

import z4.B_2;

// Shared holder whose fields mean different things depending on the constructor used
public final class InstantSearchDaoLibraryKinds implements W3.c_2 {
    public final Object bars;
    public Object references;
    public Object witnessesAndOwners;
    public Object delegate;
    public final Object items;

    /**
     * Database form: items keeps the database, and each of the other four fields holds a factory
     * built on it.
     */
    public InstantSearchDaoLibraryKinds(AppDatabase appDatabase) {
        this.items = appDatabase;
        this.bars = new SingleFactory(appDatabase, 9);
        this.references = new SingleFactory(appDatabase);
        this.witnessesAndOwners = new IndexedFactory(appDatabase, 14);
        this.delegate = new IndexedFactory(appDatabase, 15);
    }

    /**
     * Target-tracking form: bars maps a target id to its state and witnessesAndOwners maps a key
     * to its target ids. references maps a key to its last document. items is the manager whose
     * maps getCurve and addTarget read.
     */
    public InstantSearchDaoLibraryKinds(F_2 taskAnimationManager) {
        this.bars = new HashMap();
        this.delegate = new HashMap();
        this.witnessesAndOwners = new HashMap();
        this.references = new HashMap();
        this.items = taskAnimationManager;
    }

    public InstantSearchDaoLibraryKinds(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        this.items = obj;
        this.bars = obj2;
        this.references = obj3;
        this.witnessesAndOwners = obj4;
        this.delegate = obj5;
    }

    /**
     * Dependency-check form: sorts each declared dependency by its lifecycle c and type b into the
     * sets that a to g check before forwarding to container.
     */
    public InstantSearchDaoLibraryKinds(W3.b_2 component, W3.c_2 container) {
        HashSet set = new HashSet();
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        HashSet hashSet4 = new HashSet();

        Set<W3.h_2> set6 = (Set<W3.h_2>) component.c;
        for (W3.h_2 dependency : set6) {
            int lifecycle = dependency.c;
            boolean lazy = lifecycle == 0;
            int type = dependency.b;
            W3.n_2 iface = dependency.a;
            // Lifecycle 0 goes to witnessesAndOwners (Set requests) when its type is 2, else to
            // items (direct requests). Lifecycle 2 goes to references (Deferred). Any other
            // lifecycle goes to bars (Provider) unless its type is 2. Example: c=1, b=0 lands in
            // bars, so f accepts it but a and c throw.
            if (lazy) {
                if (type == 2) {
                    hashSet3.add(iface);
                } else {
                    set.add(iface);
                }
            } else if (lifecycle == 2) {
                hashSet2.add(iface);
            } else if (type == 2) {
                hashSet4.add(iface);
            } else {
                hashSet.add(iface);
            }
        }
        // A non-empty component.g also declares u4.a_2 as a direct dependency, so a accepts
        // requests for that class.
        if (!component.g.isEmpty()) {
            set.add(W3.n_2.a(u4.a_2.class));
        }

        this.items = Collections.unmodifiableSet(set);
        this.bars = Collections.unmodifiableSet(hashSet);
        this.references = Collections.unmodifiableSet(hashSet2);
        this.witnessesAndOwners = Collections.unmodifiableSet(hashSet3);
        Collections.unmodifiableSet(hashSet4);
        this.delegate = container;
    }

    /**
     * Popup form: items is the context and references the anchor view. bars holds an n.l_2 built
     * on the context, with a callback to this object. witnessesAndOwners holds the w_2 built over
     * them, which showPopup uses.
     */
    public InstantSearchDaoLibraryKinds(Context context, View view) {
        this.items = context;
        this.references = view;

        this.bars = new n.l_2(context);
        ((n.l_2) this.bars).u(new j4.a_2(this));

        int barWidgetStyle = 2130969323;
        int defaultTextAppearance = 0;
        w_2 listWidget = new w_2(barWidgetStyle, defaultTextAppearance,
                context, view, (n.l_2) this.bars, false);
        this.witnessesAndOwners = listWidget;

        listWidget.g = 0;
        listWidget.k = new u_2(1, this);
    }

    @Override // W3.c_2
    public final Object a(Class type) {
        W3.n_2 qualified = W3.n_2.a(type);
        if (!((Set) this.items).contains(qualified)) {
            throw new DependencyException("Attempting to request an undeclared dependency " + type + ".");
        }
        Object instance = ((W3.c_2) this.delegate).a(type);
        if (!type.equals(u4.a_2.class)) {
            return instance;
        }
        u4.a_2 publisher = (u4.a_2) instance;
        return new W3.o_2();
    }

    @Override // W3.c_2
    public final Set b(W3.n_2 qualified) {
        if (((Set) this.witnessesAndOwners).contains(qualified)) {
            return ((W3.c_2) this.delegate).b(qualified);
        }
        throw new DependencyException("Attempting to request an undeclared dependency Set<" + qualified + ">.");
    }

    @Override // W3.c_2
    public final Object c(W3.n_2 qualified) {
        if (((Set) this.items).contains(qualified)) {
            return ((W3.c_2) this.delegate).c(qualified);
        }
        throw new DependencyException("Attempting to request an undeclared dependency " + qualified + ".");
    }

    @Override // W3.c_2
    public final G4.b_2 d(Class type) {
        // d and g turn a Class into the key form and reuse f and e, so Class and key requests pass
        // the same checks.
        return f(W3.n_2.a(type));
    }

    @Override // W3.c_2
    public final W3.l_2 e(W3.n_2 qualified) {
        if (((Set) this.references).contains(qualified)) {
            return ((W3.c_2) this.delegate).e(qualified);
        }
        throw new DependencyException("Attempting to request an undeclared dependency Deferred<" + qualified + ">.");
    }

    @Override // W3.c_2
    public final G4.b_2 f(W3.n_2 qualified) {
        if (((Set) this.bars).contains(qualified)) {
            return ((W3.c_2) this.delegate).f(qualified);
        }
        throw new DependencyException("Attempting to request an undeclared dependency Provider<" + qualified + ">.");
    }

    @Override // W3.c_2
    public final W3.l_2 g(Class type) {
        return e(W3.n_2.a(type));
    }

    /**
     * Creates and stores an empty state on the first request for an id, so later calls return that
     * same object.
     */
    public J_2 getJankState(int i) {
        HashMap map = (HashMap) this.bars;
        J_2 jankState = (J_2) map.get(i);
        if (jankState == null) {
            jankState = new J_2();
            map.put(i, jankState);
        }
        return jankState;
    }

    public m.j_2 createHelper() {
        return new m.j_2((Context) this.items);
    }

    public boolean hasJankState(int i) {
        return getCurve(i) != null;
    }

    public B_2 getCurve(int i) {
        J_2 jankState = (J_2) ((HashMap) this.bars).get(i);
        // A stored state whose field a is non-zero makes this return null, so hasJankState is
        // false and addTarget ignores that id. No state, or a at 0, returns the manager's f entry,
        // which may itself be null.
        if (jankState == null || jankState.a == 0) {
            return (B_2) ((HashMap) ((F_2) this.items).f).get(Integer.valueOf(i));
        }
        return null;
    }

    public void addTarget(int i, A4.i key, A4.m_2 document) {
        if (!hasJankState(i)) {
            return;
        }
        J_2 jankState = getJankState(i);
        // If the manager's c entry for this id already holds the key, the change is recorded as
        // REMOVED. Otherwise any pending change for the key is dropped. Either way the state's c
        // flag becomes true.
        boolean known = ((E_2) ((F_2) this.items).c).c(i).b.a(key);
        HashMap map = jankState.b;
        if (known) {
            x4.e_2 changeType = x4.e_2.REMOVED;
            jankState.c = true;
            map.put(key, changeType);
        } else {
            jankState.c = true;
            map.remove(key);
        }
        // The key's target-id set is created on first use. A null document leaves any document
        // already stored for the key in place.
        Set targetIds = (Set) ((HashMap) this.witnessesAndOwners).get(key);
        if (targetIds == null) {
            targetIds = new HashSet();
            ((HashMap) this.witnessesAndOwners).put(key, targetIds);
        }
        targetIds.add(Integer.valueOf(i));
        if (document != null) {
            ((HashMap) this.references).put(key, document);
        }
    }

    public void showPopup() {
        w_2 listWidget = (w_2) this.witnessesAndOwners;
        // Shows the popup only when b() returns false, and needs an anchor in f before calling
        // d(0, 0, false, false).
        if (!listWidget.b()) {
            if (listWidget.f == null) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            listWidget.d(0, 0, false, false);
        }
    }

    public void resetTarget(int i) {
        HashMap map = (HashMap) this.bars;
        // Only an id whose stored state has a equal to 0 may be reset. The check runs before the
        // state is replaced.
        com.bumptech.glide.d_2.f(map.get(i) != null && ((J_2) map.get(Integer.valueOf(i))).a == 0, "Should only reset active targets");
        map.put(i, new J_2());
        // Each key the manager holds for the id goes back through addTarget with no document,
        // rebuilding the target-id sets against the fresh state.
        Iterator iterator = ((E_2) ((F_2) this.items).c).c(i).iterator();
        while (true) {
            s_2 keys = (s_2) iterator;
            if (!keys.c.hasNext()) {
                return;
            }
            addTarget(i, (A4.i) keys.next(), null);
        }
    }

    public Set getDependencySet(Class<?> type) {
        return b(W3.n_2.a(type));
    }
}
