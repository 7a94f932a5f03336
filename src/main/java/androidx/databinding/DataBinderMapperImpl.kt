package androidx.databinding

import android.view.View
import com.dorterio.app.R
import com.dorterio.app.databinding.ActivityContentBinding
import com.dorterio.app.databinding.ActivityInstagramLoginBinding
import com.dorterio.app.databinding.ActivityLoginBinding
import com.dorterio.app.databinding.ActivityMainBinding
import com.dorterio.app.databinding.ActivityPremiumBinding
import com.dorterio.app.databinding.ActivitySearchBinding
import com.dorterio.app.databinding.ActivitySettingsBinding
import com.dorterio.app.databinding.ActivitySplashBinding

/**
 * The mapper DataBindingUtil looks up by this name: each bound layout to its binding class.
 */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.activity_splash -> ActivitySplashBinding(view)
            R.layout.activity_instagram_login -> ActivityInstagramLoginBinding(view)
            R.layout.activity_login -> ActivityLoginBinding(view)
            R.layout.activity_main -> ActivityMainBinding(view)
            R.layout.activity_content -> ActivityContentBinding(view)
            R.layout.activity_search -> ActivitySearchBinding(view)
            R.layout.activity_settings -> ActivitySettingsBinding(view)
            R.layout.activity_premium -> ActivityPremiumBinding(view)
            else -> null
        }

    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? =
        getDataBinder(bindingComponent, views[0], layoutId)

    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
