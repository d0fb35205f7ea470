/*
 * Registers each sign-up and lead-form ViewModel in a Dagger multibound map keyed by its class,
 * and binds DefaultViewModelFactory as the ViewModelProvider.Factory. Dagger gathers every
 * @IntoMap entry into one map from ViewModel class to a provider of that ViewModel, and any class
 * in the graph that injects the map can create a ViewModel by looking up its class. Each bound
 * ViewModel must itself be constructible by Dagger, for example through an @Inject constructor.
 */
package com.daltevex.connectedinvestors.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.daltevex.connectedinvestors.leadform.step1.Step1ViewModel
import com.daltevex.connectedinvestors.ui.base.DefaultViewModelFactory
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel
import com.daltevex.connectedinvestors.ui.signup.home.SignUpHomeViewModel
import com.daltevex.connectedinvestors.ui.signup.leadsfeature.LeadsFeatureViewModel
import com.daltevex.connectedinvestors.ui.signup.map.MapSignUpViewModel
import com.daltevex.connectedinvestors.ui.signup.phonenumberverification.code.CodeVerificationViewModel
import com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinput.PhoneNumberInputViewModel
import com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinputconfirmation.PhoneNumberInputConfirmationViewModel
import com.daltevex.connectedinvestors.ui.signup.propertyadressfunding.PropertyAddressFundingViewModel
import com.daltevex.connectedinvestors.ui.signup.quiz.experience.ExperienceViewModel
import com.daltevex.connectedinvestors.ui.signup.quiz.forum.ForumsListViewModel
import com.daltevex.connectedinvestors.ui.signup.quiz.license.LicensesListViewModel
import com.daltevex.connectedinvestors.ui.signup.quiz.strategy.StrategyViewModel
import com.daltevex.connectedinvestors.ui.signup.selectlocation.SelectLocationViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(SignUpViewModel::class)
    abstract fun bindsSignUpViewModel(vm: SignUpViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PhoneNumberInputViewModel::class)
    abstract fun bindsPhoneNumberInputViewModel(vm: PhoneNumberInputViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PhoneNumberInputConfirmationViewModel::class)
    abstract fun bindsPhoneNumberInputConfirmationViewModel(
        vm: PhoneNumberInputConfirmationViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CodeVerificationViewModel::class)
    abstract fun bindsCodeVerificationViewModel(vm: CodeVerificationViewModel): ViewModel

    @Binds
    abstract fun bindDefaultViewModelFactory(factory: DefaultViewModelFactory): ViewModelProvider.Factory

    /**
     * Map keys must be unique; registering the same ViewModel class twice makes Dagger fail the
     * build with a duplicate map key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SelectLocationViewModel::class)
    abstract fun bindsSelectLocationViewModel(vm: SelectLocationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PropertyAddressFundingViewModel::class)
    abstract fun bindsPropertyAddressFundingViewModel(vm: PropertyAddressFundingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StrategyViewModel::class)
    abstract fun bindsStrategyViewModel(vm: StrategyViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ExperienceViewModel::class)
    abstract fun bindsExperienceViewModel(vm: ExperienceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LicensesListViewModel::class)
    abstract fun bindsLicensesListViewModel(vm: LicensesListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ForumsListViewModel::class)
    abstract fun bindsForumsViewModel(vm: ForumsListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SignUpHomeViewModel::class)
    abstract fun bindsSignUpHomeViewModel(vm: SignUpHomeViewModel): ViewModel

    /**
     * Step1ViewModel comes from the leadform package rather than ui.signup, yet it joins the same
     * map as the sign-up ViewModels.
     */
    @Binds
    @IntoMap
    @ViewModelKey(Step1ViewModel::class)
    abstract fun bindsStep1ViewModel(vm: Step1ViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LeadsFeatureViewModel::class)
    abstract fun bindsLeadsFeatureViewModel(vm: LeadsFeatureViewModel): ViewModel

    /**
     * A new ViewModel needs an entry like this one; a class with no entry is absent from the map
     * when looked up.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MapSignUpViewModel::class)
    abstract fun bindsMapSignUpViewModel(vm: MapSignUpViewModel): ViewModel

}
