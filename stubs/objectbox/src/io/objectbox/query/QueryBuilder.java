/*
 * Stand-in for ObjectBox 3.2.0 (io.objectbox:objectbox-java), used only by the arm-store profile: the
 * JVM native library ObjectBox needs is served for x86_64 only. Keeps the app's objects in memory.
 * Conditions added one after another are joined by and, or by or after or().
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    public static final int DESCENDING = 1;

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private QueryCondition<T> condition;
    private boolean nextOr;
    private final List<Property<T>> orders = new ArrayList<>();
    private final List<Integer> orderFlags = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /** Adds a condition (the stand-in's own entry for Box.query(condition) and the builder methods). */
    public QueryBuilder<T> apply(QueryCondition<T> added) {
        if (condition == null) {
            condition = added;
        } else {
            condition = nextOr ? condition.or(added) : condition.and(added);
        }
        nextOr = false;
        return this;
    }

    public QueryBuilder<T> and() {
        nextOr = false;
        return this;
    }

    public QueryBuilder<T> or() {
        nextOr = true;
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return apply(property.equal(value));
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        if (order == StringOrder.CASE_INSENSITIVE) {
            return apply(new PropertyQueryCondition<>(property, v -> v != null && ((String) v).equalsIgnoreCase(value)));
        }
        return apply(property.equal(value));
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        return apply(property.notEqual(value));
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return apply(property.greater(value));
    }

    public QueryBuilder<T> less(Property<T> property, long value) {
        return apply(property.less(value));
    }

    public QueryBuilder<T> between(Property<T> property, long value1, long value2) {
        return apply(property.between(value1, value2));
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    public QueryBuilder<T> order(Property<T> property, int flags) {
        orders.add(property);
        orderFlags.add(flags);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition, new ArrayList<>(orders), new ArrayList<>(orderFlags));
    }
}
