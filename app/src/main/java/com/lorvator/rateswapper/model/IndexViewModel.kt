/*
 * Holds one integer in a state flow that starts at 0; updateValue replaces it and logs the new
 * value.
 */
package com.lorvator.rateswapper.model

import android.util.Log
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class IndexViewModel @Inject constructor() : ViewModel() {
    /**
     * This mutable source is written only by updateValue; sharedValue exposes it as a read-only
     * StateFlow.
     */
    private val _sharedValue = MutableStateFlow(0)
   var sharedValue: StateFlow<Int> = _sharedValue

    fun updateValue(newValue: Int) {
        _sharedValue.value = newValue
       Log.e("TAG", "updateValue: "+sharedValue.value+" "+_sharedValue.value)
    }
}
