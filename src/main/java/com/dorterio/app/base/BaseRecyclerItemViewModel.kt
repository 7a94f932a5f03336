/*
 * Holds one list item's model; model is lateinit, so reading it before assignment throws.
 */
package com.dorterio.app.base

abstract class BaseRecyclerItemViewModel<M : BaseModel> : BaseViewModel() {
    lateinit var model: M
    abstract fun setValues()
}
