// Stand-in for AndroidX EmojiCompat (R8 name l_2): only its static instance slot.
package androidx.emoji2.text;

public class l_2 {
    public static volatile Object i;
}
