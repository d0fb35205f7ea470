package com.daltevex.connectedinvestors.utils.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KFunction1
import kotlin.reflect.KProperty

/**
 * Binding delegate built from the fragment, e.g. `viewBindingFragment { XBinding.bind(it.requireView()) }`.
 */
fun <T : ViewBinding> Fragment.viewBindingFragment(viewBinder: (Fragment) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(this, viewBinder)

/**
 * Binding delegate built from the fragment's view, e.g. `viewBindingFragment(XBinding::bind)`. It
 * takes a function reference, not a lambda, so a trailing lambda always picks the form above.
 */
fun <T : ViewBinding> Fragment.viewBindingFragment(bind: KFunction1<View, T>): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(this) { bind(it.requireView()) }

/**
 * Binds on first read and keeps the binding until the fragment's view is destroyed, so a view
 * recreated from the back stack gets a fresh binding. Reading it without a view throws.
 */
private class FragmentViewBindingDelegate<T : ViewBinding>(
    fragment: Fragment,
    private val viewBinder: (Fragment) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A binding made for an earlier view (e.g. read again in onDestroyView) is not reused.
        binding?.takeIf { it.root === thisRef.view }?.let { return it }
        return viewBinder(thisRef).also { binding = it }
    }
}
