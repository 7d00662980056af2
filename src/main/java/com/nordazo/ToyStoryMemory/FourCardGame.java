/*
 * Runs a 4x4 memory game of matching pairs inside one Android activity. onCreate builds the board:
 * initPics picks 8 distinct pictures out of 16, randomizeCardPics deals each of them onto exactly
 * two of the 16 slots, and each card view and the picture view under it are bound to the same slot
 * index. A click handler alternates between two turn states, counts moves, records matches in
 * uncoveredCardsArray and shows a finish dialog once every slot is matched. onResume reads
 * purchased items and a stored "unlocked" preference, which decides whether that dialog can submit
 * a high score.
 */
package com.nordazo.ToyStoryMemory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.millennialmedia.android.MMAdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.common.bean.virtualgoods.VGStoreItem;
import com.tapjoy.highScores.TJCHighScoresFilter;
import com.tapjoy.highScores.TapjoyHighScores;
import com.tapjoy.offers.TapjoyOffers;
import com.tapjoy.virtualgoods.TapjoyVirtualGoods;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;

public class FourCardGame extends Activity implements MobclixAdViewListener
{
	private CustomDrawableView 	mTitleView;
	/**
	 * Declared before the arrays because field initializers run in order, so the arrays below are
	 * sized from it: 4 gives 16 slots and 8 pairs.
	 */
	private int cardsInRow = 4;
	/**
	 * Face-down card views, where slot 0..15 holds Card1..Card16. A slot is face-up when its card
	 * is invisible and its picture is visible.
	 */
	private CustomDrawableView []mCards = new CustomDrawableView[cardsInRow*cardsInRow];
	/**
	 * Picture views under the cards, at the same slot index as mCards.
	 */
	private CustomDrawableView []mPics = new CustomDrawableView[cardsInRow*cardsInRow];
	public AlertDialog mLevelAlertDialog;
	/**
	 * The 8 drawable ids chosen for this game, each of which gets dealt twice.
	 */
	private int picArray[] = new int[cardsInRow*2];
	/**
	 * The drawable id dealt to each slot. Two slots match when their ids are equal.
	 */
	private int picCardsArray[] = new int[cardsInRow*cardsInRow];
	/**
	 * Holds true once a slot has been matched. It is filled by randomizeCardPics before any click,
	 * because the handler compares these boxed values with == false.
	 */
	private Boolean uncoveredCardsArray[] = new Boolean[cardsInRow*cardsInRow];
	/**
	 * Scratch usage counters shared by initPics (all 16 entries, each 0 or 1) and
	 * randomizeCardPics (the first 8 entries, 0 to 2).
	 */
	private int picCounterArray[] = new int[NUM_PICS];
	private int picTempArray[] = new int[NUM_PICS];
	/**
	 * Slot of the card most recently clicked, as set by the handler's id switch.
	 */
	private int mArrayIndex;
	/**
	 * Slot revealed by the first click of the current turn.
	 */
	private int mFirstPicIndex;
	/**
	 * Slot revealed by the second click of the previous turn. It is covered again at the next turn
	 * start unless it was matched.
	 */
	private int mSecondPicIndex;
	private TextView scoreText;
	/**
	 * Counts completed turns, meaning second clicks, whether or not they matched.
	 */
	private int mMoves;
	private AlertDialog.Builder mBuilder;
	private AlertDialog.Builder mUnlockBuilder;
	/**
	 * Menu item ids, offset from Menu.FIRST. onOptionsItemSelected switches on them.
	 */
	public static final int GRID_TYPE_4 	= Menu.FIRST;
	public static final int GRID_TYPE_6 	= Menu.FIRST+1;
	public static final int GRID_TYPE_8 		= Menu.FIRST+2;
	public static final int VIEW_HS		 	= Menu.FIRST+3;
	public static final int GET_MORE		= Menu.FIRST+4;
	/**
	 * Passed as the value of high-score filter slot 0.
	 */
	private String GRID_TYPE = "4x4";
	/**
	 * Name of the SharedPreferences file that holds the "unlocked" int.
	 */
	public static final String PREF_FILE 	= "Unlocked";
	/**
	 * 1 allows high-score submission. onResume loads it from the preferences.
	 */
	private int mUnlocked = 0;
	private SharedPreferences mPreferences;
	public static final int NUM_PICS = 16;
	private RelativeLayout  baseRelLayout;
	private FrameLayout baseLayout;
	private Context mContext;
	private MMAdView adview_banner;
	private ArrayList vgItems;
	/**
	 * A turn starts in STATE_TURN_START, and the first click moves it to STATE_TURN_SECOND.
	 */
	public static final int STATE_TURN_START 	= 1;
	public static final int STATE_TURN_SECOND 	= 2;
	private int mGameState;
	private Toast mToast;
 
