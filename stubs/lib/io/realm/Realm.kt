// Replacement for Realm (its native core is built for Android only and cannot load on this JVM):
// an in-memory store with the members RealmHelper and the models and queries use. Fields are
// found by the names the queries give; a row whose @PrimaryKey matches a stored one replaces it;
// what is read comes back as copies, which callers may change and save again.
package io.realm

import io.realm.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier

open class RealmObject

class RealmList<E> : ArrayList<E>()

enum class Sort { ASCENDING, DESCENDING }

class RealmQuery<T : RealmObject> internal constructor(internal val clazz: Class<T>) {
    private val conditions = ArrayList<(Any) -> Boolean>()
    private var sortField: String? = null
    private var sortOrder = Sort.ASCENDING

    fun equalTo(fieldName: String, value: Any?): RealmQuery<T> = apply {
        conditions.add { row -> same(Realm.field(row.javaClass, fieldName).get(row), value) }
    }

    fun sort(fieldName: String, sortOrder: Sort): RealmQuery<T> = apply {
        sortField = fieldName
        this.sortOrder = sortOrder
    }

    fun findAll(): MutableList<T> = Realm.copies(rows())

    fun findFirst(): T? = rows().firstOrNull()?.let { Realm.copy(it) }

    internal fun rows(): List<T> {
        val rows = Realm.rows(clazz).filter { row -> conditions.all { it(row) } }
        val field = sortField ?: return rows
        val sorted = rows.sortedWith(compareBy { key(Realm.field(clazz, field).get(it)) })
        return if (sortOrder == Sort.DESCENDING) sorted.reversed() else sorted
    }

    @Suppress("UNCHECKED_CAST")
    private fun key(value: Any?): Comparable<Any>? = (if (value is Number) value.toDouble() else value) as Comparable<Any>?

    private fun same(stored: Any?, value: Any?): Boolean =
        if (stored is Number && value is Number) stored.toDouble() == value.toDouble() else stored == value
}

class Realm private constructor() {

    fun <T : RealmObject> where(clazz: Class<T>) = RealmQuery(clazz)

    fun <T : RealmObject> copyToRealmOrUpdate(row: T) = synchronized(store) {
        val rows = store.getOrPut(row.javaClass) { ArrayList() }
        val key = row.javaClass.primaryKey()
        if (key != null) rows.removeAll { key.get(it) == key.get(row) }
        rows.add(copy(row))
    }

    fun <T : RealmObject> delete(query: RealmQuery<T>) = synchronized(store) {
        val matched = query.rows().toSet()
        store[query.clazz]?.removeAll { it in matched }
    }

    fun delete(clazz: Class<out RealmObject>) = synchronized(store) { store.remove(clazz) }

    fun deleteAll() = synchronized(store) { store.clear() }

    companion object {
        private val instance = Realm()
        private val store = HashMap<Class<*>, MutableList<Any>>()

        fun getDefaultInstance() = instance

        @Suppress("UNCHECKED_CAST")
        internal fun <T> rows(clazz: Class<T>): List<T> = synchronized(store) { ArrayList(store[clazz] ?: emptyList<Any>()) as List<T> }

        internal fun field(clazz: Class<*>, name: String): Field {
            var type: Class<*>? = clazz
            while (type != null) {
                type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it }
                type = type.superclass
            }
            throw IllegalArgumentException("No field '$name' in ${clazz.simpleName}")
        }

        private fun Class<*>.primaryKey(): Field? =
            declaredFields.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }?.apply { isAccessible = true }

        internal fun <T> copies(rows: List<T>): MutableList<T> = rows.mapTo(ArrayList()) { copy(it) }

        @Suppress("UNCHECKED_CAST")
        internal fun <T> copy(row: T): T {
            if (row !is RealmObject) return row
            val constructor = row.javaClass.getDeclaredConstructor().apply { isAccessible = true }
            val copy = constructor.newInstance()
            var type: Class<*>? = row.javaClass
            while (type != null && type != RealmObject::class.java) {
                for (field in type.declaredFields) {
                    if (Modifier.isStatic(field.modifiers)) continue
                    field.isAccessible = true
                    val value = field.get(row)
                    field.set(copy, if (value is RealmList<*>) RealmList<Any?>().apply { value.forEach { add(copy(it)) } } else value)
                }
                type = type.superclass
            }
            return copy as T
        }
    }
}
