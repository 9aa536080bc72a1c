// Stand-in for org.bukkit.ChatColor so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit;

public enum ChatColor {
    /**
     * Only three of Bukkit's colors exist here.
     */
    DARK_GRAY('8'), GRAY('7'), RED('c');

    public static final char COLOR_CHAR = '\u00A7';
    private final String text;

    ChatColor(char code) {
        this.text = new String(new char[] {COLOR_CHAR, code});
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] b = textToTranslate.toCharArray();
        for (int i = 0; i < b.length - 1; i++) {
            if (b[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(b[i + 1]) > -1) {
                b[i] = COLOR_CHAR;
                b[i + 1] = Character.toLowerCase(b[i + 1]);
            }
        }
        return new String(b);
    }

    @Override
    public String toString() {
        return text;
    }
}
