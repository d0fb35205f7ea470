/*
 * Map key annotation that lets Dagger key multibound ViewModels by their class.
 */
package com.daltevex.connectedinvestors.di

import androidx.lifecycle.ViewModel

import dagger.MapKey

import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
