// Stand-in for Fabric Loader's API (the host's, not served by any registry here).
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
