/*
 * Plain fragment base with the same EventBus lifecycle as BaseActivity: it registers in onStart
 * and unregisters in onStop and onDestroy, ignoring exceptions. title() gives an empty string
 * unless a subclass overrides it.
 */
package com.dorterio.app.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorterio.app.util.NavigationHelper
import com.dorterio.app.util.PreferencesHelper
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

open class BaseFragment : Fragment() {
    protected fun run(): NavigationHelper = NavigationHelper.getInstance()

    /**
     * context!! throws if this is read while the fragment is not attached.
     */
    protected val pref: PreferencesHelper get() = PreferencesHelper.getInstance(context!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open fun title(): String {
        return ""
    }

    private var eventBus: EventBus? = null


    protected fun getEventBus(): EventBus {
        if (eventBus == null) {
            eventBus = EventBus.getDefault()
        }
        return eventBus!!
    }

    override fun onStart() {
        super.onStart()
        try {
            getEventBus().register(this)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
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
            // The fragment tag is logged only when at least one Timber tree is planted.
            if (Timber.treeCount() > 0){
                Timber.d("tag: ${this.tag}")
            }
        } catch (e: Exception) {
        }
    }
}
