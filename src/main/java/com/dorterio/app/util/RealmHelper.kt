package com.dorterio.app.util

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.Sort

/**
 * Reads and writes the stored models. Rows come back as copies: change one and save it again to
 * store the change; a row whose primary key is stored already replaces it.
 */
object RealmHelper {

    fun interface OnQuerySearch<T : RealmObject> {
        fun onQuery(query: RealmQuery<T>): RealmQuery<T>
    }

    private val realm: Realm get() = Realm.getDefaultInstance()

    fun <T : RealmObject> findFirst(clazz: Class<T>, onQuerySearch: OnQuerySearch<T>): T? =
        onQuerySearch.onQuery(realm.where(clazz)).findFirst()?.let { realm.copyFromRealm(it) }

    fun <T : RealmObject> findAll(clazz: Class<T>): MutableList<T> = realm.copyFromRealm(realm.where(clazz).findAll())

    /**
     * sortField orders the rows (ascending) when it is not null; limit keeps the first rows, all
     * of them when it is -1.
     */
    fun <T : RealmObject> findAll(clazz: Class<T>, sortField: String?, limit: Int, onQuerySearch: OnQuerySearch<T>? = null): MutableList<T> {
        var query = realm.where(clazz)
        if (onQuerySearch != null) query = onQuerySearch.onQuery(query)
        if (sortField != null) query = query.sort(sortField, Sort.ASCENDING)
        val rows = realm.copyFromRealm(query.findAll())
        return if (limit < 0) rows else rows.take(limit).toMutableList()
    }

    /** Inserts the row, or updates the stored one with its primary key where its class has one. */
    fun <T : RealmObject> save(row: T) = realm.executeTransaction { it.insertOrUpdate(row) }

    fun <T : RealmObject> saveObject(row: T) = save(row)

    fun <T : RealmObject> saveList(rows: List<T>) = realm.executeTransaction { writable -> rows.forEach { writable.insertOrUpdate(it) } }

    fun <T : RealmObject> deleteAll(clazz: Class<T>) = realm.executeTransaction { it.delete(clazz) }

    fun <T : RealmObject> deleteWhere(clazz: Class<T>, onQuerySearch: OnQuerySearch<T>) =
        realm.executeTransaction { onQuerySearch.onQuery(it.where(clazz)).findAll().deleteAllFromRealm() }
}
