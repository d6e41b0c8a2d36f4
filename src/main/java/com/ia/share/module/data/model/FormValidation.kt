/*
 * Base for form objects that collect views to check. Callers register views with addValidation,
 * and isValid reports false if any registered AppEditTextItemView has isInvalid set; other view
 * types are ignored. The view list is transient, so Java serialization skips it, and readObject
 * gives a fresh empty list after restoring the other fields.
 */
package com.ia.share.module.data.model

import android.view.View

import com.ia.share.module.uikits.AppEditTextItemView

import java.io.ObjectInputStream
import java.io.Serializable

abstract class FormValidation : Serializable {
    companion object{
        var emptyView = false
    }
    @Transient
    var views : MutableList<View> = ArrayList()

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        views = ArrayList()
    }


    fun isValid() : Boolean{
        var isValid =true
        // An empty list leaves the result true.
        views.forEach {view ->
            if (view is AppEditTextItemView){
                if (view.isInvalid){
                    isValid = false
                }
            }
        }
        return isValid
    }

    fun addValidation(view : View){
        views.add(view)
    }
    fun removeFromValidation(view : View){
        views.remove(view)
    }
    fun removeValidation(view: View){
        views.remove(view)
    }
    fun clearAllValidation(){
        views.clear()
    }
    fun clearText(){
        views.forEach {view ->
            if (view is AppEditTextItemView){
                view.setText("")
            }
        }
    }
}
