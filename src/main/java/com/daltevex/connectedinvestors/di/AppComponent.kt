/*
 * Defines the singleton-scoped Dagger graph built from ViewModelModule and AppModule. Its Builder
 * takes the Context as a bound instance, and the inject methods fill members of the listed screen
 * classes.
 */
package com.daltevex.connectedinvestors.di

import android.content.Context

import com.daltevex.connectedinvestors.ui.base.dialog.BaseBottomDialogFragment
import com.daltevex.connectedinvestors.ui.base.dialog.BaseDialogFragment
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.ui.signup.SignUpActivity

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(ViewModelModule::class), (AppModule::class)])
interface AppComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun context(context: Context): Builder

        fun build(): AppComponent
    }

    fun inject(entity: BaseBottomDialogFragment)

    fun inject(entity: BaseDialogFragment)

    fun inject(entity: BaseFragment)

    fun inject(entity: SignUpActivity)
}
