package com.example.auctionpricer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Runs each test method inside the game as the stand-in launcher starts it: the test class is loaded
 * again by the launcher's class loader, so the game and the mod it touches have their mixins applied.
 * The game folder is target/test-game, made anew with a saved config before the mod starts.
 */
public class InGame implements InvocationInterceptor {
    static final Path GAME_DIR = Paths.get("target", "test-game");
    private static ClassLoader game;

    /**
     * The game starts only once per test run. Every test shares it and the static PriceTracker
     * state it holds.
     */
    private static synchronized ClassLoader game() throws Exception {
        if (game == null) {
            if (Files.exists(GAME_DIR)) {
                try (Stream<Path> files = Files.walk(GAME_DIR)) {
                    // Walk lists a folder before its contents, so reverse order deletes files
                    // before their folders.
                    for (Path file : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) Files.delete(file);
                }
            }
            Files.createDirectories(GAME_DIR.resolve("config"));
            // Written before the launcher starts, so the mod's start-up load can be checked to
            // read it.
            Files.writeString(GAME_DIR.resolve("config/auctionpricer.json"), "{\"noVignette\": true}");
            game = Launcher.start(GAME_DIR);
        }
        return game;
    }

    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> call, ExtensionContext context) throws Throwable {
        // JUnit's own call would run the copy loaded without mixins. Only the game-loader copy
        // runs.
        invocation.skip();
        Class<?> type = Class.forName(call.getTargetClass().getName(), true, game());
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        // Looked up with no parameter types, so test methods must take no arguments.
        Method method = type.getDeclaredMethod(call.getExecutable().getName());
        method.setAccessible(true);
        try {
            method.invoke(constructor.newInstance());
        } catch (InvocationTargetException e) {
            // Rethrows the test's own failure, so assertion errors are reported as they are.
            throw e.getCause();
        }
    }
}
