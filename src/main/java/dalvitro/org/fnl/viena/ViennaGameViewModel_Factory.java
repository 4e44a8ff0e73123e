/*
 * Builds ViennaGameViewModel instances for Dagger. Each get() takes a repository from the
 * provider, constructs the view model with it, and passes the new object through the members
 * injector before returning it.
 */
package dalvitro.org.fnl.viena;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dalvitro.org.fnl.viena.data.repository.ViennaGameRepository;

public final class ViennaGameViewModel_Factory implements Factory<ViennaGameViewModel> {
  private final MembersInjector<ViennaGameViewModel> viennaGameViewModelMembersInjector;

  private final Provider<ViennaGameRepository> viennaGameRepositoryProvider;

  public ViennaGameViewModel_Factory(
      MembersInjector<ViennaGameViewModel> viennaGameViewModelMembersInjector,
      Provider<ViennaGameRepository> viennaGameRepositoryProvider) {
    this.viennaGameViewModelMembersInjector = viennaGameViewModelMembersInjector;
    this.viennaGameRepositoryProvider = viennaGameRepositoryProvider;
  }

  @Override
  public ViennaGameViewModel get() {
    // injectMembers returns the same instance it is given, after the injector has filled any
    // injectable members.
    return MembersInjectors.injectMembers(
        viennaGameViewModelMembersInjector,
        new ViennaGameViewModel(viennaGameRepositoryProvider.get()));
  }

  /**
   * This static entry point only wraps the two dependencies in a new factory.
   */
  public static Factory<ViennaGameViewModel> create(
      MembersInjector<ViennaGameViewModel> viennaGameViewModelMembersInjector,
      Provider<ViennaGameRepository> viennaGameRepositoryProvider) {
    return new ViennaGameViewModel_Factory(
        viennaGameViewModelMembersInjector, viennaGameRepositoryProvider);
  }
}
