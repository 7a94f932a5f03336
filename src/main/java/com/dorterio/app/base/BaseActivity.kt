/*
 * Base screen for activities: onCreate inflates the layout through data binding, creates the
 * loading popup, then calls onCreatedFinished and initView in that order, so binding and
 * loadingPopupLayout are ready inside both hooks. EventBus registration follows the visible
 * lifecycle: it is registered in onStart and unregistered in onStop and again in onDestroy.
 * viewModel is not assigned here, so a subclass must call setViewModel before anything reads it.
 */
package com.dorterio.app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.popuplayout.PopupLayout
import com.dorterio.app.util.JakaDialog
import com.dorterio.app.util.NavigationHelper
import com.dorterio.app.util.PreferencesHelper
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity(), BaseView {
    lateinit var binding: DB
    lateinit var viewModel: VM
        /**
         * The JVM names are changed so the property accessors do not clash with the getViewModel()
         * and setViewModel(VM) functions declared below.
         */
        @JvmName("viewModelInstance") get
        @JvmName("viewModelInstance") protected set
    var loadingPopupLayout: PopupLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutRes())
        // Made once per onCreate; loadingShow and loadingHide do nothing while it is null.
        loadingPopupLayout = JakaDialog.loading(this)
        onCreatedFinished()
        initView()
    }

    protected abstract fun getLayoutRes(): Int
    protected open fun getViewModelClass(): Class<VM>? = null
    /**
     * Defaults to getViewModelClass(), so both return null unless a subclass overrides one of
     * them.
     */
    protected open fun getViewModel(): Class<VM>? = getViewModelClass()
    protected fun setViewModel(viewModel: VM) {
        this.viewModel = viewModel
    }
    protected fun run(): NavigationHelper = NavigationHelper.getInstance()
    open fun isToolbarEnabled(): Boolean {
        return false
    }

    protected abstract fun onCreatedFinished()

    protected abstract fun initView()

    private var eventBus: EventBus? = null

    val pref: PreferencesHelper get() = PreferencesHelper.getInstance(this)


    /**
     * Caches the default bus on first use, and later calls return that same instance.
     */
    protected fun getEventBus(): EventBus {
        if (eventBus == null) {
            eventBus = EventBus.getDefault()
        }
        return eventBus!!
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws here when the class has no @Subscribe methods or is already registered;
        // the exception is swallowed.
        try {
            getEventBus().register(this)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Runs after onStop has already unregistered, and any exception is ignored.
            getEventBus().unregister(this)
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        try {
            getEventBus().unregister(this)
        } catch (e: Exception) {
        }
    }

    fun loadingShow() {
        try {
            loadingPopupLayout?.show(PopupLayout.POSITION_CENTER)
        } catch (e: Exception) {
        }
    }

    fun loadingHide() {
        try {
            loadingPopupLayout?.dismiss()
        } catch (e: Exception) {
        }
    }
}
