// Stand-in for the support library's activity base class (obfuscated name u): the platform's Activity.
package android.support.v7.a;

import android.app.Activity;

public class u extends Activity {
}
