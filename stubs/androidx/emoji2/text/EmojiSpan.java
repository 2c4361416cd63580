// Stand-in for AndroidX EmojiSpan: a span type marking an emoji in text.
package androidx.emoji2.text;

/**
 * Extends nothing, where AndroidX's EmojiSpan is an abstract ReplacementSpan.
 */
public class EmojiSpan {
}
