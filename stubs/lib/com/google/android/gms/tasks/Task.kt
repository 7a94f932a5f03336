// Replacement for the Play services Task (Firestore is not served): the result of one in-memory
// Firestore call, reported to its listeners on the main looper.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class Task<T> internal constructor(private val result: T?, private val exception: Exception?) {
    private val handler = Handler(Looper.getMainLooper())

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> = apply {
        @Suppress("UNCHECKED_CAST")
        if (exception == null) handler.post { listener.onSuccess(result as T) }
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply {
        if (exception != null) handler.post { listener.onFailure(exception) }
    }

    companion object {
        fun <T> of(work: () -> T): Task<T> = try {
            Task(work(), null)
        } catch (e: Exception) {
            Task(null, e)
        }
    }
}