	/**
	 * Reuses mUnlockBuilder, which onCreate creates, so it can only run after onCreate. A purchase
	 * made in the store is picked up by the next onResume, which sets mUnlocked.
	 */
	public void unlockGame()
	{
		final CharSequence msg = "This App needs to be Unlocked by earning Unlock Points to submit high scores. Earning these points takes less than a minute and is free.";

		mUnlockBuilder.setMessage(msg)
    	.setCancelable(false)
    	.setIcon(android.R.drawable.ic_menu_info_details)
		            	     .setTitle("Please Unlock App First")
		            	     .setPositiveButton("Unlock Now", new DialogInterface.OnClickListener() {
		            	               public void onClick(DialogInterface dialog, int id) {
		            	            	   // Opens the virtual goods store, where the "App Unlock"
		            	            	   // item checked in onResume can be bought.
		            	            	   TapjoyVirtualGoods.getTapjoyVirtualGoodsInstance(mContext).showVirtualGoods(mContext);
		            	               }
		            	           })
											  .setNegativeButton("Maybe Later...", new DialogInterface.OnClickListener() {
											  public void onClick(DialogInterface dialog, int id) {
											           dialog.dismiss();
											      }
											    });
		mLevelAlertDialog = mUnlockBuilder.create();
		mLevelAlertDialog.show();
	}
	/**
	 * Every item uses group 0 and order 0, so the items appear in the order they are added.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, VIEW_HS, 0, "View High Scores");
		menu.add(0, GET_MORE, 0, "More Memory Themes");
		menu.add(0, GRID_TYPE_4, 0, "4x4");
		menu.add(0, GRID_TYPE_6, 0, "6x6");
		menu.add(0, GRID_TYPE_8, 0, "8x8");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The 4x4 choice calls onCreate(null) directly, which reloads the layout and deals a fresh
		// board with the move count reset. The 6x6 choice finishes this activity before starting
		// SixCardGame, so this activity does not stay behind it.
		switch(item.getItemId()) {
		case GRID_TYPE_4:
            onCreate(null);
			return true;
		case GRID_TYPE_6:
        	finish();
        	startActivity(new Intent(this, SixCardGame.class));
			return true;
		case GRID_TYPE_8:
			// No 8x8 game is started; only a short toast appears.
			mToast = Toast.makeText(getBaseContext(),"Coming Soon...", Toast.LENGTH_SHORT);
			mToast.show();
			return true;
		case VIEW_HS:
			TapjoyHighScores.getTapjoyHighScoresInstance(this).showHighScores(this, TJCHighScoresFilter.getSharedInstance(this));
			return true;
		case GET_MORE:
			// Opens a store search through an ACTION_VIEW intent.
			Intent searchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/search?q=Memory pub:\"Example Studio\""));
			startActivity(searchIntent);
			return true;
		}
		// Unhandled ids return false so other handlers may process them.
		return false;
	}
    /**
     * Also called directly as onCreate(null) by the menu and the Play Again button to restart.
     * Each call rebuilds the views, resets the turn state and deals a new board.
     */
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = this;
		
		Hashtable<String, String> rmcParams = new Hashtable<String, String>();

