/*
 * Wires the sign-up screens' dependencies with Dagger. A builder takes the required Context and
 * creates the component, whose initialize step builds one provider per view model; all of them
 * share a single command processor, and most also share a single SignUpViewModel. Fragments and
 * dialog fragments receive a DefaultViewModelFactory backed by a class-to-provider map, so they
 * look up view models by class. SignUpActivity instead receives the shared SignUpViewModel
 * directly. Providers wrapped in DoubleCheck hand out the same instance for the life of the
 * component, while the rest build a new object on every get().
 */
package com.daltevex.connectedinvestors.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.daltevex.connectedinvestors.leadform.step1.Step1ViewModel;
import com.daltevex.connectedinvestors.leadform.step1.Step1ViewModel_Factory;
import com.daltevex.connectedinvestors.ui.base.DefaultViewModelFactory;
import com.daltevex.connectedinvestors.ui.base.dialog.BaseBottomDialogFragment;
import com.daltevex.connectedinvestors.ui.base.dialog.BaseBottomDialogFragment_MembersInjector;
import com.daltevex.connectedinvestors.ui.base.dialog.BaseDialogFragment;
import com.daltevex.connectedinvestors.ui.base.dialog.BaseDialogFragment_MembersInjector;
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment;
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment_MembersInjector;
import com.daltevex.connectedinvestors.ui.signup.SignUpActivity;
import com.daltevex.connectedinvestors.ui.signup.SignUpActivity_MembersInjector;
import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor;
import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor_Factory;
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel;
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel_Factory;
import com.daltevex.connectedinvestors.ui.signup.home.SignUpHomeViewModel;
import com.daltevex.connectedinvestors.ui.signup.home.SignUpHomeViewModel_Factory;
import com.daltevex.connectedinvestors.ui.signup.leadsfeature.LeadsFeatureViewModel;
import com.daltevex.connectedinvestors.ui.signup.leadsfeature.LeadsFeatureViewModel_Factory;
import com.daltevex.connectedinvestors.ui.signup.map.MapSignUpViewModel;
import com.daltevex.connectedinvestors.ui.signup.map.MapSignUpViewModel_Factory;
import com.daltevex.connectedinvestors.ui.signup.phonenumberverification.code.CodeVerificationViewModel;
import com.daltevex.connectedinvestors.ui.signup.phonenumberverification.code.CodeVerificationViewModel_Factory;
import com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinput.PhoneNumberInputViewModel;
import com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinput.PhoneNumberInputViewModel_Factory;
import com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinputconfirmation.PhoneNumberInputConfirmationViewModel;
import com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinputconfirmation.PhoneNumberInputConfirmationViewModel_Factory;
import com.daltevex.connectedinvestors.ui.signup.propertyadressfunding.PropertyAddressFundingViewModel;
import com.daltevex.connectedinvestors.ui.signup.propertyadressfunding.PropertyAddressFundingViewModel_Factory;
import com.daltevex.connectedinvestors.ui.signup.quiz.experience.ExperienceViewModel;
import com.daltevex.connectedinvestors.ui.signup.quiz.experience.ExperienceViewModel_Factory;
import com.daltevex.connectedinvestors.ui.signup.quiz.forum.ForumsListViewModel;
import com.daltevex.connectedinvestors.ui.signup.quiz.forum.ForumsListViewModel_Factory;
import com.daltevex.connectedinvestors.ui.signup.quiz.license.LicensesListViewModel;
import com.daltevex.connectedinvestors.ui.signup.quiz.license.LicensesListViewModel_Factory;
import com.daltevex.connectedinvestors.ui.signup.quiz.strategy.StrategyViewModel;
import com.daltevex.connectedinvestors.ui.signup.quiz.strategy.StrategyViewModel_Factory;
import com.daltevex.connectedinvestors.ui.signup.selectlocation.SelectLocationViewModel;
import com.daltevex.connectedinvestors.ui.signup.selectlocation.SelectLocationViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent {
  /**
   * The private constructor means a component can only be obtained through builder().
   */
  private DaggerAppComponent() {}

  /**
   * Returns a new builder on each call; context() must be called on it before build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one input the component needs and checks it before any provider is created.
   */
  private static final class Builder implements AppComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      // Rejects null right away with a NullPointerException, so build() can fail later only when
      // context() was never called.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if context() was not called, before the component or any
      // provider exists.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new AppComponentImpl(context);
    }
  }

  /**
   * Holds the providers, which are created once in the constructor; every inject call reads these
   * fields, so they must be filled before the first injection.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Memoized processor: every view model this component builds receives this same instance.
     */
    private Provider<SignUpViewCommandProcessor> signUpViewCommandProcessorProvider;

    /**
     * Also memoized, so the activity and every view model that takes it see one SignUpViewModel
     * per component.
     */
    private Provider<SignUpViewModel> signUpViewModelProvider;

    /**
     * Unscoped: each get() builds a new StrategyViewModel. The same is true of every view-model
     * provider below except signUpViewModelProvider.
     */
    private Provider<StrategyViewModel> strategyViewModelProvider;

    private Provider<ExperienceViewModel> experienceViewModelProvider;

    private Provider<ForumsListViewModel> forumsListViewModelProvider;

    private Provider<LicensesListViewModel> licensesListViewModelProvider;

    private Provider<MapSignUpViewModel> mapSignUpViewModelProvider;

    private Provider<SignUpHomeViewModel> signUpHomeViewModelProvider;

    private Provider<CodeVerificationViewModel> codeVerificationViewModelProvider;

    private Provider<PhoneNumberInputViewModel> phoneNumberInputViewModelProvider;

    private Provider<PhoneNumberInputConfirmationViewModel>
        phoneNumberInputConfirmationViewModelProvider;

    private Provider<LeadsFeatureViewModel> leadsFeatureViewModelProvider;

    private Provider<SelectLocationViewModel> selectLocationViewModelProvider;

    private Provider<PropertyAddressFundingViewModel> propertyAddressFundingViewModelProvider;

    /**
     * Providers are assigned here, so they all exist by the time build() returns the component.
     */
    private AppComponentImpl(Context contextParam) {

      initialize(contextParam);
    }

    /**
     * Builds a new 14-entry map on each call. Keys are the classes a factory is asked for: a
     * request for ExperienceViewModel.class resolves to experienceViewModelProvider, which builds
     * a new ExperienceViewModel with the shared processor and SignUpViewModel. The raw Provider
     * casts widen each typed provider to Provider<ViewModel>. Step1ViewModel has no field; its
     * factory is created inline on each call and takes no dependencies.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>newMapBuilder(14).put(StrategyViewModel.class, ((Provider) strategyViewModelProvider)).put(ExperienceViewModel.class, ((Provider) experienceViewModelProvider)).put(ForumsListViewModel.class, ((Provider) forumsListViewModelProvider)).put(LicensesListViewModel.class, ((Provider) licensesListViewModelProvider)).put(MapSignUpViewModel.class, ((Provider) mapSignUpViewModelProvider)).put(SignUpViewModel.class, ((Provider) signUpViewModelProvider)).put(SignUpHomeViewModel.class, ((Provider) signUpHomeViewModelProvider)).put(CodeVerificationViewModel.class, ((Provider) codeVerificationViewModelProvider)).put(PhoneNumberInputViewModel.class, ((Provider) phoneNumberInputViewModelProvider)).put(PhoneNumberInputConfirmationViewModel.class, ((Provider) phoneNumberInputConfirmationViewModelProvider)).put(LeadsFeatureViewModel.class, ((Provider) leadsFeatureViewModelProvider)).put(SelectLocationViewModel.class, ((Provider) selectLocationViewModelProvider)).put(PropertyAddressFundingViewModel.class, ((Provider) propertyAddressFundingViewModelProvider)).put(Step1ViewModel.class, ((Provider) Step1ViewModel_Factory.create())).build();
    }

    /**
     * Each injection gets its own factory and map, but both read the shared provider fields, so
     * memoized instances stay shared across all screens.
     */
    private DefaultViewModelFactory defaultViewModelFactory() {
      return new DefaultViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context contextParam) {
      // Must be assigned first: the factories below capture this field's value at the moment they
      // are created, and any factory created before this line would hold null.
      this.signUpViewCommandProcessorProvider = DoubleCheck.provider(SignUpViewCommandProcessor_Factory.create());
      // DoubleCheck builds the SignUpViewModel on the first get() and returns that same object on
      // every later call.
      this.signUpViewModelProvider = DoubleCheck.provider(SignUpViewModel_Factory.create(signUpViewCommandProcessorProvider));
      // Some view models take only the processor; others also take the shared SignUpViewModel
      // provider, which is why signUpViewModelProvider has to be assigned first as well.
      this.strategyViewModelProvider = StrategyViewModel_Factory.create(signUpViewCommandProcessorProvider);
      this.experienceViewModelProvider = ExperienceViewModel_Factory.create(signUpViewCommandProcessorProvider, signUpViewModelProvider);
      this.forumsListViewModelProvider = ForumsListViewModel_Factory.create(signUpViewCommandProcessorProvider, signUpViewModelProvider);
      this.licensesListViewModelProvider = LicensesListViewModel_Factory.create(signUpViewCommandProcessorProvider);
      this.mapSignUpViewModelProvider = MapSignUpViewModel_Factory.create(signUpViewCommandProcessorProvider, signUpViewModelProvider);
      this.signUpHomeViewModelProvider = SignUpHomeViewModel_Factory.create(signUpViewCommandProcessorProvider, signUpViewModelProvider);
      this.codeVerificationViewModelProvider = CodeVerificationViewModel_Factory.create(signUpViewCommandProcessorProvider, signUpViewModelProvider);
      this.phoneNumberInputViewModelProvider = PhoneNumberInputViewModel_Factory.create(signUpViewCommandProcessorProvider, signUpViewModelProvider);
      this.phoneNumberInputConfirmationViewModelProvider = PhoneNumberInputConfirmationViewModel_Factory.create(signUpViewCommandProcessorProvider);
      this.leadsFeatureViewModelProvider = LeadsFeatureViewModel_Factory.create(signUpViewCommandProcessorProvider, signUpViewModelProvider);
      this.selectLocationViewModelProvider = SelectLocationViewModel_Factory.create(signUpViewCommandProcessorProvider, signUpViewModelProvider);
      this.propertyAddressFundingViewModelProvider = PropertyAddressFundingViewModel_Factory.create(signUpViewCommandProcessorProvider, signUpViewModelProvider);
    }

    @Override
    public void inject(SignUpActivity signUpActivity) {
      injectSignUpActivity(signUpActivity);
    }

    @Override
    public void inject(BaseFragment baseFragment) {
      injectBaseFragment(baseFragment);
    }

    @Override
    public void inject(BaseDialogFragment baseDialogFragment) {
      injectBaseDialogFragment(baseDialogFragment);
    }

    @Override
    public void inject(BaseBottomDialogFragment baseBottomDialogFragment) {
      injectBaseBottomDialogFragment(baseBottomDialogFragment);
    }

    /**
     * The first call to get() builds the processor and the SignUpViewModel; later calls, including
     * those made through view models, return the same objects.
     */
    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      SignUpActivity_MembersInjector.injectMViewModel(instance, signUpViewModelProvider.get());
      return instance;
    }

    /**
     * The base classes receive a factory rather than a view model, so any subclass can request any
     * class registered in the map.
     */
    private BaseFragment injectBaseFragment(BaseFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, defaultViewModelFactory());
      return instance;
    }

    private BaseDialogFragment injectBaseDialogFragment(BaseDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectViewModelFactory(instance, defaultViewModelFactory());
      return instance;
    }

    private BaseBottomDialogFragment injectBaseBottomDialogFragment(
        BaseBottomDialogFragment instance) {
      BaseBottomDialogFragment_MembersInjector.injectViewModelFactory(instance, defaultViewModelFactory());
      return instance;
    }
  }
}
