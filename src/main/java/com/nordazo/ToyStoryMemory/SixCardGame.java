/*
 * Runs the 6x6 memory board entirely in code. newGame resets the turn state and calls
 * randomizeCardPics to fill picCardsArray and clear uncoveredCardsArray. It then builds one
 * picture view and one card view per cell, and each card gets an onClickHandler bound to its
 * index. The handlers share the activity's fields: the turn state, the last two flipped indexes
 * and the move count. When every entry of uncoveredCardsArray is true they show the finish dialog,
 * whose Play Again button calls newGame again.
 */
package com.nordazo.ToyStoryMemory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The 6x6 board, built in code: 18 pairs dealt from the 16 pictures, played by FourCardGame's
 * rules.
 */
public class SixCardGame extends Activity
{
	/**
	 * Sixteen pictures for 36 cards, so randomizeCardPics has to deal two of them twice over.
	 */
	private static final int PICS[] = { R.drawable.sarge, R.drawable.zurg, R.drawable.alien,
		R.drawable.bullseye, R.drawable.jessie, R.drawable.bo, R.drawable.potato, R.drawable.woody_2,
		R.drawable.gang, R.drawable.hamm, R.drawable.slink, R.drawable.rex, R.drawable.buzz_2,
		R.drawable.buzz_1, R.drawable.woody_buzz, R.drawable.woody_1 };
	private int cardsInRow = 6;
	private CustomDrawableView []mCards = new CustomDrawableView[cardsInRow*cardsInRow];
	private CustomDrawableView []mPics = new CustomDrawableView[cardsInRow*cardsInRow];
	private int picCardsArray[] = new int[cardsInRow*cardsInRow];
	/**
	 * True once a card's pair was found; such cards are never covered again at a turn start.
	 */
	private boolean uncoveredCardsArray[] = new boolean[cardsInRow*cardsInRow];
	/**
	 * Indexes of the last first and second click. They start at 0, which is harmless: after a deal
	 * card 0 is face down and unmatched, so covering it again changes nothing.
	 */
	private int mFirstPicIndex;
	private int mSecondPicIndex;
	private TextView scoreText;
	private int mMoves;
	private int mGameState;
	public AlertDialog mLevelAlertDialog;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Volume keys change the music stream while this board is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		newGame();
	}

	/**
	 * Deals anew and builds the board under the move count: in each cell a picture view under a
	 * card view.
	 */
	public void newGame()
	{
		int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int pad = 2;
		// Six cards and seven gaps of 2 share the width. For a width of 480, (480 - 14) / 6 = 77,
		// and six cells of 79 take 474.
		int card_size = (width - (pad*(cardsInRow+1)))/cardsInRow;
		mGameState = FourCardGame.STATE_TURN_START;
		mFirstPicIndex = 0;
		mSecondPicIndex = 0;
		mMoves = 0;
		randomizeCardPics();
		LinearLayout board = new LinearLayout(this);
		board.setOrientation(LinearLayout.VERTICAL);
		board.setGravity(Gravity.CENTER_HORIZONTAL);
		scoreText = new TextView(this);
		scoreText.setTextSize(18);
		scoreText.setText("Moves: 0");
		board.addView(scoreText);
		LinearLayout row = null;
		for(int k = 0; k < cardsInRow*cardsInRow; k++)
		{
			if(k % cardsInRow == 0)
			{
				row = new LinearLayout(this);
				board.addView(row);
			}
			FrameLayout cell = new FrameLayout(this);
			mPics[k] = new CustomDrawableView(this);
			mPics[k].setBackgroundResource(picCardsArray[k]);
			mPics[k].setVisibility(View.INVISIBLE);
			mCards[k] = new CustomDrawableView(this);
			mCards[k].setBounds(pad, pad, card_size, card_size);
			mCards[k].setLinearShader(width, 1);
			mCards[k].setOnClickListener(new onClickHandler(k));
			cell.addView(mPics[k]);
			cell.addView(mCards[k]);
			row.addView(cell, new LinearLayout.LayoutParams(card_size + pad, card_size + pad));
		}
		// Replacing the content view drops the previous board together with its handlers, so Play
		// Again needs no other clean-up.
		setContentView(board);
	}

	/**
	 * Deals 18 pairs at random places: each of the 16 pictures once, and the first two after a
	 * shuffle once more.
	 */
	public void randomizeCardPics()
	{
		ArrayList<Integer> pics = new ArrayList<Integer>();
		for(int pic : PICS)
			pics.add(pic);
		Collections.shuffle(pics);
		ArrayList<Integer> cards = new ArrayList<Integer>();
		for(int k = 0; k < cardsInRow*cardsInRow; k++)
			cards.add(pics.get((k/2) % PICS.length));
		Collections.shuffle(cards);
		for(int k = 0; k < cardsInRow*cardsInRow; k++)
		{
			picCardsArray[k] = cards.get(k);
			uncoveredCardsArray[k] = false;
		}
	}

	private void setFaceUp(int index, boolean faceUp)
	{
		mPics[index].setVisibility(faceUp ? View.VISIBLE : View.INVISIBLE);
		mCards[index].setVisibility(faceUp ? View.INVISIBLE : View.VISIBLE);
	}

	private class onClickHandler implements OnClickListener
	{
		private int mArrayIndex;

		onClickHandler(int arrayIndex)
		{
			mArrayIndex = arrayIndex;
		}

		public void onClick(View v)
		{
			Log.i("vis", "Touched " + mArrayIndex);
			// Two-click turn, as on the 4x4 board: the first click covers the previous pair again
			// unless it matched, the second counts a move.
			if(mGameState == FourCardGame.STATE_TURN_START)
			{
				// Cards already matched stay face up; only an unmatched last pair is covered.
				if(!uncoveredCardsArray[mFirstPicIndex])
					setFaceUp(mFirstPicIndex, false);
				if(!uncoveredCardsArray[mSecondPicIndex])
					setFaceUp(mSecondPicIndex, false);
				setFaceUp(mArrayIndex, true);
				mFirstPicIndex = mArrayIndex;
				mGameState = FourCardGame.STATE_TURN_SECOND;
				return;
			}
			setFaceUp(mArrayIndex, true);
			// Cards match by picture resource, so any two of a picture's four cards count as a
			// pair.
			if(picCardsArray[mArrayIndex] == picCardsArray[mFirstPicIndex])
			{
				uncoveredCardsArray[mFirstPicIndex] = true;
				uncoveredCardsArray[mArrayIndex] = true;
			}
			mSecondPicIndex = mArrayIndex;
			mGameState = FourCardGame.STATE_TURN_START;
			mMoves++;
			scoreText.setText("Moves: " + mMoves);
			// Returns at the first card still unmatched; only a full board goes on to the dialog.
			for(boolean uncovered : uncoveredCardsArray)
			{
				if(!uncovered)
					return;
			}
			// Not cancelable, so only its two buttons close it; Cancel leaves the finished board
			// in place.
			mLevelAlertDialog = new AlertDialog.Builder(SixCardGame.this)
				.setMessage("Total Moves: " + mMoves)
				.setCancelable(false)
				.setIcon(android.R.drawable.ic_menu_info_details)
				.setTitle("Finished!")
				.setPositiveButton("Play Again!", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						newGame();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				})
				.create();
			mLevelAlertDialog.show();
		}
	}
}