        TapjoyConnect.getTapjoyConnectInstance(getApplicationContext());
		//set default layout
        setContentView(R.layout.game_layout_4);
        baseRelLayout = (RelativeLayout) findViewById(R.id.baseRel_layout);
        baseLayout = (FrameLayout) findViewById(R.id.base_layout);

        // Create the banner ad
        this.adview_banner = new MMAdView(this, "YOUR_MM_APID", 60, rmcParams, false);
        this.adview_banner.setVerticalScrollBarEnabled(false);
        this.adview_banner.setHorizontalScrollBarEnabled(false);

        // layout params for the banner
        RelativeLayout.LayoutParams banner_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // set it to be in the center horizontaly
        banner_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // and in the bottom vertically
        banner_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // and centered in the parent
        banner_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adview_banner.setLayoutParams(banner_params);
        baseRelLayout.addView(adview_banner);
        setContentView(baseLayout);
        
        // The display width sizes the cards and is passed to each card's shader.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int pad = 2;
		int iter =0;
		// Clears the turn state, so a restart begins with no pending first card. Both indices
		// start at 0, so the first click of a game re-covers slot 0 unless it is matched.
		mGameState 	= STATE_TURN_START;
		mFirstPicIndex = 0;
		mSecondPicIndex = 0;
		mMoves = 0;
		mBuilder = new AlertDialog.Builder(this);
		mUnlockBuilder = new AlertDialog.Builder(this);
		
		//Tapjoy code below
		TapjoyConnect.getTapjoyConnectInstance(this);
		TapjoyHighScores.getTapjoyHighScoresInstance(this);
		TJCHighScoresFilter hsFilter =TJCHighScoresFilter.getSharedInstance(this);
		int filterIndexes[] = new int[TJCHighScoresFilter.filterSize];
		
		Spinner[] filterSpinners = new Spinner[TJCHighScoresFilter.filterSize];
		TextView[] filterTextViews = new TextView[TJCHighScoresFilter.filterSize];
		
		//Get filter index from tapjoy
		filterIndexes = hsFilter.getFilterValueIndex();
		//Boardgame specific code below
		hsFilter.setFilter(0, GRID_TYPE);

