/*
 * Stand-in for ObjectBox 3.2.0's Kotlin extensions (io.objectbox:objectbox-kotlin), used only by the
 * arm-store profile: the JVM native library ObjectBox needs is served for x86_64 only.
 */
package io.objectbox.kotlin

import io.objectbox.Box
import io.objectbox.Property
import io.objectbox.query.PropertyQueryCondition
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import io.objectbox.query.QueryCondition

infix fun <T> Property<T>.equal(value: String): PropertyQueryCondition<T> = equal(value)

infix fun <T> Property<T>.notEqual(value: String): PropertyQueryCondition<T> = notEqual(value)

infix fun <T> Property<T>.equal(value: Long): PropertyQueryCondition<T> = equal(value)

infix fun <T> Property<T>.notEqual(value: Long): PropertyQueryCondition<T> = notEqual(value)

infix fun <T> Property<T>.equal(value: Int): PropertyQueryCondition<T> = equal(value)

infix fun <T> QueryCondition<T>.and(queryCondition: QueryCondition<T>): QueryCondition<T> = and(queryCondition)

infix fun <T> QueryCondition<T>.or(queryCondition: QueryCondition<T>): QueryCondition<T> = or(queryCondition)

inline fun <T> Box<T>.query(block: QueryBuilder<T>.() -> Unit): Query<T> {
    val builder = query()
    block(builder)
    return builder.build()
}
