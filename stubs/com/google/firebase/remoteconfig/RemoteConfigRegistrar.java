// Stand-in for Firebase Remote Config's component registrar (not served): found by FirebaseApp's ComponentDiscovery
// through the manifest meta-data; registers the RemoteConfigComponent.
package com.google.firebase.remoteconfig;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public final class RemoteConfigRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // No dependencies here; the SDK's registrar requires Context, FirebaseApp and Firebase
        // Installations.
        return Collections.singletonList(Component.builder(RemoteConfigComponent.class).factory(c -> new RemoteConfigComponent()).build());
    }
}
