/*
 * Stand-in for ObjectBox 3.2.0 (io.objectbox:objectbox-java), used only by the arm-store profile: the
 * JVM native library ObjectBox needs is served for x86_64 only. Keeps the app's objects in memory.
 */
package io.objectbox.query;

import io.objectbox.Property;

import java.util.function.Predicate;

public class PropertyQueryCondition<T> extends JoinableCondition<T> {
    private final Property<T> property;
    private final Predicate<Object> test;

    public PropertyQueryCondition(Property<T> property, Predicate<Object> test) {
        this.property = property;
        this.test = test;
    }

    @Override
    public boolean matches(T object) {
        return test.test(property.valueOf(object));
    }

    static final class Combined<T> extends JoinableCondition<T> {
        private final QueryCondition<T> left;
        private final QueryCondition<T> right;
        private final boolean and;

        Combined(QueryCondition<T> left, QueryCondition<T> right, boolean and) {
            this.left = left;
            this.right = right;
            this.and = and;
        }

        @Override
        public boolean matches(T object) {
            return and ? left.matches(object) && right.matches(object) : left.matches(object) || right.matches(object);
        }
    }
}

/** What every condition shares: joined to another with and / or. */
abstract class JoinableCondition<T> implements QueryCondition<T> {
    @Override
    public QueryCondition<T> and(QueryCondition<T> other) {
        return new PropertyQueryCondition.Combined<>(this, other, true);
    }

    @Override
    public QueryCondition<T> or(QueryCondition<T> other) {
        return new PropertyQueryCondition.Combined<>(this, other, false);
    }
}
