package com.dorterio.app.ui.main

/**
 * Calls leaveMessage once for each id in outer.threadId. Null registerResponse fields are passed
 * as the string "null".
 */
class LeaveThreadRunnable(private val outer: SendMessageHandler) : Runnable {
    override fun run() {
        for (threadId in outer.threadId) {
            outer.activity.viewModel.leaveMessage(
                threadId,
                outer.activity.registerResponse?.threadBase.toString(),
                outer.activity.registerResponse?.leave.toString(), SendMessageLeaveCallback
            )
        }
    }
}
