/*
 * Screen for the four-square cipher. Each click handler reads both keywords and one text field,
 * wraps them in a FoursquareCipherJob and runs it on an AsyncTask, so FoursquareCipher works off
 * the UI thread. onPostExecute runs back on the UI thread: it writes the result to the other
 * field, shows a toast if the cipher threw, and re-enables the buttons the click disabled. A send
 * button shares the output field, and an ad banner is requested once at start-up.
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
public class FoursquareCipherActivity extends Activity {
	private EditText mEditKeyword1 = null;
	private EditText mEditKeyword2 = null;
	private EditText mEditInput = null;
	private EditText mEditOutput = null;
	private Button mBtnEncode = null;
	private Button mBtnDecode = null;
	/**
	 * Created once in onCreate and called from each task's background thread. With the buttons
	 * disabled while a task runs, only one task calls it at a time.
	 */
	private FoursquareCipher mFoursquareCipher = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which look up views in this layout.
        setContentView(R.layout.foursquare);
        
        mFoursquareCipher = new FoursquareCipher();
        
        mEditKeyword1 = findViewById(R.id.editKeyword1);
        mEditKeyword2 = findViewById(R.id.editKeyword2);
        mEditInput = findViewById(R.id.editInput);
        mEditOutput = findViewById(R.id.editOutput);
        mBtnEncode = findViewById(R.id.btnEncode);
        mBtnDecode = findViewById(R.id.btnDecode);
        
        mBtnEncode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String keyword1 = mEditKeyword1.getText().toString();
				String keyword2 = mEditKeyword2.getText().toString();
				// Encode reads its plain text from the input field.
				String input = mEditInput.getText().toString();
				
				// Only emptiness is checked here. Text with no letters passes, then fails inside
				// the cipher and shows a toast.
				if((keyword1.length() > 0) && (keyword2.length() > 0) && (input.length() > 0)) {
					// Both buttons stay disabled until onPostExecute, so only one task runs at a
					// time.
					mBtnEncode.setEnabled(false);
					mBtnDecode.setEnabled(false);
					// Only one job is passed, so the task's loop runs once.
					new EncodeCipherTask().execute(new FoursquareCipherJob(keyword1, keyword2, input));					
				}
			}
		});
        
        mBtnDecode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String keyword1 = mEditKeyword1.getText().toString();
				String keyword2 = mEditKeyword2.getText().toString();
				// Decode takes its text from the output (ciphertext) field, not the input field.
				String input = mEditOutput.getText().toString();
				
				if((keyword1.length() > 0) && (keyword2.length() > 0) && (input.length() > 0)) {
					mBtnEncode.setEnabled(false);
					mBtnDecode.setEnabled(false);
					new DecodeCipherTask().execute(new FoursquareCipherJob(keyword1, keyword2, input));					
				}
			}
		});
        
        Button btnSend = findViewById(R.id.btnSend);
        // Shares the current output field text through the system chooser. Does nothing when that
        // field is empty.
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
        AdView adView = this.findViewById(R.id.adView);
        // The banner view comes from the foursquare layout and loads the request built above.
        adView.loadAd(adRequest);
    }
    
    /**
     * Calls decode in doInBackground and writes the plain text back into the input field.
     */
    private class DecodeCipherTask extends AsyncTask<FoursquareCipherJob, Void, String> {
    	/**
    	 * Set on the background thread and read in onPostExecute on the UI thread after the task
    	 * completes.
    	 */
    	private Exception error = null;
    	
		protected String doInBackground(FoursquareCipherJob... jobs) {
			String result = "";
			
			// Each pass overwrites result, so with several jobs only the last success would be
			// returned.
			for(FoursquareCipherJob job : jobs) {
				try {
					result = mFoursquareCipher.decode(job);
				} catch(Exception e) {
					// result stays "" here, so the input field is cleared as well as the toast
					// being shown.
					this.error = e;
				}
			}
			
			return result;
		}
		
		protected void onPostExecute(String result) {
	         if(error != null) {
	        	 Toast.makeText(FoursquareCipherActivity.this, "Unable to decode string.", Toast.LENGTH_LONG).show();
	         }
	         
	         // Decoded text replaces whatever was in the input field.
	         mEditInput.setText(result);
	         // Re-enabled on success and failure alike, so the screen never stays locked.
	         mBtnEncode.setEnabled(true);
	         mBtnDecode.setEnabled(true);
		}
    }
    
  /**
   * Same shape as DecodeCipherTask, but it calls encode and writes to the output field.
   */
  private class EncodeCipherTask extends AsyncTask<FoursquareCipherJob, Void, String> {
  	private Exception error = null;
  	
		protected String doInBackground(FoursquareCipherJob... jobs) {
			String result = "";
			
			for(FoursquareCipherJob job : jobs) {
				try {
					result = mFoursquareCipher.encode(job);
				} catch(Exception e) {
					// On failure result stays "", so the output field is cleared as well as the
					// toast being shown.
					this.error = e;
				}
			}
			
			return result;
		}
		
		protected void onPostExecute(String result) {
	         if(error != null) {
	        	 Toast.makeText(FoursquareCipherActivity.this, "Unable to encode string.", Toast.LENGTH_LONG).show();
	         }
	         
	         mEditOutput.setText(result);
	         // Re-enabled whether encode succeeded or failed.
	         mBtnEncode.setEnabled(true);
	         mBtnDecode.setEnabled(true);
		}
	}
}
