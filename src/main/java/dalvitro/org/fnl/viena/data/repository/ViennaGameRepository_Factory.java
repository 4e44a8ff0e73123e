/*
 * A Dagger factory that builds a ViennaGameRepository from five providers, one for each
 * constructor argument. The providers are only stored at construction. They are asked for values
 * inside get(), so each call to get() constructs a new repository from whatever the providers
 * return at that moment.
 */
package dalvitro.org.fnl.viena.data.repository;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dalvitro.org.fnl.viena.data.dao.ChoreographyDao;
import dalvitro.org.fnl.viena.data.dao.FoundPasswordDao;
import dalvitro.org.fnl.viena.data.dao.PasswordDao;
import dalvitro.org.fnl.viena.data.remote.ViennaGameService;

public final class ViennaGameRepository_Factory implements Factory<ViennaGameRepository> {
  private final Provider<ViennaGameService> viennaGameServiceProvider;

  private final Provider<ChoreographyDao> choreographyDaoProvider;

  private final Provider<FoundPasswordDao> foundPasswordDaoProvider;

  private final Provider<PasswordDao> passwordDaoProvider;

  /**
   * The executor is the last constructor argument, even though the repository declares its
   * executor field first.
   */
  private final Provider<Executor> executorProvider;

  public ViennaGameRepository_Factory(
      Provider<ViennaGameService> viennaGameServiceProvider,
      Provider<ChoreographyDao> choreographyDaoProvider,
      Provider<FoundPasswordDao> foundPasswordDaoProvider,
      Provider<PasswordDao> passwordDaoProvider,
      Provider<Executor> executorProvider) {
    this.viennaGameServiceProvider = viennaGameServiceProvider;
    this.choreographyDaoProvider = choreographyDaoProvider;
    this.foundPasswordDaoProvider = foundPasswordDaoProvider;
    this.passwordDaoProvider = passwordDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ViennaGameRepository get() {
    // The arguments must follow the constructor's order: service, choreography DAO, found-password
    // DAO, password DAO, executor. The DAO arguments all have different types, so a swap would
    // fail to compile instead of silently passing the wrong object.
    return new ViennaGameRepository(
        viennaGameServiceProvider.get(),
        choreographyDaoProvider.get(),
        foundPasswordDaoProvider.get(),
        passwordDaoProvider.get(),
        executorProvider.get());
  }

  /**
   * This static entry point only wraps the same five providers in a new factory.
   */
  public static Factory<ViennaGameRepository> create(
      Provider<ViennaGameService> viennaGameServiceProvider,
      Provider<ChoreographyDao> choreographyDaoProvider,
      Provider<FoundPasswordDao> foundPasswordDaoProvider,
      Provider<PasswordDao> passwordDaoProvider,
      Provider<Executor> executorProvider) {
    return new ViennaGameRepository_Factory(
        viennaGameServiceProvider,
        choreographyDaoProvider,
        foundPasswordDaoProvider,
        passwordDaoProvider,
        executorProvider);
  }
}
