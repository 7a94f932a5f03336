/*
 * Data-binding fragment base: onCreateView inflates layoutRes without attaching it to the
 * container, then runs onCreateFinished and initView and returns the binding root. viewModel is
 * not assigned here, so subclasses must set it before use.
 */
package com.dorterio.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import timber.log.Timber

abstract class BaseMVVMFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseFragment() {
    lateinit var binding: DB
    protected lateinit var viewModel: VM
    var refreshLayout: SwipeRefreshLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        // An exception from either hook is caught, so the root is still returned even if setup
        // stopped partway; the stack trace prints only when a Timber tree is planted.
        try {
            onCreateFinished()
            initView()
        } catch (e: Exception) {
            if (Timber.treeCount() > 0){
                e.printStackTrace()
                Timber.d("catch: $Unit")
            }
        }

        return binding.root
    }


    protected abstract val layoutRes: Int
    protected abstract val viewModelClass: Class<VM>

    protected abstract fun onCreateFinished()

    protected open fun initView() {}

    open fun showNoItemView(status: Boolean) {

    }
    open fun refresh(){

    }
}
