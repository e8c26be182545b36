/*
 * Robolectric tests that drive MainActivity through its real views rather than calling its
 * handlers directly. Helpers find a button by its string resource text, click it and drain the
 * main looper. The test then reads the result field, the clipboard, the latest toast or dialog, or
 * the intent that was started. Store-link tests rely on the shadow package manager to make the
 * market: intent fail, so the fallback to the web URL runs.
 */
package com.zenralio.thaiidgenerator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts with a freshly
     * launched activity.
     */
    private final MainActivity activity = launch();

    // As a device's launcher does.
    private static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry resolves to some other activity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private void click(View view, int text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match and throws if none is found, so the text must pick out the
        // intended view.
        found.get(0).performClick();
        // Runs posted work such as dialogs, toasts and result updates before the caller inspects
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String click(int button) {
        click(activity.getWindow().getDecorView(), button);
        return ((TextView) activity.findViewById(R.id.activity_main_result)).getText().toString();
    }

    private String calculate(String input) {
        ((EditText) activity.findViewById(R.id.activity_main_input)).setText(input);
        return click(R.string.button_calculate);
    }

    private AlertDialog openAbout() {
        // Triggers the About menu item through the options panel without opening the overflow
        // menu.
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.action_about, 0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String press(int button) {
        click(openAbout().getWindow().getDecorView(), button);
        // The shadow hands back the recorded intent and drops it, so each press reads only its own
        // launch.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    // With no app for market: links, the web page.
    private void assertOpens(int button, String market, String web) {
        assertEquals(market, press(button));
        // With activity checking on, starting an intent that nothing resolves throws. The market:
        // link then fails, and only the web intent registered below can be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(web));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browser, new ResolveInfo());
        assertEquals(web, press(button));
    }

    @Test
    public void start() {
        assertTrue(activity.getActionBar().isShowing());
    }

    @Test
    public void calculate() {
        assertEquals("1234567890139", calculate("123456789013"));
        // Eleven digits are rejected with an error toast. The result field keeps the previous
        // value, 1234567890139, computed from the twelve digits above.
        assertEquals("1234567890139", calculate("12345678901"));
        assertEquals(activity.getString(R.string.dialog_error_digit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkDigitRule() {
        // Sums 0 and 12: mod 11 is 0 and 1.
        assertEquals(1, activity.calculateCheckDigit(new int[12]));
        assertEquals(0, activity.calculateCheckDigit(new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6}));
    }

    @Test
    public void generate() {
        String id = click(R.string.button_generate);
        // A generated id must end in the same check digit that the calculator gives for its first
        // twelve digits.
        assertEquals(id, calculate(id.substring(0, 12)));
    }

    @Test
    public void copy() {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        click(R.string.button_copy);
        // Copying before any result exists leaves the clipboard empty.
        assertFalse(clipboard.hasPrimaryClip());
        calculate("123456789013");
        click(R.string.button_copy);
        assertEquals("1234567890139", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.dialog_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void about() {
        AlertDialog dialog = openAbout();
        assertEquals("About", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith(" 1.0"));
        click(dialog.getWindow().getDecorView(), R.string.button_close);
        // The close button dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void review() {
        assertOpens(R.string.button_review, "market://details?id=com.zenralio.thaiidgenerator",
                "https://play.google.com/store/apps/details?id=com.zenralio.thaiidgenerator");
    }

    @Test
    public void more() {
        assertOpens(R.string.button_more, "market://dev?id=4965529572701357445",
                "https://play.google.com/store/apps/dev?id=4965529572701357445");
    }
}
