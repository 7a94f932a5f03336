package com.dorterio.app.ui.main

import com.birdeveloper.rapi.callback.ISuccess
import timber.log.Timber

/**
 * What LeaveThreadRunnable reads to leave message threads: the activity and the thread ids.
 * Sending messages is not built, so nothing makes these threads.
 */
class SendMessageHandler(val activity: MainActivity, val threadId: List<String>)

/**
 * The thread addresses a leave request is sent to.
 */
class RegisterResponse(var threadBase: String? = null, var leave: String? = null)

object SendMessageLeaveCallback : ISuccess {
    override fun onSuccess(response: String) {
        if (Timber.treeCount() > 0) Timber.d("leave: $response")
    }
}
