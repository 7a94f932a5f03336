/*
 * Sends the chosen premium type to a server and reports the outcome to the caller through a
 * callback. The request is built in one chain with separate success, error and failure handlers.
 * Network failures are retried after a delay while a shared call counter stays small.
 */
package com.dorterio.app.ui.premium

import android.os.Handler
import com.birdeveloper.rapi.Rapi
import com.birdeveloper.rapi.callback.IError
import com.birdeveloper.rapi.callback.IFailure
import com.birdeveloper.rapi.callback.ISuccess
import com.dorterio.app.base.BaseViewModel
import com.dorterio.app.util.PreferencesHelper
import timber.log.Timber

class PremiumViewModel(val pref: PreferencesHelper) : BaseViewModel() {

    /**
     * Counts every setPremium call, retries included, for the life of this view model; nothing
     * here resets it, so later calls get fewer retries.
     */
    var premiumCount:Int=0

    fun setPremium(premium_type: Int, onComplete: (isSuccess: Boolean) -> Unit) {

        Rapi.buider()
            .request("http://app.example/api/set-premium")
            .params("premium_type", premium_type)
            .success(object : ISuccess {
                override fun onSuccess(response: String) {

                    if (Timber.treeCount() > 0)
                        Timber.d("response: $response")
                        onComplete.invoke(true)

                }
            })
            .error(object : IError {
                // A server error reply ends with false and is not retried.
                override fun onError(code: Int, msg: String) {

                    if (Timber.treeCount() > 0)
                        Timber.d("code: $code --- msg: $msg")

                    onComplete(false)

                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    if (Timber.treeCount() > 0)
                        Timber.d("onFAilure")

                    // Retry after a delay while the request count is low enough
                    if(premiumCount<=4) {

                        // Handler() binds to the looper of the thread running this callback, and
                        // the retry hands its result to the original caller's callback.
                        Handler().postDelayed(Runnable {
                            setPremium(premium_type) {
                                onComplete(it)
                            }
                        }, 4000)

                    }else{

                        onComplete(false)

                    }
                }
            })
            .build()
            .post()

        premiumCount++

    }

}
