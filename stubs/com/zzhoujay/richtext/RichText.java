// Stand-in for com.zzhoujay.richtext (not served): shows an HTML string in a TextView.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {
    private final String source;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /** Ties the text to a host's lifetime; nothing to release here. */
    public RichText bind(Object tag) {
        return this;
    }

    /** Releases what was bound to the tag; nothing is held here. */
    public static void clear(Object tag) {
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(source));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
