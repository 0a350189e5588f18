/*
 * Drives a screen that encodes and decodes text with the keyword substitution cipher and can share
 * the result. Each click builds a SimpleSubCipherJob from the keyword field and one text field,
 * then runs the cipher on a background task whose onPostExecute writes to the opposite field.
 * Encoding reads the input field and fills the output field; decoding reads the output field and
 * fills the input field. Both cipher buttons stay disabled from the click until the task finishes,
 * so they cannot start a second task while one is running.
 */
package com.fentalor.ciphertext;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

@SuppressWarnings("deprecation")
public class SimpleSubCipherActivity extends Activity {

    private EditText mEditKeyword = null;
    private EditText mEditInput = null;
    private EditText mEditOutput = null;

    private Button mBtnEncode = null;
    private Button mBtnDecode = null;

    /**
     * Created once in onCreate and shared by both task types; SimpleSubCipher holds only
     * constants, so reusing it across tasks carries no state between calls.
     */
    private SimpleSubCipher mSimpleSubCipher = null;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.simplesub);

        mSimpleSubCipher = new SimpleSubCipher();

        mEditKeyword = findViewById(R.id.editKeyword);
        mEditInput = findViewById(R.id.editInput);
        mEditOutput = findViewById(R.id.editOutput);

        mBtnEncode = findViewById(R.id.btnEncode);
        mBtnDecode = findViewById(R.id.btnDecode);

        mBtnEncode.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                String keyword = mEditKeyword.getText().toString();
                String input = mEditInput.getText().toString();

                // Only empty fields are filtered here; text such as "123" passes, the cipher
                // strips it to nothing and throws, and the task then shows the error toast and
                // clears the output field.
                if ((keyword.length() > 0) && (input.length() > 0)) {
                    // Disabling both buttons before the task starts pairs with re-enabling them in
                    // onPostExecute.
                    mBtnEncode.setEnabled(false);
                    mBtnDecode.setEnabled(false);
                    new EncodeCipherTask().execute(new SimpleSubCipherJob(keyword, input));
                }
            }
        });

        mBtnDecode.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                String keyword = mEditKeyword.getText().toString();
                // Decoding takes its text from the output field, so cipher text typed or left
                // there is what gets decoded.
                String input = mEditOutput.getText().toString();

                if ((keyword.length() > 0) && (input.length() > 0)) {
                    mBtnEncode.setEnabled(false);
                    mBtnDecode.setEnabled(false);
                    new DecodeCipherTask().execute(new SimpleSubCipherJob(keyword, input));
                }
            }
        });

        Button btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                String output = mEditOutput.getText().toString();
                // The share chooser opens only when there is output text to send.
                if (output.length() > 0) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, output);
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.send_prompt)));
                }
            }
        });

        // Request an ad for the adView, serving test ads on the listed devices
        AdRequest adRequest = new AdRequest();
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);        // Emulator
        adRequest.addTestDevice("32117C18C55850956E6394B07EA484C5");
        AdView adView = this.findViewById(R.id.adView);

        adView.loadAd(adRequest);

    }

    /**
     * Runs encode off the UI thread and hands the result to onPostExecute on the UI thread; a
     * failure is kept in error rather than thrown, so result stays empty.
     */
    private class EncodeCipherTask extends AsyncTask<SimpleSubCipherJob, Void, String> {

        private Exception error = null;

        @Override
        protected String doInBackground( SimpleSubCipherJob ... jobs ) {
            String result = "";

            // Each job overwrites result, so with several jobs only the last output is kept; the
            // click handler always passes exactly one.
            for (SimpleSubCipherJob job : jobs) {
                try {
                    result = mSimpleSubCipher.encode(job);
                } catch (Exception e) {
                    this.error = e;
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute( String result ) {
            if (error != null)
                Toast.makeText(SimpleSubCipherActivity.this, "Unable to encode string.", Toast.LENGTH_LONG).show();
            // The field is written even after a failure, so its text is replaced by the empty
            // result.
            mEditOutput.setText(result);
            // Without this re-enable both buttons would stay disabled after the first run.
            mBtnEncode.setEnabled(true);
            mBtnDecode.setEnabled(true);
        }
    }

    private class DecodeCipherTask extends AsyncTask<SimpleSubCipherJob, Void, String> {

        private Exception error = null;

        @Override
        protected String doInBackground( SimpleSubCipherJob ... jobs ) {
            String result = "";

            for (SimpleSubCipherJob job : jobs) {
                try {
                    result = mSimpleSubCipher.decode(job);
                } catch (Exception e) {
                    this.error = e;
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute( String result ) {
            if (error != null)
                Toast.makeText(SimpleSubCipherActivity.this, "Unable to decode string.", Toast.LENGTH_LONG).show();
            // Decode writes into the input field, so encode then decode returns the letters
            // uppercased with every non-letter removed.
            mEditInput.setText(result);
            mBtnEncode.setEnabled(true);
            mBtnDecode.setEnabled(true);
        }
    }
}
