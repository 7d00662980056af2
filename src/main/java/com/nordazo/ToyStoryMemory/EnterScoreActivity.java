package com.nordazo.ToyStoryMemory;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tapjoy.highScores.TJCHighScoresFilter;
import com.tapjoy.highScores.TapjoyHighScores;

/**
 * The score entry: shows the moves that FourCardGame hands on under "Moves" and submits them with
 * the player's name, under the shared high score filter, then goes back to the board.
 */
public class EnterScoreActivity extends Activity
{
	private EditText mNameText;
	private int mMoves;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter_score);
		// If the extra is missing, the count is 0.
		mMoves = getIntent().getIntExtra("Moves", 0);
		((TextView) findViewById(R.id.textMoves)).setText("Moves: " + mMoves);
		mNameText = (EditText) findViewById(R.id.editName);
		findViewById(R.id.buttonSubmit).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String name = mNameText.getText().toString().trim();
				// A name of only spaces trims to empty. Nothing is submitted, a toast asks again,
				// and the activity stays open.
				if(name.length() == 0)
				{
					Toast.makeText(getBaseContext(), "Please enter your name", Toast.LENGTH_SHORT).show();
					return;
				}
				Log.i("Score", name + " " + mMoves);
				// The filter is one instance per process, so whatever values it holds decide which
				// score list this goes into.
				TapjoyHighScores.getTapjoyHighScoresInstance(EnterScoreActivity.this).submitHighScore(name, mMoves, TJCHighScoresFilter.getSharedInstance(EnterScoreActivity.this));
				finish();
			}
		});
	}
}
