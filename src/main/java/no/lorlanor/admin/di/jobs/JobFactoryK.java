/*
 * Builds a UserInfoUseCase for Dagger from a UserInfoRepository provider and an AddressMapper
 * provider. get() resolves both and calls newInstance, which passes the repository first and the
 * mapper second to the use case constructor.
 */
package no.lorlanor.admin.di.jobs;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.factory.AddressMapper;
import no.lorlanor.admin.repository.UserInfoRepository;

public final class JobFactoryK implements Factory<UserInfoUseCase> {
    private final Provider<UserInfoRepository> provider;
    private final Provider<AddressMapper> provider2;

    public JobFactoryK(Provider<UserInfoRepository> provider, Provider<AddressMapper> provider2) {
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static JobFactoryK create(Provider<UserInfoRepository> provider, Provider<AddressMapper> provider2) {
        return new JobFactoryK(provider, provider2);
    }

    public static UserInfoUseCase newInstance(UserInfoRepository userInfoRepository, AddressMapper addressMapper) {
        return new UserInfoUseCase(userInfoRepository, addressMapper);
    }

    @Override
    public UserInfoUseCase get() {
        // The repository provider is queried before the mapper provider. Every call returns a new
        // UserInfoUseCase.
        return newInstance(this.provider.get(), this.provider2.get());
    }
}
