/*
 * A ViewModel holding three observable LiveData values: an integer amount and two Country values.
 */
package com.lorvator.rateswapper.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SwapperViewmodel : ViewModel() {
    val currentMoney = MutableLiveData<Int>()
    val country = MutableLiveData<Country>()
    val resultCountry = MutableLiveData<Country>()
}
