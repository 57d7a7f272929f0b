/*
 * Creates a view binding by reflection the first time the property is read and caches it. It also
 * sets the binding's root as the activity's content view, so later reads return the same binding
 * without inflating again.
 */
package com.pelrivik.android.base.viewbinding

import android.view.LayoutInflater

import com.pelrivik.android.base.BaseActivity2

import kotlin.reflect.KProperty

class ViewBindingDelegate(private val bindingClass: Class<*>, activity: BaseActivity2) {

    private var binding: androidx.viewbinding.ViewBinding? = null

    operator fun getValue(thisRef: BaseActivity2, property: KProperty<*>): androidx.viewbinding.ViewBinding {
        val binding = binding
        if (binding != null) {
            return binding
        }

        // The binding class must declare a public static inflate(LayoutInflater), or getMethod
        // throws NoSuchMethodException.
        val inflateMethod = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        val newBinding = inflateMethod.invoke(null, thisRef.layoutInflater) as androidx.viewbinding.ViewBinding
        this.binding = newBinding

        thisRef.setContentView(newBinding.root)

        return this.binding!!
    }
}