		//END TAPJOY INIT CODE
		int card_size = (width - (pad*5))/cardsInRow;
		// initPics must run before randomizeCardPics, because the deal copies ids out of picArray.
		initPics();
		randomizeCardPics();
		scoreText = (TextView) findViewById(R.id.textScore);
		scoreText.setText("Moves: 0");
		//Card 1
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card1); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);    
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic1); 		
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		//Card 2
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card2);
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);	
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic2);
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		//Card 3
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card3);  
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic3); 
	    mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		mCards[iter].setLinearShader(width, 1);
		iter++;
		//Card 4
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card4);  
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic4); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		//Card 5
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card5);  
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic5); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		//Card 6
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card6);  
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic6); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		//Card 7
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card7);  
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic7); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		//Card 8
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card8);  
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic8); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		//Card 9
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card9);  
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic9); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		//Card 10
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card10);  
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic10); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		//Card 11
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card11);  
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic11); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		//Card 12
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card12);  
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic12); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		//Card 13
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card13);  
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic13); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		//Card 14
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card14);  
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic14); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		//Card 15
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card15);  
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic15); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		//Card 16
		mCards[iter] = (CustomDrawableView)findViewById(R.id.Card16);  
		mPics[iter] = (CustomDrawableView)findViewById(R.id.Pic16); 
		mCards[iter].setBounds(pad, pad, card_size, card_size);
		mCards[iter].setLinearShader(width, 1);
		mCards[iter].setOnClickListener(new onClickHandler());
		mPics[iter].setBackgroundResource(picCardsArray[iter]);
		iter++;
		
		// Volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mTitleView = (CustomDrawableView)findViewById(R.id.title);
		mTitleView.clearDrawable();
	}
	
	/**
	 * Every card gets its own instance, but all instances read and write the activity's shared
	 * turn fields.
	 */
	private class onClickHandler implements OnClickListener
	{
		public void onClick(View v)
		{
			// Maps the clicked view id to its slot. An id not listed leaves mArrayIndex at its
			// previous value.
			switch (v.getId())
			{
				case R.id.Card1: Log.i("Butt", "1");
								mArrayIndex = 0;
								break;
								
				case R.id.Card2: Log.i("Butt", "2");
								mArrayIndex = 1;
								break;
								
				case R.id.Card3: Log.i("Butt", "3");
								mArrayIndex = 2;
								break;
								
				case R.id.Card4: Log.i("Butt", "4");
								mArrayIndex = 3;
								break;
								
				case R.id.Card5: Log.i("Butt", "5");
								mArrayIndex = 4;
								break;
				
				case R.id.Card6: Log.i("Butt", "6");
								mArrayIndex = 5;
								break;
				
				case R.id.Card7: Log.i("Butt", "7");
								mArrayIndex = 6;
								break;
				
				case R.id.Card8: Log.i("Butt", "8");
								mArrayIndex = 7;
								break;
				case R.id.Card9: Log.i("Butt", "1");
								mArrayIndex = 8;
								break;
								
				case R.id.Card10: Log.i("Butt", "2");
								mArrayIndex = 9;
								break;
								
				case R.id.Card11: Log.i("Butt", "3");
								mArrayIndex = 10;
								break;
								
				case R.id.Card12: Log.i("Butt", "4");
								mArrayIndex = 11;
								break;
								
				case R.id.Card13: Log.i("Butt", "5");
								mArrayIndex = 12;
								break;
				
				case R.id.Card14: Log.i("Butt", "6");
								mArrayIndex = 13;
								break;
				
				case R.id.Card15: Log.i("Butt", "7");
								mArrayIndex = 14;
								break;
				
				case R.id.Card16: Log.i("Butt", "8");
								mArrayIndex = 15;
								break;
			}
			Log.i("vis", "Touched " + mArrayIndex);
			
			// First click of a turn: the two cards from the previous turn go back face down unless
			// they were matched, and then the clicked card is shown.
			if(mGameState == STATE_TURN_START)	
			{
				if(uncoveredCardsArray[mFirstPicIndex] == false)
				{
					mPics[mFirstPicIndex].setVisibility(View.INVISIBLE);
					mCards[mFirstPicIndex].setVisibility(View.VISIBLE);					
				}
				if(uncoveredCardsArray[mSecondPicIndex] == false)
				{
					mPics[mSecondPicIndex].setVisibility(View.INVISIBLE);
					mCards[mSecondPicIndex].setVisibility(View.VISIBLE);	
				}
				mPics[mArrayIndex].setVisibility(View.VISIBLE);
				mCards[mArrayIndex].setVisibility(View.INVISIBLE);	
				mFirstPicIndex = mArrayIndex;
				mGameState = STATE_TURN_SECOND;
			}
			else if(mGameState == STATE_TURN_SECOND)
			{
				// Second click: the clicked card is revealed. Equal drawable ids mark both slots
				// as matched, so they stay face up from then on.
				Boolean win = true;
				mPics[mArrayIndex].setVisibility(View.VISIBLE);
				mCards[mArrayIndex].setVisibility(View.INVISIBLE);	
				if(picCardsArray[mArrayIndex] != picCardsArray[mFirstPicIndex])
					mSecondPicIndex = mArrayIndex;
				else
				{
					uncoveredCardsArray[mFirstPicIndex] = true;
					uncoveredCardsArray[mArrayIndex] = true;
					mSecondPicIndex = mArrayIndex;
				}
				// Only now does the turn end. The mismatched pair stays visible until the next
				// click.
				mGameState = STATE_TURN_START;	
				mMoves++;
				scoreText.setText("Moves: " + mMoves);
				// The game is won only when all 16 slots are marked as matched.
				for(int j = 0; j < cardsInRow*cardsInRow; j++)
				{
					if(uncoveredCardsArray[j] == false)
						win = false;
				}
				if(win == true)
				{
					 
					// The dialog cannot be cancelled. Play Again deals a new board, Submit High
					// Score sends the move count when mUnlocked is 1 and otherwise asks to unlock,
					// and Cancel leaves the finished board on screen.
					mBuilder.setMessage("Total Moves: " + mMoves)
						     	     .setCancelable(false)
						     	     .setIcon(android.R.drawable.ic_menu_info_details)
						     	     .setTitle("Finished!")
						     	     .setPositiveButton("Play Again!", new DialogInterface.OnClickListener() {
						     	               public void onClick(DialogInterface dialog, int id) {
						     	            	   // Restarts through onCreate, which also resets
						     	            	   // mMoves to 0.
						     	            	   onCreate(null);
						     	               }
						     	           })
								     	     .setNeutralButton("Submit High Score", new DialogInterface.OnClickListener() {
							     	    	   public void onClick(DialogInterface dialog, int id) {
							     	    		   	if(mUnlocked == 1)
							     	    		   	{
							     	    		   		/* launch the scorekeeping activity */
								     	    		    Intent i = new Intent(FourCardGame.this, EnterScoreActivity.class);
								     	    		    // EnterScoreActivity receives the total under the
								     	    		    // "Moves" extra key.
								     	    		    i.putExtra("Moves", mMoves);
								     	    		    startActivity(i);
							     	    		   	}
							     	    		   	else
							     	    		   		unlockGame();
							     	               }
											     	           })
											     	     .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
											     	           public void onClick(DialogInterface dialog, int id) {
											     	        	   dialog.dismiss();
											     	           }
											     	       });
				mLevelAlertDialog = mBuilder.create();
				mLevelAlertDialog.show();
				}
			}
		}
			
	}
	/**
	 * Deals by rejection sampling: for each slot, a random picture index from 0..7 is drawn and
	 * kept only if that picture has been used fewer than 2 times. There are 16 slots and 8 × 2 =
	 * 16 places, so every picture lands exactly twice and the loop always finishes. For example,
	 * if picture 3 already has a count of 2, drawing 3 again just retries.
	 */
	public void randomizeCardPics()
	{
		Random r = new Random();
		Boolean found = true;
		
		for(int k = 0; k<cardsInRow*2; k++)
			picCounterArray[k] = 0;
		
		for(int k = 0; k<cardsInRow*cardsInRow; k++)
		{
			// Resets the matched flags here, so every deal starts with all slots covered.
			uncoveredCardsArray[k] = false;
			found = true;
			Log.i("Pics", "a " + k);
			while(found == true)
			{
				Log.i("Pics", "pic array element for " + k + " " + picCardsArray[k]);
				int ind = r.nextInt(cardsInRow*2);
				//check to see if < 2 used 
				if(picCounterArray[ind] < 2)
				{
					picCardsArray[k] = picArray[ind];
					picCounterArray[ind]++;
					found = false;
				}
			}
		}
		for(int k = 0; k<cardsInRow*cardsInRow; k++)
			Log.i("Pics", "Idx " + k + " " + picCardsArray[k]);
	}
	/**
	 * Loads the 16 candidate drawables and then picks 8 distinct ones into picArray. A draw is
	 * kept only when its counter is still 0, which terminates because NUM_PICS (16) is at least
	 * cardsInRow × 2 (8).
	 */
	public void initPics()
	{
		int it = 0 ;
		Random r = new Random();
		Boolean found = true;

		picTempArray[it++] = R.drawable.sarge;
		picTempArray[it++] = R.drawable.zurg;
		picTempArray[it++] = R.drawable.alien;       
		picTempArray[it++] = R.drawable.bullseye;
		picTempArray[it++] = R.drawable.jessie;        
		picTempArray[it++] = R.drawable.bo;
		picTempArray[it++] = R.drawable.potato;
		picTempArray[it++] = R.drawable.woody_2;
		picTempArray[it++] = R.drawable.gang;	
		picTempArray[it++] = R.drawable.hamm;	
		picTempArray[it++] = R.drawable.slink;	
		picTempArray[it++] = R.drawable.rex;	
		picTempArray[it++] = R.drawable.buzz_2;	
		picTempArray[it++] = R.drawable.buzz_1;	
		picTempArray[it++] = R.drawable.woody_buzz;	
		picTempArray[it++] = R.drawable.woody_1;	
		
		Log.i("Pics", "Hi");
		// Resets all 16 counters, because randomizeCardPics resets only the first 8 after this
		// method has used them.
		for(int k = 0; k<NUM_PICS; k++)
			picCounterArray[k] = 0;
		
		for(int k = 0; k<cardsInRow * 2; k++)
		{
			found = true;
			while(found == true)
			{
				int ind = r.nextInt(NUM_PICS);
				if(picCounterArray[ind] < 1)
				{
					picArray[k] = picTempArray[ind];
					picCounterArray[ind]++;
					found = false;
				}					
			}
		}
		for(int k = 0; k<cardsInRow*2; k++)
			Log.i("Pics", "K " + k + " pic element " + picArray[k]);
 
	}
    /**
     * These methods implement the MobclixAdViewListener callbacks. Apart from logging, they only
     * answer with fixed values.
     */
    public void onSuccessfulLoad(MobclixAdView adView) {
        Log.v("Mobclix", "The ad request was successful!");
    }

    public void onFailedLoad(MobclixAdView adView, int errorId) {
        Log.v("MobclixAdvertisingView", "The ad request failed with error code: " + errorId);
    }
    
    /**
     * Returns true on every touch of the ad view.
     */
    public boolean shouldTouchThrough(MobclixAdView view) {
        return true;
    }

	public void onCustomAdTouchThrough(MobclixAdView view, String string) {
        Log.v("MobclixAdvertisingView", "The custom ad responded with '" + string + "' when touched!");
    }

	public String keywords(){ return "puppies, animals, android apps, free downloads"; }

	public String query() { return "query"; }

    
    /**
     * Finalizes each SDK instance before super.onDestroy, with the connect instance last.
     */
    protected void onDestroy() {
    	Log.i("Activity", "onDestroy");
    	//TapjoyHighScores
    	TapjoyHighScores.getTapjoyHighScoresInstance(this).finalize();
    	
    	//TapjoyOffers
    	TapjoyOffers.getTapjoyOffersInstance().finalize();
    	
    	//TapjoyVirtualGoods
    	TapjoyVirtualGoods.getTapjoyVirtualGoodsInstance(this).finalize();
    	
    	//Tapjoy - required
    	TapjoyConnect.getTapjoyConnectInstance(this).finalize();

    	super.onDestroy();
    }
	
	/**
	 * Checks the purchases every time the activity comes to the front, so an unlock bought in the
	 * store takes effect on return.
	 */
	protected void onResume() {
		super.onResume();  	
		Log.i("Activity", "onResume");
		
	
		//TapjoyVirtualGoods
		vgItems = TapjoyVirtualGoods.getTapjoyVirtualGoodsInstance(this).getPurchasedItems(this);
		mPreferences = getSharedPreferences(PREF_FILE, 0);
	
		for (int i =0 ; i < vgItems.size(); i++)
		{
			VGStoreItem v = (VGStoreItem) vgItems.get(i);
			Log.i("Purchase Item Name ", v.getName());
			// The value is written only if the preference is not stored yet, so a repeated
			// purchase entry leaves it alone.
			if(v.getName().equals("App Unlock") && !mPreferences.contains("unlocked"))
			{
				SharedPreferences.Editor ed = mPreferences.edit();
				ed.putInt("unlocked", 1);
				ed.commit();
				mUnlocked = 1;
			}
		}
		// The stored preference decides the final value. Once it has been written, mUnlocked stays
		// 1 on later launches even if the purchase list comes back empty.
		mUnlocked =  mPreferences.getInt("unlocked", 0);
		
	}
}
