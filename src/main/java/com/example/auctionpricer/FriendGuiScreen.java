/*
 * Builds the settings screen as a grid of buttons, three per row. When the game initialises the
 * screen (method_25426), each TOGGLES row becomes a button bound by reflection to a public static
 * boolean of PriceTracker, and two more buttons step the friend and enemy gradient theme indices.
 * Each press changes that static state, writes it with PriceTracker.saveConfig, then relabels the
 * pressed button from the new value. Button positions come from a running count that the init hook
 * resets before adding any buttons.
 */
package com.example.auctionpricer;

import java.lang.reflect.Field;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Settings screen, opened by the settings key. One button for each setting that the mod reads: a
 * toggle flips its field in PriceTracker and saves the config; a theme button cycles the theme.
 */
public class FriendGuiScreen extends class_437 {

    /**
     * Each row is {PriceTracker field name, button label}, and row order is button order: these 25
     * rows fill rows 0 to 8 of the grid except the last two cells, which the two theme buttons
     * take. A name with no public field fails the screen's init with IllegalStateException. The
     * field is read and written with a null receiver, so it must be static.
     */
    private static final String[][] TOGGLES = {
            {"isEnemyFaction", "Я во фракции врагов"},
            {"showFriendLogo", "Лого друзей"},
            {"showEnemyAntiLogo", "Антилого врагов"},
            {"fullbright", "Полная яркость"},
            {"armorHud", "HUD брони"},
            {"enableFriendCrit", "FriendCrit"},
            {"noHurtCam", "Без тряски камеры"},
            {"noDynamicFov", "Без динамич. FOV"},
            {"noItemSway", "Без качания руки"},
            {"noBossbar", "Без боссбара"},
            {"noNausea", "Без тошноты"},
            {"noBlindness", "Без слепоты"},
            {"noBlockParticles", "Без частиц блоков"},
            {"noSmoke", "Без дыма"},
            {"noHolograms", "Без голограмм"},
            {"noPortal", "Без портала"},
            {"noPumpkin", "Без тыквы"},
            {"enemyHelmet", "Враг: шлем"},
            {"enemyChest", "Враг: нагрудник"},
            {"enemyLegs", "Враг: поножи"},
            {"enemyBoots", "Враг: ботинки"},
            {"friendHelmet", "Друг: шлем"},
            {"friendChest", "Друг: нагрудник"},
            {"friendLegs", "Друг: поножи"},
            {"friendBoots", "Друг: ботинки"},
    };

    // Three columns of buttons, centred.
    private static final int COLUMNS = 3;
    /**
     * Also used with the 5-pixel gap in the column arithmetic of addButton.
     */
    private static final int BUTTON_WIDTH = 130;
    private static final int BUTTON_HEIGHT = 20;

    /**
     * Grid index of the next button. It is set back to 0 at the start of each init, so a second
     * init lays the grid out from the top left again instead of continuing below the old buttons.
     */
    private int buttonCount;

    public FriendGuiScreen() {
        super(class_2561.method_43470("Настройки PvP Mod"));
    }

    @Override
    protected void method_25426() {
        buttonCount = 0;
        for (String[] toggle : TOGGLES) {
            // Looked up once per button; the press handler and both label calls share this Field.
            Field field = setting(toggle[0]);
            addButton(toggleLabel(toggle[1], field), button -> {
                try {
                    // Reads and then negates the current value, so the label shown before the
                    // press does not matter.
                    field.setBoolean(null, !field.getBoolean(null));
                } catch (IllegalAccessException e) {
                    // The press handler cannot throw a checked exception, so it is wrapped.
                    throw new IllegalStateException(e);
                }
                // Saved on every press; closing the screen is not needed for the change to
                // persist.
                PriceTracker.saveConfig();
                // The label is rebuilt from the field, not from the old text, so it shows the
                // value just written.
                button.method_25355(toggleLabel(toggle[1], field));
            });
        }
        addButton(themeLabel(true), button -> {
            // Stored as the next theme's ordinal. An out-of-range stored index first goes through
            // byIndex, so the next press lands one after the theme that was shown.
            PriceTracker.friendThemeIndex = nextTheme(PriceTracker.friendThemeIndex);
            PriceTracker.saveConfig();
            button.method_25355(themeLabel(true));
        });
        addButton(themeLabel(false), button -> {
            PriceTracker.enemyThemeIndex = nextTheme(PriceTracker.enemyThemeIndex);
            PriceTracker.saveConfig();
            button.method_25355(themeLabel(false));
        });
    }

    private void addButton(class_2561 label, class_4185.class_4241 onPress) {
        int column = buttonCount % COLUMNS;
        int row = buttonCount / COLUMNS;
        // The grid is centred using its full width, trailing gap included. With a screen width of
        // 400: 400/2 − (3·135)/2 = 200 − 202 = −2 for column 0, then 133 and 268 for columns 1 and
        // 2.
        int x = field_22789 / 2 - (COLUMNS * (BUTTON_WIDTH + 5)) / 2 + column * (BUTTON_WIDTH + 5);
        // Rows sit 22 pixels apart from y = 20, so the 27 buttons end on row 8 at y = 196.
        int y = 20 + row * (BUTTON_HEIGHT + 2);
        method_37063(class_4185.method_46430(label, onPress).method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        buttonCount++;
    }

    private static int nextTheme(int index) {
        // Wraps at the end. With N themes, ordinal N−1 becomes (N−1+1) % N = 0.
        return (PriceTracker.GradientTheme.byIndex(index).ordinal() + 1) % PriceTracker.GradientTheme.values().length;
    }

    private static Field setting(String name) {
        try {
            // getField finds only public fields, so a private flag in PriceTracker would fail
            // here.
            return PriceTracker.class.getField(name);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class_2561 toggleLabel(String label, Field field) {
        try {
            // Label format is "<text>: ВКЛ" or "<text>: ВЫКЛ". PriceTrackerTest relies on both the
            // prefix and this text.
            return class_2561.method_43470(label + ": " + (field.getBoolean(null) ? "ВКЛ" : "ВЫКЛ"));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class_2561 themeLabel(boolean friend) {
        int index = friend ? PriceTracker.friendThemeIndex : PriceTracker.enemyThemeIndex;
        // byIndex turns the raw stored index into a theme, so the label also has a name for an
        // index outside the enum's range.
        PriceTracker.GradientTheme theme = PriceTracker.GradientTheme.byIndex(index);
        return class_2561.method_43470((friend ? "Тема друзей: " : "Тема врагов: ") + theme.name);
    }
}
