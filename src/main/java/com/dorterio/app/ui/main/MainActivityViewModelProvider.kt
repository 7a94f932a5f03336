package com.dorterio.app.ui.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Each call resolves MainActivityViewModel through Koin for this owner, passing the stored
 * qualifier and parameters.
 */
private class MainActivityViewModelProvider(private val owner: LifecycleOwner, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> ViewModel {
    override fun invoke(): ViewModel = owner.getViewModel(MainActivityViewModel::class, qualifier, parameters)
}
