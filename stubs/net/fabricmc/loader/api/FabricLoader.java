// Stand-in for Fabric Loader's FabricLoader: the game and config folders of the stand-in launcher.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.launch.Launcher;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return Launcher.INSTANCE;
    }

    Path getGameDir();

    /** config/ under the game folder, created when missing. */
    Path getConfigDir();
}
