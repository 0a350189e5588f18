/*
 * Screen for the Playfair cipher. Each click handler reads the keyword and one text field, wraps
 * them in a PlayfairCipherJob and runs it on an AsyncTask, so PlayfairCipher works off the UI
 * thread. onPostExecute runs back on the UI thread: it writes the result to the other field, shows
 * a toast if the cipher threw, and re-enables the buttons the click disabled. A send button shares
 * the output field, and an ad banner is requested once at start-up.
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

/**
 * Encoding reads the input field and writes the output field; decoding reads the output field and
 * writes the input field.
 */
public class PlayfairCipherActivity extends Activity {
	private EditText mEditKeyword = null;
	private EditText mEditInput = null;
	private EditText mEditOutput = null;
	private Button mBtnEncode = null;
	private Button mBtnDecode = null;
	/**
	 * Created once in onCreate and called from each task's background thread. Because the buttons
	 * stay disabled while a task runs, only one task calls it at a time.
	 */
	private PlayfairCipher mPlayfairCipher = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which look up views in this layout.
        setContentView(R.layout.playfair);
        
        mPlayfairCipher = new PlayfairCipher();
        
        mEditKeyword = findViewById(R.id.editKeyword);
        mEditInput = findViewById(R.id.editInput);
        mEditOutput = findViewById(R.id.editOutput);
        mBtnEncode = findViewById(R.id.btnEncode);
        mBtnDecode = findViewById(R.id.btnDecode);
        
        mBtnEncode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String keyword = mEditKeyword.getText().toString();
				// Encode reads its plain text from the input field.
				String input = mEditInput.getText().toString();
				
				// Only emptiness is checked. Input with no letters fails inside the cipher and
				// shows a toast.
				if((keyword.length() > 0) && (input.length() > 0)) {
					// Both buttons stay disabled until the task's onPostExecute, so tasks never
					// overlap.
					mBtnEncode.setEnabled(false);
					mBtnDecode.setEnabled(false);
					// Only one job is passed, so the task's loop runs once.
					new EncodeCipherTask().execute(new PlayfairCipherJob(keyword, input));					
				}
			}
		});
        
        mBtnDecode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String keyword = mEditKeyword.getText().toString();
				// Decode reads the output field, where encode leaves its ciphertext.
				String input = mEditOutput.getText().toString();
				
				if((keyword.length() > 0) && (input.length() > 0)) {
					mBtnEncode.setEnabled(false);
					mBtnDecode.setEnabled(false);
					new DecodeCipherTask().execute(new PlayfairCipherJob(keyword, input));					
				}
			}
		});
        
        Button btnSend = findViewById(R.id.btnSend);
        // Shares the output field text through the system chooser. Empty output is ignored.
        btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String output = mEditOutput.getText().toString();
				if(output.length() > 0) {
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_TEXT, output);
					startActivity(Intent.createChooser(sendIntent, getString(R.string.send_prompt)));
				}
			}
		});
        
        // Ads are requested with the emulator and one listed device marked as test devices.
        AdRequest adRequest = new AdRequest();
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
        adRequest.addTestDevice("32117C18C55850956E6394B07EA484C5");
        // The banner view comes from the playfair layout and loads the request built above.
        AdView adView = this.findViewById(R.id.adView);
        adView.loadAd(adRequest);
    }
    
    /**
     * Calls decode in doInBackground and hands any failure through error to onPostExecute, which
     * reads it only after doInBackground has returned.
     */
    private class DecodeCipherTask extends AsyncTask<PlayfairCipherJob, Void, String> {
    	private Exception error = null;
    	
		protected String doInBackground(PlayfairCipherJob... jobs) {
			String result = "";
			
			// Each pass overwrites result, so with several jobs only the last success would be
			// returned.
			for(PlayfairCipherJob job : jobs) {
				try {
					result = mPlayfairCipher.decode(job);
				} catch(Exception e) {
					// Result stays "" on failure, so the target field is cleared as well as a
					// toast shown.
					this.error = e;
				}
			}
			
			return result;
		}
		
		protected void onPostExecute(String result) {
	         if(error != null) {
	        	 Toast.makeText(PlayfairCipherActivity.this, "Unable to decode string.", Toast.LENGTH_LONG).show();
	         }
	         
	         // Decoded text replaces the input field content, and the spaces and punctuation of
	         // the original are not restored.
	         mEditInput.setText(result);
	         mBtnEncode.setEnabled(true);
	         mBtnDecode.setEnabled(true);
		}
    }
   
    /**
     * Same shape as DecodeCipherTask, but it calls encode and writes to the output field.
     */
    private class EncodeCipherTask extends AsyncTask<PlayfairCipherJob, Void, String> {
    	private Exception error = null;
    	
		protected String doInBackground(PlayfairCipherJob... jobs) {
			String result = "";
			
			for(PlayfairCipherJob job : jobs) {
				try {
					result = mPlayfairCipher.encode(job);
				} catch(Exception e) {
					// result stays "" here, so onPostExecute clears the output field as well as
					// showing the toast.
					this.error = e;
				}
			}
			
			return result;
		}
		
		protected void onPostExecute(String result) {
	         if(error != null) {
	        	 Toast.makeText(PlayfairCipherActivity.this, "Unable to encode string.", Toast.LENGTH_LONG).show();
	         }
	         
	         // Encoded text holds upper-case letters only.
	         mEditOutput.setText(result);
	         // Re-enabled on success and failure alike.
	         mBtnEncode.setEnabled(true);
	         mBtnDecode.setEnabled(true);
		}
	}
}
