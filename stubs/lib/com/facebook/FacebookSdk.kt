// Stand-in for the Facebook SDK (an analytics service; it expects an application id and sends
// events over the network): just the members App calls.
package com.facebook

import android.content.Context

object FacebookSdk {
    fun setAutoInitEnabled(flag: Boolean) {}
    fun fullyInitialize() {}
    fun sdkInitialize(applicationContext: Context) {}
}
