// Stand-in for Realm (a native database that can't load under Robolectric): a plain in-memory
// store of object lists per class, with only the members the app calls.
package io.realm;

import java.util.*;

public class Realm {
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static class RealmQuery<E> {
        private final Class<E> type;

        RealmQuery(Class<E> type) {
            this.type = type;
        }

        @SuppressWarnings("unchecked")
        public List<E> findAll() {
            synchronized (STORE) {
                return new ArrayList<>((List<E>) STORE.getOrDefault(type, List.of()));
            }
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * A throwing transaction keeps its earlier changes here; Realm cancels them.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type);
    }

    public void insert(Collection<?> objects) {
        for (Object o : objects) STORE.computeIfAbsent(o.getClass(), k -> new ArrayList<>()).add(o);
    }

    public void delete(Class<?> type) {
        STORE.remove(type);
    }

    public void close() {
    }
}
