/*
 * Stand-in for ObjectBox 3.2.0 (io.objectbox:objectbox-java), used only by the arm-store profile: the
 * JVM native library ObjectBox needs is served for x86_64 only. Keeps the app's objects in memory.
 * Each call runs the query over the box's stored objects (in id order, then in the builder's order); the
 * objects found are handed out as new objects, as Box.get does.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query<T> implements Closeable {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private final List<Property<T>> orders;
    private final List<Integer> orderFlags;

    Query(Box<T> box, QueryCondition<T> condition, List<Property<T>> orders, List<Integer> orderFlags) {
        this.box = box;
        this.condition = condition;
        this.orders = orders;
        this.orderFlags = orderFlags;
    }

    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (T object : stored()) {
            found.add(box.internalCopy(object));
        }
        return found;
    }

    /** The stored objects that match, in order. */
    private List<T> stored() {
        List<T> found = new ArrayList<>();
        synchronized (box.getStore()) {
            for (T object : box.internalStored()) {
                if (condition == null || condition.matches(object)) {
                    found.add(object);
                }
            }
        }
        if (!orders.isEmpty()) {
            found.sort(comparator());
        }
        return found;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<T> comparator() {
        return (a, b) -> {
            for (int i = 0; i < orders.size(); i++) {
                Comparable va = (Comparable) orders.get(i).valueOf(a);
                Comparable vb = (Comparable) orders.get(i).valueOf(b);
                int c = va == null ? (vb == null ? 0 : -1) : vb == null ? 1 : va.compareTo(vb);
                if (c != 0) {
                    return (orderFlags.get(i) & QueryBuilder.DESCENDING) != 0 ? -c : c;
                }
            }
            return 0;
        };
    }

    public T findFirst() {
        List<T> found = stored();
        return found.isEmpty() ? null : box.internalCopy(found.get(0));
    }

    public T findUnique() {
        List<T> found = find();
        if (found.size() > 1) {
            throw new IllegalStateException("Query does not have a unique result (result count: " + found.size() + ")");
        }
        return found.isEmpty() ? null : found.get(0);
    }

    public long[] findIds() {
        List<T> found = stored();
        long[] ids = new long[found.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = box.getId(found.get(i));
        }
        return ids;
    }

    public long count() {
        return stored().size();
    }

    public long remove() {
        synchronized (box.getStore()) {
            List<T> found = stored();
            box.remove(found);
            return found.size();
        }
    }

    @Override
    public void close() {
    }
}
