// Stand-in for the Rapi client library's callbacks (the library is not served): written from
// the calls this app makes.
package com.birdeveloper.rapi.callback

fun interface ISuccess {
    fun onSuccess(response: String)
}

fun interface IError {
    fun onError(code: Int, msg: String)
}

fun interface IFailure {
    fun onFailure()
}
