// Stand-in for the support library's alert dialog builder (obfuscated name t): AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

public class t extends AlertDialog.Builder {

    public t(Context context, int theme) {
        super(context, theme);
    }

    public void a(CharSequence title) {
        setTitle(title);
    }

    public void b(CharSequence message) {
        setMessage(message);
    }

    public void a(int text, OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void b(int text, OnClickListener listener) {
        setNegativeButton(text, listener);
    }

    public void c(int text, OnClickListener listener) {
        setNeutralButton(text, listener);
    }

    public void c() {
        show();
    }
}
