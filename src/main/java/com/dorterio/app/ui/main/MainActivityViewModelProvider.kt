/*
 * Supplies MainActivityViewModel on demand. Each invoke asks Koin for it through the owner's
 * ViewModelStore, so repeated calls with the same owner and qualifier get the same stored
 * instance.
 */
package com.dorterio.app.ui.main

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivityViewModelProvider(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> ViewModel {
    override fun invoke(): ViewModel = owner.getViewModel(qualifier, null, MainActivityViewModel::class, parameters)
}
