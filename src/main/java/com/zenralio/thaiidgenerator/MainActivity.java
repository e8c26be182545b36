/*
 * Main screen that builds 13-digit numbers whose last digit is a weighted mod-11 check digit over
 * the first 12. One handler takes 12 typed digits and appends their check digit, and another draws
 * 12 random digits and appends theirs. Both paths end in showResult, which fades the text into the
 * result view. The copy handler reads that view back and puts a 13-character result on the
 * clipboard. onCreate binds the views, keyboard service and Random, and loads a banner ad. The
 * options menu opens an about dialog.
 */
package com.zenralio.thaiidgenerator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class MainActivity extends Activity {

    private EditText inputEditText;
    private TextView resultView;
    private InputMethodManager inputMethodManager;
    private Random random;
    private Toast toast;

    // Weighted sum of the first 12 digits (weights 13 down to 2), then a mod-11 check digit.
    public int calculateCheckDigit(int[] digits) {
        int sum = 0;
        for (int j = 13; j >= 2; j--) {
            // digits[0] gets weight 13 and digits[11] weight 2; only indexes 0 to 11 are read, so
            // a 13-slot array also works.
            sum += digits[13 - j] * j;
        }
        // 11 - sum % 11 ranges from 1 to 11, and % 10 folds 10 to 0 and 11 to 1: sum 23 gives 10
        // and then 0, while sum 22 gives 11 and then 1.
        return (11 - sum % 11) % 10;
    }

    public void showToast(int message) {
        // One Toast is reused, so repeated taps replace the text instead of queueing new toasts.
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public void showResult(String result) {
        resultView.setText(result);
        // Fades the result from transparent to opaque over 300 ms each time it is set.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        resultView.startAnimation(animation);
    }

    public void onClickCalculate(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        final String input = inputEditText.getText().toString();
        // Only the length is checked, so a non-digit character makes Integer.parseInt throw
        // NumberFormatException, which nothing here catches.
        if (input.length() == 12) {
            int[] digits = new int[12];
            for (int j = 0; j < 12; j++) {
                digits[j] = Integer.parseInt(input.substring(j, j + 1));
            }
            showResult(input + calculateCheckDigit(digits));
        } else {
            showToast(R.string.dialog_error_digit);
        }
    }

    public void onClickCopy(View view) {
        String result = resultView.getText().toString();
        // The length check skips the empty initial result, so only a full 13-digit number is
        // copied.
        if (result.length() == 13) {
            ClipData clipData = ClipData.newPlainText(this.getPackageName(), result);
            ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(clipData);
            showToast(R.string.dialog_copied);
        }
    }

    public void onClickGenerate(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // There are 13 slots, and the last is filled with the check digit computed from the first
        // 12.
        int[] fakeId = new int[13];
        for (int j = 0; j < 12; j++) {
            fakeId[j] = random.nextInt(10);
        }
        fakeId[12] = calculateCheckDigit(fakeId);

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 13; i++) {
            stringBuilder.append(fakeId[i]);
        }
        showResult(stringBuilder.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        inputEditText = findViewById(R.id.activity_main_input);
        resultView = findViewById(R.id.activity_main_result);

        // The click handlers use these fields, so onCreate must run before any button press.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        random = new Random();

        AdView adview = findViewById(R.id.activity_main_adview);
        adview.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_about) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppThemeAlertDialog);
            builder.setTitle(getString(R.string.action_about));
            // The version text is appended to the about message.
            builder.setMessage(getString(R.string.dialog_about) + "1.0");
            builder.setPositiveButton(R.string.button_review, new ReviewClickListener(this));
            builder.setNeutralButton(R.string.button_more, new DeveloperPageListener(this));
            // A null listener means the close button only dismisses the dialog.
            builder.setNegativeButton(R.string.button_close, null);
            builder.show();
            return true;
        }

        // Items other than about are passed to the framework's default handling.
        return super.onOptionsItemSelected(item);
    }
}
