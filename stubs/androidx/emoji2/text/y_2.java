// Stand-in for AndroidX EmojiSpan (R8 name y_2): a span type marking an emoji in text.
package androidx.emoji2.text;

public class y_2 {
}
