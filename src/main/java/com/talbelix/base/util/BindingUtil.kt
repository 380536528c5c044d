package com.talbelix.base.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * The first type argument of this object's generic superclasses that is a subclass of type.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.genericClass(type: Class<T>): Class<T> {
    // Walks up the class chain, so subclasses of a generic base still find the type arguments.
    var clazz: Class<*>? = javaClass
    while (clazz != null) {
        (clazz.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
            // Only plain classes match; type arguments that are generic types themselves are
            // skipped.
            if (it is Class<*> && type.isAssignableFrom(it)) return it as Class<T>
        }
        clazz = clazz.superclass
    }
    throw IllegalStateException("${javaClass.name} names no ${type.simpleName} type argument")
}

/**
 * Inflates the ViewBinding named by the generic superclass through its static inflate method.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.inflateWithGeneric(inflater: LayoutInflater, parent: ViewGroup? = null): VB =
    genericClass(ViewBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB
