// Stand-in for SuperNova-Emoji's EmojiconEditText (hani.momanii.supernova_emoji_library), which is
// not served here: a plain EditText under the library's name. The emoji popup is not provided.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {
    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
