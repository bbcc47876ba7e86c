/*
 * Builds a LogoutUseCase for Dagger from one UserInfoRepository provider. get() resolves it and
 * passes the result through newInstance to the use case constructor.
 */
package no.lorlanor.admin.di.jobs;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.repository.UserInfoRepository;

public final class JobFactoryN implements Factory<LogoutUseCase> {
    private final Provider<UserInfoRepository> provider;

    public JobFactoryN(Provider<UserInfoRepository> provider) {
        this.provider = provider;
    }

    public static JobFactoryN create(Provider<UserInfoRepository> provider) {
        return new JobFactoryN(provider);
    }

    public static LogoutUseCase newInstance(UserInfoRepository userInfoRepository) {
        return new LogoutUseCase(userInfoRepository);
    }

    @Override
    public LogoutUseCase get() {
        // Each call builds a new LogoutUseCase around the provider's current result.
        return newInstance(this.provider.get());
    }
}
