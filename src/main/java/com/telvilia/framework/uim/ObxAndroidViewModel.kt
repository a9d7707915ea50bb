package com.telvilia.framework.uim

import android.app.Application
import android.content.res.Resources
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel

/**
 * Data binding Observable backed by an AndroidViewModel. The registry is built on first use, so
 * notifying with no callbacks only creates an empty registry.
 */
open class ObxAndroidViewModel(private val app: Application) : AndroidViewModel(app), Observable {

    private val callbacks: PropertyChangeRegistry by lazy { PropertyChangeRegistry() }


    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    /**
     * Notifies observers that all properties of this instance have changed.
     */
    fun notifyChange() {
        // Field id 0 is data binding's BR._all, so every bound expression re-reads.
        callbacks.notifyCallbacks(this, 0, null)
    }

    /**
     * Notifies observers that a specific property has changed. The getter for the
     * property that changes should be marked with [Bindable] to generate a field in
     * `BR` to be used as `fieldId`.
     *
     * @param fieldId The generated BR id for the Bindable field.
     */
    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }

    fun getResources(): Resources = app.resources
}
