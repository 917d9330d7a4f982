// Stand-in for androidx EmojiCompat: keeps the one instance made from a config; emoji are drawn with the platform's own font.
package androidx.emoji.text;

public class EmojiCompat {

    private static volatile EmojiCompat sInstance;

    private EmojiCompat() {
    }

    public static EmojiCompat init(Config config) {
        if (sInstance == null) {
            sInstance = new EmojiCompat();
        }
        return sInstance;
    }

    public abstract static class Config {
    }
}
