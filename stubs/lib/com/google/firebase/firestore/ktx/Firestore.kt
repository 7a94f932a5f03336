// Replacement for Cloud Firestore (not served): documents held in memory. set() writes an object's
// fields as the document; update() of a document that does not exist fails, as Firestore's does.
package com.google.firebase.firestore.ktx

import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import java.lang.reflect.Modifier

val Firebase.firestore: FirebaseFirestore get() = FirebaseFirestore

object FirebaseFirestore {
    internal val documents = HashMap<String, MutableMap<String, Any?>>()

    fun collection(path: String) = CollectionReference(path)
}

class CollectionReference internal constructor(private val path: String) {
    fun document(id: String) = DocumentReference("$path/$id")
}

class DocumentReference internal constructor(val path: String) {
    fun set(data: Any): Task<Void?> = Task.of {
        val fields = LinkedHashMap<String, Any?>()
        data.javaClass.declaredFields.filterNot { Modifier.isStatic(it.modifiers) }.forEach {
            it.isAccessible = true
            fields[it.name] = it.get(data)
        }
        synchronized(FirebaseFirestore.documents) { FirebaseFirestore.documents[path] = fields }
        null
    }

    fun update(field: String, value: Any?): Task<Void?> = Task.of {
        synchronized(FirebaseFirestore.documents) {
            val document = FirebaseFirestore.documents[path] ?: throw IllegalStateException("NOT_FOUND: No document to update: $path")
            document[field] = value
        }
        null
    }

    /** The stored fields of this document, or null when it does not exist. */
    fun data(): Map<String, Any?>? = synchronized(FirebaseFirestore.documents) { FirebaseFirestore.documents[path]?.toMap() }
}
