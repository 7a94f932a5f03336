// Replacement for Realm Java (its native core is built for Android only and cannot load on this
// JVM): an in-memory store offering only the members RealmHelper, the models and the queries call,
// under the names, parameters and return types the real library gives them. Writes must run in
// executeTransaction; fields are found by the names the queries give; a row whose @PrimaryKey
// matches a stored one replaces it; copyFromRealm hands out detached copies.
package io.realm

import android.content.Context
import io.realm.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier

interface RealmModel

abstract class RealmObject : RealmModel

class RealmList<E>(vararg objects: E) : AbstractMutableList<E>() {
    private val items = arrayListOf(*objects)
    override val size get() = items.size
    override fun get(index: Int) = items[index]
    override fun set(index: Int, element: E) = items.set(index, element)
    override fun add(index: Int, element: E) = items.add(index, element)
    override fun removeAt(index: Int) = items.removeAt(index)
}

enum class Sort { ASCENDING, DESCENDING }

class RealmResults<E : RealmModel> internal constructor(private val rows: List<E>) : AbstractList<E>() {
    override val size get() = rows.size
    override fun get(index: Int) = rows[index]

    fun deleteAllFromRealm(): Boolean = synchronized(store) {
        checkInTransaction()
        store.values.forEach { stored -> stored.removeAll { row -> rows.any { it === row } } }
        rows.isNotEmpty()
    }
}

class RealmQuery<E : RealmModel> internal constructor(private val clazz: Class<E>) {
    private val conditions = ArrayList<(Any) -> Boolean>()
    private var sortField: String? = null
    private var sortOrder = Sort.ASCENDING

    fun equalTo(fieldName: String, value: String?): RealmQuery<E> = matching(fieldName, value)

    fun equalTo(fieldName: String, value: Boolean?): RealmQuery<E> = matching(fieldName, value)

    fun sort(fieldName: String, sortOrder: Sort): RealmQuery<E> = apply {
        sortField = fieldName
        this.sortOrder = sortOrder
    }

    /**
     * The results are a snapshot of the rows matching at this call, whereas Realm's findAll gives
     * live results that follow later writes.
     */
    fun findAll(): RealmResults<E> = RealmResults(rows())

    /**
     * The row handed out is the stored object itself, so setting its fields outside
     * executeTransaction changes the store without the IllegalStateException Realm throws for
     * managed objects.
     */
    fun findFirst(): E? = rows().firstOrNull()

    private fun matching(fieldName: String, value: Any?) = apply {
        conditions.add { row -> field(row.javaClass, fieldName).get(row) == value }
    }

    @Suppress("UNCHECKED_CAST")
    private fun rows(): List<E> {
        val rows = synchronized(store) { ArrayList(store[clazz] ?: emptyList<Any>()) as List<E> }
            .filter { row -> conditions.all { it(row) } }
        val name = sortField ?: return rows
        val sorted = rows.sortedWith(compareBy { key(field(clazz, name).get(it)) })
        return if (sortOrder == Sort.DESCENDING) sorted.reversed() else sorted
    }

    @Suppress("UNCHECKED_CAST")
    private fun key(value: Any?): Comparable<Any>? = (if (value is Number) value.toDouble() else value) as Comparable<Any>?
}

class Realm private constructor() {

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    fun <E : RealmModel> where(clazz: Class<E>) = RealmQuery(clazz)

    /**
     * If the transaction throws, the writes it already made stay in the store and the exception
     * passes on, whereas Realm cancels the whole transaction.
     */
    fun executeTransaction(transaction: Transaction) = synchronized(store) {
        inTransaction = true
        try {
            transaction.execute(this)
        } finally {
            inTransaction = false
        }
    }

    fun insertOrUpdate(`object`: RealmModel) {
        synchronized(store) {
            checkInTransaction()
            val rows = store.getOrPut(`object`.javaClass) { ArrayList() }
            val key = `object`.javaClass.declaredFields.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
            key?.isAccessible = true
            if (key != null) rows.removeAll { key.get(it) == key.get(`object`) }
            rows.add(copy(`object`))
        }
    }

    fun <E : RealmModel> copyFromRealm(realmObject: E): E = copy(realmObject)

    fun <E : RealmModel> copyFromRealm(realmObjects: Iterable<E>): MutableList<E> = realmObjects.mapTo(ArrayList()) { copy(it) }

    fun delete(clazz: Class<out RealmModel>) {
        synchronized(store) {
            checkInTransaction()
            store.remove(clazz)
        }
    }

    fun deleteAll() = synchronized(store) {
        checkInTransaction()
        store.clear()
    }

    companion object {
        private val instance = Realm()
        private var initialized = false

        @JvmStatic
        fun init(context: Context) {
            initialized = true
        }

        @JvmStatic
        fun getDefaultInstance(): Realm {
            check(initialized) { "Call `Realm.init(Context)` before calling this method." }
            // Every call and thread gets this one shared instance, with none of the per-thread,
            // reference-counted instances Realm keeps.
            return instance
        }
    }
}

private val store = HashMap<Class<*>, MutableList<Any>>()
private var inTransaction = false

private fun checkInTransaction() =
    check(inTransaction) { "Cannot modify managed objects outside of a write transaction." }

private fun field(clazz: Class<*>, name: String): Field {
    var type: Class<*>? = clazz
    while (type != null) {
        type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it }
        type = type.superclass
    }
    throw IllegalArgumentException("No field '$name' in ${clazz.simpleName}")
}

@Suppress("UNCHECKED_CAST")
private fun <T> copy(row: T): T {
    if (row !is RealmModel) return row
    val copy = row.javaClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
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
