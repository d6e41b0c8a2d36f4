/*
 * Base view model whose errorMessage lets subclasses publish error text to observers.
 */
package com.ia.general.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel: ViewModel(){

    val errorMessage = MutableLiveData<String>()

}
