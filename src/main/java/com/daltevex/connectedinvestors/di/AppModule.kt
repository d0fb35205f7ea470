/*
 * An empty Dagger module named by AppComponent; it adds no bindings.
 */
package com.daltevex.connectedinvestors.di

import dagger.Module

@Module
class AppModule {
}
