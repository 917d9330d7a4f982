// Stand-in for androidx BundledEmojiCompatConfig: the config for emoji from the app's own font.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(Context context) {
    }
}
