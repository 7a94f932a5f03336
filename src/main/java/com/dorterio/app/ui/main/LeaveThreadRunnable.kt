package com.dorterio.app.ui.main

/**
 * Calls leaveMessage once for each id in handler.threadId. Null registerResponse fields are passed
 * as the string "null".
 */
class LeaveThreadRunnable(private val handler: SendMessageHandler) : Runnable {
    override fun run() {
        for (threadId in handler.threadId) {
            handler.activity.viewModel.leaveMessage(
                threadId,
                handler.activity.registerResponse?.threadBase.toString(),
                handler.activity.registerResponse?.leave.toString(), SendMessageLeaveCallback
            )
        }
    }
}
