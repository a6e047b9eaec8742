// Stand-in for Fabric Loader's API (the host's, not served by any registry here).
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
